/*
 * Feeds a grid that mixes real tables with blank slots, choosing the layout for each entry type
 * and binding only table entries. Selection events reach PosTableHolder through the weak listener
 * reference, so the adapter does not keep the listener alive. swapItems and removeTable edit the
 * shared tblList in place. The typed getters cast the entry at a position to AllTable.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.holder.PosTableHolder
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.interfaces.TableSelectionListener
import com.telnoria.mpos.interfaces.TableType
import java.lang.ref.WeakReference

// Item types: 1000 is an empty slot, 1001 a table
class PosTableAdapter(val context: Context,
                      val tblList: MutableList<TableType>,
                      private val weakReference: WeakReference<TableSelectionListener>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val TAG = PosTableAdapter::class.java.simpleName
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                val view = layoutInflater.inflate(R.layout.custom_menu_empty, parent, false)
                // Blank slots reuse the empty-holder type from PosMenuItemAdapter.
                PosMenuItemAdapter.MenuEmptyHolder(view)
            }
            TableType.CUSTOM_TABLE_TYPE -> {
                val view =
                    layoutInflater.inflate(R.layout.postable_layout, parent, false)
                PosTableHolder(view, weakReference)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.custom_menu_empty, parent, false)
                PosMenuItemAdapter.MenuEmptyHolder(view)
            }

        }
    }

    override fun getItemCount(): Int {
        return tblList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Empty slots need no binding, and any other unmatched type is also left as the inflated
        // placeholder.
        when(tblList[position].type){
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
            }
            TableType.CUSTOM_TABLE_TYPE -> {
                val holder = viewHolder as PosTableHolder
                holder.performBind(tblList[position] as AllTable)
            }
        }
    }

    /**
     * Scans for any table-type entry. On the first one found, it returns the entry at position
     * cast to AllTable, whatever that entry's own type. If the list is empty or holds no table
     * entries, it throws NullPointerException.
     */
    fun getAllTable(position: Int): AllTable{
        for(tbl in tblList){
            when(tbl.type){
                TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                }
                TableType.CUSTOM_TABLE_TYPE -> {
                    return tblList[position] as AllTable
                }
            }
        }
        throw kotlin.NullPointerException()
    }

    override fun getItemViewType(position: Int): Int {
        return when(tblList[position].type){
            TableType.CUSTOM_TABLE_EMPTY_TYPE -> {
                TableType.CUSTOM_TABLE_EMPTY_TYPE
            }
            TableType.CUSTOM_TABLE_TYPE -> {
                TableType.CUSTOM_TABLE_TYPE
            }
            else -> TableType.CUSTOM_TABLE_EMPTY_TYPE
        }
    }

    fun getAllTableObject(pos:Int):AllTable{
        return tblList[pos] as AllTable
    }

    /**
     * Moves one entry by adjacent swaps. set returns the value it replaced, so each step exchanges
     * i with its neighbour. For example, [A,B,C,D] moved from 0 to 2 becomes [B,A,C,D], then
     * [B,C,A,D]. notifyItemMoved then animates the single move.
     */
    fun swapItems(fromPosition:Int,toPosition: Int){
        if(fromPosition < toPosition){
            for(i in fromPosition .. toPosition-1){
                tblList[i] = tblList.set(i+1,tblList[i])
            }
        }
        else{
            // Moving toward the front walks back from fromPosition, carrying the entry one slot
            // lower on each step.
            for(i in fromPosition downTo toPosition+1){
                tblList[i] = tblList.set(i-1,tblList[i])
            }
        }
        notifyItemMoved(fromPosition,toPosition)

    }

    /**
     * Removes only the entry at fromPosition from the shared list.
     */
    fun removeTable(fromPosition: Int,toPosition: Int){
        tblList.removeAt(fromPosition)

    }
}
