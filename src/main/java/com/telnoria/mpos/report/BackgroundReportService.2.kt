package com.telnoria.mpos.report

import android.app.Service
import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.ArrayList
import java.util.Date
import java.util.Locale

// Builds the cash flow, sales summary, shift, denomination and payment reports from the sales data
// and hands them to the report generator.
open class BackgroundReportService  : Service() {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private val TAG = this::class.java.simpleName

    private var shiftCount: Int = 0
    lateinit var daoMaster: DaoMaster
    private var reportType: Int? = null

    protected lateinit var reportGeneration: IReportGeneration
    protected lateinit var saleDate: Date
    private lateinit var denominationEntryDetail: List<DenominationEntryDetails>

    private fun cashFlowDetail() {

        var totalCash = 0.0
        val shiftCash: Cursor
        // When reportType is 5001 the total covers every shift of saleDate; otherwise only bills
        // with SHIFT_COUNT equal to shiftCount count.
        if (reportType != null
            && reportType == 5001
        ) {
            shiftCash = daoMaster.database.rawQuery(
                "select sum(spd.amount) as CASHAMT from " +
                        "SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id " +
                        " where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101" +
                        " and success = 1", arrayOf(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    )
                )
            )
        } else {
            shiftCash = daoMaster.database.rawQuery(
                "select sum(spd.amount) as CASHAMT from " +
                        "SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id " +
                        " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101" +
                        " and success = 1", arrayOf(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    ), String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        // An aggregate without GROUP BY always returns one row; with no matching lines the sum is
        // NULL, which getDouble reads as 0.0.
        if (shiftCash.moveToFirst()) {
            totalCash = shiftCash.getDouble(0)
        }
        shiftCash.close()

        val denominationAmt = getDenominationAmount()
        Log.d(TAG, "totalCash = $totalCash :: denominationAmt = $denominationAmt")

        reportGeneration.cashFlow(totalCash, denominationAmt)
    }

    private fun salesSummaryDetail(printStatus: Boolean): Pair<Int, Double> {
        val sales: Cursor
        if (reportType != null
            && reportType == 5001
        ) {
            // Success 0 counts as refunded and -1 as canceled, while the totals cover every bill.
            // Gross excludes tax: gross_amt 110 with tax 10 gives 100.
            val query = " select count(bill_id) AS TotalBillCount," +
                    "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                    "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, " +

                    " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt," +
                    "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                    "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, " +

                    " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt," +
                    "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                    "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, " +

                    " ifnull(sum(service_charge),0) as TotalServiceCharge," +
                    " SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                    "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, " +

                    " ifnull(sum(disc_amt),0) as TotalDISC," +
                    "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                    "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, " +

                    " ifnull(sum(round_up),0) as TotalRoundOff," +
                    "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                    "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, " +
                    " BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id"
            val saleDateStr = String.format(Locale.US, "%d", saleDate.time)
            sales = daoMaster.database.rawQuery(query, arrayOf(saleDateStr))
        } else {
            sales = daoMaster.database.rawQuery(
                "select count(bill_id) AS TotalBillCount," +
                        "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                        "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, " +

                        " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                        "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                        "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, " +

                        " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt," +
                        "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                        "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, " +

                        " ifnull(sum(service_charge),0) as TotalServiceCharge," +
                        " SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                        "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, " +

                        " ifnull(sum(disc_amt),0) as TotalDISC," +
                        "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                        "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, " +

                        " ifnull(sum(round_up),0) as TotalRoundOff," +
                        "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                        "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up " +
                        " from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                arrayOf(
                    String.format(
                        Locale.US, "%d", shiftCount
                    ), String.format(Locale.US, "%d", saleDate.time)
                )
            )
        }
        // The cursor is closed right after this call, so the generator must read it before
        // returning and not keep it.
        val summary = reportGeneration.salesSummary(printStatus, sales)
        sales.close()

        getDisCountDetail()

        return summary
    }

    private fun shiftDetail() {
        val denominationEntrySumData: Cursor
        if (reportType != null
            && reportType == 5001
        ) {
            // Selects the date's entries from every shift except shiftCount.
            denominationEntrySumData = daoMaster.database.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?" +
                        " and SHIFT != ?",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        } else {
            denominationEntrySumData = daoMaster.database.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?" +
                        " and SHIFT != ?",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }
        // The generator is only called when at least one row exists, and gets the cursor already
        // on the first row.
        if (denominationEntrySumData.moveToFirst()) {
            reportGeneration.shiftDetail(denominationEntrySumData)
        }
        denominationEntrySumData.close()
    }

    private fun denominationDetail() {
        // denominationEntryDetail must be assigned before this runs, or reading the lateinit
        // property throws.
        if (denominationEntryDetail.isNotEmpty()) {
            reportGeneration.denominationDetail(denominationEntryDetail)
        }
    }

    private fun getDenominationEntryDetails(): List<DenominationEntryDetails> {
        Log.d(TAG, "saleDate = ${saleDate.time} : shiftCount = $shiftCount")
        val denominationEntrySum = getDenominationEntrySum(saleDate, shiftCount)
        val denominationEntryDetailsList =
            if (denominationEntrySum.id != -1L) {
                getDenominationEntryDetail(denominationEntrySum.id)
            } else {
                ArrayList()
            }
         return denominationEntryDetailsList
    }

    private fun salesPaymentDetail() {
        val paymentWise: Cursor
        // Report types 5001 and 5002 both cover the whole day; any other value, including null,
        // limits rows to shiftCount.
        if ((reportType != null
                    && reportType == 5001) ||
            (reportType != null
                    && reportType == 5002)
        ) {
            paymentWise = daoMaster.database.rawQuery(
                "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName," +
                        "sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE from " +
                        "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on " +
                        "sa._id=spd.sales_id inner join PAYMENT  on " +
                        "PAYMENT.Payment_ID=spd.PAYMENT_ID where Sa.success=1 and BILL_DATE = ? " +
                        "group by PAYMENT.PAYMENT_ID",
                arrayOf(
                    String.format(
                        Locale.US, "%d",
                        saleDate.time
                    )
                )
            )
        } else {
            paymentWise = daoMaster.database.rawQuery(
                " select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, " +
                        " sum(spd.amount) as GrossAmt,count(sa._id) as Count from  " +
                        "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on " +
                        "sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  " +
                        "sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1  group by  PAYMENT.PAYMENT_ID",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        if (paymentWise.moveToFirst()) {
            reportGeneration.paymentTypeReport(paymentWise)
        }
        paymentWise.close()
    }

}
