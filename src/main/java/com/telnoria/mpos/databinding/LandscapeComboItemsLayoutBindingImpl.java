/*
 * Implements the combo items binding by recording changes to total in a dirty-flag word and
 * writing total to txtTotal in executeBindings. The constructor maps the view tree into seven
 * slots and captures them through the superclass. It then calls invalidateAll, so the first pass
 * sets txtTotal even if total was never given. setTotal, setVariable and invalidateAll only mark
 * bits and request a rebind. executeBindings takes and clears those bits under this object's
 * monitor, which guards mDirtyFlags, and only then touches the view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_combo_items_layout: txtTotal are set from total in
 * executeBindings; the other views are only captured for callers.
 */
public class LandscapeComboItemsLayoutBindingImpl extends LandscapeComboItemsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slot 0 (the root) and slot 5 (txtTotal)
        // are not listed, because they are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnApply, 1);
        sViewsWithIds.put(R.id.btn_qty, 2);
        sViewsWithIds.put(R.id.etMisc, 3);
        sViewsWithIds.put(R.id.recycler_view_seleted_comobo_item, 4);
        sViewsWithIds.put(R.id.voidkey, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeComboItemsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of seven slots: 0 for the root ConstraintLayout and 1 to 6
        // for the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LandscapeComboItemsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        // Clears the lookup tag, so the view's tag is free for other uses once bound.
        this.txtTotal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind(root) returns this instance instead of
        // building a new one.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call replaces it with 0x2 and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the no-variable bit 0x2. Because executeBindings tests the mask 0x3,
                // this bit alone makes the next pass rewrite txtTotal.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work to do; the lock keeps this read
            // consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so callers learn this layout has no such variable.
        if (BR.total == variableId) {
            setTotal((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTotal(@Nullable java.lang.String Total) {
        this.mTotal = Total;
        synchronized(this) {
            // Bit 0x1 marks total and is ORed with bits already set. For example, 0x2 left from
            // construction becomes 0x3, so a single pass covers both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the view updates; the text itself changes in the
        // scheduled pass.
        notifyPropertyChanged(BR.total);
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
            // Copying and then zeroing under the lock means a setTotal call made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String total = mTotal;
        java.lang.String txtTotalValue0 = null;

        // Example: setTotal("12.50") sets bit 0x1, the mask test passes, and txtTotal shows 12.50.
        // setTotal(null) leaves txtTotalValue0 null, and that null is passed on to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (total != null) {
                // read total
                txtTotalValue0 = total;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotal, txtTotalValue0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): total
        flag 1 (0x2L): null
    flag mapping end*/
}
