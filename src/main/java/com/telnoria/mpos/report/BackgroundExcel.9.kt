package com.telnoria.mpos.report

import android.database.Cursor

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter

import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.ss.usermodel.Sheet

/**
 * rowIndex is shared by every section, so each section starts writing after the last row the
 * previous one left. sheet must be set before any section method runs.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {
    private var rowIndex: Int = 0
    private lateinit var sheet: Sheet

    /**
     * Rows must be grouped by sub group id (column 1). Otherwise the same sub group name row is
     * written again each time the id changes back.
     */
    override fun itemTax(itemCursor: Cursor) {
        // -1 makes the first row always open a sub group, as long as no real id is -1.
        var oldSubGrpId: Int = -1
        var totalTax: Double = 0.0
        var totaltaxSbl: Double = 0.0
        var itemName: String
        var qty: Double
        var subGrpName: String
        // Skips one blank row after the previous section before this heading.
        rowIndex += 2
        // For report type 5003 the heading also carries the from and to dates, and titleHeader
        // gets 3 instead of 2.
        if (reportType == null || reportType != 5003) {
            val headingSubstr = getString(R.string.lbl_item_tax)
            titleHeader(0, 2, headingSubstr)
            rowIndex++
        } else {
            val headingSubstr =
                getString(R.string.lbl_item_tax) + " " + AppDataFormatter.getReportDate(fromDate) +
                        "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 3, headingSubstr)
            rowIndex++
        }
        // Column layout used by every item row below: name in 0-2, count in 3-4, tax in 5-6, gross
        // in 7-8.
        var subHeaderRow = sheet.createRow(rowIndex)
        var itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_item))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(getString(R.string.closing_report_trantype_count_header))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        itemLabel = subHeaderRow.createCell(5)
        itemLabel.setCellValue(getString(R.string.lbl_tax))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        itemLabel = subHeaderRow.createCell(7)
        itemLabel.setCellValue(getString(R.string.closing_report_gross_amt))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        // do-while reads the current row before moving, so the cursor must already sit on its
        // first row and must not be empty.
        do {
            val tempSubgrpId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 4, 5)
            qty = itemCursor.getDouble(0)
            totalTax = itemCursor.getDouble(8)
            totaltaxSbl = itemCursor.getDouble(9)
            itemCursor.getString(6)
            // a new sub group starts: write its name row first
            if (tempSubgrpId != oldSubGrpId) {
                // Moves past the previous row so the sub group name gets a row of its own before
                // its items.
                rowIndex ++
                subGrpName = getName(
                    itemCursor,
                    2,
                    3
                )
                subGrpName(subGrpName)
                oldSubGrpId = tempSubgrpId
            }
            rowIndex++
            subHeaderRow = sheet.createRow(rowIndex)
            itemLabel = subHeaderRow.createCell(0)
            itemLabel.setCellValue(itemName)
            itemLabel.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            itemLabel = subHeaderRow.createCell(3)
            itemLabel.setCellValue(AppDataFormatter.getQty(qty))
            itemLabel.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            itemLabel = subHeaderRow.createCell(5)
            itemLabel.setCellValue(AppDataFormatter.getPrice(totalTax))
            itemLabel.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            itemLabel = subHeaderRow.createCell(7)
            itemLabel.setCellValue(
                AppDataFormatter.getPrice(
                    totaltaxSbl
                )
            )
            itemLabel.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (itemCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6),
            arrayOf(7, 8),
            totalTax,
            totaltaxSbl
        )
    }

    /**
     * Expects a single aggregate row: count, gross, service charge, discount and round off, in
     * columns 0 to 4.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        refundedSalesCursor.moveToFirst()
        val refundcount = refundedSalesCursor.getInt(0)
        val refundgrossamt = refundedSalesCursor.getDouble(1)
        val refundustamt = refundedSalesCursor.getDouble(2)
        val refundDisctAmt = refundedSalesCursor.getDouble(3)
        val refundRoundOffAmt = refundedSalesCursor.getDouble(4)
        // Net amount is gross less the three deductions, e.g. 100 - (5 + 10 + 0.5) = 84.5.
        val refundnetamt =
            refundgrossamt - (refundustamt + refundDisctAmt + refundRoundOffAmt)
        // The cursor is closed here, before the early return, so it is closed whether or not any
        // refunds exist. Callers must not use it afterwards.
        refundedSalesCursor.close()
        // With no refunds the section is left out entirely and rowIndex is not advanced.
        if (refundcount == 0) {
            return
        }
        rowIndex += 2
        if (reportType == null || reportType != 5003) {
            val headingSubstr = getString(R.string.lbl_refunded_sales_summary)
            titleHeader(0, 2, headingSubstr)
            rowIndex++
        } else {
            val headingSubstr =
                getString(R.string.lbl_refunded_sales_summary) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) +
                        "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 3, headingSubstr)
            rowIndex++
        }

        // Each summary line puts its label in columns 0-2 and its value in 3-5.
        var subHeaderRow = sheet.createRow(rowIndex)
        var itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.refundbill))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue("$refundcount")
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_gross_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundgrossamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_service_charge))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundustamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_discount_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundDisctAmt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_round_off_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundRoundOffAmt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_net_amount))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundnetamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))


    }

}
