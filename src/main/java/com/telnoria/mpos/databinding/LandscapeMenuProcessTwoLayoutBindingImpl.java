/*
 * Creates the concrete binding for landscape_menu_process_two_layout. One mapBindings walk fills
 * thirteen slots: the root and twelve views found by id. The constructor casts each slot to its
 * widget type and passes it to the parent, with the root becoming mainView. There are no
 * variables, so the single dirty bit only marks that a pass is pending. executeBindings clears it
 * without changing any view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_menu_process_two_layout. It binds no variables and
 * only captures the views that have ids.
 */
public class LandscapeMenuProcessTwoLayoutBindingImpl extends LandscapeMenuProcessTwoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids map to slots 1 to 12. Slot 0 is always the root, so it needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.imgSearch, 4);
        sViewsWithIds.put(R.id.imgSearchClose, 5);
        sViewsWithIds.put(R.id.item_searchep, 6);
        sViewsWithIds.put(R.id.search_holder, 7);
        sViewsWithIds.put(R.id.spinnerConceptSelector, 8);
        // The id lbl_orderlist_title fills slot 9, which the constructor passes as
        // txtOrderlistTitle.
        sViewsWithIds.put(R.id.lbl_orderlist_title, 9);
        sViewsWithIds.put(R.id.vertical_divider, 10);
        sViewsWithIds.put(R.id.txtSearchview, 11);
        sViewsWithIds.put(R.id.txtSearch, 12);
    }

    public LandscapeMenuProcessTwoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LandscapeMenuProcessTwoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, is passed as mainView, so no separate
        // mboundView0 field is kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // mainView is the root, so this clears the root's layout tag. setRootTag then tags it with
        // this binding.
        this.mainView.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer becomes 0x1, and the first pass is
        // scheduled.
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
            // This is true only between an invalidateAll and the next executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bit is all a pass does. hasPendingBindings then returns false.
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
