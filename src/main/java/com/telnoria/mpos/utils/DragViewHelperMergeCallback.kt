/*
 * Lets the user drag rows of the adapter's tblList, swapping list entries and notifying the
 * adapter and listener at each step, then saves a new order for every TranTypeMaster row once the
 * drag ends. onMove and clearView share dragFrom and dragTo: onMove records the first source and
 * the latest target, and clearView decides whether to save, then resets both. mposCart is injected
 * in init through the application's component, so the adapter's context must belong to an MposApp.
 */
package com.telnoria.mpos.utils

import android.util.Log

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.adapter.PosTableAdapter
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.interfaces.TableType
import com.telnoria.mpos.misc.MposCartImpl

import java.lang.ref.WeakReference
import java.util.Collections

import javax.inject.Inject

class DragViewHelperMergeCallback(
    var adapter: PosTableAdapter,
    val listener: WeakReference<RecyclerViewItemListener<TableType>>
) : ItemTouchHelper.Callback() {
    /**
     * A value of -1 means no drag is being tracked; onMove sets these fields and clearView resets
     * them.
     */
    var dragFrom = -1
    var dragTo = -1

    @Inject
    lateinit var mposCart: MposCartImpl

    init {
        (adapter.context.applicationContext as MposApp).appComponent.inject(this)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val sourcePosition = viewHolder.adapterPosition
        val targetPosition = target.adapterPosition
        // Refusing target position 0 means nothing can be dropped into, or swapped out of, the
        // first row.
        return if (targetPosition == 0) {
            false
        } else {
            // Each onMove call swaps only adjacent steps, so dragging from 1 to 3 swaps 1↔2 and
            // then 2↔3, leaving the list already in its final order.
            Collections.swap(adapter.tblList, sourcePosition, targetPosition)
            if (listener.get() != null) {
                // Only the first source is kept, so dragFrom is where the whole gesture began;
                // these fields are set only while the listener is still alive.
                if (dragFrom == -1) dragFrom = sourcePosition
                dragTo = targetPosition
                listener.get()!!.itemMoved(targetPosition, adapter.tblList[targetPosition])
            }
            adapter.notifyItemMoved(sourcePosition, targetPosition)
            true
        }
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        Log.d("POS", "onMoved from   pos -- $fromPos  toPos -- $toPos")
        Log.d("POS", "onMoved target pos -- " + target.adapterPosition)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return super.getMoveThreshold(viewHolder)

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d("POS", "Swiped -- $direction")
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // This holds the adapter position, which is used as the index into tblList.
        val itemViewType = viewHolder.adapterPosition
        val itemType = adapter.tblList[itemViewType].type
        Log.d("POS", "Item Position -- $itemViewType  Item type -- $itemType")
        // rows of type 1 cannot be moved
        return if (itemType == 1) 0 else makeFlag(
            ItemTouchHelper.ACTION_STATE_DRAG,
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        )

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Saving happens only if the row ended somewhere other than where it started; a drag 2→4→2
        // leaves dragFrom = dragTo = 2 and nothing is saved.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo)
        }
        // Both fields go back to -1 so the next gesture starts fresh.
        dragTo = -1
        dragFrom = dragTo
    }

    /**
     * Each TranTypeMaster's order is its index in the whole list, so rows of other types still
     * take up index numbers.
     */
    private fun reallyMoved(from: Int, to: Int) {
        adapter.tblList.forEachIndexed { index, tableType ->
            tableType.let {
                if (it is TranTypeMaster) {
                    mposCart.updateTransTypeOrder(it.tranTypeID, index)
                }
            }
        }

    }
}
