/*
 * Connects the landscape modifier-item detail layout to its bound values. Views are mapped into a
 * 42-slot array and passed to the parent constructor, and two text views, etMisc and tvTotal, are
 * then refreshed from the quantity text and the total. Setters record which value changed as a bit
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * instance lock and rewrites only the views whose masks match. setVariable routes values by
 * numeric id to the same setters.
 */
package com.telnoria.mpos.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.telnoria.mpos.R;

public class LandscapeModifieritemdetailLayoutBindingImpl extends LandscapeModifieritemdetailLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are not in this table; mapBindings fills them for etMisc and tvTotal from the
     * views' binding tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.lbl_modifier_item, 4);
        sViewsWithIds.put(R.id.lbl_modifier_item_qty, 5);
        sViewsWithIds.put(R.id.lbl_modifier_total, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.guidelinerow1, 8);
        sViewsWithIds.put(R.id.guidelinerow2, 9);
        sViewsWithIds.put(R.id.guidelinerow3, 10);
        sViewsWithIds.put(R.id.guidelinerow4, 11);
        sViewsWithIds.put(R.id.guidelinecol, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.guidelinecol1, 14);
        sViewsWithIds.put(R.id.guidelinecol2, 15);
        sViewsWithIds.put(R.id.guidelinecol3, 16);
        sViewsWithIds.put(R.id.recyclerView_seletedmodifierItem, 17);
        sViewsWithIds.put(R.id.btn_backspace, 18);
        sViewsWithIds.put(R.id.lbl_total, 19);
        sViewsWithIds.put(R.id.btn_guest, 20);
        sViewsWithIds.put(R.id.btn_waiter, 21);
        sViewsWithIds.put(R.id.btn_kitchen, 22);
        sViewsWithIds.put(R.id.btn_functions, 23);
        sViewsWithIds.put(R.id.keyone, 24);
        sViewsWithIds.put(R.id.keyfour, 25);
        sViewsWithIds.put(R.id.key_seven, 26);
        sViewsWithIds.put(R.id.keyPeriodSymbol, 27);
        sViewsWithIds.put(R.id.keytwo, 28);
        sViewsWithIds.put(R.id.keyfive, 29);
        sViewsWithIds.put(R.id.key_eight, 30);
        sViewsWithIds.put(R.id.keyzero, 31);
        sViewsWithIds.put(R.id.keythree, 32);
        sViewsWithIds.put(R.id.keysix, 33);
        sViewsWithIds.put(R.id.key_nine, 34);
        sViewsWithIds.put(R.id.keyclear, 35);
        sViewsWithIds.put(R.id.voidkey, 36);
        sViewsWithIds.put(R.id.btn_qty, 37);
        sViewsWithIds.put(R.id.btn_pay, 38);
        sViewsWithIds.put(R.id.btn_apply, 39);
        sViewsWithIds.put(R.id.remark_holder, 40);
        sViewsWithIds.put(R.id.txtRemark, 41);
    }

    /**
     * The root view from slot 0, kept so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeModifieritemdetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots, 0 through 41; the count must stay above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private LandscapeModifieritemdetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each null is a view this layout lacks: btnRemark, guidelineremark and imgBtnBackspace, in
        // that order.
        super(bindingComponent, root, 0
                , (Button) bindings[39]
                , (View) bindings[18]
                , (Button) bindings[23]
                , (Button) bindings[20]
                , (Button) bindings[22]
                , (Button) bindings[38]
                , (Button) bindings[37]
                , null
                , (Button) bindings[21]
                , (android.widget.EditText) bindings[1]
                , (Guideline) bindings[3]
                , (Guideline) bindings[7]
                , (Guideline) bindings[13]
                , (Guideline) bindings[12]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]
                , null
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , null
                , (Button) bindings[30]
                , (Button) bindings[34]
                , (Button) bindings[27]
                , (Button) bindings[26]
                , (Button) bindings[35]
                , (Button) bindings[29]
                , (Button) bindings[25]
                , (Button) bindings[24]
                , (Button) bindings[33]
                , (Button) bindings[32]
                , (Button) bindings[28]
                , (Button) bindings[31]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (TextView) bindings[2]
                , (TextView) bindings[41]
                , (Button) bindings[36]
        );
        // Clears the tags mapBindings used on the bound views (etMisc, the root and tvTotal)
        // before setRootTag tags the root with this binding.
        this.etMisc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is one bit above the three variable flags and falls in both masks that
            // executeBindings checks, so the first pass writes both etMisc and tvTotal.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including bits that setters add after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 11 and 16 match those passed to notifyPropertyChanged for total and quantity text.
        // An unlisted id stores nothing and returns false. For id 26 the Integer cast is unboxed,
        // so a null value throws NullPointerException, and a wrong type throws ClassCastException.
        if (11 == variableId) {
            setTotal((String) variable);
        } else if (26 == variableId) {
            setQty((Integer) variable);
        } else if (16 == variableId) {
            setQtyText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTotal(@Nullable String Total) {
        // The field is written before the dirty bit, so the pass this schedules reads the new
        // value.
        this.mTotal = Total;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 11, then schedules the pass that copies total into
        // tvTotal.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQty(int Qty) {
        this.mQty = Qty;
    }

    @Override
    public void setQtyText(@Nullable String QtyText) {
        this.mQtyText = QtyText;
        synchronized (this) {
            // 0x4 lies inside mask 0xc but not 0x9, so only etMisc is rewritten for this change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setter running during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Values are read after the lock is released; if a setter changes one meanwhile, its new
        // bit forces a later pass.
        java.lang.String qtyText = mQtyText;
        java.lang.String total = mTotal;
        java.lang.String stringValueEtMisc = null;
        java.lang.String stringValueTvTotal = null;

        // Example: after setTotal alone, dirtyFlags is 0x1; 0x1 & 0x9 is nonzero and 0x1 & 0xc is
        // zero, so tvTotal is rebuilt and etMisc is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            // Puts the string resource named space in front of total; by Java string concatenation
            // a null total adds the text null.
            stringValueTvTotal = tvTotal.getResources().getString(R.string.space) + total;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            stringValueEtMisc = etMisc.getResources().getString(R.string.space) + qtyText;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMisc, stringValueEtMisc);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, stringValueTvTotal);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): total
        flag 1 (0x2L): qty
        flag 2 (0x4L): qty_text
    flag mapping end*/
}
