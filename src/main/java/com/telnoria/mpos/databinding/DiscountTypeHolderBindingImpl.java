/*
 * Shows a discount's name and value in two text views and styles both through
 * DiscountTypeHolder.setBackground according to the discount's isSelected flag. Besides the
 * discount variable, it watches the ObservableBoolean discount.isSelected in observable slot 0, so
 * toggling selection marks the binding dirty without a new setDiscount call. Three dirty bits
 * separate the cases: 0x1 for isSelected, 0x2 for discount and 0x4 for invalidate-all.
 * executeBindings uses them to rewrite only the outputs that depend on what changed.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.discount_type_holder: textView53 and textView54 are set from
 * discount in executeBindings; the other views are only captured for callers.
 */
public class DiscountTypeHolderBindingImpl extends DiscountTypeHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three views are found through binding tags in the layout, so no id table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DiscountTypeHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root CardView, textView53 and textView54.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DiscountTypeHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single listener slot used for discount.isSelected.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.textView53.setTag(null);
        this.textView54.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4; both masks, 0x6 and 0x7, include it, so the next pass
                // rewrites the texts and the backgrounds.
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
        // Only BR.discount is handled; any other id returns false and changes nothing.
        if (BR.discount == variableId) {
            setDiscount((com.telnoria.mpos.dao.Discount) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDiscount(@Nullable com.telnoria.mpos.dao.Discount Discount) {
        this.mDiscount = Discount;
        synchronized(this) {
            // Bit 0x2 falls under both masks, so a new discount refreshes the texts, re-registers
            // isSelected and redraws the backgrounds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.discount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; a callback for any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscountIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscountIsSelected(androidx.databinding.ObservableBoolean DiscountIsSelected, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, which is what marks bit 0x1. Returning true
        // makes the base class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.Discount discount = mDiscount;
        java.lang.String textView53Value0 = null;
        java.lang.String textView54Value1 = null;
        boolean textView53Value2 = false;
        boolean textView54Value3 = false;

        // Mask 0x6 means the name and value are read only when the discount itself changes or
        // everything is invalidated, not when only isSelected flips.
        if ((dirtyFlags & 0x6L) != 0) {
            if (discount != null) {
                // read discount.getDiscountName()
                textView53Value0 = discount.getDiscountName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (discount != null) {
                // read java.lang.String.valueOf(discount.getDiscountValue())
                textView54Value1 = java.lang.String.valueOf(discount.getDiscountValue());
            }
        }
        // Mask 0x7 includes the isSelected bit. The field is read again from the current discount,
        // so the listener follows whichever ObservableBoolean that discount holds now.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableBoolean discountIsSelected = null;
            if (discount != null) {
                // read discount.isSelected
                discountIsSelected = discount.isSelected;
            }
            // Moves the slot 0 listener to this ObservableBoolean and drops any earlier one. A
            // null value, as with a null discount, leaves slot 0 unregistered and the selected
            // value stays false.
            updateRegistration(0, discountIsSelected);
            if (discountIsSelected != null) {
                textView53Value2 = discountIsSelected.get();
            }
        }
        // Repeats the same read for textView54, so both views always get the same selected state;
        // for example, isSelected true passes true to setBackground for each view.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableBoolean discountIsSelected = null;
            if (discount != null) {
                // read discount.isSelected
                discountIsSelected = discount.isSelected;
            }
            updateRegistration(0, discountIsSelected);
            if (discountIsSelected != null) {
                textView54Value3 = discountIsSelected.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView53, textView53Value0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView54, textView54Value1);
        }
        // The background calls run on any of the three bits; a change to isSelected alone (bit
        // 0x1) reaches only these two calls, not setText.
        if ((dirtyFlags & 0x7L) != 0) {
            com.telnoria.mpos.adapter.holder.DiscountTypeHolder.setBackground(this.textView53, textView53Value2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.telnoria.mpos.adapter.holder.DiscountTypeHolder.setBackground(this.textView54, textView54Value3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discount.isSelected
        flag 1 (0x2L): discount
        flag 2 (0x4L): null
    flag mapping end*/
}
