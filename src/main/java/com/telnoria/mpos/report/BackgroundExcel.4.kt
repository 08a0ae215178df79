package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

@Suppress("unused")
class BackgroundExcel : BackgroundReport(), IReportGeneration {
    /**
     * Must be assigned before any report method runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet
    /**
     * Next row to write. It persists between calls, so each report continues below whatever was
     * already written to the same sheet.
     */
    private var rowIndex: Int = 0
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        // Leaves two empty rows between this table and anything already on the sheet.
        rowIndex += 2

        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        // The header merges columns 0-2, 3-4 and 5-6. Every data row uses the same three spans so
        // values line up under their headings.
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_main_group_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // The body runs before moveToNext, so the cursor must already sit on a valid first row. An
        // empty or unpositioned cursor is still read once.
        do {
            val name = getName(groupWiseCursor, 2, 3)
            val totItem = groupWiseCursor.getDouble(0)
            val itemAmt = groupWiseCursor.getDouble(1)
            // The gross total is the sum of column 1 over every cursor row.
            totalAmt += itemAmt
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (groupWiseCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        // Discount and tax lines are written only when positive, but the net line is always
        // written.
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }

        if (taxAmount > 0) totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        // Net = gross - (order + item discount) + tax. For example, gross 100.00 with discounts
        // 10.00 and tax 5.00 gives 95.00.
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)

    }

    override fun subGroupReport(subGroupCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        rowIndex += 2
        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_sub_group))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // As in the main group report, the cursor must already be on its first row.
        do {
            val name = getName(subGroupCursor, 2, 3)
            val totItem = subGroupCursor.getDouble(0)
            val itemAmt = subGroupCursor.getDouble(1)
            totalAmt += itemAmt
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (subGroupCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }

        if (taxAmount > 0) totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        // Same net formula as the main group report: gross minus both discounts plus tax.
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)


    }

    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        rowIndex += 2
        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // -1 makes the first row always start a sub group heading
        var prevId = -1
        do {
            // Column 1 identifies the sub group. A heading is written only when it differs from
            // the previous row, so the cursor must be ordered by it or the same heading repeats.
            val newId = itemWiseCursor.getInt(1)
            val name = getName(itemWiseCursor, 5, 6)
            val totItem: Double = itemWiseCursor.getDouble(0)
            // Here the amount comes from column 4, not column 1 as in the group reports.
            val itemAmt = itemWiseCursor.getDouble(4)
            val uom = itemWiseCursor.getString(7)
            totalAmt += itemAmt
            if (prevId != newId) {
                // The sub group heading takes a row of its own, ahead of the item row.
                rowIndex++
                subGrpName(getName(itemWiseCursor, 2, 3))
                prevId = newId
            }
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // The item name is indented by txtSpace under its heading and followed by the unit
            // text from column 7.
            cell.setCellValue(txtSpace + name + getUOM(uom))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }
        if (taxAmount > 0) totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        // Net is derived from the summed item amounts plus the stored discount and tax values, not
        // from the sub group headings.
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)

    }

}
