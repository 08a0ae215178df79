/*
 * Gives each RecyclerView item fixed pixel insets, chosen by the integer mode passed at
 * construction. RecyclerView calls getItemOffsets for every child while laying out, and the mode
 * picks one inset layout. A mode with no case leaves all four insets at zero.
 */
package com.telnoria.mpos.misc;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

 public class GirdItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * Mode selector read on every getItemOffsets call; nothing changes it after construction.
     */
    private int Identification;
    private String TAG="GirdItemDecoration";

    public GirdItemDecoration(int space,int Identification) {
        this.space = space;
        this.Identification=Identification;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call sets outRect to all zeros, so any side a case does not assign stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        switch (Identification){
            case 1001:
                outRect.left = outRect.right = space;
                outRect.bottom = 12;

                // Only layout position 0 gets a top inset. With space 8 in mode 1001, the first
                // item sits 8 px below the edge, and later items are separated only by the 12 px
                // bottom inset.
                if(parent.getChildLayoutPosition(view)==0){
                    outRect.top=space;
                } else {
                    outRect.top=0;
                }
                break;
            case 1002:
                outRect.left = outRect.right = space;
                outRect.bottom = 50;

                if(parent.getChildLayoutPosition(view)==0){
                    outRect.top=space;
                } else {
                    outRect.top=0;
                }
                break;
            case 1003:
                // Negative insets make neighbouring items overlap by that many pixels on each
                // side.
                outRect.left=-1;
                outRect.right=-1;
                outRect.bottom=1;
                outRect.top=1;
                break;
            case 1005:
                outRect.left=-4;
                outRect.right=-4;
                outRect.bottom=1;
                outRect.top=1;
                break;
            case 1006:
                outRect.left = space;
                outRect.right = -10;
                outRect.bottom = 12;

                if(parent.getChildLayoutPosition(view)==0){
                    outRect.top=space;
                } else {
                    outRect.top=0;
                }
                break;
            case 8085:
                // This mode sets only left and right, so top and bottom keep the zero from the
                // base call.
                Log.d("TAG", "VIEW POSITION = " + parent.getChildLayoutPosition(view));
                outRect.left=-3;
                outRect.right=0;
                break;
            default:
                break;
        }
    }
}
