package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Index of the last row written; every section increments it before createRow, so sections
     * stack without overwriting each other.
     */
    private var rowIndex = 0
    private lateinit var sheet: Sheet
    override fun itemTax(itemCursor: Cursor) {
        // Skipping two rows leaves one blank row between this section and the one above it.
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_item_tax))
        rowIndex++
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_item))
        cell.cellStyle = this.cellStyle(align = 1, true)
        // The header spans columns 0-2, 3-4, 5-6 and 7-8. Item rows below use the same merges so
        // values line up under their headings.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(this.getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))


        cell = row.createCell(5)
        cell.setCellValue(this.getString(R.string.lbl_tax))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))


        cell = row.createCell(7)
        cell.setCellValue(this.getString(R.string.closing_report_gross_amt))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))


        // Starts at -1 so the first row always gets a heading.
        var subGrpId = -1
        var txt: String?
        var itemId: Int
        var qty: Double
        var taxAmt = 0.0
        var amt = 0.0
        // The do-while reads the current row before calling moveToNext, so the caller must pass a
        // cursor already positioned on its first row. This method has no check for an empty
        // cursor.
        do {
            itemId = itemCursor.getInt(1)
            txt = itemCursor.getName(4, 5)
            qty = itemCursor.getDouble(0)
            taxAmt = itemCursor.getDouble(8)
            amt = itemCursor.getDouble(9)
            itemCursor.getString(6)
            // A sub-group heading is written each time column 1 differs from the previous row's.
            // Rows with the same value must therefore be contiguous, or the heading repeats.
            if (subGrpId != itemId) {
                rowIndex++
                subGrpName(itemCursor.getName(2, 3))
                subGrpId = itemId
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = this.cellStyle(align = 0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))


            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = this.cellStyle(align = 1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))


            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = this.cellStyle(align = 2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))


            cell = row.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = this.cellStyle(align = 2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        } while (itemCursor.moveToNext())
        totalAmt(
            col1 = arrayOf(0, 4),
            col2 = arrayOf(5, 6),
            col3 = arrayOf(7, 8),
            totalAmt1 = taxAmt,
            totalAmt2 = amt
        )

    }

    /**
     * Reads a single summary row and writes it as label/value pairs, with labels in columns 0-2
     * and values in 3-5.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        refundedSalesCursor.moveToFirst()
        var row: Row
        var cell: Cell
        val refundBillCount = refundedSalesCursor.getInt(0)
        val grossAmt = refundedSalesCursor.getDouble(1)
        val serviceCharge = refundedSalesCursor.getDouble(2)
        val discountAmt = refundedSalesCursor.getDouble(3)
        val roundOffAmt = refundedSalesCursor.getDouble(4)
        // Net is gross less service charge, discount and round-off. For example, 100 - (5 + 10 +
        // 0.5) = 84.5.
        val netAmt = grossAmt - (serviceCharge + discountAmt + roundOffAmt)
        // The cursor is closed here on every path, including the early return, so callers must not
        // reuse it.
        refundedSalesCursor.close()
        // With no refunded bills, no rows are written and rowIndex stays unchanged.
        if (refundBillCount == 0)
            return


        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_refunded_sales_summary))


        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.refundbill))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(refundBillCount.toString())
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))


        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_gross_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_service_charge))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_discount_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(discountAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_round_off_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(roundOffAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_net_amount))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(netAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
    }
}
