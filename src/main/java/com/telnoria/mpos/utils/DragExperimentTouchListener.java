/*
 * Lets a view be dragged sideways. A down event starts a drag, each move shifts the view's X by
 * how far the finger has moved from its grab point, and up stores the new position. A cancel moves
 * the view back to the stored position. Events outside a drag return false.
 */
package com.telnoria.mpos.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DragExperimentTouchListener implements View.OnTouchListener {

    boolean isDragging = false;
    float lastX, lastY;
    float deltaX;
    public DragExperimentTouchListener(float lastX, float lastY){
        this.lastX = lastX;
        this.lastY = lastY;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        /*
            Start dragging when the view is initially touched.
        */
        if (action == MotionEvent.ACTION_DOWN && !isDragging) {

            isDragging = true;

            // Event coordinates are relative to the view, so this is the grab offset inside it.
            deltaX = event.getX();


            return true;
        }else if(isDragging && action == MotionEvent.ACTION_MOVE){
            Log.d("POS", "X -- "+ v.getX());
            Log.d("POS", "y -- "+ v.getY());
            Log.d("POS", "deltaX -- "+ deltaX);
            // Drag the object
            v.setX(v.getX()+event.getX() - deltaX);
            // Y is set to its own value, so the drag is horizontal only.
            v.setY(v.getY());

            return true;

        }else if(isDragging && action == MotionEvent.ACTION_UP){
            isDragging = false;

            this.lastX = v.getX();
            this.lastY = v.getY();
            return true;

        }else if(isDragging && action == MotionEvent.ACTION_CANCEL){
            // Restores the constructor values, or after an ACTION_UP, the view's position
            // at that release.
            v.setX(lastX);
            v.setY(lastY);

            // Reset keep dragging flag
            isDragging = false;

            return true;
        }


        // Returning false leaves unmatched events unconsumed.
        return false;
    }
}
