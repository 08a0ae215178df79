/*
 * Text view that draws its text a quarter turn round, in bold and in the theme's colour. It
 * measures with width and height swapped, swaps its frame sides, and rotates the canvas before the
 * normal text drawing, so the text runs along the long side. Bottom vertical gravity makes the
 * text read upward; any other gravity makes it read downward.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.telnoria.mpos.R;

public class VerticalTextView extends androidx.appcompat.widget.AppCompatTextView{
    final boolean topDown;

    public VerticalTextView(Context context , AttributeSet attrs){
        super(context,attrs);
        int gravity = getGravity();

        //Applying font from resources
        setTypeface(ResourcesCompat.getFont(getContext(),R.font.proxima_nova),Typeface.BOLD);

        // With bottom gravity the text reads upward and gravity becomes top while the horizontal
        // part is kept, so BOTTOM|LEFT turns into TOP|LEFT.
        if(Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else
            topDown = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Swaps the sides, so a slot 40 wide and 200 tall from the parent becomes a frame 200 wide
        // and 40 tall, and getWidth() and getHeight() in draw give the text's unrotated length and
        // thickness.
        return super.setFrame(l, t, l+b-t, t+r-l);
    }

    @Override
    public void draw(Canvas canvas) {
        if(topDown){
            // A 90° clockwise turn about the origin moves content to negative x, so the canvas is
            // first shifted right by the frame height to bring it back into view.
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else{
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        //This sets the color of the text
        TypedValue outColorNormal = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.color_normal, outColorNormal, true);

        int color_normal=outColorNormal.data;

        setTextColor(color_normal);

        //end of color setting

        // Android 9 and later refuse Region.Op.REPLACE, so there the clip only narrows.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P)
            canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);
        else
            canvas.clipRect(0, 0, getWidth(), getHeight());
        super.draw(canvas);
    }

}
