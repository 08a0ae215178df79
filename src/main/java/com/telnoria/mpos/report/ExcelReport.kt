/*
 * Builds a spreadsheet report in the binary .xls format with Apache POI, one row at a time, then
 * saves it to external storage and either emails it or broadcasts the result. headerDetail must
 * run first, because it creates the workbook, the single sheet and the output path, and it clears
 * the style cache. Each section method then moves the shared rowIndex forward, usually by two so
 * that one blank row separates sections. It writes a title, a header row, one row per cursor
 * record and a total row, merging cell ranges so that text spans several columns. executeReport
 * runs last: it appends machine details, writes the file and reports the outcome.
 */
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
import android.database.Cursor
import com.telnoria.mpos.dao.DenominationEntryDetails
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import android.content.Context
import com.telnoria.mpos.misc.HourlyReport
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.FileOutputStream
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.ss.usermodel.CellStyle

/**
 * Implements the report callbacks of IReportGeneration on top of ReportGeneration. It relies on
 * report settings such as reportType, saleDate, fromDate and toDate, on lookups such as getString,
 * getName and getUOM, and on shared totals such as taxAmount and the discount amounts, none of
 * which are declared in this class. The instance passes itself to
 * LocalBroadcastManager.getInstance, so it is also an Android Context.
 */
class ExcelReport : ReportGeneration(), IReportGeneration {

    /**
     * Full path of the .xls file. headerDetail builds it and executeReport opens it for writing,
     * so headerDetail must run first; otherwise the lateinit access throws.
     */
    private lateinit var excelFilePath: String
    /**
     * Zero-based index of the row most recently written or reserved, shared by every section. Most
     * sections add two before their first row, which leaves exactly one empty row after the
     * previous section. Helpers such as total and totalAmt add one before writing. It is 0 only
     * when the object is created, because headerDetail does not reset it.
     */
    private var rowIndex = 0
    /**
     * Workbook created fresh in headerDetail. Every style held in styleCache was created by it, so
     * the cache must be emptied whenever a new workbook replaces it.
     */
    private lateinit var wb: HSSFWorkbook
    /**
     * The only sheet of the workbook, named after the report type. Every row and merged region in
     * this class goes here.
     */
    private lateinit var sheet: Sheet

    init {
        // Stores this instance in reportGeneration as soon as it is constructed, before any report
        // method can be called.
        reportGeneration = this
    }

