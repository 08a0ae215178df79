/*
 * Turns an AllowedDiscount into the two texts of a discount entry: the name as returned and the
 * value passed through String.valueOf. setAllowedDiscount stores the object, sets dirty bit 0x1,
 * notifies listeners and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later reads and clears the bits and rewrites both texts if either was set. The views are found
 * by tag, so sViewsWithIds is null.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.allowed_discount_holder_layout: txtDiscountName and
 * txtDiscountValue are set from allowedDiscount in executeBindings; the other views are only
 * captured for callers.
 */
public class AllowedDiscountHolderLayoutBindingImpl extends AllowedDiscountHolderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AllowedDiscountHolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the CardView root at 0, the name TextView at 1 and the value TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AllowedDiscountHolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags mapBindings used to find these views are cleared once the views are held in
        // fields.
        this.txtDiscountName.setTag(null);
        this.txtDiscountValue.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing: every check in executeBindings tests
                // 0x3, so 0x2 alone triggers the same updates as 0x1.
                mDirtyFlags = 0x2L;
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
        // Only the allowedDiscount id is accepted; any other id changes nothing and yields false.
        if (BR.allowedDiscount == variableId) {
            setAllowedDiscount((com.telnoria.mpos.dao.AllowedDiscount) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAllowedDiscount(@Nullable com.telnoria.mpos.dao.AllowedDiscount AllowedDiscount) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 0x1
        // also sees the new value.
        this.mAllowedDiscount = AllowedDiscount;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.allowedDiscount);
        // Only schedules the pass; the texts change when executeBindings runs, and several sets
        // before then end in one pass with the latest value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the base got a count of 0), so changes inside an AllowedDiscount
        // reach the views only through another setAllowedDiscount or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a set arriving during the pass raises a bit
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps both texts from the same object even if it is replaced
        // during the pass.
        com.telnoria.mpos.dao.AllowedDiscount allowedDiscount = mAllowedDiscount;
        java.lang.String txtDiscountNameValue0 = null;
        java.lang.String txtDiscountValueValue1 = null;

        // For example, 0x2 from construction or 0x1 from a set both pass the 0x3 mask, while 0
        // skips every update; with a null discount both strings stay null and are passed on as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (allowedDiscount != null) {
                // read allowedDiscount.getDiscountName()
                txtDiscountNameValue0 = allowedDiscount.getDiscountName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (allowedDiscount != null) {
                // read java.lang.String.valueOf(allowedDiscount.getDiscountValue())
                txtDiscountValueValue1 = java.lang.String.valueOf(allowedDiscount.getDiscountValue());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDiscountName, txtDiscountNameValue0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDiscountValue, txtDiscountValueValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allowedDiscount
        flag 1 (0x2L): null
    flag mapping end*/
}
