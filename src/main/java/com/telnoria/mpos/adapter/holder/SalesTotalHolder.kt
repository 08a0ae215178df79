/*
 * Shows the totals row of the hourly sales report for one date. The title is built from salesDate.
 * Five money fields are each formatted with AppDataFormatter.getPrice: gross, tax, discount,
 * service charge and net.
 */
package com.telnoria.mpos.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.databinding.SalesTotalLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport

class SalesTotalHolder(
    private val salesTotalLayoutBinding: SalesTotalLayoutBinding
):RecyclerView.ViewHolder(salesTotalLayoutBinding.root) {

    fun performBind(hourlyReport: HourlyReport){
        // salesDate is placed into the title as it is, with no date formatting, between "Total On
        // (" and ")".
        val title="""Total On ( ${hourlyReport.salesDate} )"""
        salesTotalLayoutBinding.total.text = title
        salesTotalLayoutBinding.billAmt.text = AppDataFormatter.getPrice(hourlyReport.grossAmt)
        salesTotalLayoutBinding.tax.text = AppDataFormatter.getPrice(hourlyReport.taxAmt)
        salesTotalLayoutBinding.discamt.text =AppDataFormatter.getPrice(hourlyReport.discAmt)
        salesTotalLayoutBinding.servicecharge.text = AppDataFormatter.getPrice(hourlyReport.serviceAmt)
        salesTotalLayoutBinding.netamt.text = AppDataFormatter.getPrice(hourlyReport.netAmt)
    }
}
