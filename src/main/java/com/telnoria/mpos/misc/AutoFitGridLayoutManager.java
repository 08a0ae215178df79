/*
 * Sets up a RecyclerView grid whose column count and item size come from integer resources chosen
 * by an adapter key given at construction. Each layout pass in onLayoutChildren maps the key to a
 * span count, applies it, and then lets GridLayoutManager lay out the children. Every route that
 * creates layout params goes through spanLayoutSize, which overwrites width and height with
 * resource values for that same key. The key is compared case-sensitively, and keys that are not
 * listed fall back to the shared grid count and keep their params as generated.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

/**
 * GridLayoutManager that picks its span count and item size from resources
 * according to the adapter it is used with.
 *
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    /**
     * Starts true and is set again by setColumnWidth when the width really changes.
     */
    private boolean columnWidthChanged = true;


    private Context context;
    private String AdapterIdentification;
    /**
     * Constructor used when layout orientation is determined at runtime.
     *
     * @param context               current context, will be used to access resources
     * @param AdapterIdentification key of the adapter that selects span count and item size
     */
    public AutoFitGridLayoutManager(Context context, String AdapterIdentification) {
        // A span count of 1 is only a starting value; onLayoutChildren replaces it before the
        // children are laid out.
        super(context, 1);
        this.context = context;
        this.AdapterIdentification = AdapterIdentification;


    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative or repeated widths are ignored, so the change flag is raised only for a
        // new positive width.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup){

        super.setSpanSizeLookup(spanSizeLookup);

        Log.d("GRIDL","setSpanSizeLookup() : ");
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        // Only GRID_ITEM_ADAPTER keeps this 5, because every other case, including default,
        // assigns its own count.
        int spanCount = 5; // kept for GRID_ITEM_ADAPTER

        Log.d("GRIDL","onLayoutChildren() : "+getLayoutDirection());
        // A switch on a String throws NullPointerException when the key is null, so the manager
        // needs a non-null key.
        switch (AdapterIdentification) {

            case "POS_MASTER_ADAPTER":
            case "menuadapter":
            case "group1adapter":
                spanCount = context.getResources().getInteger(R.integer.girdcount);
                break;
            case "MASTER_GROUP2ADAPTER":
                spanCount = context.getResources().getInteger(R.integer.girdcount);
                break;
            case "group2adapter":
                spanCount = context.getResources().getInteger(R.integer.girdcount);
                break;
            case "tableadapter":
                spanCount = context.getResources().getInteger(R.integer.tablegirdcount);
                break;
            case "splitTableAdapter":
                // Split tables use a fixed six columns instead of a resource, so this count does
                // not change with configuration.
                spanCount = 6;
                break;
            case "cashimgadapter":
                spanCount = context.getResources().getInteger(R.integer.cashgridcount);
                break;
            case "paymentcashimgadapter":
                spanCount = context.getResources().getInteger(R.integer.pay_cashgridcount);
                break;
            case "emptytableadapter":
                spanCount = 1;
                break;
            case "waiterDetailAdapter":
                spanCount = 1;
                break;
            case "GRID_ITEM_ADAPTER":
                break;
            case "orderStage":
                spanCount = context.getResources().getInteger(R.integer.hmdOrderStage);
                break;
            default:
                spanCount = context.getResources().getInteger(R.integer.girdcount);
                break;
        }
        // The span count must be set before super lays out the children, otherwise this pass would
        // still use the previous count.
        setSpanCount(spanCount);
        super.onLayoutChildren(recycler, state);

    }

    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Because all three generate methods pass through spanLayoutSize, each new item gets the
        // fixed size for its key whatever its XML declared.
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params that already pass this check are kept as they are, so they are not resized by
        // spanLayoutSize.
        return super.checkLayoutParams(lp);
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(){

        return (super.getSpanSizeLookup());
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams){
        Log.d("GRIDL","spanLayoutSize() : "+getSpanCount());
        switch (AdapterIdentification) {
            case "POS_MASTER_ADAPTER":
            case "menuadapter":
                // Resource integers are written straight into the params, so they act as pixel
                // sizes with no density scaling.
                layoutParams.width = context.getResources().getInteger(R.integer.menugridwidth);
                layoutParams.height = context.getResources().getInteger(R.integer.menugridheigth);
                break;
            case "MASTER_GROUP2ADAPTER":
                layoutParams.width = context.getResources().getInteger(R.integer.masterGroup2Width);
                layoutParams.height = context.getResources().getInteger(R.integer.masterGroup2Height);
                break;
            case "group2adapter":
                layoutParams.width = context.getResources().getInteger(R.integer.group2gridwidth);
                layoutParams.height = context.getResources().getInteger(R.integer.group2gridheigth);
                break;
            case "group1adapter":
                layoutParams.width = context.getResources().getInteger(R.integer.gridwidth);
                layoutParams.height = context.getResources().getInteger(R.integer.gridheigth);
                break;
            case "tableadapter":
            case "splitTableAdapter":
                layoutParams.width = context.getResources().getInteger(R.integer.posTableWidth);
                layoutParams.height = context.getResources().getInteger(R.integer.posTableHeigth);
                break;
            case "cashimgadapter":
                layoutParams.width = context.getResources().getInteger(R.integer.cash_grid_width);
                layoutParams.height = context.getResources().getInteger(R.integer.cash_grid_height);
                break;
            case "paymentcashimgadapter":
                layoutParams.width = context.getResources().getInteger(R.integer.pay_cash_grid_width);
                layoutParams.height = context.getResources().getInteger(R.integer.pay_cash_grid_height);
                break;
            case "emptytableadapter":
                layoutParams.width = context.getResources().getInteger(R.integer.posTableWidth);
                layoutParams.height = context.getResources().getInteger(R.integer.posTableHeigth);
                break;
            case "waiterDetailAdapter":

                // Only the height is set here, so the width keeps whatever the generated params
                // already held.
                layoutParams.height = context.getResources().getInteger(R.integer.waiterDetailHeigth);
                break;
            case "orderStage":
                layoutParams.width = context.getResources().getInteger(R.integer.hmdOrderGirdWidth);
                layoutParams.height = context.getResources().getInteger(R.integer.hmdOrderGirdHeigth);
                break;
        }
        return layoutParams;
    }



    private int getHorizontalSpace() {
        // Width left inside the padding: a 1080-pixel view with 16 pixels of padding on each side
        // gives 1048.
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
