package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// This file holds one part of the BackgroundReport1 class, the part that
// writes the hourly report and the discount bill sections into the spreadsheet.
// Members used here but declared in other parts of the class:
//   private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle
//   private fun titleHeader(firstCol: Int, lastCol: Int, title: String)
//   private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double)
//   private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalAmt1: Double, totalAmt2: Double)
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Must be assigned before any section method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet
    /**
     * Index of the last row written. Each section appends below it, so the order in which the
     * section methods are called sets the order of sections in the sheet.
     */
    private var rowIndex = 0

    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        // Skips two rows so this section starts apart from whatever was written before it.
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_hourly_report))

        rowIndex++
        val headerRow = sheet.createRow(rowIndex)
        val hoursTitleCol = headerRow.createCell(0)
        hoursTitleCol.setCellValue(getString(R.string.lbl_hrs))
        hoursTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        // Every field spans two columns (0–1, 2–3, … 12–13), so its cell is created in the first
        // column of its merged pair. The content rows below must use the same pairs to stay
        // aligned.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val countTitleCol = headerRow.createCell(2)
        countTitleCol.setCellValue(getString(R.string.closing_report_lbl_count))
        countTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        val gamtTitleCol = headerRow.createCell(4)
        gamtTitleCol.setCellValue(getString(R.string.closing_report_gamt_title))
        gamtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        val serviceChargeTitleCol = headerRow.createCell(6)
        serviceChargeTitleCol.setCellValue(getString(R.string.closing_report_service_charge_title))
        serviceChargeTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        val taxTitleCol = headerRow.createCell(8)
        taxTitleCol.setCellValue(getString(R.string.closing_report_tax_title))
        taxTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        val discOffTitleCol = headerRow.createCell(10)
        discOffTitleCol.setCellValue(getString(R.string.closing_report_disc_off_title))
        discOffTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        val netTitleCol = headerRow.createCell(12)
        netTitleCol.setCellValue(getString(R.string.closing_report_net_title))
        netTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))

        // The hour label comes from the position in the list, not from the report data. The list
        // must therefore hold one entry per hour in order from hour 0: the third entry is labelled
        // "2Hr" whatever it holds.
        var hourCount = 0
        var totalNetAmt = 0.0
        for (report in hourlyReportList) {
            // This increment and the one after hourCount together move rowIndex by two per entry.
            // With a starting index of 10, the first content row is 12 and the next is 14; the
            // rows between are never created.
            rowIndex++
            val hourText = hourCount.toString() + "Hr"
            // A zero bill count is shown as a blank. The if-expression mixes String and Int, so
            // the result is written with toString().
            val billCount = if (report.billCount == 0) " " else report.billCount
            val gamt = AppDataFormatter.getReportPrice(report.grossAmt)
            val serviceCharge = AppDataFormatter.getReportPrice(report.serviceAmt)
            val tax = AppDataFormatter.getReportPrice(report.taxAmt)
            val roundOffAmt = AppDataFormatter.getReportPrice(report.roundOff)
            val discOff = AppDataFormatter.getReportPrice(report.discAmt)
            // The raw amount is added to the total before formatting, so the total is a sum of
            // unrounded values.
            val netAmt = AppDataFormatter.getReportPrice(report.netAmt.also { totalNetAmt += it })
            hourCount++
            rowIndex++
            val contentRow = sheet.createRow(rowIndex)

            val hourTextCol = contentRow.createCell(0)
            hourTextCol.setCellValue(hourText)
            hourTextCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            val billCountCol = contentRow.createCell(2)
            billCountCol.setCellValue(billCount.toString())
            billCountCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            val gamtCol = contentRow.createCell(4)
            gamtCol.setCellValue(gamt)
            gamtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            val sCol = contentRow.createCell(6)
            sCol.setCellValue(serviceCharge)
            sCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            val taxCol = contentRow.createCell(8)
            taxCol.setCellValue(tax)
            taxCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            val discOffCol = contentRow.createCell(10)
            discOffCol.setCellValue(discOff)
            discOffCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

            val netCol = contentRow.createCell(12)
            netCol.setCellValue(netAmt)
            netCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))
        }
        // These pairs are passed to totalAmt as they are; the net column above is merged over
        // 12–13.
        val lblCol = arrayOf(0, 12)
        val txtCol = arrayOf(13, 14)
        totalAmt(lblCol, txtCol, totalNetAmt)
    }

    /**
     * Requires the cursor to be already positioned on its first row. The do-while reads the
     * current row before calling moveToNext, so an empty or unpositioned cursor fails on the first
     * get call.
     */
    override fun discountBill(discBillCursor: Cursor) {
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_discount_bill))

        rowIndex++
        val headerRow = sheet.createRow(rowIndex)
        val billTitleCol = headerRow.createCell(0)
        billTitleCol.setCellValue(getString(R.string.closing_report_bill_title))
        billTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val gAmtTitleCol = headerRow.createCell(2)
        gAmtTitleCol.setCellValue(getString(R.string.closing_report_gamt_title))
        gAmtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        val serviceChargeTitleCol = headerRow.createCell(4)
        serviceChargeTitleCol.setCellValue(getString(R.string.closing_report_service_charge_title))
        serviceChargeTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        val taxTitleCol = headerRow.createCell(6)
        taxTitleCol.setCellValue(getString(R.string.closing_report_tax_title))
        taxTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        val discountOffTitleCol = headerRow.createCell(8)
        discountOffTitleCol.setCellValue(getString(R.string.closing_report_disc_off_title))
        discountOffTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        val netAmtTitleCol = headerRow.createCell(10)
        netAmtTitleCol.setCellValue(getString(R.string.closing_report_net_title))
        netAmtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var totalDiscOffAmt = 0.0
        var totalNetAmt = 0.0
        // The cursor columns are read by position: 0 bill number, 1 gross, 2 service, 3 tax, 5
        // discount, 6 net. Changing the query's column order changes what lands in each field.
        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val serviceAmt = discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            discBillCursor.getDouble(4)
            val discOff = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)

            // Both totals use the unformatted doubles, not the text written to the cells.
            totalNetAmt += netAmt
            totalDiscOffAmt += discOff
            rowIndex++
            val contentRow = sheet.createRow(rowIndex)

            val billNoCol = contentRow.createCell(0)
            billNoCol.setCellValue(billNo.toString())
            billNoCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            val grossAmtText = AppDataFormatter.getPrice(grossAmt)
            val grossAmtCol = contentRow.createCell(2)
            grossAmtCol.setCellValue(grossAmtText)
            grossAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            val serviceAmtText = AppDataFormatter.getPrice(serviceAmt)
            val serviceAmtCol = contentRow.createCell(4)
            serviceAmtCol.setCellValue(serviceAmtText)
            serviceAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            val taxAmtText = AppDataFormatter.getPrice(taxAmt)
            val taxAmtCol = contentRow.createCell(6)
            taxAmtCol.setCellValue(taxAmtText)
            taxAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            val discOffText = AppDataFormatter.getPrice(discOff)
            val discOffCol = contentRow.createCell(8)
            discOffCol.setCellValue(discOffText)
            discOffCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            val netAmtText = AppDataFormatter.getPrice(netAmt)
            val netAmtCol = contentRow.createCell(10)
            netAmtCol.setCellValue(netAmtText)
            netAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (discBillCursor.moveToNext())
        // The label spans the columns before the discount pair (8–9) and the net pair (10–11), so
        // the two totals sit under their own columns.
        val col1 = arrayOf(0, 7)
        val col2 = arrayOf(8, 9)
        val col3 = arrayOf(10, 11)
        totalAmt(col1, col2, col3, totalDiscOffAmt, totalNetAmt)
    }

}
