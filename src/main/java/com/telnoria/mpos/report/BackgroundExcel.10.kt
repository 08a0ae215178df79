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

/**
 * Writes refund report sections onto one sheet. rowIndex is shared by every section, so each one
 * starts below whatever was written before it.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {

    private lateinit var sheet: Sheet

    private var rowIndex: Int = 0

    /**
     * The cursor must already be on its first row. The do-while reads a row before calling
     * moveToNext, so an empty or unpositioned cursor fails on the first read.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {

        // Leaves one blank row between this section and the previous one.
        rowIndex += 2

        val reportType = getReportType()

        // Report type 5003 adds the date range to the title and shows dates instead of bill numbers
        if (reportType != 5003) {
            val title = getString(R.string.refunded_report_billwise_header)
            titleHeader(0, 2, title)
            rowIndex++
        } else {
            val from = AppDataFormatter.getReportDate(getFromDate())
            val to = AppDataFormatter.getReportDate(getToDate())
            val title: String = getString(R.string.refunded_report_billwise_header) + " " + from + "-T0-" + to
            titleHeader(0, 3, title)
            rowIndex++
        }

        // Each header cell spans two columns, and the data rows below use the same pairs: 0-1,
        // 2-3, 4-5, 6-7, 8-9 and 10-11.
        var row: Row = sheet.createRow(rowIndex)

        var cell: Cell
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var netAmt: Double
        var taxAmt: Double
        var grossAmt: Double
        var serviceCharge: Double
        var discAmt: Double

        // Only tax and net are totalled. Gross, service charge and discount get no total row.
        var totalTaxAmt = 0.0
        var totalNetAmt = 0.0

        var billNo: Int
        do {
            billNo = refundedBillDetailCursor.getInt(0)
            grossAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            serviceCharge = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            taxAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))
            AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            discAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))
            netAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            totalNetAmt += netAmt
            totalTaxAmt += taxAmt

            // Moves to the next row before writing, so the first bill lands right under the
            // header.
            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // This matches the title choice. Report type 5003 shows the date from cursor column 8
            // in place of the bill number.
            if(getReportType() != 5003) {
                cell.setCellValue(billNo.toString())
            } else {
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(refundedBillDetailCursor.getLong(8))))
            }

            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totalTaxAmt, totalNetAmt)
    }

    /**
     * Same rule as refundBillReport: the cursor must already be on a valid row.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        rowIndex += 2

        val reportType = getReportType()

        if(reportType != 5003) {
            val title = getString(R.string.lbl_refunded_item)
            titleHeader(0, 2, title)
            rowIndex++
        } else {
            val from = AppDataFormatter.getReportDate(getFromDate())
            val to = AppDataFormatter.getReportDate(getToDate())
            val title: String = getString(R.string.lbl_refunded_item) + " " + from + "-T0-" + to
            titleHeader(0, 3, title)
            rowIndex++
        }

        //Header
        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell?
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.setCellStyle(cellStyle(2, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var qty: Double
        var subGrpID: Int
        var uom: String
        var amt: Double
        var itemName: String

        // -1 forces a sub group heading before the first item. Rows must come grouped by sub
        // group, or the same heading is written again each time the id changes back.
        var tempSubGroupID = -1
        var totalAmt = 0.0

        do {
            subGrpID = refundItemCursor.getInt(1)
            itemName = getName(refundItemCursor, 5, 6)
            qty = refundItemCursor.getDouble(0)
            amt = refundItemCursor.getDouble(4)
            uom = refundItemCursor.getString(7)
            totalAmt += amt

            // Start a new sub group heading when the sub group changes
            if (tempSubGroupID != subGrpID) {
                // The heading takes a row of its own, and the item row after it advances again.
                rowIndex++
                subGrpName(getName(refundItemCursor, 2, 3))
                tempSubGroupID = subGrpID
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // The item name is indented by the text spacer so it reads under its sub group
            // heading.
            cell.setCellValue(getTxtSpace() + itemName + getUOM(uom))
            cell.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (refundItemCursor.moveToNext())

        // Total
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalAmt)
        // Total Disc
        val discAmt: Double = getRefundedOrderDiscountAmt() + getRefundedItemDiscountAmt()
        // The discount row is written only when there is a discount, but the net row below is
        // always written.
        if (discAmt > 0) totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), discAmt)
        // Total Net Amount
        val netAmt = totalAmt - discAmt
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netAmt)
    }
}
