/*
 * Binds landscape_combo_item_activity, whose root holds six id views and two included layouts,
 * landscape_combodetail_layout and landscape_combo_items_layout. The include table places those
 * child bindings in slots 7 and 8 of a 9-slot array, and the constructor passes them to the
 * superclass together with the views. The binding has no variables of its own. It forwards
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings to both child bindings,
 * so the parent decides when the children rebind.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_combo_item_activity: captures the views with ids
 * and the bindings of the included landscape_combodetail_layout and landscape_combo_items_layout.
 */
public class LandscapeComboItemActivityBindingImpl extends LandscapeComboItemActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 9 slots: root at 0, id views at 1 to 6, and the two child bindings at 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"landscape_combodetail_layout", "landscape_combo_items_layout"},
            new int[] {7, 8},
            new int[] {R.layout.landscape_combodetail_layout, R.layout.landscape_combo_items_layout});
        // The id slots 1 to 6 must not overlap the include slots 7 and 8, or a view and a child
        // binding would compete for one slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guidelineh1, 4);
        sViewsWithIds.put(R.id.guidelineh2, 5);
        sViewsWithIds.put(R.id.itemname, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeComboItemActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This count must equal the size given to IncludedLayouts, so that slots 7 and 8 exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LandscapeComboItemActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] and bindings[8] hold binding objects, not views. They are cast to the two
        // child binding types and sit between the close button and the FrameLayout in the
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.telnoria.mpos.databinding.LandscapeCombodetailLayoutBinding) bindings[7]
            , (com.telnoria.mpos.databinding.LandscapeComboItemsLayoutBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A single invalidate on the parent also marks both children dirty, so the next pass
        // rebinds the included layouts too.
        comboDetailContainer.invalidateAll();
        comboItemsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work if either child has some, even when its own flags are
        // clear.
        if (comboDetailContainer.hasPendingBindings()) {
            return true;
        }
        if (comboItemsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as the parent, so their bindings follow the same
        // lifecycle.
        comboDetailContainer.setLifecycleOwner(lifecycleOwner);
        comboItemsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The parent's own flags are cleared, but no parent view is written.
            mDirtyFlags = 0;
        }

        // Each child's pending pass runs inside this one, the combo detail child first and then
        // the items child.
        executeBindingsOn(comboDetailContainer);
        executeBindingsOn(comboItemsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
