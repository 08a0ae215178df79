package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class ExcelReport : ReportGeneration(), IReportGeneration {
    private var rowIndex = 0
    /**
     * Must be assigned before periodicBills runs. rowIndex keeps counting across calls, so later
     * reports continue below earlier ones on the same sheet.
     */
    private lateinit var  sheet : Sheet


    /*
     * Writes the periodic bills summary: a header row, one row per cursor
     * record, and the total of the net amounts.
     */
    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        var totalAmt = 0.0
        // Skips two rows past the last one written, so consecutive reports on one sheet stay
        // apart.
        rowIndex += 2
        titleHeader(0, 2, title)
        rowIndex ++

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.sales_date))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        // The loop reads the current record before moving, so the cursor must already sit on its
        // first row. With an empty cursor there is no row to read here.
        do {
            val identity    = billSummaryCursor.getInt(0)
            // Cursor columns are 1 gross, 2 service charge, 3 tax, 5 discount and 6 net. Column 8
            // holds epoch milliseconds.
            val grossAmt: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceCharge: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val tax: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val numOfItems: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val invoiceDisc: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt: Double      = AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val noOfBills   = billSummaryCursor.getInt(7)
            val date        = AppDataFormatter.getSalesDate(Date(billSummaryCursor.getLong(8)))
            rowIndex ++
            totalAmt += netAmt
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(AppDataFormatter.getReportDate(date))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(invoiceDisc))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())
        // The label spans columns 0-9 and the sum sits in 10-11, under the net column.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }
}
