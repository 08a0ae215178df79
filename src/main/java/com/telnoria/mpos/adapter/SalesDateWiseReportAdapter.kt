/*
 * Shows one date-wise sales row per list entry in a RecyclerView: onCreateViewHolder inflates a
 * row binding and wraps it in a SalesDateWiseReportHolder, then onBindViewHolder passes that
 * holder the entry at the bound position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesDateWiseReportHolder
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBinding
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.SalesDateWiseReport

class SalesDateWiseReportAdapter(
    var context: Context, private val isQtyDetail: Boolean,
    private val salesReportList: MutableList<SalesDateWiseReport>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)
    /**
     * Worked out once when the adapter is built and given to every holder, so a language switched
     * later only shows after a new adapter is created.
     */
    private val isArabicEnabled: Boolean = LangUtils.getLanguage(context) == "ar"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalesReportDatewiseLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesDateWiseReportHolder(binding, isQtyDetail, isArabicEnabled)
    }

    override fun getItemCount(): Int {
        return salesReportList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SalesDateWiseReportHolder).performBind(salesReportList[position])
    }
}
