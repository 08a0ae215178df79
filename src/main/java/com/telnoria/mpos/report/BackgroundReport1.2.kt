package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

// This file is one excerpt of the class BackgroundReport1, holding the part that writes
// the sales summary and the denomination breakdown rows into the report sheet.
// Members used here but declared in other parts of the class:
//   private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle
//   private fun totalAmt(lblCol: Array<Int>, txtCol: Array<Int>, totalAmt: Double)
//   private fun totalAmt(col1: Array<Int>, col2: Array<Int>, col3: Array<Int>, totalAmt1: Double, totalAmt2: Double)
public class BackgroundReport1 internal constructor() : BackgroundReportService(), IReportGeneration {

    /**
     * Index of the last row written; every writer here advances it before creating rows, so call
     * order decides the sheet layout.
     */
    private var rowIndex: Int = 0
    private lateinit var sheet: Sheet

    /**
     * Writes the sales summary block and returns the total bill count with the net amount before
     * refunds are taken off.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {


        var netAmt = 0.00
        var isBold = false

        // Only the first row is read, with the eighteen columns in this fixed order; the cursor is
        // closed below, so callers must not use it afterwards.
        salesSummary.moveToFirst()
        val totalBill = salesSummary.getInt(0)
        val refundBill = salesSummary.getInt(1)
        val cancelledBill = salesSummary.getInt(2)
        val grossAmt = salesSummary.getDouble(3)
        val refundAmt = salesSummary.getDouble(4)
        val cancelledAmt = salesSummary.getDouble(5)
        val taxAmt = salesSummary.getDouble(6)
        val refundTaxAmt = salesSummary.getDouble(7)
        val cancelledTaxAmt = salesSummary.getDouble(8)
        val serviceAmt = salesSummary.getDouble(9)
        val refundServiceAmt = salesSummary.getDouble(10)
        val cancelledServiceAmt = salesSummary.getDouble(11)
        val discountAmt = salesSummary.getDouble(12)
        val refundDiscountAmt = salesSummary.getDouble(13)
        val cancelledDiscountAmt = salesSummary.getDouble(14)
        val roundOffAmt = salesSummary.getDouble(15)
        val refundRoundOffAmt = salesSummary.getDouble(16)
        val cancelledRoundOffAmt = salesSummary.getDouble(17)

        salesSummary.close()

        // Skips one row so a blank line separates this block from the previous one.
        rowIndex += 2

        var row = sheet.createRow(rowIndex)
        val headerCell = row.createCell(0)
        headerCell.setCellValue(getString(R.string.sales_summary_header))
        headerCell.setCellStyle(cellStyle(0, isBold))
        // Labels span columns 0 to 2 and values sit in column 3, as in every row below.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // When status is false and bills exist, only the header is written and the net amount
        // returned is 0.0; with zero bills the full block is still written.
        if (totalBill != 0 && !status) {
            return Pair(totalBill, 0.00)
        }

        /* Total Bill */

