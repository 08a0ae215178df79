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

class BackgroundExcel : BackgroundReport(), IReportGeneration {

    /**
     * Last row written; sections share it and each one advances it before creating its next row.
     */
    private var rowIndex: Int = 0
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so every
     * section method needs it set first.
     */
    private lateinit var sheet: Sheet

    /**
     * Reads columns 0 to 17 in a fixed order: bill, refund and cancelled counts, then bill, refund
     * and cancelled figures for total, tax, service, discount and round off. Returns the bill
     * count and the net before refunds; the net stays 0.0 when the body below is skipped.
     */
    public override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {
        var noOfBill = 0
        var totalAmt = 0.0
        // The cursor must hold at least one row, because the result of moveToFirst is not checked
        // before the reads.
        salesSummary.moveToFirst()
        noOfBill = salesSummary.getInt(0)
        val refundNoOfBill = salesSummary.getInt(1)
        val cancelledNoOfBill = salesSummary.getInt(2)
        val billTotal = salesSummary.getDouble(3)
        val refundBillTotal = salesSummary.getDouble(4)
        val cancelledBillTotal = salesSummary.getDouble(5)
        val calculatedTax = salesSummary.getDouble(6)
        val refundTaxTotal = salesSummary.getDouble(7)
        val cancelledTaxTotal = salesSummary.getDouble(8)
        val billServiceAmt = salesSummary.getDouble(9)
        val refundServiceAmt = salesSummary.getDouble(10)
        val cancelledServiceAmt = salesSummary.getDouble(11)
        val discountTotal = salesSummary.getDouble(12)
        val refundDiscount = salesSummary.getDouble(13)
        val cancelledDiscount = salesSummary.getDouble(14)
        val roundOffTotal = salesSummary.getDouble(15)
        val refundRoundOff = salesSummary.getDouble(16)
        val cancelledRoundOff = salesSummary.getDouble(17)
        // The cursor is closed here, so the caller cannot read it again.
        salesSummary.close()
        // Adding two leaves one blank row between the previous section and this header.
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.sales_summary_header))
        cell.cellStyle = cellStyle(0, false)
        // Labels span columns 0 to 2, so values always go in column 3.
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))
        // With bills present and status false, only the header row is written.
        if (noOfBill == 0 || status) {
            //Total Bill
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.closing_report_total_bill))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            cell.setCellValue(noOfBill.toString())
            cell.cellStyle = cellStyle(2, false)

            //Refund Bill
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.report_Refund_bill))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            // A single space is written when there are no refunds, so the cell still exists and
            // takes the style.
            if (refundNoOfBill > 0)
                cell.setCellValue(txtMinus + refundNoOfBill.toString())
            else
                cell.setCellValue(" ")
            cell.cellStyle = cellStyle(2, false)

            //Cancelled Bill
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.lbl_cancelled_bill))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            if (cancelledNoOfBill > 0)
                cell.setCellValue(txtMinus + cancelledNoOfBill.toString())
            else
                cell.setCellValue(" ")
            cell.cellStyle = cellStyle(2, false)

            //Gross Amount
            rowIndex += 2
            // Refunds are not taken out here; they appear in their own row. Bill 100, cancelled 10
            // gives 90.
            val grossAmt: Double = billTotal - cancelledBillTotal
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.lbl_gross_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)

            //Tax Amount
            rowIndex += 1
            // Tax is net of both cancelled and refunded tax: 15 - (1 + 2) = 12.
            val taxAmt: Double =
                calculatedTax - (cancelledTaxTotal + refundTaxTotal)
            // Stored in inherited fields; the tax row below prints taxAmount, not the local.
            taxAmount = taxAmt
            refundedTaxAmount = refundTaxTotal
            cancelledTaxAmount = cancelledTaxTotal
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.report_tax_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmount))
            cell.cellStyle = cellStyle(2, false)

            //Service Amount
            rowIndex += 1
            val svcAmt: Double = billServiceAmt - (cancelledServiceAmt + refundServiceAmt)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.closing_report_service_charge))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getPrice(svcAmt))
            cell.cellStyle = cellStyle(2, false)

            //Discount Amount
            rowIndex += 1
            val discAmt: Double = discountTotal - (cancelledDiscount + refundDiscount)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.closing_report_discount_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            // Only a positive discount is printed, with the minus prefix; zero or negative leaves
            // a blank.
            if (discAmt > 0)
                cell.setCellValue(txtMinus + AppDataFormatter.getPrice(discAmt))
            else
                cell.setCellValue(" ")
            cell.setCellValue(cell.toString())
            cell.cellStyle = cellStyle(2, false)

            //Round Off Amount
            rowIndex += 1
            val roAmt: Double = roundOffTotal - (refundRoundOff + cancelledRoundOff)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.closing_report_round_off_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            if (roAmt > 0)
                cell.setCellValue(txtMinus + AppDataFormatter.getPrice(roAmt))
            else
                cell.setCellValue(" ")
            cell.cellStyle = cellStyle(2, false)

            //Refund Amount
            rowIndex += 1
            // This value only decides whether the row is filled; the figure printed is
            // refundBillTotal alone.
            val refundAmount: Double = refundBillTotal + refundTaxTotal + refundServiceAmt - (refundDiscount + refundRoundOff)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.report_refund_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            if (refundAmount > 0)
                cell.setCellValue(txtMinus + AppDataFormatter.getPrice(refundBillTotal))
            else
                cell.setCellValue(" ")
            cell.setCellValue(cell.toString())
            cell.cellStyle = cellStyle(2, false)

            //Net Amount
            rowIndex += 1
            // Gross 90 + tax 12 + service 5 - (discount 4 + round off 1) = 102, which is also the
            // returned total.
            totalAmt = grossAmt + taxAmount + svcAmt - (discAmt + roAmt)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.report_sales_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            // The printed net also subtracts refundBillTotal: 102 - 20 shows 82, while 102 is
            // returned.
            cell.setCellValue(AppDataFormatter.getPrice(totalAmt - refundBillTotal))
            cell.cellStyle = cellStyle(2, false)

        }
        return Pair(noOfBill, totalAmt)
    }

    /**
     * Writes nothing and leaves rowIndex unchanged.
     */
    public override fun shiftDetail(cursor: Cursor) {
        Log.d("Excel", "shiftDetail()")
    }

    /**
     * Writes a header and one row per entry in three merged blocks of three columns. Returns the
     * sum of currencyAmount; an empty list writes only the header and returns 0.0.
     */
    public fun denominationDetail_2(denominationEntryDetails: MutableList<DenominationEntryDetails>): Double {

        var totalAmt = 0.0
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.description))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.currencycount))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_total))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))

        for (denominationEntryDetail in denominationEntryDetails) {
            rowIndex += 1
            totalAmt += denominationEntryDetail.currencyAmount
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(denominationEntryDetail.description)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            // toInt drops any fractional part of the count, so 2.9 prints as 2.
            cell.setCellValue(denominationEntryDetail.currencyCount.toInt().toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(denominationEntryDetail.currencyAmount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))
        }
        totalAmt(arrayOf(0, 5), arrayOf(6, 8), (totalAmt))

        return totalAmt
    }

}
