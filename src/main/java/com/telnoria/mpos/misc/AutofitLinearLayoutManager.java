/*
 * Lays out RecyclerView children in one horizontal row and, when an adapter tag is given, forces
 * each child's size from integer resources chosen by that tag. Every generateDefaultLayoutParams
 * and generateLayoutParams override passes the superclass result through spanLayoutSize before
 * returning it. Only the two-argument constructor sets the tag, so instances built through the
 * other constructors keep the params the superclass produced. Scrolling is reported as
 * horizontal-only whatever orientation was passed in.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

public class AutofitLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "LinearLayoutManager";

    private Context context;
    /**
     * Tag that selects the size resources; it stays null unless the tag constructor was used, and
     * null means no resizing.
     */
    private String AdapterIdentification;

    public AutofitLinearLayoutManager(Context context,String AdapterTag ) {
        // The orientation is fixed to horizontal and not reversed; only the size tag varies.
        super(context, HORIZONTAL, false);
        this.context = context;
        AdapterIdentification = AdapterTag;
    }

    public AutofitLinearLayoutManager(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
        this.context = context;
    }
    public AutofitLinearLayoutManager(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
        super( context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams params)
    {
        // This guard is needed because a Java switch on a null String throws a
        // NullPointerException.
        if (AdapterIdentification == null) return params;
        switch (AdapterIdentification) {
            case "group1adapter":
            case "tabledetail":
                // The two tags share one size pair; the raw integers are assigned as-is, with no
                // density conversion.
                params.width = context.getResources().getInteger(R.integer.gridwidth);
                params.height = context.getResources().getInteger(R.integer.gridheigth);
                break;
            case "MASTER_GROUP1ADAPTER" :
                params.width = context.getResources().getInteger(R.integer.masterGroup1Width);
                params.height = context.getResources().getInteger(R.integer.masterGroup1Height);
                break;
            case "DINEINGROUP2ADAPTER":
                params.width = context.getResources().getInteger(R.integer.dineInGroup2GridWidth);
                params.height = context.getResources().getInteger(R.integer.dineInGroup2GridHeigth);
                break;
            // Only the width is forced here, so the height keeps the superclass default; unmatched
            // tags leave params unchanged.
            case "tableadapter":
                params.width = context.getResources().getInteger(R.integer.tblDetailwidth);
                break;
            case "modifieradapter":
                params.width = context.getResources().getInteger(R.integer.modifiergridwidth);
                break;
        }
        return params;
    }
    @Override
    public boolean canScrollHorizontally() {
        // These are constants, so a vertical orientation given to the three-argument constructor
        // still scrolls only horizontally.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
