/*
 * Drives the payment-detail card's background color from the bound SalesMaster's isSelected field
 * and leaves the ten TextViews to callers. Three dirty bits meet in mDirtyFlags: setSalesMaster
 * sets 0x2, a change to the observed isSelected field sets 0x1 through onFieldChange, and
 * invalidateAll resets the flags to 0x4. Any of them schedules executeBindings, which takes and
 * clears the bits, re-registers the listener on the current isSelected field and repaints the
 * card.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.salespaymentdetail_layout: the root are set from salesMaster
 * in executeBindings; the other views are only captured for callers.
 */
public class SalespaymentdetailLayoutBindingImpl extends SalespaymentdetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten ids fill indexes 1 to 10 and the root card takes index 0, hence the array length 11.
        sViewsWithIds.put(R.id.bill_amt, 1);
        sViewsWithIds.put(R.id.billno, 2);
        sViewsWithIds.put(R.id.discamt, 3);
        sViewsWithIds.put(R.id.netamt, 4);
        sViewsWithIds.put(R.id.orderstatus, 5);
        sViewsWithIds.put(R.id.salesdatetime, 6);
        sViewsWithIds.put(R.id.servicecharge, 7);
        sViewsWithIds.put(R.id.tax, 8);
        sViewsWithIds.put(R.id.tentamt, 9);
        sViewsWithIds.put(R.id.transtype, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SalespaymentdetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SalespaymentdetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot, index 0, is the one that updateRegistration later ties to
        // salesMaster.isSelected.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops the other two bits. Even so, 0x4 alone passes
                // the 0x7 test in executeBindings, so everything is redrawn.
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
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (BR.salesMaster == variableId) {
            setSalesMaster((com.telnoria.mpos.dao.SalesMaster) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSalesMaster(@Nullable com.telnoria.mpos.dao.SalesMaster SalesMaster) {
        // The field is set before the dirty bit, so the rebind that follows reads the new object.
        this.mSalesMaster = SalesMaster;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.salesMaster);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSalesMasterIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSalesMasterIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> SalesMasterIsSelected, int fieldId) {
        // Only a whole-field notice, which ObservableField sends on set, marks the card dirty.
        // Returning true lets the superclass request the rebind.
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
        com.telnoria.mpos.dao.SalesMaster salesMaster = mSalesMaster;
        boolean rootValue0 = false;

        // Example: a new salesMaster gives flags 0x2, and 0x2 & 0x7 is nonzero, so the color is
        // recomputed. With nothing dirty, both blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> salesMasterIsSelected = null;
            if (salesMaster != null) {
                // read salesMaster.isSelected
                salesMasterIsSelected = salesMaster.isSelected;
            }
            // Called even when salesMasterIsSelected is null. That drops the listener left on a
            // previous object's field, so an old row's selection no longer repaints this card.
            updateRegistration(0, salesMasterIsSelected);
            if (salesMasterIsSelected != null) {
                // safeUnbox maps a null Boolean to false, so an unset selection counts as
                // unselected.
                rootValue0 = androidx.databinding.ViewDataBinding.safeUnbox(salesMasterIsSelected.get());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Selected gives cart_item_selection. Anything else (a null salesMaster, a null field,
            // or false) gives card_white.
            this.mboundView0.setCardBackgroundColor(rootValue0 ? getColorFromResource(this.mboundView0, R.color.cart_item_selection) : getColorFromResource(this.mboundView0, R.color.card_white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salesMaster.isSelected
        flag 1 (0x2L): salesMaster
        flag 2 (0x4L): null
    flag mapping end*/
}
