package com.telnoria.mpos.report

import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/**
 * Writes the cancelled sales sections of a report to one sheet, one row at a time, advancing
 * rowIndex as it goes.
 */
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {
    /**
     * This must be assigned before any report method runs. Reading a lateinit property before it
     * is set throws UninitializedPropertyAccessException.
     */
    private lateinit var sheet: Sheet
    /**
     * This is the shared write position. Each section starts from wherever the previous one left
     * it, so the order of the calls decides the layout.
     */
    private var rowIndex: Int = 0
    override fun cancelSummary(cancelCursor: Cursor): Int {
        // The two-row gap is added even when nothing is written, so an empty section still moves
        // later sections down.
        rowIndex += 2
        // The cursor is expected to hold one row with, in order: cancelled bill count, gross,
        // service charge, discount and round off. Every value is read before the cursor is closed.
        cancelCursor.moveToFirst()
        val totalCancelOrder: Int = cancelCursor.getInt(0)
        val gross: Double = cancelCursor.getDouble(1)
        val serviceCharge: Double = cancelCursor.getDouble(2)

        val discountAmt: Double = cancelCursor.getDouble(3)
        val roundOff: Double = cancelCursor.getDouble(4)
        // Worked example: gross 100.0, service charge 5.0, discount 10.0 and round off 0.5 give
        // 100.0 - 15.5 = 84.5.
        val netAmount = gross - (serviceCharge + discountAmt + roundOff)
        // The cursor is closed before the zero check, so it is also closed when the method returns
        // early.
        cancelCursor.close()

        // With no cancelled bills no rows are written and 0 is returned, which callers can use to
        // skip the section.
        if (totalCancelOrder == 0) {
            return 0
        }

        // Create title header
        val title = getString(R.string.lbl_cancelled_sales_summary)
        titleHeader(0, 2, title)
        // Moves past the title row so that the first data row does not overwrite it.
        rowIndex++

        // Cancelled Bill Count
        val cancelRow = sheet.createRow(rowIndex)
        val lblCancelledBillCell = cancelRow.createCell(0)
        lblCancelledBillCell.setCellValue(getString(R.string.cancelbill))
        lblCancelledBillCell.cellStyle = cellStyle(0, false)
        // The label is merged across columns 0 to 2 and the value across 3 to 5. Every row in this
        // summary keeps this same split.
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtCancelledBillCell = cancelRow.createCell(3)
        txtCancelledBillCell.setCellValue(totalCancelOrder.toString())
        txtCancelledBillCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        // Gross amount
        rowIndex++
        val grossRow = sheet.createRow(rowIndex)
        val lblGrossAmtCell = grossRow.createCell(0)
        lblGrossAmtCell.setCellValue(getString(R.string.closing_report_gross_amt))
        lblGrossAmtCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtGrossAmtCell = grossRow.createCell(3)
        txtGrossAmtCell.setCellValue(AppDataFormatter.getPrice(gross))
        txtGrossAmtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        //Service Charge
        rowIndex++
        val serviceRow = sheet.createRow(rowIndex)
        val lblServiceChargeCell = serviceRow.createCell(0)
        lblServiceChargeCell.setCellValue(getString(R.string.closing_report_service_charge))
        lblServiceChargeCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtServiceChargeCell = serviceRow.createCell(3)
        txtServiceChargeCell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
        txtServiceChargeCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        //Discount
        rowIndex++
        val discountRow = sheet.createRow(rowIndex)
        val lblDiscountCell = discountRow.createCell(0)
        lblDiscountCell.setCellValue(getString(R.string.closing_report_discount_amt))
        lblDiscountCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtDiscountCell = discountRow.createCell(3)
        txtDiscountCell.setCellValue(AppDataFormatter.getPrice(discountAmt))
        txtDiscountCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        //Round off
        rowIndex++
        val roundOffRow = sheet.createRow(rowIndex)
        val lblRoundOffCell = roundOffRow.createCell(0)
        lblRoundOffCell.setCellValue(getString(R.string.closing_report_round_off_amt))
        lblRoundOffCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtRoundOffCell = roundOffRow.createCell(3)
        txtRoundOffCell.setCellValue(AppDataFormatter.getPrice(roundOff))
        txtRoundOffCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        //Net Amount
        rowIndex++
        val netRow = sheet.createRow(rowIndex)
        val lblNetAmtCell = netRow.createCell(0)
        lblNetAmtCell.setCellValue(getString(R.string.closing_report_net_amount))
        lblNetAmtCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val txtNetAmtCell = netRow.createCell(3)
        txtNetAmtCell.setCellValue(AppDataFormatter.getPrice(netAmount))
        txtNetAmtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
        return totalCancelOrder
    }


    /****cancelled Bill report***********/
    override fun cancelledBill(cancelledBill: Cursor) {
        rowIndex += 2
        // Bill Summary title header
        val title = getString(R.string.cancelled_bill_summary)
        titleHeader(0, 2, title)
        rowIndex++

        // Create table header
        val headerRow = sheet.createRow(rowIndex)
        val lblBillCell = headerRow.createCell(0)
        lblBillCell.setCellValue(getString(R.string.closing_report_bill_title))
        lblBillCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val lblGrossAmtCell = headerRow.createCell(2)
        lblGrossAmtCell.setCellValue(getString(R.string.closing_report_gamt_title))
        lblGrossAmtCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        val lblServiceAmtCell = headerRow.createCell(4)
        lblServiceAmtCell.setCellValue(getString(R.string.closing_report_service_charge_title))
        lblServiceAmtCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        val lblTaxAmtCell = headerRow.createCell(6)
        lblTaxAmtCell.setCellValue(getString(R.string.lbl_tax))
        lblTaxAmtCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        val lblDiscAmtCell = headerRow.createCell(8)
        lblDiscAmtCell.setCellValue(getString(R.string.closing_report_disc_off_title))
        lblDiscAmtCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        val lblNetAmtCell = headerRow.createCell(10)
        lblNetAmtCell.setCellValue(getString(R.string.closing_report_net_title))
        lblNetAmtCell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        // Add data row
        var totalSales = 0.0
        // This is a do-while loop, so the cursor must already be on its first row. The first row
        // is written before moveToNext is ever called.
        do {
            //Bill no
            val billNo: Int = cancelledBill.getInt(0)
            //Gross amount
            val amt: Double = AppDataFormatter.getValue(cancelledBill.getDouble(1))
            //Service amount
            val serviceAmt: Double = AppDataFormatter.getValue(cancelledBill.getDouble(2))
            //Tax amount
            val taxAmt: Double = AppDataFormatter.getValue(cancelledBill.getDouble(3))
            //Tax percentage
            val taxPercent: Double = AppDataFormatter.getValue(cancelledBill.getDouble(4))
            //Disc off amount
            val discAmt: Double = AppDataFormatter.getValue(cancelledBill.getDouble(5))
            //Net amount
            val netAmt: Double = AppDataFormatter.getValue(cancelledBill.getDouble(6))
            //Bill date
            val date: String =
                AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(7)))

            // The total is built from the same netAmt value that is written to the row, so the
            // total row matches the sum of the displayed net amounts.
            totalSales += netAmt

            rowIndex++
            val row = sheet.createRow(rowIndex)
            val txtBillCell = row.createCell(0)

            // Report type 5003 shows the date from column 8 instead of the bill number
            if (reportType == null || reportType!!.toInt() != 5003)
                txtBillCell.setCellValue(billNo.toString())
            else
                txtBillCell.setCellValue(AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(8))))

            txtBillCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            val txtGrossAmtCell = row.createCell(2)
            txtGrossAmtCell.setCellValue(AppDataFormatter.getPrice(amt))
            txtGrossAmtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            val txtServiceAmtCell = row.createCell(4)
            txtServiceAmtCell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            txtServiceAmtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            val txtTaxAmtCell = row.createCell(6)
            txtTaxAmtCell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            txtTaxAmtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            val txtDiscAmtCell = row.createCell(8)
            txtDiscAmtCell.setCellValue(AppDataFormatter.getPrice(discAmt))
            txtDiscAmtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            val txtNetAmtCell = row.createCell(10)
            txtNetAmtCell.setCellValue(AppDataFormatter.getPrice(netAmt))
            txtNetAmtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (cancelledBill.moveToNext())

        // Total amount
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalSales)
    }

}
