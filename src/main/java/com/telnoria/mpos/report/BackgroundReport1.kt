/*
 * Builds a sales report as an .xls workbook with Apache POI, writing one section per
 * IReportGeneration callback onto a single sheet. headerDetail must run first: it creates the
 * workbook, the sheet and the output path that every other method writes through, and it writes
 * the outlet and report heading rows. Each section method then moves the shared rowIndex cursor
 * forward and creates one row per line, with label and amount cells spread over merged column
 * blocks; most tables end with a total row from the private total helpers. salesSummary stores tax
 * figures in shared fields that mainGroupReport, subGroupReport and itemsWiseReport read later, so
 * their tax lines depend on it having run earlier. executeReport comes last: it appends the
 * machine id and print time, writes the file, emails it when asked, and broadcasts the outcome.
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
import com.telnoria.mpos.misc.HourlyReport
import org.apache.poi.ss.usermodel.HorizontalAlignment
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.io.FileOutputStream
import java.io.IOException
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Font

// Writes the background report into an Excel workbook.
class BackgroundReport1 : BackgroundReportService(), IReportGeneration {

    /**
     * Full path of the output file. It is built once in headerDetail and read again by
     * executeReport to open the file and to attach it to the email. Because it is lateinit,
     * reading it before headerDetail has run throws UninitializedPropertyAccessException.
     */
    private lateinit var excelFilePath: String
    /**
     * Row cursor shared by every section. Section code usually advances it before creating a row
     * and leaves it on the last row it wrote, so a section that opens with rowIndex += 2 leaves
     * exactly one empty row above itself. The first heading row and the titleHeader and subGrpName
     * helpers write at its current value without moving it. With HSSF, createRow on an index that
     * already holds a row replaces that row, so a write that does not advance first overwrites the
     * previous line.
     */
    private var rowIndex = 0
    /**
     * The single sheet of the report. headerDetail creates it and names it with getReportName, and
     * every section method writes into it.
     */
    private lateinit var sheet: Sheet
    /**
     * HSSF workbook, which is the binary .xls format. headerDetail creates a new one, and bold and
     * cellStyle produce their fonts and styles from it.
     */
    private lateinit var workbook: HSSFWorkbook
    /**
     * Cell styles reused across the workbook, keyed by alignment code and bold flag, for example
     * "2:false". The map has to be cleared whenever workbook is replaced, because a style created
     * by one workbook cannot be applied to the cells of another.
     */
    private val styleCache = HashMap<String, HSSFCellStyle>()

    /**
     * Stores this instance in the inherited reportGeneration property, so anything that reads that
     * property reaches the section writers below.
     */
    init {
        reportGeneration = this
    }

    /**
     * Delegates to denominationDetail_2 and returns the same sum of denomination amounts that it
     * writes in its total row.
     */
    override fun denominationDetail(denominationEntryDetails: List<DenominationEntryDetails>): Double {
        return denominationDetail_2(denominationEntryDetails)
    }

    override fun headerDetail() {
        Log.d("EMAIL", "RootPath = " + Environment.getExternalStorageDirectory().toString())
        excelFilePath = String.format(
            Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS" + File.separator,
            Locale.US
        )
        // The file name joins the report name, a stamp from AppDataFormatter.getFileName for the
        // current time, and .xls. For a closing report (reportType 5001) the name therefore begins
        // with ClosingReport. The directory is not created here, so it has to exist when
        // executeReport opens the file.
        excelFilePath += getReportName() + AppDataFormatter.getFileName(Date()) + ".xls"

        Log.d("EMAIL", "excelFilePath = $excelFilePath")


        // Each report gets a new workbook. Clearing styleCache right after this keeps cellStyle
        // from handing out styles that belong to an earlier workbook.
        workbook = HSSFWorkbook()
        styleCache.clear()
        sheet = workbook.createSheet(getReportName())
        var row = sheet.createRow(rowIndex)
        val outlet = appRegistrationDetail.outletDetails

        var cell = row.createCell(0)
        // Only column 0 holds the outlet name. The merged region that follows just widens how it
        // is displayed, and the other cells in the region stay empty.
        cell.setCellValue(outlet.outletName)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 3))
        rowIndex++
        var address = getString(R.string.addr_block) + outlet.blockNo
        address += "," + outlet.street + " " + getString(R.string.addr_street)
        address += "," + outlet.area
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(address)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 10))
        rowIndex++
        var label = getString(R.string.closing_report_print_by) + " : "
        // userDetail may be null. The ?. call then yields null, and string concatenation turns it
        // into the text null after the colon.
        label += userDetail?.name
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(label)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 5))
        rowIndex++
        label = when (reportType) {
            5001 -> getString(R.string.closing_sales_report_header) + AppDataFormatter.formatSalesDate(
                saleDate
            )

            5002 -> getString(R.string.sales_date) + AppDataFormatter.formatSalesDate(
                saleDate
            )

            else -> getString(R.string.shift_report) + " : " + AppDataFormatter.formatSalesDate(
                saleDate
            )
        }
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(label)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 6))
        // Only reportType 5000, which getReportName maps to ShiftReport, gets a shift count row.
        // It shows shiftCount plus one, so a stored 2 prints 3. The !! throws NullPointerException
        // if shiftCount is null at this point. rowIndex moves only inside this branch, so either
        // way it ends on the last heading row.
        if (reportType == 5000) {
            rowIndex++
            label = getString(R.string.shift_count) + " : "
            label += shiftCount!!.plus(1)
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(label)
            cell.setCellStyle(cellStyle(align = 0, isBold = false))
        }
    }

    /**
     * Cash flow section. It writes a title row, the expected total and the counted amount with
     * their values in column 3, and one more row when the two differ. Labels merge over 0 to 2,
     * while the values sit in column 3 alone.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        var row: Row
        var cell: Cell

        // The cursor skips two rows, so one blank row separates the cash title from the previous
        // section.
        rowIndex += 2
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.lbl_cash_flow))
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val amtLine1: String
        val amtLine2: String
        // Closing reports (5001) use the closing wording for both amount labels; every other
        // report type uses the shift wording.
        if (reportType == 5001) {
            amtLine1 = getString(R.string.lbl_total_cash_closing)
            amtLine2 = getString(R.string.cash_premises_closing)
        } else {
            amtLine1 = getString(R.string.lbl_total_cash_shift)
            amtLine2 = getString(R.string.cash_premises_shift)
        }
        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(amtLine1)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        // Amounts in this section are formatted with getReportPrice, while most other sections use
        // getPrice. Changing one formatter does not affect the other.
        cell.setCellValue(AppDataFormatter.getReportPrice(totalSalesAmt))
        cell.setCellStyle(cellStyle(align = 2, isBold = false))
        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(amtLine2)
        cell.setCellStyle(cellStyle(align = 0, isBold = false))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getReportPrice(denominationAmt))
        cell.setCellStyle(cellStyle(align = 2, isBold = false))
        // Shortage or excess label with its amount; a zero amount means no extra line is written
        val status = when {
            totalSalesAmt > denominationAmt -> Pair(
                getString(R.string.lbl_shortage_cash),
                totalSalesAmt - denominationAmt
            )

            totalSalesAmt < denominationAmt -> Pair(
                getString(R.string.lbl_excess_cash),
                denominationAmt - totalSalesAmt
            )

            totalSalesAmt == denominationAmt -> Pair("dd", 0.0)
            else -> Pair("dd", 0.0)
        }
        // Only a positive difference adds a row. Sales of 120.50 against 100.00 counted give a
        // shortage row of 20.50, and the reverse gives an excess row of 20.50. Equal amounts add
        // nothing, and rowIndex stays on the counted-amount row.
        if (status.second > 0) {
            rowIndex++
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(status.first)
            cell.setCellStyle(cellStyle(align = 0, isBold = false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getReportPrice(status.second))
            cell.setCellStyle(cellStyle(align = 2, isBold = false))
        }
    }


    /**
     * Reads one aggregate row of bill counts and amounts, writes the summary block, and returns
     * the total bill count with the computed net amount. The cursor is closed inside, so the
     * caller must not use it afterwards. It also fills the shared taxAmount, refundedTaxAmount and
     * cancelledTaxAmount fields. Every row is non-bold because isBold stays false throughout.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {


        var netAmt = 0.00
        var isBold = false

        // Only the first row is used. Columns 0 to 2 hold the total, refunded and cancelled bill
        // counts. Columns 3 to 17 come in triples of total, refunded and cancelled, for gross,
        // tax, service, discount and round off in that order. If the cursor is empty, moveToFirst
        // leaves no current row and the reads below fail.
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

        // The heading sits one blank row below the previous section. It is written before the
        // early return below, so it appears even when the figures are left out.
        rowIndex += 2

        var row = sheet.createRow(rowIndex)
        val headerCell = row.createCell(0)
        headerCell.setCellValue(getString(R.string.sales_summary_header))
        headerCell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // When status is false and there is at least one bill, only the heading is written and the
        // pair carries the bill count with 0.0 as the net. The shared tax fields are not set on
        // this path. With zero bills the full block is written whatever status is.
        if (totalBill != 0 && !status) {
            return Pair(totalBill, 0.00)
        }

        /* Total Bill */

        row = sheet.createRow(++rowIndex)
        // Count rows merge the label over 0 to 2 and put the value, right aligned, in column 3
        // alone.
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
        // A count above zero gets the txtMinus prefix. Zero shows a single space, so the cell is
        // still created and styled.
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

        // Gross removes cancelled sales only; refunds are dealt with in the refund and net rows.
        // For example, 1000 gross with 100 cancelled shows 900. The += 2 above leaves a blank row
        // between the counts and the amounts.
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

        // Tax is net of both cancelled and refunded tax, so 50 total, 5 cancelled and 3 refunded
        // leave 42. The result goes into the shared taxAmount field, which the group and item
        // sections later print and add to their net line. salesSummary therefore has to run before
        // them.
        taxAmount = taxAmt - (cancelledTaxAmt + refundTaxAmt)
        refundedTaxAmount = refundTaxAmt
        cancelledTaxAmount = cancelledTaxAmt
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

        // Service charge is net of its cancelled and refunded parts, in the same way as tax: 20
        // total with 2 cancelled and 1 refunded shows 17.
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

        // Discount is net of cancelled and refunded discount. A positive result prints with the
        // txtMinus prefix; zero or a negative result prints a single space.
        val innerDiscountAmt = discountAmt - (cancelledDiscountAmt + refundDiscountAmt)

        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_discount_amt))
        cell.setCellStyle(cellStyle(0, isBold))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        if (innerDiscountAmt > 0) {
            cell.setCellValue(txtMinus + AppDataFormatter.getPrice(innerDiscountAmt))
        } else {
            cell.setCellValue(" ")
        }
        cell.setCellValue(cell.toString())
        cell.setCellStyle(cellStyle(2, isBold))

        /* Round-Off Amount */

        ++rowIndex

        // Round off follows the discount pattern. It is net of its cancelled and refunded parts
        // and carries the txtMinus prefix only when positive; otherwise the cell holds a single
        // space.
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

        // The refund figure adds the refunded amount, tax and service, then takes away the
        // refunded discount and round off. Its sign decides whether the refund cell shows a value
        // or a blank.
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
        // Net sales is gross after cancellations plus tax and service, less discount and round
        // off. With gross 900, tax 42, service 17, discount 10 and round off 2, it comes to 947.
        // The row displays this figure minus refundAmt, while the returned pair carries netAmt
        // itself.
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
     * Writes a denomination table with description, count and total blocks at columns 0 to 2, 3 to
     * 5 and 6 to 8, then a total row. It returns the sum of currencyAmount, so entries of 50 and
     * 20 give 70.0 both in the total row and as the return value. An empty list yields only the
     * heading and a total of 0.0.
     */
    fun denominationDetail_2(denominationEntryDetails: List<DenominationEntryDetails>): Double {

        // Two rows down leaves one blank row above the table heading. The heading cells are
        // centred and not bold.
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
            // The count goes through toInt, so any fractional part is dropped before display; 3.0
            // prints as 3.
            cell.setCellValue(denominationEntryDetail.currencyCount.toInt().toString())
            cell.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(denominationEntryDetail.currencyAmount.toDouble()))
            cell.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 8))

        }
        // The total label spans columns 0 to 5 and its value starts at column 6, one past the
        // label block, which totalAmt requires.
        totalAmt(arrayOf(0, 5), arrayOf(6, 8), total)

        return total

    }


    /**
     * Payment type table with one row per cursor row, then a total. The do-while reads before its
     * first moveToNext, so the caller must already have the cursor on its first row; on an empty
     * cursor there is nothing to read and the first get fails. Columns are 0 payment mode, 1 name,
     * 2 amount and 3 count. The cursor is not closed here.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_paymenttypes))
        // Headings are centred and bold. The three blocks are name 0 to 2, count 3 to 4 and amount
        // 5 to 6, and the total row reuses these spans.
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        // The running sum has the same name as the totalAmt helper, so the call at the end names
        // the helper through this.
        var totalAmt = 0.0

        do {

            // The cursor advances before each data row, so the first data row sits directly under
            // the heading.
            rowIndex++

            val payMode = paymentTypeCursor.getInt(0)
            val name = paymentTypeCursor.getString(1)
            val count = paymentTypeCursor.getInt(3)
            val amount = paymentTypeCursor.getDouble(2)

            // Due payments are listed but not added to the total
            if (payMode != TRANS_TYPE_DUE) {
                // For example, rows of 100 and 50 plus a due row of 30 show all three amounts, but
                // the total row reads 150.
                totalAmt += amount
            }

            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            // Across data rows, names are left aligned (code 0), counts centred (1) and amounts
            // right aligned (2), through cellStyle.
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (paymentTypeCursor.moveToNext())

        // The total row label covers columns 0 to 4 and the value 5 to 6, lining up under the
        // count and amount blocks.
        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    /**
     * Transaction type table with the same layout and cursor requirement as paymentTypeReport,
     * except that every row counts toward the total. Columns 0 and 1 are count and amount, and the
     * name comes from getName over columns 2 and 3.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_trantype))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        var totalAmt = 0.0

        do {

            rowIndex++

            val name = getName(tranTypeWiseCursor, 2, 3)
            val count = tranTypeWiseCursor.getInt(0)
            val amount = tranTypeWiseCursor.getDouble(1)

            // Unlike paymentTypeReport, no payment mode is checked, so every amount is summed.
            totalAmt += amount

            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (tranTypeWiseCursor.moveToNext())

        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    /**
     * Per-cashier table with the same three blocks and the same requirement that the cursor
     * already sits on its first row. Column 2 is the name, 0 the count and 1 the amount, and every
     * amount is added to the total.
     */
    override fun cashierReport(userWiseCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_user))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                3,
                4
            )
        )

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                5,
                6
            )
        )

        var totalAmt = 0.0

        do {

            val name = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val amount = userWiseCursor.getDouble(1)

            // The sum is taken before the row is written. The order does not matter here, but the
            // total includes every row the loop visits.
            totalAmt += amount

            rowIndex++
            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (userWiseCursor.moveToNext())

        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }

    /**
     * Per-waiter table, built like cashierReport apart from its heading text. Column 2 is the
     * name, 0 the count and 1 the amount, and all amounts go into the total row.
     */
    override fun waiterReport(userWiseCursor: Cursor) {

        rowIndex += 2

        var row: Row = sheet.createRow(rowIndex.toInt())
        var cell: Cell

        cell = row.createCell(0)
        cell.setCellValue(getString(R.string.waiter))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(
            CellRangeAddress(
                rowIndex.toInt(),
                rowIndex.toInt(),
                0,
                2
            )
        )

        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex.toInt(), rowIndex.toInt(), 3, 4))

        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.closing_report_trantype_amount_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex.toInt(), rowIndex.toInt(), 5, 6))

        var totalAmt = 0.0

        do {

            val name = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val amount = userWiseCursor.getDouble(1)

            totalAmt += amount

            rowIndex++
            row = sheet.createRow(rowIndex.toInt())

            cell = row.createCell(0)
            cell.setCellValue(name)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    0,
                    2
                )
            )

            cell = row.createCell(3)
            cell.setCellValue(count.toString())
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    3,
                    4
                )
            )

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(amount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(
                CellRangeAddress(
                    rowIndex.toInt(),
                    rowIndex.toInt(),
                    5,
                    6
                )
            )

        } while (userWiseCursor.moveToNext())

        this.totalAmt(arrayOf(0, 4), arrayOf(5, 6), totalAmt)

    }


    /**
     * Main group table that ends in up to four summary rows: gross total, discount when positive,
     * tax when positive, and net. Discount is the shared orderDiscountAmt plus itemDiscountAmt,
     * and tax is the taxAmount left by salesSummary. Net is gross minus discount plus tax, so
     * groups of 600 and 400 with discount 50 and tax 42 end with a net of 992. The cursor must
     * already be on its first row.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Main group starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_main_group_header))
        cell1.setCellStyle(cellStyle(1, true))
        //main group merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        do {
            //main groups
            val mainGroupName: String = getName(groupWiseCursor, 2, 3)
            // Quantity is read as a double and formatted with getQty, unlike the integer counts of
            // the payment and user tables.
            val mainGroupQty = groupWiseCursor.getDouble(0)
            val mainGroupAmount = groupWiseCursor.getDouble(1)
            // Gross amounts from every group row are summed before the row is written, and that
            // sum feeds the gross, net and total rows below.
            totalAmount += mainGroupAmount
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            //main group
            val cell4 = groupRow.createCell(0)
            cell4.setCellValue(mainGroupName)
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            //qty
            cell5.setCellValue(AppDataFormatter.getQty(mainGroupQty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            //amount
            cell6.setCellValue(AppDataFormatter.getPrice(mainGroupAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (groupWiseCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = orderDiscountAmt + itemDiscountAmt
        // The discount row appears only when the combined discount is positive, and totalDisc
        // prefixes its amount with txtMinus.
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        // The tax row depends entirely on taxAmount as salesSummary left it. Without an earlier
        // salesSummary call it holds whatever value the shared field had before.
        if (taxAmount > 0)
            totalTax(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        // When both discount and tax are 0, the final net row repeats the gross total under the
        // net label.
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), taxAmount + netAmount)
    }

    /**
     * Sub-group table built like mainGroupReport. Columns 2 and 3 give the name, 0 the quantity
     * and 1 the amount. After the rows come gross, optional discount and tax rows, and a net equal
     * to gross minus discount plus taxAmount.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Sub group starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_sub_group))
        cell1.setCellStyle(cellStyle(1, true))
        //sub group merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        do {
            //sub groups
            val subGroupName: String = getName(subGroupCursor, 2, 3)
            val subGroupQty = subGroupCursor.getDouble(0)
            val subGroupAmount = subGroupCursor.getDouble(1)
            // As in the main group table, the gross sum also drives the net row: sub-groups of 300
            // and 200 with no discount and tax 10 end with a net of 510.
            totalAmount += subGroupAmount
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            //sub group
            val cell4 = groupRow.createCell(0)
            cell4.setCellValue(subGroupName)
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            //qty
            cell5.setCellValue(AppDataFormatter.getQty(subGroupQty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            //amount
            cell6.setCellValue(AppDataFormatter.getPrice(subGroupAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (subGroupCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = orderDiscountAmt + itemDiscountAmt
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        if (taxAmount > 0)
            totalTax(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), taxAmount + netAmount)
    }

    /**
     * Item table grouped by column 1. A bold sub-group row precedes the first item and every item
     * whose column 1 differs from the row before it. The query must return rows ordered by that
     * column, or a sub-group gets headed more than once. Summary rows follow as in
     * mainGroupReport, and the cursor must already be on its first row.
     */
    override fun itemsWiseReport(itemWiseCursor: Cursor) {
        rowIndex += 2
        val sheet: Sheet = sheet
        val headingRow: Row = sheet.createRow(rowIndex)
        //  Item starting
        val cell1: Cell = headingRow.createCell(0)
        cell1.setCellValue(getString(R.string.closing_report_item))
        cell1.setCellStyle(cellStyle(1, true))
        //item merging till 2nd cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        val cell2: Cell = headingRow.createCell(3)
        cell2.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell2.setCellStyle(cellStyle(1, true))
        //count merging till 4th cell
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        //amount merging till 6th cell
        val cell3 = headingRow.createCell(5)
        cell3.setCellValue(getString(R.string.lbl_gross_amt))
        cell3.setCellStyle(cellStyle(1, true))
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        var totalAmount = 0.0
        // It starts at -1, so the first row always triggers a sub-group header, as long as no real
        // id is -1.
        var subGroupId = -1
        do {
            //sub group id
            val currentSubGroupId = itemWiseCursor.getInt(1)
            //item name
            val itemName: String = getName(itemWiseCursor, 5, 6)
            //  qty
            val qty = itemWiseCursor.getDouble(0)
            //item amount
            val grossAmount = itemWiseCursor.getDouble(4)
            // Columns are 0 quantity, 1 sub-group key, 2 and 3 sub-group name, 4 gross amount, 5
            // and 6 item name, and 7 unit code.
            val uomCode = itemWiseCursor.getString(7)
            totalAmount += grossAmount
            if (subGroupId != currentSubGroupId) {
                //print subgroup header
                rowIndex += 1
                subGrpName(getName(itemWiseCursor, 2, 3))
                subGroupId = currentSubGroupId
            }
            rowIndex += 1
            val groupRow: Row = sheet.createRow(rowIndex)
            val cell4 = groupRow.createCell(0)
            //indented item name followed by its unit
            cell4.setCellValue(txtSpace + itemName + getUOM(uomCode))
            cell4.setCellStyle(cellStyle(0, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            val cell5: Cell = groupRow.createCell(3)
            cell5.setCellValue(AppDataFormatter.getQty(qty))
            cell5.setCellStyle(cellStyle(1, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            val cell6: Cell = groupRow.createCell(5)
            cell6.setCellValue(AppDataFormatter.getPrice(grossAmount))
            cell6.setCellStyle(cellStyle(2, false))
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (itemWiseCursor.moveToNext())
        //print total
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_gross_amt), totalAmount)
        //total discount amount
        val discountAmount = orderDiscountAmt + itemDiscountAmt
        if (discountAmount > 0)
            totalDisc(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Disc_amt), discountAmount)
        if (taxAmount > 0)
            totalTax(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.lbl_total_Tax_amt), taxAmount)
        val netAmount = totalAmount - discountAmount
        total(arrayOf<Int>(0, 4), arrayOf<Int>(5, 6), getString(R.string.closing_report_net_amount), taxAmount + netAmount)
    }


    /**
     * Sub-item table. Column 1 is the name, 0 the quantity and 2 the gross amount; names are
     * indented with txtSpace, and a total of the gross amounts follows. The cursor must already be
     * on its first row.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        rowIndex += 2
        var row: Row = sheet.createRow(rowIndex)
        // Subitem name
        var cell: Cell = row.createCell(0.toShort().toInt())
        cell.setCellValue(getString(R.string.lbl_sub_item_name))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        // TrType Count
        cell = row.createCell(3.toShort().toInt())
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        // Gamt
        cell = row.createCell(5.toShort().toInt())
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var salesSubItemDetailGamtTotal = 0.0
        do {
            val txtName: String? = salesSubItemDetail.getString(1)
            val tNos: Double = salesSubItemDetail.getDouble(0)
            val gamt: Double = salesSubItemDetail.getDouble(2)
            // Only the gross amount is summed, and totalAmt prints it under the 5 to 6 block, with
            // the label covering 0 to 4.
            salesSubItemDetailGamtTotal += gamt

            ++rowIndex
            row = sheet.createRow(rowIndex)
            // Subitem name
            cell = row.createCell(0.toShort().toInt())
            cell.setCellValue(txtSpace + txtName)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            // TrType Count
            cell = row.createCell(3.toShort().toInt())
            cell.setCellValue(AppDataFormatter.getQty(tNos))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            // Gamt
            cell = row.createCell(5.toShort().toInt())
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        } while (salesSubItemDetail.moveToNext())
        totalAmt(arrayOf(0,4), arrayOf(5,6), salesSubItemDetailGamtTotal)
    }

    /**
     * Bill-wise table with six two-column blocks from 0 to 11. Column 7 of each row decides how it
     * is handled. Status 0 writes the amounts negated and leaves them out of the total, status 1
     * writes formatted amounts and adds the net to the total, and any other value writes no row.
     * For nets of 100 (status 1), 40 (status 0) and 60 (status 1), the total is 160 and the middle
     * row shows -40.0.
     */
    override fun billSummary(billSummaryCursor: Cursor) {
        rowIndex += 2
        // Bill Summary title
        titleHeader(0, 2, getString(R.string.closing_report_billwise_header))
        ++rowIndex
        var row : Row = sheet.createRow(rowIndex)
        var cell : Cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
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

        var billSummaryNetTotal = 0.0
        do {
            // Columns are 0 receipt number, 1 gross, 2 service charge, 3 tax, 5 discount, 6 net
            // and 7 status. Every amount passes through AppDataFormatter.getValue first.
            val recieptNo: Int = billSummaryCursor.getInt( 0)
            val gamt: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(1) )
            val serviceCharge: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(2) )
            val tax: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(3) )
            val TAX: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(4) )
            val discOff: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(5) )
            val netAmount: Double = AppDataFormatter.getValue(billSummaryCursor.getDouble(6) )
            val billStatus: Int = billSummaryCursor.getInt(7)
            // Only statuses 0 and 1 produce rows, and rowIndex advances inside each branch. A row
            // with any other status leaves no gap behind.
            if(billStatus == 0){
                rowIndex += 1
                row = sheet.createRow(rowIndex)
                cell = row.createCell(0)
                cell.setCellValue(recieptNo.toString())
                cell.cellStyle = cellStyle(1, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

                cell = row.createCell(2)
                // Status 0 cells receive a double rather than a formatted string, so these values
                // stay numeric in the sheet, while status 1 cells hold text.
                cell.setCellValue(0.0-gamt)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

                cell = row.createCell(4)
                cell.setCellValue(0.0-serviceCharge)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

                cell = row.createCell(6)
                cell.setCellValue(0.0-tax)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

                cell = row.createCell(8)
                cell.setCellValue(0.0-discOff)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

                cell = row.createCell(10)
                cell.setCellValue(0.0-netAmount)
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            } else if(billStatus ==1) {
                rowIndex += 1
                // Only status 1 bills add to the net total.
                billSummaryNetTotal += netAmount
                row = sheet.createRow(rowIndex)
                cell = row.createCell(0)
                cell.setCellValue(recieptNo.toString())
                cell.cellStyle = cellStyle(1, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

                cell = row.createCell(2)
                cell.setCellValue(AppDataFormatter.getPrice(gamt))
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
                cell.setCellValue(AppDataFormatter.getPrice(discOff))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

                cell = row.createCell(10)
                cell.setCellValue(AppDataFormatter.getPrice(netAmount))
                cell.cellStyle = cellStyle(2, false)
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
            }

        }  while (billSummaryCursor.moveToNext())
        // The total label spans 0 to 9, so its value lands in the net block at 10 to 11.
        totalAmt(arrayOf(0,9), arrayOf(10, 11), billSummaryNetTotal)
    }


    /**
     * Bill table under a title supplied by the caller. Each cursor row becomes one row with the
     * sale date in place of a bill number, and every net amount is summed. The cursor must already
     * be on its first row.
     */
    override fun periodicBills(billSummaryCursor: Cursor, title: String) {
        rowIndex += 2

        // The title row is written at the current rowIndex, and the heading row below it takes the
        // next index.
        titleHeader(0, 2, title)

        rowIndex++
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


        var totAmt = 0.0

        do {
            val billId = billSummaryCursor.getInt(0)
            val gAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(1))
            val serviceCharge= AppDataFormatter.getValue(billSummaryCursor.getDouble(2))
            val tax = AppDataFormatter.getValue(billSummaryCursor.getDouble(3))
            // Column 4 is read but not shown in this section
            AppDataFormatter.getValue(billSummaryCursor.getDouble(4)).toDouble()
            val discAmt= AppDataFormatter.getValue(billSummaryCursor.getDouble(5))
            val netAmt = AppDataFormatter.getValue(billSummaryCursor.getDouble(6))
            val orderType = billSummaryCursor.getInt(7)
            // Column 8 is taken as milliseconds since the epoch, which is what Date(Long) expects.
            // The first column shows it after getSalesDate and then getReportDate.
            val salesDateTime = AppDataFormatter.getSalesDate(Date(billSummaryCursor.getLong(8)))


            // The cursor advances once per cursor row, and the net amount joins the total
            // regardless of the other columns.
            rowIndex++
            totAmt += netAmt


            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(AppDataFormatter.getReportDate(salesDateTime))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))


            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gAmt))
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
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        } while (billSummaryCursor.moveToNext())

        totalAmt(arrayOf(0, 9), arrayOf(10, 11), totAmt)
    }


    /**
     * Hourly table with seven two-column blocks from 0 to 13. Row labels come from the position in
     * the list, not from the entries: the first element prints 0Hr and the second 1Hr. The list
     * therefore has to be ordered by hour with no gaps. An empty list gives only the headings and
     * a total of 0.0.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_hourly_report))

        rowIndex++
        val headerRow = sheet.createRow(rowIndex)
        val hoursTitleCol = headerRow.createCell(0)
        hoursTitleCol.setCellValue(getString(R.string.lbl_hrs))
        hoursTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val countTitleCol = headerRow.createCell(2)
        countTitleCol.setCellValue(getString(R.string.closing_report_lbl_count))
        countTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        val gamtTitleCol = headerRow.createCell(4)
        gamtTitleCol.setCellValue(getString(R.string.closing_report_gamt_title))
        gamtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        val serviceChargeTitleCol = headerRow.createCell(6)
        serviceChargeTitleCol.setCellValue(getString(R.string.closing_report_service_charge_title))
        serviceChargeTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        val taxTitleCol = headerRow.createCell(8)
        taxTitleCol.setCellValue(getString(R.string.closing_report_tax_title))
        taxTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        val discOffTitleCol = headerRow.createCell(10)
        discOffTitleCol.setCellValue(getString(R.string.closing_report_disc_off_title))
        discOffTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        val netTitleCol = headerRow.createCell(12)
        netTitleCol.setCellValue(getString(R.string.closing_report_net_title))
        netTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))

        var hourCount = 0
        var totalNetAmt = 0.0
        for (report in hourlyReportList) {
            rowIndex++
            val hourText = hourCount.toString() + "Hr"
            // A zero bill count shows a blank; otherwise the Int itself is used. billCount
            // therefore holds either type, and the cell takes its toString.
            val billCount = if (report.billCount == 0) " " else report.billCount
            val gamt = AppDataFormatter.getReportPrice(report.grossAmt)
            val serviceCharge = AppDataFormatter.getReportPrice(report.serviceAmt)
            val tax = AppDataFormatter.getReportPrice(report.taxAmt)
            val roundOffAmt = AppDataFormatter.getReportPrice(report.roundOff)
            val discOff = AppDataFormatter.getReportPrice(report.discAmt)
            // also adds the raw netAmt to totalNetAmt before formatting, so the total sums
            // unformatted values.
            val netAmt = AppDataFormatter.getReportPrice(report.netAmt.also { totalNetAmt += it })
            hourCount++
            rowIndex++
            val contentRow = sheet.createRow(rowIndex)

            val hourTextCol = contentRow.createCell(0)
            hourTextCol.setCellValue(hourText)
            hourTextCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            val billCountCol = contentRow.createCell(2)
            billCountCol.setCellValue(billCount.toString())
            billCountCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            val gamtCol = contentRow.createCell(4)
            gamtCol.setCellValue(gamt)
            gamtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            val sCol = contentRow.createCell(6)
            sCol.setCellValue(serviceCharge)
            sCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            val taxCol = contentRow.createCell(8)
            taxCol.setCellValue(tax)
            taxCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            val discOffCol = contentRow.createCell(10)
            discOffCol.setCellValue(discOff)
            discOffCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

            val netCol = contentRow.createCell(12)
            netCol.setCellValue(netAmt)
            netCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 12, 13))
        }
        // The total label spans 0 to 11, and the value sits in the net block at 12 to 13.
        val lblCol = arrayOf(0, 11)
        val txtCol = arrayOf(12, 13)
        totalAmt(lblCol, txtCol, totalNetAmt)
    }

    /**
     * Discount bill table with bill, gross, service, tax, discount and net blocks, followed by one
     * totals row that carries both the discount sum and the net sum. Column 4 is read but not
     * shown, and the headings are not bold. Bills with discounts of 5 and 10 and nets of 95 and
     * 190 total 15 and 285. The cursor must already be on its first row.
     */
    override fun discountBill(discBillCursor: Cursor) {
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_discount_bill))

        rowIndex++
        val headerRow = sheet.createRow(rowIndex)
        val billTitleCol = headerRow.createCell(0)
        billTitleCol.setCellValue(getString(R.string.closing_report_bill_title))
        billTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val gAmtTitleCol = headerRow.createCell(2)
        gAmtTitleCol.setCellValue(getString(R.string.closing_report_gamt_title))
        gAmtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        val serviceChargeTitleCol = headerRow.createCell(4)
        serviceChargeTitleCol.setCellValue(getString(R.string.closing_report_service_charge_title))
        serviceChargeTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

        val taxTitleCol = headerRow.createCell(6)
        taxTitleCol.setCellValue(getString(R.string.closing_report_tax_title))
        taxTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

        val discountOffTitleCol = headerRow.createCell(8)
        discountOffTitleCol.setCellValue(getString(R.string.closing_report_disc_off_title))
        discountOffTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        val netAmtTitleCol = headerRow.createCell(10)
        netAmtTitleCol.setCellValue(getString(R.string.closing_report_net_title))
        netAmtTitleCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var totalDiscOffAmt = 0.0
        var totalNetAmt = 0.0
        do {
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            val serviceAmt = discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            discBillCursor.getDouble(4)
            val discOff = discBillCursor.getDouble(5)
            val netAmt = discBillCursor.getDouble(6)

            // Both sums grow once per cursor row, so every bill the cursor returns counts toward
            // the totals.
            totalNetAmt += netAmt
            totalDiscOffAmt += discOff
            rowIndex++
            val contentRow = sheet.createRow(rowIndex)

            val billNoCol = contentRow.createCell(0)
            billNoCol.setCellValue(billNo.toString())
            billNoCol.cellStyle = cellStyle(HorizontalAlignment.LEFT.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            val grossAmtText = AppDataFormatter.getPrice(grossAmt)
            val grossAmtCol = contentRow.createCell(2)
            grossAmtCol.setCellValue(grossAmtText)
            grossAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            val serviceAmtText = AppDataFormatter.getPrice(serviceAmt)
            val serviceAmtCol = contentRow.createCell(4)
            serviceAmtCol.setCellValue(serviceAmtText)
            serviceAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            val taxAmtText = AppDataFormatter.getPrice(taxAmt)
            val taxAmtCol = contentRow.createCell(6)
            taxAmtCol.setCellValue(taxAmtText)
            taxAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            val discOffText = AppDataFormatter.getPrice(discOff)
            val discOffCol = contentRow.createCell(8)
            discOffCol.setCellValue(discOffText)
            discOffCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            val netAmtText = AppDataFormatter.getPrice(netAmt)
            val netAmtCol = contentRow.createCell(10)
            netAmtCol.setCellValue(netAmtText)
            netAmtCol.cellStyle = cellStyle(HorizontalAlignment.CENTER.ordinal, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (discBillCursor.moveToNext())
        // The label spans 0 to 7, the discount total goes in 8 to 9 and the net total in 10 to 11.
        // The five-argument totalAmt places each value at the start of its own block.
        val col1 = arrayOf(0, 7)
        val col2 = arrayOf(8, 9)
        val col3 = arrayOf(10, 11)
        totalAmt(col1, col2, col3, totalDiscOffAmt, totalNetAmt)
    }


    /**
     * Item discount table grouped by column 1, with a bold group row from columns 2 and 3 whenever
     * that value changes, so rows must arrive ordered by it. Each item shows quantity, gross and
     * discount, and a totals row gives the gross and discount sums under their blocks. The cursor
     * must already be on its first row.
     */
    override fun itemDiscount(itemCursor : Cursor) {
        rowIndex += 2
        titleHeader(0,2,getString(R.string.btn1_item_discount))
        rowIndex += 1
        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        cell = row.createCell(7)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        var totalDisc = 0.0
        var totalGamt = 0.0
        var pType: Int = -1
        do {
            // Columns are 0 quantity, 1 grouping key, 4 and 5 item name, 6 unit, 7 discount and 8
            // gross.
            var prodType = itemCursor.getInt(1)
            var productName = getName(itemCursor, 4, 5)
            var count = itemCursor.getDouble(0)
            var gamt = itemCursor.getDouble(8)
            var discAmt = itemCursor.getDouble(7)
            var uom = itemCursor.getString(6)
            totalDisc += discAmt
            totalGamt += gamt
            // pType starts at -1, so the first item always gets a group row. The cursor advances
            // once for the group row here and once more for the item row.
            if (pType != prodType) {
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                pType = prodType
            }
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(txtSpace + productName + getUOM(uom))
            cell.cellStyle = cellStyle(align = 0, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(count))
            cell.cellStyle = cellStyle(align = 1, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))
            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            cell = row.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        } while (itemCursor.moveToNext())
        // The gross sum lands in 5 to 6 and the discount sum in 7 to 8, below their columns, with
        // the label over 0 to 4.
        totalAmt(col1 = arrayOf(0, 4), col2 = arrayOf(5, 6), col3 = arrayOf(7,8), totalAmt1 = totalGamt, totalAmt2 = totalDisc)
    }
    /**
     * Bill tax table with bill, gross, service, tax, discount and net blocks, one row per cursor
     * row, and one totals row with two sums. Column 4 is read but not shown. The cursor must
     * already be on its first row.
     */
    override fun billTax(taxBillCursor : Cursor) {
        rowIndex += 2
        titleHeader(0,2,getString(R.string.lbl_bill_tax))
        rowIndex += 1
        var row = sheet.createRow(rowIndex)

        var cell = row.createCell(0)
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
        cell = row.createCell(2)
        cell.setCellValue(getString(R.string.closing_report_gamt_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        cell = row.createCell(4)
        cell.setCellValue(getString(R.string.closing_report_service_charge_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
        cell = row.createCell(6)
        cell.setCellValue(getString(R.string.closing_report_tax_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(align = 1, isBold = true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        var totalTax = 0.0
        var totalamt = 0.0
        do {
            var slno = taxBillCursor.getInt(0)
            var gamt = taxBillCursor.getDouble(1)
            var sc = taxBillCursor.getDouble(2)
            var tax = taxBillCursor.getDouble(3)
            taxBillCursor.getDouble(4)
            var discAmt = taxBillCursor.getDouble(5)
            var netAmt = taxBillCursor.getDouble(6)
            totalTax += netAmt
            totalamt += tax
            // The cursor advances once per bill. Bill numbers are centred and every amount is
            // right aligned.
            rowIndex += 1
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            cell.setCellValue(slno.toString())
            cell.cellStyle = cellStyle(align = 1, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))
            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(gamt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(sc))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))
            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(tax))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))
            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))
            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(align = 2, isBold = false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (taxBillCursor.moveToNext())
        totalAmt(col1 = arrayOf(0, 7), col2 = arrayOf(8, 9), col3 = arrayOf(10,11), totalAmt1 = totalamt, totalAmt2 = totalTax)
    }


    /**
     * Item tax table. A bold group row from columns 2 and 3 appears whenever column 1 changes,
     * followed by one row per item with quantity, tax and gross amount. The totals row holds the
     * tax sum in 5 to 6 and the gross sum in 7 to 8. Items are not indented and carry no unit,
     * unlike itemsWiseReport.
     */
    override fun itemTax(itemCursor: Cursor) {
        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_item_tax))
        rowIndex++
        var row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_item))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(this.getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))


        cell = row.createCell(5)
        cell.setCellValue(this.getString(R.string.lbl_tax))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))


        cell = row.createCell(7)
        cell.setCellValue(this.getString(R.string.closing_report_gross_amt))
        cell.cellStyle = this.cellStyle(align = 1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))


        // It starts at -1, so the first item always opens a group row. Later group rows depend on
        // column 1 changing, which relies on the rows being ordered by it.
        var subGrpId = -1
        var txt: String?
        var itemId: Int
        var qty: Double
        var taxAmt = 0.0
        var amt = 0.0
        var sumTaxAmt = 0.0
        var sumAmt = 0.0
        do {
            itemId = itemCursor.getInt(1)
            txt = getName(itemCursor, 5, 6)
            qty = itemCursor.getDouble(0)
            // Tax comes from column 8, gross amount from column 4 and quantity from column 0.
            taxAmt = itemCursor.getDouble(8)
            amt = itemCursor.getDouble(4)
            sumTaxAmt += taxAmt
            sumAmt += amt
            itemCursor.getString(7)
            if (subGrpId != itemId) {
                rowIndex++
                subGrpName(getName(itemCursor, 2, 3))
                subGrpId = itemId
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = this.cellStyle(align = 0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))


            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = this.cellStyle(align = 1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))


            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = this.cellStyle(align = 2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))


            cell = row.createCell(7)
            cell.setCellValue(AppDataFormatter.getPrice(amt))
            cell.cellStyle = this.cellStyle(align = 2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))

        } while (itemCursor.moveToNext())
        totalAmt(
            col1 = arrayOf(0, 4),
            col2 = arrayOf(5, 6),
            col3 = arrayOf(7, 8),
            totalAmt1 = sumTaxAmt,
            totalAmt2 = sumAmt
        )

    }

    /**
     * Reads one summary row, closes the cursor, and writes nothing when the refund bill count is
     * 0. The cursor is closed on both paths, and rowIndex only moves when rows are written. Net is
     * gross minus service charge, discount and round off, so gross 200, service 10, discount 5 and
     * round off 1 print 184.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        refundedSalesCursor.moveToFirst()
        var row: Row
        var cell: Cell
        // Columns are 0 refund bill count, 1 gross, 2 service charge, 3 discount and 4 round off.
        // Only the first row is read, after moveToFirst.
        val refundBillCount = refundedSalesCursor.getInt(0)
        val grossAmt = refundedSalesCursor.getDouble(1)
        val serviceCharge = refundedSalesCursor.getDouble(2)
        val discountAmt = refundedSalesCursor.getDouble(3)
        val roundOffAmt = refundedSalesCursor.getDouble(4)
        val netAmt = grossAmt - (serviceCharge + discountAmt + roundOffAmt)
        refundedSalesCursor.close()
        if (refundBillCount == 0)
            return


        rowIndex += 2
        titleHeader(0, 2, getString(R.string.lbl_refunded_sales_summary))


        // Each line puts its label left aligned in 0 to 2 and its value right aligned in 3 to 5,
        // one line per figure, with no blank rows in between.
        rowIndex++
        row = sheet.createRow(rowIndex)

        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.refundbill))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(refundBillCount.toString())
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))


        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_gross_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_service_charge))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(serviceCharge))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_discount_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(discountAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_round_off_amt))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(roundOffAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))

        rowIndex++
        row = sheet.createRow(rowIndex)
        cell = row.createCell(0)
        cell.setCellValue(this.getString(R.string.closing_report_net_amount))
        cell.cellStyle = this.cellStyle(align = 0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        cell = row.createCell(3)
        cell.setCellValue(AppDataFormatter.getPrice(netAmt))
        cell.cellStyle = this.cellStyle(align = 2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 5))
    }


    /**
     * Refunded bill table with bill, gross, service, tax, discount and net blocks, one row per
     * cursor row, and a totals row with the summed tax and the summed net. The cursor must already
     * be on its first row.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        var totalTaxAmt = 0.0
        var totalNetAmt = 0.0

        rowIndex += 2
        val header = getString(R.string.refunded_report_billwise_header)
        titleHeader(0, 2, header)

        rowIndex++
        var row: Row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        // Bill No.
        cell.setCellValue(getString(R.string.closing_report_bill_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        cell = row.createCell(2)
        // Gross amount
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

        // Discount
        cell = row.createCell(8)
        cell.setCellValue(getString(R.string.closing_report_disc_off_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

        // Net Amount
        cell = row.createCell(10)
        cell.setCellValue(getString(R.string.closing_report_net_title))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))

        do {
            val billNo = refundedBillDetailCursor.getInt(0)
            // Amounts come from columns 1 gross, 2 service, 3 tax, 5 discount and 6 net, each
            // passed through AppDataFormatter.getValue.
            val grossAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(1))
            val serviceChgAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(2))
            val taxAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(3))
            // Column 4 is read but not shown in the report
            val roundOff: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(4))
            val discount: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(5))
            val netAmt: Double = AppDataFormatter.getValue(refundedBillDetailCursor.getDouble(6))

            totalNetAmt += netAmt
            totalTaxAmt += taxAmt

            ++rowIndex
            row = sheet.createRow(rowIndex)
            cell = row.createCell(0)
            // reportType 5003, which getReportName maps to PeriodicReport, puts the formatted date
            // from column 8 in the first block. A null or any other type shows the bill number.
            if (reportType == null || reportType != 5003) {
                cell.setCellValue(billNo.toString())
            } else {
                val tranDate = Date(refundedBillDetailCursor.getLong(8))
                val orderDateTimeStr = AppDataFormatter.formatSalesDate(tranDate)
                cell.setCellValue(orderDateTimeStr)
            }
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            cell = row.createCell(2)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

            cell = row.createCell(4)
            cell.setCellValue(AppDataFormatter.getPrice(serviceChgAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 4, 5))

            cell = row.createCell(6)
            cell.setCellValue(AppDataFormatter.getPrice(taxAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 6, 7))

            cell = row.createCell(8)
            cell.setCellValue(AppDataFormatter.getPrice(discount))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 8, 9))

            cell = row.createCell(10)
            cell.setCellValue(AppDataFormatter.getPrice(netAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 10, 11))
        } while (refundedBillDetailCursor.moveToNext())

        totalAmt(
            arrayOf(0, 7),
            arrayOf(8, 9),
            arrayOf(10, 11),
            totalTaxAmt,
            totalNetAmt
        )
    }

    /**
     * Refunded item table grouped by column 1, followed by gross, optional discount and net rows,
     * but no tax row. Discount is refundedOrderDiscountAmt plus refundedItemDiscountAmt, so a
     * gross of 300 with a discount of 20 gives a net of 280. The cursor must already be on its
     * first row.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        var totalSales = 0.0

        rowIndex += 2
        val header = getString(R.string.lbl_refunded_item)
        titleHeader(0, 2, header)

        rowIndex++
        var catId = -1
        var row: Row = sheet.createRow(rowIndex)
        var cell = row.createCell(0)
        // Item
        cell.setCellValue(getString(R.string.closing_report_item))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

        // Count
        cell = row.createCell(3)
        cell.setCellValue(getString(R.string.closing_report_trantype_count_header))
        cell.cellStyle = cellStyle(1, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

        // Gross Amount
        cell = row.createCell(5)
        cell.setCellValue(getString(R.string.lbl_gross_amt))
        // Unlike the other heading cells here, the gross heading is right aligned and bold.
        cell.cellStyle = cellStyle(2, true)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

        var label: String

        do {
            val qty = refundItemCursor.getDouble(0)
            val catSortOrder = refundItemCursor.getInt(1)
            val itemName = getName(refundItemCursor, 5, 6)
            val grossAmt = refundItemCursor.getDouble(4)
            val uom = refundItemCursor.getString(7)

            totalSales += grossAmt

            // catId starts at -1, so the first item always gets a group row. Later rows get one
            // only when column 1 changes, which relies on the rows being ordered by it.
            if (catId != catSortOrder) {
                catId = catSortOrder
                rowIndex++
                label = getName(refundItemCursor, 2, 3)
                subGrpName(label)
            }

            rowIndex++
            row = sheet.createRow(rowIndex)

            cell = row.createCell(0)
            label = txtSpace + itemName + getUOM(uom)
            cell.setCellValue(label)
            cell.cellStyle = cellStyle(0, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            cell = row.createCell(3)
            cell.setCellValue(AppDataFormatter.getQty(qty))
            cell.cellStyle = cellStyle(1, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            cell = row.createCell(5)
            cell.setCellValue(AppDataFormatter.getPrice(grossAmt))
            cell.cellStyle = cellStyle(2, false)
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        } while (refundItemCursor.moveToNext())

        // Gross Amount
        label = getString(R.string.lbl_gross_amt)
        total(
            arrayOf(0, 4),
            arrayOf(5, 6),
            label, totalSales
        )

        // The discount row appears only when positive. Its amount still comes off the net below,
        // which is zero when there is no discount.
        val totalDisc: Double = (refundedOrderDiscountAmt + refundedItemDiscountAmt)
        if (totalDisc > 0) {
            // Total Discount
            label = getString(R.string.lbl_total_Disc_amt)
            totalDisc(
                arrayOf(0, 4),
                arrayOf(5, 6),
                label, totalDisc
            )
        }

        // totalSales is reused to hold the net, so the gross value is gone after this line.
        totalSales = (totalSales - totalDisc)
        // Net Amount
        label = getString(R.string.closing_report_net_amount)
        total(
            arrayOf(0, 4),
            arrayOf(5, 6),
            label, totalSales
        )
    }


    /**
     * Cancelled sales summary from one aggregate row. It returns the cancelled bill count, or 0
     * with no rows written when there are none, and it closes the cursor. Net is gross minus
     * service, discount and round off, so 150, 10, 5 and 0 give 135.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        rowIndex += 2
        cancelCursor.moveToFirst()
        // Columns are 0 cancelled bill count, 1 gross, 2 service charge, 3 discount and 4 round
        // off, read from the first row after moveToFirst.
        val totalCancelOrder: Int = cancelCursor.getInt(0)
        val gross: Double = cancelCursor.getDouble(1)
        val serviceCharge: Double = cancelCursor.getDouble(2)

        val discountAmt: Double = cancelCursor.getDouble(3)
        val roundOff: Double = cancelCursor.getDouble(4)
        val netAmount = gross - (serviceCharge + discountAmt + roundOff)
        cancelCursor.close()

        if (totalCancelOrder == 0) {
            return 0
        }

        // Create title header
        val title = getString(R.string.lbl_cancelled_sales_summary)
        titleHeader(0, 2, title)
        // The title sits at one index and the bill count row at the next, with each following line
        // one row further down.
        rowIndex++

        // Cancelled Bill Count
        val cancelRow = sheet.createRow(rowIndex)
        // Each line puts its label left aligned in 0 to 2 and its value right aligned in 3 to 5.
        val lblCancelledBillCell = cancelRow.createCell(0)
        lblCancelledBillCell.setCellValue(getString(R.string.cancelbill))
        lblCancelledBillCell.cellStyle = cellStyle(0, false)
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
        // Cancelled bill table with six two-column blocks, one row per cursor row, and a total of
        // the net amounts under the 10 to 11 block. The cursor must already be on its first row.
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

            // Every row's net goes into the total, so bills of 80 and 45 give 125.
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


    /**
     * Cancelled item table grouped by column 1, followed by gross, optional discount and net rows.
     * Discount is cancelledItemDiscountAmt plus cancelledOrderDiscountAmt, so a gross of 250 with
     * a discount of 25 ends at 225. Headings here are centred but not bold, and the cursor must
     * already be on its first row.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        rowIndex += 2
        titleHeader(0,
                    2,
                    getString(R.string.cancelled_item))
        rowIndex++
        sheet.createRow(rowIndex).apply {
            // Inside apply the receiver is the new Row, so sheet resolves to the row's own sheet,
            // which is this same sheet. cellStyle and rowIndex still refer to this class.
            val txt = getString(R.string.closing_report_item)
            val align = 1
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Item Cells;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            //heading - Trantype, Count; centered
            val cell1 = createCell(3)
            cell1.setCellValue(getString(R.string.closing_report_trantype_count_header))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge quantity;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            //heading - Amount; centered
            val cell2 = createCell(5)
            cell2.setCellValue(getString(R.string.lbl_gross_amt))
            cell2.cellStyle = cellStyle(align, isBold)

            //Merge Price Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
        }

        var subgrpId = -1
        var totalamt = 0.00
        do{
            // Column 1 is the grouping key, 5 and 6 the item name, 0 the quantity, 4 the amount
            // and 7 the unit.
            val cGroupId  = cancelledItem.getInt(1)
            val cGroupName = getName(cancelledItem, 5,6)
            val cCartQty = cancelledItem.getDouble(0)
            val cAmount = cancelledItem.getDouble(4)
            val cUom = cancelledItem.getString(7)
            totalamt += cAmount

            // subgrpId starts at -1, so the first item always opens a group. The cursor moves once
            // for the group row and once more for the item row.
            if(subgrpId!=cGroupId){
                rowIndex++
                subGrpName(getName(cancelledItem, 2,3))
                subgrpId = cGroupId
            }
            rowIndex++
            sheet.createRow(rowIndex).apply {
                // The item name is indented with txtSpace and followed by the text getUOM returns
                // for the unit code.
                val txt = txtSpace + cGroupName + getUOM(cUom)
                val isBold = false
                val align = 0
                val cell = createCell(0)
                cell.setCellValue(txt)
                cell.cellStyle = cellStyle(align, isBold)

                //Merge Item Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                //Quantity - centered
                val cell1 = createCell(3)
                cell1.setCellValue(AppDataFormatter.getQty(cCartQty))
                cell1.cellStyle = cellStyle(1, isBold)

                //Merge quantity;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                //Price - right aligned
                val cell2 = createCell(5)
                cell2.setCellValue(AppDataFormatter.getPrice(cAmount))
                cell2.cellStyle = cellStyle(2, isBold)

                //Merge Price Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))
            }

        }while (cancelledItem.moveToNext())
        // The gross total is printed first, and the same sum feeds the net line below.
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_gross_amt), totalamt)
        val totalVoucher = cancelledItemDiscountAmt + cancelledOrderDiscountAmt
        if(totalVoucher > 0)
            totalDisc(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.lbl_total_Disc_amt), totalVoucher)
        // The net is gross minus the combined discount, and there is no tax term in this section.
        val netsales = totalamt - totalVoucher
        total(arrayOf(0, 4), arrayOf(5, 6), getString(R.string.closing_report_net_amount), netsales)
    }

    /**
     * Void item table with name, quantity, gross and cashier blocks, and no total row. The name
     * comes from columns 0 and 1, quantity from 3, gross from 4 and the user name from 5. The
     * cursor must already be on its first row.
     */
    override fun voidItemReport(voidItem: Cursor) {
        rowIndex += 2
        titleHeader(0,
                    2,
                    getString(R.string.lbl_voiditem_report))
        rowIndex++
        sheet.createRow(rowIndex).apply {
            val txt = getString(R.string.closing_report_item)
            val align = 1
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Item Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

            //heading - Trantype, Count; centered
            val cell1 = createCell(3)
            cell1.setCellValue(getString(R.string.closing_report_trantype_count_header))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge quantity;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

            //Heading - Amount; centered
            val cell2 = createCell(5)
            cell2.setCellValue(getString(R.string.lbl_gross_amt))
            cell2.cellStyle = cellStyle(align, isBold)

            //Merge Price Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

            //heading - User
            val cell4 = createCell(7)
            cell4.setCellValue(getString(R.string.action_cashier))
            cell4.cellStyle = cellStyle(align, isBold)

            //Merge User Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
        }

        // Each cursor row becomes one centred row, and nothing is summed.
        do{
            val trantype = getName(voidItem, 0,1)
            val cartqty  = voidItem.getDouble(3)
            val grossamt = voidItem.getDouble(4)
            val username = voidItem.getString(5)

            rowIndex++
            sheet.createRow(rowIndex).apply {
                val txt = trantype
                val isBold = false
                val align = 1
                val cell = createCell(0)
                cell.setCellValue(txt)
                cell.cellStyle = cellStyle(align, isBold)

                //Merge Item Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))

                //Quantity
                val cell1 = createCell(3)
                cell1.setCellValue(AppDataFormatter.getQty(cartqty))
                cell1.cellStyle = cellStyle(align, isBold)

                //Merge quantity;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 3, 4))

                //price
                val cell2 = createCell(5)
                // Gross here is formatted with getReportPrice rather than getPrice, and it is the
                // only right-aligned cell in the row.
                cell2.setCellValue(AppDataFormatter.getReportPrice(grossamt))
                cell2.cellStyle = cellStyle(2, isBold)

                //Merge Price Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 5, 6))

                //User Name
                val cell4 = createCell(7)
                cell4.setCellValue(username)
                cell4.cellStyle = cellStyle(align, isBold)

                //Merge User Cells;;;;
                sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 7, 8))
            }

        }while (voidItem.moveToNext())

    }

    /**
     * Writes one row with the next sales date. It advances by a single step, so the row follows
     * the previous one with no gap. The label spans 0 to 1 and the date 2 to 3, both left aligned.
     */
    override fun resetSalesDate(nextSalesDate: Date) {
        rowIndex++
        sheet.createRow(rowIndex).apply {
            val txt = getString(R.string.closing_next_date)
            val align = 0
            val isBold = false
            val cell = createCell(0)
            cell.setCellValue(txt)
            cell.cellStyle = cellStyle(align, isBold)

            //Merge Stating Cells Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

            //Next Sales Date
            val nextSaleDate = nextSalesDate
            val cell1 = createCell(2)
            cell1.setCellValue(AppDataFormatter.formatSalesDate(nextSaleDate))
            cell1.cellStyle = cellStyle(align, isBold)

            //Merge Ending Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
        }

    }

    /**
     * Finishes the report. It adds the machine id and print time rows, writes the workbook to
     * excelFilePath and closes the stream, then emails the file when canSendEmail is set and
     * nothing has failed. Exceptions are caught and only recorded in isSuccess. headerDetail must
     * have run first, since excelFilePath and workbook are lateinit.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        // The footer rows go in before writing, because the workbook is written out as it stands
        // at the moment of the write call.
        printMachineId()

        var stream: FileOutputStream? = null
        // isSuccess starts true, and only a caught exception clears it. It is read by the email
        // condition and the broadcast below.
        var isSuccess = true
        try{
            // If the file cannot be opened, for example because the folder is missing, the
            // constructor throws, stream stays null and isSuccess becomes false.
            stream = FileOutputStream(excelFilePath)
            workbook.write(stream)
        }catch (e: IOException){
            // a failed write still closes the stream but sends no mail
            isSuccess = false
        }catch (e: Exception){
            // same as above
            isSuccess = false
        }finally {
            try{
                // isSuccess turns false when writing, closing or emailing throws.
                stream?.close()
                if(canSendEmail && isSuccess)
                    email(excelFilePath, getReportName(), ConfirmationProgressFragment.ReceiverType.EXCELFILESENDTOMAIL)
            }catch (e: Exception){
                isSuccess = false
            }
        }

        // The email path reports through its own receiver type, so this broadcast covers the
        // file-only case and a failed write.
        if(!canSendEmail || !isSuccess) {
            // Receivers match the action and extra keys as literal strings, so their spelling must
            // stay exactly as it is.
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent().apply {
                        action = "CONFIRMATIONPROGESS"
                        putExtra("SUCESSSTATE", isSuccess)
                        putExtra("RECEIVERTYPE", ConfirmationProgressFragment.ReceiverType.EXCELFILECREATION)
                    }
            )
        }
    }

    /**
     * Maps reportType to the name used for the sheet, for the file name, and as an argument to
     * email. Any other value, null included, gives an empty string.
     */
    private fun getReportName(): String{
        return when (reportType) {
            5000 -> "ShiftReport"
            5001 -> "ClosingReport"
            5002 -> "DateWiseReport"
            5003 -> "PeriodicReport"
            else -> ""
        }
    }

    /**
     * Creates a new bold font in the workbook on every call. cellStyle calls it only when it
     * creates a bold style, so each bold key produces a single font.
     */
    private fun bold(): HSSFFont {
        return workbook.createFont().apply {
            boldweight = Font.BOLDWEIGHT_BOLD
        }
    }
    /**
     * 0, 1 and 2 mean left, centre and right; any other value keeps the default alignment. Each
     * alignment and weight pair gets one style that is reused, since the .xls format caps a
     * workbook at 4000 cell styles.
     */
    private fun cellStyle(align: Int, isBold: Boolean): HSSFCellStyle{
        // The first request for a key such as "1:true" builds and stores the style, and later
        // requests get the same object. Changing a returned style therefore changes every cell
        // that uses it.
        return styleCache.getOrPut("$align:$isBold") {
            val style = workbook.createCellStyle()
            when (align) {
                0 -> style.alignment = CellStyle.ALIGN_LEFT
                1 -> style.alignment = CellStyle.ALIGN_CENTER
                2 -> style.alignment = CellStyle.ALIGN_RIGHT
            }
            if(isBold) style.setFont(bold())
            style
        }
    }

    /**
     * Writes a bold, left-aligned group name merged over 0 to 2 at the current rowIndex, without
     * advancing it. Callers advance the cursor before calling and again before their next row.
     */
    private fun subGrpName(subGrpName: String){
        sheet.createRow(rowIndex).apply {
            val cell = createCell(0)
            cell.setCellValue(subGrpName)
            cell.cellStyle = cellStyle(0, true)

            //Merge sub groupName Cells;;;;
            sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 2))
        }
    }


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

    /**
     * Writes a left-aligned, non-bold title at rowIndex without advancing it. The text always goes
     * in column 0, while the merge uses firstCol to lastCol; every caller passes 0 and 2.
     */
    private fun titleHeader(firstCol: Int, lastCol: Int, title: String) {

        val headerRow = sheet.createRow(rowIndex)

        val titleCell = headerRow.createCell(0)
        titleCell.setCellValue(title)
        titleCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, firstCol, lastCol))
    }

    /**
     * Advances one row, then writes a right-aligned label and a formatted amount. The value cell
     * is created at lblCol[1] + 1 and merged over txtCol, so txtCol[0] must equal that index. All
     * callers pair 0 to 4 with 5 to 6.
     */
    private fun total(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {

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

    /**
     * Same layout as total, except that the amount carries the txtMinus prefix, which marks it as
     * a deduction.
     */
    private fun totalDisc(lblCol: Array<Int>, txtCol: Array<Int>, detail: String, totalAmt: Double) {

        rowIndex++

        val tableDetailRow = sheet.createRow(rowIndex)
        val lblCell = tableDetailRow.createCell(0)
        lblCell.setCellValue(detail)
        lblCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, lblCol[0], lblCol[1]))

        val txtCell = tableDetailRow.createCell(lblCol[1] + 1)
        txtCell.setCellValue(txtMinus + AppDataFormatter.getPrice(totalAmt))
        txtCell.cellStyle = cellStyle(2, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, txtCol[0], txtCol[1]))
    }

    /**
     * Its body matches total line for line. It writes the label and the amount unsigned, with the
     * same column rule: txtCol[0] must equal lblCol[1] + 1.
     */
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

    /**
     * Total row labelled with the lbl_total string. As in total, the value cell sits at lblCol[1]
     * + 1, and every caller makes that equal to txtCol[0]: 0 to 5 with 6 to 8, 0 to 4 with 5 to 6,
     * 0 to 9 with 10 to 11, and 0 to 11 with 12 to 13.
     */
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
     * Totals row with two amounts. Each value cell is created at the first column of its own
     * block, so unlike the three-argument form, no column arithmetic ties the blocks together.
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
     * Appends two footer rows directly after the last section, with no blank row: the machine id
     * from appRegistrationDetail.appID, then the current date and time. Each row puts its label in
     * 0 to 1 and its value in 2 to 3.
     */
    private fun printMachineId() {

        rowIndex++

        val machineIdRow = sheet.createRow(rowIndex)
        val machineIdTxt = machineIdRow.createCell(0)
        machineIdTxt.setCellValue(getString(R.string.machineid))
        machineIdTxt.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val machineIdValueCell = machineIdRow.createCell(2)
        machineIdValueCell.setCellValue(appRegistrationDetail.appID)
        machineIdValueCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))

        rowIndex++

        val machineIdValueRow = sheet.createRow(rowIndex)
        val machineIdCell = machineIdValueRow.createCell(0)
        machineIdCell.setCellValue(getString(R.string.lbl_printed_on))
        machineIdCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 0, 1))

        val printedOnCell = machineIdValueRow.createCell(2)
        printedOnCell.setCellValue(AppDataFormatter.getDateTime(Date()))
        printedOnCell.cellStyle = cellStyle(0, false)
        sheet.addMergedRegion(CellRangeAddress(rowIndex, rowIndex, 2, 3))
    }

    override fun driverDetail(driverDetailCursor: Cursor?) {}

    companion object {

        /**
         * Payment mode value for due payments. paymentTypeReport still lists rows with this mode
         * but keeps their amounts out of its total.
         */
        const val TRANS_TYPE_DUE = 99
    }
}
