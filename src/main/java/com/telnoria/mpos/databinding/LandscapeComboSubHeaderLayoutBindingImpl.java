/*
 * Implements the sub-header binding: the bindable ComboItem is recorded with a dirty bit, and
 * executeBindings makes its getGroup2Name() result the text of txtHeader. The constructor maps two
 * slots, captures txtHeader, and calls invalidateAll, so the first pass writes the header even
 * before any item is set. setComboItem, setVariable and invalidateAll only mark bits and request a
 * rebind. executeBindings takes and clears the bits under this object's lock, then touches the
 * view.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.landscape_combo_sub_header_layout: txtHeader are set from
 * comboItem in executeBindings; the other views are only captured for callers.
 */
public class LandscapeComboSubHeaderLayoutBindingImpl extends LandscapeComboSubHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is listed by id; both slots, the root CardView and txtHeader, are found through
        // their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LandscapeComboSubHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root CardView and 1 for txtHeader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LandscapeComboSubHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag used to find the view, leaving its tag free.
        this.txtHeader.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding, so bind(root) returns this instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; the 0x3 mask in executeBindings picks it up, so the next pass
                // rewrites txtHeader.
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
        // Only BR.comboItem is accepted; any other id leaves state unchanged and returns false.
        if (BR.comboItem == variableId) {
            setComboItem((com.telnoria.mpos.dao.ComboItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComboItem(@Nullable com.telnoria.mpos.dao.ComboItem ComboItem) {
        this.mComboItem = ComboItem;
        synchronized(this) {
            // Bit 0x1 records that the item reference changed.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change now; the header text waits for the scheduled pass.
        notifyPropertyChanged(BR.comboItem);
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
            // Bits set while this pass runs are not lost, because the copy and the reset happen
            // together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.ComboItem comboItem = mComboItem;
        java.lang.String txtHeaderValue0 = null;

        // getGroup2Name() is read only during a pass. Later changes made inside the same ComboItem
        // show only after another setComboItem or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves txtHeaderValue0 null, and that null goes to setText.
            if (comboItem != null) {
                // read comboItem.getGroup2Name()
                txtHeaderValue0 = comboItem.getGroup2Name();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHeader, txtHeaderValue0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comboItem
        flag 1 (0x2L): null
    flag mapping end*/
}
