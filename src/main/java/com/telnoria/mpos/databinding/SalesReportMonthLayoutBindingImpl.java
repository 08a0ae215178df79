/*
 * Concrete binding for the monthly sales report layout that finds its fourteen id views once and
 * then has no data to bind. The constructor maps the tree into a 15-slot array, passes slots 1 to
 * 14 to the base fields, keeps slot 0 as the root card and schedules a rebind that only clears the
 * dirty flags.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.sales_report_month_layout. It binds no variables and only
 * captures the views that have ids.
 */
public class SalesReportMonthLayoutBindingImpl extends SalesReportMonthLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the field names alphabetically, so txt_jan is slot 6 and txtTotal
        // slot 14; each must match its cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_april, 1);
        sViewsWithIds.put(R.id.txt_aug, 2);
        sViewsWithIds.put(R.id.txt_dec, 3);
        sViewsWithIds.put(R.id.txt_feb, 4);
        sViewsWithIds.put(R.id.txtItemName, 5);
        sViewsWithIds.put(R.id.txt_jan, 6);
        sViewsWithIds.put(R.id.txt_jul, 7);
        sViewsWithIds.put(R.id.txt_june, 8);
        sViewsWithIds.put(R.id.txt_march, 9);
        sViewsWithIds.put(R.id.txt_may, 10);
        sViewsWithIds.put(R.id.txt_nov, 11);
        sViewsWithIds.put(R.id.txt_oct, 12);
        sViewsWithIds.put(R.id.txt_sep, 13);
        sViewsWithIds.put(R.id.txtTotal, 14);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SalesReportMonthLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root card at 0 plus the 14 id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SalesReportMonthLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the observed-field count; bindings[6], the txt_jan view, becomes txtJan as
        // the sixth view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the mapping pass read from the root card.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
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
        // No variables exist, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock ends the pending state; there are no expressions to
            // evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
