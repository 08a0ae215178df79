/*
 * Supports drag-to-reorder in the table list while holding back the per-step moves. onMove records
 * only the first source position and the latest target position of a drag, and never changes the
 * adapter's list. clearView reports one move to the weakly held listener when the drag ends.
 * getMovementFlags blocks dragging for empty custom table rows and load-more rows. It also blocks
 * every row while that listener call is running.
 */
package com.telnoria.mpos.utils

import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.adapter.TableCreationAdapter
import com.telnoria.mpos.interfaces.TableType
import com.telnoria.mpos.interfaces.ViewTouchListener
import java.lang.ref.WeakReference

@Suppress("FINAL_UPPER_BOUND", "PLUGIN_WARNING", "FINAL_UPPER_BOUND")
class TableTouchHelper(
        val adapter: TableCreationAdapter,
        val listener: WeakReference<ViewTouchListener<TableType>>
) : ItemTouchHelper.Callback() {

    private val TAG = "TableTouchHelper"

    /**
     * Adapter position where the current drag started, or -1 when no drag is in progress.
     */
    var dragFrom = -1
    /**
     * Last target position seen by onMove during the current drag, or -1 when none.
     */
    var dragTo = -1
    /**
     * True only while reallyMoved is calling the listener; getMovementFlags then falls through to
     * return 0 for every row.
     */
    private var isComputingLayout = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        Log.d(TAG, "getMovementFlags() position = $position")
        if (!isComputingLayout)
        if (adapter.tableList.size > position && position >= 0) {
            val tableType = adapter.tableList[position]
            return when (tableType.type) {
                // Returning 0 for these row types means ItemTouchHelper never starts a drag on
                // them.
                TableType.CUSTOM_TABLE_EMPTY_TYPE, TableType.TABLE_LOAD_MORE -> 0
                else -> makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.END or ItemTouchHelper.START or ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            }
        } else return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.END or ItemTouchHelper.START or ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        return 0
    }


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        Log.d(TAG, "onMove() Start : ${recyclerView.isComputingLayout}")
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        val mData = adapter.tableList
        if (fromPos < 0 || fromPos >= mData.size) {
            return false
        }
        val item = mData[fromPos]
        val itemType = item.type
        // Returning false means ItemTouchHelper treats the move as refused and skips onMoved for
        // this step.
        if (itemType == TableType.CUSTOM_TABLE_EMPTY_TYPE) {
            return false
        }
        // Only remember the positions; the move is reported once the drag ends in clearView()
        if (dragFrom == -1) {
            // Only the first onMove of a drag sets this, so a drag passing over rows 2→3→4 keeps
            // dragFrom 2 and ends with dragTo 4.
            dragFrom = fromPos
        }
        dragTo = toPos
        Log.d(TAG, "onMove() End")
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction:  Int) {
        Log.d(TAG, "onSwiped()")
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return super.getMoveThreshold(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        Log.d(TAG, "clearView()")
        // A drag that ends where it began, or that never reached onMove, reports nothing; a drag
        // from 5 to 2 calls reallyMoved(2, 5), so the listener always gets the smaller index
        // first.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            if (dragTo > dragFrom)
                reallyMoved(dragFrom, dragTo, recyclerView)
            else
                reallyMoved(dragTo, dragFrom, recyclerView)
        }
        // Both fields are reset after every drag so the next drag starts fresh at -1.
        dragTo = -1
        dragFrom = dragTo

    }



    private fun reallyMoved(from: Int, to: Int, recyclerView: RecyclerView) {
        Log.d(TAG, "from = $from :: to = $to");
        isComputingLayout = true
        if (listener.get() != null) {
            Log.d(TAG, "reallyMoved() step 2")

            listener.get()!!.itemMoved(from, to)
        }
        isComputingLayout = false
    }
}
