/*
 * Implements the sub-item binding with three dirty bits: 0x1 for cartItem, 0x2 for qty and 0x4 for
 * a full refresh. executeBindings takes and clears the bits under the lock. It refreshes
 * txtItemName when bit 0x1 or 0x4 is set and txtItemQty when bit 0x2 or 0x4 is set, so each setter
 * touches only its own view. The constructor maps three slots, captures both TextViews and calls
 * invalidateAll, so the first pass writes both views, null values included.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_combo_sub_item_layout: txtItemName and txtItemQty
 * are set from cartItem and qty in executeBindings; the other views are only captured for callers.
 */
public class LandscapeComboSubItemLayoutBindingImpl extends LandscapeComboSubItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because the root and both TextViews are located by binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LandscapeComboSubItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root CardView, 1 for txtItemName and 2 for txtItemQty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LandscapeComboSubItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Frees the tag used for lookup on each bound view.
        this.txtItemName.setTag(null);
        this.txtItemQty.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root to this binding, so bind(root) reuses it.
        setRootTag(root);
        // Resets the all-ones starting value of mDirtyFlags to 0x4 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so this one bit refreshes both TextViews.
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
        // Dispatches on the BR id; unknown ids return false and change nothing.
        if (BR.cartItem == variableId) {
            setCartItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else if (BR.qty == variableId) {
            setQty((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        this.mCartItem = CartItem;
        synchronized(this) {
            // Bit 0x1 falls only inside the 0x5 mask, so txtItemQty is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cartItem);
        super.requestRebind();
    }

    @Override
    public void setQty(@Nullable java.lang.String Qty) {
        this.mQty = Qty;
        synchronized(this) {
            // Bit 0x2 falls only inside the 0x6 mask, so txtItemName is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.qty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets under one lock, so setter calls made during this pass mark bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        java.lang.String qty = mQty;
        java.lang.String txtItemNameValue0 = null;
        java.lang.String txtItemQtyValue1 = null;

        // Example: after setQty("3") alone the bits are 0x2. 0x2 & 0x5 is 0, so the item name is
        // not re-read, while 0x2 & 0x6 is 2, so the quantity becomes 3.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null cartItem leaves the name null, and that null is passed on to setText.
            if (cartItem != null) {
                // read cartItem.getItemName()
                txtItemNameValue0 = cartItem.getItemName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null qty likewise passes null to setText.
            if (qty != null) {
                // read qty
                txtItemQtyValue1 = qty;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemName, txtItemNameValue0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemQty, txtItemQtyValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cartItem
        flag 1 (0x2L): qty
        flag 2 (0x4L): null
    flag mapping end*/
}
