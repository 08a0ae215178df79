/*
 * Builds the sections of sales reports by reading aggregate cursors and lists and writing each
 * figure as a row through a ReportHelper, with separate column widths for the printed, HTML and
 * PDF layouts. headerDetail has to run first, because it creates the lateinit reportHelper that
 * every other section writes to. executeReport runs last: it adds the machine and print-time
 * footer, writes the output, then either emails the file or broadcasts the outcome inside the app.
 * salesSummary stores taxAmount, refundedTaxAmount and cancelledTaxAmount in inherited fields, and
 * the item, refunded-item and cancelled-item sections later read them, so it should be called
 * before those sections. Most sections read their cursor in a do-while loop, so the cursor must
 * already sit on its first row, and they add the from and to dates to the title when reportType is
 * 5003.
 */
package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.dao.DenominationEntryDetails
import java.util.Date
import java.util.Locale
import com.telnoria.mpos.misc.HourlyReport
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.text.SimpleDateFormat

/**
 * Implements IReportGeneration on top of ReportGeneration. From the base class it takes the report
 * settings (reportType, reportViewType, saleDate, fromDate, toDate, userDetail,
 * appRegistrationDetail), the shared discount and tax totals, and helpers such as getCapsString,
 * getName, getUOM and email. Each override writes one self-contained block of rows, and most end
 * with addSpaceRow so the next block starts apart from it.
 */
open class ReportGenerate : ReportGeneration(), IReportGeneration {

    /**
     * Set only in headerDetail. Calling any section method before headerDetail throws
     * UninitializedPropertyAccessException. Calling headerDetail again replaces the helper, so
     * rows written to the earlier helper are no longer reachable through this field.
     */
    private lateinit var reportHelper: ReportHelper
    /**
     * Log tag used by the Log.d traces in headerDetail, itemDiscount, refundSalesReport and
     * cancelSummary.
     */
    private val TAG = "ReportGenerate"

    init {
        // Stores this instance in the inherited reportGeneration field as soon as it is
        // constructed. The superclass initialisers have already run at that point.
        reportGeneration = this
    }

    /**
     * Creates the ReportHelper, then writes the outlet name, the outlet address, a printed-by line
     * and a title whose wording depends on reportType. For reportType 5000 it also writes a
     * shift-count line.
     */
    override fun headerDetail() {
        // The !! throws NullPointerException when reportType is null, so reportType must be set
        // before the first section is generated. The helper is built here because its layout
        // depends on reportViewType and reportType.
        reportHelper = ReportHelper(this, reportViewType, reportType!!)
        Log.d(TAG, "headerDetail()")
        val outletDetails = appRegistrationDetail.outletDetails
        // Builds the address as block label plus block number, then street label plus street, then
        // the area, joined by commas. With blockNo "12", street "Main" and area "East" the line
        // reads "<block label>12,<street label>Main,East".
        val blockno = getCapsString(R.string.addr_block) + outletDetails.blockNo
        val street = blockno + "," + getCapsString(R.string.addr_street) + outletDetails.street
        val area = street + "," + outletDetails.area
        val name = outletDetails.outletName
        // Positionally the arguments are text, bold, align, size, isDivider, colStart, colEnd,
        // nextRow and isTableNeed. The name line uses size 30f with colEnd 3, and the address line
        // uses size 27f with colEnd 10.
        reportHelper.textCol(name, true, 0, 30f, isDivider = false, 0, 3, 1, isTableNeed = false)
        reportHelper.textCol(area, true, 0, 27f, isDivider = false, 0, 10, 1, isTableNeed = false)

        // Picks the title wording by reportType. 5001 and 5002 append the formatted saleDate, 5003
        // shows fromDate "-T0-" toDate, and every other value, 5000 included, uses the
        // shift-report label with saleDate.
        val reportTitle = when (reportType) {
            5001 -> "${getCapsString(R.string.closing_sales_report_header)}${AppDataFormatter.formatSalesDate(saleDate)}"
            5003 -> "${getCapsString(R.string.lbl_report)} : ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
            5002 -> "${getCapsString(R.string.sales_date)}${AppDataFormatter.formatSalesDate(saleDate)}"
            else -> "${getCapsString(R.string.shift_report)} : ${AppDataFormatter.formatSalesDate(saleDate)}"
        }
        // Inside a string template a null userDetail or a null name is rendered as the text "null"
        // rather than throwing.
        reportHelper.textCol("${getCapsString(R.string.closing_report_print_by)} : ${userDetail?.name}", false, 0, 28f, isDivider = false, 0, 10, 1, isTableNeed = false)
        // Both branches print the same title line. Only reportType 5000 adds a second bold line
        // with the inherited shiftCount.
        if (reportType != 5000) {
            reportHelper.textCol(reportTitle, true, 0, 28f, isDivider = false, 0, 10, 1, isTableNeed = false)
        } else {
            val shiftText = "${getCapsString(R.string.shift_count)} : ${shiftCount}"
            reportHelper.textCol(reportTitle, true, 0, 28f, isDivider = false, 0, 10, 1, isTableNeed = false)
            reportHelper.textCol(shiftText, true, 0, 28f, isDivider = false, 0, 10, 1, isTableNeed = false)
        }
    }

    /**
     * Writes a cash-flow block comparing the expected sales amount with the counted denomination
     * amount. It shows both values and, when they differ, a shortage or excess line with the
     * difference.
     */
    override fun cashFlow(totalSalesAmt: Double, denominationAmt: Double) {
        reportHelper.textCol(getCapsString(R.string.lbl_cash_flow), true, 0, 28f, isDivider = true, 0, 2, 2, isTableNeed = false)

        // The labels use the closing wording only for reportType 5001. Every other type gets the
        // shift wording.
        var label_1 = if (reportType == 5001)getCapsString(R.string.lbl_total_cash_closing) else getCapsString(R.string.lbl_total_cash_shift)
        var label_2 = if (reportType == 5001)getCapsString(R.string.cash_premises_closing) else getCapsString(R.string.cash_premises_shift)
        var itemList_1 = arrayOf(label_1, AppDataFormatter.getReportPrice(totalSalesAmt))
        var itemList_2 = arrayOf(label_2, AppDataFormatter.getReportPrice(denominationAmt))

        // By position these become itemCol's colsWidth [70,30], align [0,2], htmlColWidth [60,40],
        // colRange [[0,2],[3]] and pdfColWidth [70f,30f]. The local names do not match the
        // parameters they land in, so reorder them with care.
        var colWidth_normal = arrayOf(70, 30)
        var colWidth_landscape = arrayOf(60, 40)

        var colOption_portNormal = floatArrayOf(70f, 30f)
        var colOption_portLandscape = arrayOf(0, 2)
        var col_span_portNormal = arrayOf(intArrayOf(0, 2), intArrayOf(3))
        reportHelper.itemCol(itemList_1, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, isBold = false)
        reportHelper.itemCol(itemList_2, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, isBold = false)

        // A larger sales total than the counted cash gives a shortage, and the reverse gives an
        // excess. For example, sales of 500.0 against 480.0 counted gives a shortage row of 20.0.
        // Equal amounts give a pair with 0.0, which the check below skips.
        var excessValue = when {
            totalSalesAmt > denominationAmt -> Pair(getCapsString(R.string.lbl_shortage_cash), totalSalesAmt - denominationAmt)
            totalSalesAmt < denominationAmt -> Pair(getCapsString(R.string.lbl_excess_cash), denominationAmt - totalSalesAmt)
            else -> Pair("dd", 0.0)
        }
        // Only a positive difference gets a row, so equal amounts print just the two lines above
        // and the placeholder label is never shown.
        if (excessValue.second > 0) {
            var itemList_3 = arrayOf(excessValue.first, AppDataFormatter.getReportPrice(excessValue.second))
            reportHelper.itemCol(itemList_3, colWidth_normal, colOption_portLandscape, colWidth_landscape, col_span_portNormal, colOption_portNormal, isBold = false)
        }
    }