    /**
     * Starts a report. It builds the output path, creates the workbook and sheet, and writes the
     * outlet name, the address, the printed-by line and a date line whose wording depends on
     * reportType. For type 5000 it also writes a shift count line. It must be the first call on an
     * instance, since wb, sheet and excelFilePath are lateinit and every other method uses them.
     */
    override fun headerDetail() {

        Log.d("EMAIL", "RootPath = ${Environment.getExternalStorageDirectory()}")
        // The final path is the external storage root, then the app's directory, then the report
        // name, AppDataFormatter.getFileName(Date()) and .xls. Nothing in this class creates that
        // directory, so opening the file in executeReport fails when it is missing.
        val rootPath = "${Environment.getExternalStorageDirectory()}" + File.separator

        val directory = "TelnoriaPOS" + File.separator

        excelFilePath = String.format(rootPath + directory, Locale.US)

        // For reportType 5001 the file name starts with ClosingReport, followed by the getFileName
        // text for the current moment. The prefix comes from getReportName, which also names the
        // sheet.
        val fileName = "${getReportName()}${AppDataFormatter.getFileName(Date())}.xls"

        excelFilePath += fileName

        Log.d("EMAIL", "excelFilePath = $excelFilePath")

        // A new workbook is made on every call, so calling headerDetail a second time discards
        // everything written before. rowIndex, however, keeps its value.
        wb = HSSFWorkbook()
        // Styles made by an earlier workbook cannot be reused: POI rejects a style applied to a
        // cell of a workbook that did not create it. The cache is therefore emptied before the
        // first cellStyle call below.
        styleCache.clear()

        sheet = wb.createSheet(getReportName())!!

        // The first header row uses the current rowIndex without advancing it first. On a new
        // instance the outlet name therefore lands in row 0, merged across columns 0 to 3.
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
        // The printed-by text above reaches userDetail through a safe call. When userDetail is
        // null the string template shows the word null after the colon instead of throwing.
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportPotBy)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))

        rowIndex++

        // The date line depends on the report type code
        val reportDate = when (reportType) {
            // Type 5001 prints the closing header with saleDate and 5002 the sales date label with
            // saleDate. Type 5003 prints a range built as fromDate, then -T0-, then toDate. Any
            // other type, including 5000 and null, gets the shift report label with saleDate.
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

        // The date row is written at the current index and rowIndex stays on it. The next
        // section's += 2 then leaves one blank row below the header.
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportDate)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))

        // Only type 5000 adds this row. shiftCount is shown plus one, so a stored count of 0
        // prints as 1 and 2 prints as 3. Unlike the header lines above, this row is not merged.
        if (reportType == 5000) {
            rowIndex++
            val shiftDetail = "${getString(R.string.shift_count)} : ${(shiftCount + 1)}"
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(shiftDetail)
            cell.cellStyle = cellStyle(0, false)
        }
    }

    /**
     * Writes the cash flow block: a title, the expected cash (totalSalesAmt) and the counted cash
     * (denominationAmt) on separate rows, then a shortage or excess row only when the two differ.
     * Labels sit in the merged range 0 to 2 and amounts in column 3, right-aligned. The wording of
     * the two cash labels depends on whether the report is a closing report.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // Only type 5001 selects the closing labels. Every other type, including 5002 and 5003,
        // gets the shift labels for both rows.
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

        cell = row.createCell(3)
        // Amounts in this block go through getReportPrice, while most later sections format with
        // getPrice.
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

        // The pair holds a label and a non-negative difference. Sales 500.0 against counted 480.0
        // gives the shortage label with 20.0, and sales 480.0 against 500.0 gives the excess label
        // with 20.0. Equal values give 0.0. The else branch is reached only when both comparisons
        // are false, as happens with NaN.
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

        // A difference of zero writes no row, so the label held in the equal and else cases never
        // reaches the sheet. Only a shortage or an excess advances rowIndex here.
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


    /**
     * Reads one aggregate row, closes the cursor and writes the sales summary title. If bills
     * exist and status is false, it stops after the title and returns the bill count with 0.0.
     * Otherwise it writes counts, gross, tax, service, discount, round-off, refund and net rows
     * and updates the shared tax fields. It then returns the bill count with the net amount before
     * refunds.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int,Double> {
        // The cursor must hold at least one row. Columns 0 to 2 are the bill, refund and cancel
        // counts. Columns 3 to 17 are amounts in groups of three (sale, refund, cancel) for total,
        // tax, service, discount and round-off, in that order.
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
        // The cursor is closed here, before any row is written and on both return paths, so the
        // caller must not read it afterwards.
        salesSummary.close()

        // Stays 0.0 when the method returns early, so that pair carries a zero net amount.
        var netAmount = 0.0

        //add space
        rowIndex += 2

        //Sales Summary Header
        val headerSalesSummaryRow = sheet.createRow(rowIndex)
        val lblHeaderSalesSummary = headerSalesSummaryRow.createCell(0)
        lblHeaderSalesSummary.setCellValue(getString(R.string.sales_summary_header))
        lblHeaderSalesSummary.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))


        // Detail rows are written only when there are no bills or status is set
        if(totalBill != 0 && !status){
            // This return comes before the tax assignments below, so taxAmount, refundedTaxAmount
            // and cancelledTaxAmount keep whatever values they already had.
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
        // The bill count is written as text rather than as a numeric cell, like the other counts
        // in this block.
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
        // A refund count of 0 shows a single space. A positive count is shown with the txtMinus
        // prefix.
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

        // Two rows are added, so a blank row separates the counts from the amount rows.
        rowIndex += 2
        //Gross Amount
        val grossAmount = totalAmount-cancelAmount
        // Gross removes cancelled sales only; refunds get a row of their own. For example,
        // totalAmount 1000.0 and cancelAmount 100.0 give 900.0.
        val grossAmtRow = sheet.createRow(rowIndex)
        val lblGrossAmtCell = grossAmtRow.createCell(0)
        lblGrossAmtCell.setCellValue(getString(R.string.lbl_gross_amt))
        lblGrossAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtGrossAmtCell = grossAmtRow.createCell(3)
        txtGrossAmtCell.setCellValue(AppDataFormatter.getPrice(grossAmount))
        txtGrossAmtCell.cellStyle = cellStyle(2,false)

        // The tax step writes the shared taxAmount as tax less cancelled and refunded tax; for
        // example, 50.0 - (5.0 + 3.0) = 42.0. mainGroupReport, subGroupReport and itemsWiseReport
        // later add taxAmount to their net lines, so this detail path must run before those
        // sections for their tax to match. The raw refund and cancel tax sums are kept in their
        // own shared properties.
        rowIndex++
        //TaxAmount
        this.taxAmount = taxAmount - (cancelTaxAmount+refTaxAmount)
        refundedTaxAmount = refTaxAmount
        cancelledTaxAmount = cancelTaxAmount
        val taxAmountRow = sheet.createRow(rowIndex)
        val lblTaxAmtCell = taxAmountRow.createCell(0)
        lblTaxAmtCell.setCellValue(getString(R.string.report_tax_amt))
        lblTaxAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtTaxAmtCell = taxAmountRow.createCell(3)
        txtTaxAmtCell.setCellValue(AppDataFormatter.getPrice(this.taxAmount))
        txtTaxAmtCell.cellStyle = cellStyle(2,false)

        // Service follows the same rule as tax: service less cancelled and refunded service. For
        // example, 30.0 - (5.0 + 5.0) = 20.0.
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

        // Discount is the sale discount less cancelled and refunded discount. Only a positive
        // value is shown, with the txtMinus prefix; otherwise the cell holds a space.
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

        // Round-off is adjusted the same way as discount and shown only when positive, with the
        // txtMinus prefix. A zero or negative value shows a space but still enters the net amount
        // below.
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
        // This refund total includes tax and service and subtracts refund discount and round-off;
        // for example, 60.0 + 6.0 + 4.0 - (5.0 + 0.0) = 65.0. It only decides whether the refund
        // cell shows a value. The value written there is refAmount itself.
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

        // Take gross 900.0, tax 42.0, service 20.0, discount 30.0 and round-off 2.0: the net
        // amount is 900 + 42 + 20 - (30 + 2) = 930.0. The cell shows that amount less refAmount,
        // for example 930.0 - 60.0 = 870.0, while the returned pair carries 930.0.
        rowIndex++
        //Net Amount
        netAmount = grossAmount + this.taxAmount + serviceAmt - (discountAmt + roundOff)
        val netAmtRow = sheet.createRow(rowIndex)
        val lblNetAmtCell = netAmtRow.createCell(0)
        lblNetAmtCell.setCellValue(getString(R.string.report_sales_amt))
        lblNetAmtCell.cellStyle = cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

        val txtNetAmtCell = netAmtRow.createCell(3)
        txtNetAmtCell.setCellValue(AppDataFormatter.getPrice(netAmount - refAmount))
        txtNetAmtCell.cellStyle = cellStyle(2,false)

        // The caller receives the bill count and the net amount before refunds. The
        // refund-adjusted figure exists only in the sheet.
        return Pair(totalBill,netAmount)
    }

    /**
     * Only logs the call. The Excel output writes no shift detail rows and does not read the
     * cursor.
     */
    override fun shiftDetail(cursor: Cursor) {
        Log.d("Excel", "shiftDetail()")
    }

    /**
     * Writes a three-column table (description, count, amount) with one row per entry and a total
     * row. It returns the sum of currencyAmount over all entries. An empty list still produces the
     * header and a total of 0.0.
     */
    override fun denominationDetail(denominationEntryDetails: List<DenominationEntryDetails>):Double {
        var totalAmt = 0.0
        // Despite their names, these arrays are the column ranges of the total row. The label
        // spans columns 0 to 5, and the value starts at column 6 and spans 6 to 8, which puts it
        // under the Total header.
        val denominationAmount = arrayOf(0,5)
        val denominationCount  = arrayOf(6,8)

        //add space
        rowIndex += 2

        // Header cells are centred and not bold, in three merged ranges: 0 to 2, 3 to 5 and 6 to
        // 8. Each detail row below repeats the same ranges.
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

        // The list is read once. The running sum adds currencyAmount as stored, while the cell
        // shows it through getPrice.
        for( denominationEntry in denominationEntryDetails){

            rowIndex++
            totalAmt += denominationEntry.currencyAmount

            val row = sheet.createRow(rowIndex)

            val lblDescCell = row.createCell(0)
            lblDescCell.setCellValue(denominationEntry.description)
            lblDescCell.cellStyle = cellStyle(0,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            val txtCountCell = row.createCell(3)
            // The count is converted with toInt, so it is shown without a fractional part.
            txtCountCell.setCellValue("${denominationEntry.currencyCount.toInt()}")
            txtCountCell.cellStyle = cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

            val txtTotalCell = row.createCell(6)
            txtTotalCell.setCellValue(AppDataFormatter.getPrice(denominationEntry.currencyAmount.toDouble()))
            txtTotalCell.cellStyle = cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))
        }

        totalAmt(denominationAmount,denominationCount,totalAmt)

        return totalAmt
    }


    /**
     * Lists each payment type with its count and amount, then a total. The cursor must already be
     * on its first row and hold at least one, because the do-while reads before the first
     * moveToNext. The cursor is not closed here. Column 0 is the type id, 1 the label, 2 the
     * amount and 3 the count.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        rowIndex += 2
        val reportType = reportType
        // width is the last column of the label range, so labels span 0 to 2, counts 3 to 4 and
        // amounts 5 to 6.
        val width = 2
        // For type 5003 a title row with the from-to date range comes first and takes a row of its
        // own. Other types go straight to the header.
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_paymenttypes))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(width + 1)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

        val cell_pt_amt = row.createCell(width + 3)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))


        // Reset on every call, so the total never carries over from an earlier section.
        var paymentAmt = 0.0
        do {
            rowIndex++

            val payType_id = paymentTypeCursor.getInt(0)
            val payType_lbl = paymentTypeCursor.getString(1)
            val payType_cnt = paymentTypeCursor.getInt(3)
            val payType_amt = paymentTypeCursor.getDouble(2)
            // Payment type 99 is left out of the total
            if (payType_id != 99) {
                paymentAmt += payType_amt
            }

            // Every record gets a row, including type 99; only the total skips it. For example,
            // amounts 100.0 (id 1), 50.0 (id 99) and 30.0 (id 2) are all listed, and the total is
            // 130.0.
            val row1 = sheet.createRow(rowIndex)

            val pt_label = row1.createCell(0)
            pt_label.setCellValue(payType_lbl)
            pt_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

            val pt_cnt = row1.createCell(width + 1)
            pt_cnt.setCellValue(payType_cnt.toString())
            pt_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

            val pt_amt = row1.createCell(width + 3)
            pt_amt.setCellValue(AppDataFormatter.getPrice(payType_amt))
            pt_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))

        } while (paymentTypeCursor.moveToNext())


        // The total label spans columns 0 to 4 (0 to width + 2). The value cell is created at
        // column 5 and merged to 6, matching the amount column.
        totalAmt(arrayOf(0,width+2),arrayOf(width+3,width+4),paymentAmt)

    }
    /**
     * Same layout as paymentTypeReport, but every record adds to the total. The label comes from
     * getName on columns 2 and 3, column 0 is the count and column 1 the amount.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = reportType
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_trantype))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

        val cell_pt = row.createCell(width + 1)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

        val cell_pt_amt = row.createCell(width + 3)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))


        // Despite its name, this holds the transaction-type total for this section only.
        var paymentAmt = 0.0
        do {
            rowIndex++
            val tt_lbl = getName(tranTypeWiseCursor, 2, 3)
            val tt_cnt = tranTypeWiseCursor.getInt(0)
            val tt_amt = tranTypeWiseCursor.getDouble(1)
            paymentAmt += tt_amt

            val row1 = sheet.createRow(rowIndex)

            val tt_label = row1.createCell(0)
            tt_label.setCellValue(tt_lbl)
            tt_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, width))

            val tt_cnt1 = row1.createCell(width + 1)
            tt_cnt1.setCellValue(tt_cnt.toString())
            tt_cnt1.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+1,width+2))

            val tt_amt1 = row1.createCell(width + 3)
            tt_amt1.setCellValue(AppDataFormatter.getPrice(tt_amt))
            tt_amt1.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, width+3,width+4))

        } while (tranTypeWiseCursor.moveToNext())


        totalAmt(arrayOf(0,width+2),arrayOf(width+3,width+4),paymentAmt)

    }
    /**
     * Writes one row per cashier with the count from column 0, the amount from column 1 and the
     * name from column 2, then a total of all amounts. Fixed column numbers are used here; width
     * only feeds the title merge.
     */
    override fun cashierReport(userWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = reportType
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            rowIndex++
        }
        var cashierAmt = 0.0
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.closing_report_user))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(3)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))

        val cell_pt_amt = row.createCell(5)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))

        // The current record is read before moving on, so the caller must leave the cursor on its
        // first row. A cursor with no rows cannot be handled by this loop.
        do {
            val cashier_lbl = userWiseCursor.getString(2)
            val cashier_cnt = userWiseCursor.getInt(0)
            val cashier_amt = userWiseCursor.getDouble(1)
            cashierAmt += cashier_amt

            rowIndex++

            val row1 = sheet.createRow(rowIndex)

            val user_label = row1.createCell(0)
            user_label.setCellValue(cashier_lbl)
            user_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            val user_cnt = row1.createCell(3)
            user_cnt.setCellValue(cashier_cnt.toString())
            user_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))


            val user_amt = row1.createCell(5)
            user_amt.setCellValue(AppDataFormatter.getPrice(cashier_amt))
            user_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))
        }while (userWiseCursor.moveToNext())
        totalAmt(arrayOf(0,4),arrayOf(5,6),cashierAmt)
    }
    /**
     * Identical to cashierReport except for the waiter heading. It reads the same column layout
     * (count, amount, name) from its cursor.
     */
    override fun waiterReport(userWiseCursor: Cursor) {
        rowIndex += 2
        val reportType = reportType
        val width = 2
        if (reportType == 5003) {
            titleHeader(0, width, AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            rowIndex++
        }
        var chashierAmt = 0.0
        val row = sheet.createRow(rowIndex)
        //Header
        val cell_pt_tt = row.createCell(0)
        cell_pt_tt.setCellValue(getString(R.string.waiter))
        cell_pt_tt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val cell_pt = row.createCell(3)
        cell_pt.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell_pt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))

        val cell_pt_amt = row.createCell(5)
        cell_pt_amt.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell_pt_amt.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))

        do {
            val cashier_lbl = userWiseCursor.getString(2)
            val cashier_cnt = userWiseCursor.getInt(0)
            val cashier_amt = userWiseCursor.getDouble(1)
            chashierAmt += cashier_amt

            rowIndex++

            val row1 = sheet.createRow(rowIndex)

            val user_label = row1.createCell(0)
            user_label.setCellValue(cashier_lbl)
            user_label.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            val user_cnt = row1.createCell(3)
            user_cnt.setCellValue(cashier_cnt.toString())
            user_cnt.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3,4))


            val user_amt = row1.createCell(5)
            user_amt.setCellValue(AppDataFormatter.getPrice(cashier_amt))
            user_amt.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5,6))
        }while (userWiseCursor.moveToNext())
        totalAmt(arrayOf(0,4),arrayOf(5,6),chashierAmt)
    }
    override fun driverDetail(driverDetailCursor: Cursor?) {
        TODO("not implemented")
    }


    /**
     * Writes main group totals: a header, one row per group with quantity and gross, then the
     * gross total, optional discount and tax lines, and a net line. The discount comes from
     * orderDiscountAmt and itemDiscountAmt and the tax from the shared taxAmount; none of these
     * are computed in this method.
     */
    override fun mainGroupReport(
        groupWiseCursor: Cursor
    ) {
        var grossAmt = 0.0
        var count: Double
        var amt: Double
        var groupName: String
        rowIndex += 2
        var row: Row
        var cell: Cell

        // The title row exists only for type 5003. For other types the header row follows the
        // blank row directly.
        if (reportType == 5003) {
                titleHeader(
                    0, 2,
                    AppDataFormatter.getReportDate(fromDate)
                        .toString() + "-T0-" + AppDataFormatter.getReportDate(toDate)
                )
                rowIndex++
        }

        // report header row start
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_main_group_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // report header row end
        do {
            // The name comes from getName on columns 2 and 3, the quantity is column 0 read as a
            // double and formatted by getQty, and the amount is column 1.
            groupName = getName(groupWiseCursor, 2, 3)
            count = groupWiseCursor.getDouble(0)
            amt = groupWiseCursor.getDouble(1)
            grossAmt += amt
            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(groupName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (groupWiseCursor.moveToNext())

        // Net equals gross - (order discount + item discount) + tax. For example, gross 1000.0,
        // discounts 50.0 and 30.0 and tax 42.0 give 962.0. The discount row appears only when the
        // discount sum is positive and the tax row only when tax is positive, but both values
        // always enter the net.
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }
        if (taxAmount > 0) totalTax(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (orderDiscountAmt + itemDiscountAmt))+taxAmount)

    }

    /**
     * Same structure and totals as mainGroupReport, applied to sub groups. It uses the same shared
     * discount and tax values, so both sections show identical discount and tax lines.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        var count: Double
        var amt: Double
        var grossAmt = 0.0
        var row: Row
        var cell: Cell
        var subGroupName: String
        rowIndex += 2

        if (reportType == 5003) {
            titleHeader(
                0, 2,
                AppDataFormatter.getReportDate(fromDate)
                    .toString() + "-T0-" + AppDataFormatter.getReportDate(toDate)
            )
            rowIndex++
        }

        // report header row start
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_sub_group))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        // report header row end

        do {
            subGroupName = getName(subGroupCursor, 2, 3)
            count = subGroupCursor.getDouble(0)
            amt = subGroupCursor.getDouble(1)
            grossAmt += amt
            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(subGroupName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (subGroupCursor.moveToNext())

        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }
        if (taxAmount > 0) totalTax(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (orderDiscountAmt + itemDiscountAmt))+taxAmount)

    }

    /**
     * Lists items under sub-group heading rows. Each record gives quantity (column 0), the
     * grouping id (column 1), the group name (columns 2 and 3), amount (column 4), item name
     * (columns 5 and 6) and unit (column 7). Totals and net follow mainGroupReport.
     */
    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        var itemId: Int
        // Starting at -1 forces a heading before the first record, unless its column 1 value is
        // itself -1.
        var tempItemId = -1
        var itemName: String
        var count: Double
        var amt: Double
        var uom: String
        var grossAmt = 0.0
        var subGroupName: String
        var row: Row
        var cell: Cell

        rowIndex += 2
        if (reportType == 5003) {
            titleHeader(
                0, 2,
                AppDataFormatter.getReportDate(fromDate)
                    .toString() + "-T0-" + AppDataFormatter.getReportDate(toDate)
            )
            rowIndex++
        }
        //Header Start

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        //Header End
        do {
            itemId = itemWiseCursor.getInt(1)
            itemName = getName(itemWiseCursor, 5, 6)
            count = itemWiseCursor.getDouble(0)
            amt = itemWiseCursor.getDouble(4)
            uom = itemWiseCursor.getString(7)
            grossAmt += amt

            // A heading row is added whenever column 1 differs from the previous record's value.
            // Records with the same value must therefore be adjacent in the cursor, or their
            // heading repeats. For example, the values 4, 4, 7, 4 produce three headings.
            if (tempItemId != itemId) {
                // subGrpName writes at rowIndex without advancing, so this increment reserves the
                // heading row and the one below reserves the detail row.
                rowIndex++
                subGroupName = getName(itemWiseCursor, 2, 3)
                subGrpName(subGroupName)
                tempItemId = itemId
            }

            // Detail row
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // Item names are indented with txtSpace and followed by the getUOM text for the unit
            // in column 7.
            cell.setCellValue(txtSpace + itemName + getUOM(uom))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())

        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), grossAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }
        if (taxAmount > 0) totalTax(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), (grossAmt - (orderDiscountAmt + itemDiscountAmt))+taxAmount)

    }


    //endregion

    //region SALES SUB ITEM DETAIL
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        // Lists sub items with their count (column 0), name (column 1) and amount (column 2),
        // indented, then a total of the raw amounts. Unlike the group sections, there is no
        // discount, tax or net line.
        rowIndex += 2
        // A when with a single branch: only type 5003 adds the date-range title. Every other type
        // starts directly with the header row.
        when (reportType) {
            5003 -> {
                titleHeader(0, 2,
                    "${
                        AppDataFormatter.getReportDate(
                            fromDate
                        )
                    }${"-T0-"}${
                        AppDataFormatter.getReportDate(
                            toDate
                        )
                    }")
                rowIndex += 1
            }
        }
        val row = sheet.createRow(rowIndex)
        val thItemNameRange = row.createCell(0)
        thItemNameRange.setCellValue(getString(R.string.lbl_sub_item_name))
        thItemNameRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        //Header Item Count
        val thItemCntRange = row.createCell(3)
        thItemCntRange.setCellValue(getString(R.string.closing_report_trantype_count_header))
        thItemCntRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //Header Gross Amt
        val thItemAmtRange = row.createCell(5)
        thItemAmtRange.setCellValue(getString(R.string.lbl_gross_amt))
        thItemAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmt = 0.0
        do {
            val subItemName: String? = salesSubItemDetail.getString(1)
            val subItemCount: Double = salesSubItemDetail.getDouble(0)
            val subItemAmt: Double = salesSubItemDetail.getDouble(2)
            totalAmt += subItemAmt
            rowIndex += 1
            val txtRow = sheet.createRow(rowIndex)
            //Text Item Name
            val txtItemNameRange = txtRow.createCell(0)
            txtItemNameRange.setCellValue(txtSpace + subItemName)
            txtItemNameRange.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            //Text Item Count
            val txtItemCntRange = txtRow.createCell(3)
            txtItemCntRange.setCellValue(AppDataFormatter.getQty(subItemCount))
            txtItemCntRange.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            //Text Figure Amt
            val txtItemAmtRange = txtRow.createCell(5)
            txtItemAmtRange.setCellValue(AppDataFormatter.getPrice(subItemAmt))
            txtItemAmtRange.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (salesSubItemDetail.moveToNext())
        // The total label spans columns 0 to 4 and the value sits in 5 to 6, under the gross
        // column.
        totalAmt(
            arrayOf(0, 4), arrayOf(5, 6),
            totalAmt
        )
    }
    //endregion

    //region BILL SUMMARY
    override fun billSummary(billSummaryCursor: Cursor) {
        // Writes a bill-wise table after a title whose text adds the date range for type 5003. The
        // columns are bill number, gross, service, tax, discount and net, each merged over two
        // sheet columns. Column 7 of the cursor decides how each bill is shown and whether it
        // counts toward the total.
        rowIndex += 2
        when (reportType) {
            5003 -> {
                titleHeader(0, 2,
                    "${getString(R.string.closing_report_billwise_header)}${" "}${
                        AppDataFormatter.getReportDate(
                            fromDate
                        )
                    }${"-T0-"}${
                        AppDataFormatter.getReportDate(
                            toDate
                        )
                    }")
                rowIndex += 1
            }
            else -> {
                titleHeader(
                    0, 2,
                    getString(R.string.closing_report_billwise_header)
                )
                rowIndex += 1
            }
        }

        val row = sheet.createRow(rowIndex)
        //Header Bill no
        val thBillNoRange = row.createCell(0)
        thBillNoRange.setCellValue(getString(R.string.closing_report_bill_title))
        thBillNoRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        //Header GAmt
        val thGrossAmtRange = row.createCell(2)
        thGrossAmtRange.setCellValue(getString(R.string.closing_report_gamt_title))
        thGrossAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        //Header Svc Amt
        val thServiceAmtRange = row.createCell(4)
        thServiceAmtRange.setCellValue(getString(R.string.closing_report_service_charge_title))
        thServiceAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        //Header Tax Amt
        val thTaxAmtRange = row.createCell(6)
        thTaxAmtRange.setCellValue(getString(R.string.closing_report_tax_title))
        thTaxAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        //Header Disc Off
        val thDiscOffRange = row.createCell(8)
        thDiscOffRange.setCellValue(getString(R.string.closing_report_disc_off_title))
        thDiscOffRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        //Header Net
        val thNetAmtRange = row.createCell(10)
        thNetAmtRange.setCellValue(getString(R.string.closing_report_net_title))
        thNetAmtRange.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        // Sums net amounts only for bills flagged 1 in column 7.
        var billAmt = 0.0
        do {
            val billNo = billSummaryCursor.getInt(0)
            val grossAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val svcAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val taxAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val serviceAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val discAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt: Double =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val isVoid: Int = billSummaryCursor.getInt(7)
            // Only the values 0 and 1 are handled. Any other value in column 7 writes no row and
            // leaves the total unchanged. For example, nets of 100.0 (flag 1), 40.0 (flag 0) and
            // 60.0 (flag 1) give a total of 160.0, and the second bill is shown as -40.0.
            when (isVoid) {
                0 -> {
                    rowIndex += 1
                    //row
                    val txtForNetBillRow = sheet.createRow(rowIndex)
                    //Text Bill No
                    val txtBillNoRange = txtForNetBillRow.createCell(0)
                    txtBillNoRange.setCellValue(billNo.toString())
                    txtBillNoRange.cellStyle = cellStyle(1, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                    // Amounts of these bills are shown negated and left out of the total
                    //Text GAmt
                    val txtGrossAmtRange = txtForNetBillRow.createCell(2)
                    // These cells receive plain doubles, while the flag 1 branch writes getPrice
                    // results.
                    txtGrossAmtRange.setCellValue(0.0 - grossAmt)
                    txtGrossAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                    //Text Svc Amt
                    val txtServiceAmtRange = txtForNetBillRow.createCell(4)
                    txtServiceAmtRange.setCellValue(0.0 - svcAmt)
                    txtServiceAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                    //Text Tax Amt
                    val txtTaxAmtRange = txtForNetBillRow.createCell(6)
                    txtTaxAmtRange.setCellValue(0.0 - taxAmt)
                    txtTaxAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                    //Text Disc Amt
                    val txtDiscAmtRange = txtForNetBillRow.createCell(8)
                    txtDiscAmtRange.setCellValue(0.0 - discAmt)
                    txtDiscAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                    //Text Net
                    val txtNetAmtRange = txtForNetBillRow.createCell(10)
                    txtNetAmtRange.setCellValue(0.0 - netAmt)
                    txtNetAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
                }
                1 -> {
                    rowIndex += 1
                    billAmt += netAmt
                    //row
                    val txtForNetBillRow = sheet.createRow(rowIndex)
                    //Text Bill No
                    val txtBillNoRange = txtForNetBillRow.createCell(0)
                    txtBillNoRange.setCellValue(billNo.toString())
                    txtBillNoRange.cellStyle = cellStyle(1, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                    //Text GAmt
                    val txtGrossAmtRange = txtForNetBillRow.createCell(2)
                    txtGrossAmtRange.setCellValue(AppDataFormatter.getPrice(grossAmt))
                    txtGrossAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                    //Text Svc Amt
                    val txtServiceAmtRange = txtForNetBillRow.createCell(4)
                    txtServiceAmtRange.setCellValue(AppDataFormatter.getPrice(svcAmt))
                    txtServiceAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                    //Text Tax Amt
                    val txtTaxAmtRange = txtForNetBillRow.createCell(6)
                    txtTaxAmtRange.setCellValue(AppDataFormatter.getPrice(taxAmt))
                    txtTaxAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                    //Text Disc Amt
                    val txtDiscAmtRange = txtForNetBillRow.createCell(8)
                    txtDiscAmtRange.setCellValue(AppDataFormatter.getPrice(discAmt))
                    txtDiscAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                    //Text Net
                    val txtNetAmtRange = txtForNetBillRow.createCell(10)
                    txtNetAmtRange.setCellValue(AppDataFormatter.getPrice(netAmt))
                    txtNetAmtRange.cellStyle = cellStyle(2, false)
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
                }
            }
        } while (billSummaryCursor.moveToNext())
        // The label spans columns 0 to 9, so the total stands alone under the net column, 10 to
        // 11.
        totalAmt(
            arrayOf(0, 9), arrayOf(10, 11),
            billAmt
        )
    }
    //endregion


    /*
     * Writes the periodic bills summary: a header row, one row per cursor
     * record, and the total of the net amounts.
     */
    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        // Unlike the other sections, the title always comes from the caller and is written for
        // every report type. No date-range variant exists here.
        var totalAmt = 0.0
        rowIndex += 2
        titleHeader(0, 2, title)
        rowIndex ++

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.sales_date))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        do {
            val identity    = billSummaryCursor.getInt(0)
            val grossAmt: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceCharge: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val tax: Double    = AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val numOfItems: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val invoiceDisc: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt: Double      = AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val noOfBills   = billSummaryCursor.getInt(7)
            // Column 8 holds milliseconds since the epoch. Each row shows that date in the first
            // column instead of a bill number.
            val date        = Date(billSummaryCursor.getLong(8))
            rowIndex ++
            totalAmt += netAmt
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(AppDataFormatter.getReportDate(date))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(invoiceDisc))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())
        // The total covers only the net column: the label spans 0 to 9 and the value 10 to 11.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }


    /**
     * [hourlyReportList] hourly report collection
     */
    override fun hourlyReport(hourlyReportList: MutableList<HourlyReport>) {

        var column: Cell
        var tAmt = 0.0

        // Each entry of hourlyReportList becomes a row with bill count, gross, service, tax,
        // discount and net, all formatted with getReportPrice. The raw item.netAmt values are
        // summed into tAmt for the total row. The initial two-row step matches the other sections.
        rowIndex = rowIndex.inc().inc()
        val hourlyRow: Row
        var hrCountRow: Row

        when {
            // Report type 5003 shows the date range in the title
            reportType != null && reportType == 5003 -> {
                // A null reportType takes the else branch and gets the plain title. Only 5003 adds
                // the date range.
                titleHeader(0, 2, getString(R.string.lbl_hourly_report) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                rowIndex = rowIndex.inc()
            }
            else -> {
                titleHeader(0, 2, getString(R.string.lbl_hourly_report))
                rowIndex = rowIndex.inc()
            }
        }

        hourlyRow = sheet.createRow(rowIndex)
        column = hourlyRow.createCell(0)
        column.setCellValue(getString(R.string.lbl_hrs))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        column = hourlyRow.createCell(2)
        column.setCellValue(getString(R.string.closing_report_lbl_count))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        column = hourlyRow.createCell(4)
        column.setCellValue(getString(R.string.closing_report_gamt_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        column = hourlyRow.createCell(6)
        column.setCellValue(getString(R.string.closing_report_service_charge_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        column = hourlyRow.createCell(8)
        column.setCellValue(getString(R.string.closing_report_tax_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        column = hourlyRow.createCell(10)
        column.setCellValue(getString(R.string.closing_report_disc_off_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        column = hourlyRow.createCell(12)
        column.setCellValue(getString(R.string.closing_report_net_title))
        column.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,12, 13))

        // Hours are labelled from the list position, not from the data: the first entry is 0Hr and
        // the third 2Hr. The list must therefore be ordered by hour, without gaps, for the labels
        // to be correct.
        var hour = 0

        for (item in hourlyReportList) {

            rowIndex = rowIndex.inc()

            val hr = "${hour}Hr"
            // A zero count becomes a space string. The chosen value is either the number or that
            // space, and the template below prints whichever was picked.
            val billCount = if (item.billCount != 0) item.billCount else " "
            val grossAmt = AppDataFormatter.getReportPrice(item.grossAmt)
            val srvcChrgAmt = AppDataFormatter.getReportPrice(item.serviceAmt)
            val taxAmt = AppDataFormatter.getReportPrice(item.taxAmt)
            val roundAmt = AppDataFormatter.getReportPrice(item.roundOff)
            val discAmt = AppDataFormatter.getReportPrice(item.discAmt)
            val netAmt = AppDataFormatter.getReportPrice(item.netAmt)
            tAmt += item.netAmt

            hour = hour.inc()

            //Create Rows
            rowIndex = rowIndex.inc()

            // Hour
            hrCountRow = sheet.createRow(rowIndex)
            column = hrCountRow.createCell(0)
            column.setCellValue(hr)
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            // Count
            column = hrCountRow.createCell(2)
            column.setCellValue("$billCount")
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            // Gross Amount
            column = hrCountRow.createCell(4)
            column.setCellValue(grossAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            // Service Charge
            column = hrCountRow.createCell(6)
            column.setCellValue(srvcChrgAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            // Tax
            column = hrCountRow.createCell(8)
            column.setCellValue(taxAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            // Discount
            column = hrCountRow.createCell(10)
            column.setCellValue(discAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

            // Net Amount
            column = hrCountRow.createCell(12)
            column.setCellValue(netAmt)
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,12, 13))
        }

        // The total label spans columns 0 to 12. The value is created at column 13 and merged to
        // 14.
        totalAmt(arrayOf(0, 12), arrayOf(13, 14), tAmt)
    }


    /**
     * Lists discounted bills with bill number, gross, service, tax, discount and net from cursor
     * columns 0 to 3, 5 and 6. It sums discount and net separately into one total row. The header
     * cells here are centred but not bold.
     */
    override fun discountBill(discBillCursor: Cursor) {

        var column: Cell
        var tNetAmt = 0.0
        var tDiscAmt = 0.0

        rowIndex = rowIndex.inc().inc()
        val hourlyRow: Row
        var hrCountRow: Row

        when {
            // Report type 5003 shows the date range in the title
            reportType != null && reportType == 5003 -> {
                titleHeader(0, 2, getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                rowIndex = rowIndex.inc()
            }
            else -> {
                titleHeader(0, 2, getString(R.string.lbl_discount_bill))
                rowIndex = rowIndex.inc()
            }
        }

        hourlyRow = sheet.createRow(rowIndex)
        column = hourlyRow.createCell(0)
        column.setCellValue(getString(R.string.closing_report_bill_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        column = hourlyRow.createCell(2)
        column.setCellValue(getString(R.string.closing_report_gamt_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        column = hourlyRow.createCell(4)
        column.setCellValue(getString(R.string.closing_report_service_charge_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        column = hourlyRow.createCell(6)
        column.setCellValue(getString(R.string.closing_report_tax_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        column = hourlyRow.createCell(8)
        column.setCellValue(getString(R.string.closing_report_disc_off_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

        column = hourlyRow.createCell(10)
        column.setCellValue(getString(R.string.closing_report_net_title))
        column.setCellStyle(cellStyle(1, false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val srvcChrgAmt = discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            val roundAmt = discBillCursor.getDouble(4)
            val discAmt = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)
            // Both totals add the raw cursor doubles; the cells show the same values through
            // getPrice.
            tNetAmt += netAmt
            tDiscAmt += discAmt

            //Create Rows
            rowIndex = rowIndex.inc()

            // Bill number
            hrCountRow = sheet.createRow(rowIndex)
            column = hrCountRow.createCell(0)
            column.setCellValue("$billNo")
            column.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            // Gross Amount
            column = hrCountRow.createCell(2)
            column.setCellValue(AppDataFormatter.getPrice(grossAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            // Service Charge
            column = hrCountRow.createCell(4)
            column.setCellValue(AppDataFormatter.getPrice(srvcChrgAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            // Tax
            column = hrCountRow.createCell(6)
            column.setCellValue(AppDataFormatter.getPrice(taxAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            // Discount Amount
            column = hrCountRow.createCell(8)
            column.setCellValue(AppDataFormatter.getPrice(discAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            // Net Amount
            column = hrCountRow.createCell(10)
            column.setCellValue(AppDataFormatter.getPrice(netAmt))
            column.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (discBillCursor.moveToNext())

        // The three-part total puts the label in 0 to 7, the discount sum in 8 to 9 and the net
        // sum in 10 to 11. For example, discounts 10.0 and 5.0 and nets 90.0 and 45.0 give 15.0
        // and 135.0.
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), tDiscAmt, tNetAmt)
    }


    /**
     * Lists items with quantity, discount and gross under sub-group headings, and totals both
     * discount and gross. Grouping uses column 1 and headings come from columns 2 and 3. The item
     * name comes from columns 4 and 5, the unit from 6, gross from 7 and discount from 8.
     */
    override fun itemDiscount(itemCursor: Cursor) {
        rowIndex += 2
        if (reportType != null && reportType == 5003) {
            // The dated title is merged over columns 0 to 3, one column wider than the plain
            // title.
            titleHeader(
                0, 3,
                getString(R.string.btn1_item_discount) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            )
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.btn1_item_discount))
            rowIndex++
        }

        val itemTitle = sheet.createRow(rowIndex)
        var cell: Cell = itemTitle.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex,
                rowIndex,
                0,
                2
            )
        )

        cell = itemTitle.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = itemTitle.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        cell = itemTitle.createCell(7)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))


        //***********INITIALIZE DATA**********//
        var grandGAmT = 0.0
        var grandDAmT = 0.0
        // Starts at -1, so the first record opens a heading unless its column 1 value is -1. After
        // that it follows the last heading's value.
        var groupMainId: Int? = -1
        do {
            val subGrpId: Int = itemCursor.getInt(1)
            val docType: String = getName(itemCursor, 4, 5)
            val itemQty: Double = itemCursor.getDouble(0)
            val disc: Double = itemCursor.getDouble(8)
            val gAmt: Double = itemCursor.getDouble(7)
            val uom: String = itemCursor.getString(6)

            // Both grand totals include every record, across all sub-group headings.
            grandGAmT += gAmt
            grandDAmT += disc
            // a new sub group starts a new group heading row
            if (groupMainId != subGrpId) {
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                groupMainId = subGrpId
            }

            rowIndex++
            val firstRow = sheet.createRow(rowIndex)
            cell = firstRow.createCell(0)
            cell.setCellValue(txtSpace + docType + getUOM(uom))
            cell.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = firstRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(itemQty))
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = firstRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            cell = firstRow.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        } while (itemCursor.moveToNext())
        // The label spans 0 to 4, the discount total 5 to 6 and the gross total 7 to 8, each under
        // its header.
        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6),
            arrayOf(7, 8),
            grandDAmT,
            grandGAmT
        )
    }

    /**
     * Lists bills with gross, service, tax, discount and net, then one total row with the tax sum
     * and the net sum. Column 0 is printed as the bill number even though the variable is named
     * docType. The title is wider for type 5003, as in itemDiscount.
     */
    override fun billTax(taxBillCursor: Cursor) {
        rowIndex += 2
        if (reportType != null && reportType == 5003) {
            titleHeader(
                0, 3,
                getString(R.string.lbl_bill_tax) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            )
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_bill_tax))
            rowIndex++
        }

        val itemTitle = sheet.createRow(rowIndex)
        var cell: Cell = itemTitle.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = itemTitle.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = itemTitle.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = itemTitle.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = itemTitle.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = itemTitle.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        //**********INITIALIZE VALUE****************//
        var grandNetT = 0.0
        var grandTaxT = 0.0

        do {
            val docType: Int = taxBillCursor.getInt(0)
            val gAmt: Double = taxBillCursor.getDouble(1)
            val serviceAmt: Double = taxBillCursor.getDouble(2)
            val tax: Double = taxBillCursor.getDouble(3)
            val serviceTaxAmt: Double = taxBillCursor.getDouble(4)
            val disc: Double = taxBillCursor.getDouble(5)
            val netT: Double = taxBillCursor.getDouble(6)
            grandNetT += netT
            grandTaxT += tax


            rowIndex++
            val firstRow = sheet.createRow(rowIndex)
            cell = firstRow.createCell(0)
            cell.setCellValue(docType.toString())
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = firstRow.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = firstRow.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = firstRow.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = firstRow.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = firstRow.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netT))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (taxBillCursor.moveToNext())

        // The label spans 0 to 7. The tax sum is created at column 8 (merged 8 to 9) and the net
        // sum at column 10 (merged 10 to 11).
        totalAmt(
            arrayOf(0, 7),
            arrayOf(8, 9),
            arrayOf(10, 11),
            grandTaxT,
            grandNetT
        )
    }


    /**
     * Lists items under sub-group headings with quantity, an amount from column 8 and a tax amount
     * from column 4, then totals both. Grouping uses column 1, headings come from columns 2 and 3,
     * and item names from columns 5 and 6.
     */
    override fun itemTax(itemCursor: Cursor) {
            var prvSubGrpId=-1
            var itemId:Int
            var itemName:String
            var qty:Double
            var amt:Double
            var taxAmt:Double
            var taxName:String?
            var grandAmtT = 0.0
            var grandTaxT = 0.0

            rowIndex += 2  // Leaves 1 row gap before the section

            // Report type 5003 adds the date range to the title
            if (reportType!=5003)
            {
                val title:String=getString(R.string.lbl_item_tax)
                titleHeader(0,2,title)
                rowIndex++
            }
            else {

                val title:String=getString(R.string.lbl_item_tax) +" "+ AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
                titleHeader(0,3,title)
                rowIndex++
            }
            // run and apply only scope the calls. Inside a cell's apply, the left-hand cellStyle
            // is the cell's style property, while cellStyle(...) on the right still calls this
            // class's helper, since Cell has no such function. Inside the row's apply, sheet
            // resolves to the row's own sheet, which is the same object as this class's sheet.
            run {
                sheet.createRow(rowIndex).apply {

                    createCell(0).apply {
                        setCellValue(getString(R.string.closing_report_item))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                    createCell(3).apply {
                        setCellValue(getString(R.string.closing_report_trantype_count_header))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                    createCell(5).apply {
                        setCellValue(getString(R.string.lbl_tax))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                    createCell(7).apply {
                        setCellValue(getString(R.string.closing_report_gross_amt))
                        cellStyle = cellStyle(1,true)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
                }
            }
            do {
                itemId = itemCursor.getInt(1)
                itemName = getName(itemCursor,5,6)
                qty = itemCursor.getDouble(0)
                amt = itemCursor.getDouble(8)
                taxAmt=itemCursor.getDouble(4)
                taxName= itemCursor.getString(7)
                grandAmtT += amt
                grandTaxT += taxAmt

                // Same heading rule as itemsWiseReport: a change in column 1 between consecutive
                // records starts a new heading row.
                if(prvSubGrpId!= itemId) {
                    rowIndex++
                    prvSubGrpId = itemId
                    subGrpName(getName(itemCursor,2,3))
                }
                rowIndex++
                sheet.createRow(rowIndex).apply {
                    createCell(0).apply {
                        setCellValue(itemName)
                        cellStyle = cellStyle(0,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
                    createCell(3).apply{
                        setCellValue(AppDataFormatter.getQty(qty))
                        cellStyle = cellStyle(1,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
                    createCell(5).apply {
                        setCellValue(AppDataFormatter.getPrice(amt))
                        cellStyle = cellStyle(2,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                    createCell(7).apply {
                        setCellValue(AppDataFormatter.getPrice(taxAmt))
                        cellStyle = cellStyle(2,false)
                    }
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
                }
            } while (itemCursor.moveToNext())

            // Named arguments select the five-parameter totalAmt. The label spans 0 to 4, the
            // amount sum 5 to 6 and the tax sum 7 to 8.
            totalAmt(col1 = arrayOf(0, 4), col2 = arrayOf(5, 6), col3 = arrayOf(7, 8), totalAmt1 = grandAmtT,totalAmt2=grandTaxT)
        }

    /**
     * Writes a refunded-sales block from a single aggregate row: count, gross, service, discount,
     * round-off and net. Each label sits in columns 0 to 2 and each value in 3 to 5,
     * right-aligned. A zero transaction count writes nothing.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        refundedSalesCursor.moveToFirst()
        val tranCount = refundedSalesCursor.getInt(0)
        val grsAmt = refundedSalesCursor.getDouble(1)
        val serviceCharge = refundedSalesCursor.getDouble(2)
        val discountAmt = refundedSalesCursor.getDouble(3)
        val roundAmt = refundedSalesCursor.getDouble(4)
        // Net subtracts service, discount and round-off from gross. For example, 200.0 - (10.0 +
        // 15.0 + 1.0) = 174.0.
        val netAmt = grsAmt - (serviceCharge + discountAmt + roundAmt)
        // The cursor is closed before the count check, so it is closed on both paths.
        refundedSalesCursor.close()


        // This check comes before rowIndex moves, so an empty refund section leaves no gap rows
        // behind.
        if(tranCount==0)
            return

        rowIndex += 2


        if (reportType!=5003)
        {
            val title:String=getString(R.string.lbl_refunded_sales_summary)
            titleHeader(0,2,title)
            rowIndex++
        }
        else {

            val title:String=getString(R.string.lbl_refunded_sales_summary) +" "+ AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0,3,title)
            rowIndex++
        }
        run {
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.refundbill))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(tranCount.toString())
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_gross_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(grsAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_service_charge))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_discount_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(discountAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_round_off_amt))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(roundAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue(getString(R.string.closing_report_net_amount))
                    cellStyle = cellStyle(0,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                createCell(3).apply {
                    setCellValue(AppDataFormatter.getPrice(netAmt))
                    cellStyle = cellStyle(2,false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
            }
        }

    }


    /**
     * Lists refunded bills with gross, service, tax, discount and net, then a total row with the
     * tax and net sums. For type 5003 the first column shows the bill date from cursor column 8
     * instead of the bill number.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        // Bill Wise Details
        // column 0 Bill No               (Col 0 & 1)
        // column 1   |
        // column 2 Gross Amount Column   (Col 2 & 3)
        // column 3   |
        // column 4 Service Charge Column (Col 4 & 5)
        // column 5   |
        // column 6 Tax Column            (Col 6 & 7)
        // column 7   |
        // column 8 Discount Off          (Col 8 & 9)
        // column 9   |
        // column 10 Net                  (Col 10 & 11)
        // column 11   |

        rowIndex += 2
        var row: Row
        var cell: Cell
        var serviceChargeAmt: Double
        var disAmt: Double
        var totNetAmt = 0.0
        var totTaxAmt = 0.0

        // A local copy of reportType is read once and used for both the title and each row's first
        // column.
        var reportType = reportType

        // if report type is between date, show the date range in the title
        if (reportType != 5003) {
            titleHeader(0, 2, getString(R.string.refunded_report_billwise_header))
            rowIndex++
        } else {
            titleHeader(0, 3, "${getString(R.string.refunded_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }

        // Bill No
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        // Gross Amt
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        // Service Charge
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        // Tax
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        // Discount Off
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        // Net amount
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        do {
            val billNumber = refundedBillDetailCursor.getInt(0)

            val grossBillAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            serviceChargeAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            val billTaxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))

            val taxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            disAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))

            val netAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            // calculate grand total
            totNetAmt += netAmt
            // The tax total sums column 3, the same value shown in the tax column of each row.
            totTaxAmt += billTaxAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // if report type is between date populate bill date else bill no
            if (reportType != 5003) {
                cell.setCellValue(billNumber.toString())
            } else {
                // Column 8 is read only for type 5003 and is treated as milliseconds since the
                // epoch.
                val billDate = refundedBillDetailCursor.getLong(8)
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(billDate)))
            }

            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossBillAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChargeAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(billTaxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(
                AppDataFormatter.getPrice(
                    disAmt
                )
            )
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        // total tax and net amount
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totTaxAmt, totNetAmt)
    }

    /**
     * Lists refunded items under sub-group headings with quantity and line amount, then the gross
     * total, an optional refunded discount and the net. No tax line is written here, unlike
     * mainGroupReport.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        rowIndex += 2

        val reportType = reportType
        if (reportType != 5003) {
            titleHeader(0, 2, getString(R.string.lbl_refunded_item))
            rowIndex++
        } else {
            titleHeader(0, 3, "${getString(R.string.lbl_refunded_item)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }

        var row: Row
        var cell: Cell

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var itemID: Int
        var itemName: String
        var qty: Double
        var lineAmt: Double
        var totalGrossAmt = 0.0
        var subItemID = -1
        var subItemName: String
        var uom: String
        do {
            itemID = refundItemCursor.getInt(1)
            itemName = getName(refundItemCursor, 5, 6)

            qty = refundItemCursor.getDouble(0)
            lineAmt = (refundItemCursor.getDouble(4))
            uom = refundItemCursor.getString(7)

            totalGrossAmt += lineAmt

            // A change in column 1 between consecutive records opens a new heading row, so records
            // sharing a value must be adjacent.
            if (subItemID != itemID) {
                rowIndex++
                subItemID = itemID
                subItemName = getName(refundItemCursor, 2, 3)
                subGrpName(subItemName)
            }

            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue((txtSpace + itemName + getUOM(uom)))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(lineAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (refundItemCursor.moveToNext())

        // total amount
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalGrossAmt)
        // Net equals gross - (refunded order discount + refunded item discount). For example,
        // 300.0 - (15.0 + 5.0) = 280.0. The discount row appears only when that sum is positive.
        val totalDiscAmt = refundedOrderDiscountAmt + refundedItemDiscountAmt
        if (totalDiscAmt > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), totalDiscAmt)
        }
        val totalNetAmt = totalGrossAmt - totalDiscAmt
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), totalNetAmt)
    }


    /**
     * Lists cancelled bills with gross, service, tax, discount and net, then a total of the net
     * column. For type 5003 the first column shows a date from cursor column 8 instead of the bill
     * number.
     */
    override fun cancelledBill(cancelledBill: Cursor) {
        rowIndex += 2
        // report type 5003 titles carry the from/to date range
        when {
            reportType != 5003 -> {
                titleHeader(0, 2, getString(R.string.cancelled_bill_summary))
                rowIndex++
            }

            else -> {
                titleHeader(
                    0, 3, getString(R.string.cancelled_bill_summary)
                            + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                        toDate
                    )
                )
                rowIndex++
            }
        }

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 1
            )
        )
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 2, 3
            )
        )

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 4, 5
            )
        )

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_tax))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 6, 7
            )
        )

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 8, 9
            )
        )

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        // The net header is right-aligned and bold, unlike the centred headers before it.
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 10, 11
            )
        )
        // Sums the net column over every row of the cursor.
        var totalAmt = 0.0
        do {
            val billNo = cancelledBill.getInt(0)
            val grossAmt = AppDataFormatter.getValue(cancelledBill.getDouble(1))
            val serviceAmt = AppDataFormatter.getValue(cancelledBill.getDouble(2))
            val taxAmt = AppDataFormatter.getValue(cancelledBill.getDouble(3))
            val taxPercent = AppDataFormatter.getValue(cancelledBill.getDouble(4))
            val discountAmt = AppDataFormatter.getValue(cancelledBill.getDouble(5))
            val netAmt = AppDataFormatter.getValue(cancelledBill.getDouble(6))
            val date = AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(7)))
            totalAmt += netAmt

            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // Each row re-checks reportType to choose between the bill number and the date from
            // column 8.
            when {
                reportType != 5003 -> {
                    cell.setCellValue(billNo.toString())
                }

                else -> {
                    cell.setCellValue(AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(8))))
                }
            }

            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 0, 1
                )
            )
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 2, 3
                )
            )

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 4, 5
                )
            )

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 6, 7
                )
            )

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discountAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 8, 9
                )
            )

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex, rowIndex, 10, 11
                )
            )
        } while (cancelledBill.moveToNext())
        // The label spans 0 to 9 and the value sits under the net column, 10 to 11.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }

    /**
     * Writes the cancelled-sales block from one aggregate row and returns the cancelled bill
     * count, or 0 when there are none. Labels sit in columns 0 to 2 and values in 3 to 5.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        // The two rows are reserved before the count check, so even when the method returns 0 the
        // next section starts two rows lower. refundSalesReport checks its count first instead.
        rowIndex += 2
        // The cursor is closed before any row is written, including when the count is zero.
        cancelCursor.moveToFirst()
        val billCount = cancelCursor.getInt(0)
        val totalGrossAmt = cancelCursor.getDouble(1)
        val totalServiceAmt = cancelCursor.getDouble(2)
        val totalDiscAmt = cancelCursor.getDouble(3)
        val totalRoundOffAmt = cancelCursor.getDouble(4)
        // For example, gross 120.0 less (service 10.0 + discount 5.0 + round-off 0.5) gives 104.5.
        val netAmt = totalGrossAmt - (totalServiceAmt + totalDiscAmt + totalRoundOffAmt)
        cancelCursor.close()
        if (billCount == 0) return 0
        // report type 5003 titles carry the from/to date range
        when {
            reportType != 5003 -> {
                val report = getString(R.string.lbl_cancelled_sales_summary)
                titleHeader(0, 2, report)
                rowIndex++
            }

            else -> {
                titleHeader(
                    0, 2,
                    getString(R.string.lbl_cancelled_sales_summary)
                            + " " + AppDataFormatter.getReportDate(fromDate) +
                            "-T0-" + AppDataFormatter.getReportDate(toDate)
                )
                rowIndex++
            }
        }

        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.cancelbill))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(billCount.toString())
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_gross_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalGrossAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )

        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_service_charge))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalServiceAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalDiscAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_round_off_amt))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(totalRoundOffAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_net_amount))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 0, 2
            )
        )
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(netAmt))
        cell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex, rowIndex, 3, 5
            )
        )

        return billCount
    }

    /**
     * Maps a key such as 2,false (alignment, bold) to the style created for it in the current
     * workbook. headerDetail clears it whenever it makes a new workbook.
     */
    private val styleCache = mutableMapOf<String, HSSFCellStyle>()

    /**
     * Creates a new font with weight 700, which POI treats as bold, on the current workbook. Each
     * bold style gets its own font.
     */
    private fun bold() : HSSFFont {
        val font = wb.createFont()
        font.boldweight = 700.toShort()
        return font
    }

    /**
     * One style is built per alignment and weight of the current workbook and then reused. align
     * 0, 1 and 2 give left, centre and right; any other value keeps the default alignment.
     */
    private fun cellStyle(align: Int, isBold:Boolean): HSSFCellStyle {
        // Every call in this class passes an align of 0, 1 or 2, and there are two weights, so at
        // most six styles are created per workbook no matter how many cells are written.
        styleCache["$align,$isBold"]?.let { return it }
        val cellStyle: HSSFCellStyle = wb.createCellStyle()
        // The style is cached before it is configured. The cache holds the same object, so the
        // alignment and font set below still apply to the cached entry.
        styleCache["$align,$isBold"] = cellStyle
        when(align){
            0-> cellStyle.alignment = CellStyle.ALIGN_LEFT
            1-> cellStyle.alignment = CellStyle.ALIGN_CENTER
            2-> cellStyle.alignment = CellStyle.ALIGN_RIGHT
        }
        if(isBold) {
            cellStyle.setFont(bold())
        }
        return cellStyle
    }

    /**
     * Lists cancelled items under sub-group headings with quantity and gross, then the gross
     * total, an optional cancelled discount and the net. The header cells are centred but not
     * bold.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        rowIndex += 2

        if (reportType == 5003) {
            titleHeader(0, 2,
                getString(R.string.cancelled_item) + " " + AppDataFormatter.getReportDate(fromDate) +
                         "-T0-" + AppDataFormatter.getReportDate(toDate))
            rowIndex++
        }else {
            titleHeader(0, 2,getString(R.string.cancelled_item))
            rowIndex++

        }

        
        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var totalAmt = 0.00
        var lastSubGrpId = -1

        do {
            val subGrpId = cancelledItem.getInt(1)
            val grpName = getName(cancelledItem, 5, 6)
            val groupQty = cancelledItem.getDouble(0)
            val groueGross = cancelledItem.getDouble(4)
            val uomName:String = cancelledItem.getString(7)
            totalAmt += groueGross

            // A new sub-group heading row whenever the sub-group changes
            if (lastSubGrpId != subGrpId) {
                rowIndex++
                subGrpName(getName(cancelledItem, 2, 3))
                lastSubGrpId = subGrpId
            }
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(txtSpace + grpName + getUOM(uomName))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2 ))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(groupQty))
            cell.cellStyle = cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(groueGross))
            cell.cellStyle = cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        }while (cancelledItem.moveToNext())

        total(arrayOf(0,4), arrayOf(5,6),getString(R.string.lbl_gross_amt),totalAmt)
        // Net equals gross - (cancelled item discount + cancelled order discount). For example,
        // 250.0 - (10.0 + 20.0) = 220.0. The discount row appears only when the sum is positive.
        val totalDiscAmt = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        if (totalDiscAmt > 0) {
            totalDisc(arrayOf(0,4), arrayOf(5,6), getString(R.string.lbl_total_Disc_amt), totalDiscAmt)
        }
        val netAmt = totalAmt -totalDiscAmt
        total(arrayOf(0,4),arrayOf(5,6), getString(R.string.closing_report_net_amount), netAmt)

    }

    /**
     * Lists voided items with quantity, amount and cashier name. No total row is written, so
     * rowIndex ends on the last item row. The name comes from columns 0 and 1, quantity from 3,
     * amount from 4 and cashier from 5.
     */
    override fun voidItemReport(voidItem: Cursor) {

        rowIndex += 2

        if (reportType == 5003) {

            titleHeader(0, 2, getString(R.string.lbl_voiditem_report) + " " +
                    AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_voiditem_report))
            rowIndex++
        }


        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        cell = row.createCell(7)
        cell.setCellValue(getString(R.string.action_cashier))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        do {
            // Unlike the other item lists, names here are centred and not indented, and no
            // sub-group headings are written.
            val itemName = getName(voidItem, 0, 1)
            val voidQty:Double = voidItem.getDouble(3)
            val voidAmt:Double = voidItem.getDouble(4)
            val cashierName:String? = voidItem.getString(5)

            rowIndex ++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(itemName)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(voidQty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getReportPrice(voidAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            cell = row.createCell(7)
            // cashierName may be null, in which case POI leaves the cell blank.
            cell.setCellValue(cashierName)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        }while (voidItem.moveToNext())
    }

    /**
     * Writes one row with the next sales date. rowIndex advances by one only, so the row sits
     * directly under the previous one with no gap.
     */
    override fun resetSalesDate(nextSalesDate: Date) {


        rowIndex++
        var row: Row = sheet.createRow(rowIndex)

        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_next_date))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(AppDataFormatter.formatSalesDate(nextSalesDate))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))


    }

    /**
     * Finishes the report: it appends the machine id and print time rows, writes the workbook to
     * excelFilePath, optionally emails the file and reports the outcome. When emailing succeeds,
     * no broadcast is sent here. Otherwise a CONFIRMATIONPROGESS broadcast carries the success
     * flag and the file-creation receiver type.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {

        // Must come before wb.write, since rows added after writing would not be in the saved
        // file.
        printMachineId()

        var fileOut: FileOutputStream? = null
        var reportStatus = true

        // Exceptions while writing are caught here. reportStatus turns false if writing, closing
        // or emailing throws.
        try {
            // Any failure to open the path, such as a missing directory, throws here and is caught
            // below. In that case fileOut stays null.
            fileOut = FileOutputStream(excelFilePath)
            wb.write(fileOut)
        }catch (ex:Exception){
            // Closing is done in the finally block below; a file that was not written is not sent
            reportStatus = false
        } finally {

            try {
                // close runs even when writing failed. fileOut is null only if the stream could
                // not be opened, which the safe call handles.
                fileOut?.close()
                // When emailing, results are reported under the send-to-mail receiver type, so the
                // broadcast below is skipped unless the file could not be written.
                if (canSendEmail && reportStatus) {
                    // Email is attempted only after the stream is closed, so the attached file is
                    // complete.
                    email(excelFilePath, getReportName(),
                            ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL)
                }
            } catch (ignored :Exception) {
                // An email failure also marks the report as failed, which sends the broadcast
                // below even though the file was written.
                reportStatus = false
            }
        }

        // A broadcast is sent when not emailing, or when writing, closing or emailing failed. The
        // receiver reads the extras under the exact keys SUCESSSTATE and RECEIVERTYPE, so those
        // spellings must match on both sides.
        if (!canSendEmail || !reportStatus) {
            val closingProgressIntent = Intent()
            closingProgressIntent.action = "CONFIRMATIONPROGESS"
            closingProgressIntent.putExtra("SUCESSSTATE", reportStatus)
            closingProgressIntent.putExtra("RECEIVERTYPE", ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION)

            /** Alert the fragment that it's over */
            LocalBroadcastManager.getInstance(this).sendBroadcast(closingProgressIntent)
        }
    }

    /**
     * Maps reportType to the sheet name and file name prefix: 5000 ShiftReport, 5001
     * ClosingReport, 5002 DateWiseReport and 5003 PeriodicReport. Any other value, including null,
     * falls to the else branch.
     */
    private fun getReportName(): String {
        return when (reportType) {

            5001 -> "ClosingReport"
            5000 -> "ShiftReport"
            5002 -> "DateWiseReport"
            5003 -> "PeriodicReport"
            else -> ""
        }
    }

    /**
     * Writes a bold, left-aligned heading in columns 0 to 2 at the current rowIndex without
     * advancing it. Callers increment rowIndex first, and again before the next detail row.
     */
    private fun subGrpName(subGrpName:String){
        val row:Row = sheet.createRow(rowIndex)
        val cell: Cell = row.createCell(0)
        cell.setCellValue(subGrpName)
        cell.cellStyle = cellStyle(0, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
    }


    /**
     * Writes a centred bold sales date label in columns 0 to 1 and the given text in columns 2 to
     * 3 on the current row, without advancing rowIndex.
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
     * Writes the title at the current rowIndex without advancing; callers add one afterwards. The
     * text always goes in column 0, while firstCol and lastCol set only the merge, and every
     * caller passes 0 as firstCol.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(title)
        c.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))

    }

    /**
     * Advances one row and writes a right-aligned label over lblCol and a formatted amount. The
     * value cell is created at lblCol[1] + 1 while the merge uses txtCol, so callers keep
     * txtCol[0] equal to lblCol[1] + 1. With (0,4) and (5,6), for example, both give column 5.
     */
    private fun total(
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

    /**
     * Same layout as total, but the amount is written as text with the txtMinus prefix to mark it
     * as a deduction.
     */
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
        c2.setCellValue("${txtMinus}${AppDataFormatter.getPrice(totalAmt)}")
        c2.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))


    }

    /**
     * Writes exactly what total writes; the group and item sections use it for their tax line.
     */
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

    /**
     * Writes a Total row: the label over lblCol and the amount at lblCol[1] + 1, merged over
     * txtCol. For example, (0,9) and (10,11) put the value at column 10, spanning 10 to 11. Every
     * caller keeps txtCol[0] equal to lblCol[1] + 1.
     */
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

    /**
     * Writes a Total row with two amounts. Unlike the three-argument version, each value cell
     * starts at the first column of its own range, so the two ranges can be placed independently
     * of the label.
     */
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
     * Appends two rows directly after the last written row, with no blank row between them. The
     * first holds the app id from appRegistrationDetail and the second the date and time at the
     * moment executeReport runs.
     */
    private fun printMachineId() {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val c = row.createCell(0)
        c.setCellValue(getString(R.string.machineid))
        c.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val c2 = row.createCell(2)
        c2.setCellValue(appRegistrationDetail.appID)
        c2.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        rowIndex++
        val row2 = sheet.createRow(rowIndex)
        val c3 = row2.createCell(0)
        c3.setCellValue(getString(R.string.lbl_printed_on))
        c3.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val c4 = row2.createCell(2)
        c4.setCellValue(AppDataFormatter.getDateTime(Date()))
        c4.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

    }
}
