/*
 * Builds a sales report as a single-sheet .xls workbook with Apache POI, saves it under external
 * storage, and then either hands it to the mail flow or broadcasts whether the file was created.
 * headerDetail must run first because it creates the workbook, the sheet and the output path that
 * every other method writes into. executeReport must run last: it appends the machine rows, writes
 * the file and reports the outcome. In between, each section method appends rows below the
 * previous ones through the shared rowIndex, which after a section normally points at the last row
 * written, so a section that begins with rowIndex += 2 leaves one blank row above itself. Values
 * sit in the first cell of merged column spans, styles come from a cache tied to the current
 * workbook, and reportType selects headings, with 5003 adding a from-to date range to most section
 * titles.
 */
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
import android.database.Cursor
import com.telnoria.mpos.dao.DenominationEntryDetails
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.ss.usermodel.CellStyle
import com.telnoria.mpos.misc.HourlyReport
import org.apache.poi.ss.usermodel.HorizontalAlignment
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.FileOutputStream
import java.io.IOException
import org.apache.poi.ss.usermodel.Font

/**
 * The overrides below render each report section into the sheet, and init passes this instance to
 * the base class as its reportGeneration. getString and LocalBroadcastManager.getInstance(this)
 * use this instance as the Android Context, which BackgroundReport provides.
 */
class BackgroundExcel : BackgroundReport(), IReportGeneration {
    /**
     * An HSSF workbook, which writes the binary .xls format. It is created only in headerDetail,
     * so a style or font request made before that call fails with Kotlin's uninitialized lateinit
     * property exception.
     */
    private lateinit var workbook: HSSFWorkbook
    /**
     * Holds the styles already created for the current workbook, keyed by strings such as "1,true"
     * built from alignment and boldness. headerDetail clears it whenever it builds a new workbook,
     * because a POI style belongs to the workbook that created it and cannot be applied to cells
     * in another one.
     */
    private val styleCache = HashMap<String, HSSFCellStyle>()
    /**
     * The only sheet. headerDetail names it after the report type, and every row of every section
     * is created on it.
     */
    private lateinit var sheet: Sheet
    /**
     * A zero-based row position shared by every writer. After a section it normally points at the
     * last row written. Sections add 2 before writing to leave one blank row, while titleHeader
     * and subGrpName write at the current index and leave the increment to their callers, so every
     * new row must first move to an index that no earlier row used.
     */
    private var rowIndex = 0
    /**
     * The full target path. headerDetail builds it from the external storage root, a TelnoriaPOS
     * folder, the report name, a timestamped part and the .xls suffix. executeReport writes the
     * workbook to this path and passes it to email.
     */
    private lateinit var excelFilePath: String

    init {
        // From here on, anything the base class invokes through reportGeneration lands on the
        // overrides in this class.
        reportGeneration = this
    }

