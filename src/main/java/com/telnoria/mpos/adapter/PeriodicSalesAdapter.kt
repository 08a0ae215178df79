/*
 * Shows a mixed list of SalesBillDetail items in three row kinds chosen from each item's
 * salesType: a sale detail row, a date total row and a loading row. getItemViewType turns
 * salesType into the adapter's own view type codes. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts both the holder and the item by that same code. A
 * detail-type item must be a SalesMaster and a date-type item a HourlyReport, or the cast in
 * onBindViewHolder throws.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.RecycleViewLoader
import com.telnoria.mpos.adapter.holder.SalesDetailHolder
import com.telnoria.mpos.adapter.holder.SalesTotalHolder
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.databinding.RecycleviewLoadingBinding
import com.telnoria.mpos.databinding.SalesTotalLayoutBinding
import com.telnoria.mpos.databinding.SalespaymentdetailLayoutBinding
import com.telnoria.mpos.interfaces.SalesBillDetail
import com.telnoria.mpos.misc.HourlyReport

class PeriodicSalesAdapter(
    var context: Context
    , private val salesMasterList: List<SalesBillDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(this.context)
    private val TAG = "PeriodicSalesAdapter"
    /**
     * The view type codes differ from the salesType values, e.g. salesType 0 gives SALESDETAIL = 1
     * and salesType 1 gives SALESDATE = 2.
     */
    private val SALESDETAIL = 1
    private val SALESDATE = 2
    private val LOAD = 3
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "viewType = $viewType")
        return if (viewType == SALESDATE) {
            val menuTypeHolder = SalesTotalLayoutBinding.inflate(layoutInflater, parent, false)
            SalesTotalHolder(menuTypeHolder)
        } else if (viewType == SALESDETAIL) {
            val menuItemHolder =
                SalespaymentdetailLayoutBinding.inflate(layoutInflater, parent, false)
            SalesDetailHolder(menuItemHolder)
        } else {
            val loadHolder = RecycleviewLoadingBinding.inflate(layoutInflater, parent, false)
            RecycleViewLoader(loadHolder)
        }
    }

    override fun getItemCount(): Int {
        return salesMasterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the current item, so it matches the created holder
        // only while the list entry at this position is unchanged.
        val viewType = getItemViewType(position)
        if (viewType == SALESDETAIL) {
            // This cast throws ClassCastException if an item whose salesType maps to SALESDETAIL
            // is not a SalesMaster.
            val saleMaster  = salesMasterList[position] as SalesMaster
            (holder as SalesDetailHolder).performBind(salesMaster = saleMaster)
        } else if (viewType == SALESDATE) {
            (holder as SalesTotalHolder).performBind(hourlyReport = salesMasterList[position] as HourlyReport)
        } else if (viewType == LOAD) {
            // A loading row has no data to bind, and rows of type -1 fall through every branch
            // without binding.
            Log.d(TAG, "Load")
        }
    }

    // salesType 0 = sale detail row, 1 = date total row, 2 = loading row
    override fun getItemViewType(position: Int): Int {
        val viewType = salesMasterList[position].salesType
        return when (viewType) {
            0 -> SALESDETAIL
            1 -> SALESDATE
            2 -> LOAD
            else -> -1
        }
    }
}
