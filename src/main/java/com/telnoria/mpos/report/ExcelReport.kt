package com.telnoria.mpos.report

import android.os.Environment
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress
import java.io.File
import java.util.Date
import java.util.Locale

class ExcelReport : ReportGeneration(), IReportGeneration {

    private lateinit var excelFilePath: String
    private var rowIndex = 0
    private lateinit var wb: HSSFWorkbook
    private lateinit var sheet: Sheet

    /**
     * Registers this instance with the base class as its report generator, so the base can call
     * headerDetail and cashFlow on it.
     */
    init {
        setReportGeneration(this)
    }

    override fun headerDetail() {

        Log.d("EMAIL", "RootPath = ${Environment.getExternalStorageDirectory()}")
        val rootPath = "${Environment.getExternalStorageDirectory()}" + File.separator

        val directory = "TelnoriaPOS" + File.separator

        excelFilePath = String.format(rootPath + directory, Locale.US)

        val fileName = "${reportName}${AppDataFormatter.getFileName(Date())}.xls"

        excelFilePath += fileName

        Log.d("EMAIL", "excelFilePath = $excelFilePath")

        wb = HSSFWorkbook()

        // HSSFWorkbook writes the binary .xls format, which matches the extension given to
        // fileName.
        sheet = wb.createSheet(reportName)!!

        // rowIndex is a cursor shared by every section. Each section creates rows at rowIndex and
        // advances it before writing each new row.
        var row = sheet.createRow(rowIndex)
        val outletDetails = appRegistrationDetail.outletDetails

        var cell = row.createCell(0)
        cell.setCellValue(outletDetails.outletName)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 3))

        rowIndex++

        var address = getString(R.string.addr_block) + outletDetails.blockNo
        address += "," + outletDetails.street + " " + getString(R.string.addr_street)
        address += "," + outletDetails.area

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(address)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 10))

        rowIndex++

        val reportPotBy = "${getString(R.string.closing_report_print_by)} : ${userDetail?.name}"
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportPotBy)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))

        rowIndex++

        // The date line depends on the report type code
        val reportDate = when (reportType) {
            5001 ->
                getString(R.string.closing_sales_report_header) + AppDataFormatter.formatSalesDate(
                    saleDate
                )
            5002 -> getString(R.string.sales_date) + AppDataFormatter.formatSalesDate(saleDate)
            5003 ->
                "${getString(R.string.lbl_report)} : ${AppDataFormatter.getReportDate(fromDate)}" +
                        "-T0-${AppDataFormatter.getReportDate(toDate)}"
            else -> getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                saleDate
            )
        }

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportDate)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))

        // The header ends with rowIndex on its last written row: the date row, or this shift row
        // for type 5000. cashFlow adds 2, which leaves one blank row between the sections.
        if (reportType == 5000) {
            rowIndex++
            val shiftDetail = "${getString(R.string.shift_count)} : ${(shiftCount + 1)}"
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(shiftDetail)
            cell.cellStyle = cellStyle(0, false)
        }
    }

    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // Type 5001 uses the closing-report labels, and every other type uses the shift labels.
        val expectedCash = if (reportType == 5001) {
            getString(R.string.lbl_total_cash_closing)
        } else {
            getString(R.string.lbl_total_cash_shift)
        }

        val actualCash = if (reportType == 5001) {
            getString(R.string.cash_premises_closing)
        } else {
            getString(R.string.cash_premises_shift)
        }

        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(expectedCash)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // The amount goes in column 3, just right of the label merged over columns 0 to 2.
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(totalSalesAmt))
        cell.cellStyle = cellStyle(2, false)

        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(actualCash)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(denominationAmt))
        cell.cellStyle = cellStyle(2, false)

        // Sales above counted cash is a shortage, and below is an excess. For example, sales of
        // 100.0 with 80.0 counted gives a shortage of 20.0.
        val diff = when {
            totalSalesAmt > denominationAmt -> Pair(
                getString(R.string.lbl_shortage_cash), totalSalesAmt - denominationAmt
            )
            totalSalesAmt < denominationAmt -> Pair(
                getString(R.string.lbl_excess_cash), denominationAmt - totalSalesAmt
            )
            totalSalesAmt == denominationAmt -> Pair("dd", 0.0)
            else -> Pair("dd", 0.0)
        }

        // Equal amounts, and the NaN case that falls through to else, give 0.0. The row is then
        // skipped, so the "dd" label never reaches the sheet.
        if (diff.second > 0.0) {
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(diff.first)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getReportPrice(diff.second))
            cell.cellStyle = cellStyle(2, false)
        }
    }

}
