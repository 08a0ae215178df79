/*
 * Builds a HoldbilldetailsLayoutBinding from an inflated view. The static table maps six view ids
 * to slots 1 to 6. mapBindings fills a 7-slot array with the root card at slot 0, and the
 * constructor hands slots 1 to 6 to the superclass fields. setCart only records the cart and
 * notifies BR.cart, so it never dirties the binding. executeBindings just clears flags, because no
 * view reads a variable.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.holdbilldetails_layout. cart is held for the callers, which
 * fill the views themselves; no view is bound to it.
 */
public class HoldbilldetailsLayoutBindingImpl extends HoldbilldetailsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers put here are the indexes the constructor reads. Changing one means changing
        // the matching bindings[n] cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.holdbilldetails_holder, 1);
        sViewsWithIds.put(R.id.txtGrossAmt, 2);
        sViewsWithIds.put(R.id.txt_holdingtime, 3);
        sViewsWithIds.put(R.id.txtItemQty, 4);
        sViewsWithIds.put(R.id.txtRemark, 5);
        sViewsWithIds.put(R.id.txt_timediffernce, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public HoldbilldetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 7: root slot 0 plus the six ids. A slot at or above this count would not
        // fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HoldbilldetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, and the casts follow the superclass parameter order. If the
        // layout changes one of these views to another type, construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Only the root's tag is cleared here. The six views come from the id table, and their
        // tags are not touched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction, hasPendingBindings returns true until the first
                // executeBindings pass clears this bit.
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
        if (BR.cart == variableId) {
            setCart((com.telnoria.mpos.dao.Cart) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCart(@Nullable com.telnoria.mpos.dao.Cart Cart) {
        // There is no dirty bit and no requestRebind, so a new cart changes nothing on screen.
        // Listeners registered for BR.cart are still told of the change.
        this.mCart = Cart;
        notifyPropertyChanged(BR.cart);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is all this pass does. Neither 0x1 nor 0x2 has a view to update.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cart
        flag 1 (0x2L): null
    flag mapping end*/
}