    /**
     * Reads a single aggregate row and prints bill counts, advance-order lines, gross with VAT,
     * discount, net, round-off, total received, value excluding tax and tax. It returns the total
     * bill count together with the amount received. It also stores the net, refunded and cancelled
     * tax amounts in inherited fields for later sections.
     */
    override fun salesSummary(status: Boolean, salesSummary: Cursor): Pair<Int, Double> {
        reportHelper.textCol(getCapsString(R.string.sales_summary_header), true, 0, 30f, isDivider = false, 0, 3, 2, isTableNeed = false)
        reportHelper.addDividerRow()

        // These counters live outside run so the return statement at the end can read total_bill,
        // and the refund count stays available after the cursor is closed.
        var refund_qty: Int = 0
        val col_Weight = floatArrayOf(70f, 30f)
        val col_start = arrayOf(0, 2)
        val col_span = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        val col_count = arrayOf(40, 30, 30)

        var total_bill: Int = 0
        var cancel_qty: Int = 0
        var salesAmt = 0.0
        // The query is expected to return one row. moveToFirst positions the cursor there before
        // the column reads inside run.
        salesSummary.moveToFirst()
        salesSummary.run {
            // Columns 0 to 2 hold the total, refunded and cancelled bill counts.
            total_bill = getInt(0)
            refund_qty = getInt(1)
            cancel_qty = getInt(2)

            // Columns 3 to 17 form five triples, each giving a total, its refunded part and its
            // cancelled part: gross, tax, service tax, discount and round-up, in that order.
            var total_gross = getDouble(3)
            var refundedGross = getDouble(4)
            var cancelGross = getDouble(5)

            var total_tax = getDouble(6)
            var refundedTax = getDouble(7)
            var cancelTax = getDouble(8)

            var total_Service_tax = getDouble(9)
            var refundedServiceTax = getDouble(10)
            var cancelServiceTax = getDouble(11)

            var total_discount = getDouble(12)
            var refundedDiscount = getDouble(13)
            var cancelDiscount = getDouble(14)

            var round_up = getDouble(15)
            var refundedRoundUp = getDouble(16)
            var cancelRoundUp = getDouble(17)


            // Closes the cursor once all 18 columns are read. Everything after this uses only the
            // local copies, and the caller must not use this cursor again.
            close()

            // The block prints when there are no bills or when status is true. Otherwise only the
            // space row is added and the method returns the bill count with a sales amount of 0.0.
            if (total_bill == 0 || status) {
                var itemList = arrayOf(getCapsString(R.string.closing_report_total_bill), "$total_bill")
                reportHelper.itemCol(itemList, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Refund and cancel counts get the txtMinus prefix, and a single space when the
                // count is zero, so the value column is never left empty.
                var refundString = if (refund_qty > 0) txtMinus + "$refund_qty" else " "
                var itemList_11: Array<String> = arrayOf(getCapsString(R.string.report_Refund_bill), refundString)
                reportHelper.itemCol(itemList_11, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                var cancelledString = if (cancel_qty > 0) txtMinus + "$cancel_qty" else " "
                var itemList_2: Array<String> = arrayOf(getCapsString(R.string.report_cancelled_bill), cancelledString)
                reportHelper.itemCol(itemList_2, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Inserts the advance-order and shortage rows between the bill counts and the
                // amounts. The net advance amount returned by printAdvanceOrderAmount is not kept.
                printAdvanceOrderAmount()
                printSettledAdvOrderAmount()

                // Pure Sales Amount
                val grossAmount = total_gross - (cancelGross + refundedGross)
                // Each pure figure is the total less its cancelled and refunded parts. taxAmount,
                // refundedTaxAmount and cancelledTaxAmount are inherited fields, and
                // itemsWiseReport, refundItemReport and cancelledItem later read them for their
                // totals.
                taxAmount = total_tax - (cancelTax + refundedTax)
                refundedTaxAmount = refundedTax
                cancelledTaxAmount = cancelTax
                var discAmt = total_discount - (cancelDiscount + refundedDiscount)
                // Worked example: gross 1000-(100+50)=850, tax 100-(10+5)=85, service tax
                // 20-(2+1)=17 and discount 30-(3+2)=25 give a net of 85+850+17-25=927.
                var total_net_amt = taxAmount + grossAmount + (total_Service_tax - (cancelServiceTax + refundedServiceTax)) - discAmt

                // Sales including VAT is tax plus gross with no discount or service tax:
                // 85+850=935 in the example above. It is formatted with getPrice, unlike the other
                // amounts, which use getReportPrice.
                var itemList_3 = arrayOf(getCapsString(R.string.printSalesAmtIncValt), AppDataFormatter.getPrice(taxAmount + grossAmount))
                reportHelper.itemCol(itemList_3, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Discount
                var discountString: String = if (discAmt > 0) txtMinus + AppDataFormatter.getReportPrice(discAmt) else " "
                // The discount string carries txtMinus only when discAmt is positive. Zero or a
                // negative value shows a single space.
                var itemList_5: Array<String> = arrayOf(getCapsString(R.string.closing_report_discount_amt), discountString)
                reportHelper.itemCol(itemList_5, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Net sales amount
                var itemList_4: Array<String> = arrayOf(getCapsString(R.string.printLblNetSalesAmtIncVat), AppDataFormatter.getReportPrice(total_net_amt))
                // The net line uses an 80/20 split in both colsWidth and pdfColWidth, where the
                // surrounding rows use 70/30.
                reportHelper.itemCol(itemList_4, arrayOf(80, 20), col_start, col_count, col_span, floatArrayOf(80f, 20f), isBold = false)

                // Round off
                var roundOffAmt = round_up - (cancelRoundUp + refundedRoundUp)
                // Round-off shows a txtPlus prefix only when positive, and a blank otherwise. It
                // is still added to the total in the next step, so a negative round-off lowers the
                // total received even though its own row is blank.
                var roundupString = if (roundOffAmt > 0) txtPlus + AppDataFormatter.getReportPrice(roundOffAmt) else " "
                var itemList_6 = arrayOf(getCapsString(R.string.closing_report_round_off_amt), roundupString)
                reportHelper.itemCol(itemList_6, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                //total received
                total_net_amt += roundOffAmt
                // salesAmt is the net including round-off: 927+0.2=927.2 in the example. It
                // becomes the second value of the returned pair.
                salesAmt = total_net_amt
                val itemList_7: Array<String> = arrayOf(getCapsString(R.string.printTotalAmtReceived), AppDataFormatter.getReportPrice(total_net_amt))
                reportHelper.itemCol(itemList_7, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Actual selling price excluded tax
                val exc_price = grossAmount - discAmt
                // The actual product value is gross less discount without tax: 850-25=825 in the
                // example.
                val itemList_8 = arrayOf(getCapsString(R.string.printActualProductValue), AppDataFormatter.getReportPrice(exc_price))
                reportHelper.itemCol(itemList_8, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)

                // Tax value
                var itemList_9: Array<String> = arrayOf(getCapsString(R.string.printActualTaxValue), AppDataFormatter.getReportPrice(taxAmount))
                // The tax value row repeats the same taxAmount that was stored in the inherited
                // field above.
                reportHelper.itemCol(itemList_9, arrayOf(70, 30), col_start, col_count, col_span, col_Weight, isBold = false)
            }
        }
        reportHelper.addSpaceRow()
        // Returns the bill count even when the block was skipped. The amount is 0.0 unless the
        // amounts were printed.
        return Pair(total_bill, salesAmt)
    }


    override fun denominationDetail(list: List<DenominationEntryDetails>): Double? {
        // Delegates to denominationDetail_2, so the nullable Double? return type always receives a
        // non-null value.
        return denominationDetail_2(list)
    }


    /**
     * Prints the advance amount and the advance refund amount from getTotalAdvanceAmt, each only
     * when positive. It returns first minus second, passed through AppDataFormatter.getValue;
     * advances of 300.0 with refunds of 50.0 return getValue(250.0).
     */
    private fun printAdvanceOrderAmount(): Double {
        val totalAdvanceAmtPair: Pair<Double, Double> = getTotalAdvanceAmt()
        var totalAdvanceNetAmt = 0.0

        if (totalAdvanceAmtPair.first > 0.0) {
            reportHelper.itemCol(
                arrayOf(
                    getCapsString(R.string.totalAdvanceAmount),
                    AppDataFormatter.getReportPrice(totalAdvanceAmtPair.first)
                ),
                colsWidth = arrayOf(40, 30, 30),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(70, 30),
                pdfColWidth = floatArrayOf(70f, 30f),
                align = arrayOf(0, 2)
            )
        }

        // The refund row is independent of the first, so a positive refund with a zero advance
        // still prints just this row.
        if (totalAdvanceAmtPair.second > 0.0) {
            reportHelper.itemCol(
                arrayOf(
                    getCapsString(R.string.totalAdvanceRefundAmount),
                    AppDataFormatter.getReportPrice(totalAdvanceAmtPair.second)
                ),
                colsWidth = arrayOf(40, 30, 30),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(70, 30),
                pdfColWidth = floatArrayOf(70f, 30f),
                align = arrayOf(0, 2)
            )
        }
        // The difference is computed even when neither row was printed. With both amounts at zero
        // it returns getValue(0.0).
        totalAdvanceNetAmt = AppDataFormatter.getValue(totalAdvanceAmtPair.first - totalAdvanceAmtPair.second)
        return totalAdvanceNetAmt
    }

    /**
     * Always prints one shortage row with the amount from getAdvOrderShortageAmount, even when it
     * is zero. There is no positive-only check as there is for the advance rows.
     */
    private fun printSettledAdvOrderAmount() {
        val shortageAmount: Double = getAdvOrderShortageAmount()
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.cashShortage),
                AppDataFormatter.getReportPrice(shortageAmount)
            ),
            colsWidth = arrayOf(40, 30, 30),
            colRange = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4)
            ),
            htmlColWidth = arrayOf(70, 30),
            pdfColWidth = floatArrayOf(70f, 30f),
            align = arrayOf(0, 2)
        )
    }

    /**
     * Prints a table with one block per shift: a numbered row with the declared amount, the sales
     * amount and their difference, then a staff line and a created-time line. The cursor must
     * already be on its first row because the loop reads before calling moveToNext. The cursor is
     * not closed here.
     */
    override fun shiftDetail(shiftDetailCursor: Cursor) {

        // Print Shift Detail header

        reportHelper.textCol(
            getCapsString(R.string.shift_detail_header),
            isBold = false,
            align = 0,
            size = 28f,
            isDivider = false,
            colStart = 1,
            colEnd = 3,
            nextRow = 1,
            isTableNeed = false
        )

        // Print header
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.lbl_shift),
                getCapsString(R.string.lbl_dec_amt),
                getCapsString(R.string.lbl_sales_amt),
                getCapsString(R.string.lbl_short_Excess)
            ),
            colsWidth = arrayOf(40, 20, 20, 20),
            colRange = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4)
            ),
            htmlColWidth = arrayOf(15, 25, 35, 25, 30),
            pdfColWidth = floatArrayOf(15f, 25f, 35f, 25f, 30f),
            align = arrayOf(0, 2, 2, 2),
            isBold = true
        )

        // Reads column 4 as a zero-based row index, column 2 as sales, column 1 as the declared
        // amount, column 5 as the user id and column 6 as the creation time.
        do {
            val rowId: Int = shiftDetailCursor.getInt(4)
            val salesAmt: Double = shiftDetailCursor.getDouble(2)
            val decAmt: Double = shiftDetailCursor.getDouble(1)
            val userId: Int = shiftDetailCursor.getInt(5)
            val createdTime: Long = shiftDetailCursor.getLong(6)
            // The shift number printed is rowId+1. The last column is sales minus declared, so
            // sales of 500.0 with 480.0 declared shows 20.0 and a declared amount above sales
            // shows a negative value.
            reportHelper.itemCol(
                arrayOf(
                    (rowId + 1).toString(),
                    AppDataFormatter.getReportPrice(decAmt),
                    AppDataFormatter.getReportPrice(salesAmt),
                    AppDataFormatter.getReportPrice(salesAmt - decAmt)
                ),
                colsWidth = arrayOf(40, 20, 20, 20),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(15, 25, 35, 25, 30),
                pdfColWidth = floatArrayOf(15f, 25f, 35f, 25f, 30f),
                align = arrayOf(0, 2, 2, 2)
            )
            // Indented detail line: a blank first cell, then the staff label, the divider string
            // and the name that mposCart.getUserDetail returns for the user id. The 8/40/5/47
            // widths make the label and value sit under the amount columns.
            reportHelper.itemCol(
                arrayOf(
                    " ",
                    getCapsString(R.string.lbl_staff),
                    getString(R.string.divider),
                    mposCart.getUserDetail(userId)
                ),
                colsWidth = arrayOf(40, 20, 20, 20),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(8, 40, 5, 47),
                pdfColWidth = floatArrayOf(8f, 40f, 5f, 47f),
                align = arrayOf(0, 0, 0, 0)
            )
            // Column 6 is treated as epoch milliseconds, wrapped in a Date and formatted by
            // AppDataFormatter.getDateTimes.
            reportHelper.itemCol(
                arrayOf(
                    " ",
                    getCapsString(R.string.lbl_created_time),
                    getString(R.string.divider),
                    AppDataFormatter.getDateTimes(Date(createdTime))
                ),
                colsWidth = arrayOf(40, 20, 20, 20),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(8, 40, 5, 47),
                pdfColWidth = floatArrayOf(8f, 40f, 5f, 47f),
                align = arrayOf(0, 0, 0, 0)
            )
        } while (shiftDetailCursor.moveToNext())
        // One space row closes the whole table, not each shift.
        reportHelper.addSpaceRow()
    }

    /**
     * Prints a bold header, one row per denomination entry and a total, and returns the summed
     * currency amount. A for loop is used, so an empty list prints the header and a total of 0.0
     * without touching any entry.
     */
    fun denominationDetail_2(denominationEntryDetails: List<DenominationEntryDetails>): Double {

        var totalEntryAmount = 0.0
        // print Denomination header

        var mDenominationHeader =
            arrayOf(
                getCapsString(R.string.description),
                getCapsString(R.string.currencycount),
                getCapsString(R.string.lbl_total)
            )
        // The header uses colsWidth [50,20,30] while the data rows use [40,30,30]. The alignment
        // [0,1,2] puts the count in the middle column.
        reportHelper.itemCol(
            mDenominationHeader,
            colsWidth = arrayOf(50, 20, 30),
            colRange = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
            htmlColWidth = arrayOf(40, 30, 30),
            pdfColWidth = floatArrayOf(40f, 30f, 30f), align = arrayOf(
                0,
                1,
                2
            ),
            isBold = true
        )
        reportHelper.addDividerRow()

        for (denomination in denominationEntryDetails) {
            // The !! throws NullPointerException when an entry has no currencyAmount.
            // currencyCount below is handled the same way.
            val totCurrencyAmt = denomination.currencyAmount!!
            // The running total goes through AppDataFormatter.getValue after every addition, so
            // each step is formatted the same way rather than only the final sum.
            totalEntryAmount = AppDataFormatter.getValue(totalEntryAmount + totCurrencyAmt)
            // The count is printed through toInt(), so it shows as a whole number. The amount uses
            // getPrice, not getReportPrice.
            reportHelper.itemCol(
                arrayOf(
                    denomination.description,
                    denomination.currencyCount!!.toInt().toString(),
                    AppDataFormatter.getPrice(totCurrencyAmt.toDouble())
                ),
                colsWidth = arrayOf(40, 30, 30),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                htmlColWidth = arrayOf(70, 30),
                pdfColWidth = floatArrayOf(70f, 30f),
                align = arrayOf(0, 1, 2)
            )
        }
        // Writes the summed amount through totalAmt with three column ranges and a 2/2 alignment.
        reportHelper.totalAmt(
            totalEntryAmount,
            colsWidth = arrayOf(40, 30, 30),
            colRange = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4),
                intArrayOf(5, 6)
            ),
            htmlColWidth = arrayOf(80, 20),
            pdfColsWidth = arrayOf(70, 30),
            align = arrayOf(
                2,
                2
            ),
            isBold = false
        )
        reportHelper.addSpaceRow()

        // The same total printed above is returned to the caller, usually for comparison in
        // cashFlow.
        return totalEntryAmount
    }

    /**
     * Prints a payment-type table with description, count and amount, followed by a net total that
     * leaves out rows whose type id is 99. When reportType is 5003 a date-range line comes first.
     */
    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        // Copying the property into a local val gives one stable value for the null check and the
        // comparison below.
        val reportType = reportType
        if (reportType != null && reportType == 5003) {
            var text =
                AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(
                text,
                isBold = false,
                align = 0,
                size = 28f,
                isDivider = false,
                colStart = 1,
                colEnd = 3,
                nextRow = 1,
                isTableNeed = false
            )
            reportHelper.addDividerRow()
        }

        val paymentTypeHeader = arrayOf(
            getCapsString(R.string.closing_report_paymenttypes),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )
        // The header alignment depends on the output: the print type gets [0,1,2] and the other
        // types [0,1,1]. The data rows below always use [0,1,2].
        reportHelper.itemCol(
            paymentTypeHeader,
            colsWidth = arrayOf(40, 30, 30),
            colRange = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4),
                intArrayOf(5, 6)
            ),
            htmlColWidth = arrayOf(50, 20, 30),
            pdfColWidth = floatArrayOf(50f, 20f, 30f),
            align = if (reportViewType == AppPref.REPORTPRINTTYPE)
                arrayOf(0, 1, 2)
            else
                arrayOf(
                    0, 1,
                    1
                ),
            isBold = true
        )

        reportHelper.addDividerRow()
        var totalNetAmt = 0.0
        // Reads column 0 as the type id, column 1 as its description, column 3 as the count and
        // column 2 as the amount. The cursor must already be on its first row.
        do {
            val cardTypeId2: Int = paymentTypeCursor.getInt(0)
            val cardTypeDesc2 = paymentTypeCursor.getString(1)
            val transCount: Int = paymentTypeCursor.getInt(3)
            val totAmount: Double = paymentTypeCursor.getDouble(2)

            // Rows with type id 99 are printed with a txtMinus prefix and left out of the total.
            // For example, amounts 300.0 (id 1), 200.0 (id 2) and 50.0 (id 99) give a net of
            // 500.0.
            if (cardTypeId2 != 99) {
                totalNetAmt += totAmount
            }
            val paymentTypeData = if (cardTypeId2 == 99)
                arrayOf(cardTypeDesc2, transCount.toString(), txtMinus + AppDataFormatter.getReportPrice(totAmount)) else
                    arrayOf(
                        cardTypeDesc2,
                        transCount.toString(),
                        AppDataFormatter.getReportPrice(totAmount)
                    )
            reportHelper.itemCol(
                paymentTypeData,
                colsWidth = arrayOf(40, 30, 30),
                colRange = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4),
                    intArrayOf(5, 6)
                ),
                htmlColWidth = arrayOf(50, 20, 30),
                pdfColWidth = floatArrayOf(50f, 20f, 30f),
                align = arrayOf(
                    0, 1,
                    2
                )
            )
        } while (paymentTypeCursor.moveToNext())

        reportHelper.addDividerRow()
        // The total row uses colRange [0,4] for the label and [5,6] for the amount, so the label
        // spans the first two columns of the table.
        val totalAmount = arrayOf(
            getCapsString(R.string.printNetAntIncVatWithRoundUp),
            AppDataFormatter.getReportPrice(
                totalNetAmt
            )
        )
        reportHelper.itemCol(
            totalAmount,
            colsWidth = arrayOf(40, 30, 30),
            colRange = arrayOf(
                intArrayOf(0, 4)
                , intArrayOf(5, 6)
            ),
            htmlColWidth = arrayOf(70, 30),
            pdfColWidth = floatArrayOf(70f, 30f),
            align = arrayOf(0, 2)
        )
        reportHelper.addSpaceRow()
    }


    /**
     * Prints a transaction-type table with count and amount per row, then a net total of all the
     * amounts. When reportType is 5003 a date-range line comes first.
     */
    override fun transTypeReport(tranTypeWiseCursor: Cursor) {
        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                col = duration,
                isBold = false,
                align = 0,
                size = 28f,
                isDivider = false,
                colStart = 1,
                colEnd = 3,
                nextRow = 1,
                isTableNeed = false
            )
        }

        // By position the header call below receives colsWidth [50,20,30], align from
        // alignmentArray, htmlColWidth [40,30,30], colRange with three spans and pdfColWidth
        // [50f,20f,30f].
        val titleList = arrayOf(
            getCapsString(R.string.closing_report_trantype),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        // Header alignment is [0,2,2] for the print type and [0,1,1] otherwise. Data rows always
        // use [0,1,2].
        val alignmentArray =
            if (reportViewType == AppPref.REPORTPRINTTYPE)
                arrayOf(0, 2, 2) else arrayOf(0, 1, 1)

        reportHelper.itemCol(
            titleList,
            colWeightArray,
            alignmentArray,
            cWidthArray,
            colSpans, cWeightArray,
            isBold = true
        )

        reportHelper.addDividerRow()

        //Loop Rows
        var netSum = 0.0
        do {
            // The row name comes from getName using columns 2 and 3, then getCapsString. Column 0
            // is the count and column 1 is the amount.
            val ttName = getCapsString(
                getName(
                    tranTypeWiseCursor,
                    2,
                    3
                )
            )
            val count = tranTypeWiseCursor.getInt(0)
            val totalAmount: Double = tranTypeWiseCursor.getDouble(1)
            // Every row is added to netSum. There is no exclusion rule here, unlike the type id 99
            // rule in paymentTypeReport.
            netSum += totalAmount

            val rowData: Array<String> =
                arrayOf(ttName, count.toString(), AppDataFormatter.getReportPrice(totalAmount))
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                arrayOf(0, 1, 2),
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (tranTypeWiseCursor.moveToNext())

        reportHelper.addDividerRow()

        // The total row passes colsWidth [70,30], align [0,2], htmlColWidth [40,30,30], colRange
        // [[0,4],[5,6]] and pdfColWidth [70f,30f].
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.printNetAntIncVatWithRoundUp),
                AppDataFormatter.getReportPrice(netSum.toDouble())
            ),
            arrayOf(70, 30),
            arrayOf(0, 2),
            cWidthArray,
            arrayOf(intArrayOf(0, 4), intArrayOf(5, 6)),
            floatArrayOf(70f, 30f),
            isBold = false
        )

        reportHelper.addSpaceRow()

    }

    /**
     * Prints one row per user with count and amount, then a net total of all the amounts. Its
     * layout matches transTypeReport, except that the name is read straight from column 2 and the
     * date-range line is bold.
     */
    override fun cashierReport(userWiseCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                col = duration,
                isBold = true,
                align = 0,
                size = 28f,
                isDivider = false,
                colStart = 1,
                colEnd = 3,
                nextRow = 1,
                isTableNeed = false
            )
        }


        val titleList = arrayOf(
            getCapsString(R.string.closing_report_user),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        val alignmentArray =
            if (reportViewType == AppPref.REPORTPRINTTYPE)
                arrayOf(0, 2, 2) else arrayOf(0, 1, 1)

        reportHelper.itemCol(
            titleList,
            colWeightArray,
            alignmentArray,
            cWidthArray,
            colSpans, cWeightArray,
            isBold = true
        )
        reportHelper.addDividerRow()

        var netSum = 0.0
        // Column 0 is the count, column 1 the amount and column 2 the user name. The cursor must
        // already be on its first row.
        do {
            val userName = userWiseCursor.getString(2)
            val count = userWiseCursor.getInt(0)
            val totalAmount: Double = userWiseCursor.getDouble(1)
            netSum += totalAmount

            val rowData =
                arrayOf(userName, count.toString(), AppDataFormatter.getReportPrice(totalAmount))
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                arrayOf(0, 1, 2),
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (userWiseCursor.moveToNext())

        reportHelper.addDividerRow()

        // Same total layout as transTypeReport: a 70/30 split with the label spanning colRange
        // [0,4].
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.printNetAntIncVatWithRoundUp),
                AppDataFormatter.getReportPrice(netSum.toDouble())
            ),
            arrayOf(70, 30),
            arrayOf(0, 2),
            cWidthArray,
            arrayOf(intArrayOf(0, 4), intArrayOf(5, 6)),
            floatArrayOf(70f, 30f),
            isBold = false
        )

        reportHelper.addSpaceRow()
    }

    /**
     * Prints main-group rows with a value excluding tax and a tax amount under a two-line header.
     * When reportType is 5003 a date-range line comes first. No total row is written.
     */
    override fun mainGroupReport(groupWiseCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                col = duration,
                isBold = true,
                align = 0,
                size = 28f,
                isDivider = false,
                colStart = 1,
                colEnd = 3,
                nextRow = 1,
                isTableNeed = false
            )
        }

        // headerRow1 is the upper header line and headerRow2 the lower one. They are stacked by
        // the isHeaderUpRow flag, true then false, so each column reads as a two-line label.
        val headerRow1: Array<String> = arrayOf(
            "", getCapsString(R.string.printProduct),
            getCapsString(R.string.printTax)
        )

        val headerRow2: Array<String> = arrayOf(
            getCapsString(R.string.closing_report_main_group_header), getCapsString(
                R.string.printValue
            ), getCapsString(R.string.printAmount)
        )

        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        // Header alignment is [0,2,2] for the print type and [1,1,1] otherwise. The loop declares
        // its own alignmentArray, which hides this one for the data rows.
        val alignmentArray =
            if (reportViewType == AppPref.REPORTPRINTTYPE)
                arrayOf(0, 2, 2) else arrayOf(1, 1, 1)

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))

        reportHelper.headerRow(
            columns = headerRow1,
            colsWidth = colWeightArray,
            align = alignmentArray,
            htmlColWidth = cWidthArray,
            colRange = colSpans,
            pdfColWidth = cWeightArray,
            isBold = true,
            isHeaderUpRow = true
        )
        reportHelper.headerRow(
            columns = headerRow2,
            colsWidth = colWeightArray,
            align = alignmentArray,
            htmlColWidth = cWidthArray,
            colRange = colSpans,
            pdfColWidth = cWeightArray,
            isBold = true,
            isHeaderUpRow = false
        )

        reportHelper.addDividerRow()

        do {
            // The group name comes from getName using columns 2 and 3.
            val categoryName = getCapsString(getName(groupWiseCursor, 2, 3))
            groupWiseCursor.getDouble(0)
            val vatExcl: Double = groupWiseCursor.getDouble(1)
            val vatIncl: Double = groupWiseCursor.getDouble(4)
            val totalVat: Double = groupWiseCursor.getDouble(5)

            val alignmentArray = arrayOf(0, 2, 2)

            // The value column prints column 1 minus column 5, and the tax column prints column 4.
            // With 110.0 in column 1 and 10.0 in column 5 the value shows 100.0.
            val rowData: Array<String> = arrayOf(
                categoryName,
                AppDataFormatter.getPrice(vatExcl - totalVat),
                AppDataFormatter.getPrice(vatIncl)
            )
            reportHelper.itemCol(
                rowData,
                colWeightArray,
                alignmentArray,
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (groupWiseCursor.moveToNext())
        reportHelper.addSpaceRow()
    }

    /**
     * Prints sub-group rows in the same layout and arithmetic as mainGroupReport, with the
     * sub-group label in the lower header line and no total row.
     */
    override fun subGroupReport(subGroupCursor: Cursor) {

        if (reportType == 5003) {
            val duration =
                AppDataFormatter.getReportDate(fromDate) + "-" + "T0" + "-" + AppDataFormatter.getReportDate(
                    toDate
                )
            reportHelper.textCol(
                col = duration,
                isBold = true,
                align = 0,
                size = 28f,
                isDivider = false,
                colStart = 1,
                colEnd = 3,
                nextRow = 1,
                isTableNeed = false
            )
        }

        //Print Header
        val headerRow1: Array<String> = arrayOf(
            "", getCapsString(R.string.printProduct),
            getCapsString(R.string.printTax)
        )

        val headerRow2: Array<String> = arrayOf(
            getCapsString(R.string.closing_report_sub_group), getCapsString(
                R.string.printValue
            ), getCapsString(R.string.printAmount)
        )

        val cWidthArray = arrayOf(40, 30, 30)
        val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val colWeightArray = arrayOf(50, 20, 30)
        val cWeightArray = floatArrayOf(50f, 20f, 30f)

        val alignmentArray = if (reportViewType == AppPref.REPORTPRINTTYPE)
            arrayOf(0, 2, 2) else arrayOf(1, 1, 1)

        reportHelper.headerRow(
            columns = headerRow1,
            colsWidth = colWeightArray,
            align = alignmentArray,
            htmlColWidth = cWidthArray,
            colRange = colSpans,
            pdfColWidth = cWeightArray,
            isBold = true,
            isHeaderUpRow = true
        )
        reportHelper.headerRow(
            columns = headerRow2,
            colsWidth = colWeightArray,
            align = alignmentArray,
            htmlColWidth = cWidthArray,
            colRange = colSpans,
            pdfColWidth = cWeightArray,
            isBold = true,
            isHeaderUpRow = false
        )

        reportHelper.addDividerRow()


        // Value is column 1 minus column 5, and tax is column 4. The arrays re-declared inside the
        // loop hide the outer ones with identical contents, so the rows always use alignment
        // [0,2,2].
        do {
            val categoryName = getCapsString(getName(subGroupCursor, 2, 3))
            subGroupCursor.getDouble(0)
            val vatExcl: Double = subGroupCursor.getDouble(1)
            val vatIncl: Double = subGroupCursor.getDouble(4)
            val totalVat: Double = subGroupCursor.getDouble(5)

            val rowData: Array<String> = arrayOf(
                categoryName,
                AppDataFormatter.getPrice(vatExcl - totalVat),
                AppDataFormatter.getPrice(vatIncl)
            )

            val cWidthArray = arrayOf(40, 30, 30)
            val colSpans = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val colWeightArray = arrayOf(50, 20, 30)
            val cWeightArray = floatArrayOf(50f, 20f, 30f)

            val alignmentArray = arrayOf(0, 2, 2)

            reportHelper.itemCol(
                rowData,
                colWeightArray,
                alignmentArray,
                cWidthArray,
                colSpans,
                cWeightArray,
                false
            )
        } while (subGroupCursor.moveToNext())
        reportHelper.addSpaceRow()
    }


    /**
     * Prints item rows grouped under headings, then a total block built from the summed amounts,
     * the inherited discounts and the stored taxAmount.
     */
    override fun itemsWiseReport(itemCursor: Cursor) {
        val reportType = reportType
        if (reportType == 5003) {
            var c = AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)
            // Positionally: not bold, align 0, size 28, no divider, columns 1 to 3, nextRow 1, no
            // table.
            reportHelper.textCol(c,false, 0, 28.0f, false, 1,3,1, false)
        }

        var printLabels = arrayOf(
            getString(R.string.closing_report_item).uppercase(Locale.getDefault()),
            getString(R.string.closing_report_trantype_count_header).uppercase(Locale.getDefault()),
            getString(R.string.lbl_gross_amt).uppercase(Locale.getDefault())
        )
        var itemColSpace = arrayOf(55, 15, 30)
        var itemColWeight = floatArrayOf(55F, 15F, 30F)
        var colFontSize = if (reportViewType == AppPref.REPORTPRINTTYPE) arrayOf(0, 2, 2) else arrayOf(
            1,
            1,
            1
        )
        var printCols = arrayOf(40, 30, 30)
        val alignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        // Header columns are [55,15,30] with an alignment chosen by view type. Each data row later
        // switches to [50,20,30] and a fixed [0,2,2].
        reportHelper.itemCol(
            printLabels, itemColSpace, colFontSize,
            printCols, alignment, itemColWeight, false
        )

        reportHelper.addDividerRow()

        // The -1 start makes the first row always open a heading, as long as the group ids in
        // column 1 are never -1.
        var prevItemId = -1
        var itemCount: Double
        var discAmt: Double
        var netAmt: Double
        var itemId: Int
        var itemName: String
        var itemUOM:String
        var grossAmt = 0.0

        do {
            // Column 1 is the group id, columns 5 and 6 give the item name, column 0 the quantity,
            // column 4 the amount and column 7 the unit.
            itemId = itemCursor.getInt(1)
            itemName = getName(itemCursor, 5, 6)
            itemCount = itemCursor.getDouble(0)
            netAmt =itemCursor.getDouble(4)
            itemUOM = itemCursor.getString(7);
            // grossAmt sums column 4 over every row and becomes the first figure of the total
            // block.
            grossAmt += netAmt

            // a heading row whenever the group in column 1 changes
            if (prevItemId != itemId) {
                prevItemId = itemId
                // The heading name comes from getName using columns 2 and 3. The last argument
                // true asks textCol for a table row, unlike the date line.
                reportHelper.textCol(getName(itemCursor, 2, 3),false, 0, 28.0f, false, 1,3,1, true)
            }
            // txtItemSpace indents the item under its heading. getUOM adds the unit text, and
            // getQty formats the quantity.
            printLabels = arrayOf(
                txtItemSpace() +itemName+getUOM(itemUOM),
                AppDataFormatter.getQty(itemCount),
                AppDataFormatter.getReportPrice(netAmt)
            )
            itemColSpace = arrayOf(50, 20, 30)
            printCols = arrayOf(40, 30, 30)
            itemColWeight = floatArrayOf(50F, 20F, 30F)
            colFontSize = arrayOf(0, 2, 2)
            reportHelper.itemCol(
                printLabels, itemColSpace, colFontSize,
                printCols, alignment, itemColWeight, false
            )
        } while (itemCursor.moveToNext())

        reportHelper.addDividerRow()

        // The discount is the inherited order discount plus the item discount. taxAmount is the
        // value salesSummary stored, so it stays at its earlier value if salesSummary has not run.
        discAmt = orderDiscountAmt + itemDiscountAmt
        printCols = arrayOf(40, 30, 30)
        val totalCols = arrayOf(60, 40)
        val totCols = arrayOf(2, 2)

        reportHelper.total(
            grossAmt, discAmt, taxAmount,
            totalCols, totCols, printCols,
            alignment, false
        )
        reportHelper.addSpaceRow()
    }

    /**
     * Prints one row per user with a quantity and an amount, then a subtotal through totalAmt. The
     * header is bold and uses three column ranges, while the rows use two.
     */
    override fun salesSubItemDetail(salesSubItemDetail: Cursor) {
        val reportType = reportType
        if (reportType == 5003) {
            var c = AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(c,true, 0, 28.0f, false, 1,3,1, false)
        }
        val printLabels = arrayOf(
            getCapsString(R.string.closing_report_user),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )
        var printCols = arrayOf(40, 30, 30)
        val headerAlignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val rowAlignment = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        var itemColSpace = arrayOf(50, 20, 30)
        var itemColWeight = floatArrayOf(50F, 20F, 30F)
        var colFontSize = arrayOf(0, 2, 2) //as column mode only
        reportHelper.itemCol(
            printLabels, itemColSpace, colFontSize,
            printCols, headerAlignment, itemColWeight, true
        )
        reportHelper.addDividerRow()
        var subTotal = 0.0
        // Column 0 is the quantity, formatted with getQty, column 1 the user and column 2 the
        // amount added to subTotal.
        do {
            var count = salesSubItemDetail.getDouble(0)
            var user = salesSubItemDetail.getString(1)
            var subAmount = salesSubItemDetail.getDouble(2)
            subTotal += subAmount

            printCols = arrayOf(40, 30, 30)
            itemColSpace = arrayOf(50, 20, 30)
            itemColWeight = floatArrayOf(50F, 20F, 30F)
            colFontSize = arrayOf(0, 2, 2)
            reportHelper.itemCol(
                arrayOf(
                    user, AppDataFormatter.getQty(count),
                    AppDataFormatter.getReportPrice(subAmount)
                ),
                itemColSpace, colFontSize,
                printCols, rowAlignment, itemColWeight, false
            )
        } while (salesSubItemDetail.moveToNext())
        reportHelper.addDividerRow()
        printCols = arrayOf(40, 30, 30)
        var totalCols = arrayOf(70, 30)
        var subColSpace = arrayOf(70, 30)
        var totCols = arrayOf(2, 2)
        // The subtotal is written with a 70/30 split. subColSpace and totalCols hold the same
        // values.
        reportHelper.totalAmt(
            subTotal, subColSpace, totCols,
            printCols, headerAlignment,
            totalCols, false
        ) //as column mode only
        reportHelper.addSpaceRow()
    }

    /**
     * Prints one row per bill with amount, discount, tax, net and charges, plus a date line
     * whenever the date changes for reportType 5003, then a totals row. Rows with a price-scale
     * value of -1 are skipped, and rows with 0 are printed but not totalled.
     */
    override fun billSummary(billSummaryCursor: Cursor) {

        reportHelper.textCol(
            getCapsString(R.string.closing_report_billwise_header),
            true, 0, 28.0f,
            false,1,
            3,1, false
        )
        reportHelper.addDividerRow()
        // col1Columns and col2Columns are the upper and lower header lines. Together they form
        // two-line labels over six columns.
        val col1Columns = arrayOf(
            " ", getCapsString(R.string.printAmount),
            getCapsString(R.string.printLblDisc), getCapsString(R.string.printRUp), getCapsString(
                R.string.printLblNet
            ), getCapsString(R.string.closing_report_tax_title)
        )
        val col2Columns = arrayOf(
            getCapsString(R.string.closing_report_bill_title),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount),
            getCapsString(R.string.printLblTotal), getCapsString(R.string.printAmount)
        )

        var itemColSpace = arrayOf(15, 17, 15, 18, 20, 15)
        var alignment = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
            intArrayOf(8, 9), intArrayOf(10, 11)
        )
        var itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
        var subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
        var colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
        // By position: colsWidth [15,17,15,13,20,20], align [0,2,2,2,2,2], htmlColWidth
        // [15,17,15,18,20,15] and pdfColWidth from subColSpace. The three width arrays differ
        // slightly, so change them together.
        reportHelper.headerRow(
            col1Columns, itemColWeight, colFontSize,
            itemColSpace, alignment, subColSpace, true, true
        ) //for column mode also
        reportHelper.headerRow(
            col2Columns, itemColWeight, colFontSize,
            itemColSpace, alignment, subColSpace, true, false
        ) //for column mode also

        var totAmount = 0.0
        var totDiscount = 0.0
        var totCharges = 0.0
        var totNetSales = 0.0
        var totTaxAmt = 0.0
        var billCount: Int
        var taxPercent: Double
        var amount: Double
        var discount: Double
        var charges: Double
        var netSales: Double
        var taxAmt: Double
        var priceSc: Int
        // The "-" start means the first row's date in column 8 always differs, unless column 8
        // itself holds "-", so the first bill of a date-range report is preceded by its date line.
        var date: String? = "-"


        do {
            billCount = billSummaryCursor.getInt(0)
            amount = billSummaryCursor.getDouble(1)
            netSales = billSummaryCursor.getDouble(2)
            charges = billSummaryCursor.getDouble(3)
            taxAmt = billSummaryCursor.getDouble(4)
            discount = billSummaryCursor.getDouble(5)
            taxPercent = billSummaryCursor.getDouble(6)
            // Column 7 also goes to getSummaryPrice as its second argument. In a Kotlin do-while,
            // the continue on the next line jumps to the while condition, so moveToNext still runs
            // and a skipped row does not end the loop.
            priceSc = billSummaryCursor.getInt(7)
            // rows with an undefined status are skipped entirely
            if (priceSc == -1) continue

            // status 0 rows are printed but left out of the totals
            if (priceSc != 0) {
                // Totals add amount plus charges as the amount. Net is amount plus charges plus
                // tax minus discount: amount 100.0, charges 10.0, tax 5.0 and discount 3.0 add
                // 110.0 to the amount and 112.0 to the net.
                totAmount += amount + charges
                totCharges += charges
                totDiscount += discount
                totTaxAmt += taxAmt
                totNetSales += amount + charges + taxAmt - discount
            }

            // Only reportType 5003 reads column 8. The date text is passed through getSalesDate
            // and formatSalesDate before it is printed.
            if(reportType ==  5003){
                val orderDate = billSummaryCursor.getString(8)
                if(date !=orderDate){
                    date = orderDate
                    val dateRow = arrayOf(
                        getString(R.string.sales_date),
                        AppDataFormatter.formatSalesDate(AppDataFormatter.getSalesDate(orderDate))
                    )
                    itemColSpace =  arrayOf(15, 17, 15, 18, 20, 15)
                    val priceFormatRows =  arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
                    itemColWeight =  arrayOf(15, 17, 15, 13, 20, 20)
                    subColSpace =  floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
                    colFontSize =  arrayOf(0, 2, 2, 2, 2, 2)
                    // The date row is a two-cell row with colRange [[0,2],[3,4]], spanning the
                    // bill table's columns.
                    reportHelper.itemCol(dateRow, itemColWeight, colFontSize, itemColSpace, priceFormatRows, subColSpace, false)
                }

            }

            // Cells in order: bill number, amount plus charges, discount, tax, net, then charges,
            // each formatted with getSummaryPrice using the row's column 7.
            val rData = arrayOf(
                billCount.toString(), AppDataFormatter.getSummaryPrice(amount + charges, priceSc),
                AppDataFormatter.getSummaryPrice(discount, priceSc),
                AppDataFormatter.getSummaryPrice(taxAmt, priceSc),
                AppDataFormatter.getSummaryPrice(amount + charges + taxAmt - discount, priceSc),
                AppDataFormatter.getSummaryPrice(charges, priceSc)
            )
            itemColSpace = arrayOf(15, 17, 15, 13, 20, 20)
            val priceFormatRows = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
                intArrayOf(8, 9), intArrayOf(10, 11)
            )
            itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
            subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
            colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
            reportHelper.itemCol(
                rData, itemColWeight, colFontSize,
                itemColSpace, priceFormatRows, subColSpace, false
            )
        } while (billSummaryCursor.moveToNext())
        reportHelper.addDividerRow()

        // The totals row uses getReportPrice rather than getSummaryPrice, because it has no
        // per-row column 7 value.
        val rData = arrayOf(
            getCapsString(R.string.printTotal),
            AppDataFormatter.getReportPrice(totAmount), AppDataFormatter.getReportPrice(totDiscount),
            AppDataFormatter.getReportPrice(totTaxAmt), AppDataFormatter.getReportPrice(totNetSales),
            AppDataFormatter.getReportPrice(totCharges)
        )
        itemColSpace = arrayOf(15, 17, 15, 13, 20, 20)
        val priceFormatRows = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5), intArrayOf(6, 7),
            intArrayOf(8, 9), intArrayOf(10, 11)
        )
        itemColWeight = arrayOf(15, 17, 15, 13, 20, 20)
        subColSpace = floatArrayOf(15F, 17F, 15F, 18F, 20F, 15F)
        colFontSize = arrayOf(0, 2, 2, 2, 2, 2)
        reportHelper.itemCol(
            rData, itemColWeight, colFontSize,
            itemColSpace, priceFormatRows, subColSpace, false
        )

        reportHelper.addSpaceRow()
    }


    /**
     * Prints a caller-supplied title and a six-column table with one row per cursor row, showing
     * date, gross, service charge, tax, discount and net. No total or space row is added.
     */
    override fun periodicBills(billCursor: Cursor, title: String) {
        reportHelper.textCol(title, false, 0, 28.0f, false, 1,
            3, 1, false
        )
        val itemSize = arrayOf(
            getCapsString(R.string.action_date), getCapsString(R.string.closing_report_gamt_title),
            getCapsString(R.string.closing_report_service_charge_title), getCapsString(R.string.closing_report_tax_title),
            getCapsString(R.string.closing_report_disc_off_title), getCapsString(R.string.closing_report_net_title)
        )
        val columnWidths = arrayOf(13, 19, 15, 13, 20, 20)
        val cols = arrayOf(
            intArrayOf(0, 2), intArrayOf(3, 4)
        )
        val fWeights = arrayOf(13, 19, 15, 13, 20, 20)
        val textSize = floatArrayOf(13f, 19f, 15f, 13f, 20f, 20f)
        val justify = arrayOf(
            0, 2, 2, 2, 2, 2
        )

        reportHelper.itemCol(
            itemSize,
            fWeights,
            justify,
            columnWidths,
            cols,
            textSize,
            true
        )
        reportHelper.addDividerRow()
        // The cursor must already be on its first row. Column 8 is epoch milliseconds formatted
        // through getSalesDate, and column 7 goes to getSummaryPrice for every amount.
        do {
            billCursor.getInt(0)
            val grossAmt = billCursor.getDouble(1)
            val serCharge = billCursor.getDouble(2)
            val taxAmt = billCursor.getDouble(3)
            billCursor.getDouble(4)
            val discAmt = billCursor.getDouble(5)
            val netAmt = billCursor.getDouble(6)
            val currencyRight = billCursor.getInt(7)
            val date = Date(billCursor.getLong(8))
            val itemString = arrayOf(
                AppDataFormatter.getSalesDate(date),
                AppDataFormatter.getSummaryPrice(grossAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(serCharge, currencyRight),
                AppDataFormatter.getSummaryPrice(taxAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(discAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(netAmt, currencyRight)
            )
            val value = arrayOf(13, 19, 15, 13, 20, 20)
            val ints = arrayOf(
                intArrayOf(0, 2), intArrayOf(3, 4)
            )
            val intArrays = arrayOf(13, 19, 15, 13, 20, 20)
            val values1 = floatArrayOf(13f, 19f, 15f, 13f, 20f, 20f)
            val values2 = arrayOf(
                0, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                itemString,
                value,
                values2,
                intArrays,
                ints,
                values1,
                false
            )
        } while (billCursor.moveToNext())
    }

    /**
     * Prints an hourly table under a two-line header: for each list entry, the hour, the bill
     * count, the amount with tax, discount, round-off, net and tax.
     */
    override fun hourlyReport(hourlyReportList: List<HourlyReport>) {
        // Date-range reports carry the from and to dates in the title
        if(reportType==5003) {
            var rpTitle3: String = getCapsString(R.string.lbl_hourly_report)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+
                    AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(rpTitle3, false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }else{
            reportHelper.textCol(getCapsString(R.string.lbl_hourly_report), false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }
        val titles = arrayOf(
            " ", " ", getCapsString(R.string.printAmount), getCapsString(R.string.printLblDisc),
            getCapsString(R.string.printRUp), getCapsString(R.string.printLblNet),
            getCapsString(R.string.closing_report_tax_title)
        )
        val titles1 = arrayOf(
            getCapsString(R.string.lbl_hrs), getCapsString(R.string.closing_report_lbl_count),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount), getCapsString(R.string.printLblTotal),
            getCapsString(R.string.printAmount)
        )
        // Seven columns. By position the header calls receive colsWidth from itemArray, align from
        // valuesLeft, htmlColWidth from titlesDump and pdfColWidth from valuesDump.
        val itemArray = arrayOf(9, 12, 17, 15, 18, 17, 12)
        val values = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11),
            intArrayOf(11, 12)
        )
        val titlesDump = arrayOf(9, 12, 17, 15, 18, 17, 12)
        val valuesDump = floatArrayOf(9f, 12f, 17f, 15f, 18f, 17f, 12f)
        val valuesLeft = arrayOf(
            0, 2, 2, 2, 2, 2, 2
        )
        reportHelper.headerRow(
            titles, itemArray, valuesLeft, titlesDump, values, valuesDump,
            true, true
        )
        reportHelper.headerRow(
            titles1, itemArray, valuesLeft, titlesDump, values, valuesDump,
            true, false
        )
        reportHelper.addDividerRow()
        var count = 0
        // The hour label is the entry's list position, not a field of the entry, so the list must
        // hold hours in order starting from hour 0. The third entry prints as "2Hr".
        for (element in hourlyReportList) {
            // A zero bill count shows a blank. Amount is gross plus tax, and net is gross plus tax
            // plus round-off minus discount: gross 100.0, tax 10.0, round-off 0.5 and discount 5.0
            // print 110.0 and 105.5.
            val hrReport = arrayOf(
                count.toString() + "Hr", if (element.billCount == 0) " " else element.billCount.toString(),
                AppDataFormatter.getReportPrice(element.grossAmt + element.taxAmt),
                AppDataFormatter.getReportPrice(element.discAmt),
                AppDataFormatter.getReportPrice(element.roundOff),
                AppDataFormatter.getReportPrice(element.grossAmt + element.taxAmt + element.roundOff - element.discAmt),
                AppDataFormatter.getReportPrice(element.taxAmt)
            )
            val itemArray2 = arrayOf(9, 12, 17, 15, 18, 17, 12)
            val values2 = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3),
                intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11),
                intArrayOf(11, 12)
            )
            val titlesDump2 = arrayOf(9, 12, 17, 15, 18, 17, 12)
            val valuesDump2 = floatArrayOf(9f, 12f, 17f, 15f, 18f, 17f, 12f)
            val valuesLeft2 = arrayOf(
                0, 2, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                hrReport, itemArray2, valuesLeft2, titlesDump2, values2, valuesDump2,
                false
            )
            count++;
        }
        reportHelper.addSpaceRow()
    }

    /**
     * Prints one row per discounted bill with the amount including tax, discount, round-off, net
     * and tax, followed by a totals row.
     */
    override fun discountBill(discBillCursor: Cursor) {
        // Date-range reports carry the from and to dates in the title
        if(reportType==5003) {
            var rpTitle3: String = getCapsString(R.string.lbl_discount_bill)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+
                    AppDataFormatter.getReportDate(toDate)
            reportHelper.textCol(rpTitle3, false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }else{
            reportHelper.textCol(getCapsString(R.string.lbl_discount_bill), false, 0, 28.0f, false, 1,
                3, 1, false)
            reportHelper.addDividerRow()
        }
        val titles = arrayOf(
            " ", getCapsString(R.string.printAmount), getCapsString(R.string.printLblDisc),
            getCapsString(R.string.printRUp), getCapsString(R.string.printLblNet),
            getCapsString(R.string.closing_report_tax_title)
        )
        val titles1 = arrayOf(
            getCapsString(R.string.closing_report_bill_title),
            getCapsString(R.string.printWithVat), getCapsString(R.string.printAmount),
            getCapsString(R.string.printAmount), getCapsString(R.string.printLblTotal),
            getCapsString(R.string.printAmount)
        )
        val itemArray = arrayOf(15, 17, 15, 18, 20, 15)
        val values = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
        )
        val titlesDump = arrayOf(15, 17, 15, 13, 20, 20)
        val valuesDump = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
        val valuesLeft = arrayOf(
            0, 2, 2, 2, 2, 2
        )
        // By position the header calls receive colsWidth [15,17,15,13,20,20] from titlesDump and
        // htmlColWidth [15,17,15,18,20,15] from itemArray.
        reportHelper.headerRow(
            titles, titlesDump, valuesLeft, itemArray, values, valuesDump,
            true, true
        )
        reportHelper.headerRow(
            titles1, titlesDump, valuesLeft, itemArray, values, valuesDump,
            true, false
        )
        reportHelper.addDividerRow()
        var roundOffTotal = 0.0
        var discAmtTotal = 0.0
        var grossAmtTotal = 0.0
        var netAmtTotal = 0.0
        var taxAmtTotal = 0.0
        do {
            // Column 0 is the bill number, column 1 the gross amount, column 3 tax, column 4
            // round-off, column 5 discount and column 7 the value passed to getSummaryPrice.
            val billNo = discBillCursor.getInt(0)
            val grossAmt = discBillCursor.getDouble(1)
            discBillCursor.getDouble(2)
            val taxAmt = discBillCursor.getDouble(3)
            val roundOff = discBillCursor.getDouble(4)
            val discount = discBillCursor.getDouble(5)
            discBillCursor.getDouble(6)
            val currencyRight = discBillCursor.getInt(7)
            // Net is gross plus tax plus round-off minus discount: 200.0, 20.0, 0.0 and 10.0 give
            // 210.0. grossAmtTotal gains gross plus tax, 220.0 here, to match the amount cell.
            val netAmt = grossAmt + taxAmt + roundOff - discount
            grossAmtTotal += grossAmt + taxAmt
            taxAmtTotal += taxAmt
            roundOffTotal += roundOff
            netAmtTotal += netAmt
            discAmtTotal += discount
            val dtData = arrayOf(
                billNo.toString(),
                AppDataFormatter.getSummaryPrice(grossAmt + taxAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(discount, currencyRight),
                AppDataFormatter.getSummaryPrice(roundOff, currencyRight),
                AppDataFormatter.getSummaryPrice(netAmt, currencyRight),
                AppDataFormatter.getSummaryPrice(taxAmt, currencyRight)
            )
            val valuesRight = arrayOf(15, 17, 15, 18, 20, 15)
            val iValues = arrayOf(
                intArrayOf(0, 1), intArrayOf(2, 3),
                intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
            )
            val rightValues = arrayOf(15, 17, 15, 13, 20, 20)
            val values1 = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
            val titleFormats = arrayOf(
                0, 2, 2, 2, 2, 2
            )
            reportHelper.itemCol(
                dtData,
                rightValues,
                titleFormats,
                valuesRight,
                iValues,
                values1,
                false
            )
        } while (discBillCursor.moveToNext())
        reportHelper.addDividerRow()
        // Totals use getReportPrice in the same column order as the rows, with the total label in
        // the bill-number column.
        val footerTotal = arrayOf(
            getCapsString(R.string.printTotal),
            AppDataFormatter.getReportPrice(grossAmtTotal),
            AppDataFormatter.getReportPrice(discAmtTotal),
            AppDataFormatter.getReportPrice(roundOffTotal),
            AppDataFormatter.getReportPrice(netAmtTotal),
            AppDataFormatter.getReportPrice(taxAmtTotal)
        )
        val fMWeights = arrayOf(15, 17, 15, 18, 20, 15)
        val values2 = arrayOf(
            intArrayOf(0, 1), intArrayOf(2, 3),
            intArrayOf(4, 5), intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11)
        )
        val fWeights = arrayOf(15, 17, 15, 13, 20, 20)
        val value1 = floatArrayOf(15f, 17f, 15f, 18f, 20f, 15f)
        val intArrays = arrayOf(
            0, 2, 2, 2, 2, 2
        )
        reportHelper.itemCol(
            footerTotal,
            fWeights,
            intArrays,
            fMWeights,
            values2,
            value1,
            false
        )
        reportHelper.addSpaceRow()
    }


    /**
     * Prints item-discount rows grouped under category headings, under a two-line header. Each row
     * shows the item gross amount and its discount. No total row is written.
     */
    override fun itemDiscount(itemCursor: Cursor){
        Log.d(TAG, "itemDiscount()")
        when(reportType){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.btn1_item_discount)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                reportHelper.textCol(getCapsString(R.string.btn1_item_discount), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }


        val header = arrayOf("", getCapsString(R.string.printProduct),getCapsString(R.string.printLblDisc))
        val subHeader = arrayOf(getCapsString(R.string.closing_report_item), getCapsString(R.string.printValue), getCapsString(R.string.printAmount))
        val column = arrayOf(50, 20, 30)
        val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val width = arrayOf(50, 20, 30)
        val weight = floatArrayOf(50f, 20f, 30f)
        // Header alignment is [0,2,2] for the print type and [0,1,1] otherwise. The data rows
        // always use [0,2,2].
        val headerConfig = if (reportViewType == AppPref.REPORTPRINTTYPE) arrayOf(0, 2, 2) else arrayOf(0, 1, 1)
        reportHelper.headerRow(header, width, align = headerConfig, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, isBold = true, isHeaderUpRow = true)
        reportHelper.headerRow(subHeader, width, align = headerConfig, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, isBold = true, isHeaderUpRow = false)
        reportHelper.addDividerRow()
        reportHelper.addDividerRow()

        var catId = -1
        do {
            // Column 1 is the category id, columns 4 and 5 the item name, column 6 the unit,
            // column 8 the discount and column 9 the gross amount.
            val catId1 = itemCursor.getInt(1)
            val itemName = getCapsString(getName(itemCursor, 4, 5))
            val discPer = itemCursor.getDouble(0)
            val discAmt = itemCursor.getDouble(8)
            val itemQty = itemCursor.getDouble(7)
            val itemUOM = itemCursor.getString(6)
            val itemGAmt = itemCursor.getDouble(9)

            // category heading whenever the category changes
            if (catId != catId1) {
                reportHelper.textCol(getCapsString(getName(itemCursor, 2, 3)), false, 0, 28f, false, 1, 3, 1, true)
                catId = catId1
            }

            val arr = Array(3) { "" }
            arr[0] = "${txtItemSpace()}$itemName${getUOM(itemUOM)}"
            arr[1] = AppDataFormatter.getReportPrice(itemGAmt)
            arr[2] = AppDataFormatter.getReportPrice(discAmt)

            val column = arrayOf(50, 20, 30)
            val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val width = arrayOf(50, 20, 30)
            val weight = floatArrayOf(50f, 20f, 30f)
            val config = arrayOf(0, 2, 2)
            reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

        } while (itemCursor.moveToNext())
        reportHelper.addSpaceRow()

    }

    /**
     * Prints per-item value after discount and tax amount, grouped under category headings, with
     * no total row. The header alignment is [0,2,2] for every output type.
     */
    override fun itemTax(itemCursor: Cursor)
    {
        when(reportType){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.lbl_item_tax)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                reportHelper.textCol(getCapsString(R.string.lbl_item_tax), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }


        val header = arrayOf("", getCapsString(R.string.printProduct),getCapsString(R.string.printTax))
        val subHeader = arrayOf(getCapsString(R.string.closing_report_item), getCapsString(R.string.printValue), getCapsString(R.string.printAmount))
        val column = arrayOf(50, 20, 30)
        val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        val width = arrayOf(50, 20, 30)
        val weight = floatArrayOf(50f, 20f, 30f)
        val headerConfig =  arrayOf(0, 2, 2)
        reportHelper.headerRow(header, width, align = headerConfig, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, isBold = true, isHeaderUpRow = true)
        reportHelper.headerRow(subHeader, width, align = headerConfig, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, isBold = true, isHeaderUpRow = false)
        reportHelper.addDividerRow()

        var catId = -1
        do {
            // Column 1 is the category id, columns 5 and 6 the name, column 4 gross, column 7
            // unit, column 8 tax and column 9 discount.
            val catId1 = itemCursor.getInt(1)
            val itemName = getCapsString(getName(itemCursor, 5, 6))
            val itemGAmt = itemCursor.getDouble(4)
            val itemUOM = itemCursor.getString(7)
            val taxAmt = itemCursor.getDouble(8)
            val discAmt = itemCursor.getDouble(9)

            // category heading whenever the category changes
            if (catId != catId1) {
                reportHelper.textCol(getCapsString(getName(itemCursor, 2, 3)), false, 0, 28f, false, 1, 3, 1, true)
                catId = catId1
            }

            val arr = Array(3) { "" }
            arr[0] = "${txtItemSpace()}$itemName${getUOM(itemUOM)}"
            // The value cell is gross minus discount: 200.0 with 20.0 off shows 180.0. Both cells
            // use getPrice rather than getReportPrice.
            arr[1] = AppDataFormatter.getPrice((itemGAmt - discAmt))
            arr[2] = AppDataFormatter.getPrice(taxAmt)

            val column = arrayOf(50, 20, 30)
            val fromTo = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
            val width = arrayOf(50, 20, 30)
            val weight = floatArrayOf(50f, 20f, 30f)
            val config = arrayOf(0, 2, 2, 2, 2)
            reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

        } while (itemCursor.moveToNext())
        reportHelper.addSpaceRow()

    }

    /**
     * Reads one aggregate row of refunded sales. If it holds at least one bill, prints a title
     * followed by bill count, gross, tax, service charge, discount, round-off and sales amount.
     */
    override fun refundSalesReport(refundedSalesCursor: Cursor) {
        Log.d(TAG, "refundSalesReport()")

        // The single aggregate row is read from the first position.
        refundedSalesCursor.moveToFirst()
        val startCol = 0
        val endCol = 2

        val totalBill = refundedSalesCursor.getInt(0)
        val grossAmount = refundedSalesCursor.getDouble(1)
        val serviceAmount = refundedSalesCursor.getDouble(2)
        val discountAmount = refundedSalesCursor.getDouble(3)
        val roundOffAmount = refundedSalesCursor.getDouble(4)
        // This local taxAmount hides the inherited field, so the refunded tax shown here never
        // changes the value that salesSummary stored.
        val taxAmount = refundedSalesCursor.getDouble(5)

        var amount = grossAmount
        // Sales amount is gross less service, discount and round-off: 500.0-(20.0+30.0+0.5)=449.5.
        amount -= (serviceAmount + discountAmount + roundOffAmount)

        // The cursor is closed before the zero-bill check, so it is closed on both paths. The
        // caller must not use it afterwards.
        refundedSalesCursor.close()

        // No refunded bills means nothing at all is written, not even the title. Unlike the other
        // sections, this one never adds a closing space row.
        if ((totalBill == 0)) {
            return
        }

        when(reportType){
            // date-range report: the title carries the from/to dates
            5003 ->{
                val docTitle = "${getCapsString(R.string.refunded_sales_summary)} ${AppDataFormatter.getReportDate(fromDate)}-T0-${AppDataFormatter.getReportDate(toDate)}"
                reportHelper.textCol(docTitle, false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
            else ->{
                // header
                reportHelper.textCol(getCapsString(R.string.refunded_sales_summary), false, 0, 28f, false, 1, 3, 1, false)
                reportHelper.addDividerRow()
            }
        }


        // total bill
        var arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_total_bill)}"
        arr[1] = "$totalBill"
        var column = arrayOf(70, 30)
        var fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        var width = arrayOf(70, 30)
        var weight = floatArrayOf(70f, 30f)
        var config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)


        // total amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.lbl_gross_amt)}"
        // Gross and tax use getPrice. Service, discount, round-off and the sales amount use
        // getReportPrice.
        arr[1] = AppDataFormatter.getPrice(grossAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)


        // total tax
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.report_tax_amt)}"
        arr[1] = AppDataFormatter.getPrice(taxAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)


        // total service charge amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_service_charge_title)}"
        arr[1] = AppDataFormatter.getReportPrice(serviceAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

        // total Discount amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_disc_off_title)}"
        arr[1] = AppDataFormatter.getReportPrice(discountAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

        // total roundOff amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.closing_report_round_off_amt)}"
        arr[1] = AppDataFormatter.getReportPrice(roundOffAmount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        config = arrayOf(0, 2)
        weight = floatArrayOf(70f, 30f)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

        // net amount
        arr = Array(2) { "" }
        arr[0] = "${getCapsString(R.string.report_sales_amt)}"
        arr[1] = AppDataFormatter.getReportPrice(amount)
        column = arrayOf(70, 30)
        fromTo = arrayOf(intArrayOf(startCol, endCol), intArrayOf(3, 4))
        width = arrayOf(70, 30)
        weight = floatArrayOf(70f, 30f)
        config = arrayOf(0, 2)
        reportHelper.itemCol(arr, width, align = config, htmlColWidth = column, colRange = fromTo, pdfColWidth = weight, false)

    }


    /**
     * Prints one row per refunded bill with gross, service charge, tax, discount and net, then the
     * summed net through totalAmt.
     */
    override fun refundBillReport(refundedBillDetailCursor: Cursor) {
        // Report type 5003 adds the from/to dates to the section title
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.refunded_report_billwise_header), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.refunded_report_billwise_header) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        var netTotal = 0.0
        reportHelper.addDividerRow()
        // The header passes true as the last argument, for a bold row, while data rows pass false.
        // All six rows share the [15,20,15,10,20,20] widths.
        reportHelper.itemCol(arrayOf(
                getCapsString(R.string.closing_report_bill_title),
                getCapsString(R.string.closing_report_gamt_title),
                getCapsString(R.string.closing_report_service_charge_title),
                getCapsString(R.string.closing_report_tax_title),
                getCapsString(R.string.closing_report_disc_off_title),
                getCapsString(R.string.closing_report_net_title)
            ),arrayOf(15,20,15,10,20,20), arrayOf(0,2,2,2,2,2), arrayOf(15,20,15,10,20,20),
            arrayOf(intArrayOf(0,1),intArrayOf(2,3),intArrayOf(4,5),intArrayOf(6,7),intArrayOf(8,9),intArrayOf(10,11)),
            floatArrayOf(15.0f,20.0f,15.0f,10.0f,20.0f,20.0f), true)
        do {
            // Column 5 fills the discount cell and column 6 the net cell that is also summed.
            // Column 7 goes to getSummaryPrice for every amount.
            val id = refundedBillDetailCursor.getInt(0)
            val gAmt = refundedBillDetailCursor.getDouble(1)
            val sChar = refundedBillDetailCursor.getDouble(2)
            val tax = refundedBillDetailCursor.getDouble(3)
            val oDiscAmt = refundedBillDetailCursor.getDouble(4)
            val dAmt = refundedBillDetailCursor.getDouble(5)
            val netAmt = refundedBillDetailCursor.getDouble(6)
            val currencyDecimal = refundedBillDetailCursor.getInt(7)
            netTotal += netAmt
            reportHelper.itemCol(arrayOf(
                "" + id,
                AppDataFormatter.getSummaryPrice(gAmt, currencyDecimal),
                AppDataFormatter.getSummaryPrice(sChar, currencyDecimal),
                AppDataFormatter.getSummaryPrice(tax, currencyDecimal),
                AppDataFormatter.getSummaryPrice(dAmt, currencyDecimal),
                AppDataFormatter.getSummaryPrice(netAmt, currencyDecimal)
            ),arrayOf(15,20,15,10,20,20), arrayOf(0,2,2,2,2,2), arrayOf(15,20,15,10,20,20),
                arrayOf(intArrayOf(0,1),intArrayOf(2,3),intArrayOf(4,5),intArrayOf(6,7),intArrayOf(8,9),intArrayOf(10,11)),
                floatArrayOf(15.0f,20.0f,15.0f,10.0f,20.0f,20.0f), false)
        } while (refundedBillDetailCursor.moveToNext())
        reportHelper.addDividerRow()
        // The total is written with an 80/20 split and colRange [[0,2],[3,4]].
        reportHelper.totalAmt(netTotal, arrayOf(80,20), arrayOf(0,2), arrayOf(80,20), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), arrayOf(80,20), false)
        reportHelper.addSpaceRow()
    }

    /**
     * Prints refunded items grouped under headings, then a total block using the summed amounts,
     * the refunded item and order discounts, and refundedTaxAmount stored by salesSummary.
     */
    override fun refundItemReport(refundItemCursor: Cursor) {
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.lbl_refunded_item), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.lbl_refunded_item) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        reportHelper.addDividerRow()
        // The -1 start forces a heading on the first row. Later headings follow changes in column
        // 1, so rows must be ordered by that column.
        var _ID = -1
        var netTotal = 0.0
        var itemId: Int
        var itemName: String
        var itemGroupName: String
        var itemAmt: Double
        var itemCurrency: String
        var itemQty: Double
        reportHelper.itemCol(arrayOf(
                getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.closing_report_trantype_amount_header)
            ),arrayOf(55,15,30),arrayOf(0,2,2),arrayOf(55,15,30),arrayOf(intArrayOf(0,2),intArrayOf(3,4),intArrayOf(5,6)),
            floatArrayOf(55.0f,15.0f,30.0f), false)
        reportHelper.addDividerRow()
        do {
            // Column 1 is the group id, columns 5 and 6 the item name, column 0 the quantity,
            // column 4 the amount and column 7 the unit text.
            itemId = refundItemCursor.getInt(1)
            itemName = getCapsString(((getName(refundItemCursor,5,6))))
            itemQty = refundItemCursor.getDouble(0)
            itemAmt = refundItemCursor.getDouble(4)
            itemCurrency = refundItemCursor.getString(7)
            netTotal += itemAmt
            // Print the group name once, when the group changes
            if (_ID != itemId) {
                itemGroupName = getCapsString(getName(refundItemCursor,2,3))
                reportHelper.textCol(
                    itemGroupName,
                    false,
                    0,
                    28.0f,
                    false,
                    1,
                    3,
                    1,
                    true
                )
                _ID = itemId
            }
            // The quantity is concatenated as a Double, so 2 prints as "2.0" rather than going
            // through getQty.
            reportHelper.itemCol(arrayOf(txtItemSpace() + itemName
                    + getUOM(itemCurrency),
                "" + itemQty,
                AppDataFormatter.getReportPrice(itemAmt)),arrayOf(50,20,30),arrayOf(0,0,2,2),arrayOf(55,15,30),
                arrayOf(intArrayOf(0,2),intArrayOf(3,4),intArrayOf(5,6)), floatArrayOf(50.0f,20.0f,30.0f), false)
        } while (refundItemCursor.moveToNext())
        reportHelper.addDividerRow()
        // The discount figure is the refunded item discount plus the refunded order discount. If
        // salesSummary has not run, refundedTaxAmount still holds whatever the base class set.
        val totalDiscount = refundedItemDiscountAmt + refundedOrderDiscountAmt
        reportHelper.total(netTotal, totalDiscount, refundedTaxAmount, arrayOf(60,40), arrayOf(2,2), arrayOf(55,15,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), false)
        reportHelper.addSpaceRow()
    }

    /**
     * Reads one aggregate row of cancelled sales, prints a summary block when it has at least one
     * bill, and returns the bill count. Zero bills print nothing and return 0.
     */
    override fun cancelSummary(cancelCursor: Cursor): Int {
        Log.d(TAG, "cancelSummary()")
        cancelCursor.moveToFirst()
        val totalBill = cancelCursor.getInt(0)
        val grossAmt = cancelCursor.getDouble(1)
        val sCharAmt = cancelCursor.getDouble(2)
        val discounntAmt = cancelCursor.getDouble(3)
        val roundOffAmt = cancelCursor.getDouble(4)
        val tax = cancelCursor.getDouble(5)
        /*Sales Amount*/
        val sAmt = grossAmt - (sCharAmt + discounntAmt + roundOffAmt)
        // Closed before the zero check, so the cursor is closed whichever path returns.
        cancelCursor.close()
        if (totalBill == 0) {
            return 0
        }
        if (reportType == null || reportType != 5003)
        {
            reportHelper.textCol(getCapsString(R.string.cancelled_sales_summary), false, 0, 28.0f, false, 1, 3, 1, false)
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_sales_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate), false, 0, 28.0f, false, 1, 3, 1, false)
        }
        reportHelper.addDividerRow()
        // Each line uses the same 70/30 layout. Gross and tax use getPrice, and the rest use
        // getReportPrice.
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.closing_report_total_bill),
                totalBill.toString()
            ),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.lbl_gross_amt),
                AppDataFormatter.getPrice(grossAmt)
            ),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.report_tax_amt), AppDataFormatter.getPrice(tax)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_service_charge_title), AppDataFormatter.getReportPrice(sCharAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_disc_off_title), AppDataFormatter.getReportPrice(discounntAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.closing_report_round_off_amt), AppDataFormatter.getReportPrice(roundOffAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        reportHelper.itemCol(
            arrayOf(getCapsString(R.string.report_sales_amt), AppDataFormatter.getReportPrice(sAmt)),arrayOf(70,30), arrayOf(0,2), arrayOf(70,30), arrayOf(intArrayOf(0,2),intArrayOf(3,4)), floatArrayOf(70.0f,30.0f), false)
        return totalBill
    }


    /**
     * Prints one row per cancelled bill with gross, service charge, tax, discount and net, then
     * the summed net through totalAmt.
     */
    override fun cancelledBill(cancelledBill: Cursor) {

        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.cancelled_bill_summary)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_bill_summary),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }

        val header = arrayOf(getCapsString(R.string.closing_report_bill_title),
                getCapsString(R.string.closing_report_gamt_title),
                getCapsString(R.string.closing_report_service_charge_title),
                getCapsString(R.string.closing_report_tax_title),
                getCapsString(R.string.closing_report_disc_off_title),
                getCapsString(R.string.closing_report_net_title))

        val weight = arrayOf(15, 17, 15, 13, 20, 20)

        val colSpan = arrayOf(intArrayOf(0, 1), intArrayOf(2, 3), intArrayOf(4, 5),
                intArrayOf(6, 7), intArrayOf(8, 9), intArrayOf(10, 11))
        // The header row is not bold, because the last argument is false, and it is followed
        // directly by the data rows without a divider.
        reportHelper.itemCol(header, weight,
                arrayOf(0, 2, 2, 2, 2, 2),
                weight, colSpan, floatArrayOf(15.0f, 17.0f, 15.0f, 13.0f, 20.0f, 20.0f), false)

        var totalNetAmount = 0.0
        do {
            // Column 5 fills the discount cell, column 6 is the net that is summed, and column 7
            // goes to getSummaryPrice.
            val billNo = cancelledBill.getInt(0)
            val gAmount = cancelledBill.getDouble(1)
            val sCharge = cancelledBill.getDouble(2)
            val vat = cancelledBill.getDouble(3)
            val discoffer = cancelledBill.getDouble(4)
            val discount = cancelledBill.getDouble(5)
            val netAmt = cancelledBill.getDouble(6)
            val currencyPos = cancelledBill.getInt(7)
            totalNetAmount += netAmt
            val items = Array(6) { "" }
            items[0] = billNo.toString()
            items[1] = AppDataFormatter.getSummaryPrice(gAmount, currencyPos)
            items[2] = AppDataFormatter.getSummaryPrice(sCharge, currencyPos)
            items[3] = AppDataFormatter.getSummaryPrice(vat, currencyPos)
            items[4] = AppDataFormatter.getSummaryPrice(discount, currencyPos)
            items[5] = AppDataFormatter.getSummaryPrice(netAmt, currencyPos)
            reportHelper.itemCol(items, weight,
                    arrayOf(0, 2, 2, 2, 2, 2),
                    weight, colSpan, floatArrayOf(15.0f, 17.0f, 15.0f, 13.0f, 20.0f, 20.0f), false)

        } while (cancelledBill.moveToNext())

        reportHelper.addDividerRow()
        // 100 - 20 gives an 80/20 split for the total label and amount.
        reportHelper.totalAmt(totalNetAmount,
                arrayOf(100 - 20, 20),
                arrayOf(0, 2),
                arrayOf(100 - 20, 20),
                arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                arrayOf(100 - 20, 20),
                false)
        reportHelper.addSpaceRow()

    }

    /**
     * Prints cancelled items grouped under headings, then a total block with the summed amounts,
     * the cancelled item and order discounts, and cancelledTaxAmount stored by salesSummary.
     */
    override fun cancelledItem(cancelledItem: Cursor) {
        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.cancelled_item)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.cancelled_item),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }
        val body = arrayOf(getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.closing_report_trantype_amount_header)
        )

        // (100 - 30) - 15 evaluates to 55, giving [55,15,30], the same split as the PDF widths.
        val closingWeight = arrayOf((100 - 30) - 15, 15, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        reportHelper.itemCol(body, closingWeight,
                arrayOf(0, 2, 2),
                closingWeight, colSpan, floatArrayOf(55.0f, 15.0f, 30.0f), false)


        reportHelper.addDividerRow()


        // The -1 start forces a heading on the first row. Later headings follow changes in column
        // 1, so rows must be ordered by that column.
        var groupIdTemp = -1

        var totalNet = 0.0

        do {
            val gID = cancelledItem.getInt(1)
            val qty = cancelledItem.getDouble(0)
            val amt = cancelledItem.getDouble(4)
            val uom = cancelledItem.getString(7)
            totalNet += amt
            // Print the group name once whenever the group changes
            if (groupIdTemp != gID) {
                reportHelper.textCol(getCapsString(getName(cancelledItem, 2, 3)),
                        false, 0,
                        28.0f, false, 1,
                        3, 1, true)
                groupIdTemp = gID
            }

            val line = Array(3) { "" }
            // The name has no txtItemSpace indent here. The quantity is printed with
            // Double.toString, so 3 shows as "3.0".
            line[0] = getCapsString(getName(cancelledItem, 5, 6)) + getUOM(uom)
            line[1] = qty.toString()
            line[2] = AppDataFormatter.getReportPrice(amt)

            reportHelper.itemCol(line, closingWeight,
                    arrayOf(0, 2, 2),
                    closingWeight, colSpan, floatArrayOf(55.0f, 15.0f, 30.0f), false)
        } while (cancelledItem.moveToNext())

        reportHelper.addDividerRow()
        // The discount figure is the cancelled item discount plus the cancelled order discount.
        // cancelledTaxAmount comes from salesSummary.
        val totalDiscountAmount = cancelledItemDiscountAmt + cancelledOrderDiscountAmt

        reportHelper.total(totalNet, totalDiscountAmount, cancelledTaxAmount,
                arrayOf(100 - 40, 40),
                arrayOf(0, 2),
                arrayOf(40, 30, 30),
                arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                false)
        reportHelper.addSpaceRow()
    }

    /**
     * Prints one row per voided item with name, quantity, amount and the user who took it. There
     * is no grouping and no total.
     */
    override fun voidItemReport(voidItem: Cursor) {

        if (reportType != null && reportType == 5003) {
            reportHelper.textCol(getCapsString(R.string.lbl_voiditem_report)
                    + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        } else {
            reportHelper.textCol(getCapsString(R.string.lbl_voiditem_report),
                    false, 0,
                    28.0f, false, 1,
                    3, 1, false)
            reportHelper.addDividerRow()
        }

        val body = arrayOf(getCapsString(R.string.closing_report_item),
                getCapsString(R.string.closing_report_trantype_count_header),
                getCapsString(R.string.lbl_gross_amt), getCapsString(R.string.action_cashier)
        )
        val closingWeight = arrayOf(100 - 30, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4), intArrayOf(5, 6))
        reportHelper.itemCol(body, closingWeight,
                arrayOf(0, 2),
                closingWeight, colSpan, floatArrayOf(70.0f, 30.0f), false)
        reportHelper.addDividerRow()

        do {
            // The name comes from getName using columns 0 and 1. Column 3 is the quantity,
            // formatted with getQty, column 4 the amount and column 5 the user text.
            val name = getCapsString(getName(voidItem, 0, 1))
            val qty = voidItem.getDouble(3)
            val amt = voidItem.getDouble(4)
            val takenBy = voidItem.getString(5)
            val line = arrayOf(name, AppDataFormatter.getQty(qty), AppDataFormatter.getReportPrice(amt), takenBy)
            reportHelper.itemCol(line, closingWeight,
                    arrayOf(0, 2),
                    arrayOf(40, 30, 30), arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
                    floatArrayOf(70.0f, 30.0f), false)
        } while (voidItem.moveToNext())
        reportHelper.addSpaceRow()
    }

    /**
     * Prints nothing. The override has an empty body, so a waiter section adds no rows.
     */
    override fun waiterReport(userWiseCursor: Cursor) {
    }

    /**
     * Writes a single 70/30 row with the next sales date formatted by formatSalesDate. It adds no
     * space row after it.
     */
    override fun resetSalesDate(nextSalesDate: Date) {
        val nextDate = arrayOf(getCapsString(R.string.closing_next_date),
                AppDataFormatter.formatSalesDate(nextSalesDate))
        val weight = arrayOf(100 - 30, 30)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        reportHelper.itemCol(nextDate, weight,
                arrayOf(0, 2), weight, colSpan, floatArrayOf(70.0f, 30.0f), false)
    }

    /**
     * Prints nothing for bill tax. The body is empty.
     */
    override fun billTax(taxBillCursor: Cursor) {

    }

    /**
     * Prints nothing for driver details. The body is empty.
     */
    override fun driverDetail(driverDetailCursor: Cursor) {

    }

    /**
     * Writes two footer rows: the machine id, as appID with the device name in parentheses, and
     * the current print time. The print type adds the divider string as a middle cell, so it has
     * three cells where other types have two.
     */
    private fun printMachineId() {
        var dateWise: Array<String>
        if (reportViewType == AppPref.REPORTPRINTTYPE) {
            dateWise = arrayOf(getCapsString(R.string.machineid),
                    getCapsString(R.string.divider),
                    appRegistrationDetail.appID + " (" + appRegistrationDetail.deviceName + ")")
        } else {
            dateWise = arrayOf(getCapsString(R.string.machineid), appRegistrationDetail.appID + " (" + appRegistrationDetail.deviceName + ")")
        }
        val machineColWeight = arrayOf(45, 50)
        val colSpan = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4))
        reportHelper.itemCol(dateWise, arrayOf(45, 5, 50),
                arrayOf(0, 0, 0), machineColWeight, colSpan, floatArrayOf(45.0f, 50.0f), false)
        // Locale.US keeps the month abbreviation and the AM/PM marker in English whatever the
        // device locale. The hh pattern gives a 12-hour clock.
        val currentTiime = SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).format(Date())
        if (reportViewType == AppPref.REPORTPRINTTYPE) {
            dateWise = arrayOf(getCapsString(R.string.date_of_print), getString(R.string.divider), currentTiime)
        } else
            dateWise = arrayOf(getCapsString(R.string.date_of_print), currentTiime)
        val dateWiseColWeight = arrayOf(40, 30, 30)
        reportHelper.itemCol(dateWise, arrayOf(40, 5, 55),
                arrayOf(0, 0, 0), dateWiseColWeight, colSpan, floatArrayOf(40.0f, 55.0f), false)
    }


    /**
     * Finishes the report. When a file is to be created it adds the footer and runs
     * reportHelper.executeReport; it then either emails the result or broadcasts the outcome
     * within the app.
     */
    override fun executeReport(isFileCreated: Boolean, canSendEmail: Boolean) {
        // Kotlin parameters are read-only, so a local copy holds the outcome of writing the file.
        var isFileCreated = isFileCreated
        if (isFileCreated) {
            printMachineId()
            // A file that could not be written counts as not created, so it is not mailed.
            isFileCreated = try { reportHelper.executeReport(); true } catch (e: Exception) { e.printStackTrace(); false }
        }

        // The infix and evaluates both sides. Both are plain booleans by now, so it behaves like
        // && here. Emailing needs both permission and a file that was written.
        if (canSendEmail and isFileCreated) {
            email(reportHelper.filePapth, reportHelper.getReportName(), reportHelper.getMailReceiverType())

        } else {
            // When no email is sent, a local broadcast with action "CONFIRMATIONPROGESS" carries
            // SUCESSSTATE and RECEIVERTYPE, so a listener in the app can react to the result.
            val intent = Intent()
            intent.action = "CONFIRMATIONPROGESS"
            intent.putExtra("SUCESSSTATE", isFileCreated)
            val receiverType = reportHelper.getReceiverType()
            when (receiverType) {

                // Only the REPORHTML receiver type also gets the helper's htmlTAG under
                // "html_view". Every other receiver type gets just the two extras.
                ConfirmationProgressFragment.ReceiverType.REPORHTML -> intent.putExtra("html_view", reportHelper.htmlTAG)
                else -> {}
            }
            intent.putExtra("RECEIVERTYPE", receiverType)
            // LocalBroadcastManager delivers the intent only to receivers registered in this app's
            // process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }


    }

    /**
     * Returns the indent placed before item names: two spaces for the print type, three for Excel,
     * PDF and HTML, and an empty string for any other view type. The initial value is always
     * overwritten by the when.
     */
    private fun txtItemSpace(): String {
        var spaceSize = "   "
        when (reportViewType) {
            AppPref.REPORTPRINTTYPE -> spaceSize = "  "
            AppPref.REPORTEXCELTYPE, AppPref.REPORTPDFTYPE, AppPref.REPORTHTMLTYPE -> spaceSize = "   "
            else -> spaceSize = ""
        }

        return spaceSize
    }
}
