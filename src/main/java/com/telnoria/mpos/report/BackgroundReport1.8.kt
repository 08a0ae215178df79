package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// Report sections for item discounts and bill tax. Each one writes a header row and
// then one row per cursor record to the sheet, merging cells across column pairs,
// and ends with a totals row.
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

   /**
    * Shared by every section so that sections stack down the sheet; the order in which the section
    * methods are called decides their vertical order.
    */
   private  var rowIndex = 0
    /**
     * Must be assigned before any section method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet : Sheet

    /**
     * The do/while reads the current record before calling moveToNext, so the cursor must already
     * sit on a valid first row. At least one row is always written.
     */
    override fun itemDiscount(itemCursor : Cursor) {
        // Leaves one blank row between this section and whatever was written above it.
        rowIndex += 2
        titleHeader(0,2,getString(R.string.btn1_item_discount))
        rowIndex += 1
        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        // CellRangeAddress takes first row, last row, first column and last column, all inclusive.
        // So 0..2 spans the three columns A to C, and only the first cell's value shows.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        cell = row.createCell(7)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        var totalDisc = 0.0
        var totalGamt = 0.0
        // Starting at -1 makes the first record open a subgroup unless its type is itself -1.
        var pType: Int = -1
        do {
            var prodType = itemCursor.getInt(1)
            var productName = itemCursor.getName(4, 5)
            var count = itemCursor.getDouble(0)
            var gamt = itemCursor.getDouble(8)
            var discAmt = itemCursor.getDouble(7)
            var uom = itemCursor.getString(6)
            totalDisc += discAmt
            totalGamt += gamt
            // A subgroup header is written only when column 1 changes. Records must arrive ordered
            // by product type, or the same group heading repeats.
            if (pType != prodType) {
                // Moves down so the subgroup heading gets its own row above the item rows.
                rowIndex++
                subGrpName(itemCursor.getName(2, 3))
                pType = prodType
            }
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // The leading txtSpace indents each item under its subgroup heading.
            cell.setCellValue(txtSpace + productName + getUOM(uom))
            cell.cellStyle = cellStyle(align = 0, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(align = 1, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            cell = row.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (itemCursor.moveToNext())
        // Writes the closing totals row from the sums gathered in the loop, using these column
        // ranges for the label and the two amounts.
        totalAmt(col1 = arrayOf(0, 4), col2 = arrayOf(5, 6), col3 = arrayOf(7,8), totalAmt1 = totalGamt, totalAmt2 = totalDisc)
    }
    override fun billTax(taxBillCursor : Cursor) {
        rowIndex += 2
        titleHeader(0,2,getString(R.string.lbl_bill_tax))
        rowIndex += 1
        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var totalTax = 0.0
        var totalamt = 0.0
        // Same cursor precondition as itemDiscount: the cursor must be positioned on its first
        // record, and one row is always written.
        do {
            var slno = taxBillCursor.getInt(0)
            var gamt = taxBillCursor.getDouble(1)
            var sc = taxBillCursor.getDouble(2)
            var tax = taxBillCursor.getDouble(3)
            taxBillCursor.getDouble(4)
            var discAmt = taxBillCursor.getDouble(5)
            var netAmt = taxBillCursor.getDouble(6)
            totalTax += netAmt
            totalamt += tax
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // The serial number is written as text, so the sheet shows it as entered rather than
            // as a number.
            cell.setCellValue(slno.toString())
            cell.cellStyle = cellStyle(align = 1, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(sc))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (taxBillCursor.moveToNext())
        totalAmt(col1 = arrayOf(0, 7), col2 = arrayOf(8, 9), col3 = arrayOf(10,11), totalAmt1 = totalamt, totalAmt2 = totalTax)
    }

}
