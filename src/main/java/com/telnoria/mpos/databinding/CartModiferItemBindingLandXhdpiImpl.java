/*
 * Binds one CartItemModifier to the landscape xhdpi variant of cart_modifer_item, a card whose
 * inner layout shows the combined name, unit price and line total, tinted when the modifier is
 * selected. The modifier's isSelected observable is registered as local field 0, so three bits
 * drive rebinding: 0x1 for a selection change, 0x2 for a new modifier, 0x4 for invalidate all.
 * executeBindings re-reads the modifier's getters only for 0x2 or 0x4, while the selection tint is
 * recomputed for any bit. Quantity feeds the total but is not written to a view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;

public class CartModiferItemBindingLandXhdpiImpl extends CartModiferItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textView28 and textView30 carry ids but no expressions, so they map to slots 5 and 6 and
        // keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView28, 5);
        sViewsWithIds.put(R.id.textView30, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CartModiferItemBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 and 1 for the card and its inner layout, 2 to 4 for the bound text views,
        // 5 and 6 for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartModiferItemBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves the isSelected observable slot; slot 2 becomes textView29, slot
        // 4 textView31 and slot 3 textView32.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView29.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x4, which both the 0x6 and 0x7 masks include, so the first pass
        // writes the text and the background.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id except 4; a value of the wrong type for id 4 fails the cast.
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
        // Bit 0x2 makes the next pass re-read the modifier and move the isSelected listener onto
        // the new one.
        this.mModifier = Modifier;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isSelected observable, is used; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModifierIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModifierIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModifierIsSelected, int fieldId) {
        // Field id 0 raises 0x1 and returns true so the base class schedules a rebind; any other
        // id returns false.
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
        // Copy and clear under the lock so a change during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> modifierIsSelected = null;
        com.telnoria.mpos.dao.CartItemModifier modifier = mModifier;
        int selectionBackground = 0;
        java.lang.String salesPriceText = null;
        java.lang.String nameText = null;
        java.lang.String totalText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // A bare selection change (0x1) skips this block, so the name, price and total strings
            // stay null, but they are not written either, since their setText block needs 0x6.
            if ((dirtyFlags & 0x6L) != 0) {
                java.lang.String modifierSubItemName = null;
                java.lang.Double modifierSubItemSalesPrice = null;
                java.lang.String modifierSubItemHName = null;
                java.lang.Double modifierModifierQty = null;
                    if (modifier != null) {
                        // read modifier.subItemName
                        modifierSubItemName = modifier.getSubItemName();
                        // read modifier.subItemSalesPrice
                        modifierSubItemSalesPrice = modifier.getSubItemSalesPrice();
                        // read modifier.subItemHName
                        modifierSubItemHName = modifier.getSubItemHName();
                        // read modifier.modifierQty
                        modifierModifierQty = modifier.getModifierQty();
                    }
                    double salesPriceValue = androidx.databinding.ViewDataBinding.safeUnbox(modifierSubItemSalesPrice);
                    // read modifier.subItemHName + @string/line_divider
                    java.lang.String hNameWithDivider = (modifierSubItemHName)+(textView29.getResources().getString(R.string.line_divider));
                    double qtyValue = androidx.databinding.ViewDataBinding.safeUnbox(modifierModifierQty);
                    salesPriceText = com.telnoria.mpos.misc.AppDataFormatter.getPrice(salesPriceValue);
                    nameText = hNameWithDivider + modifierSubItemName;
                    // Total is quantity times unit price, e.g. quantity 2 at 0.75 passes 1.50 to
                    // getPrice.
                    totalText = com.telnoria.mpos.misc.AppDataFormatter.getPrice((qtyValue) * (salesPriceValue));
            }

                if (modifier != null) {
                    // read modifier.isSelected
                    modifierIsSelected = modifier.isSelected;
                }
                // Re-registers slot 0 on each pass so the listener follows the current modifier; a
                // null modifier leaves the slot empty.
                updateRegistration(0, modifierIsSelected);

            // A null field or value counts as not selected; bits 0x10 and 0x8 below only record
            // the chosen side and are not read again.
            boolean modifierIsSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(modifierIsSelected != null ? modifierIsSelected.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(modifierIsSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            selectionBackground = modifierIsSelectedGet ? getColorFromResource(mboundView1, R.color.cart_item_selection) : getColorFromResource(mboundView1, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The inner layout, not the card, gets the cart_item_selection colour or transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(selectionBackground));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, nameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, totalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, salesPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
