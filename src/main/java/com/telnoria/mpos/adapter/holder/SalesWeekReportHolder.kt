/*
 * Fills one row of a weekly sales report with the item name, a value for each day from Sunday to
 * Saturday, and a total. The constructor flags stay fixed for the holder's life. They decide
 * whether the name comes from the Arabic field and whether all eight numbers are shown as
 * quantities or as price amounts. performBind routes each number through getDetail, which formats
 * it and sets that cell's alignment in the same step.
 */
package com.telnoria.mpos.adapter.holder

import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.databinding.SalesReportWeekLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.SalesWeeklyReport

class SalesWeekReportHolder(private val salesWeekReportLayoutBinding: SalesReportWeekLayoutBinding, private val isQtyDetail: Boolean, private val isArabicEnabled : Boolean) :
    RecyclerView.ViewHolder(salesWeekReportLayoutBinding.root) {
    private val TAG = "SalesMonthlyRrptHolder"

    fun performBind(salesWeeklyReport: SalesWeeklyReport) {
        // When isArabicEnabled is true the row shows itemAName, otherwise itemName.
        salesWeekReportLayoutBinding.lblItemNameWeek.text = if (isArabicEnabled) salesWeeklyReport.itemAName else salesWeeklyReport.itemName
        salesWeekReportLayoutBinding.lblSunday.text =
                getDetail(salesWeeklyReport.sun, salesWeekReportLayoutBinding.lblSunday)
        salesWeekReportLayoutBinding.lblMonday.text =
                getDetail(salesWeeklyReport.mon, salesWeekReportLayoutBinding.lblMonday)
        salesWeekReportLayoutBinding.lblTuesday.text =
                getDetail(salesWeeklyReport.tue, salesWeekReportLayoutBinding.lblTuesday)
        salesWeekReportLayoutBinding.lblWednesday.text =
                getDetail(salesWeeklyReport.wed, salesWeekReportLayoutBinding.lblWednesday)
        salesWeekReportLayoutBinding.lblThursday.text =
                getDetail(salesWeeklyReport.thu, salesWeekReportLayoutBinding.lblThursday)
        salesWeekReportLayoutBinding.lblFriday.text =
                getDetail(salesWeeklyReport.fri, salesWeekReportLayoutBinding.lblFriday)
        salesWeekReportLayoutBinding.lblSaturday.text =
                getDetail(salesWeeklyReport.sat, salesWeekReportLayoutBinding.lblSaturday)
        salesWeekReportLayoutBinding.lblTotal.text =
                getDetail(salesWeeklyReport.total, salesWeekReportLayoutBinding.lblTotal)
    }

    /**
     * Sets gravity on every call in both branches, so a recycled row never keeps an alignment from
     * an earlier bind. Quantities are centred, while amounts are right-aligned and vertically
     * centred.
     */
    private fun getDetail(value: Double, view: TextView): String {
        return if (isQtyDetail) {
            view.gravity = Gravity.CENTER
            AppDataFormatter.getSalesQty(value)
        } else {
            view.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            AppDataFormatter.getPriceAmt(value)
        }
    }
}
