/*
 * Colors the shift-report card by whether the bound entry is selected, watching
 * entrySum.isSelected so the color follows later changes. mDirtyFlags records what changed: 0x2
 * for a new entrySum, 0x1 for a change on the watched field, 0x4 for a full invalidate.
 * executeBindings consumes those bits under the lock, then reads, registers and paints outside it.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.shift_reports_detail_layout: the root are set from entrySum
 * in executeBindings; the other views are only captured for callers.
 */
public class ShiftReportsDetailLayoutBindingImpl extends ShiftReportsDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids at indexes 1 to 4 plus the root at 0 give the array size 5.
        sViewsWithIds.put(R.id.txt_dec_amount, 1);
        sViewsWithIds.put(R.id.txt_shift_count, 2);
        sViewsWithIds.put(R.id.txt_system_amount, 3);
        sViewsWithIds.put(R.id.txt_user, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ShiftReportsDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShiftReportsDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set all bits by now. This call narrows them to 0x4 and
        // schedules the first pass.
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
        // Returns false for ids other than BR.entrySum, leaving the object unused.
        if (BR.entrySum == variableId) {
            setEntrySum((com.telnoria.mpos.dao.DenominationEntrySum) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntrySum(@Nullable com.telnoria.mpos.dao.DenominationEntrySum EntrySum) {
        this.mEntrySum = EntrySum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding hear that entrySum was replaced, before the rebind is
        // queued.
        notifyPropertyChanged(BR.entrySum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so other ids fall through to false.
                return onChangeEntrySumIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntrySumIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> EntrySumIsSelected, int fieldId) {
        // Field-specific notices are ignored; only BR._all sets bit 0x1.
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
        com.telnoria.mpos.dao.DenominationEntrySum entrySum = mEntrySum;
        boolean rootValue0 = false;

        // All three bits feed the color, so the mask 0x7 covers them. For example, an isSelected
        // change alone gives 0x1, which passes.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> entrySumIsSelected = null;
            if (entrySum != null) {
                // read entrySum.isSelected
                entrySumIsSelected = entrySum.isSelected;
            }
            // Re-pointing slot 0 on each pass moves the listener to the current entry's field, or
            // removes it when there is none.
            updateRegistration(0, entrySumIsSelected);
            if (entrySumIsSelected != null) {
                // A null value inside the field unboxes to false rather than throwing.
                rootValue0 = androidx.databinding.ViewDataBinding.safeUnbox(entrySumIsSelected.get());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an entrySum whose isSelected holds true paints cart_item_selection, while a
            // null entrySum paints card_white.
            this.mboundView0.setCardBackgroundColor(rootValue0 ? getColorFromResource(this.mboundView0, R.color.cart_item_selection) : getColorFromResource(this.mboundView0, R.color.card_white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entrySum.isSelected
        flag 1 (0x2L): entrySum
        flag 2 (0x4L): null
    flag mapping end*/
}
