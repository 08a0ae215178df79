/*
 * Renders SalesReportFunc entries as item detail rows in a RecyclerView: each holder wraps a new
 * SalesItemDetailLayoutBinding, and binding calls the holder's perform with the entry at that
 * position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesSummaryHolder
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBinding
import com.telnoria.mpos.interfaces.SalesReportFunc

class SalesSummaryAdapter(
    var context: Context,
    private val salesReportList: MutableList<SalesReportFunc>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalesItemDetailLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesSummaryHolder(binding)
    }

    override fun getItemCount(): Int {
        return salesReportList.size
    }

    /**
     * The cast holds since onCreateViewHolder creates only SalesSummaryHolder; a position outside
     * the list would throw from the list lookup.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SalesSummaryHolder).perform(salesReportList[position])
    }
}
