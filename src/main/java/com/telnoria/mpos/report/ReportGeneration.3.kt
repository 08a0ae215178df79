package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Pair
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.SalesMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.MposCartImpl
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/*
 * IntentService that builds report figures, such as the cash flow detail and the
 * advance order amounts.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    private var isPreviousShift: Boolean = false // true when the report is for a previous shift

    protected lateinit var saleDate: Date
    private var shiftCount: Int = 0
    protected lateinit var reportGeneration: IReportGeneration
    /**
     * A null or unknown type falls to the else branches.
     */
    private var reportType: Int? = null

    @Inject
    lateinit var session: DaoMaster

    @Inject
    lateinit var mposCart: MposCartImpl


    /**
     * Get Cash flow: total cash payments against the declared amount
     */
    private fun cashFlowDetail(): Unit {
        // Type 5001 drops the shift filter, so cash is summed over every shift of the bill date.
        // Other types count only the current shift.
        val cursor: Cursor = if (reportType != 5001) {
            // Dates are passed as epoch milliseconds. Locale.US keeps the digits ASCII so they
            // match the stored values.
            session.database.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101 and success = 1",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))
        } else {
            session.database.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101 and success = 1",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        var totalCashPayment = 0.0

        // An aggregate query returns one row even when nothing matches. Its sum is then NULL,
        // which getDouble reads as 0.
        totalCashPayment = if (cursor.moveToFirst()) {
            cursor.getDouble(0)
        } else {
            0.0
        }
        cursor.close()
        var amountDeclared = 0.0
        // For type 5000 the declared amount is read only for a previous shift; otherwise it stays
        // 0.0.
        when (reportType) {
            5000 -> {
                if (isPreviousShift) {
                    amountDeclared = mposCart.getDenominationEntrySum(saleDate, shiftCount).amountDeclared
                }
            }
            else -> {
                amountDeclared = getDenominationAmount()
            }
        }

        reportGeneration.cashFlow(totalCashPayment, amountDeclared)
    }

    /**
     * Total advance amount and total advance refund amount, leaving out settled advance orders
     */
    fun getTotalAdvanceAmt(): Pair<Double, Double> {
        val settledAdvanceList = mposCart.getSettledAdvOrderDetail(saleDate.time)
        val query: String
        // Settled advance orders are left out by id, so the NOT IN clause is added only when there
        // are ids to list.
        if (settledAdvanceList.isEmpty()) {
            query = String.format(
                    Locale.US,
                    "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                            "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where SALES_DATE = %d",
                    saleDate.time)

        } else {
            val orderIds = "( ${getAdvOrderId(settledAdvanceList)} )"
            query = String.format(
                    Locale.US,
                    "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                            "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID NOT IN  %s and SALES_DATE = %d", orderIds, saleDate.time)

        }

        // Only 5001 and 5002 run the advance query built above. Any type without a case gets a
        // null cursor and returns (0.0, 0.0).
        val cursor: Cursor? = when (reportType) {
            5001, 5002 -> {
                session.database.rawQuery(query, arrayOf())
            }
            5003 -> {
                session.database.rawQuery("select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                        "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                        "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                        "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                        "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                        "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                        "ifnull(sum(service_charge),0) as TotalServiceCharge, SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                        "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,  " +
                        "ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                        "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                        "ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                        "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up,  BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> null
        }

        cursor?.moveToFirst()

        val totalAdvance: Double = cursor?.getDouble(0) ?: 0.0
        val totalAdvAmtRefund: Double = cursor?.getDouble(1) ?: 0.0

        cursor?.close()

        return Pair(totalAdvance, totalAdvAmtRefund)
    }

    /**
     * Net advance amount of settled advance orders, counting only payments taken outside the
     * report's date or range.
     */
    fun getAdvOrderShortageAmount(): Double {
        val salesList: ArrayList<SalesMaster> = arrayListOf()
        when (reportType) {
            5001, 5002 -> {
                // To get Settled Advance Order List
                val list = mposCart.getSettledAdvOrderDetail(saleDate.time)
                salesList.addAll(list)
            }
            5003 -> {
                // To get Settled Advance Order List
                val list = mposCart.getSettledAdvOrderDetail((fromDate.time), toDate.time)
                salesList.addAll(list)

            }
        }
        // With no settled advance orders there is nothing to net, so no query is run.
        if (salesList.isNullOrEmpty()) return 0.0

        val orderIds: String = "( ${getAdvOrderId(salesList)} )"
        // Types 5001 and 5002 count payments on the settled orders made on any day other than
        // saleDate. Type 5003 counts those made outside the inclusive fromDate to toDate range.
        val cursor: Cursor? = when (reportType) {
            5001, 5002 -> {
                val query = String.format(
                        Locale.US,
                        "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                                "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID  IN %s and SALES_DATE != %d", orderIds, saleDate.time)
                session.database.rawQuery(query, arrayOf())

            }
            5003 -> {
                val query = String.format(
                        Locale.US,
                        "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
                                " sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt " +
                                "  from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID IN %s and SALES_DATE NOT " +
                                "BETWEEN %d and %d", orderIds, (fromDate.time), toDate.time)
                session.database.rawQuery(query, arrayOf())
            }
            else -> {
                null
            }
        }

        cursor?.moveToFirst()

        val totalAdvance: Double = cursor?.getDouble(0) ?: 0.0
        val totalAdvAmtRefund: Double = cursor?.getDouble(1) ?: 0.0

        cursor?.close()

        // This is the net of payments minus refunds (PAYMENT_ID 99). For example, 500 received and
        // 120 refunded gives 380.
        return (totalAdvance - totalAdvAmtRefund)
    }

}
