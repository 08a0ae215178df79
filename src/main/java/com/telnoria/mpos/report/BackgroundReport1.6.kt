package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundReport1 : BackgroundReportService(), IReportGeneration {
    private var rowIndex = 0
    private lateinit var sheet: Sheet


    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        // rowIndex is a field, so each call continues below earlier content, leaving a two-row gap
        // first.
        rowIndex += 2

        titleHeader(0, 2, title)

        rowIndex++
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.sales_date))
        cell.cellStyle = cellStyle(1, true)
        // Each field spans a merged pair of columns, giving twelve columns (0–11) for six headers;
        // data rows reuse the same pairs.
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


        // Only the net amount is accumulated; the other columns get no total.
        var totAmt = 0.0

        // Reads the current row before calling moveToNext, so the cursor must already sit on a
        // valid row; an empty or unpositioned cursor fails on the first read.
        do {
            val billId = billSummaryCursor.getInt(0)
            val gAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceCharge= AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val tax = AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            // Column 4 is read but not shown in this section
            AppDataFormatter.getValue(billSummaryCursor.getDouble(4)).toDouble()
            val discAmt= AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val orderType = billSummaryCursor.getInt(7)
            // Column 8 holds epoch milliseconds.
            val salesDateTime = AppDataFormatter.getSalesDate(Date(billSummaryCursor.getLong(8)))


            // Advance before createRow so each bill goes on a fresh row under the header.
            rowIndex++
            totAmt += netAmt


            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(AppDataFormatter.getReportDate(salesDateTime))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))



            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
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
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())

        // The total label spans columns 0–9 so the amount lands in 10–11, under the net column it
        // sums.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totAmt)
    }


}
