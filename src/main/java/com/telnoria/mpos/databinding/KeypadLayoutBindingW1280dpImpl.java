/*
 * Binds another variant of the keypad layout to KeypadLayoutBinding, with the same view slots and
 * casts as the other keypad implementation. A static id-to-slot table drives mapBindings, which
 * collects 64 views (root plus 63 identified ones) into an array the private constructor unpacks
 * into typed superclass fields. One lock-guarded dirty-flag word is shared by invalidateAll (sets
 * it and schedules a rebind), hasPendingBindings (reads it) and executeBindings (clears it). Only
 * variable id 26 is accepted, routed to setQty, and no observable fields exist, so onFieldChange
 * always returns false.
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

public class KeypadLayoutBindingW1280dpImpl extends KeypadLayoutBinding
{
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot table used by mapBindings; slot 0 is reserved for the root, so the
     * identified views occupy 1 to 63.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout, read from slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending-change bits; every access is inside synchronized(this), and 0 means the binding is
     * up to date.
     */
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline1, 1);
        // Slot numbers here and the indices cast in the constructor must agree in both position
        // and view type; a new view needs an entry here, a bigger array size and a new constructor
        // argument.
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guideline2, 2);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinerow1, 3);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinerow2, 4);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinerow3, 5);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinerow4, 6);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinecol, 7);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guideline3, 8);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinecol1, 9);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinecol2, 10);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.footerline, 11);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.guidelinecol3, 12);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.ordertype_holder, 13);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordertype, 14);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordertype_divider, 15);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_gross, 16);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.grossview_holder, 17);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_grossamt, 18);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_grossamt_divider, 19);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_tips, 20);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.tipsview_holder, 21);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_tips, 22);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_tips_divider, 23);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_tax, 24);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.taxview_holder, 25);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_tax, 26);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_tax_divider, 27);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_discount, 28);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.discountview_holder, 29);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_discount, 30);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_discount_divider, 31);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_servicecharge, 32);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.servicechargeview_holder, 33);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_servicecharge, 34);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_service_divider, 35);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtRoundUpAmt, 36);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.roundUpAmtHolder, 37);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lblRoundUp, 38);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lblRoundUpDivider, 39);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.pay_netamount, 40);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.netamountview_holder, 41);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_netamount, 42);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_netamount_divider, 43);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtPaidAmt, 44);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.changeholder, 45);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lblPaidAmt, 46);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.paidDivider, 47);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtBalanceAmt, 48);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.advOrderBalanceAmtHolder, 49);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lblAdvBalanceAmt, 50);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.advOrderBalanceAmtDivider, 51);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtAdvBalanceAmt, 52);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.clearBtn, 53);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.hold, 54);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_cancelreason_divider, 55);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtordercancelreason, 56);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.order_qty, 57);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordercancelremarks, 58);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordercanceledby_divider, 59);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.txtOrderCanceledBy, 60);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordercanceledon, 61);
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.lbl_ordercanceledon_divider, 62);
        // Highest slot, 63, cast to Button in the constructor; it has to stay below the 64 passed
        // to mapBindings.
        KeypadLayoutBindingW1280dpImpl.sViewsWithIds.put(R.id.calcholder, 63);
    }
    
    public KeypadLayoutBindingW1280dpImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Builds the slot array in one pass over the root's view tree, using sViewsWithIds to
        // place views, and forwards it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, KeypadLayoutBindingW1280dpImpl.sIncludes, KeypadLayoutBindingW1280dpImpl.sViewsWithIds));
    }
    
    private KeypadLayoutBindingW1280dpImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments follow the KeypadLayoutBinding constructor's parameter order rather than slot
        // order, for example slot 51 as TextView first and slot 49 as CardView second. A slot
        // whose view type differs from its cast fails with ClassCastException during construction.
        // The 0 says no local fields are observed, which is why onFieldChange handles none.
        super(dataBindingComponent, view, 0, (TextView)array[51], (CardView)array[49], (Button)array[63], (CardView)array[53], (CardView)array[29], (Guideline)array[11], (CardView)array[17], (Guideline)array[1], (Guideline)array[2], (Guideline)array[8], (Guideline)array[7], (Guideline)array[9], (Guideline)array[10], (Guideline)array[12], (Guideline)array[3], (Guideline)array[4], (Guideline)array[5], (Guideline)array[6], (TextView)array[50], (TextView)array[54], (TextView)array[55], (TextView)array[30], (TextView)array[31], (TextView)array[18], (TextView)array[19], (TextView)array[42], (TextView)array[43], (TextView)array[58], (TextView)array[59], (TextView)array[62], (TextView)array[14], (TextView)array[15], (TextView)array[46], (TextView)array[38], (TextView)array[39], (TextView)array[35], (TextView)array[34], (TextView)array[26], (TextView)array[27], (TextView)array[22], (TextView)array[23], (CardView)array[41], (CardView)array[57], (CardView)array[61], (CardView)array[13], (CardView)array[45], (TextView)array[47], (CardView)array[37], (CardView)array[33], (CardView)array[25], (CardView)array[21], (TextView)array[52], (TextView)array[56], (TextView)array[32], (TextView)array[20], (TextView)array[44], (TextView)array[60], (TextView)array[16], (TextView)array[48], (TextView)array[40], (TextView)array[36], (TextView)array[28], (TextView)array[24]);
        // All bits set at first; invalidateAll below overwrites this.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag(null);
        // Ties this binding to the root view after the fields are set, so it can be found from
        // that view.
        this.setRootTag(view);
        // Leaves the binding marked dirty with a rebind scheduled, so hasPendingBindings is true
        // as soon as construction ends.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero so hasPendingBindings reports pending work; written under the lock that
            // executeBindings also takes.
            this.mDirtyFlags = 2L;
        }
        // Outside the lock; the rebind is scheduled to run later, not performed here.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings sets the flags
            // back to 0.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean variable = true;
        // Only id 26 is handled, by passing it to setQty; other ids return false. Because the cast
        // unboxes, a null value for id 26 throws NullPointerException, and a value that is not an
        // Integer throws ClassCastException.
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
        // Stores the value in the inherited mQty field and nothing more: no dirty bit, no rebind
        // request.
        this.mQty = mQty;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false because the binding observes no fields.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state seen by hasPendingBindings; no view
            // is written from the flags in this layout.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
