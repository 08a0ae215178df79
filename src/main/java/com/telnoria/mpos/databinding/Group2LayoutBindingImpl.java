/*
 * Binds a Group2 item to a card with one text view and also tracks the item's observable
 * isSelected flag. setGroup2 sets bit 0x2, a change to isSelected sets 0x1 through onFieldChange,
 * and invalidateAll sets 0x4. executeBindings clears the flags and uses masks to pick its work. It
 * writes the name when the item or an invalidate changed (mask 0x6). It re-reads isSelected,
 * re-registers it, and passes the value with the root card to MenuItemHolder.setBackground when
 * any bit is set (mask 0x7).
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.group2_layout: the root and txtGroupName are set from group2
 * in executeBindings; the other views are only captured for callers.
 */
public class Group2LayoutBindingImpl extends Group2LayoutBinding {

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

    public Group2LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: root card at 0 and text view at 1. Neither is listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Group2LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because slot 0 holds the registration on group2.isSelected,
        // made in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.txtGroupName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x6 and 0x7, so one invalidate refreshes both the
                // text and the background.
                mDirtyFlags = 0x4L;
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
        if (BR.group2 == variableId) {
            setGroup2((com.telnoria.mpos.dao.Group2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroup2(@Nullable com.telnoria.mpos.dao.Group2 Group2) {
        this.mGroup2 = Group2;
        synchronized(this) {
            // 0x2 also lies in both masks, because a new item can bring a different name and a
            // different isSelected observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.group2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected observable registered by updateRegistration(0,
                // ...).
                return onChangeGroup2IsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroup2IsSelected(androidx.databinding.ObservableBoolean Group2IsSelected, int fieldId) {
        // Only a whole-object change (BR._all) counts, which is how an ObservableBoolean reports
        // set(). Any other field id returns false and sets no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // This bit is outside mask 0x6. For example, flags of 0x1 give 0x1 & 0x6 = 0,
                    // so the text is skipped, while 0x1 & 0x7 = 1 re-runs the background.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.Group2 group2 = mGroup2;
        java.lang.String txtGroupNameValue0 = null;
        boolean rootValue1 = false;

        // The name is re-read only for the item or invalidate bits. A change in selection alone
        // leaves the text unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            if (group2 != null) {
                // read group2.getGroup2Ename()
                txtGroupNameValue0 = group2.getGroup2Ename();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableBoolean group2IsSelected = null;
            if (group2 != null) {
                // read group2.isSelected
                group2IsSelected = group2.isSelected;
            }
            // This points slot 0 at the current item's observable, so a later set() on it calls
            // onFieldChange. A null value drops the listener on any earlier item.
            updateRegistration(0, group2IsSelected);
            if (group2IsSelected != null) {
                // With no item, or an item whose isSelected is null, rootValue1 stays false.
                rootValue1 = group2IsSelected.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGroupName, txtGroupNameValue0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.telnoria.mpos.adapter.holder.MenuItemHolder.setBackground(this.mboundView0, rootValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group2.isSelected
        flag 1 (0x2L): group2
        flag 2 (0x4L): null
    flag mapping end*/
}
