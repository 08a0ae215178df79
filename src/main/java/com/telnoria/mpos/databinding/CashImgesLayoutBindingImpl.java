/*
 * Binds a CashImageDetail to a tile made of a CardView root, the cashimg image and an unnamed
 * label whose text is the detail's value formatted by AppDataFormatter.getPrice.
 * setCashImageDetail and setVariable store the detail and raise flag 0x1, and executeBindings
 * consumes the flags and rewrites the label. Nothing in this class sets the image.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.BR;
import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.cash_imges_layout. The caller loads the picture; the label over
 * it shows cashImageDetail's value as an amount.
 */
public class CashImgesLayoutBindingImpl extends CashImgesLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only cashimg is found by id, at slot 1; the root and the label at slot 2 are located
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cashimg, 1);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The label is kept private because only executeBindings writes to it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public CashImgesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root CardView, the image and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CashImgesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tags of the root and the label leaves them with no binding tag once they
        // are mapped.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all uses bit 0x2, which is kept apart from the cashImageDetail bit
                // 0x1; the mask 0x3 in executeBindings covers both.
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
        // Only BR.cashImageDetail is handled; any other id returns false and changes nothing.
        if (BR.cashImageDetail == variableId) {
            setCashImageDetail((com.telnoria.mpos.misc.CashImageDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCashImageDetail(@Nullable com.telnoria.mpos.misc.CashImageDetail CashImageDetail) {
        this.mCashImageDetail = CashImageDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new detail at once, while the label changes only
        // on the scheduled rebind.
        notifyPropertyChanged(BR.cashImageDetail);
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
            // The flags are taken and cleared under the lock, so a detail set during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnoria.mpos.misc.CashImageDetail cashImageDetail = mCashImageDetail;
        // A null detail gives the label null text, which clears it; otherwise the detail's
        // getValue result goes through getPrice.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cashImageDetail != null ? com.telnoria.mpos.misc.AppDataFormatter.getPrice(cashImageDetail.getValue()) : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cashImageDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
