/*
 * Shows a SubHeader's name in txtSubheaderName and colors the card by its isSelected field. It
 * re-runs on a new subheader, an isSelected change, or a full invalidate. Those events set bits
 * 0x2, 0x1 and 0x4 in mDirtyFlags. executeBindings tests them with two masks, so the name is reset
 * only when the object or everything changed, while the color also follows isSelected.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.subheader_layout: the root and txtSubheaderName are set from
 * subheader in executeBindings; the other views are only captured for callers.
 */
public class SubheaderLayoutBindingImpl extends SubheaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because mapBindings finds the name view through its binding tag in
        // the layout. It places that view at index 1 after the root at 0, hence the length 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SubheaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubheaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag mapBindings used to locate the view, as is done for the root below.
        this.txtSubheaderName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.subheader == variableId) {
            setSubheader((com.telnoria.mpos.dao.SubHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubheader(@Nullable com.telnoria.mpos.dao.SubHeader Subheader) {
        // Stored before the bit is set, so the queued rebind sees this object.
        this.mSubheader = Subheader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subheader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubheaderIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubheaderIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> SubheaderIsSelected, int fieldId) {
        // Only a whole-field change counts. A true return makes the superclass request the rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.dao.SubHeader subheader = mSubheader;
        java.lang.String txtSubheaderNameValue0 = null;
        boolean rootValue1 = false;

        // Mask 0x6 leaves out 0x1 because the name does not depend on isSelected, so flags of 0x1
        // alone skip this read and the setText below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (subheader != null) {
                // read subheader.getSubheaderEname()
                txtSubheaderNameValue0 = subheader.getSubheaderEname();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> subheaderIsSelected = null;
            if (subheader != null) {
                // read subheader.isSelected
                subheaderIsSelected = subheader.isSelected;
            }
            // Runs with null too, so replacing or clearing subheader stops the card from reacting
            // to the old field.
            updateRegistration(0, subheaderIsSelected);
            if (subheaderIsSelected != null) {
                // A null value inside the field reads as false.
                rootValue1 = androidx.databinding.ViewDataBinding.safeUnbox(subheaderIsSelected.get());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null subheader passes null text here, which leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubheaderName, txtSubheaderNameValue0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a subheader with isSelected true paints cart_item_selection. False, a null
            // field, or a null subheader paints card_white.
            this.mboundView0.setCardBackgroundColor(rootValue1 ? getColorFromResource(this.mboundView0, R.color.cart_item_selection) : getColorFromResource(this.mboundView0, R.color.card_white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subheader.isSelected
        flag 1 (0x2L): subheader
        flag 2 (0x4L): null
    flag mapping end*/
}
