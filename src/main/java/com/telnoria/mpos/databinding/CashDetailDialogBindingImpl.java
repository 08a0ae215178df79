/*
 * Builds the binding for a cash detail dialog layout that declares no variables and no observable
 * fields. The static id map gives each of 37 id-bearing views a slot from 1 to 37, mapBindings
 * fills a 38-slot array whose slot 0 is the root ConstraintLayout, and the private constructor
 * hands those views to CashDetailDialogBinding, passing null for views this layout does not
 * contain. The dirty-flag methods follow the usual ViewDataBinding cycle, but executeBindings only
 * clears the flags because no view value is set by an expression, so every view shows what the
 * layout gives it.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Beyond the base class's view fields, the only view this class keeps is the root layout.
 */
public class CashDetailDialogBindingImpl extends CashDetailDialogBinding {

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
    private final ConstraintLayout mboundView0;

    static {
        // No included sub-layouts, so no include slots are reserved.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads each view back by the slot number given here; for example
        // guidelineh2 is slot 2 and guidelineh1 slot 3.
        sViewsWithIds.put(R.id.guideline0, 1);
        sViewsWithIds.put(R.id.guidelineh2, 2);
        sViewsWithIds.put(R.id.guidelineh1, 3);
        sViewsWithIds.put(R.id.panel_txt, 4);
        sViewsWithIds.put(R.id.grossview_holder, 5);
        sViewsWithIds.put(R.id.lbl_grossamt, 6);
        sViewsWithIds.put(R.id.lbl_grossamt_divider, 7);
        sViewsWithIds.put(R.id.txt_grossamt, 8);
        sViewsWithIds.put(R.id.tipsview_holder, 9);
        sViewsWithIds.put(R.id.lbl_tips, 10);
        sViewsWithIds.put(R.id.lbl_tips_divider, 11);
        sViewsWithIds.put(R.id.txt_tips, 12);
        sViewsWithIds.put(R.id.taxview_holder, 13);
        sViewsWithIds.put(R.id.lbl_tax, 14);
        sViewsWithIds.put(R.id.lbl_tax_divider, 15);
        sViewsWithIds.put(R.id.txt_tax, 16);
        sViewsWithIds.put(R.id.discountview_holder, 17);
        sViewsWithIds.put(R.id.lbl_discount, 18);
        sViewsWithIds.put(R.id.lbl_discount_divider, 19);
        sViewsWithIds.put(R.id.txt_discount, 20);
        sViewsWithIds.put(R.id.servicechargeview_holder, 21);
        sViewsWithIds.put(R.id.lbl_servicecharge, 22);
        sViewsWithIds.put(R.id.lbl_service_divider, 23);
        sViewsWithIds.put(R.id.txt_service, 24);
        sViewsWithIds.put(R.id.netamountview_holder, 25);
        sViewsWithIds.put(R.id.lbl_netamount, 26);
        sViewsWithIds.put(R.id.lbl_netamount_divider, 27);
        sViewsWithIds.put(R.id.txt_netamount, 28);
        sViewsWithIds.put(R.id.tendamountview_holder, 29);
        sViewsWithIds.put(R.id.lbl_tendamountview, 30);
        sViewsWithIds.put(R.id.lbl_tendamountview_divider, 31);
        sViewsWithIds.put(R.id.txt_tendamountview, 32);
        sViewsWithIds.put(R.id.balanceamountview_holder, 33);
        sViewsWithIds.put(R.id.lbl_balanceamount, 34);
        sViewsWithIds.put(R.id.lbl_balanceamount_divider, 35);
        sViewsWithIds.put(R.id.txt_balanceamount, 36);
        // btn_exit takes slot 37, the highest, which is why the array below has 38 entries.
        sViewsWithIds.put(R.id.btn_exit, 37);
    }

    public CashDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is slot 0 for the root plus the 37 id-mapped slots; an id mapped above 37 would need
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private CashDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked. Arguments follow
        // CashDetailDialogBinding's parameter order, so slots are read out of sequence:
        // bindings[33] comes second, and bindings[3] is passed before bindings[2]. Each null fills
        // a @Nullable view this layout lacks.
        super(bindingComponent, root, 0
                , null
                , (androidx.cardview.widget.CardView) bindings[33]
                , (android.widget.Button) bindings[37]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , null
                , null
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , null
                , null
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , null
                , null
                , (androidx.cardview.widget.CardView) bindings[25]
                , (android.widget.TextView) bindings[4]
                , null
                , null
                , null
                , (androidx.cardview.widget.CardView) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[9]
                , null
                , null
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[20]
                , null
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[28]
                , null
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[12]
                , null
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has captured it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which has no view values to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings is the only place the flags return to
            // 0.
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
        // No observable fields are registered, so the switch has no cases and every change reports
        // false, requesting no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is the entire pass; with no expressions,
        // no view is written here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
