/*
 * Builds the concrete binding for landscape_itemdetail_activity. The public constructor walks the
 * view tree once with mapBindings, filling a five-slot array: the root, the two TextViews with
 * ids, and the two included bindings. It then hands them to the abstract parent. The class has no
 * variables of its own, so its dirty state is a single bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on both included bindings, so parent and
 * children refresh, report and observe together.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_itemdetail_activity: captures the views with ids
 * and the bindings of the included landscape_itemdetail_layout and
 * landscape_modifieritemdetail_layout.
 */
public class LandscapeItemdetailActivityBindingImpl extends LandscapeItemdetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of five must match the count given to mapBindings. Slots 3 and 4 receive
        // the included bindings in the order of the names and layouts listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"landscape_itemdetail_layout", "landscape_modifieritemdetail_layout"},
            new int[] {3, 4},
            new int[] {R.layout.landscape_itemdetail_layout, R.layout.landscape_modifieritemdetail_layout});
        // Ids map to slots 1 and 2, which the private constructor casts to btnClose and itemname.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.itemname, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LandscapeItemdetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by slot. For example, bindings[3] is the binding
        // created for the included landscape_itemdetail_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LandscapeItemdetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.telnoria.mpos.databinding.LandscapeItemdetailLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.telnoria.mpos.databinding.LandscapeModifieritemdetailLayoutBinding) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done. setRootTag then tags the root
        // with this binding, so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is set, because it touches both included bindings. It
        // replaces the all-ones value from the field initializer with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included bindings are invalidated as well, so a full refresh of this binding also
        // redraws their contents.
        itemDetailContainer.invalidateAll();
        modifierDetailContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since their bindings run
        // from this binding's executeBindings.
        if (itemDetailContainer.hasPendingBindings()) {
            return true;
        }
        if (modifierDetailContainer.hasPendingBindings()) {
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
        // The owner is passed on, so observers in the included layouts follow the same lifecycle
        // as this binding.
        itemDetailContainer.setLifecycleOwner(lifecycleOwner);
        modifierDetailContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock. A flag set by another thread during the
        // rebind is then kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The included bindings' pending work runs here, item detail first. One rebind of this
        // binding therefore also refreshes both.
        executeBindingsOn(itemDetailContainer);
        executeBindingsOn(modifierDetailContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
