/*
 * Uses the same binding logic as DenomiationAmountLayoutBindingImpl, line for line. It pulls the
 * seven TextViews and the root ConstraintLayout from the inflated tree, then colors the root from
 * the isSelected field of the bound DenominationDetails. The setter and the isSelected change
 * callback set bits in mDirtyFlags under the lock on this binding and ask for a rebind.
 * executeBindings snapshots and clears those bits, re-registers the field listener and writes the
 * background, so a change made while a bind runs waits for the next pass instead of being erased.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class DenomiationAmountLayoutBindingLandXhdpiImpl extends DenomiationAmountLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id'd view slots 1 to 7; slot 0 holds the root, which is not listed here, for
        // a total of 8 slots.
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

    public DenomiationAmountLayoutBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DenomiationAmountLayoutBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched field, isSelected. The TextViews follow the parent's
        // parameter order: for example, bindings[7] becomes bottomLine and bindings[1] becomes
        // txtDenominationAmt.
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
        // Overwrites the initial all-ones flags with 0x4 and queues the first bind, so the row
        // gets a background even with no detail set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, and any earlier bits disappear. That
                // costs nothing, because the 0x7 mask in executeBindings reacts to bit 0, 1 or 2
                // the same way.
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
        // Only variable id 18 is accepted, matching notifyPropertyChanged(18) in the setter; other
        // ids return false, and a value that is not a DenominationDetails throws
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
        // Slot 0 is the one registered by updateRegistration(0, ...) in executeBindings; returning
        // true signals that the binding is dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDenominationDetailIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDenominationDetailIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> DenominationDetailIsSelected, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a replacement of the whole field value, counts as a change.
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
            // Copies and zeroes the flags while holding the lock, so a flag set by a concurrent
            // change survives for the following bind.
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
                // Re-points the slot-0 listener at whichever isSelected field is current, or
                // unregisters it when none is reachable, so an old detail no longer triggers
                // rebinds.
                updateRegistration(0, denominationDetailIsSelected);


                if (denominationDetailIsSelected != null) {
                    // read denominationDetail.isSelected.get()
                    denominationDetailIsSelectedGet = denominationDetailIsSelected.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(denominationDetail.isSelected.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxDenominationDetailIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(denominationDetailIsSelectedGet);
            // safeUnbox maps null to false, so a missing detail, field or value all pick the
            // transparent branch.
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

            // For example, an isSelected of true paints cart_item_selection, and false paints
            // transparent; the color int comes from the root view's resources and is wrapped in a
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
