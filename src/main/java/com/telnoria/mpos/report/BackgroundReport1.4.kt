package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Writes the main-group, sub-group and item sections onto one shared sheet. Each section puts its
 * name in merged columns 0-2, its count in 3-4 and its amount in 5-6, then closes with totals
 * whose label spans 0-4 and value spans 5-6.
 */
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Shared across all sections, so each section continues below whatever was written before it.
     */
    private var rowIndex = 0
    /**
     * Must be assigned before any report method runs, or the first access throws.
     */
    private lateinit var sheet: Sheet

    /**
     * The cursor must hold at least one row and already sit on its first row, because the do-while
     * reads before it calls moveToNext.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        // Leaves one empty row between this section and the previous one.
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Main group starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_main_group_header))
        cell1.setCellStyle(cellStyle(1, true))
        //main group merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        do {
            //main groups
            val mainGroupName: String = getName(groupWiseCursor, 2, 3)
            val mainGroupQty = groupWiseCursor.getDouble(0)
            val mainGroupAmount = groupWiseCursor.getDouble(1)
            totalAmount += mainGroupAmount
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            //main group
            val cell4 = groupRow.createCell(0)
            cell4.setCellValue(mainGroupName)
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            //qty
            cell5.setCellValue(AppDataFormatter.getQty(mainGroupQty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            //amount
            cell6.setCellValue(AppDataFormatter.getPrice(mainGroupAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (groupWiseCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = getOrderDiscountAmt() + getItemDiscountAmt()
        // The discount and tax rows appear only when positive, but the net row is always written.
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        if (getTaxAmount() > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        // Net is gross minus discount plus tax. For example, a gross of 100, a discount of 10 and
        // a tax of 5 give a net of 95.
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), getTaxAmount() + netAmount)
    }

    /**
     * Same layout and cursor contract as mainGroupReport.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Sub group starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_sub_group))
        cell1.setCellStyle(cellStyle(1, true))
        //sub group merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        do {
            //sub groups
            val subGroupName: String = getName(subGroupCursor, 2, 3)
            val subGroupQty = subGroupCursor.getDouble(0)
            val subGroupAmount = subGroupCursor.getDouble(1)
            totalAmount += subGroupAmount
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            //sub group
            val cell4 = groupRow.createCell(0)
            cell4.setCellValue(subGroupName)
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            //qty
            cell5.setCellValue(AppDataFormatter.getQty(subGroupQty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            //amount
            cell6.setCellValue(AppDataFormatter.getPrice(subGroupAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (subGroupCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = getOrderDiscountAmt() + getItemDiscountAmt()
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        if (getTaxAmount() > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), getTaxAmount() + netAmount)
    }

    /**
     * Cursor columns: 0 is the quantity, 1 the sub-group id, 2 and 3 the sub-group name parts, 4
     * the gross amount, 5 and 6 the item name parts, and 7 the unit code.
     */
    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Item starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_item))
        cell1.setCellStyle(cellStyle(1, true))
        //item merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        // Starts at -1 so the first row always differs from it and gets a sub-group header.
        var subGroupId = -1
        do {
            //sub group id
            val currentSubGroupId = itemWiseCursor.getInt(1)
            //item name
            val itemName: String = getName(itemWiseCursor, 5, 6)
            //  qty
            val qty = itemWiseCursor.getDouble(0)
            //item amount
            val grossAmount = itemWiseCursor.getDouble(4)
            val uomCode = itemWiseCursor.getString(7)
            // Sums the raw doubles. The formatted text in the cells is never summed.
            totalAmount += grossAmount
            // A header is written whenever the id differs from the previous row's id. Rows must
            // therefore be grouped by sub-group, or the same header repeats.
            if (subGroupId != currentSubGroupId) {
                //print subgroup header
                rowIndex += 1
                subGrpName(getName(itemWiseCursor, 2, 3))
                subGroupId = currentSubGroupId
            }
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            val cell4 = groupRow.createCell(0)
            //indented item name followed by its unit
            cell4.setCellValue(getTxtSpace() + itemName + getUOM(uomCode))
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            cell5.setCellValue(AppDataFormatter.getQty(qty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            cell6.setCellValue(AppDataFormatter.getPrice(grossAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = getOrderDiscountAmt() + getItemDiscountAmt()
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        if (getTaxAmount() > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), getTaxAmount())
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), getTaxAmount() + netAmount)
    }

}
