/*
 * Fills one cart row from a CartItem: item name, quantity, unit price, line total, remark,
 * discount texts, and background colors taken from the course color and combo status. setCartItem
 * stores the item, marks bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears those bits under the lock, recomputes every display value
 * from the current item through AppDataFormatter and resource lookups, and writes them to the
 * views the constructor collected. Nothing inside CartItem is observed, so the row changes only
 * when one of the two setters runs again.
 */
package com.telnoria.mpos.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.misc.AppDataFormatter;

public class CartItemLayoutBindingImpl extends CartItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 9 come from tagged views in the layout, with slot 0 being holder; the
        // untagged views from slot 10 on are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView28, 10);
        sViewsWithIds.put(R.id.lbl_tax, 11);
        sViewsWithIds.put(R.id.txt_tax, 12);
        sViewsWithIds.put(R.id.txtRemark, 13);
        sViewsWithIds.put(R.id.remark_space, 14);
        sViewsWithIds.put(R.id.tat_empty_space1, 15);
        sViewsWithIds.put(R.id.tat_empty_space2, 16);
    }

    public CartItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, numbered 0 to 16: ten tagged views and the seven views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CartItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the view this variant's layout does not contain (cartitemHolder). Slot
        // order does not follow field order: textView31 reads slot 4 and textView32 reads slot 3.
        super(bindingComponent, root, 0
            , null
            , (android.view.View) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            );
        this.holder.setTag("Normal");
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        this.textView44.setTag(null);
        this.textView56.setTag(null);
        this.textView57.setTag(null);
        this.textView58.setTag(null);
        this.view9.setTag(null);
        // invalidateAll sets 0x2, so the first pass binds a null item: texts null, numbers
        // formatted from 0, discount views gone and a transparent holder.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; executeBindings treats it exactly like 0x1 through its
                // 0x3 mask.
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
        // Id 8 is the same id setCartItem announces through notifyPropertyChanged; a value that is
        // not a CartItem fails the cast with ClassCastException, and other ids return false with
        // nothing changed.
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
        // The item is stored before the flag is set, so a pass that reads mCartItem after taking
        // the flags sees the new item; setting the same item or null still marks 0x1 and rebinds.
        this.mCartItem = CartItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so edits made inside a CartItem are not seen until
        // setCartItem or invalidateAll runs again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags set after this point schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy keeps the whole pass on the same item even if setCartItem runs meanwhile.
        CartItem cartItem = mCartItem;
        // These defaults stay when no 0x3 bit is pending, and the view writes at the end are
        // skipped in that case too.
        Double cartItemDiscountPercentage = null;
        String cartItemCourseName = null;
        int holderColor = 0;
        boolean cartItemRemarkIsEmpty = false;
        String itemPriceText = null;
        int textView29Color = 0;
        int textView30Color = 0;
        String totalText = null;
        int cartItemIsFirstItemViewGONEViewVISIBLE = 0;
        int cartItemDiscountVisibility = 0;
        String qtyText = null;
        int textView31Color = 0;
        String cartItemDiscountString = null;
        String discountAmtText = null;
        boolean cartItemIsComboItem = false;
        String cartItemRemark = null;
        int textView32Color = 0;
        String discountPercentageText = null;
        boolean cartItemCourseNameIsNull = false;
        String cartItemItemName = null;

        // Either pending bit recomputes every value from scratch; there is no per-field dirty
        // tracking beyond 0x1 and 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            Double cartItemDiscountAmt = null;
            Double cartItemItemQty = null;
            Integer cartItemComboItemStatus = null;
            boolean cartItemIsFirstItem = false;
            Double cartItemItemPrice = null;
            boolean cartItemDiscountEnabled = false;

                // A null item leaves all wrappers null and all booleans false.
                if (cartItem != null) {
                    // read cartItem.discountPercentage
                    cartItemDiscountPercentage = cartItem.getDiscountPercentage();
                    // read cartItem.courseName
                    cartItemCourseName = cartItem.getCourseName();
                    // read cartItem.discountAmt
                    cartItemDiscountAmt = cartItem.getDiscountAmt();
                    // read cartItem.itemName
                    cartItemItemName = cartItem.getItemName();
                    // read cartItem.remark
                    cartItemRemark = cartItem.getItemRemark();
                    // read cartItem.itemQty
                    cartItemItemQty = cartItem.getItemQty();
                    // read cartItem.comboItemStatus
                    cartItemComboItemStatus = cartItem.getComboItemStatus();
                    // read cartItem.isFirstItem
                    cartItemIsFirstItem = cartItem.isFirstItem;
                    // read cartItem.itemPrice
                    cartItemItemPrice = cartItem.getItemPrice();
                    // read cartItem.discountEnabled
                    cartItemDiscountEnabled = cartItem.isDiscountEnabled();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(cartItemIsFirstItem) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(cartItemDiscountEnabled) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400000L;
                    }
                }

            // safeUnbox turns a null wrapper into 0, so a missing quantity, price or discount is
            // formatted as zero.
            double discountPercentageValue = ViewDataBinding.safeUnbox(cartItemDiscountPercentage);
            cartItemCourseNameIsNull = cartItemCourseName == null;
            double discountAmtValue = ViewDataBinding.safeUnbox(cartItemDiscountAmt);
            double itemQtyValue = ViewDataBinding.safeUnbox(cartItemItemQty);
            int comboItemStatusValue = ViewDataBinding.safeUnbox(cartItemComboItemStatus);
            // read cartItem.isFirstItem ? View.GONE : View.VISIBLE
            cartItemIsFirstItemViewGONEViewVISIBLE = ((cartItemIsFirstItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            double itemPriceValue = ViewDataBinding.safeUnbox(cartItemItemPrice);
            // read (cartItem.discountEnabled) ? loadTag.getString(R.string.discount) : loadTag.getString(R.string.empty)
            cartItemDiscountString = ((cartItemDiscountEnabled) ? (textView56.getResources().getString(R.string.discount)) : (textView56.getResources().getString(R.string.empty)));
            // read cartItem.discountEnabled ? View.VISIBLE : View.GONE
            cartItemDiscountVisibility = ((cartItemDiscountEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // 0x400 marks a non-null courseName and is what allows the isEmpty check further down
            // to run.
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemCourseNameIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if(cartItemRemark != null) {
                cartItemRemarkIsEmpty = cartItemRemark.isEmpty();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemRemarkIsEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            discountPercentageText = AppDataFormatter.getPercentage(discountPercentageValue);
            discountAmtText = AppDataFormatter.getPrice(discountAmtValue);
            qtyText = AppDataFormatter.getQty(itemQtyValue);
            // read (cartItem.comboItemStatus == 2)
            cartItemIsComboItem = comboItemStatusValue == 2;
            // Gross line value before discount: quantity 2 at price 4.50 gives 9.00 here, and a
            // discountAmt of 1.00 yields 8.00 in totalText; a discount above the gross makes the
            // total negative.
            double cartItemTotal = itemQtyValue * itemPriceValue;
            itemPriceText = AppDataFormatter.getPrice(itemPriceValue);

            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemIsComboItem) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
            }

            // combo items get a highlighted background, all others a transparent one
            textView32Color = ((cartItemIsComboItem) ? (getColorFromResource(textView32, R.color.combo_item_bg)) : (getColorFromResource(textView32, android.R.color.transparent)));
            textView31Color = ((cartItemIsComboItem) ? (getColorFromResource(textView31, R.color.combo_item_bg)) : (getColorFromResource(textView31, android.R.color.transparent)));
            textView29Color = ((cartItemIsComboItem) ? (getColorFromResource(textView29, R.color.combo_item_bg)) : (getColorFromResource(textView29, android.R.color.transparent)));
            textView30Color = ((cartItemIsComboItem) ? (getColorFromResource(textView30, R.color.combo_item_bg)) : (getColorFromResource(textView30, android.R.color.transparent)));
                // read AppDataFormatter.getPrice((cartItem.getItemQty() * cartItem.getItemPrice()) - cartItem.discountAmt)
                totalText = AppDataFormatter.getPrice(cartItemTotal - discountAmtValue);
        }
        // True only when 0x400 was set and the name is empty; for example "" gives true, "#336699"
        // gives false, and null gives false here until the check below.
        boolean cartItemCourseNameEmpty = ((dirtyFlags & 0x400L) != 0 && cartItemCourseName != null) ? cartItemCourseName.isEmpty() : false;
        int cartItemRemarkIsEmptyViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the remark is hidden for combo items and for empty remarks
            boolean hideRemark = cartItemIsComboItem || cartItemRemarkIsEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(hideRemark) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            cartItemRemarkIsEmptyViewGONEViewVISIBLE = ((hideRemark) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (cartItemCourseNameIsNull) {
                // A null course name counts as empty, which sends the holder to a transparent
                // background and keeps Color.parseColor from seeing null.
                cartItemCourseNameEmpty = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cartItemCourseNameEmpty) {
                        // 0x4000 is set only for a non-null, non-empty course name and is the sole
                        // gate for the parseColor call below.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            cartItemCourseNameEmpty = false;
        }
        // read Color.parseColor(cartItem.courseName)
        int cartItemCourseColor = ((dirtyFlags & 0x4000L) != 0) ? Color.parseColor(cartItemCourseName) : 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // read cartItem.courseName.isEmpty() ? loadTag.getColor(android.R.color.transparent) : Color.parseColor(cartItem.courseName)
            holderColor = ((cartItemCourseNameEmpty) ? (getColorFromResource(holder, android.R.color.transparent)) : (cartItemCourseColor));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // holder is typed View in the base class and is cast to ConstraintLayout here; each
            // color int is wrapped into a drawable by Converters before it becomes a background.
            ViewBindingAdapter.setBackground((ConstraintLayout) this.holder, Converters.convertColorToDrawable(holderColor));
            ViewBindingAdapter.setBackground(this.textView29, Converters.convertColorToDrawable(textView29Color));
            TextViewBindingAdapter.setText(this.textView29, cartItemItemName);
            ViewBindingAdapter.setBackground(this.textView30, Converters.convertColorToDrawable(textView30Color));
            TextViewBindingAdapter.setText(this.textView30, qtyText);
            ViewBindingAdapter.setBackground(this.textView31, Converters.convertColorToDrawable(textView31Color));
            TextViewBindingAdapter.setText(this.textView31, totalText);
            ViewBindingAdapter.setBackground(this.textView32, Converters.convertColorToDrawable(textView32Color));
            TextViewBindingAdapter.setText(this.textView32, itemPriceText);
            // The remark text is written even when the view is GONE, so it is current if the view
            // becomes visible.
            TextViewBindingAdapter.setText(this.textView44, cartItemRemark);
            this.textView44.setVisibility(cartItemRemarkIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textView56, cartItemDiscountString);
            // textView56, textView57 and textView58 share one visibility value, so the discount
            // label, amount and percentage always appear or vanish together.
            this.textView56.setVisibility(cartItemDiscountVisibility);
            TextViewBindingAdapter.setText(this.textView57, discountAmtText);
            this.textView57.setVisibility(cartItemDiscountVisibility);
            TextViewBindingAdapter.setText(this.textView58, discountPercentageText);
            this.textView58.setVisibility(cartItemDiscountVisibility);
            // view9 is hidden for the first item and shown for every other row.
            this.view9.setVisibility(cartItemIsFirstItemViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
