package com.telnoria.mpos.report

import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// Private helpers that write the title, sales date, total and machine id rows into the report sheet.
class ExcelReport : ReportGeneration(), IReportGeneration {
    private lateinit var sheet : Sheet
    private var rowIndex = 0




    /**
     * Also writes on the current row without advancing, so the next writer that does not advance
     * lands on this same row. Columns 0-1 hold the label and 2-3 the date.
     */
    private fun salesDate(salesDate: String) {
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(getString(R.string.sales_date))
        c.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val c1 = row.createCell(2)
        c1.setCellValue(salesDate)
        c1.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

    }

    /**
     * Writes on the current row without advancing rowIndex. The text goes in column 0, and a
     * merged region shows only its top-left cell, so the title appears only when firstCol is 0.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(title)
        c.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))

    }

    private fun total(
        lblCol: Array<Int>,
        txtCol: Array<Int>,
        detail: String,
        totalAmt: Double
    ) {
        // Advances before writing, so rowIndex always points at the last row written; every total
        // writer below does the same.
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(detail)
        c.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        // The amount goes at lblCol[1] + 1, so txtCol[0] should equal that column for the amount
        // to be the visible cell of its merge. Both arrays are read as [first, last].
        val c2 = row.createCell(lblCol[1] + 1)
        c2.setCellValue(AppDataFormatter.getPrice(totalAmt))
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalDisc(
        lblCol: Array<Int>,
        txtCol: Array<Int>,
        detail: String,
        totalAmt: Double
    ) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(detail)
        c.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val c2 = row.createCell(lblCol[1] + 1)
        // The txtMinus prefix makes this a string template, so the cell holds text, not a number.
        c2.setCellValue("${txtMinus}${AppDataFormatter.getPrice(totalAmt)}")
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))


    }

    private fun totalTax(
        lblCol: Array<Int>,
        txtCol: Array<Int>,
        detail: String,
        totalAmt: Double
    ) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(detail)
        c.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        val c2 = row.createCell(lblCol[1] + 1)
        c2.setCellValue(AppDataFormatter.getPrice(totalAmt))
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalAmt(
        lblCol: Array<Int>,
        txtCol: Array<Int>,
        totalAmt: Double
    ) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(getString(R.string.lbl_total))
        c.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        val c2 = row.createCell(lblCol[1] + 1)
        c2.setCellValue(AppDataFormatter.getPrice(totalAmt))
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalAmt(
        col1: Array<Int>,
        col2: Array<Int>,
        col3: Array<Int>,
        totalAmt1: Double,
        totalAmt2: Double
    ) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(getString(R.string.lbl_total))
        c.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col1[0], col1[1]))

        // Each amount sits in the first column of its own range, so the three ranges need not be
        // next to each other.
        val c2 = row.createCell(col2[0])
        c2.setCellValue(AppDataFormatter.getPrice(totalAmt1))
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col2[0], col2[1]))

        val c3 = row.createCell(col3[0])
        c3.setCellValue(AppDataFormatter.getPrice(totalAmt2))
        c3.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col3[0], col3[1]))

    }

    /**
     * Writes two rows, the machine id and then the time of export, and leaves rowIndex on the
     * second.
     */
    private fun printMachineId() {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(getString(R.string.machineid))
        c.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val c2 = row.createCell(1)
        c2.setCellValue(getAppRegistrationDetail().appID)
        c2.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
        rowIndex++
        val row2 = sheet.createRow(rowIndex)
        val c3 = row2.createCell(0)
        c3.setCellValue(getString(R.string.lbl_printed_on))
        c3.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val c4 = row2.createCell(1)
        c4.setCellValue(AppDataFormatter.getDateTime(Date()))
        c4.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))

    }


}
