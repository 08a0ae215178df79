package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class ExcelReport : IReportGeneration, ReportGeneration() {

    private var rowIndex = 0
    /**
     * Must be assigned before any section is written, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    override fun itemDiscount(itemCursor: Cursor) {
        // rowIndex holds the last row used, so adding 2 leaves one blank row between sections.
        rowIndex += 2
        // Report type 5003 puts the date range in the title and widens the title over columns 0-3.
        if (getReportType() != null && getReportType() == 5003) {
            titleHeader(
                0, 3,
                getString(R.string.btn1_item_discount) + " " + AppDataFormatter.getReportDate(getFromDate()) + "-T0-" + AppDataFormatter.getReportDate(
                    getToDate()
                )
            )
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.btn1_item_discount))
            rowIndex++
        }

        val itemTitle = sheet.createRow(rowIndex)
        var cell: Cell = itemTitle.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.setCellStyle(cellStyle(1, true))
        // Each column spans merged cells (item 0-2, then pairs), and every data and total row uses
        // the same spans so the values line up under these headers.
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex,
                rowIndex,
                0,
                2
            )
        )

        cell = itemTitle.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = itemTitle.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        cell = itemTitle.createCell(7)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))


        //***********INITIALIZE DATA**********//
        var grandGAmT = 0.0
        var grandDAmT = 0.0
        // Starts at -1 so the first row always writes a group heading, as long as no sub group id
        // is -1. Rows must arrive sorted by sub group id, or a group's heading repeats each time
        // its id comes back.
        var groupMainId: Int? = -1
        // The loop reads the current row before calling moveToNext, so the caller must leave the
        // cursor on its first row and it must hold at least one row; an empty or unpositioned
        // cursor fails on the first read.
        do {
            // Expected columns: 0 qty, 1 sub group id, 2-3 group name, 4-5 item name, 6 unit, 7
            // gross amount, 8 discount.
            val subGrpId: Int = itemCursor.getInt(1)
            val docType: String = getName(itemCursor, 4, 5)
            val itemQty: Double = itemCursor.getDouble(0)
            val disc: Double = itemCursor.getDouble(8)
            val gAmt: Double = itemCursor.getDouble(7)
            val uom: String = itemCursor.getString(6)

            // Totals run across all groups; for example, discounts of 1.5 and 2.0 give a total of
            // 3.5.
            grandGAmT += gAmt
            grandDAmT += disc
            // a new sub group starts a new group heading row
            if (groupMainId != subGrpId) {
                // Gives the group heading its own row, so the item row below lands one index
                // further down.
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                groupMainId = subGrpId
            }

            rowIndex++
            val firstRow = sheet.createRow(rowIndex)
            cell = firstRow.createCell(0)
            cell.setCellValue(txtSpace + docType + getUOM(uom))
            cell.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = firstRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(itemQty))
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = firstRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            cell = firstRow.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        } while (itemCursor.moveToNext())
        // Label spans 0-4, and the two sums sit under the discount (5-6) and gross (7-8) headers.
        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6),
            arrayOf(7, 8),
            grandDAmT,
            grandGAmT
        )
    }

    override fun billTax(taxBillCursor: Cursor) {
        rowIndex += 2
        if (getReportType() != null && getReportType() == 5003) {
            titleHeader(
                0, 3,
                getString(R.string.lbl_bill_tax) + " " + AppDataFormatter.getReportDate(getFromDate()) + "-T0-" + AppDataFormatter.getReportDate(
                    getToDate()
                )
            )
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_bill_tax))
            rowIndex++
        }

        val itemTitle = sheet.createRow(rowIndex)
        var cell: Cell = itemTitle.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = itemTitle.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = itemTitle.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = itemTitle.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = itemTitle.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = itemTitle.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        //**********INITIALIZE VALUE****************//
        var grandNetT = 0.0
        var grandTaxT = 0.0

        // Same precondition as itemDiscount: the cursor must already be on a valid first row.
        do {
            // Expected columns: 0 document type, 1 gross, 2 service charge, 3 tax, 4 service tax,
            // 5 discount, 6 net.
            val docType: Int = taxBillCursor.getInt(0)
            val gAmt: Double = taxBillCursor.getDouble(1)
            val serviceAmt: Double = taxBillCursor.getDouble(2)
            val tax: Double = taxBillCursor.getDouble(3)
            val serviceTaxAmt: Double = taxBillCursor.getDouble(4)
            val disc: Double = taxBillCursor.getDouble(5)
            val netT: Double = taxBillCursor.getDouble(6)
            grandNetT += netT
            grandTaxT += tax


            rowIndex++
            val firstRow = sheet.createRow(rowIndex)
            cell = firstRow.createCell(0)
            cell.setCellValue(docType.toString())
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = firstRow.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = firstRow.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = firstRow.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = firstRow.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = firstRow.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netT))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (taxBillCursor.moveToNext())

        // Label spans 0-7, covering the bill, gross, service and tax columns. The two sums fill
        // columns 8-9 and 10-11.
        totalAmt(
            arrayOf(0, 7),
            arrayOf(8, 9),
            arrayOf(10, 11),
            grandTaxT,
            grandNetT
        )
    }

}
