/*
 * Builds the cancel/duplicate-bill binding by walking the inflated tree once and collecting 23
 * id'd views plus the root ConstraintLayout into a 24-slot array. sViewsWithIds assigns each id a
 * slot, and the private constructor casts the slots in base-constructor order. The dirty flag 0x1
 * set by invalidateAll is only cleared by executeBindings, and this class writes nothing on
 * screen.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.cancel_duplicate_bill_activity. It binds no variables and
 * only captures the views that have ids.
 */
public class CancelDuplicateBillActivityBindingImpl extends CancelDuplicateBillActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 23 follow the base constructor's parameter order, and slot 0 is the root.
        // Adding a view means a new entry here, a new cast in the private constructor and a larger
        // count for mapBindings.
        sViewsWithIds.put(R.id.btn_apply, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_recentbills, 3);
        sViewsWithIds.put(R.id.cancelreason_holder, 4);
        sViewsWithIds.put(R.id.etxt_billno, 5);
        sViewsWithIds.put(R.id.lbl_cancelreason, 6);
        sViewsWithIds.put(R.id.lbl_ordercanceledby, 7);
        sViewsWithIds.put(R.id.lbl_orderstatus, 8);
        sViewsWithIds.put(R.id.ordercanceledby_holder, 9);
        sViewsWithIds.put(R.id.orderstatus_holder, 10);
        sViewsWithIds.put(R.id.recyclerView_payments, 11);
        sViewsWithIds.put(R.id.recycleview_cartitems, 12);
        sViewsWithIds.put(R.id.txt_cancelreason, 13);
        sViewsWithIds.put(R.id.txt_discount, 14);
        sViewsWithIds.put(R.id.txt_grossamount, 15);
        sViewsWithIds.put(R.id.txt_header, 16);
        sViewsWithIds.put(R.id.txt_netamount, 17);
        sViewsWithIds.put(R.id.txt_ordercanceledby, 18);
        sViewsWithIds.put(R.id.txt_ordertype, 19);
        sViewsWithIds.put(R.id.txtRoundUpAmt, 20);
        sViewsWithIds.put(R.id.txt_sales_date, 21);
        sViewsWithIds.put(R.id.txt_tax, 22);
        sViewsWithIds.put(R.id.txt_tips, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CancelDuplicateBillActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the 23 id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CancelDuplicateBillActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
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
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Recording the binding on root means a later bind(root) returns this instance instead of
        // walking the tree again.
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 was passed as the field count), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is copied and zeroed under the lock shared with invalidateAll; nothing else
        // follows because no view takes a bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
