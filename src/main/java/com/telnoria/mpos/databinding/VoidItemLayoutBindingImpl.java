/*
 * Shows the selected CartItem's item name in txtItemName. The button, the edit text and the list
 * are only captured for callers to wire up. setSelectedItem sets bit 0x1 and invalidateAll sets
 * bit 0x2; both schedule a rebind. executeBindings takes and clears the flags under the lock and
 * rewrites the label when either bit is set. No observable is watched, so changes inside a
 * CartItem appear only after setSelectedItem or invalidateAll.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.void_item_layout: txtItemName are set from selectedItem in
 * executeBindings; the other views are only captured for callers.
 */
public class VoidItemLayoutBindingImpl extends VoidItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_to_cart, 1);
        sViewsWithIds.put(R.id.item_void, 2);
        // txtItemName is not in this map: as a bound view it is located at index 3 through its
        // binding tag.
        sViewsWithIds.put(R.id.void_reason, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VoidItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then the button, edit text, label and list at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VoidItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: the CartItem is read once per pass and not listened to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Only the views found by tag, the label and the root, have tags to clear.
        this.txtItemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit and falls inside the 0x3 mask that executeBindings checks.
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
        // Other ids return false, so the caller learns this layout does not declare them.
        if (BR.selectedItem == variableId) {
            setSelectedItem((com.telnoria.mpos.dao.CartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedItem(@Nullable com.telnoria.mpos.dao.CartItem SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            // The reference is stored before the flag is set, so the pass that the flag triggers
            // reads the new item.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new item before the view refresh runs.
        notifyPropertyChanged(BR.selectedItem);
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
            // Taking and zeroing the flags under one lock keeps a concurrent setSelectedItem from
            // being lost; its bit survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.CartItem selectedItem = mSelectedItem;
        java.lang.String txtItemNameValue0 = null;

        // Example: a null selectedItem leaves the text null, which clears the label instead of
        // keeping the previous name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (selectedItem != null) {
                // read selectedItem.getItemName()
                txtItemNameValue0 = selectedItem.getItemName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemName, txtItemNameValue0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedItem
        flag 1 (0x2L): null
    flag mapping end*/
}
