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

/**
 * Both report steps share rowIndex, which always points at the last row written, not the next free
 * one.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    private var rowIndex = 0
    private lateinit var excelFilePath: String

    /**
     * Registers this instance as the report generator, so the base class calls headerDetail and
     * cashFlow on it.
     */
    init {
        setReportGeneration(this)
    }

    override fun headerDetail() {
        Log.d(
            "EMAIL",
            "RootPath = ${Environment.getExternalStorageDirectory().toString()}"
        )
        val rootDir = Environment.getExternalStorageDirectory()
        excelFilePath = rootDir.toString() + File.separator + "TelnoriaPOS" + File.separator

        excelFilePath = String.format(excelFilePath, Locale.US)
        val fileName = getReportName() + AppDataFormatter.getFileName(Date()) + ".xls"
        excelFilePath += fileName

        Log.d("EMAIL", "excelFilePath = $excelFilePath")

        // HSSFWorkbook writes the binary .xls format, which matches the extension in the file
        // name.
        workbook = HSSFWorkbook()
        sheet = workbook.createSheet(getReportName())
        var row: Row
        var cell: Cell
        row = sheet.createRow(rowIndex)
        val outletDetails = getAppRegistrationDetail().outletDetails
        /*Outlet Name*/
        cell = row.createCell(0)
        cell.setCellValue(outletDetails.outletName)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 3))
        rowIndex++

        /*Outlet Address*/
        var outletAddress = getString(R.string.addr_block) + outletDetails.blockNo
        outletAddress += "," + outletDetails.street + " " + getString(R.string.addr_street)
        outletAddress += "," + outletDetails.area
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(outletAddress)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 10))
        rowIndex++

        /*User Name*/
        val userDetail = getString(R.string.closing_report_print_by) + " : " + getUserDetail()?.getName()
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(userDetail)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))
        rowIndex++

        /* SHIFT / CLOSING REPORT */
        val reportHeader = when (getReportType()) {
            5001 -> {
                getString(R.string.closing_sales_report_header) + AppDataFormatter.formatSalesDate(
                    getSaleDate()
                )
            }
            5002 -> {
                getString(R.string.sales_date) + AppDataFormatter.formatSalesDate(
                    getSaleDate()
                )
            }
            5003 -> {
                getString(R.string.lbl_report) + " : " + AppDataFormatter.getReportDate(getFromDate()) + "-T0-" + AppDataFormatter.getReportDate(
                    getToDate()
                )
            }
            else -> {
                getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                    getSaleDate()
                )
            }
        }
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportHeader)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))
        // Only type 5000 gets the shift count row, and it reuses the row after the header, so
        // rowIndex ends on it.
        if (getReportType() == 5000) {
            rowIndex++
            val shiftCount =
                getString(R.string.shift_count) + " : " + (getShiftCount() + 1).toString()
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(shiftCount)
            cell.cellStyle = cellStyle(0, false)
        }
    }

    /**
     * Needs headerDetail to run first; otherwise the lateinit sheet throws on first use.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        // headerDetail leaves rowIndex on its last written row, so adding 2 leaves one blank row
        // before the cash flow block.
        rowIndex = rowIndex + 2
        var row: Row
        var cell: Cell
        /* Cash Flow*/
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val totalCash_shift_closing = if (getReportType() == 5001) {
            getString(R.string.lbl_total_cash_closing)
        } else {
            getString(R.string.lbl_total_cash_shift)
        }

        val cashPremiseShift_closing = if (getReportType() == 5001) {
            getString(R.string.cash_premises_closing)
        } else {
            getString(R.string.cash_premises_shift)
        }

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(totalCash_shift_closing)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // Amounts go in column 3, just right of the label merged over columns 0 to 2, so they stay
        // outside the merged region.
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(totalSalesAmt))
        cell.cellStyle = cellStyle(2, false)
        rowIndex++
        /* Cash In premises in denomination*/
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(cashPremiseShift_closing)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(denominationAmt))
        cell.cellStyle = cellStyle(2, false)

        /* Shortage / Excess Cash*/
        val amtShortageOrExcess: Pair<String, Double> =
            if (totalSalesAmt > denominationAmt) {
                Pair(
                    getString(R.string.lbl_shortage_cash),
                    totalSalesAmt - denominationAmt
                )

            } else if (totalSalesAmt < denominationAmt) {
                Pair(
                    getString(R.string.lbl_excess_cash), denominationAmt - totalSalesAmt
                )

            } else if (totalSalesAmt == denominationAmt) {
                // Equal amounts give 0.0, so the check below writes no row and this label never
                // appears.
                Pair("dd", 0.0)
            } else {
                // Only reached when an amount is NaN, because every comparison with NaN is false;
                // the row is then skipped too.
                Pair("dd", 0.0)
            }

        if (amtShortageOrExcess.second > 0) {
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(amtShortageOrExcess.first)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getReportPrice(amtShortageOrExcess.second))
            cell.cellStyle = cellStyle(2, false)
        }
    }

}
