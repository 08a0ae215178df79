/*
 * Binds a ReasonMaster into a card. The reason name becomes the label text, and the reason's
 * isSelected value goes to two ReasonHolder adapters, one for the label's text colour and one for
 * the card background. setReason sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings
 * clears them under the lock and rewrites all three properties when either bit is set. isSelected
 * is read as a plain field, so toggling it inside a reason shows only after setReason or
 * invalidateAll.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.void_reason_layout: the root and txtReason are set from
 * reason in executeBindings; the other views are only captured for callers.
 */
public class VoidReasonLayoutBindingImpl extends VoidReasonLayoutBinding {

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

    public VoidReasonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the CardView root at 0 and the label at 1, both found by their binding tags,
        // which is why sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VoidReasonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing on the reason is listened to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags; setRootTag then links this binding to the root.
        this.txtReason.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit and falls inside the 0x3 mask used for every update in
                // executeBindings.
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
        if (BR.reason == variableId) {
            setReason((com.telnoria.mpos.dao.ReasonMaster) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReason(@Nullable com.telnoria.mpos.dao.ReasonMaster Reason) {
        this.mReason = Reason;
        synchronized(this) {
            // Bit 0x1 alone refreshes the text, the colour and the background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reason);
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
            // Reading and zeroing the flags in one locked step keeps a concurrent setReason from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.ReasonMaster reason = mReason;
        java.lang.String txtReasonValue0 = null;
        boolean txtReasonValue1 = false;
        boolean rootValue2 = false;

        // All reads share the 0x3 check. With a null reason, the name stays null and both booleans
        // stay false, so the adapters get the unselected value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (reason != null) {
                // read reason.getReasonName()
                txtReasonValue0 = reason.getReasonName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (reason != null) {
                // read reason.isSelected
                txtReasonValue1 = reason.isSelected;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (reason != null) {
                // read reason.isSelected
                rootValue2 = reason.isSelected;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtReason, txtReasonValue0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // ReasonHolder.setTextColor and setBackground act as this layout's binding adapters;
            // they receive the isSelected value for the label and for the CardView root.
            com.telnoria.mpos.adapter.holder.ReasonHolder.setTextColor(this.txtReason, txtReasonValue1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.telnoria.mpos.adapter.holder.ReasonHolder.setBackground(this.mboundView0, rootValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reason
        flag 1 (0x2L): null
    flag mapping end*/
}
