package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import java.util.Date

/**
 * Lays out each report as fixed-width table rows through reportHelper. In every table the widths
 * add up to 100: 13+19+15+13+20+20, 9+12+17+15+18+17+12 and 15+17+15+18+20+15.
 */
class ReportGenerate : ReportGeneration(), IReportGeneration {
    /**
     * Must be assigned before any report method runs. Reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reportHelper: ReportHelper

    /**
     * The cursor must already sit on its first row. The do-while reads before it moves, so callers
     * have to check moveToFirst first.
     */
    override fun periodicBills(billCursor: Cursor, title: String) {
        reportHelper.textCol(title, false, 0, 28.0f, false, 1,
            3, 1, false
        )
        // Each width, weight, size and justify array must have one entry per header, six here.
        val itemSize = arrayOf(
            getCapsString(R.string.action_date), getCapsString(R.string.closing_report_gamt_title),
            getCapsString(R.string.closing_report_service_charge_title), getCapsString(R.string.closing_report_tax_title),
            getCapsString(R.string.closing_report_disc_off_title), getCapsString(R.string.closing_report_net_title)
        )
        val columnWidths = arrayOf(13, 19, 15, 13, 20, 20)
        val cols = arrayOf(
            intArrayOf(0, 2), intArrayOf(3, 4)
        )
        val fWeights = arrayOf(13, 19, 15, 13, 20, 20)
        val textSize = floatArrayOf(13f, 19f, 15f, 13f, 20f, 20f)
        val justify = arrayOf(
            0, 2, 2, 2, 2, 2
        )

        reportHelper.itemCol(
            itemSize,
            fWeights,
            justify,
            columnWidths,
            cols,
            textSize,
            true
        )
        reportHelper.addDividerRow()
        // Rows print in cursor order until moveToNext returns false.
        do {
            billCursor.getInt(0)
            val grossAmt = billCursor.getDouble(1)
            val serCharge = billCursor.getDouble(2)
            val taxAmt = billCursor.getDouble(3)
            billCursor.getDouble(4)
            val netAmt = billCursor.getDouble(5)
            billCursor.getDouble(6)
            val currencyRight = billCursor.getInt(7)
            // Column 8 holds epoch milliseconds, the unit the Date constructor takes.
            val date = Date(billCursor.getLong(8))
            val itemString = arrayOf(
                AppDataFormatter.getSalesDate(date),
                AppDataFormatter.getSummaryPrice(grossAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(serCharge, currencyRight),
                AppDataFormatter.getSummaryPrice(taxAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(netAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(grossAmt, currencyRight)
            )
            val value = arrayOf(13, 19, 15, 13, 20, 20)
            val ints = arrayOf(
                intArrayOf(0, 2), intArrayOf(3, 4)
            )
            val intArrays = arrayOf(13, 19, 15, 13, 20, 20)
            val values1 = floatArrayOf(13f, 19f, 15f, 13f, 20f, 20f)
            val values2 = arrayOf(
                0, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                itemString,
                value,
                values2,
                intArrays,
                ints,
                values1,
                false
            )
        } while (billCursor.moveToNext())
    }

    /**
     * Rows print in list order, and position n is labelled "nHr", so the list must be ordered by
     * hour from 0.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        // Date-range reports carry the from and to dates in the title
        if(reportType==5003) {
            var rpTitle3: String = getCapsString(R.string.lbl_hourly_report)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+
                    AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(rpTitle3, false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }else{
            reportHelper.textCol(getCapsString(R.string.lbl_hourly_report), false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }
        val titles = arrayOf(
            " ", " ", getCapsString(R.string.printAmount), getCapsString(R.string.printLblDisc),
            getCapsString(R.string.printRUp), getCapsString(R.string.printLblNet),
            getCapsString(R.string.closing_report_tax_title)
        )
        val titles1 = arrayOf(
            getCapsString(R.string.lbl_hrs), getCapsString(R.string.closing_report_lbl_count),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount), getCapsString(R.string.printLblTotal),
            getCapsString(R.string.printAmount)
        )
        val itemArray = arrayOf(9, 12, 17, 15, 18, 17, 12)
        val values = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11),
            intArrayOf(11, 12)
        )
        val titlesDump = arrayOf(9, 12, 17, 15, 18, 17, 12)
        val valuesDump = floatArrayOf(9f, 12f, 17f, 15f, 18f, 17f, 12f)
        val valuesLeft = arrayOf(
            0, 2, 2, 2, 2, 2, 2
        )
        // The two header rows stack into two-line titles. For example, the third column reads the
        // printAmount title over printWithVat.
        reportHelper.headerRow(
            titles, itemArray, valuesLeft, titlesDump, values, valuesDump,
            true, true
        )
        reportHelper.headerRow(
            titles1, itemArray, valuesLeft, titlesDump, values, valuesDump,
            true, false
        )
        reportHelper.addDividerRow()
        var count = 0
        for (element in hourlyReportList) {
            // Zero-bill hours print a blank count, but their amount columns still show formatted
            // zeros. Net is gross + tax + round-off - discount. For example, 100 + 5 + 0.25 - 10
            // gives 95.25.
            val hrReport = arrayOf(
                count.toString() + "Hr", if (element.billCount == 0) " " else element.billCount.toString(),
                AppDataFormatter.getReportPrice(element.grossAmt + element.taxAmt),
                AppDataFormatter.getReportPrice(element.discAmt),
                AppDataFormatter.getReportPrice(element.roundOff),
                AppDataFormatter.getReportPrice(element.grossAmt + element.taxAmt + element.roundOff - element.discAmt),
                AppDataFormatter.getReportPrice(element.taxAmt)
            )
            val itemArray2 = arrayOf(9, 12, 17, 15, 18, 17, 12)
            val values2 = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3),
                intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11),
                intArrayOf(11, 12)
            )
            val titlesDump2 = arrayOf(9, 12, 17, 15, 18, 17, 12)
            val valuesDump2 = floatArrayOf(9f, 12f, 17f, 15f, 18f, 17f, 12f)
            val valuesLeft2 = arrayOf(
                0, 2, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                hrReport, itemArray2, valuesLeft2, titlesDump2, values2, valuesDump2,
                false
            )
            // Advances even for empty hours, so the labels stay aligned with list positions.
            count++;
        }
        reportHelper.addSpaceRow()
    }

    /**
     * The cursor must already sit on its first row. Reading starts before moveToNext, so callers
     * have to check moveToFirst first.
     */
    override fun discountBill(discBillCursor: Cursor) {
        // Date-range reports carry the from and to dates in the title
        if(reportType==5003) {
            var rpTitle3: String = getCapsString(R.string.lbl_discount_bill)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+
                    AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(rpTitle3, false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }else{
            reportHelper.textCol(getCapsString(R.string.lbl_discount_bill), false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }
        val titles = arrayOf(
            " ", getCapsString(R.string.printAmount), getCapsString(R.string.printLblDisc),
            getCapsString(R.string.printRUp), getCapsString(R.string.printLblNet),
            getCapsString(R.string.closing_report_tax_title)
        )
        val titles1 = arrayOf(
            getCapsString(R.string.closing_report_bill_title),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount), getCapsString(R.string.printLblTotal),
            getCapsString(R.string.printAmount)
        )
        val itemArray = arrayOf(15, 17, 15, 18, 20, 15)
        val values = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
        )
        val titlesDump = arrayOf(15, 17, 15, 13, 20, 20)
        val valuesDump = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
        val valuesLeft = arrayOf(
            0, 2, 2, 2, 2, 2
        )
        // The first header row holds the top words and the second the bottom words of each column
        // title.
        reportHelper.headerRow(
            titles, titlesDump, valuesLeft, itemArray, values, valuesDump,
            true, true
        )
        reportHelper.headerRow(
            titles1, titlesDump, valuesLeft, itemArray, values, valuesDump,
            true, false
        )
        reportHelper.addDividerRow()
        // Running totals for the footer row, all starting at zero.
        var roundOffTotal = 0.0
        var discAmtTotal = 0.0
        var grossAmtTotal = 0.0
        var netAmtTotal = 0.0
        var taxAmtTotal = 0.0
        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            val roundOff = discBillCursor.getDouble(4)
            val discount = discBillCursor.getDouble(5)
            discBillCursor.getDouble(6)
            val currencyRight = discBillCursor.getInt(7)
            // For example, gross 200, tax 10, round-off -0.5 and discount 20 give 189.5.
            val netAmt = grossAmt + taxAmt + roundOff - discount
            // Adds gross plus tax, the same figure shown in the row's amount-with-VAT column, so
            // the footer total matches the column above it.
            grossAmtTotal += grossAmt + taxAmt
            taxAmtTotal += taxAmt
            roundOffTotal += roundOff
            netAmtTotal += netAmt
            discAmtTotal += discount
            val dtData = arrayOf(
                billNo.toString(),
                AppDataFormatter.getSummaryPrice(grossAmt + taxAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(discount, currencyRight),
                AppDataFormatter.getSummaryPrice(roundOff, currencyRight),
                AppDataFormatter.getSummaryPrice(netAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(taxAmt, currencyRight)
            )
            val valuesRight = arrayOf(15, 17, 15, 18, 20, 15)
            val iValues = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3),
                intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
            )
            val rightValues = arrayOf(15, 17, 15, 13, 20, 20)
            val values1 = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
            val titleFormats = arrayOf(
                0, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                dtData,
                rightValues,
                titleFormats,
                valuesRight,
                iValues,
                values1,
                false
            )
        } while (discBillCursor.moveToNext())
        // The footer is written after the loop, so the totals include every row the cursor
        // returned.
        reportHelper.addDividerRow()
        val footerTotal = arrayOf(
            getCapsString(R.string.printTotal),
            AppDataFormatter.getReportPrice(grossAmtTotal),
            AppDataFormatter.getReportPrice(discAmtTotal),
            AppDataFormatter.getReportPrice(roundOffTotal),
            AppDataFormatter.getReportPrice(netAmtTotal),
            AppDataFormatter.getReportPrice(taxAmtTotal)
        )
        val fMWeights = arrayOf(15, 17, 15, 18, 20, 15)
        val values2 = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
        )
        val fWeights = arrayOf(15, 17, 15, 13, 20, 20)
        val value1 = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
        val intArrays = arrayOf(
            0, 2, 2, 2, 2, 2
        )
        reportHelper.itemCol(
            footerTotal,
            fWeights,
            intArrays,
            fMWeights,
            values2,
            value1,
            false
        )
        reportHelper.addSpaceRow()
    }
}
