/*
 * Binds a CartItem to the landscape xhdpi cart item row. It colours the row holder's background
 * from the item's observable isSelected flag and sets textView28 to the take-away or eat-in
 * string. setCartItem (or setVariable with id 8) and a change to isSelected each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * instance lock and refreshes only the views whose inputs changed. The constructor maps the
 * inflated views, hands them to the parent class, and calls invalidateAll so the first full pass
 * runs.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class CartItemLayoutBindingLandXhdpiImpl extends CartItemLayoutBinding {

    /**
     * No included binding layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 are absent here and are
     * filled by mapBindings from the tagged views instead.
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

    public CartItemLayoutBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array length and must stay above the highest slot used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CartItemLayoutBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching registration slot 0 used for
        // isSelected; each null stands for a view the parent accepts but this row does not have.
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
        // Tags are cleared once mapBindings has located the views, except holder, which gets a
        // fixed tag string.
        this.cartitemHolder.setTag(null);
        this.holder.setTag("layout-w1280");
        this.textView28.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last so every view field is assigned before a pass can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is inside both masks used in executeBindings (0x7 and 0x6), so it
                // forces every expression to be re-evaluated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any dirty bit until executeBindings resets the flags to zero.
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
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        // The field is written before the bit is set, so the scheduled pass reads the new item.
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot falls through to false.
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
            // True makes the library schedule a rebind; changes reported with any other fieldId
            // are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cartItemIsTakeAwayTextView28RstringDispTakeAwayTextView28RstringDispEatIn = null;
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        int cartItemIsSelectedGetCartitemHolderRcolorCartItemSelectionCartitemHolderAndroidColorTransparent = 0;
        boolean cartItemIsTakeAway = false;
        androidx.databinding.ObservableField<java.lang.Boolean> cartItemIsSelected = null;
        boolean cartItemIsSelectedGet = false;


        // Example: setCartItem with an item whose isSelected holds true and getIsTakeAway returns
        // false leaves flags at 0x2, so both blocks run and the row gets the selection colour and
        // the eat-in text.
        if ((dirtyFlags & 0x7L) != 0) {



                // read cartItem.isSelected
                cartItemIsSelected = (cartItem != null) ? cartItem.isSelected : null;
                // Moves the slot 0 listener to the current item's field, dropping the one on a
                // previously bound item; with a null item the slot is left unwatched.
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
        // Mask 0x6 leaves out the isSelected bit, so toggling selection alone (flags 0x1) repaints
        // the background without re-reading the take-away string.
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

            // The colour int is wrapped in a drawable before being set as the background.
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
