/*
 * Builds the payment detail binding from a 54-slot map: the root ConstraintLayout in slot 0 and 53
 * views found by id in slots 1 to 53. It binds no values; executeBindings only clears the dirty
 * flag, so this class writes nothing to these views. The slot numbers in sViewsWithIds and the
 * order of the arguments passed to the parent constructor must match one for one. Each argument is
 * read from its slot and cast to a fixed view type, so a shift in either list puts the wrong view
 * in a field or fails the cast.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.payment_detail. It binds no variables and only captures the
 * views that have ids.
 */
public class PaymentDetailBindingImpl extends PaymentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        // Each id gets a distinct slot from 1 to 53, and mapBindings places the view with that id
        // into that slot of the array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are cast to CardView in the constructor.
        sViewsWithIds.put(R.id.advance_amount_holder, 1);
        sViewsWithIds.put(R.id.balanceToPayHolder, 2);
        sViewsWithIds.put(R.id.balanceamountview_holder, 3);
        sViewsWithIds.put(R.id.discountview_holder, 4);
        sViewsWithIds.put(R.id.grossview_holder, 5);
        // Slots 6 to 9 are cast to Guideline.
        sViewsWithIds.put(R.id.guideline0, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        // Slots 10 to 33 are all cast to TextView.
        sViewsWithIds.put(R.id.lbl_adv_amount, 10);
        sViewsWithIds.put(R.id.lbl_adv_amountdivider, 11);
        sViewsWithIds.put(R.id.lbl_balance_to_pay, 12);
        sViewsWithIds.put(R.id.lbl_balance_to_paydivider, 13);
        sViewsWithIds.put(R.id.lbl_balanceamount, 14);
        sViewsWithIds.put(R.id.lbl_balanceamount_divider, 15);
        sViewsWithIds.put(R.id.lbl_discount, 16);
        sViewsWithIds.put(R.id.lbl_discount_divider, 17);
        sViewsWithIds.put(R.id.lbl_grossamt, 18);
        sViewsWithIds.put(R.id.lbl_grossamt_divider, 19);
        sViewsWithIds.put(R.id.lbl_netamount, 20);
        sViewsWithIds.put(R.id.lbl_netamount_divider, 21);
        sViewsWithIds.put(R.id.lblPaidAmt, 22);
        sViewsWithIds.put(R.id.lbl_paid_amt_divider, 23);
        sViewsWithIds.put(R.id.lbl_round_updivider, 24);
        sViewsWithIds.put(R.id.lbl_service_divider, 25);
        sViewsWithIds.put(R.id.lbl_servicecharge, 26);
        sViewsWithIds.put(R.id.lbl_tax, 27);
        sViewsWithIds.put(R.id.lbl_tax_divider, 28);
        sViewsWithIds.put(R.id.lbl_tendamountview, 29);
        sViewsWithIds.put(R.id.lbl_tendamountview_divider, 30);
        sViewsWithIds.put(R.id.lbl_tips, 31);
        sViewsWithIds.put(R.id.lbl_tips_divider, 32);
        sViewsWithIds.put(R.id.lblround_up, 33);
        // Slots 34 and 35 go back to CardView, so any reordering here must keep each slot's cast
        // in step.
        sViewsWithIds.put(R.id.netamountview_holder, 34);
        sViewsWithIds.put(R.id.paid_amt_holder, 35);
        // Slot 36 is the only RecyclerView, and the constructor casts it accordingly.
        sViewsWithIds.put(R.id.recycler_view_cashimages, 36);
        // Slots 37 to 41 are CardViews again.
        sViewsWithIds.put(R.id.round_upholder, 37);
        sViewsWithIds.put(R.id.servicechargeview_holder, 38);
        sViewsWithIds.put(R.id.taxview_holder, 39);
        sViewsWithIds.put(R.id.tendamountview_holder, 40);
        sViewsWithIds.put(R.id.tipsview_holder, 41);
        // Slots 42 to 53 are TextViews; 53 is the highest slot, which is why mapBindings is asked
        // for 54.
        sViewsWithIds.put(R.id.txt_adv_amount, 42);
        sViewsWithIds.put(R.id.txt_balance_to_pay, 43);
        sViewsWithIds.put(R.id.txt_balanceamount, 44);
        sViewsWithIds.put(R.id.txt_discount, 45);
        sViewsWithIds.put(R.id.txt_grossamount, 46);
        sViewsWithIds.put(R.id.txt_netamount, 47);
        sViewsWithIds.put(R.id.txtPaidAmt, 48);
        sViewsWithIds.put(R.id.txtRoundUp, 49);
        sViewsWithIds.put(R.id.txt_service, 50);
        sViewsWithIds.put(R.id.txt_tax, 51);
        sViewsWithIds.put(R.id.txt_tendamount, 52);
        // Adding an id means giving it slot 54, raising the count passed to mapBindings to 55, and
        // adding a matching argument at the end of the constructor call.
        sViewsWithIds.put(R.id.txt_tips, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PaymentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 slots: one for the root plus the 53 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private PaymentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read from slots 1 through 53 in order; a cast that does not match the
        // inflated view's class throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag marks the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules a pass; that pass changes nothing visible but
        // clears the bit, after which hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed (local field count 0), so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is read after the reset; clearing the flag is the pass's whole effect.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
