package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// This file is one part of a larger Excel report class. It holds the code that writes
// the refunded-bill and refunded-item sections into the sheet, including their headers,
// rows and totals. Members used here but declared elsewhere in the class:
//   private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle
//   private fun subGrpName(subGrpName: String)
//   private fun titleHeader(firstCol: Int, lastCol: Int, title: String)
//   private fun total(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double)
//   private fun totalDisc(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double)
//   private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double)
//   private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalAmt1: Double, totalAmt2: Double)
class ExcelReport : ReportGeneration(), IReportGeneration {
    private lateinit var sheet: Sheet

    private var rowIndex = 0
    
    /**
     * Each section starts two rows below the last row written, because rowIndex is shared across
     * all report sections in the class.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        // Bill Wise Details
        // column 0 Bill No               (Col 0 & 1)
        // column 1   |
        // column 2 Gross Amount Column   (Col 2 & 3)
        // column 3   |
        // column 4 Service Charge Column (Col 4 & 5)
        // column 5   |
        // column 6 Tax Column            (Col 6 & 7)
        // column 7   |
        // column 8 Discount Off          (Col 8 & 9)
        // column 9   |
        // column 10 Net                  (Col 10 & 11)
        // column 11   |

        rowIndex += 2
        var row: Row
        var cell: Cell
        var serviceChargeAmt: Double
        var disAmt: Double
        var totNetAmt = 0.0
        var totTaxAmt = 0.0

        // A local copy, so the title and every data row use the same report type for the whole
        // section.
        var reportType = reportType

        // if report type is between date, show the date range in the title
        if (reportType != 5003) {
            titleHeader(0, 2, getString(R.string.refunded_report_billwise_header))
            rowIndex++
        } else {
            titleHeader(0, 3, "${getString(R.string.refunded_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }

        // Bill No
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        // Gross Amt
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        // Service Charge
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        // Tax
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        // Discount Off
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        // Net amount
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        // This is a do-while loop, so the cursor must already sit on its first row and hold at
        // least one row. The current row is read before moveToNext is called.
        do {
            val billNumber = refundedBillDetailCursor.getInt(0)

            val grossBillAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            serviceChargeAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            val billTaxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))

            val taxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            disAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))

            val netAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            // calculate grand total
            totNetAmt += netAmt
            // The tax total adds up column 3 (billTaxAmt) for each bill. Service charge and
            // discount are shown per bill but are not totalled.
            totTaxAmt += billTaxAmt

            // Each bill gets a new row. The first bill lands directly under the header row.
            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // if report type is between date populate bill date else bill no
            if (reportType != 5003) {
                cell.setCellValue(billNumber.toString())
            } else {
                // Cursor column 8 is read as epoch milliseconds for Date(Long). This column is
                // only read for report type 5003.
                val billDate = refundedBillDetailCursor.getLong(8)
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(billDate)))
            }

            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossBillAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChargeAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(billTaxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(
                AppDataFormatter.getPrice(
                    disAmt
                )
            )
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        // total tax and net amount
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totTaxAmt, totNetAmt)
    }

    /**
     * Item rows are grouped under a heading that changes whenever the column-1 id changes. Rows
     * with the same id must come next to each other in the cursor, or the same heading repeats.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        rowIndex += 2

        val reportType = reportType
        if (reportType != 5003) {
            titleHeader(0, 2, getString(R.string.lbl_refunded_item))
            rowIndex++
        } else {
            titleHeader(0, 3, "${getString(R.string.lbl_refunded_item)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }

        var row: Row
        var cell: Cell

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
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var itemID: Int
        var itemName: String
        var qty: Double
        var lineAmt: Double
        var totalGrossAmt = 0.0
        // -1 is the starting "no group yet" value, so the first row always opens a group, as long
        // as no id equals -1.
        var subItemID = -1
        var subItemName: String
        var uom: String
        do {
            itemID = refundItemCursor.getInt(1)
            itemName = getName(refundItemCursor, 5, 6)

            qty = refundItemCursor.getDouble(0)
            lineAmt = (refundItemCursor.getDouble(4))
            uom = refundItemCursor.getString(7)

            totalGrossAmt += lineAmt

            if (subItemID != itemID) {
                // Moves down one row before subGrpName, so the group heading takes a row of its
                // own before the first item row.
                rowIndex++
                subItemID = itemID
                subItemName = getName(refundItemCursor, 2, 3)
                subGrpName(subItemName)
            }

            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // txtSpace indents the item name under its group heading.
            cell.setCellValue((txtSpace + itemName + getUOM(uom)))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(lineAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (refundItemCursor.moveToNext())

        // total amount
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalGrossAmt)
        // Both discount amounts come from class state, not from this cursor. They are subtracted
        // from the gross total of the cursor rows.
        val totalDiscAmt = refundedOrderDiscountAmt + refundedItemDiscountAmt
        // The discount line is written only when the combined discount is above zero. With no
        // discount, only the gross and net lines appear.
        if (totalDiscAmt > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), totalDiscAmt)
        }
        // Example: gross 120.00 and discounts 15.00 + 5.00 give net 100.00. With zero discount,
        // net equals gross.
        val totalNetAmt = totalGrossAmt - totalDiscAmt
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), totalNetAmt)
    }
}
