/*
 * Wires the seven TextViews and the root ConstraintLayout out of the inflated view tree, and
 * paints the root's background from the isSelected flag of the bound DenominationDetails. Setting
 * the detail, or a change to its isSelected ObservableField, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, moves the listener to the current
 * isSelected field and applies the color. Every read and write of the bits holds the lock on this
 * binding, so a bit set while a bind runs is not lost.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class DenomiationAmountLayoutBindingImpl extends DenomiationAmountLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; the root has no entry and fills
        // slot 0, so mapBindings is asked for 8 slots.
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

    public DenomiationAmountLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DenomiationAmountLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the TextViews in the parent constructor's parameter order rather than slot order;
        // for example, bottomLine comes from slot 7 and txtDenominationAmt from slot 1.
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
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // bind, so the background is painted before any detail is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any earlier bits. Nothing is lost,
                // because executeBindings treats 0x1, 0x2 and 0x4 alike through the 0x7 mask.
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
        // 18 is the variable id this binding answers to, the same id passed to
        // notifyPropertyChanged; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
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
        // localFieldId 0 is the slot under which executeBindings registers isSelected; a true
        // return tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDenominationDetailIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDenominationDetailIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> DenominationDetailIsSelected, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change of the whole ObservableField value; other ids return
            // false.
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
            // Takes and clears the flags in one locked step, so a change arriving during the bind
            // sets fresh bits for the next pass.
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
                // Moves the slot-0 listener onto the current isSelected field, or drops it when
                // the detail or its field is null, so a replaced detail stops driving this row.
                updateRegistration(0, denominationDetailIsSelected);


                if (denominationDetailIsSelected != null) {
                    // read denominationDetail.isSelected.get()
                    denominationDetailIsSelectedGet = denominationDetailIsSelected.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxDenominationDetailIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(denominationDetailIsSelectedGet);
            // safeUnbox turns a null value into false, so a null detail, field or value all lead
            // to the transparent color.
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

            // For example, isSelected holding true gives cart_item_selection, while false gives
            // transparent; the color int, resolved against the root view, is wrapped as a
            // drawable.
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
