package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

class BackgroundExcel : BackgroundReport(), IReportGeneration {
    /**
     * Index of the last row written. salesDate and titleHeader write at this index without moving
     * it, while the other helpers advance it first and then write, so a total placed after a title
     * lands on the next row.
     */
    private var rowIndex = 0
    /**
     * Must be assigned before any helper runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet

    private fun salesDate(salesDate: String) {
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(getString(R.string.sales_date))
        lbl.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        val txt = row.createCell(2)
        txt.setCellValue(salesDate)
        txt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
    }

    /**
     * The title is always written to column 0, so firstCol should be 0 for the text to appear in
     * the merged block.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(title)
        lbl.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))
    }

    /**
     * Each column array is a [first, last] pair. The label is always written to column 0 and the
     * amount to lblCol[1] + 1. A merged block shows only its top-left cell, so lblCol[0] must be 0
     * and txtCol[0] must equal lblCol[1] + 1. Example: lblCol = [0, 2] needs txtCol starting at 3.
     */
    private fun total(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(detail)
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val txt = row.createCell(lblCol[1] + 1)
        txt.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    /**
     * Same layout rules as total, but txtMinus is put before the formatted amount so it reads as a
     * deduction.
     */
    private fun totalDisc(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(detail)
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val txt = row.createCell(lblCol[1] + 1)
        txt.setCellValue(txtMinus + AppDataFormatter.getPrice(totalAmt))
        txt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalTax(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(detail)
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val txt = row.createCell(lblCol[1] + 1)
        txt.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(getString(R.string.lbl_total))
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val txt = row.createCell(lblCol[1] + 1)
        txt.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }
    /**
     * Writes one total row that splits the amount into cash and card. Each amount goes in the
     * first cell of its own range.
     */
    private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalCashAmt: Double, totalCardAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(getString(R.string.lbl_total))
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col1[0], col1[1]))
        val lblCashAmt = row.createCell(col2[0])
        lblCashAmt.setCellValue(AppDataFormatter.getPrice(totalCashAmt))
        lblCashAmt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col2[0], col2[1]))
        val lblCardAmt = row.createCell(col3[0])
        lblCardAmt.setCellValue(AppDataFormatter.getPrice(totalCardAmt))
        lblCardAmt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col3[0], col3[1]))
    }

    /**
     * Adds two rows: the registration appID, then the current device time taken when this runs.
     */
    private fun printMachineId() {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lblMachineId = row.createCell(0)
        lblMachineId.setCellValue(getString(R.string.machineid))
        lblMachineId.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        val txtMachineId = row.createCell(1)
        txtMachineId.setCellValue(getAppRegistrationDetail().appID)
        txtMachineId.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))

        rowIndex++
        val rowPrintedOn = sheet.createRow(rowIndex)
        val lblPrintedOn = rowPrintedOn.createCell(0)
        lblPrintedOn.setCellValue(getString(R.string.lbl_printed_on))
        lblPrintedOn.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        val txtPrintedOn = rowPrintedOn.createCell(1)
        txtPrintedOn.setCellValue(AppDataFormatter.getDateTime(Date()))
        txtPrintedOn.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
    }

    /**
     * The Excel report writes nothing for driver detail.
     */
    override fun driverDetail(driverDetailCursor: Cursor?) {
    }
}
