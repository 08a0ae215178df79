/*
 * Binds landscape_menu_fragment_layout by finding all its views in one walk of the tree and
 * keeping the included landscape_menu_process_two_layout binding in step with itself. Static
 * tables fix a slot in a 23-entry array for each id-bearing view and for the include; the public
 * constructor fills the array with mapBindings, and the private one casts each slot into the base
 * class. A dirty-flag word controls rebinding: invalidateAll and child notifications set bits,
 * hasPendingBindings checks them, and executeBindings clears them before rebinding the child. No
 * view property is set here, so every pass only cascades to the child.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

public class LandscapeMenuFragmentLayoutBindingW1280dpImpl extends LandscapeMenuFragmentLayoutBinding {

    /**
     * frameLayout2, in slot 1, contains the include, and the resulting binding is stored in slot
     * 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the number of slots and must equal the count that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"landscape_menu_process_two_layout"},
            new int[] {2},
            new int[] {R.layout.landscape_menu_process_two_layout});
        // Gives resource ids slots 3 through 22. Slots 0 to 2 belong to the root, the include
        // holder and the included binding, which are located through layout tags or the include
        // table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontalguidelinev0, 3);
        sViewsWithIds.put(R.id.main_layout, 4);
        sViewsWithIds.put(R.id.sub_group_group_layout, 5);
        sViewsWithIds.put(R.id.verticalguideline3, 6);
        sViewsWithIds.put(R.id.horizontalguidelinev1, 7);
        sViewsWithIds.put(R.id.group_holder, 8);
        sViewsWithIds.put(R.id.txtGroup, 9);
        sViewsWithIds.put(R.id.group_list, 10);
        sViewsWithIds.put(R.id.subgroup_holder, 11);
        sViewsWithIds.put(R.id.txt_subgroup, 12);
        sViewsWithIds.put(R.id.groupdivider, 13);
        sViewsWithIds.put(R.id.subgroup_list, 14);
        sViewsWithIds.put(R.id.constraintLayout7, 15);
        sViewsWithIds.put(R.id.group_subgroup_header, 16);
        sViewsWithIds.put(R.id.sub_groupdivider, 17);
        sViewsWithIds.put(R.id.horizontalguidelinev3, 18);
        sViewsWithIds.put(R.id.verticalguideline, 19);
        sViewsWithIds.put(R.id.item_holder, 20);
        sViewsWithIds.put(R.id.txt_items, 21);
        sViewsWithIds.put(R.id.item_list, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings visits root once and yields one entry per slot; for example, R.id.subgroup_list
     * maps to slot 14, which becomes subgroupList.
     */
    public LandscapeMenuFragmentLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The cast indices must line up with the static tables; otherwise a ClassCastException occurs
     * or a field refers to the wrong view. The 1 reserves one observable local field, index 0, for
     * the included binding.
     */
    private LandscapeMenuFragmentLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.telnoria.mpos.misc.VerticalTextView) bindings[9]
            , (com.telnoria.mpos.misc.VerticalTextView) bindings[21]
            , (com.telnoria.mpos.misc.VerticalTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        // Drops the layout tags that located the two views found without an id, slot 1 and slot 0,
        // once both are held in fields.
        this.frameLayout2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Saves this binding on the root view so DataBindingUtil.getBinding can retrieve it from
        // that view.
        setRootTag(root);
        // Sets every flag dirty and schedules the first pass, so the child gets bound with no
        // explicit call from the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        menuProcessTwoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuProcessTwoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuProcessTwoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuProcessTwoLayout((com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuProcessTwoLayout(com.telnoria.mpos.databinding.LandscapeMenuProcessTwoLayoutBinding MenuProcessTwoLayout, int fieldId) {
        // Only BR._all, meaning every property of the child changed, sets bit 0x1 and asks for a
        // rebind; a change to one property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags inside one lock, so changes arriving during the pass set
        // fresh bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Performs the child's pending bindings right away within this pass, rather than leaving
        // them to a separate rebind.
        executeBindingsOn(menuProcessTwoLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MenuProcessTwoLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
