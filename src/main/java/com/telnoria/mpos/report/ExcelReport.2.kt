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

/**
 * This class is responsible for Reading [Cursor], and generating XLS Report
 */

class ExcelReport : ReportGeneration(), IReportGeneration {
    /**
     * Shared row cursor for the whole sheet. Every section starts below the last row the previous
     * section wrote, so sections must run in the order they should appear.
     */
    private var rowIndex = 0
    /**
     * Must be assigned before any section method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheet : Sheet

    /**
     * Writes the sales summary block and returns the bill count with the net amount. The cursor's
     * first row must hold 18 columns in this order: three counts (total, refund, cancelled), then
     * amount, tax, service, discount and round-off, each as a total/refund/cancel triple.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int,Double> {
        salesSummary.moveToFirst()
        val totalBill = salesSummary.getInt(0)
        val totalRefBill = salesSummary.getInt(1)
        val totalCancelledBill = salesSummary.getInt(2)
        val totalAmount = salesSummary.getDouble(3)
        val refAmount = salesSummary.getDouble(4)
        val cancelAmount = salesSummary.getDouble(5)
        val taxAmount = salesSummary.getDouble(6)
        val refTaxAmount = salesSummary.getDouble(7)
        val cancelTaxAmount = salesSummary.getDouble(8)
        val serviceAmount = salesSummary.getDouble(9)
        val refServiceAmount = salesSummary.getDouble(10)
        val cancelServiceAmount = salesSummary.getDouble(11)
        val discAmount = salesSummary.getDouble(12)
        val refDiscAmount = salesSummary.getDouble(13)
        val cancelDiscAmount = salesSummary.getDouble(14)
        val roundOffAmount = salesSummary.getDouble(15)
        val refRoundOffAmount = salesSummary.getDouble(16)
        val cancelRoundOffAmount = salesSummary.getDouble(17)
        // The cursor is closed here, so callers must not read it afterwards.
        salesSummary.close()

        // Stays 0.0 when the early return below is taken.
        var netAmount = 0.0

        //add space
        rowIndex += 2

        //Sales Summary Header
        val headerSalesSummaryRow = sheet.createRow(rowIndex)
        val lblHeaderSalesSummary = headerSalesSummaryRow.createCell(0)
        lblHeaderSalesSummary.setCellValue(getString(R.string.sales_summary_header))
        lblHeaderSalesSummary.cellStyle = cellStyle(0,false)
        // Labels span columns 0-2 and values go in column 3, giving every summary row the same
        // layout.
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))


        // Detail rows are written only when there are no bills or status is set
        if(totalBill != 0 && !status){
            // Only the header row has been written at this point, and the pair carries a net
            // amount of 0.0.
            return Pair(totalBill,netAmount)
        }

        rowIndex++
        //Total Bill
        val totalBillRow = sheet.createRow(rowIndex)
        val lblTotalBillCell = totalBillRow.createCell(0)
        lblTotalBillCell.setCellValue(getString(R.string.closing_report_total_bill))
        lblTotalBillCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtTotalBillCell = totalBillRow.createCell(3)
        txtTotalBillCell.setCellValue("$totalBill")
        txtTotalBillCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Refund Bill
        val refundBillRow = sheet.createRow(rowIndex)
        val lblRefundBillCell = refundBillRow.createCell(0)
        lblRefundBillCell.setCellValue(getString(R.string.report_Refund_bill))
        lblRefundBillCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtRefundBillCell = refundBillRow.createCell(3)
        // A positive count gets the minus prefix. Zero shows a blank cell rather than "0".
        if(totalRefBill > 0)
            txtRefundBillCell.setCellValue("$txtMinus$totalRefBill")
        else
            txtRefundBillCell.setCellValue(" ")
        txtRefundBillCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Cancel Bill
        val cancelledBillRow = sheet.createRow(rowIndex)
        val lblCancelledBillCell = cancelledBillRow.createCell(0)
        lblCancelledBillCell.setCellValue(getString(R.string.lbl_cancelled_bill))
        lblCancelledBillCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtCancelledBillCell = cancelledBillRow.createCell(3)
        if(totalCancelledBill > 0)
            txtCancelledBillCell.setCellValue("$txtMinus$totalCancelledBill")
        else
            txtCancelledBillCell.setCellValue(" ")
        txtCancelledBillCell.cellStyle = cellStyle(2,false)

        rowIndex += 2
        //Gross Amount
        val grossAmount = totalAmount-cancelAmount
        val grossAmtRow = sheet.createRow(rowIndex)
        val lblGrossAmtCell = grossAmtRow.createCell(0)
        lblGrossAmtCell.setCellValue(getString(R.string.lbl_gross_amt))
        lblGrossAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtGrossAmtCell = grossAmtRow.createCell(3)
        txtGrossAmtCell.setCellValue(AppDataFormatter.getPrice(grossAmount))
        txtGrossAmtCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //TaxAmount
        setTaxAmount (taxAmount - (cancelTaxAmount+refTaxAmount) )
        setRefundedTaxAmount (refTaxAmount)
        setCancelledTaxAmount (cancelTaxAmount)
        val taxAmountRow = sheet.createRow(rowIndex)
        val lblTaxAmtCell = taxAmountRow.createCell(0)
        lblTaxAmtCell.setCellValue(getString(R.string.report_tax_amt))
        lblTaxAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtTaxAmtCell = taxAmountRow.createCell(3)
        txtTaxAmtCell.setCellValue(AppDataFormatter.getPrice(getTaxAmount()))
        txtTaxAmtCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Service Charge
        val serviceAmt = serviceAmount - (cancelServiceAmount+refServiceAmount)
        val serviceChargeRow = sheet.createRow(rowIndex)
        val lblServiceAmtCell = serviceChargeRow.createCell(0)
        lblServiceAmtCell.setCellValue(getString(R.string.closing_report_service_charge))
        lblServiceAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtServiceAmtCell = serviceChargeRow.createCell(3)
        txtServiceAmtCell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
        txtServiceAmtCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Discount
        val discountAmt = discAmount -(cancelDiscAmount+refDiscAmount)
        val discountRow = sheet.createRow(rowIndex)
        val lblDiscAmtCell = discountRow.createCell(0)
        lblDiscAmtCell.setCellValue(getString(R.string.closing_report_discount_amt))
        lblDiscAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtDiscAmtCell = discountRow.createCell(3)
        if(discountAmt > 0)
            txtDiscAmtCell.setCellValue("$txtMinus${AppDataFormatter.getPrice(discountAmt)}")
        else
            txtDiscAmtCell.setCellValue(" ")
        txtDiscAmtCell.setCellValue(txtDiscAmtCell.toString())
        txtDiscAmtCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Round off
        val roundOff = roundOffAmount - (refRoundOffAmount+cancelRoundOffAmount)
        val roundOffRow = sheet.createRow(rowIndex)
        val lblRoundOffCell = roundOffRow.createCell(0)
        lblRoundOffCell.setCellValue(getString(R.string.closing_report_round_off_amt))
        lblRoundOffCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtRoundOffCell = roundOffRow.createCell(3)
        if(roundOff > 0)
            txtRoundOffCell.setCellValue("$txtMinus${AppDataFormatter.getPrice(roundOff)}")
        else
            txtRoundOffCell.setCellValue(" ")
        txtRoundOffCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Refund
        val refundAmountWithTax = refAmount + refTaxAmount + refServiceAmount
        val refundAmount = refundAmountWithTax -(refDiscAmount+refRoundOffAmount)
        val refundAmountRow = sheet.createRow(rowIndex)
        val lblRefundAmtCell = refundAmountRow.createCell(0)
        lblRefundAmtCell.setCellValue(getString(R.string.report_refund_amt))
        lblRefundAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtRefundAmtCell = refundAmountRow.createCell(3)
        if(refundAmount > 0)
            txtRefundAmtCell.setCellValue("$txtMinus${AppDataFormatter.getPrice(refAmount)}")
        else
            txtRefundAmtCell.setCellValue(" ")
        txtRefundAmtCell.setCellValue(txtRefundAmtCell.toString())
        txtRefundAmtCell.cellStyle = cellStyle(2,false)

        rowIndex++
        //Net Amount
        netAmount = grossAmount + getTaxAmount() + serviceAmt - (discountAmt + roundOff)
        val netAmtRow = sheet.createRow(rowIndex)
        val lblNetAmtCell = netAmtRow.createCell(0)
        lblNetAmtCell.setCellValue(getString(R.string.report_sales_amt))
        lblNetAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtNetAmtCell = netAmtRow.createCell(3)
        // The displayed figure subtracts refAmount. The returned netAmount does not.
        txtNetAmtCell.setCellValue(AppDataFormatter.getPrice(netAmount - refAmount))
        txtNetAmtCell.cellStyle = cellStyle(2,false)

        return Pair(totalBill,netAmount)
    }

    /**
     * Only logs. Nothing is written to the sheet, and rowIndex is unchanged.
     */
    override fun shiftDetail(cursor: Cursor) {
        Log.d("Excel", "shiftDetail()")
    }

