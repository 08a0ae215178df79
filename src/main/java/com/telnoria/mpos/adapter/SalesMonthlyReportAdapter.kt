/*
 * Fills a RecyclerView with monthly sales rows: each created holder gets a freshly inflated
 * SalesReportMonthLayoutBinding plus the quantity and Arabic flags, and each bind passes it the
 * SalesMonthlyReport at that position.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.adapter.holder.SalesMonthlyReportHolder
import com.telnoria.mpos.databinding.SalesReportMonthLayoutBinding
import com.telnoria.mpos.misc.LangUtils
import com.telnoria.mpos.misc.SalesMonthlyReport

class SalesMonthlyReportAdapter(
    var context: Context, private val isQtyDetail: Boolean,
    private val salesReportList: List<SalesMonthlyReport>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(this.context)
    /**
     * Read from LangUtils a single time at construction; only the exact value "ar" turns it on,
     * and all holders share the result.
     */
    private val isArabicEnabled: Boolean = LangUtils.getLanguage(context) == "ar"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SalesReportMonthLayoutBinding.inflate(layoutInflater, parent, false)
        return SalesMonthlyReportHolder(binding, isQtyDetail, isArabicEnabled)
    }

    override fun getItemCount(): Int {
        return salesReportList.size
    }

    /**
     * The cast relies on onCreateViewHolder being the only source of holders for this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SalesMonthlyReportHolder).performBind(salesReportList[position])
    }
}