    /**
     * Starts a report: it fixes the output path, creates a fresh workbook and sheet, clears the
     * style cache, and writes the outlet name, address, printing user and report heading downward
     * from rowIndex. It has to precede every other writer because it initializes workbook and
     * sheet. It ends with rowIndex on its last row: the heading, or the shift-count line for type
     * 5000.
     */
    override fun headerDetail() {
        Log.d(
            "EMAIL",
            "RootPath = ${Environment.getExternalStorageDirectory().toString()}"
        )
        val rootDir = Environment.getExternalStorageDirectory()
        // The trailing separator lets the file name be appended straight onto the path. Nothing in
        // this method creates the TelnoriaPOS folder itself.
        excelFilePath = rootDir.toString() + File.separator + "TelnoriaPOS" + File.separator

        excelFilePath = String.format(excelFilePath, Locale.US)
        // The name is the report name, then the text AppDataFormatter.getFileName builds from the
        // current date, then .xls to match HSSF's binary format. For example, type 5001 produces a
        // name that starts with ClosingReport.
        val fileName = getReportName() + AppDataFormatter.getFileName(Date()) + ".xls"
        excelFilePath += fileName

        Log.d("EMAIL", "excelFilePath = $excelFilePath")

        // Each report gets a new workbook. The style cache is cleared straight after, since any
        // cached style would belong to the previous workbook.
        workbook = HSSFWorkbook()
        styleCache.clear()
        // The sheet name comes from getReportName, so it changes with reportType.
        sheet = workbook.createSheet(getReportName())
        var row: Row
        var cell: Cell
        row = sheet.createRow(rowIndex)
        val outletDetails = appRegistrationDetail.outletDetails
        /*Outlet Name*/
        cell = row.createCell(0)
        // The outlet name goes in column 0, merged across columns 0 to 3. The following header
        // lines use their own widths: 0 to 10 for the address, 0 to 5 for the user and 0 to 6 for
        // the heading.
        cell.setCellValue(outletDetails.outletName)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 3))
        rowIndex++

        /*Outlet Address*/
        var outletAddress = getString(R.string.addr_block) + outletDetails.blockNo
        // The address is the block label plus the block number, then the street followed by the
        // street label, then the area, joined by commas. With blockNo 4, street Main and area
        // North it reads <block label>4,Main <street label>,North.
        outletAddress += "," + outletDetails.street + " " + getString(R.string.addr_street)
        outletAddress += "," + outletDetails.area
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(outletAddress)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 10))
        rowIndex++

        /*User Name*/
        val userDetail = getString(R.string.closing_report_print_by) + " : " + userDetail?.getName()
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        // When userDetail is null, the ?. call yields null, and string concatenation then writes
        // the word null after the colon instead of failing.
        cell.setCellValue(userDetail)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))
        rowIndex++

        /* SHIFT / CLOSING REPORT */
        val reportHeader = when (reportType) {
            // The heading depends on reportType. 5001 uses the closing header and 5002 the
            // sales-date label, 5003 shows a fromDate-T0-toDate range, and any other value,
            // including 5000 and null, uses the shift label. Every case except 5003 appends the
            // formatted saleDate.
            5001 -> {
                getString(R.string.closing_sales_report_header) + AppDataFormatter.formatSalesDate(
                    saleDate
                )
            }
            5002 -> {
                getString(R.string.sales_date) + AppDataFormatter.formatSalesDate(
                    saleDate
                )
            }
            5003 -> {
                getString(R.string.lbl_report) + " : " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            }
            else -> {
                getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                    saleDate
                )
            }
        }
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(reportHeader)
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))
        // Only type 5000 adds a shift-count line, and the count is shown plus one, so a stored 0
        // prints as 1. rowIndex moves only inside this branch, so for every other type the method
        // ends on the heading row.
        if (reportType == 5000) {
            rowIndex++
            val shiftCount =
                getString(R.string.shift_count) + " : " + (shiftCount + 1).toString()
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(shiftCount)
            cell.cellStyle = cellStyle(0, false)
        }
    }

    /**
     * Writes the cash flow block. It has a title row, the expected cash (totalSalesAmt), the
     * counted cash (denominationAmt) and, when the two differ, a shortage or excess line. Labels
     * switch to closing wording for type 5001 and shift wording otherwise. Labels span columns 0
     * to 2, and amounts formatted by getReportPrice go in column 3.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        // Skips one blank row after the previous section, whose last row rowIndex still points at.
        rowIndex = rowIndex + 2
        var row: Row
        var cell: Cell
        /* Cash Flow*/
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        val totalCash_shift_closing = if (reportType == 5001) {
            getString(R.string.lbl_total_cash_closing)
        } else {
            getString(R.string.lbl_total_cash_shift)
        }

        val cashPremiseShift_closing = if (reportType == 5001) {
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
                // A shortage is reported when sales exceed the counted cash, and an excess when
                // the counted cash is higher; each carries the positive gap. Sales 1000.0 against
                // counted 950.0 give a shortage of 50.0, while 900.0 against 950.0 give an excess
                // of 50.0.
                Pair(
                    getString(R.string.lbl_shortage_cash),
                    totalSalesAmt - denominationAmt
                )

            } else if (totalSalesAmt < denominationAmt) {
                Pair(
                    getString(R.string.lbl_excess_cash), denominationAmt - totalSalesAmt
                )

            } else if (totalSalesAmt == denominationAmt) {
                // The dd label never reaches the sheet, because a zero gap fails the > 0 test
                // below and no row is written. The final else is reached only when a comparison
                // involves NaN, and it also writes nothing.
                Pair("dd", 0.0)
            } else {
                Pair("dd", 0.0)
            }

        // rowIndex moves only when this line is written, so with matching amounts the section ends
        // on the counted-cash row.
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


    /**
     * Reads one aggregate row of 18 columns: three counts, then bill totals, tax, service,
     * discount and round-off, each given as bill, refund and cancelled figures. It closes the
     * cursor and writes the summary block when there are no bills or status is true. It returns
     * the bill count with the computed net; with bills present and status false, only the section
     * header is written and the returned amount stays 0.0.
     */
    public override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {
        var noOfBill = 0
        var totalAmt = 0.0
        // The result of moveToFirst is not checked, so the cursor must hold at least one row. All
        // 18 values are read before close.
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
        // The cursor is closed here, so the caller cannot read from it after this call.
        salesSummary.close()
        rowIndex += 2
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.sales_summary_header))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))
        // Rows follow in a fixed order: the three counts, one blank row, then gross, tax, service,
        // discount, round-off, refund and net.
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
            // Refund and cancelled counts appear with txtMinus in front when they are positive,
            // and as a single space otherwise, so these two cells never show 0.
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
            // Gross leaves out cancelled bills but keeps refunded ones. A billTotal of 500.0 with
            // a cancelledBillTotal of 50.0 gives 450.0.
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
            // Tax removes both cancelled and refunded tax: 45.0 - (5.0 + 2.0) = 38.0.
            val taxAmt: Double =
                calculatedTax - (cancelledTaxTotal + refundTaxTotal)
            // These three base-class fields are assigned only here in this class. mainGroupReport,
            // subGroupReport and itemsWiseReport read taxAmount for their tax line and net, so
            // those sections reflect this figure only when they run after salesSummary.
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
            // Service charge follows the same pattern as tax. For example, 20.0 - (1.0 + 0.0) =
            // 19.0.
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
            // Only a positive net discount is shown, with txtMinus in front. Zero or a negative
            // value leaves a single space.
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
            // Round-off follows the discount rule: a positive value appears with txtMinus, and
            // anything else shows as a space.
            if (roAmt > 0)
                cell.setCellValue(txtMinus + AppDataFormatter.getPrice(roAmt))
            else
                cell.setCellValue(" ")
            cell.cellStyle = cellStyle(2, false)

            //Refund Amount
            rowIndex += 1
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
            // Net = gross + tax + service - (discount + round-off). For example, 450.0 + 38.0 +
            // 19.0 - (10.0 + 0.5) = 496.5, and this is the amount the method returns.
            totalAmt = grossAmt + taxAmount + svcAmt - (discAmt + roAmt)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(getString(R.string.report_sales_amt))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,0,2))

            cell = row.createCell(3)
            // The cell subtracts refundBillTotal before formatting. With a refund total of 40.0 it
            // shows 456.5, while the returned pair still carries 496.5.
            cell.setCellValue(AppDataFormatter.getPrice(totalAmt - refundBillTotal))
            cell.cellStyle = cellStyle(2, false)

        }
        return Pair(noOfBill, totalAmt)
    }

    /**
     * Writes nothing to the sheet. It only logs, and the cursor is neither read nor closed.
     */
    public override fun shiftDetail(cursor: Cursor) {
        Log.d("Excel", "shiftDetail()")
    }

    /**
     * Writes a three-column table of description, count and amount, merged over spans 0 to 2, 3 to
     * 5 and 6 to 8. It adds one row per entry in list order, then a Total row, and returns the
     * summed amount. With an empty list, only the header and a 0.0 total are written.
     */
    override fun denominationDetail(denominationEntryDetails: MutableList<DenominationEntryDetails>): Double {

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
            // The count is truncated to an integer before display, so 3.0 prints as 3 and 2.7
            // would print as 2.
            cell.setCellValue(denominationEntryDetail.currencyCount.toInt().toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,3,5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(denominationEntryDetail.currencyAmount.toDouble()))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex,rowIndex,6,8))
        }
        // The total label spans columns 0 to 5, and its value starts at column 6, under the amount
        // column.
        totalAmt(arrayOf(0, 5), arrayOf(6, 8), (totalAmt))

        return totalAmt
    }


    /**
     * Writes a payment-type table with name (cursor column 1), count (column 3) and amount (column
     * 2) per record, followed by a total line. The do-while reads before calling moveToNext, and
     * the method neither rewinds nor closes the cursor, so the caller must position it on a first
     * row. An empty cursor makes the first read throw.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        rowIndex += 2

        // For type 5003 a date-range line goes above the table. The .also block runs after
        // titleHeader has written at the current index and moves rowIndex past that line.
        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_paymenttypes))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            rowIndex++

            val type = paymentTypeCursor.getInt(0)
            val paymentName = paymentTypeCursor.getString(1)
            val count = paymentTypeCursor.getInt(3)
            val amount = paymentTypeCursor.getDouble(2)

            // Payment type 99 is left out of the total
            if(type != 99)
                // Rows of every type are still listed. Amounts of 100.0 for type 1 and 30.0 for
                // type 99 produce two rows and a total of 100.0.
                totalAmount += amount

            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(paymentName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(count.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(amount))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (paymentTypeCursor.moveToNext())

        // The label spans columns 0 to 4, and the total goes into column 5, the first cell of the
        // amount span 5 to 6.
        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    /**
     * Has the same table shape as paymentTypeReport. The name comes from getName over cursor
     * columns 2 and 3, the count from column 0 and the amount from column 1, and every record
     * counts toward the total. The cursor must already be on its first row, and it is left open.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_trantype))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            rowIndex++

            val tranTypeWise = getName(tranTypeWiseCursor, 2, 3)

            val tranTypeCnt = tranTypeWiseCursor.getInt(0)
            val tranTypeAmt = tranTypeWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(tranTypeWise)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (tranTypeWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    /**
     * Writes a per-user table: name from column 2, count from column 0 and amount from column 1,
     * with the amounts summed into the total line. The cursor has the same precondition as the
     * other do-while tables: positioned on a first row, and not closed here.
     */
    override fun cashierReport(userWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.closing_report_user))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            val userName = userWiseCursor.getString(2)
            val tranTypeCnt = userWiseCursor.getInt(0)
            val tranTypeAmt = userWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            // Here the increment comes after the cursor reads rather than before them. The result
            // is the same, since each record still gets the next row.
            rowIndex++
            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(userName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (userWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    /**
     * Uses the same layout, cursor columns and total as cashierReport; only the first header label
     * differs.
     */
    override fun waiterReport(userWiseCursor: Cursor) {
        rowIndex += 2

        if (reportType == 5003)
            titleHeader(
                0,
                2,
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(
                    toDate
                )
            ).also { rowIndex++ }

        var totalAmount = 0.00

        var tRow = sheet.createRow(rowIndex)
        var tCell = tRow.createCell(0)
        tCell.setCellValue(getString(R.string.waiter))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        tCell = tRow.createCell(3)
        tCell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        tCell = tRow.createCell(5)
        tCell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        tCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        do {
            val userName = userWiseCursor.getString(2)
            val tranTypeCnt = userWiseCursor.getInt(0)
            val tranTypeAmt = userWiseCursor.getDouble(1)

            totalAmount += tranTypeAmt

            rowIndex++
            tRow = sheet.createRow(rowIndex)
            tCell = tRow.createCell(0)
            tCell.setCellValue(userName)
            tCell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            tCell = tRow.createCell(3)
            tCell.setCellValue(tranTypeCnt.toString())
            tCell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            tCell = tRow.createCell(5)
            tCell.setCellValue(AppDataFormatter.getPrice(tranTypeAmt))
            tCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (userWiseCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6), totalAmount
        )
    }

    /**
     * Writes a group table with quantity and gross amount per record, then up to four footer
     * lines. These are the gross total, a discount line when orderDiscountAmt + itemDiscountAmt is
     * positive, a tax line when taxAmount is positive, and the net. The discount and tax amounts
     * come from base-class fields, not from the cursor.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        rowIndex += 2

        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        do {
            val name = getName(groupWiseCursor, 2, 3)
            // The quantity is read as a double and formatted with getQty, so fractional quantities
            // pass through.
            val totItem = groupWiseCursor.getDouble(0)
            val itemAmt = groupWiseCursor.getDouble(1)
            totalAmt += itemAmt
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (groupWiseCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }

        if (taxAmount > 0) totalTax(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        // Net = gross - discounts + tax. For example, 1000.0 - (30.0 + 20.0) + 95.0 = 1045.0.
        // Discounts and tax enter the net even when their own lines were skipped, which happens
        // only when they are zero or below.
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)

    }

    /**
     * Uses the same layout, footer lines and net formula as mainGroupReport, with names taken from
     * cursor columns 2 and 3.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        rowIndex += 2
        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        do {
            val name = getName(subGroupCursor, 2, 3)
            val totItem = subGroupCursor.getDouble(0)
            val itemAmt = subGroupCursor.getDouble(1)
            totalAmt += itemAmt
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (subGroupCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }

        if (taxAmount > 0) totalTax(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)


    }

    /**
     * Writes an item table grouped under sub group headings. The cursor supplies quantity (column
     * 0), sub group id (1), sub group name through getName(2, 3), amount (4), item name through
     * getName(5, 6) and unit (7). The footer lines and net formula match mainGroupReport.
     */
    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        val lblItemCounts = arrayOf(0, 4)
        val lblValues = arrayOf(5, 6)
        var totalAmt = 0.0
        rowIndex += 2
        // date range report: print the period above the table
        if (reportType == 5003) {
            val txtReportDate = AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, txtReportDate)
            rowIndex++
        }
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        // -1 makes the first row always start a sub group heading
        var prevId = -1
        do {
            val newId = itemWiseCursor.getInt(1)
            val name = getName(itemWiseCursor, 5, 6)
            val totItem: Double = itemWiseCursor.getDouble(0)
            val itemAmt = itemWiseCursor.getDouble(4)
            val uom = itemWiseCursor.getString(7)
            totalAmt += itemAmt
            // A heading is written whenever the id differs from the previous record's, so the
            // cursor must return each sub group's items together. Ids 3, 3, 5, 3 would produce
            // headings before the first, third and fourth items.
            if (prevId != newId) {
                // The heading takes its own row, and the item row goes one index below it, so a
                // new sub group adds two rows.
                rowIndex++
                subGrpName(getName(itemWiseCursor, 2, 3))
                prevId = newId
            }
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // Item names get txtSpace in front and getUOM's text for the unit after them.
            cell.setCellValue(txtSpace + name + getUOM(uom))
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totItem))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(itemAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())

        total(lblItemCounts, lblValues, getString(R.string.lbl_gross_amt), totalAmt)
        if (orderDiscountAmt + itemDiscountAmt > 0) {
            totalDisc(lblItemCounts, lblValues, getString(R.string.lbl_total_Disc_amt), orderDiscountAmt + itemDiscountAmt)
        }
        if (taxAmount > 0) totalTax(lblItemCounts, lblValues, getString(R.string.lbl_total_Tax_amt), taxAmount)
        total(lblItemCounts, lblValues, getString(R.string.closing_report_net_amount), totalAmt - (orderDiscountAmt + itemDiscountAmt) + taxAmount)

    }


    private lateinit var strCurrency: String


    /**
     * Writes a sub-item table with the name from column 1, the count from column 0 (read as a
     * double for getQty) and the amount from column 2, then a Total row. Only type 5003 adds a
     * title line; other types go straight to the header row.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        rowIndex += 2
        // A when with a single branch: any value other than 5003 skips the title, and rowIndex
        // stays where the += 2 left it.
        when (reportType) {
            5003 -> {
                titleHeader(0, 2,AppDataFormatter.getReportDate(fromDate) + "-T0-"+ AppDataFormatter.getReportDate(toDate))
                rowIndex += 1
            }
        }
        // Header
        var row = sheet.createRow(rowIndex)
        var cell0 = row.createCell(0)
        cell0.setCellValue(getString(R.string.lbl_sub_item_name))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 2))
        cell0 = row.createCell(3)
        cell0.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3 , 4))
        cell0 = row.createCell(5)
        cell0.setCellValue(getString(R.string.lbl_gross_amt))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5 , 6))

        var totalAmt = 0.0
        do {

            // value from cursor
            val strSubItemName = salesSubItemDetail.getString(1)
            val intTransCount = salesSubItemDetail.getDouble(0)
            val doubleGAmt = salesSubItemDetail.getDouble(2)
            // total amt
            totalAmt += doubleGAmt

            rowIndex += 1
            row = sheet.createRow(rowIndex)

             cell0 = row.createCell(0)
            cell0.setCellValue(txtSpace + strSubItemName)
            cell0.setCellStyle(cellStyle(0,false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 2))

            cell0 = row.createCell(3)
            cell0.setCellValue(AppDataFormatter.getQty(intTransCount))
            cell0.setCellStyle(cellStyle(1,false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3 , 4))

            cell0 = row.createCell(5)
            cell0.setCellValue(AppDataFormatter.getPrice(doubleGAmt))
            cell0.setCellStyle(cellStyle(2,false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5 , 6))


        } while (salesSubItemDetail.moveToNext())
        totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)
    }

    /**
     * Writes a bill-wise table with gross, service, tax, discount and net per bill, keyed on
     * cursor column 7. Type 0 writes negated raw numbers, type 1 writes getPrice output and adds
     * to the total, and any other value writes no row at all. A title always appears, with the
     * date range appended for 5003.
     */
    override fun billSummary(billSummaryCursor: Cursor) {
        rowIndex += 2
        when (reportType) {
            5003 -> {

                titleHeader(0, 2, "${getString(R.string.closing_report_billwise_header)} ${AppDataFormatter.getReportDate(fromDate)}" + "-T0-"+ AppDataFormatter.getReportDate(toDate))
                rowIndex += 1
            }
            else -> {
                titleHeader(0, 2, getString(R.string.closing_report_billwise_header))
                rowIndex += 1
            }
        }


        // Header
        var row = sheet.createRow(rowIndex)
        var cell0 = row.createCell(0)
        cell0.setCellValue(getString(R.string.closing_report_bill_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))
        cell0 = row.createCell(2)
        cell0.setCellValue(getString(R.string.closing_report_gamt_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
        cell0 = row.createCell(4)
        cell0.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
        cell0 = row.createCell(6)
        cell0.setCellValue(getString(R.string.closing_report_tax_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
        cell0 = row.createCell(8)
        cell0.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
        cell0 = row.createCell(10)
        cell0.setCellValue(getString(R.string.closing_report_net_title))
        cell0.setCellStyle(cellStyle(1,true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))


        var totalAmt=0.0

        do{
            val billNo = billSummaryCursor.getInt(0)
            val gAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(1)).toDouble()
            val serviceCharge = AppDataFormatter.getValue(billSummaryCursor.getDouble(2)).toDouble()
            val tax= AppDataFormatter.getValue(billSummaryCursor.getDouble(3)).toDouble()
            val roundOff = AppDataFormatter.getValue(billSummaryCursor.getDouble(4)).toDouble()
            val disc = AppDataFormatter.getValue(billSummaryCursor.getDouble(5)).toDouble()
            val netAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(6)).toDouble()

            val transType = billSummaryCursor.getInt(7)
            when (transType) {

                // type 0 rows are shown as negative amounts and left out of the total
                0  ->{
                    rowIndex += 1
                    row = sheet.createRow(rowIndex)

                    cell0 = row.createCell(0)
                    cell0.setCellValue(billNo.toString())
                    cell0.setCellStyle(cellStyle(1,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))

                    cell0 = row.createCell(2)
                    // 0.0 - gAmt turns a stored 12.5 into -12.5. These cells receive the number
                    // directly instead of going through getPrice as type 1 rows do.
                    cell0.setCellValue(0.0 - gAmt)
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
                    cell0 = row.createCell(4)
                    cell0.setCellValue(0.0 - serviceCharge)
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
                    cell0 = row.createCell(6)
                    cell0.setCellValue(0.0 - tax)
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
                    cell0 = row.createCell(8)
                    cell0.setCellValue(0.0 - disc)
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
                    cell0 = row.createCell(10)
                    cell0.setCellValue(0.0 - netAmt)
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))
                }


                1 -> {
                    rowIndex += 1
                    // Only type 1 nets are summed. Nets of 100.0 (type 1), 40.0 (type 0) and 60.0
                    // (type 1) total 160.0.
                    totalAmt += netAmt
                    row = sheet.createRow(rowIndex)

                    cell0 = row.createCell(0)
                    cell0.setCellValue(billNo.toString())
                    cell0.setCellStyle(cellStyle(1,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0 , 1))

                    cell0 = row.createCell(2)
                    cell0.setCellValue(AppDataFormatter.getPrice(gAmt))
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2 , 3))
                    cell0 = row.createCell(4)
                    cell0.setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4 , 5))
                    cell0 = row.createCell(6)
                    cell0.setCellValue(AppDataFormatter.getPrice(tax))
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6 , 7))
                    cell0 = row.createCell(8)
                    cell0.setCellValue(AppDataFormatter.getPrice(disc))
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8 , 9))
                    cell0 = row.createCell(10)
                    cell0.setCellValue(AppDataFormatter.getPrice(netAmt))
                    cell0.setCellStyle(cellStyle(2,false))
                    sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10 , 11))
                }
            }
        }while (billSummaryCursor.moveToNext())
        // The label spans columns 0 to 9, and the total sits in the net span 10 to 11.
        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totalAmt)
    }


    /**
     * Writes the caller's title, a header row and one row per record. Each row shows the sale date
     * from column 8 with gross, service, tax, discount and net from columns 1, 2, 3, 5 and 6, and
     * a total of the nets follows. Unlike most sections, the title is written for every report
     * type and never gets the date range added.
     */
    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        rowIndex = rowIndex + 2
        // The title is written at the current row, and the increment that follows puts the header
        // on the next row.
        titleHeader(0, 2, title)
        rowIndex++
        // Header row; every column spans two merged cells
        var row: Row = sheet.createRow(rowIndex)

        var lblCell: Cell = row.createCell(0)
        lblCell.setCellValue(getString(R.string.sales_date))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        lblCell = row.createCell(2)
        lblCell.setCellValue(getString(R.string.closing_report_gamt_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        lblCell = row.createCell(4)
        lblCell.setCellValue(getString(R.string.closing_report_service_charge_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        lblCell = row.createCell(6)
        lblCell.setCellValue(getString(R.string.closing_report_tax_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        lblCell = row.createCell(8)
        lblCell.setCellValue(getString(R.string.closing_report_disc_off_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        lblCell = row.createCell(10)
        lblCell.setCellValue(getString(R.string.closing_report_net_title))
        lblCell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        var total = 0.0

        // One row per bill; net amounts are summed for the total line
        do {
            val id = billSummaryCursor.getInt(0)
            val grossAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val taxAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            val discPerc =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(4))
            val discAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt =
                AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val billType = billSummaryCursor.getInt(7)
            // Column 8 is passed to Date(long), so it must hold milliseconds since the epoch.
            val salesDate = Date(billSummaryCursor.getLong(8))
            rowIndex++
            total = total + netAmt
            row = sheet.createRow(rowIndex)
            var txtCell: Cell = row.createCell(0)
            txtCell.setCellValue(AppDataFormatter.getReportDate(salesDate))
            txtCell.cellStyle = cellStyle(1, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            txtCell = row.createCell(2)
            txtCell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            txtCell = row.createCell(4)
            txtCell.setCellValue(AppDataFormatter.getPrice(serviceAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            txtCell = row.createCell(6)
            txtCell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            txtCell = row.createCell(8)
            txtCell.setCellValue(AppDataFormatter.getPrice(discAmt))
            txtCell.cellStyle = cellStyle(2, false)

            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            txtCell = row.createCell(10)
            txtCell.setCellValue(AppDataFormatter.getPrice(netAmt))
            txtCell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())

        totalAmt(arrayOf(0, 9), arrayOf(10, 11), total)

    }


    //Methods
    override fun hourlyReport(hourlyReportList: MutableList<HourlyReport>) {

        //Header
        rowIndex += 2
        // Report type 5003 shows the date range in the title
        if (reportType != null && reportType == 5003) {

            // Both branches write the title at the current row and step past it; only the text
            // differs.
            val title = getString(R.string.lbl_hourly_report) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, title)
            rowIndex++
        } else {

            val title = getString(R.string.lbl_hourly_report)
            titleHeader(0, 2, title)
            rowIndex++
        }

        //Columns Label
        var row = sheet.createRow(rowIndex)
        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_hrs))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_lbl_count))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        cell = row.createCell(12)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))

        //Values
        var totalNetAmt = 0.0
        // The list position is used as the hour label, so entry 0 prints 0Hr and entry 13 prints
        // 13Hr. The list must therefore be ordered by hour from 0 with no gaps for the labels to
        // match.
        for ((index, it) in hourlyReportList.withIndex()) {

            rowIndex++
            var hrRecord = index.toString() + "Hr"
            // A zero bill count shows as a space instead of 0. Amounts here are formatted with
            // getReportPrice rather than getPrice.
            val billCountStr = if (it.billCount == 0) " " else it.billCount.toString()
            val grossAmountStr = AppDataFormatter.getReportPrice(it.grossAmt)
            val serviceChargeStr = AppDataFormatter.getReportPrice(it.serviceAmt)
            val itmTaxAmtStr = AppDataFormatter.getReportPrice(it.taxAmt)
            val roundOffAmtStr = AppDataFormatter.getReportPrice(it.roundOff)
            val discountAmtStr = AppDataFormatter.getReportPrice(it.discAmt)
            val netAmountStr = AppDataFormatter.getReportPrice(it.netAmt)
            // Only netAmt feeds the total line. Gross, service, tax and discount are shown per
            // hour but not totalled.
            totalNetAmt += it.netAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(hrRecord)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(billCountStr)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(grossAmountStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(serviceChargeStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(itmTaxAmtStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(discountAmtStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

            cell = row.createCell(12)
            cell.setCellValue(netAmountStr)
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))
        }

        //Total
        totalAmt(arrayOf(0, 12), arrayOf(13, 14), totalNetAmt)
    }

    /**
     * Writes a per-bill discount table from cursor columns 0 to 6, then a footer with two totals
     * placed by the three-span totalAmt: the summed discounts and the summed nets. Header labels
     * here use the centred non-bold style.
     */
    override fun discountBill(discBillCursor: Cursor) {

        //Header
        rowIndex += 2
        // Report type 5003 shows the date range in the title
        if (reportType != null && reportType == 5003) {

            val title = getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, title)
            rowIndex++
        } else {

            val title = getString(R.string.lbl_discount_bill)
            titleHeader(0, 2, title)
            rowIndex++
        }

        //Columns Label
        var row = sheet.createRow(rowIndex)

        var cell: Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        //Items
        var totalDiscount = 0.0
        var totalAmt = 0.0
        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val taxAmt = discBillCursor.getDouble(2)
            val serviceChargeAmt = discBillCursor.getDouble(3)
            val roundOffAmt = discBillCursor.getDouble(4)
            val discAmt = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)
            totalAmt = totalAmt + netAmt
            // Discounts and nets are summed separately for the two footer values. Discounts of 5.0
            // and 3.0 give 8.0, placed beside the net sum.
            totalDiscount = totalDiscount + discAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(billNo.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChargeAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (discBillCursor.moveToNext())

        //Total
        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totalDiscount, totalAmt)
    }


    /**
     * Writes an item discount table grouped by the sub group id in column 1, with quantity (column
     * 0), discount (8) and gross (7) per item. A footer gives the total discount and total gross.
     * Type 5003 widens the title merge to column 3 and appends the date range.
     */
    override fun itemDiscount(itemCursor: Cursor) {
        rowIndex += 2
        // Report type 5003 shows the date range in the section title
        if (reportType != 5003) {
            titleHeader(firstCol = 0, lastCol = 2, title = getString(R.string.btn1_item_discount))
            rowIndex++
        } else {
            titleHeader(
                firstCol = 0, lastCol = 3, title = "${getString(R.string.btn1_item_discount)} "
                        + "${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            )
            rowIndex++
        }
        // apply configures the row and its cells in place. Inside a cell block, cellStyle on the
        // left is the cell's property, while cellStyle(...) on the right resolves to this class's
        // method, because a CellStyle property cannot be called.
        sheet.createRow(rowIndex).apply {
            createCell(0).apply {
                setCellValue(getString(R.string.closing_report_item))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            createCell(3).apply {
                setCellValue(getString(R.string.closing_report_trantype_count_header))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            createCell(5).apply {
                setCellValue(getString(R.string.closing_report_disc_off_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            createCell(7).apply {
                setCellValue(getString(R.string.lbl_gross_amt))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        }
        // The starting value of -1 forces a heading before the first item. Later headings appear
        // whenever column 1 changes between consecutive records.
        var grpId: Int = -1
        var subGrpId: Int
        var itemName: String
        var uomName: String
        var qty: Double
        var discAmt: Double
        var grossAmt: Double
        var grossTotal: Double = 0.00
        var netTotal: Double = 0.00
        do {
            subGrpId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 4, 5)
            qty = itemCursor.getDouble(0)
            discAmt = itemCursor.getDouble(8)
            grossAmt = itemCursor.getDouble(7)
            uomName = itemCursor.getString(6)
            grossTotal += grossAmt
            // netTotal collects discount amounts, and this sum is what the footer shows under the
            // discount span.
            netTotal += discAmt
            if (grpId != subGrpId) {
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                grpId = subGrpId
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    setCellValue("$txtSpace$itemName${getUOM(uomName)}")
                    cellStyle = cellStyle(0, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
                createCell(3).apply {
                    setCellValue(AppDataFormatter.getQty(qty))
                    cellStyle = cellStyle(1, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
                createCell(5).apply {
                    setCellValue(AppDataFormatter.getPrice(discAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
                createCell(7).apply {
                    setCellValue(AppDataFormatter.getPrice(grossAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
            }
        } while (itemCursor.moveToNext())
        // The footer label spans columns 0 to 4, the discount sum goes under 5 to 6 and the gross
        // sum under 7 to 8, matching the header spans.
        totalAmt(
            col1 = arrayOf(0, 4), col2 = arrayOf(5, 6),
            col3 = arrayOf(7, 8), netTotal, grossTotal
        )
    }

    /**
     * Writes a per-bill tax table: bill id, gross, service, tax, discount and net from cursor
     * columns 0, 1, 2, 3, 5 and 6. A footer follows with the summed tax and the summed net. The
     * title merge spans 0 to 2, or 0 to 3 when type 5003 adds the date range.
     */
    override fun billTax(taxBillCursor: Cursor) {
        rowIndex += 2
        // Report type 5003 shows the date range in the section title
        if (reportType != 5003) {
            titleHeader(firstCol = 0, lastCol = 2, title = getString(R.string.lbl_bill_tax))
            rowIndex++
        } else {
            titleHeader(
                firstCol = 0, lastCol = 3, title = "${getString(R.string.lbl_bill_tax)} "
                        + "${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            )
            rowIndex++
        }
        sheet.createRow(rowIndex).apply {
            createCell(0).apply {
                setCellValue(getString(R.string.closing_report_bill_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            createCell(2).apply {
                setCellValue(getString(R.string.closing_report_gamt_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            createCell(4).apply {
                setCellValue(getString(R.string.closing_report_service_charge_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            createCell(6).apply {
                setCellValue(getString(R.string.closing_report_tax_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            createCell(8).apply {
                setCellValue(getString(R.string.closing_report_disc_off_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            createCell(10).apply {
                setCellValue(getString(R.string.closing_report_net_title))
                cellStyle = cellStyle(1, true)
            }
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        }
        var billId: Int
        var grossAmt: Double
        var tax: Double
        var nett: Double
        var taxTotal: Double = 0.00
        var netTotal: Double = 0.00
        var discAmt: Double
        var serviceCharge: Double
        do {
            billId = taxBillCursor.getInt(0)
            grossAmt = taxBillCursor.getDouble(1)
            serviceCharge = taxBillCursor.getDouble(2)
            tax = taxBillCursor.getDouble(3)
            taxBillCursor.getDouble(4)
            discAmt = taxBillCursor.getDouble(5)
            nett = taxBillCursor.getDouble(6)
            netTotal += nett
            taxTotal += tax
            rowIndex++
            sheet.createRow(rowIndex).apply {
                createCell(0).apply {
                    // The string template writes the id as text, as the other bill tables do with
                    // toString.
                    setCellValue("$billId")
                    cellStyle = cellStyle(1, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
                createCell(2).apply {
                    setCellValue(AppDataFormatter.getPrice(grossAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
                createCell(4).apply {
                    setCellValue(AppDataFormatter.getPrice(serviceCharge))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
                createCell(6).apply {
                    setCellValue(AppDataFormatter.getPrice(tax))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
                createCell(8).apply {
                    setCellValue(AppDataFormatter.getPrice(discAmt))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
                createCell(10).apply {
                    setCellValue(AppDataFormatter.getPrice(nett))
                    cellStyle = cellStyle(2, false)
                }
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            }
        } while (taxBillCursor.moveToNext())
        // The first footer value is the tax sum and the second the net sum. Both are formatted
        // with getPrice and right aligned.
        totalAmt(
            col1 = arrayOf(0, 7), col2 = arrayOf(8, 9),
            col3 = arrayOf(10, 11), taxTotal, netTotal
        )
    }


    /**
     * Writes an item tax table grouped by sub group, with the id in column 1 and the name through
     * getName(2, 3). Each item shows its name through getName(5, 6), quantity (0), tax (8) and
     * gross (4), and the table ends with tax and gross totals. Unlike the other item tables, item
     * names here get neither txtSpace nor a unit suffix.
     */
    override fun itemTax(itemCursor: Cursor) {
        var oldSubGrpId: Int = -1
        var totalTax: Double = 0.0
        var totaltaxSbl: Double = 0.0
        var itemName: String
        var qty: Double
        var subGrpName: String
        rowIndex += 2
        // A null reportType takes the plain-title branch, as does any value other than 5003.
        if (reportType == null || reportType != 5003) {
            val headingSubstr = getString(R.string.lbl_item_tax)
            titleHeader(0, 2, headingSubstr)
            rowIndex++
        } else {
            val headingSubstr =
                getString(R.string.lbl_item_tax) + " " + AppDataFormatter.getReportDate(fromDate) +
                        "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 3, headingSubstr)
            rowIndex++
        }
        var subHeaderRow = sheet.createRow(rowIndex)
        var itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_item))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(getString(R.string.closing_report_trantype_count_header))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        itemLabel = subHeaderRow.createCell(5)
        itemLabel.setCellValue(getString(R.string.lbl_tax))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        itemLabel = subHeaderRow.createCell(7)
        itemLabel.setCellValue(getString(R.string.closing_report_gross_amt))
        itemLabel.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        do {
            val tempSubgrpId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 5, 6)
            qty = itemCursor.getDouble(0)
            val tax = itemCursor.getDouble(8)
            val grossAmt = itemCursor.getDouble(4)
            // The totals row sums every item.
            totalTax += tax
            totaltaxSbl += grossAmt
            itemCursor.getString(7)
            // a new sub group starts: write its name row first
            if (tempSubgrpId != oldSubGrpId) {
                // The heading goes one row below the previous content and the item one row
                // further, so each new sub group adds two rows.
                rowIndex ++
                subGrpName = getName(
                    itemCursor,
                    2,
                    3
                )
                subGrpName(subGrpName)
                oldSubGrpId = tempSubgrpId
            }
            rowIndex++
            subHeaderRow = sheet.createRow(rowIndex)
            itemLabel = subHeaderRow.createCell(0)
            itemLabel.setCellValue(itemName)
            itemLabel.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            itemLabel = subHeaderRow.createCell(3)
            itemLabel.setCellValue(AppDataFormatter.getQty(qty))
            itemLabel.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            itemLabel = subHeaderRow.createCell(5)
            itemLabel.setCellValue(AppDataFormatter.getPrice(tax))
            itemLabel.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            itemLabel = subHeaderRow.createCell(7)
            itemLabel.setCellValue(
                AppDataFormatter.getPrice(
                    grossAmt
                )
            )
            itemLabel.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (itemCursor.moveToNext())

        totalAmt(
            arrayOf(0, 4),
            arrayOf(5, 6),
            arrayOf(7, 8),
            totalTax,
            totaltaxSbl
        )
    }

    /**
     * Reads a single aggregate row of count, gross, service, discount and round-off, then closes
     * the cursor. It writes a six-line summary only when the count is non-zero. With a zero count
     * it returns before touching rowIndex, so no blank rows are added.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        refundedSalesCursor.moveToFirst()
        val refundcount = refundedSalesCursor.getInt(0)
        val refundgrossamt = refundedSalesCursor.getDouble(1)
        val refundustamt = refundedSalesCursor.getDouble(2)
        val refundDisctAmt = refundedSalesCursor.getDouble(3)
        val refundRoundOffAmt = refundedSalesCursor.getDouble(4)
        // Net = gross - (service + discount + round-off). For example, 200.0 - (10.0 + 20.0 + 0.5)
        // = 169.5.
        val refundnetamt =
            refundgrossamt - (refundustamt + refundDisctAmt + refundRoundOffAmt)
        refundedSalesCursor.close()
        // The cursor is already closed at this point, so returning early leaves no open cursor
        // behind.
        if (refundcount == 0) {
            return
        }
        rowIndex += 2
        if (reportType == null || reportType != 5003) {
            val headingSubstr = getString(R.string.lbl_refunded_sales_summary)
            titleHeader(0, 2, headingSubstr)
            rowIndex++
        } else {
            val headingSubstr =
                getString(R.string.lbl_refunded_sales_summary) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) +
                        "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 3, headingSubstr)
            rowIndex++
        }

        // Labels are left aligned and values right aligned, with each value merged over columns 3
        // to 5, as in cancelSummary.
        var subHeaderRow = sheet.createRow(rowIndex)
        var itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.refundbill))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue("$refundcount")
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_gross_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundgrossamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_service_charge))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundustamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_discount_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundDisctAmt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_round_off_amt))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundRoundOffAmt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        subHeaderRow = sheet.createRow(rowIndex)
        itemLabel = subHeaderRow.createCell(0)
        itemLabel.setCellValue(getString(R.string.closing_report_net_amount))
        itemLabel.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        itemLabel = subHeaderRow.createCell(3)
        itemLabel.setCellValue(AppDataFormatter.getPrice(refundnetamt))
        itemLabel.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))


    }


    /**
     * Writes a per-bill refund table ending with the summed tax and the summed net. For type 5003
     * the first column shows the sale date from column 8, formatted by formatSalesDate, in place
     * of the bill number; the header label stays the bill title.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {

        rowIndex += 2

        // The property is copied into a local val, so the title choice and every row's
        // first-column choice use one value for the whole table.
        val reportType = reportType

        // Report type 5003 adds the date range to the title and shows dates instead of bill numbers
        if (reportType != 5003) {
            val title = getString(R.string.refunded_report_billwise_header)
            titleHeader(0, 2, title)
            rowIndex++
        } else {
            val from = AppDataFormatter.getReportDate(fromDate)
            val to = AppDataFormatter.getReportDate(toDate)
            val title: String = getString(R.string.refunded_report_billwise_header) + " " + from + "-T0-" + to
            titleHeader(0, 3, title)
            rowIndex++
        }

        var row: Row = sheet.createRow(rowIndex)

        var cell: Cell
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var netAmt: Double
        var taxAmt: Double
        var grossAmt: Double
        var serviceCharge: Double
        var discAmt: Double

        var totalTaxAmt = 0.0
        var totalNetAmt = 0.0

        var billNo: Int
        do {
            billNo = refundedBillDetailCursor.getInt(0)
            grossAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            serviceCharge = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            taxAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))
            AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            discAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))
            netAmt = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            totalNetAmt += netAmt
            totalTaxAmt += taxAmt

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            // Column 8 is read only in the 5003 branch, so for other types the cursor does not
            // need that column filled.
            if(reportType != 5003) {
                cell.setCellValue(billNo.toString())
            } else {
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(refundedBillDetailCursor.getLong(8))))
            }

            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        totalAmt(arrayOf(0, 7), arrayOf(8, 9), arrayOf(10, 11), totalTaxAmt, totalNetAmt)
    }

    /**
     * Writes refunded items grouped under sub group headings, then a gross total, a discount line
     * when refundedOrderDiscountAmt + refundedItemDiscountAmt is positive, and the net. The cursor
     * columns match itemsWiseReport: quantity 0, sub group id 1, amount 4, item name 5 and 6, unit
     * 7.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        rowIndex += 2

        val reportType = reportType

        if(reportType != 5003) {
            val title = getString(R.string.lbl_refunded_item)
            titleHeader(0, 2, title)
            rowIndex++
        } else {
            val from = AppDataFormatter.getReportDate(fromDate)
            val to = AppDataFormatter.getReportDate(toDate)
            val title: String = getString(R.string.lbl_refunded_item) + " " + from + "-T0-" + to
            titleHeader(0, 3, title)
            rowIndex++
        }

        //Header
        var row: Row = sheet.createRow(rowIndex)
        var cell: Cell?
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.setCellStyle(cellStyle(2, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var qty: Double
        var subGrpID: Int
        var uom: String
        var amt: Double
        var itemName: String

        var tempSubGroupID = -1
        var totalAmt = 0.0

        do {
            subGrpID = refundItemCursor.getInt(1)
            itemName = getName(refundItemCursor, 5, 6)
            qty = refundItemCursor.getDouble(0)
            amt = refundItemCursor.getDouble(4)
            uom = refundItemCursor.getString(7)
            totalAmt += amt

            // Start a new sub group heading when the sub group changes
            if (tempSubGroupID != subGrpID) {
                rowIndex++
                subGrpName(getName(refundItemCursor, 2, 3))
                tempSubGroupID = subGrpID
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(txtSpace + itemName + getUOM(uom))
            cell.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (refundItemCursor.moveToNext())

        // Total
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalAmt)
        // Total Disc
        val discAmt: Double = refundedOrderDiscountAmt + refundedItemDiscountAmt
        // The discount line shows the amount with txtMinus in front, through totalDisc.
        if (discAmt > 0) totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), discAmt)
        // Total Net Amount
        val netAmt = totalAmt - discAmt
        // Net = gross - discount. For example, 300.0 - (20.0 + 10.0) = 270.0, and unlike the main
        // item report, tax does not enter this net.
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netAmt)
    }


    /******************************************************************************
     * cancelSummary
     *
     * Writes the cancelled sales summary rows and returns the cancelled bill count.
     *
     ******************************************************************************/

    override fun cancelSummary(cancelCursor: Cursor): Int {
        // rowIndex moves two rows before the count is checked. Even a zero count, which writes
        // nothing and returns 0, therefore pushes the next section two rows further down.
        rowIndex += 2
        // Reads one row and closes the cursor before writing anything, so the caller's cursor
        // cannot be read after this call.
        cancelCursor.moveToFirst()
        val cancelTotal = cancelCursor.getInt(0)
        val closingGrossAmt = cancelCursor.getDouble(1)
        val closingServiceChargeAmt = cancelCursor.getDouble(2)
        val closingDiscAmt = cancelCursor.getDouble(3)
        val closingRoundOffAmt: Double = cancelCursor.getDouble(4)
        // Net = gross - (service + discount + round-off), the same formula as refundSalesReport.
        // For example, 150.0 - (5.0 + 10.0 + 0.0) = 135.0.
        val closingNetAmt = closingGrossAmt - (closingServiceChargeAmt + closingDiscAmt + closingRoundOffAmt)
        cancelCursor.close()

        // The returned count lets the caller know whether any cancelled bills exist; zero means no
        // rows were written.
        if (cancelTotal == 0) {
            return cancelTotal
        }

        if(reportType==5003){
            titleHeader(0,2, getString(R.string.lbl_cancelled_sales_summary)+ " ${AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }else{
            titleHeader(0,2, getString(R.string.lbl_cancelled_sales_summary))
            rowIndex++
        }

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.cancelbill))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        var cellTot = row.createCell(3)
        cellTot.setCellValue(cancelTotal.toString())
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_gross_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingGrossAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_service_charge))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingServiceChargeAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingDiscAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))
        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_round_off_amt))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingRoundOffAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))


        rowIndex++

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_net_amount))
        cell.cellStyle=cellStyle(0,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 2))

        cellTot = row.createCell(3)
        cellTot.setCellValue(AppDataFormatter.getPrice(closingNetAmt))
        cellTot.cellStyle=cellStyle(2,false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,3, 5))


        return cancelTotal
    }

     /******************************************************************************
     * cancelledBill
     *
     * Writes one row per cancelled bill followed by the net total.
     *
     ******************************************************************************/

    override fun cancelledBill(cancelledBill: Cursor) {
        // For type 5003 the title merge reaches column 3 and carries the date range; other types
        // use 0 to 2.
        rowIndex += 2
        if(reportType==5003){
            titleHeader(0,3, getString(R.string.cancelled_bill_summary)+ " ${AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)}")
            rowIndex++
        }else{
            titleHeader(0,2, getString(R.string.cancelled_bill_summary))
            rowIndex++
        }

        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.lbl_tax))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle=cellStyle(1,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle=cellStyle(2,true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        var tot = 0.0
        do {
            val billNo = cancelledBill.getInt(0)
            val grossAmt = AppDataFormatter.getValue(cancelledBill.getDouble(1))
            val serviceCharge = AppDataFormatter.getValue(cancelledBill.getDouble(2))
            val tax = AppDataFormatter.getValue(cancelledBill.getDouble(3))
            AppDataFormatter.getValue(cancelledBill.getDouble(4))
            val disc = AppDataFormatter.getValue(cancelledBill.getDouble(5))
            val netAmt = AppDataFormatter.getValue(cancelledBill.getDouble(6))
            val dateValue = Date(cancelledBill.getLong(7))
            val currentDate = AppDataFormatter.formatSalesDate(dateValue)
            // Every record's net is summed. Unlike billSummary, there is no filtering by type
            // here.
            tot += netAmt

            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // For type 5003 the first column holds the sale date from column 8 in place of the
            // bill number.
            if(reportType==5003){
                cell.setCellValue(AppDataFormatter.formatSalesDate(Date(cancelledBill.getLong(8))))
            }else {
                cell.setCellValue(billNo.toString())
            }
            cell.cellStyle=cellStyle(1,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(disc))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle=cellStyle(2,false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex,10, 11))

        }while (cancelledBill.moveToNext())

        // The label spans columns 0 to 9, and the net total lands in span 10 to 11.
        totalAmt(arrayOf(0,9), arrayOf(10,11), tot)
    }


    /**
     * Writes cancelled items grouped under sub group headings, using the same cursor columns as
     * itemsWiseReport. A gross total follows, then an optional discount line from
     * cancelledItemDiscountAmt + cancelledOrderDiscountAmt, then the net as gross minus discount.
     * Header labels use the centred non-bold style.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        val space = txtSpace
        rowIndex += 2
        if (reportType == 5003) {
            val date =
                getString(R.string.cancelled_item) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, date)
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.cancelled_item))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
        var subGrpId = -1
        var totalGrossAmt = 0.0
        do {
            val curSubGrpId = cancelledItem.getInt(1)
            val itemName = getName(cancelledItem, 5, 6)
            val totalQty = cancelledItem.getDouble(0)
            val grossAmt = cancelledItem.getDouble(4)
            val itemUom = cancelledItem.getString(7)
            totalGrossAmt += grossAmt
            if (subGrpId != curSubGrpId) {
                rowIndex++
                val subGrpName = getName(cancelledItem, 2, 3)
                subGrpName(subGrpName)
                subGrpId = curSubGrpId
            }
            rowIndex++
            val dataRow = sheet.createRow(rowIndex)
            cell = dataRow.createCell(0)
            cell.setCellValue("$space$itemName${getUOM(itemUom)}")
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = dataRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(totalQty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = dataRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (cancelledItem.moveToNext())
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalGrossAmt)

        // Both discount figures come from base-class fields rather than the cursor.
        val allDiscount = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        if (allDiscount > 0) {
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), allDiscount)
        }
        // For example, a gross of 120.0 with discounts of 8.0 and 2.0 gives a net of 110.0.
        val netAmt = totalGrossAmt - allDiscount
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netAmt)
    }

    /**
     * Writes a void-item list with the name through getName(0, 1), the quantity from column 3, the
     * price from column 4 formatted with getReportPrice, and the cashier name from column 5. No
     * total row follows, so rowIndex ends on the last item row.
     */
    override fun voidItemReport(voidItem: Cursor) {
        rowIndex += 2
        if (reportType == 5003) {
            val date =
                getString(R.string.lbl_voiditem_report) + " " + AppDataFormatter.getReportDate(
                    fromDate
                ) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            titleHeader(0, 2, date)
            rowIndex++
        } else {
            titleHeader(0, 2, getString(R.string.lbl_voiditem_report))
            rowIndex++
        }
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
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
            // Each record becomes one row directly below the previous one. There are no sub group
            // headings here, so cursor order is kept as is.
            val item = getName(voidItem, 0, 1)
            val qty = voidItem.getDouble(3)
            val price = voidItem.getDouble(4)
            val cashier = voidItem.getString(5)
            rowIndex++
            val dataRow = sheet.createRow(rowIndex)
            cell = dataRow.createCell(0)
            cell.setCellValue(item)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = dataRow.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = dataRow.createCell(5)
            cell.setCellValue(AppDataFormatter.getReportPrice(price))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            cell = dataRow.createCell(7)
            cell.setCellValue(cashier)
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (voidItem.moveToNext())
    }

    /**
     * Adds the next-sales-date line directly under the previous content. rowIndex moves by one, so
     * no blank row separates it.
     */
    override fun resetSalesDate(nextSalesDate: Date) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_next_date))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(1)
        cell.setCellValue(AppDataFormatter.formatSalesDate(nextSalesDate))
        cell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 1, 2))
    }

    /**
     * The final step. It appends the machine id and printed-on rows, writes the workbook to
     * excelFilePath, then hands the file to email or broadcasts the result. It must follow
     * headerDetail and every section method, because anything added to the sheet after
     * workbook.write is not in the saved file.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        // printMachineId adds its rows before the write, so they become part of the saved file.
        printMachineId()
        var fos: FileOutputStream? = null
        var isSuccess = true
        // isSuccess turns false when writing, closing or emailing throws.
        try {
            fos = FileOutputStream(excelFilePath)
            // write serializes the whole workbook to the stream. The finally block closes the
            // stream whether or not the write succeeded.
            workbook.write(fos)
        } catch (e: IOException) {
            // the stream is closed in the finally block, and no mail is sent
            isSuccess = false
        } catch (e: Exception) {
            // same as above
            isSuccess = false
        } finally {
            try {
                fos?.close()
                // When mailing, the mail flow reports the outcome. Otherwise, or when the file
                // was not written, the broadcast below tells ConfirmationProgressFragment whether
                // the file was created.
                if (canSendEmail && isSuccess) {
                    email(
                        excelFilePath,
                        getReportName(),
                        ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL
                    )
                }
            } catch (ex: Exception) {
                isSuccess = false
            }
        }
        // A broadcast is sent when mailing was not requested or any step failed; a successful
        // hand-off to email sends none from here.
        if (!canSendEmail || !isSuccess) {
            val intent = Intent()
            // The action string and the SUCESSSTATE and RECEIVERTYPE keys must stay spelled
            // exactly as they are here to match the receiving side.
            intent.action = "CONFIRMATIONPROGESS"
            intent.putExtra("SUCESSSTATE", isSuccess)
            intent.putExtra(
                "RECEIVERTYPE",
                ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION
            )
            // LocalBroadcastManager delivers only inside this app's process, and this instance
            // serves as its Context.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * headerDetail uses this name for both the sheet name and the file-name prefix, and
     * executeReport passes it to email with the file path.
     */
    private fun getReportName(): String {
        return when (reportType) {
            5001 -> {
                "ClosingReport"
            }
            5002 -> {
                "DateWiseReport"
            }
            5003 -> {
                "PeriodicReport"
            }
            5000 -> {
                "ShiftReport"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Creates a new bold font on each call. cellStyle calls it only when it creates a bold style
     * for the first time, so each bold cache entry adds one font to the workbook.
     */
    private fun bold(): HSSFFont {
        val style = workbook.createFont()
        style.boldweight = Font.BOLDWEIGHT_BOLD
        return style
    }

    /**
     * align 0, 1 and 2 mean left, center and right. Any other value keeps the default alignment.
     * Each alignment and weight pair gets one style that is reused, since the .xls format caps a
     * workbook at 4000 cell styles.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle {
        // The first cellStyle(2, false) creates a style under the key "2,false", and later calls
        // with the same pair return that same object. Every cell using it therefore shares one
        // style, and changing it would change them all.
        styleCache["$align,$isBold"]?.let { return it }
        val style = workbook.createCellStyle()
        // The style is cached before its alignment and font are set. Because the stored object is
        // the same one, those later settings are still seen through the cache.
        styleCache["$align,$isBold"] = style
        when (align) {
            0 -> style.alignment = CellStyle.ALIGN_LEFT
            1 -> style.alignment = CellStyle.ALIGN_CENTER
            2 -> style.alignment = CellStyle.ALIGN_RIGHT
        }
        if (isBold) {
            style.setFont(bold())
        }
        return style
    }

    /**
     * Writes a bold, left-aligned heading at the current rowIndex, merged over columns 0 to 2,
     * without advancing the index. Callers move rowIndex before and after calling it.
     */
    private fun subGrpName(subGrpName: String) {
        val row = sheet.createRow(rowIndex);
        val cell = row.createCell(0)
        cell.setCellValue(subGrpName)
        cell.cellStyle = cellStyle(0, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
    }


    /**
     * Writes a centred bold label and value pair at the current rowIndex, with the label merged
     * over 0 to 1 and the value over 2 to 3, without advancing the index.
     */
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
     * The text always goes into column 0, while the merge covers firstCol to lastCol. Every caller
     * passes 0 as firstCol, so the text sits in the merge's first cell. rowIndex is not moved;
     * callers add one afterwards.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(title)
        lbl.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))
    }

    /**
     * Moves rowIndex first, then writes a right-aligned label over lblCol and the formatted amount
     * in the column just after lblCol, merged over txtCol. With lblCol (0, 4) and txtCol (5, 6),
     * the value cell is column 5, the first cell of its merge.
     */
    private fun total(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lbl = row.createCell(0)
        lbl.setCellValue(detail)
        lbl.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))
        // The value column comes from lblCol[1] + 1, not from txtCol[0], so callers keep the two
        // spans adjacent for the value to start its merge.
        val txt = row.createCell(lblCol[1] + 1)
        txt.setCellValue(AppDataFormatter.getPrice(totalAmt))
        txt.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    /**
     * Uses the same placement as total, but the amount gets txtMinus in front to show it as a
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

    /**
     * Writes the tax footer line, with placement and formatting that match total.
     */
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

    /**
     * Like total, but always labelled with lbl_total. It is used as the single-amount footer of
     * most tables.
     */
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
     * Writes a footer with one label and two amounts: the label merged over col1, the first amount
     * in col2's first cell and the second in col3's first cell. Whatever the parameter names say,
     * callers pass pairs such as tax and net, or discount and gross.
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
     * Appends two rows directly under the last content: the app ID from appRegistrationDetail, and
     * the current date and time from getDateTime. executeReport calls it just before the write.
     */
    private fun printMachineId() {
        rowIndex++
        val row = sheet.createRow(rowIndex)
        val lblMachineId = row.createCell(0)
        lblMachineId.setCellValue(getString(R.string.machineid))
        lblMachineId.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        val txtMachineId = row.createCell(2)
        // The app ID is taken from appRegistrationDetail, the same registration object that
        // supplies the outlet details in headerDetail.
        txtMachineId.setCellValue(appRegistrationDetail.appID)
        txtMachineId.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        rowIndex++
        val rowPrintedOn = sheet.createRow(rowIndex)
        val lblPrintedOn = rowPrintedOn.createCell(0)
        lblPrintedOn.setCellValue(getString(R.string.lbl_printed_on))
        lblPrintedOn.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        val txtPrintedOn = rowPrintedOn.createCell(2)
        // The timestamp is taken when this runs, right before the file is written, not when
        // headerDetail started the report.
        txtPrintedOn.setCellValue(AppDataFormatter.getDateTime(Date()))
        txtPrintedOn.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
    }

    /**
     * Writes nothing; the Excel output has no driver section.
     */
    override fun driverDetail(driverDetailCursor: Cursor?) {
    }
}
