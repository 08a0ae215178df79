/*
 * Binds a list of SalesReport entries into a RecyclerView, one detail row each, by inflating a
 * SalesdetailReportLayoutBinding per holder and handing each bound position's entry to
 * SalesReportHolder.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesReportHolder
import com.telnoria.mpos.databinding.SalesdetailReportLayoutBinding
import com.telnoria.mpos.misc.SalesReport

class SalesReportAdapter(var context: Context, private val salesReportList: List<SalesReport>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalesdetailReportLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesReportHolder(binding)
    }

    /**
     * The size is read on every call, so changes to the passed list only show after the
     * RecyclerView is notified.
     */
    override fun getItemCount(): Int {
        return salesReportList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SalesReportHolder).performBind(salesReportList[position])
    }
}
