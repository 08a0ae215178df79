/*
 * Collects the views of another variant of the card detail input layout and hands them to the
 * CarddetailUserinputFragmentBinding constructor. mapBindings uses the static id table to fill a
 * slot array, and the private constructor reorders those slots into the superclass's parameter
 * order. With no variables and no observed fields, executeBindings does nothing beyond clearing
 * the pending flag.
 */
package com.telnoria.mpos.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.telnoria.mpos.R;

public class CarddetailUserinputFragmentBindingW1280dpImpl extends CarddetailUserinputFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root ConstraintLayout takes slot 0, so these 12 id entries plus the root give the 13
        // slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.tab_Parent, 2);
        sViewsWithIds.put(R.id.card_no_holder, 3);
        sViewsWithIds.put(R.id.lbl_cardno, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.card_no, 6);
        sViewsWithIds.put(R.id.auth_code_holder, 7);
        sViewsWithIds.put(R.id.lbl_auth_code, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.auth_code, 10);
        sViewsWithIds.put(R.id.btnConfirm, 11);
        sViewsWithIds.put(R.id.btnCancel, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarddetailUserinputFragmentBindingW1280dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CarddetailUserinputFragmentBindingW1280dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observed local fields, hence the empty switch
        // in onFieldChange; a cast that does not match the view's type throws ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (CardView) bindings[3]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (Guideline) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding is recorded on root, and invalidateAll schedules the first executeBindings
        // pass.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is answered with true, though nothing is kept, because this layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the flags under the lock means a concurrent invalidateAll is
            // not lost; after this hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
