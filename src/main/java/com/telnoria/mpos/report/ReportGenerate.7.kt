package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter

class ReportGenerate : ReportGeneration(), IReportGeneration {
    private lateinit var reportHelper: ReportHelper

    private val TAG = ""

    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        // Report type 5003 adds the from/to dates to the section title
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.refunded_report_billwise_header), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.refunded_report_billwise_header) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        var netTotal = 0.0
        reportHelper.addDividerRow()
        // Column widths add up to 100 (15+20+15+10+20+20), and each data row repeats the same
        // widths so values line up under these headers.
        reportHelper.itemCol(arrayOf(
                getCapsString(R.string.closing_report_bill_title),
                getCapsString(R.string.closing_report_gamt_title),
                getCapsString(R.string.closing_report_service_charge_title),
                getCapsString(R.string.closing_report_tax_title),
                getCapsString(R.string.closing_report_disc_off_title),
                getCapsString(R.string.closing_report_net_title)
            ),arrayOf(15,20,15,10,20,20), arrayOf(0,2,2,2,2,2), arrayOf(15,20,15,10,20,20),
            arrayOf(intArrayOf(0,1),intArrayOf(2,3),intArrayOf(4,5),intArrayOf(6,7),intArrayOf(8,9),intArrayOf(10,11)),
            floatArrayOf(15.0f,20.0f,15.0f,10.0f,20.0f,20.0f), true)
        // The do-while reads before it moves, so the cursor must already sit on its first row and
        // hold at least one row; an empty or unpositioned cursor makes the first get call throw.
        do {
            val id = refundedBillDetailCursor.getInt(0)
            val gAmt = refundedBillDetailCursor.getDouble(1)
            val sChar = refundedBillDetailCursor.getDouble(2)
            val tax = refundedBillDetailCursor.getDouble(3)
            val oDiscAmt = refundedBillDetailCursor.getDouble(4)
            val dAmt = refundedBillDetailCursor.getDouble(5)
            val netAmt = refundedBillDetailCursor.getDouble(6)
            // Each row carries its own decimal count, so every amount in the row is formatted to
            // that row's currency precision.
            val currencyDecimal = refundedBillDetailCursor.getInt(7)
            // The footer total sums only column 6, the net amount, across all rows.
            netTotal += netAmt
            reportHelper.itemCol(arrayOf(
                "" + id,
                AppDataFormatter.getSummaryPrice(gAmt, currencyDecimal),
                AppDataFormatter.getSummaryPrice(sChar, currencyDecimal),
                AppDataFormatter.getSummaryPrice(tax, currencyDecimal),
                AppDataFormatter.getSummaryPrice(dAmt, currencyDecimal),
                AppDataFormatter.getSummaryPrice(netAmt, currencyDecimal)
            ),arrayOf(15,20,15,10,20,20), arrayOf(0,2,2,2,2,2), arrayOf(15,20,15,10,20,20),
                arrayOf(intArrayOf(0,1),intArrayOf(2,3),intArrayOf(4,5),intArrayOf(6,7),intArrayOf(8,9),intArrayOf(10,11)),
                floatArrayOf(15.0f,20.0f,15.0f,10.0f,20.0f,20.0f), false)
        } while (refundedBillDetailCursor.moveToNext())
        reportHelper.addDividerRow()
        reportHelper.totalAmt(netTotal, arrayOf(80,20), arrayOf(0,2), arrayOf(80,20), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), arrayOf(80,20), false)
        reportHelper.addSpaceRow()
    }

    override fun refundItemReport(refundItemCursor: Cursor) {
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.lbl_refunded_item), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.lbl_refunded_item) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        reportHelper.addDividerRow()
        // Starts at -1 so the first row always prints a group header, as long as column 1 never
        // holds -1.
        var _ID = -1
        var netTotal = 0.0
        var itemId: Int
        var itemName: String
        var itemGroupName: String
        var itemAmt: Double
        var itemCurrency: String
        var itemQty: Double
        reportHelper.itemCol(arrayOf(
                getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.closing_report_trantype_amount_header)
            ),arrayOf(55,15,30),arrayOf(0,2,2),arrayOf(55,15,30),arrayOf(intArrayOf(0,2),intArrayOf(3,4),intArrayOf(5,6)),
            floatArrayOf(55.0f,15.0f,30.0f), false)
        reportHelper.addDividerRow()
        // Same precondition as the bill report: the cursor must already be on a non-empty first
        // row.
        do {
            itemId = refundItemCursor.getInt(1)
            itemName = getCapsString(((getName(refundItemCursor,5,6))))
            itemQty = refundItemCursor.getDouble(0)
            itemAmt = refundItemCursor.getDouble(4)
            itemCurrency = refundItemCursor.getString(7)
            netTotal += itemAmt
            // Print the group name once, when the group changes
            if (_ID != itemId) {
                itemGroupName = getCapsString(getName(refundItemCursor,2,3))
                reportHelper.textCol(
                    itemGroupName,
                    false,
                    0,
                    28.0f,
                    false,
                    1,
                    3,
                    1,
                    true
                )
                _ID = itemId
            }
            reportHelper.itemCol(arrayOf(txtItemSpace() + itemName
                    + getUOM(itemCurrency),
                "" + itemQty,
                AppDataFormatter.getReportPrice(itemAmt)),arrayOf(50,20,30),arrayOf(0,0,2,2),arrayOf(55,15,30),
                arrayOf(intArrayOf(0,2),intArrayOf(3,4),intArrayOf(5,6)), floatArrayOf(50.0f,20.0f,30.0f), false)
        } while (refundItemCursor.moveToNext())
        reportHelper.addDividerRow()
        // The discount shown in the total is the item-level discount plus the order-level
        // discount.
        val totalDiscount = refundedItemDiscountAmt + refundedOrderDiscountAmt
        reportHelper.total(netTotal, totalDiscount, refundedTaxAmount, arrayOf(60,40), arrayOf(2,2), arrayOf(55,15,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), false)
        reportHelper.addSpaceRow()
    }

    override fun cancelSummary(cancelCursor: Cursor): Int {
        Log.d(TAG, "cancelSummary()")
        // The query returns one aggregate row, so only the first row is read.
        cancelCursor.moveToFirst()
        val totalBill = cancelCursor.getInt(0)
        val grossAmt = cancelCursor.getDouble(1)
        val sCharAmt = cancelCursor.getDouble(2)
        val discounntAmt = cancelCursor.getDouble(3)
        val roundOffAmt = cancelCursor.getDouble(4)
        val tax = cancelCursor.getDouble(5)
        /*Sales Amount*/
        val sAmt = grossAmt - (sCharAmt + discounntAmt + roundOffAmt)
        // The cursor is closed on both paths, so callers must not use it after this call.
        cancelCursor.close()
        // With no cancelled bills nothing is printed, not even the title. The 0 returned is what
        // tells the caller that the section was skipped.
        if (totalBill == 0) {
            return 0
        }
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.cancelled_sales_summary), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_sales_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        reportHelper.addDividerRow()
        // The two-column rows split the width 70/30, with the label left-aligned and the value
        // right-aligned.
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.closing_report_total_bill),
                totalBill.toString()
            ),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.lbl_gross_amt),
                AppDataFormatter.getPrice(grossAmt)
            ),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.report_tax_amt), AppDataFormatter.getPrice(tax)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_service_charge_title), AppDataFormatter.getReportPrice(sCharAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_disc_off_title), AppDataFormatter.getReportPrice(discounntAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_round_off_amt), AppDataFormatter.getReportPrice(roundOffAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.report_sales_amt), AppDataFormatter.getReportPrice(sAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        // Returns the number of cancelled bills that were printed in this section.
        return totalBill
    }
}