    /**
     * Writes a header row plus one row per entry, with columns merged in groups 0-2, 3-5 and 6-8.
     * Returns the sum of currencyAmount. An empty list writes only the header and returns 0.0.
     */
    fun denominationDetail_2(denominationEntryDetails: List<DenominationEntryDetails>):Double {
        var totalAmt = 0.0
        val denominationAmount = arrayOf(0,5)
        val denominationCount  = arrayOf(6,8)

        //add space
        rowIndex += 2

        val headerRow = sheet.createRow(rowIndex)

        val lblDescriptionHeaderCell = headerRow.createCell(0)
        lblDescriptionHeaderCell.setCellValue(getString(R.string.description))
        lblDescriptionHeaderCell.cellStyle = cellStyle(1,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val lblCurrencyCountHeaderCell = headerRow.createCell(3)
        lblCurrencyCountHeaderCell.setCellValue(getString(R.string.currencycount))
        lblCurrencyCountHeaderCell.cellStyle = cellStyle(1,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

        val lblTotalHeaderCell = headerRow.createCell(6)
        lblTotalHeaderCell.setCellValue(getString(R.string.lbl_total))
        lblTotalHeaderCell.cellStyle = cellStyle(1,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))

        for( denominationEntry in denominationEntryDetails){

            // Incremented before the row is created, so the first entry lands directly under the
            // header.
            rowIndex++
            totalAmt += denominationEntry.currencyAmount

            val row = sheet.createRow(rowIndex)

            val lblDescCell = row.createCell(0)
            lblDescCell.setCellValue(denominationEntry.description)
            lblDescCell.cellStyle = cellStyle(0,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            val txtCountCell = row.createCell(3)
            // The count is truncated to a whole number for display.
            txtCountCell.setCellValue("${denominationEntry.currencyCount.toInt()}")
            txtCountCell.cellStyle = cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

            val txtTotalCell = row.createCell(6)
            txtTotalCell.setCellValue(AppDataFormatter.getPrice(denominationEntry.currencyAmount.toFloat()))
            txtTotalCell.cellStyle = cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))
        }

        // Runs after the loop so rowIndex still points at the last entry row.
        totalAmt(denominationAmount,denominationCount,totalAmt)

        return totalAmt
    }

}
