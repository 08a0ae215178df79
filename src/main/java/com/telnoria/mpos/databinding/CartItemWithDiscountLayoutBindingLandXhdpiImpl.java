/*
 * Binds one cart line to a row whose root is a CardView wrapping a ConstraintLayout. mDirtyFlags
 * drives two update paths. setCartItem (bit 0x2) or invalidateAll (bit 0x4) re-reads all item
 * values and rewrites texts, colours and discount views. A change to the item's observable
 * isSelected field (bit 0x1) only recolours the inner layout. Each pass calls updateRegistration,
 * so the selection listener always follows the current item. The total adds tax and is rounded
 * down, and the percentage text is blanked when its whole-number part is zero.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.misc.AppDataFormatter;

public class CartItemWithDiscountLayoutBindingLandXhdpiImpl extends CartItemWithDiscountLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // textView28 is located by id into slot 11. It reaches the base class without a binding
        // tag, and nothing here ever writes to it.
        sViewsWithIds.put(R.id.textView28, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    /**
     * Twelve slots are mapped: 0 to 10 for tagged views and 11 for textView28.
     */
    public CartItemWithDiscountLayoutBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the count of observed local fields, which reserves local id 0 for isSelected.
     * The two nulls fill base-class view slots this layout has no view for. Entries follow the
     * base class's declared order, not array order.
     */
    private CartItemWithDiscountLayoutBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4, which lies inside both masks executeBindings tests: 0x6 for item values and 0x7
     * for the selection background. A full invalidation therefore redoes both. After construction,
     * mDirtyFlags only ever holds 0x1 (selection), 0x2 (item) and 0x4 (full). The higher bits are
     * used only on the local copy.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 8 is accepted and routed to setCartItem; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setCartItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is inside both 0x6 and 0x7, so a new item reloads every value and also moves the
     * selection listener to the new item's field.
     */
    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Local id 0 is the slot registered by updateRegistration(0, ...) for isSelected, and no other
     * local id is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCartItemIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-field notification that ObservableField sends from set. It marks bit
     * 0x1, and returning true asks for a rebind. Other field ids are ignored.
     */
    private boolean onChangeCartItemIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> CartItemIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * When only bit 0x1 is set, the item block is skipped and just the inner layout's background
     * is rewritten, so a selection toggle leaves the texts alone. With a null item, the values
     * stay null, safeUnbox gives zeros, and the discount views are hidden.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        androidx.databinding.ObservableField<java.lang.Boolean> cartItemIsSelected = null;
        java.lang.Double cartItemDiscountPercentage = null;
        java.lang.Double cartItemDiscountAmt = null;
        java.lang.String cartItemItemName = null;
        java.lang.Double cartItemItemQty = null;
        java.lang.Double cartItemTaxAmt = null;
        java.lang.Integer cartItemComboItemStatus = null;
        java.lang.Double cartItemItemPrice = null;
        boolean cartItemIsDiscountEnabled = false;
        boolean cartItemDiscountPercentageZero = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxCartItemIsSelectedGet = false;
        java.lang.String discountLabel = null;
        java.lang.String discountAmtText = null;
        java.lang.String itemQtyText = null;
        java.lang.String itemPriceText = null;
        java.lang.String itemTotalText = null;
        java.lang.String discountPercentageText = null;
        java.lang.String textView57Text = null;
        int discountVisibility = 0;
        int discountAmtVisibility = 0;
        int textView29Color = 0;
        int textView30Color = 0;
        int textView31Color = 0;
        int textView32Color = 0;
        int mboundView1Color = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (cartItem != null) {
                    cartItemDiscountPercentage = cartItem.getDiscountPercentage();
                    cartItemDiscountAmt = cartItem.getDiscountAmt();
                    cartItemItemName = cartItem.getItemName();
                    cartItemItemQty = cartItem.getItemQty();
                    cartItemTaxAmt = cartItem.getTaxAmt();
                    cartItemComboItemStatus = cartItem.getComboItemStatus();
                    cartItemItemPrice = cartItem.getItemPrice();
                    cartItemIsDiscountEnabled = cartItem.isDiscountEnabled();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    if(cartItemIsDiscountEnabled) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read cartItem.discountPercentage.intValue()
                int cartItemDiscountPercentageInt = cartItemDiscountPercentage != null ? cartItemDiscountPercentage.intValue() : 0;
                double cartItemDiscountAmtUnboxed = ViewDataBinding.safeUnbox(cartItemDiscountAmt);
                double cartItemItemQtyUnboxed = ViewDataBinding.safeUnbox(cartItemItemQty);
                double cartItemTaxAmtUnboxed = ViewDataBinding.safeUnbox(cartItemTaxAmt);
                int cartItemComboItemStatusUnboxed = ViewDataBinding.safeUnbox(cartItemComboItemStatus);
                double cartItemItemPriceUnboxed = ViewDataBinding.safeUnbox(cartItemItemPrice);
                // read cartItem.isDiscountEnabled() ? @string/discount : @string/empty
                discountLabel = ((cartItemIsDiscountEnabled) ? (textView56.getResources().getString(R.string.discount)) : (textView56.getResources().getString(R.string.empty)));
                // read cartItem.isDiscountEnabled() ? View.VISIBLE : View.GONE
                discountVisibility = ((cartItemIsDiscountEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The zero test uses the truncated int, not the double. A percentage of 0.4
                // becomes 0 and is treated as zero, and null also gives 0. A percentage of 12.5
                // becomes 12, which is non-zero, so bit 0x20 is set and the full 12.5 is formatted
                // further down.
                cartItemDiscountPercentageZero = cartItemDiscountPercentageInt == 0;
                // read cartItem.discountAmt.doubleValue() > 0.0
                boolean cartItemDiscountAmtPositive = cartItemDiscountAmtUnboxed > 0.0;
                discountAmtText = AppDataFormatter.getPrice(cartItemDiscountAmtUnboxed);
                itemQtyText = AppDataFormatter.getQty(cartItemItemQtyUnboxed);
                // read cartItem.comboItemStatus == CartItem.ChooseType.COMBO
                boolean cartItemComboItemStatusCOMBO = cartItemComboItemStatusUnboxed == 2;
                // read (cartItem.itemQty * cartItem.itemPrice)
                double itemTotal = (cartItemItemQtyUnboxed * cartItemItemPriceUnboxed);
                // Example total: quantity 2 at price 5.5 gives 11.0. With tax 0.55 and a discount
                // amount of 1.0, the total text is getRoundedDownPrice(10.55).
                itemPriceText = AppDataFormatter.getPrice(cartItemItemPriceUnboxed);
            if((dirtyFlags & 0x6L) != 0) {
                if(cartItemDiscountPercentageZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cartItemDiscountAmtPositive) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cartItemComboItemStatusCOMBO) {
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
                // mboundView6 is shown only for a strictly positive discount amount; null, zero or
                // negative amounts hide it. This is independent of isDiscountEnabled, which drives
                // lblDiscount, textView57 and textView58.
                discountAmtVisibility = ((cartItemDiscountAmtPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    textView32Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView32, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView32, android.R.color.transparent));
                    textView31Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView31, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView31, android.R.color.transparent));
                    textView29Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView29, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView29, android.R.color.transparent));
                    textView30Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView30, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView30, android.R.color.transparent));
                // read AppDataFormatter.getRoundedDownPrice((cartItem.itemQty * cartItem.itemPrice) + cartItem.taxAmt - cartItem.discountAmt)
                itemTotalText = AppDataFormatter.getRoundedDownPrice(itemTotal + cartItemTaxAmtUnboxed - cartItemDiscountAmtUnboxed);
            }

                // Runs on any of the three bits, including a bare selection change, and always
                // reads isSelected from the current item. With a null item the field stays null.
                if (cartItem != null) {
                    // read cartItem.isSelected
                    cartItemIsSelected = cartItem.isSelected;
                }
                // Points the listener for local id 0 at this field, so a later set on the current
                // item's isSelected reaches onChangeCartItemIsSelected. Passing null leaves
                // nothing observed.
                updateRegistration(0, cartItemIsSelected);

                // read cartItem.isSelected.get()
                androidXDatabindingViewDataBindingSafeUnboxCartItemIsSelectedGet = ViewDataBinding.safeUnbox(cartItemIsSelected != null ? cartItemIsSelected.get() : null);
                // A null field or a null value unboxes to false, which gives the transparent
                // background below.
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxCartItemIsSelectedGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read cartItem.isSelected.get() ? @color/cart_item_selection : @android:color/transparent
                mboundView1Color = (androidXDatabindingViewDataBindingSafeUnboxCartItemIsSelectedGet) ? (getColorFromResource(this.mboundView1, R.color.cart_item_selection)) : (getColorFromResource(this.mboundView1, android.R.color.transparent));
        }

        // Bit 0x20 is set only when the whole-number part is non-zero, so the percentage is
        // formatted only when it will actually be shown.
        if ((dirtyFlags & 0x20L) != 0) {
                    // read AppDataFormatter.getPercentage(cartItem.discountPercentage.doubleValue())
                    discountPercentageText = AppDataFormatter.getPercentage(ViewDataBinding.safeUnbox(cartItemDiscountPercentage));
        }

        // When the percentage is zero, textView57 gets the empty string even though it stays
        // visible whenever the discount is enabled.
        if ((dirtyFlags & 0x6L) != 0) {
                // a zero percentage shows no percentage text
                textView57Text = (cartItemDiscountPercentageZero) ? (textView57.getResources().getString(R.string.empty)) : (discountPercentageText);
        }

        // Here textView57 carries the percentage and textView58 the amount. Both follow
        // isDiscountEnabled, as lblDiscount does, while mboundView6 follows the amount test.
        if ((dirtyFlags & 0x6L) != 0) {

                this.lblDiscount.setVisibility(discountVisibility);
                this.mboundView6.setVisibility(discountAmtVisibility);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView29, androidx.databinding.adapters.Converters.convertColorToDrawable(textView29Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, cartItemItemName);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView30, androidx.databinding.adapters.Converters.convertColorToDrawable(textView30Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, itemQtyText);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView31, androidx.databinding.adapters.Converters.convertColorToDrawable(textView31Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, itemTotalText);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView32, androidx.databinding.adapters.Converters.convertColorToDrawable(textView32Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, itemPriceText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView56, discountLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView57, textView57Text);
                this.textView57.setVisibility(discountVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView58, discountAmtText);
                this.textView58.setVisibility(discountVisibility);
        }
        // This is the only view write that a selection change alone reaches, because the selection
        // bit 0x1 is outside the 0x6 mask.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1Color));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
