/*
 * Binds one cart line to a row whose root is a ConstraintLayout. setCartItem stores the item and
 * marks it dirty, and a later executeBindings pass reads the item's getters once, derives texts,
 * colours and visibilities, and writes them to the row's text views and view9. The shared state is
 * mCartItem plus mDirtyFlags, which is read and cleared under the object's lock. Every pass
 * recomputes and rewrites every bound view. No observable field is watched, so changes made inside
 * the item appear only after setCartItem or invalidateAll is called again.
 */
package com.telnoria.mpos.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.telnoria.mpos.misc.AppDataFormatter;

public class CartItemWithDiscountLayoutBindingImpl extends CartItemWithDiscountLayoutBinding {

    /**
     * Both tables are null because this layout includes no other layouts and has no id-only views,
     * so every one of the ten mapBindings slots is a view that receives a value.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the inflated root into a 10-slot array: slot 0 is the root and slots 1 to 9 are the
     * views bound in executeBindings.
     */
    public CartItemWithDiscountLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the count of observed local fields, so onFieldChange is never reached. It passes
     * null for the first two view slots of the base class, which this layout does not fill. The
     * other slots are taken in the order the base class declares its views, not in array order;
     * bindings[4] comes before bindings[3].
     */
    private CartItemWithDiscountLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags left on each bound view once mapping has located it.
        this.mboundView0.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        this.textView44.setTag(null);
        this.textView56.setTag(null);
        this.textView57.setTag(null);
        this.textView58.setTag(null);
        this.view9.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass starts only after every view field has been
        // assigned.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the full-rebind bit, rather than OR-ing it in.
     * executeBindings tests the mask 0x3, so this bit and the new-item bit 0x1 lead to the same
     * complete pass. These two bits are the only ones ever stored in mDirtyFlags after
     * construction. The higher bits exist only on the local copy inside executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from a setCartItem or invalidateAll call until the next executeBindings clears
     * the flags.
     */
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
     * Only id 8 is accepted and routed to setCartItem. Any other id leaves the state untouched and
     * returns false, so the caller can tell the value was not consumed.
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
     * Stores the item before setting bit 0x1, so the pass it schedules sees the new item. A null
     * item is allowed and binds as zeros and empties. The views change only on the later
     * executeBindings, not inside this call.
     */
    @Override
    public void setCartItem(@Nullable com.telnoria.mpos.dao.CartItem CartItem) {
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No local fields are registered, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A setCartItem that races with this pass sets
     * a fresh bit and is bound on a following pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartItem = mCartItem;
        java.lang.Double cartItemDiscountPercentage = null;
        java.lang.String cartItemCourseName = null;
        java.lang.Double cartItemDiscountAmt = null;
        java.lang.String cartItemItemName = null;
        java.lang.String cartItemItemRemark = null;
        java.lang.Double cartItemItemQty = null;
        java.lang.Integer cartItemComboItemStatus = null;
        boolean cartItemIsFirstItem = false;
        java.lang.Double cartItemItemPrice = null;
        boolean cartItemIsDiscountEnabled = false;
        boolean cartItemCourseNameNull = false;
        boolean cartItemCourseNameEmpty = false;
        boolean cartItemCourseNameNullOrEmpty = false;
        boolean cartItemItemRemarkEmpty = false;
        boolean cartItemComboItemStatusCOMBO = false;
        java.lang.String discountLabel = null;
        java.lang.String discountPercentageText = null;
        java.lang.String discountAmtText = null;
        java.lang.String itemQtyText = null;
        java.lang.String itemPriceText = null;
        java.lang.String itemTotalText = null;
        int discountVisibility = 0;
        int firstItemVisibility = 0;
        int itemRemarkVisibility = 0;
        int textView29Color = 0;
        int textView30Color = 0;
        int textView31Color = 0;
        int textView32Color = 0;
        int courseNameColor = 0;
        int mboundView0Color = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every value stays null or false, and safeUnbox turns the nulls
                // into 0. Quantity, price, total and discount then show formatted zeros, and the
                // discount views are hidden. The remark view and view9 stay visible, and the root
                // background is transparent.
                if (cartItem != null) {
                    cartItemDiscountPercentage = cartItem.getDiscountPercentage();
                    cartItemCourseName = cartItem.getCourseName();
                    cartItemDiscountAmt = cartItem.getDiscountAmt();
                    cartItemItemName = cartItem.getItemName();
                    cartItemItemRemark = cartItem.getItemRemark();
                    cartItemItemQty = cartItem.getItemQty();
                    cartItemComboItemStatus = cartItem.getComboItemStatus();
                    cartItemIsFirstItem = cartItem.isFirstItem;
                    cartItemItemPrice = cartItem.getItemPrice();
                    cartItemIsDiscountEnabled = cartItem.isDiscountEnabled();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(cartItemIsDiscountEnabled) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (cartItemIsFirstItem) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                double cartItemDiscountPercentageUnboxed = ViewDataBinding.safeUnbox(cartItemDiscountPercentage);
                cartItemCourseNameNull = cartItemCourseName == null;
                double cartItemDiscountAmtUnboxed = ViewDataBinding.safeUnbox(cartItemDiscountAmt);
                double cartItemItemQtyUnboxed = ViewDataBinding.safeUnbox(cartItemItemQty);
                int cartItemComboItemStatusUnboxed = ViewDataBinding.safeUnbox(cartItemComboItemStatus);
                // read cartItem.isFirstItem ? View.GONE : View.VISIBLE
                firstItemVisibility = ((cartItemIsFirstItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                double cartItemItemPriceUnboxed = ViewDataBinding.safeUnbox(cartItemItemPrice);
                // read cartItem.isDiscountEnabled() ? @string/discount : @string/empty
                discountLabel = ((cartItemIsDiscountEnabled) ? (textView56.getResources().getString(R.string.discount)) : (textView56.getResources().getString(R.string.empty)));
                // read cartItem.isDiscountEnabled() ? View.VISIBLE : View.GONE
                discountVisibility = ((cartItemIsDiscountEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemCourseNameNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // A null remark counts as not empty, so the remark view stays visible with no text
                // unless the item is a combo.
                if (cartItemItemRemark != null) {
                    // read cartItem.itemRemark.empty
                    cartItemItemRemarkEmpty = cartItemItemRemark.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemItemRemarkEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                discountPercentageText = AppDataFormatter.getPercentage(cartItemDiscountPercentageUnboxed);
                discountAmtText = AppDataFormatter.getPrice(cartItemDiscountAmtUnboxed);
                // The quantity is formatted as a number alone. The total is built from the
                // formatted inputs: quantity 2 and price 5.5 give 11.0, and a discount amount of
                // 1.0 yields getPrice(10.0). The percentage is only displayed, never applied to
                // the total.
                itemQtyText = AppDataFormatter.getQty(cartItemItemQtyUnboxed);
                // read cartItem.comboItemStatus == CartItem.ChooseType.COMBO
                cartItemComboItemStatusCOMBO = cartItemComboItemStatusUnboxed == 2;
                // read (cartItem.itemQty * cartItem.itemPrice)
                double itemTotal = cartItemItemQtyUnboxed * cartItemItemPriceUnboxed;
                itemPriceText = AppDataFormatter.getPrice(cartItemItemPriceUnboxed);
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemComboItemStatusCOMBO) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                    // For combo items the four column views (name, quantity, total, price) all
                    // take combo_item_bg; for other items they take transparent. The combo test is
                    // also one of the two conditions that hide the remark.
                    textView32Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView32, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView32, android.R.color.transparent));
                    textView31Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView31, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView31, android.R.color.transparent));
                    textView29Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView29, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView29, android.R.color.transparent));
                    textView30Color = (cartItemComboItemStatusCOMBO) ? (getColorFromResource(this.textView30, R.color.combo_item_bg))
                            : (getColorFromResource(this.textView30, android.R.color.transparent));
                    // read AppDataFormatter.getPrice((cartItem.itemQty * cartItem.itemPrice) - cartItem.discountAmt)
                    itemTotalText = AppDataFormatter.getPrice(itemTotal - cartItemDiscountAmtUnboxed);
        }

        // Bit 0x1000 is set above only for a non-null course name, so isEmpty runs only on a real
        // string. A null name keeps empty false and is caught by the null test instead.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read cartItem.courseName.empty
                cartItemCourseNameEmpty = cartItemCourseName != null ? cartItemCourseName.isEmpty() : false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // the remark is hidden when it is empty or the item belongs to a combo
                itemRemarkVisibility = ((cartItemItemRemarkEmpty || cartItemComboItemStatusCOMBO) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemItemRemarkEmpty || cartItemComboItemStatusCOMBO) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // This single flag picks the root background: null or empty gives transparent, and
                // anything else goes through parseColor.
                cartItemCourseNameNullOrEmpty = cartItemCourseNameNull || cartItemCourseNameEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemCourseNameNullOrEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Example: "#FF0000" is non-null and non-empty, so it sets bit 0x40 and becomes the root
        // background. A null or "" name skips this call entirely. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, so any non-empty course name reaching
        // this point must be a colour string.
        if ((dirtyFlags & 0x40L) != 0) {
                // a non-empty course name is parsed as the row background colour
                courseNameColor = Color.parseColor(cartItemCourseName);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                mboundView0Color = (cartItemCourseNameNullOrEmpty) ? (getColorFromResource(this.mboundView0, android.R.color.transparent)) : (courseNameColor);
        }

            if ((dirtyFlags & 0x3L) != 0) {

                // Every view is written in one block on each pass. textView57 holds the discount
                // amount and textView58 the percentage, and the label, amount and percentage share
                // one visibility driven by isDiscountEnabled.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Color));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView29, androidx.databinding.adapters.Converters.convertColorToDrawable(textView29Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, cartItemItemName);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView30, androidx.databinding.adapters.Converters.convertColorToDrawable(textView30Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, itemQtyText);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView31, androidx.databinding.adapters.Converters.convertColorToDrawable(textView31Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, itemTotalText);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView32, androidx.databinding.adapters.Converters.convertColorToDrawable(textView32Color));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, itemPriceText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView44, cartItemItemRemark);
                this.textView44.setVisibility(itemRemarkVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView56, discountLabel);
                this.textView56.setVisibility(discountVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView57, discountAmtText);
                this.textView57.setVisibility(discountVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView58, discountPercentageText);
                this.textView58.setVisibility(discountVisibility);
                // view9 is hidden only for the item flagged as first, and shown for every other
                // item.
                this.view9.setVisibility(firstItemVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
