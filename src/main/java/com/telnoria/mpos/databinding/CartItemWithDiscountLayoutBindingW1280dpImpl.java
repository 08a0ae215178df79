/*
 * Binds one cart line, held as a CartItem, to the card views of the wide layout variant. It shows
 * the item name, quantity, unit price and line total, a discount label, percentage and amount, a
 * combo-item tint and a selection tint. Setting the item or invalidating raises bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, reads the
 * item's getters once, derives each text, colour and visibility, and writes only the views covered
 * by the raised bits. The item's isSelected observable is watched as local field 0, so a selection
 * change repaints only the inner background without re-reading the other fields.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;

public class CartItemWithDiscountLayoutBindingW1280dpImpl extends CartItemWithDiscountLayoutBinding  {

    /**
     * No included layouts, so mapBindings creates no sub-bindings for this view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; textView28 lands in slot 11 of the
        // bindings array so the base class can still expose it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView28, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public CartItemWithDiscountLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: indexes 0 to 10 hold views with expressions and 11 holds the
        // id-only textView28 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CartItemWithDiscountLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for cartItem.isSelected.
        // The two null arguments fill base-class view slots that this layout variant does not
        // contain, so those fields stay null here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , null
            );
        // Clearing the tags that mapBindings used to locate the bound views leaves the tags free
        // for other code; textView28 keeps its tag because it has no expression.
        this.lblDiscount.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        this.textView56.setTag(null);
        this.textView57.setTag(null);
        this.textView58.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll replaces the all-ones
        // initial flags with 0x4 so the first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 lies inside both the 0x6 and 0x7 masks used in executeBindings, so every view is
        // rewritten on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 8 so the caller knows this binding has no such
        // variable; a value of the wrong type for id 8 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 8 is the variable id of cartItem
        if (8 == variableId) {
            setCartItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        // Bit 0x2 makes the next pass re-read all item fields and move the isSelected listener
        // onto the new item; notifyPropertyChanged(8) lets observers of this binding see cartItem
        // change.
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isSelected observable registered in executeBindings; no other local
        // id is used by this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeCartItemIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCartItemIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> CartItemIsSelected, int fieldId) {
        // Only field id 0 raises 0x1 and returns true, which is what makes the base class schedule
        // a rebind; any other id returns false.
        switch (fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // raises fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        java.lang.Double cartItemDiscountPercentage = null;
        java.lang.String cartItemItemName = null;
        boolean noDiscountPercentage = false;
        java.lang.String discountLabelText = null;
        java.lang.String discountPercentageFormatted = null;
        java.lang.String discountPercentageText = null;
        java.lang.String discountAmtText = null;
        java.lang.String itemQtyText = null;
        java.lang.String itemPriceText = null;
        java.lang.String totalText = null;
        int discountVisibility = 0;
        int discountAmtVisibility = 0;
        int itemNameBackground = 0;
        int itemQtyBackground = 0;
        int totalBackground = 0;
        int itemPriceBackground = 0;
        int selectionBackground = 0;

        // Mask 0x7 covers every source bit: 0x1 selection changed, 0x2 cart item replaced, 0x4
        // invalidate all.
        if ((dirtyFlags & 0x7L) != 0) {

            // Only 0x2 or 0x4 re-reads the item fields; a bare selection change (0x1) skips this
            // block and the text views are not touched.
            if ((dirtyFlags & 0x6L) != 0) {
                java.lang.Double cartItemDiscountAmt = null;
                java.lang.Double cartItemItemQty = null;
                java.lang.Double cartItemTaxAmt = null;
                java.lang.Integer cartItemComboItemStatus = null;
                java.lang.Double cartItemItemPrice = null;
                boolean cartItemDiscountEnabled = false;

                    // With a null item every boxed value stays null and discountEnabled stays
                    // false, so the views get zero values from AppDataFormatter, the empty label
                    // and hidden discount views.
                    if (cartItem != null) {
                        // read cartItem.discountPercentage
                        cartItemDiscountPercentage = cartItem.getDiscountPercentage();
                        // read cartItem.discountAmt
                        cartItemDiscountAmt = cartItem.getDiscountAmt();
                        // read cartItem.itemName
                        cartItemItemName = cartItem.getItemName();
                        // read cartItem.itemQty
                        cartItemItemQty = cartItem.getItemQty();
                        // read cartItem.taxAmt
                        cartItemTaxAmt = cartItem.getTaxAmt();
                        // read cartItem.comboItemStatus
                        cartItemComboItemStatus = cartItem.getComboItemStatus();
                        // read cartItem.itemPrice
                        cartItemItemPrice = cartItem.getItemPrice();
                        // read cartItem.discountEnabled
                        cartItemDiscountEnabled = cartItem.isDiscountEnabled();
                    }


                    // The bits raised here and in the later branch blocks record which side of
                    // each choice was taken; of these only 0x20 is read again, to decide whether
                    // the percentage is formatted.
                    if ((dirtyFlags & 0x6L) != 0) {
                        if(cartItemDiscountEnabled) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x80000L;
                        }
                    }

                // The percentage is truncated to an int only to test for zero: 0.4 gives 0 and
                // counts as no percentage, while 12.7 gives 12, and the unrounded 12.7 is what
                // getPercentage later formats.
                int discountPercentageValue = cartItemDiscountPercentage != null ? cartItemDiscountPercentage.intValue() : 0;
                double discountAmtValue = androidx.databinding.ViewDataBinding.safeUnbox(cartItemDiscountAmt);
                double itemQtyValue = androidx.databinding.ViewDataBinding.safeUnbox(cartItemItemQty);
                double taxAmtValue = androidx.databinding.ViewDataBinding.safeUnbox(cartItemTaxAmt);
                int comboItemStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(cartItemComboItemStatus);
                double itemPriceValue = androidx.databinding.ViewDataBinding.safeUnbox(cartItemItemPrice);
                // discountEnabled drives the label text and the visibility of lblDiscount,
                // textView57 and textView58; the separate hasDiscountAmt test drives mboundView6.
                discountLabelText = cartItemDiscountEnabled ? textView56.getResources().getString(R.string.discount) : textView56.getResources().getString(R.string.empty);
                discountVisibility = cartItemDiscountEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
                noDiscountPercentage = discountPercentageValue == 0;
                boolean hasDiscountAmt = discountAmtValue > 0.0;
                discountAmtText = com.telnoria.mpos.misc.AppDataFormatter.getPrice(discountAmtValue);
                itemQtyText = com.telnoria.mpos.misc.AppDataFormatter.getQty(itemQtyValue);
                // combo items (status 2) get a highlighted background
                boolean isComboItem = comboItemStatusValue == 2;
                // Subtotal before tax and discount; a null quantity or price unboxes to 0 and
                // makes it 0.
                double itemSubtotal = itemQtyValue * itemPriceValue;
                itemPriceText = com.telnoria.mpos.misc.AppDataFormatter.getPrice(itemPriceValue);

                if ((dirtyFlags & 0x6L) != 0) {
                    if (noDiscountPercentage) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            // 0x20 requests formatting of the discount percentage
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (hasDiscountAmt) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isComboItem) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                discountAmtVisibility = hasDiscountAmt ? android.view.View.VISIBLE : android.view.View.GONE;
                // Each of the four text views resolves the colour against its own resources: combo
                // items get combo_item_bg, other items the platform transparent colour.
                itemPriceBackground = isComboItem ? getColorFromResource(textView32, R.color.combo_item_bg) : getColorFromResource(textView32, android.R.color.transparent);
                totalBackground = isComboItem ? getColorFromResource(textView31, R.color.combo_item_bg) : getColorFromResource(textView31, android.R.color.transparent);
                itemNameBackground = isComboItem ? getColorFromResource(textView29, R.color.combo_item_bg) : getColorFromResource(textView29, android.R.color.transparent);
                itemQtyBackground = isComboItem ? getColorFromResource(textView30, R.color.combo_item_bg) : getColorFromResource(textView30, android.R.color.transparent);
                totalText = com.telnoria.mpos.misc.AppDataFormatter.getRoundedDownPrice(itemSubtotal + taxAmtValue - discountAmtValue);
            }

            androidx.databinding.ObservableField<java.lang.Boolean> cartItemIsSelected = null;
                if (cartItem != null) {
                    // read cartItem.isSelected
                    cartItemIsSelected = cartItem.isSelected;
                }
                // Registering slot 0 on each pass moves the change listener to the current item's
                // isSelected field; a null item leaves the slot empty, so changes on an earlier
                // item no longer reach this binding.
                updateRegistration(0, cartItemIsSelected);

            // A null field or a null value counts as not selected.
            boolean cartItemIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(cartItemIsSelected != null ? cartItemIsSelected.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(cartItemIsSelectedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The selection tint goes on the inner ConstraintLayout, not on the card.
            selectionBackground = cartItemIsSelectedGet ? getColorFromResource(mboundView1, R.color.cart_item_selection) : getColorFromResource(mboundView1, android.R.color.transparent);
        }
        // 0x20 is raised only when the truncated percentage is non-zero, so getPercentage never
        // runs for items without one.
        if ((dirtyFlags & 0x20L) != 0) {
            discountPercentageFormatted = com.telnoria.mpos.misc.AppDataFormatter.getPercentage(androidx.databinding.ViewDataBinding.safeUnbox(cartItemDiscountPercentage));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When 0x20 was not raised, discountPercentageFormatted stays null, but
            // noDiscountPercentage is then true and the empty string is chosen instead.
            discountPercentageText = noDiscountPercentage ? textView57.getResources().getString(R.string.empty) : discountPercentageFormatted;
        }
        // Text, visibility and combo tint are written only when the item was replaced or
        // everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.lblDiscount.setVisibility(discountVisibility);
            this.mboundView6.setVisibility(discountAmtVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView29, androidx.databinding.adapters.Converters.convertColorToDrawable(itemNameBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, cartItemItemName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView30, androidx.databinding.adapters.Converters.convertColorToDrawable(itemQtyBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, itemQtyText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView31, androidx.databinding.adapters.Converters.convertColorToDrawable(totalBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, totalText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView32, androidx.databinding.adapters.Converters.convertColorToDrawable(itemPriceBackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, itemPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView56, discountLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView57, discountPercentageText);
            // The percentage and amount views follow the discount-enabled flag, while the
            // LinearLayout mboundView6 follows whether the amount is above zero.
            this.textView57.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView58, discountAmtText);
            this.textView58.setVisibility(discountVisibility);
        }
        // The background is rewritten for any source bit, including a bare selection change.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(selectionBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
