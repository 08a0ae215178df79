/*
 * Shows weekly sales rows in a RecyclerView, creating each SalesWeekReportHolder around a new
 * SalesReportWeekLayoutBinding together with the quantity and Arabic flags, then binding it to the
 * SalesWeeklyReport at its position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesWeekReportHolder
import com.telnoria.mpos.databinding.SalesReportWeekLayoutBinding
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.SalesWeeklyReport

class SalesWeeklyReportAdapter(
    context: Context, private val isQtyDetail: Boolean,
    private val salesReportList: List<SalesWeeklyReport>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The context is only a constructor parameter, used here and by the inflater below, and is not
     * kept as a field; the language check runs once.
     */
    private val isArabicEnabled: Boolean = LangUtils.getLanguage(context) == "ar"

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalesReportWeekLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesWeekReportHolder(binding, isQtyDetail, isArabicEnabled)
    }

    override fun getItemCount(): Int {
        return salesReportList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SalesWeekReportHolder).performBind(salesReportList[position])
    }
}
