/*
 * Binds one CartItemModifier to the default cart_modifer_item layout: a combined name, the
 * quantity, the unit price and the price-times-quantity total, each written as text. There are no
 * observable fields, so the only triggers are setModifier (bit 0x1) and invalidateAll (bit 0x2).
 * executeBindings takes and clears both bits, reads the modifier's four getters and rewrites all
 * four text views whenever either bit was raised.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;

public class CartModiferItemBindingImpl extends CartModiferItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views and no includes in this variant, so mapBindings fills just the five
        // tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CartModiferItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartModiferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange just returns false. The
        // first view argument is null because this variant has no textView28, and slots 4 and 3 go
        // to textView31 and textView32 in that order.
        super(bindingComponent, root, 0
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than 4; a value of the wrong type for id 4 fails the
        // cast.
        boolean variableSet = true;
        // 4 is the variable id of modifier
        if (4 == variableId) {
            setModifier((com.telnoria.mpos.dao.CartItemModifier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModifier(@Nullable com.telnoria.mpos.dao.CartItemModifier Modifier) {
        // Raising 0x1 after storing the reference makes the next pass read the new modifier;
        // notifyPropertyChanged(4) informs observers of this binding.
        this.mModifier = Modifier;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change raised during the pass schedules another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItemModifier modifier = mModifier;
        java.lang.Double modifierSubItemSalesPrice = null;
        java.lang.String modifierSubItemHName = null;
        java.lang.Double modifierModifierQty = null;
        java.lang.String modifierSubItemName = null;
        java.lang.String salesPriceText = null;
        java.lang.String nameText = null;
        java.lang.String qtyText = null;
        java.lang.String totalText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null modifier leaves every value null; quantity and price then unbox to 0.
            if (modifier != null) {
                // read modifier.subItemSalesPrice
                modifierSubItemSalesPrice = modifier.getSubItemSalesPrice();
                // read modifier.subItemHName
                modifierSubItemHName = modifier.getSubItemHName();
                // read modifier.modifierQty
                modifierModifierQty = modifier.getModifierQty();
                // read modifier.subItemName
                modifierSubItemName = modifier.getSubItemName();
            }


            double salesPriceValue = androidx.databinding.ViewDataBinding.safeUnbox(modifierSubItemSalesPrice);
            // read modifier.subItemHName + @string/line_divider
            java.lang.String hNameWithDivider = modifierSubItemHName+textView29.getResources().getString(R.string.line_divider);
            double qtyValue = androidx.databinding.ViewDataBinding.safeUnbox(modifierModifierQty);
            salesPriceText = com.telnoria.mpos.misc.AppDataFormatter.getPrice(salesPriceValue);
            nameText = hNameWithDivider + modifierSubItemName;
            qtyText = com.telnoria.mpos.misc.AppDataFormatter.getQty(qtyValue);
            // Total is unit price times quantity, e.g. 1.50 at quantity 3 passes 4.50 to getPrice;
            // no tax or discount applies here.
            totalText = com.telnoria.mpos.misc.AppDataFormatter.getPrice(salesPriceValue * qtyValue);
        }
        // Every text view is rewritten on either bit, since all of them depend on the modifier.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, qtyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, totalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, salesPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
