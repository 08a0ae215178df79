/*
 * Uses the same binding logic as DenomiationAmountLayoutBindingImpl. The seven TextViews and the
 * root ConstraintLayout are taken from the inflated tree, and the root's background follows the
 * isSelected field of the bound DenominationDetails. Calls to setDenominationDetail and isSelected
 * change callbacks record work as bits in mDirtyFlags under the lock on this binding and request a
 * rebind. executeBindings then swaps the bits out, rebinds the listener to the current field and
 * writes the background color.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class DenomiationAmountLayoutBindingW1280dpImpl extends DenomiationAmountLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 go to the id'd views; the unlisted root takes slot 0, which is why
        // mapBindings receives 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_denominationAmt, 1);
        sViewsWithIds.put(R.id.txt_denominationName, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.txt_count, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.txt_total, 6);
        sViewsWithIds.put(R.id.bottom_line, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DenomiationAmountLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DenomiationAmountLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers isSelected. The TextViews follow the parent's
        // parameter order, not slot order: for example, bottomLine is slot 7 and txtCount is slot
        // 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for 0x4 and requests the first bind, so the background
        // is set before any detail arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Earlier bits are overwritten rather than kept. This is harmless because
                // executeBindings handles bits 0, 1 and 2 identically through the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 18, which is also the id the setter passes to notifyPropertyChanged;
        // other ids return false, and a mistyped value throws ClassCastException.
        if (18 == variableId) {
            setDenominationDetail((com.telnoria.mpos.dao.DenominationDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDenominationDetail(@Nullable com.telnoria.mpos.dao.DenominationDetails DenominationDetail) {
        this.mDenominationDetail = DenominationDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 matches updateRegistration(0, ...) in executeBindings; true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDenominationDetailIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDenominationDetailIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> DenominationDetailIsSelected, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the field's whole value changed; any other id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags together under the lock, so a change during this bind
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.DenominationDetails denominationDetail = mDenominationDetail;
        androidx.databinding.ObservableField<java.lang.Boolean> denominationDetailIsSelected = null;
        int backgroundMboundViewAndroidColorTransparentMboundViewColorCartItemSelection = 0;
        java.lang.Boolean denominationDetailIsSelectedGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (denominationDetail != null) {
                    // read denominationDetail.isSelected
                    denominationDetailIsSelected = denominationDetail.isSelected;
                }
                // Moves the listener to the present isSelected field, or removes it when the
                // detail or field is null, so a dropped detail can no longer trigger rebinds.
                updateRegistration(0, denominationDetailIsSelected);


                if (denominationDetailIsSelected != null) {
                    // read denominationDetail.isSelected.get()
                    denominationDetailIsSelectedGet = denominationDetailIsSelected.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxDenominationDetailIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(denominationDetailIsSelectedGet);
            // A null detail, field or value unboxes to false through safeUnbox, which selects
            // transparent.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDenominationDetailIsSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get()) ? @color/cart_item_selection : @android:color/transparent
                backgroundMboundViewAndroidColorTransparentMboundViewColorCartItemSelection = ((androidxDatabindingViewDataBindingSafeUnboxDenominationDetailIsSelectedGet) ? (getColorFromResource(mboundView0, R.color.cart_item_selection)) : (getColorFromResource(mboundView0, android.R.color.transparent)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, true gives the cart_item_selection color and false gives transparent;
            // the int is resolved against the root view and wrapped as a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundMboundViewAndroidColorTransparentMboundViewColorCartItemSelection));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): denominationDetail.isSelected
        flag 1 (0x2L): denominationDetail
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get()) ? @color/cart_item_selection : @android:color/transparent
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get()) ? @color/cart_item_selection : @android:color/transparent
    flag mapping end*/
}
