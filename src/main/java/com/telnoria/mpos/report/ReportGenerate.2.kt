package com.telnoria.mpos.report

import android.database.Cursor
import android.util.Pair
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date

/**
 * Prints the shift, denomination, advance-order and payment-type sections of a report through
 * reportHelper.
 */
class ReportGenerate : ReportGeneration(), IReportGeneration{

    /**
     * This must be assigned before any print method runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reportHelper: ReportHelper

    /**
     * The two rows are printed only when their amount is above zero, but the net value is always
     * returned. For example, advance 500.00 and refund 200.00 return 300.00, and no advance and no
     * refund return 0.0.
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
                colWidth = arrayOf(40, 30, 30),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(70, 30),
                colWeight = floatArrayOf(70f, 30f),
                colGravity = arrayOf(0, 2)
            )
        }

        if (totalAdvanceAmtPair.second > 0.0) {
            reportHelper.itemCol(
                arrayOf(
                    getCapsString(R.string.totalAdvanceRefundAmount),
                    AppDataFormatter.getReportPrice(totalAdvanceAmtPair.second)
                ),
                colWidth = arrayOf(40, 30, 30),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(70, 30),
                colWeight = floatArrayOf(70f, 30f),
                colGravity = arrayOf(0, 2)
            )
        }
        totalAdvanceNetAmt = AppDataFormatter.getValue(totalAdvanceAmtPair.first - totalAdvanceAmtPair.second)
        return totalAdvanceNetAmt
    }

    /**
     * This row is always printed, even when the shortage is zero.
     */
    private fun printSettledAdvOrderAmount() {
        val shortageAmount: Double = getAdvOrderShortageAmount()
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.cashShortage),
                AppDataFormatter.getReportPrice(shortageAmount)
            ),
            colWidth = arrayOf(40, 30, 30),
            colSpanNos = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4)
            ),
            colPadStart = arrayOf(70, 30),
            colWeight = floatArrayOf(70f, 30f),
            colGravity = arrayOf(0, 2)
        )
    }

    /**
     * The cursor must already sit on its first row, because the do-while reads a row before it
     * calls moveToNext. An empty or unpositioned cursor fails on the first read instead of
     * printing no rows.
     */
    override fun shiftDetail(shiftDetailCursor: Cursor) {

        // Print Shift Detail header

        reportHelper.textCol(
            getCapsString(R.string.shift_detail_header),
            bold = false,
            align = 0,
            textSize = 28f,
            heading = false,
            startLineSpaceCount = 1,
            endLineSpaceCount = 3,
            typeface = 1,
            isItalic = false
        )

        // Print header
        reportHelper.itemCol(
            arrayOf(
                getCapsString(R.string.lbl_shift),
                getCapsString(R.string.lbl_dec_amt),
                getCapsString(R.string.lbl_sales_amt),
                getCapsString(R.string.lbl_short_Excess)
            ),
            colWidth = arrayOf(40, 20, 20, 20),
            colSpanNos = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4)
            ),
            colPadStart = arrayOf(15, 25, 35, 25, 30),
            colWeight = floatArrayOf(15f, 25f, 35f, 25f, 30f),
            colGravity = arrayOf(0, 2, 2, 2),
            heading = true
        )

        // Columns are read by position (1 declared, 2 sales, 4 row id, 5 user, 6 created time), so
        // the query must return them in this order.
        do {
            val rowId: Int = shiftDetailCursor.getInt(4)
            val salesAmt: Double = shiftDetailCursor.getDouble(2)
            val decAmt: Double = shiftDetailCursor.getDouble(1)
            val userId: Int = shiftDetailCursor.getInt(5)
            val createdTime: Long = shiftDetailCursor.getLong(6)
            reportHelper.itemCol(
                arrayOf(
                    (rowId + 1).toString(),
                    AppDataFormatter.getReportPrice(decAmt),
                    AppDataFormatter.getReportPrice(salesAmt),
                    AppDataFormatter.getReportPrice(salesAmt - decAmt)
                ),
                colWidth = arrayOf(40, 20, 20, 20),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(15, 25, 35, 25, 30),
                colWeight = floatArrayOf(15f, 25f, 35f, 25f, 30f),
                colGravity = arrayOf(0, 2, 2, 2)
            )
            reportHelper.itemCol(
                arrayOf(
                    " ",
                    getCapsString(R.string.lbl_staff),
                    getString(R.string.divider),
                    getMposCart().getUserDetail(userId)
                ),
                colWidth = arrayOf(40, 20, 20, 20),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(8, 40, 5, 47),
                colWeight = floatArrayOf(8f, 40f, 5f, 47f),
                colGravity = arrayOf(0, 0, 0, 0)
            )
            reportHelper.itemCol(
                arrayOf(
                    " ",
                    getCapsString(R.string.lbl_created_time),
                    getString(R.string.divider),
                    AppDataFormatter.getDateTimes(Date(createdTime))
                ),
                colWidth = arrayOf(40, 30, 30),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(8, 40, 5, 47),
                colWeight = floatArrayOf(8f, 40f, 5f, 47f),
                colGravity = arrayOf(0, 0, 0, 0)
            )
        } while (shiftDetailCursor.moveToNext())
        reportHelper.addSpaceRow()
    }

    /**
     * Returns the sum of the printed currency amounts. An empty list prints the header, a total of
     * 0.0, and returns 0.0.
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
        reportHelper.itemCol(
            mDenominationHeader,
            colWidth = arrayOf(50, 20, 30),
            colSpanNos = arrayOf(intArrayOf(0, 2), intArrayOf(3, 4)),
            colPadStart = arrayOf(40, 30, 30),
            colWeight = floatArrayOf(40f, 30f, 30f), colGravity = arrayOf(
                0,
                1,
                2
            ),
            heading = true
        )
        reportHelper.addDividerRow()

        for (denomination in denominationEntryDetails) {
            // A null currencyAmount or currencyCount throws NullPointerException here, and no
            // total is printed.
            val totCurrencyAmt = denomination.currencyAmount!!
            totalEntryAmount += totCurrencyAmt
            reportHelper.itemCol(
                arrayOf(
                    denomination.description,
                    denomination.currencyCount!!.toInt().toString(),
                    AppDataFormatter.getPrice(totCurrencyAmt)
                ),
                colWidth = arrayOf(40, 30, 30),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4)
                ),
                colPadStart = arrayOf(70, 30),
                colWeight = floatArrayOf(70f, 30f),
                colGravity = arrayOf(0, 1, 2)
            )
        }
        reportHelper.totalAmt(
            totalEntryAmount,
            colWidth = arrayOf(40, 30, 30),
            colSpanNos = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4),
                intArrayOf(5, 6)
            ),
            colPadStart = arrayOf(80, 20),
            colPadStart1 = arrayOf(70, 30),
            colGravity = arrayOf(
                2,
                2
            ),
            divider = false
        )
        reportHelper.addSpaceRow()

        return totalEntryAmount
    }

    override fun paymentTypeReport(paymentTypeCursor: Cursor) {
        val reportType = getReportType()
        // The date range line is printed only for report type 5003.
        if (reportType != null && reportType == 5003) {
            var text =
                AppDataFormatter.getReportDate(getFromDate()) + "-T0-" + AppDataFormatter.getReportDate(getToDate())
            reportHelper.textCol(
                text,
                bold = false,
                align = 0,
                textSize = 28f,
                heading = false,
                startLineSpaceCount = 1,
                endLineSpaceCount = 3,
                typeface = 1,
                isItalic = false
            )
            reportHelper.addDividerRow()
        }

        val paymentTypeHeader = arrayOf(
            getCapsString(R.string.closing_report_paymenttypes),
            getCapsString(R.string.closing_report_trantype_count_header),
            getCapsString(R.string.closing_report_trantype_amount_header)
        )
        reportHelper.itemCol(
            paymentTypeHeader,
            colWidth = arrayOf(40, 30, 30),
            colSpanNos = arrayOf(
                intArrayOf(0, 2),
                intArrayOf(3, 4),
                intArrayOf(5, 6)
            ),
            colPadStart = arrayOf(50, 20, 30),
            colWeight = floatArrayOf(50f, 20f, 30f),
            colGravity = if (getReportViewType() == 9048)
                arrayOf(0, 1, 2)
            else
                arrayOf(
                    0, 1,
                    1
                ),
            heading = true
        )

        reportHelper.addDividerRow()
        var totalNetAmt = 0.0
        // Same precondition as shiftDetail: the cursor must already be on its first row. Columns
        // are read by position, and amount (2) comes before count (3).
        do {
            val cardTypeId2: Int = paymentTypeCursor.getInt(0)
            val cardTypeDesc2 = paymentTypeCursor.getString(1)
            val transCount: Int = paymentTypeCursor.getInt(3)
            val totAmount: Double = paymentTypeCursor.getDouble(2)

            // Rows with type id 99 are left out of the net total and printed with a minus prefix.
            // Other rows add to the total.
            if (cardTypeId2 != 99) {
                totalNetAmt += totAmount
            }
            val paymentTypeData = if (cardTypeId2 == 99)
                arrayOf(cardTypeDesc2, transCount.toString(), getTxtMinus() + AppDataFormatter.getReportPrice(totAmount)) else
                    arrayOf(
                        cardTypeDesc2,
                        transCount.toString(),
                        AppDataFormatter.getReportPrice(totAmount)
                    )
            reportHelper.itemCol(
                paymentTypeData,
                colWidth = arrayOf(40, 30, 30),
                colSpanNos = arrayOf(
                    intArrayOf(0, 2),
                    intArrayOf(3, 4),
                    intArrayOf(5, 6)
                ),
                colPadStart = arrayOf(50, 20, 30),
                colWeight = floatArrayOf(50f, 20f, 30f),
                colGravity = arrayOf(
                    0, 1,
                    2
                )
            )
        } while (paymentTypeCursor.moveToNext())

        reportHelper.addDividerRow()
        // The net line holds only rows whose type id is not 99. For example, rows of 300.00,
        // 200.00 and 50.00 (id 99) print 500.00.
        val totalAmount = arrayOf(
            getCapsString(R.string.printNetAntIncVatWithRoundUp),
            AppDataFormatter.getReportPrice(
                totalNetAmt
            )
        )
        reportHelper.itemCol(
            totalAmount,
            colWidth = arrayOf(40, 30, 30),
            colSpanNos = arrayOf(
                intArrayOf(0, 4)
                , intArrayOf(5, 6)
            ),
            colPadStart = arrayOf(70, 30),
            colWeight = floatArrayOf(70f, 30f),
            colGravity = arrayOf(0, 2)
        )
        reportHelper.addSpaceRow()
    }

}
