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

class BackgroundExcel : BackgroundReport(),IReportGeneration {

    private var rowIndex: Int = 0

    private lateinit var sheet: Sheet

    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        // rowIndex is kept across calls, so this leaves blank rows between this section and any
        // earlier one on the same sheet.
        rowIndex = rowIndex + 2
        titleHeader(0, 2, title)
        rowIndex++
        // Header row; every column spans two merged cells
        var row: Row = sheet.createRow(rowIndex)

        var lblCell: Cell = row.createCell(0)
        lblCell.setCellValue(getString(R.string.sales_date))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        lblCell = row.createCell(2)
        lblCell.setCellValue(getString(R.string.closing_report_gamt_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        lblCell = row.createCell(4)
        lblCell.setCellValue(getString(R.string.closing_report_service_charge_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        lblCell = row.createCell(6)
        lblCell.setCellValue(getString(R.string.closing_report_tax_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        lblCell = row.createCell(8)
        lblCell.setCellValue(getString(R.string.closing_report_disc_off_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        lblCell = row.createCell(10)
        lblCell.setCellValue(getString(R.string.closing_report_net_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        // Adds up the already formatted net amounts, not the raw cursor values.
        var total = 0.0

        // One row per bill; net amounts are summed for the total line
        do {
            // The body runs before moveToNext, so the cursor must already sit on its first row. An
            // empty cursor, or one still before its first row, fails here instead of writing
            // nothing. Values are read by position 0 to 8, so the query's column order must match.
            val id = billSummaryCursor.getInt(0)
            val grossAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val taxAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val discPerc =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val discAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val billType = billSummaryCursor.getInt(7)
            // Column 8 holds epoch milliseconds, which become a Date before formatting.
            val salesDate = AppDataFormatter.getSalesDate(Date(billSummaryCursor.getLong(8)))
            rowIndex++
            total = total + netAmt
            row = sheet.createRow(rowIndex)
            var txtCell: Cell = row.createCell(0)
            txtCell.setCellValue(AppDataFormatter.getReportDate(salesDate))
            txtCell.cellStyle = cellStyle(1, false)

            // Each data merge must use the same column pairs as the header, 0-1 through 10-11, or
            // values drift out from under their headings.
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            txtCell = row.createCell(2)
            txtCell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            txtCell = row.createCell(4)
            txtCell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            txtCell = row.createCell(6)
            txtCell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            txtCell = row.createCell(8)
            txtCell.setCellValue(AppDataFormatter.getPrice(discAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            txtCell = row.createCell(10)
            txtCell.setCellValue(AppDataFormatter.getPrice(netAmt))
            txtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())

        // The label spans columns 0 to 9 and the summed net fills 10 to 11, so the total sits
        // under the net column.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), total)

    }

}
