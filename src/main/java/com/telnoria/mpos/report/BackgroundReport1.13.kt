package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// Sheet-writing helpers: labelled rows, merged title and total regions, and the machine id
// and print-time footer of the current sheet.
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Must be assigned before any helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet
    /**
     * Index of the row last written. The total helpers and printMachineId advance it before
     * writing, but salesDate and titleHeader write at the current index without advancing it.
     */
    private var rowIndex = 0

    /**
     * Writes at the current rowIndex and does not advance it, so the next row-writing call must
     * move past this row first.
     */
    private fun salesDate(salesDate: String) {
        val headerRow = sheet.createRow(rowIndex)
        val titleCell = headerRow.createCell(0)
        titleCell.setCellValue(getString(R.string.sales_date))
        titleCell.cellStyle = cellStyle(1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val field = headerRow.createCell(2)
        field.setCellValue(salesDate)
        field.cellStyle = cellStyle(1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
    }

    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {

        val headerRow = sheet.createRow(rowIndex)

        val titleCell = headerRow.createCell(0)
        titleCell.setCellValue(title)
        titleCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))
    }

    /**
     * Advances one row, then writes the label and the amount. The amount lands inside the txtCol
     * merge only when txtCol[0] equals lblCol[1] + 1.
     */
    private fun total(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(detail)
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        // Example: lblCol [0, 1] and txtCol [2, 3] put the price in column 2, merged across
        // columns 2 and 3.
        val txtCell = tableDetailRow.createCell(lblCol[1] + 1)
        txtCell.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalDisc(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(detail)
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        val txtCell = tableDetailRow.createCell(lblCol[1] + 1)
        // txtMinus is prefixed to the formatted price, so this cell holds text rather than a
        // number.
        txtCell.setCellValue(txtMinus + AppDataFormatter.getPrice(totalAmt))
        txtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalTax(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(detail)
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        val txtCell = tableDetailRow.createCell(lblCol[1] + 1)
        txtCell.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(getString(R.string.lbl_total))
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        val txtCell = tableDetailRow.createCell(lblCol[1] + 1)
        txtCell.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    /**
     * Unlike the two-column version, each amount is placed at the first column of its own range,
     * so col2 and col3 set the positions directly.
     */
    private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalAmt1: Double, totalAmt2: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(getString(R.string.lbl_total))
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col1[0], col1[1]))

        val txtCell1 = tableDetailRow.createCell(col2[0])
        txtCell1.setCellValue(AppDataFormatter.getPrice(totalAmt1))
        txtCell1.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col2[0], col2[1]))

        val txtCell2 = tableDetailRow.createCell(col3[0])
        txtCell2.setCellValue(AppDataFormatter.getPrice(totalAmt2))
        txtCell2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, col3[0], col3[1]))
    }

    /**
     * Writes two rows, the machine id and then the print time, and leaves rowIndex on the second.
     */
    private fun printMachineId() {

        rowIndex++

        val machineIdRow = sheet.createRow(rowIndex)
        val machineIdTxt = machineIdRow.createCell(0)
        machineIdTxt.setCellValue(getString(R.string.machineid))
        machineIdTxt.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val machineIdValueCell = machineIdRow.createCell(1)
        machineIdValueCell.setCellValue(getAppRegistrationDetail().appID)
        machineIdValueCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))

        rowIndex++

        val machineIdValueRow = sheet.createRow(rowIndex)
        val machineIdCell = machineIdValueRow.createCell(0)
        machineIdCell.setCellValue(getString(R.string.lbl_printed_on))
        machineIdCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val printedOnCell = machineIdValueRow.createCell(1)
        // The print time is taken when this row is written, not when the report data was read.
        printedOnCell.setCellValue(AppDataFormatter.getDateTime(Date()))
        printedOnCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
    }

    /**
     * The body is empty, so this report writes no driver section.
     */
    override fun driverDetail(driverDetailCursor: Cursor?) {}
}
