/*
 * Binds landscape_menu_fragment_layout by locating its views in a single tree walk and keeping the
 * included landscape_menu_process_two_layout binding synchronized. Two static tables assign each
 * id-bearing view and the include a fixed slot in a 23-entry array; the public constructor fills
 * the array through mapBindings, and the private constructor casts the slots into the base class.
 * A dirty-flag word drives rebinding: invalidateAll and child notifications set bits,
 * hasPendingBindings reads them, and executeBindings clears them and rebinds the child. This class
 * writes no view properties, so each pass only reaches the child.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

public class LandscapeMenuFragmentLayoutBindingLandXhdpiImpl extends LandscapeMenuFragmentLayoutBinding {

    /**
     * The include sits inside the view in slot 1, frameLayout2, and its binding occupies slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 is the size of the slot array and has to equal the count given to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"landscape_menu_process_two_layout"},
            new int[] {2},
            new int[] {R.layout.landscape_menu_process_two_layout});
        // Assigns slots 3 through 22 by resource id. The root, the include holder and the included
        // binding take slots 0 to 2 through layout tags or the include table instead.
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
     * mapBindings traverses root once and returns one entry per slot; for example, R.id.item_list
     * maps to slot 22, which becomes itemList.
     */
    public LandscapeMenuFragmentLayoutBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast index must match the static tables, or the result is a ClassCastException or a
     * field pointing at the wrong view. The 1 reserves a single observable local field, index 0,
     * for the included binding.
     */
    private LandscapeMenuFragmentLayoutBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the layout tags that located the two views without an id, slot 1 and slot 0, now
        // that both views are held in fields.
        this.frameLayout2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Flags everything dirty and schedules the first pass, so the child is bound without an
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
        // Only BR._all, meaning every property of the child changed, sets bit 0x1 and requests a
        // rebind; notifications about a single property return false.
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
        // Copies and zeroes the flags in one locked step, so changes that arrive mid-pass set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the child's pending bindings immediately, as part of this pass, instead of
        // leaving them to a separate rebind.
        executeBindingsOn(menuProcessTwoLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MenuProcessTwoLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
