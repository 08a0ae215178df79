/*
 * Shows one cart item's name, quantity and formatted price in a row. The constructor maps the four
 * views, clears their binding tags and marks everything dirty. setCartItem or setVariable then
 * stores the item and raises a flag, and executeBindings later reads the flags, clears them and
 * writes the three texts. mDirtyFlags is shared between the setters and the binding pass, and it
 * is only read or written under the object's lock.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.cancel_duplicate_bill_cartitems: txtItemName, txtItemPrice
 * and txtItemQty are set from cartItem in executeBindings; the other views are only captured for
 * callers.
 */
public class CancelDuplicateBillCartitemsBindingImpl extends CancelDuplicateBillCartitemsBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views
     * through the binding tags in the layout.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CancelDuplicateBillCartitemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root ConstraintLayout and slots 1 to 3 are the three text
        // views; mapBindings fills the array before the private constructor casts it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CancelDuplicateBillCartitemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; only the cartItem
        // variable drives updates.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags are cleared once the views are mapped, so the views carry no leftover
        // tag.
        this.txtItemName.setTag(null);
        this.txtItemQty.setTag(null);
        this.txtItemPrice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit, so the first pass
        // writes every text even before a cart item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit (0x2) and drops any pending cartItem bit; the
                // 0x3 mask in executeBindings covers both, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.cartItem is accepted; any other id returns false and changes nothing. A value of
        // another type fails the cast.
        if (BR.cartItem == variableId) {
            setCartItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        // The item is stored before the flag is raised under the lock, so a pass that sees the
        // flag also sees the new item.
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new cartItem at once, while the text views update
        // only on the scheduled rebind.
        notifyPropertyChanged(BR.cartItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field-change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // raises its flag for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        java.lang.String txtItemNameValue0 = null;
        java.lang.String txtItemQtyValue1 = null;
        java.lang.String txtItemPriceValue2 = null;

        // Mask 0x3 covers the cartItem bit and the invalidate-all bit. With a null cartItem all
        // three values stay null and the text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (cartItem != null) {
                // read cartItem.getItemName()
                txtItemNameValue0 = cartItem.getItemName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (cartItem != null) {
                // read java.lang.String.valueOf(cartItem.getItemQty())
                txtItemQtyValue1 = java.lang.String.valueOf(cartItem.getItemQty());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null boxed price into zero before getPrice formats it.
            if (cartItem != null) {
                // read com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(cartItem.getItemPrice()))
                txtItemPriceValue2 = com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(cartItem.getItemPrice()));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemName, txtItemNameValue0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemQty, txtItemQtyValue1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemPrice, txtItemPriceValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cartItem
        flag 1 (0x2L): null
    flag mapping end*/
}
