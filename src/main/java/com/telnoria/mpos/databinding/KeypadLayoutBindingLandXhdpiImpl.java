/*
 * Binds one variant of the keypad layout by mapping its views into the typed fields of
 * KeypadLayoutBinding. A static table gives each view id a slot, mapBindings fills a 64-slot array
 * from the inflated view tree, and the private constructor casts those slots into the superclass's
 * view fields. The only state is one dirty-flag word guarded by this object's lock: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it.
 * Variable id 26 is the only one accepted and goes to setQty; no observable fields are tracked, so
 * onFieldChange never asks for a rebind.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

public class KeypadLayoutBindingLandXhdpiImpl extends KeypadLayoutBinding
{
    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to the slot where mapBindings stores that view; slots run 1 to 63
     * and slot 0 holds the root view, which is why 64 slots are requested.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit set of pending changes, read and written only inside synchronized(this); zero means
     * nothing is waiting to be bound.
     */
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline1, 1);
        // Each slot given here must match the view type the constructor casts it to. Adding a view
        // to the layout needs a new slot here, a larger count in mapBindings and a new argument in
        // the super call.
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guideline2, 2);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinerow1, 3);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinerow2, 4);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinerow3, 5);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinerow4, 6);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinecol, 7);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guideline3, 8);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinecol1, 9);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinecol2, 10);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.footerline, 11);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.guidelinecol3, 12);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.ordertype_holder, 13);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordertype, 14);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordertype_divider, 15);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_gross, 16);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.grossview_holder, 17);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_grossamt, 18);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_grossamt_divider, 19);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_tips, 20);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.tipsview_holder, 21);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_tips, 22);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_tips_divider, 23);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_tax, 24);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.taxview_holder, 25);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_tax, 26);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_tax_divider, 27);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_discount, 28);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.discountview_holder, 29);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_discount, 30);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_discount_divider, 31);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_servicecharge, 32);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.servicechargeview_holder, 33);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_servicecharge, 34);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_service_divider, 35);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtRoundUpAmt, 36);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.roundUpAmtHolder, 37);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lblRoundUp, 38);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lblRoundUpDivider, 39);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.pay_netamount, 40);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.netamountview_holder, 41);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_netamount, 42);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_netamount_divider, 43);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtPaidAmt, 44);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.changeholder, 45);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lblPaidAmt, 46);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.paidDivider, 47);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtBalanceAmt, 48);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.advOrderBalanceAmtHolder, 49);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lblAdvBalanceAmt, 50);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.advOrderBalanceAmtDivider, 51);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtAdvBalanceAmt, 52);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.clearBtn, 53);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.hold, 54);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_cancelreason_divider, 55);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtordercancelreason, 56);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.order_qty, 57);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordercancelremarks, 58);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordercanceledby_divider, 59);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.txtOrderCanceledBy, 60);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordercanceledon, 61);
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.lbl_ordercanceledon_divider, 62);
        // calcholder takes the last slot, 63, which the constructor casts to Button; every slot
        // must stay below the 64 passed to mapBindings or the array is too short for it.
        KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds.put(R.id.calcholder, 63);
    }
    
    public KeypadLayoutBindingLandXhdpiImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root's view tree once and puts each view whose id is in
        // sViewsWithIds at its slot, with the root at slot 0; the filled array goes to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, KeypadLayoutBindingLandXhdpiImpl.sIncludes, KeypadLayoutBindingLandXhdpiImpl.sViewsWithIds));
    }
    
    private KeypadLayoutBindingLandXhdpiImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are passed in the order the KeypadLayoutBinding constructor declares its
        // parameters, not in slot order: slot 51 comes first as a TextView, then slot 49 as a
        // CardView, then slot 63 as a Button. A slot whose view has a different type throws
        // ClassCastException here. The 0 is the number of observed local fields, which matches
        // onFieldChange handling none.
        super(dataBindingComponent, view, 0, (TextView)array[51], (CardView)array[49], (Button)array[63], (CardView)array[53], (CardView)array[29], (Guideline)array[11], (CardView)array[17], (Guideline)array[1], (Guideline)array[2], (Guideline)array[8], (Guideline)array[7], (Guideline)array[9], (Guideline)array[10], (Guideline)array[12], (Guideline)array[3], (Guideline)array[4], (Guideline)array[5], (Guideline)array[6], (TextView)array[50], (TextView)array[54], (TextView)array[55], (TextView)array[30], (TextView)array[31], (TextView)array[18], (TextView)array[19], (TextView)array[42], (TextView)array[43], (TextView)array[58], (TextView)array[59], (TextView)array[62], (TextView)array[14], (TextView)array[15], (TextView)array[46], (TextView)array[38], (TextView)array[39], (TextView)array[35], (TextView)array[34], (TextView)array[26], (TextView)array[27], (TextView)array[22], (TextView)array[23], (CardView)array[41], (CardView)array[57], (CardView)array[61], (CardView)array[13], (CardView)array[45], (TextView)array[47], (CardView)array[37], (CardView)array[33], (CardView)array[25], (CardView)array[21], (TextView)array[52], (TextView)array[56], (TextView)array[32], (TextView)array[20], (TextView)array[44], (TextView)array[60], (TextView)array[16], (TextView)array[48], (TextView)array[40], (TextView)array[36], (TextView)array[28], (TextView)array[24]);
        // Starts with every bit set; the invalidateAll call below replaces this with its own
        // value.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view; done
        // after all fields are assigned.
        this.setRootTag(view);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings is true
        // straight after construction.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true; the lock keeps this write
            // from interleaving with executeBindings resetting the flags.
            this.mDirtyFlags = 2L;
        }
        // Called outside the lock; requestRebind schedules a later executePendingBindings instead
        // of binding at once.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean variable = true;
        // Variable id 26 is routed to setQty; any other id returns false so the caller knows this
        // binding has no such variable. The (Integer) cast is unboxed, so a null value for id 26
        // throws NullPointerException and a non-Integer value throws ClassCastException.
        if (26 == n) {
            this.setQty((Integer)o);
        }
        else {
            variable = false;
        }
        return variable;
    }
    
    @Override
    public void setQty(final int mQty) {
        // Only stores the value in the inherited mQty field; it sets no dirty bit and requests no
        // rebind, so no view changes as a result of this call.
        this.mQty = mQty;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered (the constructor passed 0), so no change here ever
        // needs a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the same lock invalidateAll uses, which ends the
            // pending state; nothing in this layout is bound from them, so no view is updated
            // afterwards.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
