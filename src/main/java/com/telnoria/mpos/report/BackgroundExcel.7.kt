package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Writes report sections into an Excel sheet.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {

    /**
     * Shared by every section method, so each section starts below the last one written. Sections
     * must be written one after another on the same sheet.
     */
    private var rowIndex: Int = 0
    /**
     * Must be assigned before any section method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    //Methods
    override fun hourlyReport(hourlyReportList: MutableList<HourlyReport>) {

        //Header
        rowIndex += 2
        // Report type 5003 shows the date range in the title
        if (reportType != null && reportType == 5003) {

            // With report type 5003 the title holds both range ends, for example "<label>
            // <from>-T0-<to>". Any other type uses the bare label.
            val title = getString(R.string.lbl_hourly_report) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, title)
            rowIndex++
        } else {

            val title = getString(R.string.lbl_hourly_report)
            titleHeader(0, 2, title)
            rowIndex++
        }

        //Columns Label
        var row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_hrs))
        cell.cellStyle = cellStyle(1, true)
        // Every column is two sheet columns wide: 0-1, 2-3, and so on up to 12-13. Headers and
        // values must keep the same pairs or the merged regions stop lining up.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_lbl_count))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        cell = row.createCell(12)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))

        //Values
        var totalNetAmt = 0.0
        // The hour label comes from the list position, not from the record, so the entry at index
        // 9 reads "9Hr". The list must hold one entry per hour in hour order, starting at 0.
        for ((index, it) in hourlyReportList.withIndex()) {

            rowIndex++
            var hrRecord = index.toString() + "Hr"
            // A zero bill count is written as a single space, so hours with no bills show an empty
            // count cell instead of "0".
            val billCountStr = if (it.billCount == 0) " " else it.billCount.toString()
            val grossAmountStr = AppDataFormatter.getReportPrice(it.grossAmt)
            val serviceChargeStr = AppDataFormatter.getReportPrice(it.serviceAmt)
            val itmTaxAmtStr = AppDataFormatter.getReportPrice(it.taxAmt)
            val roundOffAmtStr = AppDataFormatter.getReportPrice(it.roundOff)
            val discountAmtStr = AppDataFormatter.getReportPrice(it.discAmt)
            val netAmountStr = AppDataFormatter.getReportPrice(it.netAmt)
            // The total adds up the raw doubles, not the formatted strings. Rounding in
            // getReportPrice does not change it.
            totalNetAmt += it.netAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(hrRecord)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(billCountStr)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(grossAmountStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(serviceChargeStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(itmTaxAmtStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(discountAmtStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

            cell = row.createCell(12)
            cell.setCellValue(netAmountStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))
        }

        //Total
        totalAmt(arrayOf(0, 12), arrayOf(13, 14), totalNetAmt)
    }

    override fun discountBill(discBillCursor: Cursor) {

        //Header
        rowIndex += 2
        // Report type 5003 shows the date range in the title
        if (reportType != null && reportType == 5003) {

            val title = getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, title)
            rowIndex++
        } else {

            val title = getString(R.string.lbl_discount_bill)
            titleHeader(0, 2, title)
            rowIndex++
        }

        //Columns Label
        var row = sheet.createRow(rowIndex)

        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        //Items
        var totalDiscount = 0.0
        // This local shares its name with the member totalAmt(...). The call after the loop still
        // reaches the function, because a Double cannot be invoked.
        var totalAmt = 0.0
        // The do-while reads the current row before moveToNext. The caller must pass a cursor
        // already placed on its first row. An empty or unpositioned cursor fails on the first
        // getInt.
        do {
            // The values are read by position, so the query must return these seven columns in
            // this order: bill number, gross, tax, service charge, round-off, discount and net.
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val taxAmt = discBillCursor.getDouble(2)
            val serviceChargeAmt = discBillCursor.getDouble(3)
            val roundOffAmt = discBillCursor.getDouble(4)
            val discAmt = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)
            // Net and discount are added up once per cursor row. Both running totals then go to
            // the closing total row.
            totalAmt = totalAmt + netAmt
            totalDiscount = totalDiscount + discAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(billNo.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChargeAmt))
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
        } while (discBillCursor.moveToNext())

        //Total
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totalDiscount, totalAmt)
    }

}
