package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/*
 * Writes the main group, sub group and item wise report sections into the Excel sheet.
 */
class ExcelReport : ReportGeneration(), IReportGeneration {

    /**
     * Shared by every section, so each report continues below the rows the previous one wrote
     * rather than restarting at row 0.
     */
    private var rowIndex: Int = 0
    private lateinit var sheet: Sheet

    override fun mainGroupReport(
        groupWiseCursor: Cursor
    ) {
        var grossAmt = 0.0
        var count: Double
        var amt: Double
        var groupName: String
        // Moves two rows down from the last written row, leaving one blank row between this
        // section and whatever came before it.
        rowIndex += 2
        var row: Row
        var cell: Cell

        // For this report type a date-range title goes above the header, so the header is pushed
        // down one extra row.
        if (getReportType() == 5003) {
                titleHeader(
                    0, 2,
                    AppDataFormatter.getReportDate(getFromDate())
                        .toString() + "-T0-" + AppDataFormatter.getReportDate(getToDate())
                )
                rowIndex++
        }

        // report header row start
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_main_group_header))
        cell.cellStyle = cellStyle(1, true)
        // Every row in these sections uses the same three merged blocks: name in columns 0-2,
        // count in 3-4 and amount in 5-6. The totals below rely on this layout, with the label in
        // 0-4 and the value in 5-6.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // report header row end
        do {
            // The first row is read before moveToNext is ever called, so the cursor must already
            // sit on a valid row. An empty or unpositioned cursor fails here.
            groupName = getName(groupWiseCursor, 2, 3)
            // Column 0 holds the count and column 1 the amount. Only the amount feeds the gross
            // total.
            count = groupWiseCursor.getDouble(0)
            amt = groupWiseCursor.getDouble(1)
            grossAmt += amt
            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(groupName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (groupWiseCursor.moveToNext())

        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        // The discount line is written only when the combined order and item discount is positive.
        // The net line below always subtracts it.
        if (getOrderDiscountAmt() + getItemDiscountAmt() > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), getOrderDiscountAmt() + getItemDiscountAmt())
        }
        if (getTaxAmount() > 0) totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        // Net is gross minus both discounts plus tax. For example, gross 100.00 with an order
        // discount of 10.00, an item discount of 5.00 and tax of 7.00 gives 92.00.
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (getOrderDiscountAmt() + getItemDiscountAmt()))+getTaxAmount())

    }

    override fun subGroupReport(subGroupCursor: Cursor) {
        var count: Double
        var amt: Double
        var grossAmt = 0.0
        var row: Row
        var cell: Cell
        var subGroupName: String
        rowIndex += 2

        if (getReportType() == 5003) {
            titleHeader(
                0, 2,
                AppDataFormatter.getReportDate(getFromDate())
                    .toString() + "-T0-" + AppDataFormatter.getReportDate(getToDate())
            )
            rowIndex++
        }

        // report header row start
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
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
        // report header row end

        do {
            subGroupName = getName(subGroupCursor, 2, 3)
            count = subGroupCursor.getDouble(0)
            amt = subGroupCursor.getDouble(1)
            grossAmt += amt
            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(subGroupName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (subGroupCursor.moveToNext())

        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        if (getOrderDiscountAmt() + getItemDiscountAmt() > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), getOrderDiscountAmt() + getItemDiscountAmt())
        }
        if (getTaxAmount() > 0) totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (getOrderDiscountAmt() + getItemDiscountAmt()))+getTaxAmount())

    }

    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        var itemId: Int
        // Starts at -1 so the first row always triggers the sub group call, on the assumption that
        // no item id equals -1.
        var tempItemId = -1
        var itemName: String
        var count: Double
        var amt: Double
        var uom: String
        var grossAmt = 0.0
        var subGroupName: String
        var row: Row
        var cell: Cell

        rowIndex += 2
        if (getReportType() == 5003) {
            titleHeader(
                0, 2,
                AppDataFormatter.getReportDate(getFromDate())
                    .toString() + "-T0-" + AppDataFormatter.getReportDate(getToDate())
            )
            rowIndex++
        }
        //Header Start

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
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
        //Header End
        do {
            // Column 1 is the item id that drives the grouping. Here the amount is in column 4,
            // not column 1 as in the group sections.
            itemId = itemWiseCursor.getInt(1)
            itemName = getName(itemWiseCursor, 5, 6)
            count = itemWiseCursor.getDouble(0)
            amt = itemWiseCursor.getDouble(4)
            uom = itemWiseCursor.getString(7)
            grossAmt += amt

            // The sub group name is emitted only when the item id differs from the previous row's.
            // If rows sharing an id are not consecutive, the call repeats for each run.
            if (tempItemId != itemId) {
                // Advances one row before subGrpName is called, so the sub group line sits on its
                // own row above the item detail rows.
                rowIndex++
                subGroupName = getName(itemWiseCursor, 2, 3)
                subGrpName(subGroupName)
                tempItemId = itemId
            }

            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // The item name is indented by getTxtSpace and followed by the text getUOM builds from
            // column 7.
            cell.setCellValue(getTxtSpace() + itemName + getUOM(uom))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())

        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        if (getOrderDiscountAmt() + getItemDiscountAmt() > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), getOrderDiscountAmt() + getItemDiscountAmt())
        }
        if (getTaxAmount() > 0) totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (getOrderDiscountAmt() + getItemDiscountAmt()))+getTaxAmount())

    }

}
