/*
 * Reorders menu entries live while they are dragged. Each onMove swaps the two entries in the
 * adapter's list and reports the new position and entry to the weakly held listener. It then tells
 * the adapter about the move. Rows of type 0 or 1 cannot be dragged, and swiping has no effect.
 */
package com.telnoria.mpos.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.adapter.CustomMenuListAdapter
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.misc.CustomMenuType
import java.lang.ref.WeakReference
import java.util.Collections

@Suppress("FINAL_UPPER_BOUND")
class TouchHelperCallback(val adapter: CustomMenuListAdapter, val listener: WeakReference<RecyclerViewItemListener<CustomMenuType>>) : ItemTouchHelper.Callback() {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // viewHolder is being dragged
        // target is dragged over

        val fromPos = viewHolder.adapterPosition
        val toPos =  target.adapterPosition
        // The list is changed before the listener call, so the entry passed with toPos is the
        // dragged one.
        Collections.swap(adapter.menuDetailsList,fromPos,toPos)
        if (listener.get() != null)
            listener.get()!!.itemMoved(toPos,adapter.menuDetailsList[toPos])
        // The adapter is notified after the data swap so the animated move matches the list
        // contents.
        adapter.notifyItemMoved(fromPos, toPos)

        return true

    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val pos = viewHolder.getAdapterPosition()
        // A type 1 or type 0 entry gets no movement flags, so it can never be picked up.
        val hasHeader = adapter.menuDetailsList[pos].type == 1
        return if (hasHeader || adapter.menuDetailsList[pos].type == 0)
            0
        else
            makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.END or ItemTouchHelper.START or ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
