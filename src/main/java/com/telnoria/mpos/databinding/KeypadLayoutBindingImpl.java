/*
 * Builds the binding for keypad_layout by walking the inflated view tree once with mapBindings.
 * The walk fills a 64-slot array at the indexes registered in sViewsWithIds, and each slot is
 * handed to the superclass constructor as the matching typed field. Slot 0 is the root
 * ConstraintLayout, which is kept privately here. Pending work is tracked in mDirtyFlags, always
 * read or written while synchronized on this: invalidateAll sets a bit and requests a rebind,
 * hasPendingBindings checks for any bit, and executeBindings clears them. setVariable accepts only
 * variable id 26 and routes it to setQty.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.R;

public class KeypadLayoutBindingImpl extends KeypadLayoutBinding  {

    /**
     * Null because the layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array, and mapBindings places each view
     * it finds with that id into that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root. The highest slot is 63, so the size
        // of 64 passed to mapBindings covers slots 0 through 63.
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guidelinerow1, 3);
        sViewsWithIds.put(R.id.guidelinerow2, 4);
        sViewsWithIds.put(R.id.guidelinerow3, 5);
        sViewsWithIds.put(R.id.guidelinerow4, 6);
        sViewsWithIds.put(R.id.guidelinecol, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.guidelinecol1, 9);
        sViewsWithIds.put(R.id.guidelinecol2, 10);
        sViewsWithIds.put(R.id.footerline, 11);
        sViewsWithIds.put(R.id.guidelinecol3, 12);
        sViewsWithIds.put(R.id.ordertype_holder, 13);
        sViewsWithIds.put(R.id.lbl_ordertype, 14);
        sViewsWithIds.put(R.id.lbl_ordertype_divider, 15);
        // Some entries are keyed by literal ids instead of R.id constants, but they fill slots the
        // same way. The view carrying this id lands in slot 16, which the constructor passes in
        // the txtOrdertype position.
        sViewsWithIds.put(2131363684, 16);
        sViewsWithIds.put(R.id.grossview_holder, 17);
        sViewsWithIds.put(R.id.lbl_grossamt, 18);
        sViewsWithIds.put(R.id.lbl_grossamt_divider, 19);
        sViewsWithIds.put(2131363641, 20);
        sViewsWithIds.put(R.id.tipsview_holder, 21);
        sViewsWithIds.put(R.id.lbl_tips, 22);
        sViewsWithIds.put(R.id.lbl_tips_divider, 23);
        sViewsWithIds.put(2131363730, 24);
        sViewsWithIds.put(R.id.taxview_holder, 25);
        sViewsWithIds.put(R.id.lbl_tax, 26);
        sViewsWithIds.put(R.id.lbl_tax_divider, 27);
        sViewsWithIds.put(2131363724, 28);
        sViewsWithIds.put(R.id.discountview_holder, 29);
        sViewsWithIds.put(R.id.lbl_discount, 30);
        sViewsWithIds.put(R.id.lbl_discount_divider, 31);
        sViewsWithIds.put(2131363635, 32);
        sViewsWithIds.put(R.id.servicechargeview_holder, 33);
        sViewsWithIds.put(R.id.lbl_servicecharge, 34);
        sViewsWithIds.put(R.id.lbl_service_divider, 35);
        sViewsWithIds.put(2131363717, 36);
        sViewsWithIds.put(R.id.roundUpAmtHolder, 37);
        sViewsWithIds.put(R.id.lblRoundUp, 38);
        sViewsWithIds.put(R.id.lblRoundUpDivider, 39);
        sViewsWithIds.put(2131363530, 40);
        sViewsWithIds.put(R.id.netamountview_holder, 41);
        sViewsWithIds.put(R.id.lbl_netamount, 42);
        sViewsWithIds.put(R.id.lbl_netamount_divider, 43);
        sViewsWithIds.put(2131363676, 44);
        sViewsWithIds.put(2131362965, 45);
        sViewsWithIds.put(R.id.lblPaidAmt, 46);
        sViewsWithIds.put(R.id.paidDivider, 47);
        sViewsWithIds.put(2131363508, 48);
        sViewsWithIds.put(R.id.advOrderBalanceAmtHolder, 49);
        sViewsWithIds.put(R.id.lblAdvBalanceAmt, 50);
        sViewsWithIds.put(R.id.advOrderBalanceAmtDivider, 51);
        sViewsWithIds.put(R.id.txtAdvBalanceAmt, 52);
        sViewsWithIds.put(2131362067, 53);
        sViewsWithIds.put(2131362724, 54);
        sViewsWithIds.put(R.id.lbl_cancelreason_divider, 55);
        sViewsWithIds.put(2131363582, 56);
        sViewsWithIds.put(2131362947, 57);
        sViewsWithIds.put(2131362787, 58);
        sViewsWithIds.put(R.id.lbl_ordercanceledby_divider, 59);
        sViewsWithIds.put(2131363683, 60);
        sViewsWithIds.put(2131362949, 61);
        sViewsWithIds.put(2131362789, 62);
        sViewsWithIds.put(2131361947, 63);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings scans the root once and returns the array that the private constructor unpacks.
     * Passing a smaller count than 64 would leave no room for slots up to 63.
     */
    public KeypadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its parameter declares, so a layout edit that changes a view's
     * class fails here with a ClassCastException. The order follows the base constructor's
     * parameters, not slot numbers: the first view argument, advOrderBalanceAmtDivider, comes from
     * slot 51.
     */
    private KeypadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the local field count. No observable objects are tracked,
        // which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (android.widget.Button) bindings[63]
            , (androidx.cardview.widget.CardView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[61]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass once every view field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns a single bit instead of OR-ing it in, which replaces whatever was there.
                // hasPendingBindings then reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released, so the rebind request is made without holding the
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. Because of the all-ones starting value below, a
            // new instance reports pending work even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 is handled. Any other id returns false so the caller knows this binding did
        // not take the variable. The (int) cast unboxes an Integer: a null value throws
        // NullPointerException, and any other type throws ClassCastException.
        if (26 == variableId) {
            setQty((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQty(int Qty) {
        // Only stores the value. mDirtyFlags is left alone, so this call schedules no rebind.
        this.mQty = Qty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change notification falls through and returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears the flags under the same lock that invalidateAll uses. An
        // invalidate on another thread therefore lands either before the copy or after the reset,
        // never in between.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
