/*
 * Implements the modifier binding with three dirty bits: 0x1 when the watched isSelected field
 * fires, 0x2 when setModifier is called and 0x4 for a full refresh. The name text is rewritten for
 * 0x2 or 0x4. The card background is recomputed for any bit, and each such pass also re-registers
 * the isSelected listener in slot 0, so it follows the current modifier. Changes to isSelected
 * arrive through onFieldChange, which sets 0x1 and lets the base class schedule the pass.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_item_modifier_layout: the root and txtModifierName
 * are set from modifier in executeBindings; the other views are only captured for callers.
 */
public class LandscapeItemModifierLayoutBindingImpl extends LandscapeItemModifierLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because both slots, the root card and txtModifierName, are located
        // by binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LandscapeItemModifierLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: 0 for the root CardView and 1 for txtModifierName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LandscapeItemModifierLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for modifier.isSelected.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.txtModifierName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting value of mDirtyFlags to 0x4, so the first pass sets the
        // text, the colour and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, 0x6 and 0x7, so a full pass redoes the text, the colour
                // and the listener.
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
        boolean variableSet = true;
        if (BR.modifier == variableId) {
            setModifier((com.telnoria.mpos.dao.CartItemModifier) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModifier(@Nullable com.telnoria.mpos.dao.CartItemModifier Modifier) {
        this.mModifier = Modifier;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new modifier refreshes the name and the colour and
            // moves the listener to its isSelected.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modifier);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, registered by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModifierIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModifierIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModifierIsSelected, int fieldId) {
        // ObservableField reports its own set() with BR._all. Only that id counts as a change, and
        // returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItemModifier modifier = mModifier;
        java.lang.String txtModifierNameValue0 = null;
        boolean rootValue1 = false;

        // A null modifier leaves the name null, and that null goes to setText.
        if ((dirtyFlags & 0x6L) != 0) {
            if (modifier != null) {
                // read modifier.getSubItemName()
                txtModifierNameValue0 = modifier.getSubItemName();
            }
        }
        // Example: after isSelected.set(true) the bits are 0x1. 0x1 & 0x6 is 0, so the name is not
        // re-read, while 0x1 & 0x7 is 1, so the colour is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> modifierIsSelected = null;
            if (modifier != null) {
                // read modifier.isSelected
                modifierIsSelected = modifier.isSelected;
            }
            // Moves the listener from any earlier field to this one, or drops it when
            // modifierIsSelected is null.
            updateRegistration(0, modifierIsSelected);
            if (modifierIsSelected != null) {
                // safeUnbox turns a null Boolean into false, so an unset or missing isSelected
                // shows the card_white colour.
                rootValue1 = androidx.databinding.ViewDataBinding.safeUnbox(modifierIsSelected.get());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtModifierName, txtModifierNameValue0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Picks cart_item_selection when selected and card_white otherwise;
            // getColorFromResource resolves the colour against the card's context.
            this.mboundView0.setCardBackgroundColor(rootValue1 ? getColorFromResource(this.mboundView0, R.color.cart_item_selection) : getColorFromResource(this.mboundView0, R.color.card_white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modifier.isSelected
        flag 1 (0x2L): modifier
        flag 2 (0x4L): null
    flag mapping end*/
}
