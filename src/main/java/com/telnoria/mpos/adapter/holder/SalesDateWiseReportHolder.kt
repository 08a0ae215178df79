/*
 * Binds one row of a date-wise sales report in a RecyclerView, writing an item label, 31 day cells
 * and a total cell from a SalesDateWiseReport. The adapter creates each holder with two fixed
 * flags: one picks quantity or amount formatting for every numeric cell, and the other picks which
 * item name to show on ordinary rows. performBind sets the label and row background by reportType,
 * then passes each day value and the total through getDetail. getDetail returns the formatted text
 * and also sets that cell's gravity, so alignment always follows the number format.
 */
package com.telnoria.mpos.adapter.holder

import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.databinding.SalesReportDatewiseLayoutBinding
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.SalesDateWiseReport

import java.util.Locale

/**
 * Both flags are fixed when the holder is built, so every row this holder binds, including
 * recycled ones, uses the same quantity-or-amount mode and name language; changing modes needs new
 * holders.
 */
class SalesDateWiseReportHolder(private val salesReportDatewiseLayoutBinding: SalesReportDatewiseLayoutBinding,
                                private val isQtyDetail: Boolean,
                                private val isArabicEnable: Boolean) : RecyclerView.ViewHolder(salesReportDatewiseLayoutBinding.root) {

    /**
     * Every view is written on every call, because a recycled holder still shows the previous
     * row's label, background, gravity and cell values until they are overwritten.
     */
    fun performBind(salesDateWiseReport: SalesDateWiseReport) {
        // A reportType of 0 selects the highlighted style that shows both names; any other value,
        // including negative ones, takes the plain branch.
        if (salesDateWiseReport.reportType == 0) {
            // Joins the two names with a hyphen, so itemName "Tea" and itemANAme "X" give "Tea-X";
            // on this branch the result ignores isArabicEnable.
            val strItemName =
                String.format(
                    Locale.US, "%s-%s",
                    salesDateWiseReport.itemName,
                    salesDateWiseReport.itemANAme
                )

            // The highlight is set here and cleared in the else branch; without the clear, a
            // recycled holder would keep the highlight on a row with a different reportType.
            salesReportDatewiseLayoutBinding.contentLayout.setBackgroundResource(R.color.cart_item_selection)
            salesReportDatewiseLayoutBinding.lblItemNameWeek.text = strItemName
        } else {
            salesReportDatewiseLayoutBinding.contentLayout.setBackgroundResource(android.R.color.transparent)
            // Plain rows show only one name, itemANAme when isArabicEnable is true and itemName
            // otherwise.
            salesReportDatewiseLayoutBinding.lblItemNameWeek.text =
                if (isArabicEnable) salesDateWiseReport.itemANAme else salesDateWiseReport.itemName
        }
        // Each of the 31 day fields is passed with its own TextView so getDetail can align that
        // exact cell; all 31 are written whatever the month's length, so unused days show whatever
        // the formatter returns for their stored value.
        salesReportDatewiseLayoutBinding.txtDay1.text =
            getDetail(
                salesDateWiseReport.daY1,
                salesReportDatewiseLayoutBinding.txtDay1
            )
        salesReportDatewiseLayoutBinding.txtDay2.text =
            getDetail(
                salesDateWiseReport.daY2,
                salesReportDatewiseLayoutBinding.txtDay2
            )
        salesReportDatewiseLayoutBinding.txtDay3.text =
            getDetail(
                salesDateWiseReport.daY3,
                salesReportDatewiseLayoutBinding.txtDay3
            )
        salesReportDatewiseLayoutBinding.txtDay4.text =
            getDetail(
                salesDateWiseReport.daY4,
                salesReportDatewiseLayoutBinding.txtDay4
            )
        salesReportDatewiseLayoutBinding.txtDay5.text =
            getDetail(
                salesDateWiseReport.daY5,
                salesReportDatewiseLayoutBinding.txtDay5
            )
        salesReportDatewiseLayoutBinding.txtDay6.text =
            getDetail(
                salesDateWiseReport.daY6,
                salesReportDatewiseLayoutBinding.txtDay6
            )
        salesReportDatewiseLayoutBinding.txtDay7.text =
            getDetail(
                salesDateWiseReport.daY7,
                salesReportDatewiseLayoutBinding.txtDay7
            )
        salesReportDatewiseLayoutBinding.txtDay8.text =
            getDetail(
                salesDateWiseReport.daY8,
                salesReportDatewiseLayoutBinding.txtDay8
            )
        salesReportDatewiseLayoutBinding.txtDay9.text =
            getDetail(
                salesDateWiseReport.daY9,
                salesReportDatewiseLayoutBinding.txtDay9
            )
        salesReportDatewiseLayoutBinding.txtDay10.text =
            getDetail(
                salesDateWiseReport.daY10,
                salesReportDatewiseLayoutBinding.txtDay10
            )
        salesReportDatewiseLayoutBinding.txtDay11.text =
            getDetail(
                salesDateWiseReport.daY11,
                salesReportDatewiseLayoutBinding.txtDay11
            )
        salesReportDatewiseLayoutBinding.txtDay12.text =
            getDetail(
                salesDateWiseReport.daY12,
                salesReportDatewiseLayoutBinding.txtDay12
            )
        salesReportDatewiseLayoutBinding.txtDay13.text =
            getDetail(
                salesDateWiseReport.daY13,
                salesReportDatewiseLayoutBinding.txtDay13
            )
        salesReportDatewiseLayoutBinding.txtDay14.text =
            getDetail(
                salesDateWiseReport.daY14,
                salesReportDatewiseLayoutBinding.txtDay14
            )
        salesReportDatewiseLayoutBinding.txtDay15.text =
            getDetail(
                salesDateWiseReport.daY15,
                salesReportDatewiseLayoutBinding.txtDay15
            )
        salesReportDatewiseLayoutBinding.txtDay16.text =
            getDetail(
                salesDateWiseReport.daY16,
                salesReportDatewiseLayoutBinding.txtDay16
            )
        salesReportDatewiseLayoutBinding.txtDay17.text =
            getDetail(
                salesDateWiseReport.daY17,
                salesReportDatewiseLayoutBinding.txtDay17
            )
        salesReportDatewiseLayoutBinding.txtDay18.text =
            getDetail(
                salesDateWiseReport.daY18,
                salesReportDatewiseLayoutBinding.txtDay18
            )
        salesReportDatewiseLayoutBinding.txtDay19.text =
            getDetail(
                salesDateWiseReport.daY19,
                salesReportDatewiseLayoutBinding.txtDay19
            )
        salesReportDatewiseLayoutBinding.txtDay20.text =
            getDetail(
                salesDateWiseReport.daY20,
                salesReportDatewiseLayoutBinding.txtDay20
            )
        salesReportDatewiseLayoutBinding.txtDay21.text =
            getDetail(
                salesDateWiseReport.daY21,
                salesReportDatewiseLayoutBinding.txtDay21
            )
        salesReportDatewiseLayoutBinding.txtDay22.text =
            getDetail(
                salesDateWiseReport.daY22,
                salesReportDatewiseLayoutBinding.txtDay22
            )
        salesReportDatewiseLayoutBinding.txtDay23.text =
            getDetail(
                salesDateWiseReport.daY23,
                salesReportDatewiseLayoutBinding.txtDay23
            )
        salesReportDatewiseLayoutBinding.txtDay24.text =
            getDetail(
                salesDateWiseReport.daY24,
                salesReportDatewiseLayoutBinding.txtDay24
            )
        salesReportDatewiseLayoutBinding.txtDay25.text =
            getDetail(
                salesDateWiseReport.daY25,
                salesReportDatewiseLayoutBinding.txtDay25
            )
        salesReportDatewiseLayoutBinding.txtDay26.text =
            getDetail(
                salesDateWiseReport.daY26,
                salesReportDatewiseLayoutBinding.txtDay26
            )
        salesReportDatewiseLayoutBinding.txtDay27.text =
            getDetail(
                salesDateWiseReport.daY27,
                salesReportDatewiseLayoutBinding.txtDay27
            )
        salesReportDatewiseLayoutBinding.txtDay28.text =
            getDetail(
                salesDateWiseReport.daY28,
                salesReportDatewiseLayoutBinding.txtDay28
            )
        salesReportDatewiseLayoutBinding.txtDay29.text =
            getDetail(
                salesDateWiseReport.daY29,
                salesReportDatewiseLayoutBinding.txtDay29
            )
        salesReportDatewiseLayoutBinding.txtDay30.text =
            getDetail(
                salesDateWiseReport.daY30,
                salesReportDatewiseLayoutBinding.txtDay30
            )
        salesReportDatewiseLayoutBinding.txtDay31.text =
            getDetail(
                salesDateWiseReport.daY31,
                salesReportDatewiseLayoutBinding.txtDay31
            )

        // The total goes through the same getDetail path, so it gets the same formatting and
        // alignment as the day cells.
        salesReportDatewiseLayoutBinding.lblTotal.text =
            getDetail(salesDateWiseReport.total, salesReportDatewiseLayoutBinding.lblTotal)
    }

    /**
     * Returns the display text for one number and, as a side effect, sets the alignment of the
     * given view; the caller must assign the returned text to that same view for text and
     * alignment to match.
     */
    private fun getDetail(value: Double, view: TextView): String {
        // The branch depends only on the constructor flag, so within one holder every cell takes
        // the same branch on every bind.
        return if (isQtyDetail) {
            // Quantities are centered in their cells.
            view.gravity = Gravity.CENTER
            // Quantity text comes from AppDataFormatter.getSalesQty, so any change to how
            // quantities look belongs there rather than here.
            AppDataFormatter.getSalesQty(value)
        } else {
            // Amounts are vertically centered and pushed right; Gravity.RIGHT is absolute, so
            // amounts stay on the right even when the layout runs right-to-left.
            view.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            // Amount text comes from AppDataFormatter.getPriceAmt, the same call used for the
            // total cell when amount mode is on.
            AppDataFormatter.getPriceAmt(value)
        }
    }
}
