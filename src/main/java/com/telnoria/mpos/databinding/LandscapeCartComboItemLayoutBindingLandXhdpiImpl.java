/*
 * Fills a cart combo row from a CartItem: the name and the truncated quantity go to two text
 * views, and the item's observable isSelected picks the root background. Setting the item or a
 * change to isSelected sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and redraws only what those bits cover. Bit 0x1 stands for
 * isSelected, 0x8 for a new item and 0x10 for a full refresh. Text needs 0x8 or 0x10, while the
 * background responds to all three.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telnoria.mpos.R;

public class LandscapeCartComboItemLayoutBindingLandXhdpiImpl extends LandscapeCartComboItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // modifierTotal carries no expression, so it is located by id into slot 3 of the four
        // views. The other three slots are found through binding tags.
        sViewsWithIds.put(R.id.modifier_total, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeCartComboItemLayoutBindingLandXhdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LandscapeCartComboItemLayoutBindingLandXhdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modifierQty.setTag(null);
        this.textView29.setTag(null);
        setRootTag(root);
        // Starts with 0x10 so the first pass draws every view. With no item set, that gives an
        // empty name, a quantity of "0" and a transparent background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, since 0x10 already covers any bit it
                // overwrites.
                mDirtyFlags = 0x10L;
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
        // An id this layout does not declare returns false. A null passed for the isSelected id
        // fails with NullPointerException on unboxing, and a wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        // ids of isSelected, qty and cartComboItemDetail in the generated BR class
        if (12 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (26 == variableId) {
            setQty((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setCartComboItemDetail((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        // Stores the value and nothing more: no bit is set and no rebind is requested.
        // executeBindings reads neither mIsSelected nor mQty, so the views stay as they are.
        this.mIsSelected = IsSelected;
    }

    @Override
    public void setQty(@Nullable String Qty) {
        this.mQty = Qty;
    }

    @Override
    public void setCartComboItemDetail(@Nullable com.telnoria.mpos.dao.CartItem CartComboItemDetail) {
        this.mCartComboItemDetail = CartComboItemDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding about the new item, then schedules executeBindings to
        // reread the name, the quantity and the selection.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCartComboItemDetailIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCartComboItemDetailIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> CartComboItemDetailIsSelected, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // A true result makes the base class schedule a rebind. With only 0x1 set, just the
            // background is redrawn.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a bit set after this
            // point waits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem cartComboItemDetail = mCartComboItemDetail;
        java.lang.String cartComboItemDetailItemName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> cartComboItemDetailIsSelected = null;
        java.lang.String modifierQtyQtyCartComboItemDetailItemQty = null;
        int cartComboItemDetailIsSelectedBoolean0 = 0;
        java.lang.Boolean cartComboItemDetailIsSelectedGet = null;
        boolean cartComboItemDetailIsSelectedBoolean = false;
        java.lang.Double cartComboItemDetailItemQty = null;

        if ((dirtyFlags & 0x19L) != 0) {


                // If only isSelected fired, the name and quantity are not reread and stay null.
                // The text views are skipped below for the same reason.
                if ((dirtyFlags & 0x18L) != 0) {

                        // Example: itemQty 2.75 becomes "2" and -1.5 becomes "-1", because
                        // intValue drops the fraction. A missing item or quantity becomes "0".
                        if (cartComboItemDetail != null) {
                            // read cartComboItemDetail.itemName
                            cartComboItemDetailItemName = cartComboItemDetail.getItemName();
                            // read cartComboItemDetail.itemQty
                            cartComboItemDetailItemQty = cartComboItemDetail.getItemQty();
                        }


                        // quantity shown as a whole number, 0 when missing
                        modifierQtyQtyCartComboItemDetailItemQty = java.lang.String.valueOf(cartComboItemDetailItemQty != null ? cartComboItemDetailItemQty.intValue() : 0);
                }

                if (cartComboItemDetail != null) {
                    // read cartComboItemDetail.isSelected
                    cartComboItemDetailIsSelected = cartComboItemDetail.isSelected;
                }
                // Shifts the listener to the current item's isSelected field. A null item or field
                // drops the previous listener, leaving nothing observed.
                updateRegistration(0, cartComboItemDetailIsSelected);


                if (cartComboItemDetailIsSelected != null) {
                    // read cartComboItemDetail.isSelected.get()
                    cartComboItemDetailIsSelectedGet = cartComboItemDetailIsSelected.get();
                }


                // read safeUnbox(cartComboItemDetail.isSelected.get())
                cartComboItemDetailIsSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(cartComboItemDetailIsSelectedGet);
            // Notes the chosen color branch in the local copy only: 0x40 when selected, 0x20 when
            // not.
            if((dirtyFlags & 0x19L) != 0) {
                if(cartComboItemDetailIsSelectedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(cartComboItemDetail.isSelected.get()) ? @color/cart_item_selection : @android:color/transparent
                cartComboItemDetailIsSelectedBoolean0 = ((cartComboItemDetailIsSelectedBoolean) ? (getColorFromResource(mboundView0, R.color.cart_item_selection)) : (getColorFromResource(mboundView0, android.R.color.transparent)));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: true in isSelected gives cart_item_selection. False, a null value or no
            // item at all unbox to false and give transparent.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(cartComboItemDetailIsSelectedBoolean0));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifierQty, modifierQtyQtyCartComboItemDetailItemQty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, cartComboItemDetailItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
