/*
 * Concrete binding for the date-wise sales report layout that finds its 34 id views once and then
 * has no data to apply. The constructor maps the tree into a 35-slot array, casts slots 1 to 34
 * into the base-class fields in order, keeps slot 0 as the root card and schedules a rebind. That
 * rebind only clears the dirty flags, because the layout declares no variables and no observed
 * fields.
 */
package com.telnoria.mpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;

/**
 * Default-layout binding for R.layout.sales_report_datewise_layout. It binds no variables and only
 * captures the views that have ids.
 */
public class SalesReportDatewiseLayoutBindingImpl extends SalesReportDatewiseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the alphabetical field order, so for example txt_day10 is slot 5 and
        // txt_day2 is slot 15; changing any number here means changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.lbl_item_name_week, 2);
        sViewsWithIds.put(R.id.lbl_total, 3);
        sViewsWithIds.put(R.id.txt_day1, 4);
        sViewsWithIds.put(R.id.txt_day10, 5);
        sViewsWithIds.put(R.id.txt_day11, 6);
        sViewsWithIds.put(R.id.txt_day12, 7);
        sViewsWithIds.put(R.id.txt_day13, 8);
        sViewsWithIds.put(R.id.txt_day14, 9);
        sViewsWithIds.put(R.id.txt_day15, 10);
        sViewsWithIds.put(R.id.txt_day16, 11);
        sViewsWithIds.put(R.id.txt_day17, 12);
        sViewsWithIds.put(R.id.txt_day18, 13);
        sViewsWithIds.put(R.id.txt_day19, 14);
        sViewsWithIds.put(R.id.txt_day2, 15);
        sViewsWithIds.put(R.id.txt_day20, 16);
        sViewsWithIds.put(R.id.txt_day21, 17);
        sViewsWithIds.put(R.id.txt_day22, 18);
        sViewsWithIds.put(R.id.txt_day23, 19);
        sViewsWithIds.put(R.id.txt_day24, 20);
        sViewsWithIds.put(R.id.txt_day25, 21);
        sViewsWithIds.put(R.id.txt_day26, 22);
        sViewsWithIds.put(R.id.txt_day27, 23);
        sViewsWithIds.put(R.id.txt_day28, 24);
        sViewsWithIds.put(R.id.txt_day29, 25);
        sViewsWithIds.put(R.id.txt_day3, 26);
        sViewsWithIds.put(R.id.txt_day30, 27);
        sViewsWithIds.put(R.id.txt_day31, 28);
        sViewsWithIds.put(R.id.txt_day4, 29);
        sViewsWithIds.put(R.id.txt_day5, 30);
        sViewsWithIds.put(R.id.txt_day6, 31);
        sViewsWithIds.put(R.id.txt_day7, 32);
        sViewsWithIds.put(R.id.txt_day8, 33);
        sViewsWithIds.put(R.id.txt_day9, 34);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public SalesReportDatewiseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root card at 0 plus the 34 id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private SalesReportDatewiseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the observed-field count; each cast index lines up with the slot map, so
        // bindings[15], the txt_day2 view, becomes txtDay2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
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
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the mapping pass read from the root card.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Starts the first, empty rebind; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full rebind.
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
        // With no variables, nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock is what turns hasPendingBindings false; nothing
            // else needs applying.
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
