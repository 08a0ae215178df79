/*
 * Lets the user reorder the master item list by dragging and saves the new order once the finger
 * lifts. getMovementFlags decides for each row whether it may be dragged. onMove swaps entries in
 * the adapter's menuDetailsList as the row travels and tells the listener. If the row ended
 * somewhere new, clearView writes each TranTypeMaster entry's current index through the cart. The
 * cart is injected in the constructor from the application context, so it is ready before any
 * gesture.
 */
package com.telnoria.mpos.utils

import android.util.Log

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.adapter.PosMasterItemListAdapter
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.RecyclerViewItemListener
import com.telnoria.mpos.misc.MposCartImpl

import java.lang.ref.WeakReference
import java.util.Collections

import javax.inject.Inject

class DragViewHelperCallback : ItemTouchHelper.Callback {

    @Inject
    lateinit var mposCart: MposCartImpl

    var adapter: PosMasterItemListAdapter
    /**
     * Held weakly; while it is cleared, moves still swap the list, but no start or end is
     * recorded, so nothing is saved on release.
     */
    val listener: WeakReference<RecyclerViewItemListener<PosMasterItemType>>

    var dragFrom = -1
    var dragTo = -1

    constructor(adapter: PosMasterItemListAdapter, listener: WeakReference<RecyclerViewItemListener<PosMasterItemType>>){
        this.adapter = adapter
        this.listener = listener

        (adapter.context.applicationContext as MposApp).appComponent.inject(this)

    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition

        // No row may be dropped onto position 0, so dragging can never place another entry at the
        // top.
        if (toPos == 0){
            return false
        }

        // Swapping one step at a time, for example 3 to 2 and then 2 to 1, carries the row upward
        // while each passed entry shifts down by one.
        Collections.swap(this.adapter.menuDetailsList, fromPos, toPos)

        if (listener.get() !=null){
                if (dragFrom == -1) {
                    dragFrom = fromPos;
                }
                dragTo = toPos;

                val item = this.adapter.menuDetailsList[toPos]
                listener.get()!!.itemMoved(toPos, item!!)
        }

        // Must match the swap above so that the RecyclerView animates the same change the list now
        // holds.
        adapter.notifyItemMoved(fromPos, toPos);
        return true
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int,
    ) {
        Log.d("POS","onMoved from   pos -- "+fromPos+"  toPos -- "+toPos)
        Log.d("POS","onMoved target pos -- "+target.adapterPosition)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return super.getMoveThreshold(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d("POS","Swiped -- $direction")
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val position = viewHolder.adapterPosition
        val item= adapter.menuDetailsList[position].itemType
        Log.d("POS","Item Position -- $position  Item type -- $item")
        // Items of type 1 cannot be dragged
        if (item == 1) return 0 else{
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // For example, a row dragged from 4 up to 2 gives dragFrom 4 and dragTo 2, so the order is
        // saved; dragging it back to 4 saves nothing.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo)
        }
        dragTo = -1;
        dragFrom = dragTo
    }

    private fun reallyMoved(from: Int, to: Int) {
        // Indexes count every entry in the list, including those that are not TranTypeMaster, so a
        // TranTypeMaster at position 3 is stored with order 3.
        for ((index,value) in adapter.menuDetailsList.withIndex()){
            if (value is TranTypeMaster){
                mposCart.updateTransTypeOrder(value.tranTypeID,index)
            }


        }

    }



}
