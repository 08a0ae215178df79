/*
 * Binds a Group1 item to a card layout with one text view, txtGroupName. setGroup1 stores the item
 * and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2; both then ask for a rebind.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it writes
 * getGroup1Ename() into the text view, or null when no item is set.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.group1_layout: txtGroupName are set from group1 in
 * executeBindings; the other views are only captured for callers.
 */
public class Group1LayoutBindingImpl extends Group1LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public Group1LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: slot 0 is the root card and slot 1 is the text view. Neither is
        // listed by id, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Group1LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.txtGroupName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the 0x2 bit, so the first pass writes the text even if no item has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones starting value
                // with 0x2 alone. Since 0x2 & 0x3 is nonzero, the next pass writes the text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.group1 is accepted. Any other id returns false and changes nothing. A non-null
        // value that is not a Group1 fails the cast.
        if (BR.group1 == variableId) {
            setGroup1((com.telnoria.mpos.dao.Group1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroup1(@Nullable com.telnoria.mpos.dao.Group1 Group1) {
        this.mGroup1 = Group1;
        synchronized(this) {
            // The OR keeps any pending invalidate bit. For example, flags of 0x2 become 0x3, and
            // one pass still makes a single text write.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so no field change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared inside one lock. A setGroup1 that runs after this
            // snapshot sets 0x1 again, so its change is picked up by the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.Group1 group1 = mGroup1;
        java.lang.String txtGroupNameValue0 = null;

        // Example: after setGroup1(g) the flags are 0x1, and 0x1 & 0x3 = 0x1, so the name is read.
        // If group1 is null, the value passed to setText stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (group1 != null) {
                // read group1.getGroup1Ename()
                txtGroupNameValue0 = group1.getGroup1Ename();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGroupName, txtGroupNameValue0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group1
        flag 1 (0x2L): null
    flag mapping end*/
}
