package com.telnoria.mpos.report

import android.os.Environment
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress
import java.io.File
import java.util.Date
import java.util.Locale

// Writes the background report into an Excel workbook.
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    private lateinit var excelFilePath: String
    private var rowIndex = 0
    private lateinit var sheet: Sheet
    private lateinit var workbook: HSSFWorkbook

    init {
        // Registers this instance with the base service so that it calls these overrides to build
        // the sheet.
        setReportGeneration(this)
    }

    /**
     * Unwraps the nullable amounts with !!, so a null argument throws before anything is written.
     */
    override fun cashFlow(totalSalesAmt: Double?, denominationAmt: Double?) {
        cashFlow(totalSalesAmt!!, denominationAmt!!)
    }

    override fun denominationDetail(denominationEntryDetails: List<DenominationEntryDetails>): Double {
        return denominationDetail_2(denominationEntryDetails)
    }

    override fun headerDetail() {
        Log.d("EMAIL", "RootPath = " + Environment.getExternalStorageDirectory().toString())
        excelFilePath = String.format(
            Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS" + File.separator,
            Locale.US
        )
        // HSSFWorkbook produces the binary .xls format, which matches this extension.
        excelFilePath += getReportName() + AppDataFormatter.getFileName(Date()) + ".xls"

        Log.d("EMAIL", "excelFilePath = $excelFilePath")


        workbook = HSSFWorkbook()
        sheet = workbook.createSheet(getReportName())
        var row = sheet.createRow(rowIndex)
        val outlet = appRegistrationDetail.outletDetails

        var cell = row.createCell(0)
        cell.setCellValue(outlet.outletName)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 3))
        rowIndex++
        var address = getString(R.string.addr_block) + outlet.blockNo
        address += "," + outlet.street + " " + getString(R.string.addr_street)
        address += "," + outlet.area
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(address)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 10))
        rowIndex++
        var label = getString(R.string.closing_report_print_by) + " : "
        label += getUserDetail()?.name
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(label)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))
        rowIndex++
        label = when (getReportType()) {
            5001 -> getString(R.string.closing_sales_report_header) + AppDataFormatter.formatSalesDate(
                getSaleDate()
            )

            5002 -> getString(R.string.sales_date) + AppDataFormatter.formatSalesDate(
                getSaleDate()
            )

            else -> getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                getSaleDate()
            )
        }
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(label)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))
        // Only type 5000 gets the extra shift count row. rowIndex moves only when that row is
        // written, so it always ends on the last filled row.
        if (getReportType() == 5000) {
            rowIndex++
            label = getString(R.string.shift_count) + " : "
            // Shows the stored count plus one, so a stored 0 appears as 1. A null count throws.
            label += getShiftCount()!!.plus(1)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(label)
            cell.setCellStyle(cellStyle(align = 0, isBold = false))
        }
    }

    /**
     * Needs headerDetail to run first. sheet is lateinit, so calling this earlier throws, and
     * rowIndex must already point at the last header row.
     */
    fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        var row: Row
        var cell: Cell

        // Adds 2 instead of 1, so one empty row separates the header block from the cash flow
        // section.
        rowIndex += 2
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val amtLine1: String
        val amtLine2: String
        // Only type 5001 uses the closing wording. Every other type uses the shift wording.
        if (getReportType() == 5001) {
            amtLine1 = getString(R.string.lbl_total_cash_closing)
            amtLine2 = getString(R.string.cash_premises_closing)
        } else {
            amtLine1 = getString(R.string.lbl_total_cash_shift)
            amtLine2 = getString(R.string.cash_premises_shift)
        }
        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(amtLine1)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(totalSalesAmt))
        cell.setCellStyle(cellStyle(align = 2, isBold = false))
        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(amtLine2)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(denominationAmt))
        cell.setCellStyle(cellStyle(align = 2, isBold = false))
        // Shortage or excess label with its amount; a zero amount means no extra line is written
        val status = when {
            totalSalesAmt > denominationAmt -> Pair(
                getString(R.string.lbl_shortage_cash),
                totalSalesAmt - denominationAmt
            )

            totalSalesAmt < denominationAmt -> Pair(
                getString(R.string.lbl_excess_cash),
                denominationAmt - totalSalesAmt
            )

            // Equal amounts, or a NaN on either side (which fails every comparison above), give
            // 0.0, so no difference line is written.
            totalSalesAmt == denominationAmt -> Pair("dd", 0.0)
            else -> Pair("dd", 0.0)
        }
        // Only a positive difference adds a row. For example, 100.0 sales against 90.0 counted
        // gives a shortage line of 10.0.
        if (status.second > 0) {
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(status.first)
            cell.setCellStyle(cellStyle(align = 0, isBold = false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getReportPrice(status.second))
            cell.setCellStyle(cellStyle(align = 2, isBold = false))
        }
    }

}
