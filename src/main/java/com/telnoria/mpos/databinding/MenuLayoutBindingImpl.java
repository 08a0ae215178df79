/*
 * Binds a MenuItem to a card. The item's name and formatted price go to two text views, and its
 * isSelected field decides the card's background through MenuItemHolder.setBackground. setMenu and
 * invalidateAll set dirty bits 0x1 and 0x2 and schedule a rebind. executeBindings takes and clears
 * the bits under the lock and, when either is set, recomputes all three values from the current
 * item. Because isSelected is a plain field read only during a pass, changing it on the item
 * leaves the card as it is until setMenu or invalidateAll is called again.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.menu_layout: the root, txtItemName and txtItemPrice are set
 * from menu in executeBindings; the other views are only captured for callers.
 */
public class MenuLayoutBindingImpl extends MenuLayoutBinding {

    /**
     * Null: there are no includes and no id map, so mapBindings locates the card and both text
     * views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Uses three slots: the root card in 0, the name in 1 and the price in 2.
     */
    public MenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the location tags after mapping so the views' tags are free again.
        this.txtItemName.setTag(null);
        this.txtItemPrice.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding so later bind lookups on it succeed.
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs with whatever item is set by then, possibly null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending menu bit; the 0x3 mask still triggers a full pass.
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
        // Only BR.menu is handled; any other id returns false.
        if (BR.menu == variableId) {
            setMenu((com.telnoria.mpos.dao.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.telnoria.mpos.dao.MenuItem Menu) {
        // Stores first and marks dirty second, so the pass that sees bit 0x1 reads this item.
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; a setMenu after this line sets a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.MenuItem menu = mMenu;
        java.lang.String txtItemNameValue0 = null;
        java.lang.String txtItemPriceValue1 = null;
        // Stays false when menu is null, so setBackground receives false for a card with no item.
        boolean rootValue2 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (menu != null) {
                // read menu.getItemEname()
                txtItemNameValue0 = menu.getItemEname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null rate reaches the formatter as 0 through safeUnbox.
            if (menu != null) {
                // read com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(menu.getSalesrate()))
                txtItemPriceValue1 = com.telnoria.mpos.misc.AppDataFormatter.getPrice(androidx.databinding.ViewDataBinding.safeUnbox(menu.getSalesrate()));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (menu != null) {
                // read menu.isSelected
                rootValue2 = menu.isSelected;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemName, txtItemNameValue0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemPrice, txtItemPriceValue1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the texts. Example: setMenu with an item whose
            // isSelected is true gives flags 0x1, the mask matches, and setBackground receives
            // true.
            com.telnoria.mpos.adapter.holder.MenuItemHolder.setBackground(this.mboundView0, rootValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
