package com.telnoria.mpos.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface to listen to start dragging of items in the recylcerview
 */

public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
