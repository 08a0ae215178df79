/*
 * Binds a landscape menu layout that has no data variables. The constructor maps eleven views
 * found by id, plus the root, into a twelve-slot array and hands them to the parent constructor.
 * It then leaves one dirty bit set. Since no value is bound, executeBindings only takes and clears
 * that bit, and hasPendingBindings reports whether a pass is still due.
 */
package com.telnoria.mpos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnoria.mpos.R;

public class LandscapeMenuProcessTwoLayoutBindingLandXhdpiImpl extends LandscapeMenuProcessTwoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds the
     * root.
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

    public LandscapeMenuProcessTwoLayoutBindingLandXhdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 covers the root at slot 0 and slots 1 to 11 from the table; it must stay
        // above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LandscapeMenuProcessTwoLayoutBindingLandXhdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match that parameter's type; one parameter gets null instead of a mapped view.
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
        // Clears the tag that mapBindings read from this view before setRootTag marks the root as
        // belonging to this binding.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag defined here; setting it marks a full pass as due before
            // requestRebind schedules it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // sets a bit that only executeBindings clears.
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
            // Reads and clears the flags in one locked step, so a bit set during the pass is kept
            // for the next one.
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
