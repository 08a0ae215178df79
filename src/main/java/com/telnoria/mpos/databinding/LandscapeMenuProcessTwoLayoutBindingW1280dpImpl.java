/*
 * Binds a landscape menu layout for wide screens that declares no data variables. Twelve slots are
 * filled by mapBindings and passed in the parent's parameter order, and the single dirty bit tells
 * the framework a pass is pending. That pass clears the bit and changes no view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnoria.mpos.R;

public class LandscapeMenuProcessTwoLayoutBindingW1280dpImpl extends LandscapeMenuProcessTwoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views located by id; slot 0 is kept for the root, so these run from 1 to
     * 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.vertical_divider, 4);
        sViewsWithIds.put(R.id.lbl_orderlist_title, 5);
        sViewsWithIds.put(R.id.btn_menu_presets, 6);
        sViewsWithIds.put(R.id.search_holder, 7);
        sViewsWithIds.put(R.id.img_btn_search, 8);
        sViewsWithIds.put(R.id.textView_search, 9);
        sViewsWithIds.put(R.id.imgBtnFunctions, 10);
        sViewsWithIds.put(R.id.txtSearch, 11);
    }

    public LandscapeMenuProcessTwoLayoutBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 12 gives room for slot 0 plus slots 1 to 11; adding a view to the table means
        // raising this count past its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LandscapeMenuProcessTwoLayoutBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments is fixed by the parent constructor, so the slot indexes jump
        // around; the null fills a parameter for which no view is mapped.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (TextView) bindings[5]
                , null
                , (View) bindings[4]
                , (android.widget.EditText) bindings[9]
                , (TextView) bindings[11]
        );
        // Removes the mapping tag from this view, then setRootTag tags the root with this binding
        // so it can be found from the view.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one defined flag, 0x1, so hasPendingBindings turns true until the scheduled
            // pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending; with one flag this is true only between
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized (this) {
            // Taking and clearing the flags under the instance lock keeps a bit set by another
            // thread from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
