/*
 * Draws a 2-pixel line under each visible RecyclerView child, coloured from the theme's
 * color_normal attribute and spanning the list's width inside its left and right padding.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mColor;
    private int mHeight;
    private Paint paint;
    private Context context;

    public DividerItemDecoration(Context context) {
        this.context = context;
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true the resolved colour int ends up in typedValue.data; it is read
        // once here, so later theme changes don't reach the divider.
        context.getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
        mColor = typedValue.data;
        mHeight = 2;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // onDrawOver paints after the children, so the line is drawn on top of them without item
        // offsets; a child with bottom 120 and bottomMargin 4 gets a line from y=124 to y=126.
        super.onDrawOver(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mHeight;
            paint.setColor(mColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
