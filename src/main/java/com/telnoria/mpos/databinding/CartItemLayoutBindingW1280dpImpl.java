/*
 * Binds a CartItem to the cart item row laid out for screens at least 1280dp wide. It shows
 * selection as the holder's background colour and the take-away or eat-in choice as textView28's
 * text. Setting the item and changes to its observable isSelected field each raise bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and zeroes those bits, then updates
 * only what those bits cover. The constructor wires the mapped views into the parent class and
 * triggers a full first pass through invalidateAll.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class CartItemLayoutBindingW1280dpImpl extends CartItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id-located view its index in the bindings array, from 3 to 12; indices 0 to 2
     * come from tagged views and need no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView29, 3);
        sViewsWithIds.put(R.id.textView30, 4);
        sViewsWithIds.put(R.id.textView32, 5);
        sViewsWithIds.put(R.id.textView31, 6);
        sViewsWithIds.put(R.id.tat_empty_space1, 7);
        sViewsWithIds.put(R.id.lbl_tax, 8);
        sViewsWithIds.put(R.id.textView45, 9);
        sViewsWithIds.put(R.id.tat_empty_space2, 10);
        sViewsWithIds.put(R.id.remark_space, 11);
        sViewsWithIds.put(R.id.textView43, 12);
    }

    public CartItemLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must exceed the largest index listed above, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CartItemLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because only isSelected is observed, at registration slot 0;
        // nulls fill the parent's slots for views missing from this row.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , null
            );
        // Once views are mapped their tags are reset, except holder, which receives a fixed tag
        // string.
        this.cartitemHolder.setTag(null);
        this.holder.setTag("layout-w1280");
        this.textView28.setTag(null);
        // Ties this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Called last, after every view field is set, so the first scheduled pass finds them
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both 0x7 and 0x6, so every view is recomputed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit means a pass is still due; executeBindings clears them all.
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
        // 8: cartItem variable id
        if (8 == variableId) {
            setCartItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            // Ids other than 8 are not variables of this binding, so false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        // Stored before flagging so the pass that follows sees the new item.
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCartItemIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCartItemIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> CartItemIsSelected, int fieldId) {
        // 0: change of the whole field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind; changes with a nonzero fieldId are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps a change made mid-pass as a new pending
        // bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cartItemIsSelectedGetCartitemHolderRcolorCartItemSelectionCartitemHolderAndroidColorTransparent = 0;
        boolean cartItemIsSelectedGet = false;
        java.lang.String cartItemIsTakeAwayTextView28RstringDispTakeAwayTextView28RstringDispEatIn = null;
        boolean cartItemIsTakeAway = false;
        androidx.databinding.ObservableField<java.lang.Boolean> cartItemIsSelected = null;
        // The item is read once so the whole pass uses the same object.
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;


        // Example: after selection toggles on a bound item, flags are 0x1, so this block recolours
        // the holder while the 0x6 block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // read cartItem.isSelected
                cartItemIsSelected = (cartItem != null) ? cartItem.isSelected : null;
                // Re-points the slot 0 listener at the current item's isSelected, releasing any
                // earlier one.
                updateRegistration(0, cartItemIsSelected);


                // read cartItem.isSelected.get()
                cartItemIsSelectedGet = ViewDataBinding.safeUnbox((cartItemIsSelected != null) ? cartItemIsSelected.get() : null);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (cartItemIsSelectedGet) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read cartItem.isSelected.get() ? @color/cart_item_selection : @android:color/transparent
                cartItemIsSelectedGetCartitemHolderRcolorCartItemSelectionCartitemHolderAndroidColorTransparent = ((cartItemIsSelectedGet) ? (getColorFromResource(cartitemHolder, R.color.cart_item_selection)) : (getColorFromResource(cartitemHolder, android.R.color.transparent)));
        }
        // Runs only when the item itself changed or all was invalidated, since the isSelected bit
        // 0x1 is outside 0x6.
        if ((dirtyFlags & 0x6L) != 0) {



                // read cartItem.getIsTakeAway()
                cartItemIsTakeAway = ViewDataBinding.safeUnbox((cartItem != null) ? cartItem.getIsTakeAway() : null);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (cartItemIsTakeAway) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read cartItem.getIsTakeAway() ? @string/disp_take_away : @string/disp_eat_in
                cartItemIsTakeAwayTextView28RstringDispTakeAwayTextView28RstringDispEatIn = ((cartItemIsTakeAway) ? (textView28.getResources().getString(R.string.disp_take_away)) : (textView28.getResources().getString(R.string.disp_eat_in)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The resolved colour is turned into a drawable for the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cartitemHolder, androidx.databinding.adapters.Converters.convertColorToDrawable(cartItemIsSelectedGetCartitemHolderRcolorCartItemSelectionCartitemHolderAndroidColorTransparent));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, cartItemIsTakeAwayTextView28RstringDispTakeAwayTextView28RstringDispEatIn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cartItem.isSelected
        flag 1 (0x2L): cartItem
        flag 2 (0x4L): null
    flag mapping end*/
}