        row = sheet.createRow(++rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_total_bill))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(totalBill.toString())
        cell.setCellStyle(cellStyle(2, isBold))

        /* Refund Bill */

        row = sheet.createRow(++rowIndex)
        cell = row.createCell(0)

        cell.setCellValue(getString(R.string.report_Refund_bill))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        // Counts are shown with the minus prefix, and left blank when zero.
        if (refundBill > 0) {
            cell.setCellValue(txtMinus + refundBill.toString())
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellStyle(cellStyle(2, isBold))

        /* Cancelled Bill */

        row = sheet.createRow(++rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cancelled_bill))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        if (cancelledBill > 0) {
            cell.setCellValue(txtMinus + cancelledBill.toString())
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellStyle(cellStyle(2, isBold))

        /* Gross Amount */
        rowIndex += 2

        // Only cancellations come off gross; refunds are handled in the refund and sales rows.
        val innerGrossAmt = grossAmt - cancelledAmt

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(
            AppDataFormatter.getPrice(innerGrossAmt)
        )
        cell.setCellStyle(cellStyle(2, isBold))

        /* Tax Amount */

        ++rowIndex

        // The setter must run before taxAmount is read for this row and for netAmt. For example,
        // tax 50, cancelled 5 and refunded 10 give 35.
        setTaxAmount(taxAmt - (cancelledTaxAmt + refundTaxAmt))
        setRefundedTaxAmount(refundTaxAmt)
        setCancelledTaxAmount(cancelledTaxAmt)

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.report_tax_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(
            AppDataFormatter.getPrice(taxAmount)
        )
        cell.setCellStyle(cellStyle(2, isBold))

        /* Service Amount */

        ++rowIndex

        val innerServiceAmt = serviceAmt - (cancelledServiceAmt + refundServiceAmt)

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_service_charge))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(
            AppDataFormatter.getPrice(innerServiceAmt)
        )
        cell.setCellStyle(cellStyle(2, isBold))

        /* Discount Amount */
        ++rowIndex

        val innerDiscountAmt = discountAmt - (cancelledDiscountAmt + refundDiscountAmt)

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        // Discount is shown as a deduction, and left blank when zero or below.
        if (innerDiscountAmt > 0) {
            cell.setCellValue(txtMinus + AppDataFormatter.getPrice(innerDiscountAmt))
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellValue(cell.toString())
        cell.setCellStyle(cellStyle(2, isBold))

        /* Round-Off Amount */

        ++rowIndex

        val innerRoundOffAmt = roundOffAmt - (cancelledRoundOffAmt + refundRoundOffAmt)
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_round_off_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        if (innerRoundOffAmt > 0) {
            cell.setCellValue(txtMinus + AppDataFormatter.getPrice(innerRoundOffAmt))
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellStyle(cellStyle(2, isBold))

        /* Refund Amount */

        ++rowIndex

        val innerRefundAmt =
            refundAmt + refundTaxAmt + refundServiceAmt - (refundDiscountAmt + refundRoundOffAmt)
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.report_refund_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        if (innerRefundAmt > 0) {
            cell.setCellValue(txtMinus + AppDataFormatter.getPrice(refundAmt))
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellValue(cell.toString())
        cell.setCellStyle(cellStyle(2, isBold))

        /* Net Amount */
        ++rowIndex
        // For example, gross 1000 less 100 cancelled gives 900; with tax 35, service 20, discount
        // 30 and round-off 5, netAmt is 920. With refundAmt 50 the row shows 870, but 920 is
        // returned.
        netAmt =
            innerGrossAmt + taxAmount + innerServiceAmt - (innerDiscountAmt + innerRoundOffAmt)   // sales
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.report_sales_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(netAmt - refundAmt))
        cell.setCellStyle(cellStyle(2, isBold))

        return Pair(totalBill, netAmt)

    }


    override fun shiftDetail(cursor: Cursor) {
        Log.d("Excel", "shiftDetail()")
    }


    /**
     * Writes a three-column table of description, count and amount, followed by a total row. An
     * empty list gives just the header and a total of 0.0.
     */
    fun denominationDetail_2(denominationEntryDetails: List<DenominationEntryDetails>): Double {

        // Starts after one blank row; each column group spans three merged cells.
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.description))
        cell.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.currencycount))
        cell.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_total))
        cell.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 8))

        var total = 0.0
        for (denominationEntryDetail in denominationEntryDetails) {
            ++rowIndex
            total += denominationEntryDetail.currencyAmount.toDouble()
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(denominationEntryDetail.description)
            cell.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            // The count is cut to a whole number and written as text.
            cell.setCellValue(denominationEntryDetail.currencyCount.toInt().toString())
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(denominationEntryDetail.currencyAmount.toFloat()))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 8))

        }
        // The label spans columns 0 to 5 and the amount spans columns 6 to 8, so the total lines
        // up under the Total column.
        totalAmt(arrayOf(0, 5), arrayOf(6, 8), total)

        return total

    }




}
