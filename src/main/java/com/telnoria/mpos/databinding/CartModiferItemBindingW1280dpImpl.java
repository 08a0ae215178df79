/*
 * Binds one cart modifier entry to a card row: a name line, quantity, line total and unit price
 * text views, plus a selection background on the inner ConstraintLayout. setModifier stores the
 * CartItemModifier and sets one dirty bit, a change to the modifier's isSelected observable
 * reaches onFieldChange and sets another, and invalidateAll sets a third. executeBindings later
 * takes a snapshot of those bits under the lock, recomputes only the values they cover and pushes
 * them to the views. The texts are rebuilt only when the modifier itself changes, while a
 * selection change alone only repaints the background.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telnoria.mpos.R;

/**
 * Dirty bits: 0x1 means the current modifier's isSelected value changed, 0x2 means a new modifier
 * was set, 0x4 means a full invalidation; mask 0x7 drives the background and mask 0x6 the four
 * texts.
 */
public class CartModiferItemBindingW1280dpImpl extends CartModiferItemBinding {

    /**
     * sIncludes - Sub layout include
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * sViewsWithIds - IDs of views
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * mDirtyFlags - Track changes with the flags
     */
    private long mDirtyFlags = -1L;

    /**
     * mboundViewN - bound views
     */
    @NonNull
    private final CardView mboundView0;

    /**
     * Inner layout whose background color shows whether the modifier is selected.
     */
    @NonNull
    private final ConstraintLayout mboundView1;

    static {
        sIncludes = null;
        // Only textView28 is found by id; it takes slot 6 and has no bound expression, so
        // executeBindings never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView28, 6);
    }

    public CartModiferItemBindingW1280dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 is the CardView root, 1 the inner layout, 2 to 5 the bound
        // text views and 6 the id-mapped textView28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartModiferItemBindingW1280dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the isSelected observable that onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each bound view's tag is cleared once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        // Attaches this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so the next pass recomputes the
                // background and all four texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a selection change alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the "modifier" variable
        if (4 == variableId) {
            // A value for id 4 that is not a CartItemModifier makes this cast throw
            // ClassCastException.
            setModifier((com.telnoria.mpos.dao.CartItemModifier) variable);
        }
        else {
            // Other ids are not handled here; false tells the caller that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModifier(@Nullable com.telnoria.mpos.dao.CartItemModifier Modifier) {
        this.mModifier = Modifier;
        synchronized(this) {
            // 0x2 falls under the 0x6 mask, so both the texts and the background are rebuilt.
            mDirtyFlags |= 0x2L;
        }
        // Id 4 is the same modifier id that setVariable accepts, so property listeners on this
        // binding learn of the new value.
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected observable registered in executeBindings; the
                // cast relies on that registration.
                return onChangeModifierIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModifierIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModifierIsSelected, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change an ObservableField reports when set; any other
            // id is ignored and returns false, so no rebind follows.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modifierItemHName_fieldSeparatorModifierSubItemName = null;
        com.telnoria.mpos.dao.CartItemModifier modifier = mModifier;
        int centerViewBgColor = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modifierIsSelected = null;
        java.lang.String modifierItemPrice = null;
        java.lang.String modifierItemPriceJavaLangStringModifierQty = null;
        java.lang.Double modifierSubItemSalesPrice = null;
        java.lang.String modifierSubItemHName = null;
        boolean modifierIsSelectedBoolean = false;
        java.lang.String modifierItemHName = null;
        java.lang.Double modifierQty = null;
        java.lang.String modifierSubItemName = null;
        java.lang.String modifierItemQty = null;

        // The write blocks below use the same masks as these computations, so a skipped branch
        // never pushes its default null, 0 or false values to a view.
        if ((dirtyFlags & 0x7L) != 0) {

            // Only 0x2 or 0x4 reach the text work. Example: dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so
            // only the background is recomputed and written.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null modifier these four values stay null and safeUnbox turns the null
                // Doubles into 0, so price, quantity and total are formatted from 0. For quantity
                // 2 and unit price 3.5, textView31 gets getPrice(7.0) and textView32 gets
                // getPrice(3.5).
                if (modifier != null) {
                    // read modifier.subItemName
                    modifierSubItemName = modifier.getSubItemName();
                    // read modifier.subItemSalesPrice
                    modifierSubItemSalesPrice = modifier.getSubItemSalesPrice();
                    // read modifier.subItemHName
                    modifierSubItemHName = modifier.getSubItemHName();
                    // read modifier.modifierQty
                    modifierQty = modifier.getModifierQty();
                }


                // read com.telnoria.mpos.misc.AppDataFormatter.getPrice(modifier.subItemSalesPrice)
                modifierItemPrice = com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(modifierSubItemSalesPrice));
                // read modifier.subItemHName.concat(@string/line_divider)
                modifierItemHName_fieldSeparatorModifierSubItemName = (modifierSubItemHName)
                        + (textView29.getResources().getString(R.string.line_divider));
                // read modifier.subItemHName.concat(@string/line_divider).concat(modifier.subItemName)
                modifierItemHName = (modifierItemHName_fieldSeparatorModifierSubItemName)
                        + (modifierSubItemName);
                // read com.telnoria.mpos.misc.AppDataFormatter.getQty(modifier.modifierQty)
                modifierItemQty = com.telnoria.mpos.misc.AppDataFormatter.getQty(androidx.databinding.ViewDataBinding.safeUnbox(modifierQty));
                // read com.telnoria.mpos.misc.AppDataFormatter.getPrice(modifier.modifierQty * modifier.subItemSalesPrice)
                modifierItemPriceJavaLangStringModifierQty = com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(modifierQty)
                        * androidx.databinding.ViewDataBinding.safeUnbox(modifierSubItemSalesPrice));
            }

            // isSelected is read as a plain field, so it is re-read on every pass covered by 0x7.
            if (modifier != null) {
                // read modifier.isSelected
                modifierIsSelected = modifier.isSelected;
            }
            // Points local field 0 at the current observable so later set calls on it reach
            // onFieldChange; when the modifier or its field is null, nothing is observed.
            updateRegistration(0, modifierIsSelected);


            // A null observable or a null Boolean inside it both leave modifierIsSelectedBoolean
            // false, which selects the transparent background.
            if (modifierIsSelected != null) {
                // read modifier.isSelected.get()
                modifierIsSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modifierIsSelected.get());
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(modifierIsSelectedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read modifierIsSelected.get() ? @color/cart_item_selection : @android:color/transparent
                centerViewBgColor = modifierIsSelectedBoolean ? getColorFromResource(mboundView1, R.color.cart_item_selection) : getColorFromResource(mboundView1, android.R.color.transparent);
        }
        // Any of the three bits repaints the background from the color chosen above.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(centerViewBgColor));
        }
        // The texts change only for a new modifier or a full invalidation; a selection toggle
        // leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, modifierItemHName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, modifierItemQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, modifierItemPriceJavaLangStringModifierQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, modifierItemPrice);
        }
    }
}
