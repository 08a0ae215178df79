package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Locale

// Writes the items-wise, sales sub-item and bill summary reports, laying out rows through reportHelper.
class ReportGenerate(printerHelper: PrinterHelper?) : ReportGeneration(printerHelper),
    IReportGeneration {

    private lateinit var reportHelper: ReportHelper

    override fun itemsWiseReport(itemCursor: Cursor) {
        val reportType = reportType
        // Only report type 5003 prints a from-to date range line above the table.
        if (reportType == 5003) {
            var c = AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(c,false, 0, 28.0f, false, 1,3,1, false)
        }

        var printLabels = arrayOf(
            getString(R.string.closing_report_item).uppercase(Locale.getDefault()),
            getString(R.string.closing_report_trantype_count_header).uppercase(Locale.getDefault()),
            getString(R.string.lbl_gross_amt).uppercase(Locale.getDefault())
        )
        var itemColSpace = arrayOf(55, 15, 30)
        var itemColWeight = floatArrayOf(55F, 15F, 30F)
        // View type 9048 gives the header sizes 0, 2, 2; any other view type uses 1 for all three.
        var colFontSize = if (reportViewType == 9048) arrayOf(0, 2, 2) else arrayOf(
            1,
            1,
            1
        )
        var printCols = arrayOf(40, 30, 30)
        val alignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        reportHelper.itemCol(
            printLabels, itemColSpace, colFontSize,
            printCols, alignment, itemColWeight, false
        )

        reportHelper.addDividerRow()

        // -1 forces a heading before the first row, as long as no id in column 1 is -1.
        var prevItemId = -1
        var itemCount: Double
        var discAmt: Double
        var netAmt: Double
        var itemId: Int
        var itemName: String
        var itemUOM:String
        var grossAmt = 0.0

        // The loop reads the current row before calling moveToNext, so the cursor must already be
        // on its first row. An empty cursor fails on the first get call instead of printing an
        // empty table.
        do {
            // Rows must arrive ordered by column 1. A group split across the cursor gets a second
            // heading row.
            itemId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 5, 6)
            itemCount = itemCursor.getDouble(0)
            netAmt =itemCursor.getDouble(4)
            itemUOM = itemCursor.getString(7);
            grossAmt += netAmt

            // a heading row whenever the group in column 1 changes
            if (prevItemId != itemId) {
                prevItemId = itemId
                reportHelper.textCol(getName(itemCursor, 2, 3),false, 0, 28.0f, false, 1,3,1, true)
            }
            printLabels = arrayOf(
                txtItemSpace() +itemName+getUOM(itemUOM),
                AppDataFormatter.getQty(itemCount),
                AppDataFormatter.getReportPrice(netAmt)
            )
            itemColSpace = arrayOf(50, 20, 30)
            printCols = arrayOf(40, 30, 30)
            itemColWeight = floatArrayOf(50F, 20F, 30F)
            colFontSize = arrayOf(0, 2, 2)
            reportHelper.itemCol(
                printLabels, itemColSpace, colFontSize,
                printCols, alignment, itemColWeight, false
            )
        } while (itemCursor.moveToNext())

        reportHelper.addDividerRow()

        // The discount comes from the inherited order and item discount amounts, not from the
        // cursor rows.
        discAmt = orderDiscountAmt + itemDiscountAmt
        printCols = arrayOf(40, 30, 30)
        val totalCols = arrayOf(60, 40)
        val totCols = arrayOf(2, 2)

        reportHelper.total(
            grossAmt, discAmt, taxAmount,
            totalCols, totCols, printCols,
            alignment, false
        )
        reportHelper.addSpaceRow()
    }

    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        val reportType = reportType
        if (reportType == 5003) {
            var c = AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(c,true, 0, 28.0f, false, 1,3,1, false)
        }
        val printLabels = arrayOf(
            getCapsString(R.string.closing_report_user),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )
        var printCols = arrayOf(40, 30, 30)
        val headerAlignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val rowAlignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        var itemColSpace = arrayOf(50, 20, 30)
        var itemColWeight = floatArrayOf(50F, 20F, 30F)
        var colFontSize = arrayOf(0, 2, 2) //as column mode only
        reportHelper.itemCol(
            printLabels, itemColSpace, colFontSize,
            printCols, headerAlignment, itemColWeight, true
        )
        reportHelper.addDividerRow()
        var subTotal = 0.0
        // The cursor must already be on its first row, as in itemsWiseReport. subTotal sums column
        // 2 of every row.
        do {
            var count = salesSubItemDetail.getDouble(0)
            var user = salesSubItemDetail.getString(1)
            var subAmount = salesSubItemDetail.getDouble(2)
            subTotal += subAmount

            printCols = arrayOf(40, 30, 30)
            itemColSpace = arrayOf(50, 20, 30)
            itemColWeight = floatArrayOf(50F, 20F, 30F)
            colFontSize = arrayOf(0, 2, 2)
            reportHelper.itemCol(
                arrayOf(
                    user, AppDataFormatter.getQty(count),
                    AppDataFormatter.getReportPrice(subAmount)
                ),
                itemColSpace, colFontSize,
                printCols, rowAlignment, itemColWeight, false
            )
        } while (salesSubItemDetail.moveToNext())
        reportHelper.addDividerRow()
        printCols = arrayOf(40, 30, 30)
        var totalCols = arrayOf(70, 30)
        var subColSpace = arrayOf(70, 30)
        var totCols = arrayOf(2, 2)
        reportHelper.totalAmt(
            subTotal, subColSpace, totCols,
            printCols, headerAlignment,
            totalCols, false
        ) //as column mode only
        reportHelper.addSpaceRow()
    }

    override fun billSummary(billSummaryCursor: Cursor) {

        reportHelper.textCol(
            getCapsString(R.string.closing_report_billwise_header),
            true, 0, 28.0f,
            false,1,
            3,1, false
        )
        reportHelper.addDividerRow()
        val col1Columns = arrayOf(
            " ", getCapsString(R.string.printAmount),
            getCapsString(R.string.printLblDisc), getCapsString(R.string.printRUp), getCapsString(
                R.string.printLblNet
            ), getCapsString(R.string.closing_report_tax_title)
        )
        val col2Columns = arrayOf(
            getCapsString(R.string.closing_report_bill_title),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount),
            getCapsString(R.string.printLblTotal), getCapsString(R.string.printAmount)
        )

        var itemColSpace = arrayOf(15, 17, 15, 18, 20, 15)
        var alignment = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
            intArrayOf(8, 9), intArrayOf(10, 11)
        )
        var itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
        var subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
        var colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
        // The two headerRow calls stack into a two-line heading. col1Columns[i] prints above
        // col2Columns[i], so the amount label sits over the with-VAT label. Only the last argument
        // differs between the two calls.
        reportHelper.headerRow(
            col1Columns, itemColWeight, colFontSize,
            itemColSpace, alignment, subColSpace, true, true
        ) //for column mode also
        reportHelper.headerRow(
            col2Columns, itemColWeight, colFontSize,
            itemColSpace, alignment, subColSpace, true, false
        ) //for column mode also

        var totAmount = 0.0
        var totDiscount = 0.0
        var totCharges = 0.0
        var totNetSales = 0.0
        var totTaxAmt = 0.0
        var billCount: Int
        var taxPercent: Double
        var amount: Double
        var discount: Double
        var charges: Double
        var netSales: Double
        var taxAmt: Double
        var priceSc: Int
        var date: String? = "-"


        // The cursor must already be on its first row. Columns 0 to 7 are read on every row, and
        // column 8 is read only for report type 5003.
        do {
            billCount = billSummaryCursor.getInt(0)
            amount = billSummaryCursor.getDouble(1)
            netSales = billSummaryCursor.getDouble(2)
            charges = billSummaryCursor.getDouble(3)
            taxAmt = billSummaryCursor.getDouble(4)
            discount = billSummaryCursor.getDouble(5)
            taxPercent = billSummaryCursor.getDouble(6)
            // In a do-while, continue jumps to the moveToNext condition. A skipped -1 row still
            // advances the cursor, and if it is the last row the loop ends there.
            priceSc = billSummaryCursor.getInt(7)
            // rows with an undefined status are skipped entirely
            if (priceSc == -1) continue

            // status 0 rows are printed but left out of the totals
            if (priceSc != 0) {
                totAmount += amount + charges
                totCharges += charges
                totDiscount += discount
                totTaxAmt += taxAmt
                // Net is amount + charges + tax - discount, for example 100 + 5 + 10.5 - 15 =
                // 100.5. The amount column shows amount + charges, here 105.
                totNetSales += amount + charges + taxAmt - discount
            }

            if(reportType ==  5003){
                val orderDate = billSummaryCursor.getString(8)
                // date starts as "-", so the first dated row always gets a date line. Later date
                // lines appear only when the date differs from the last one printed, so rows must
                // come grouped by date. Skipped -1 rows never change date.
                if(date !=orderDate){
                    date = orderDate
                    val dateRow = arrayOf(
                        getString(R.string.sales_date),
                        AppDataFormatter.formatSalesDate(AppDataFormatter.getSalesDate(orderDate))
                    )
                    itemColSpace =  arrayOf(15, 17, 15, 18, 20, 15)
                    val priceFormatRows =  arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
                    itemColWeight =  arrayOf(15, 17, 15, 13, 20, 20)
                    subColSpace =  floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
                    colFontSize =  arrayOf(0, 2, 2, 2, 2, 2)
                    reportHelper.itemCol(dateRow, itemColWeight, colFontSize, itemColSpace, priceFormatRows, subColSpace, false)
                }

            }

            // Each cell is formatted with its own row's priceSc. Rows with priceSc 0 are shown
            // here but are not counted in the totals.
            val rData = arrayOf(
                billCount.toString(), AppDataFormatter.getSummaryPrice(amount + charges, priceSc),
                AppDataFormatter.getSummaryPrice(discount, priceSc),
                AppDataFormatter.getSummaryPrice(taxAmt, priceSc),
                AppDataFormatter.getSummaryPrice(amount + charges + taxAmt - discount, priceSc),
                AppDataFormatter.getSummaryPrice(charges, priceSc)
            )
            itemColSpace = arrayOf(15, 17, 15, 13, 20, 20)
            val priceFormatRows = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
                intArrayOf(8, 9), intArrayOf(10, 11)
            )
            itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
            subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
            colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
            reportHelper.itemCol(
                rData, itemColWeight, colFontSize,
                itemColSpace, priceFormatRows, subColSpace, false
            )
        } while (billSummaryCursor.moveToNext())
        reportHelper.addDividerRow()

        // The totals cover only rows whose priceSc is neither 0 nor -1. They are formatted with
        // getReportPrice, without any priceSc.
        val rData = arrayOf(
            getCapsString(R.string.printTotal),
            AppDataFormatter.getReportPrice(totAmount), AppDataFormatter.getReportPrice(totDiscount),
            AppDataFormatter.getReportPrice(totTaxAmt), AppDataFormatter.getReportPrice(totNetSales),
            AppDataFormatter.getReportPrice(totCharges)
        )
        itemColSpace = arrayOf(15, 17, 15, 13, 20, 20)
        val priceFormatRows = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
            intArrayOf(8, 9), intArrayOf(10, 11)
        )
        itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
        subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
        colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
        reportHelper.itemCol(
            rData, itemColWeight, colFontSize,
            itemColSpace, priceFormatRows, subColSpace, false
        )

        reportHelper.addSpaceRow()
    }
}
