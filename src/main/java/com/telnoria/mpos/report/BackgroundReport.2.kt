package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.ArrayList
import java.util.Date
import java.util.Locale

open class BackgroundReport(name: String?) : IntentService(name) {
    lateinit var session: DaoMaster
    private lateinit var denominationDetailList: List<DenominationDetails>

    /**
     * saleDate is read by every query. fromDate and toDate are read only for type 5003, and each
     * must be set before it is used.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date

    private var shiftCount = 0
    private var isPreviousShift = false

    protected lateinit var reportGeneration: IReportGeneration

    private var reportType: Int? = null

    private fun cashFlowDetail() {
        val dAmtDeclared: Double
        val db: SQLiteDatabase
            db=session.database
            // Report type 5001 takes the cash sales of the whole day, any other type only those of the current shift
            val cursor = if (reportType != 5001) {
                // BILL_DATE is compared for equality with saleDate in epoch milliseconds, so
                // saleDate must match the stored value to the millisecond. Locale.US keeps the
                // digits ASCII on any device locale.
                db.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101 and success = 1", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            } else {
                db.rawQuery("select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101 and success = 1", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            val dTotalCashSales = if (cursor.moveToFirst()) cursor.getDouble(0) else 0.0
            cursor.close()
            // A null reportType also lands here, so only type 5000 skips getDenominationAmount().
            // Type 5000 reports the stored declared sum for a previous shift, and 0.0 for the
            // current one.
            dAmtDeclared = if (reportType != 5000) {
                getDenominationAmount()
            } else if (isPreviousShift) {
                getDenominationEntrySum(saleDate, shiftCount).amountDeclared
            } else {
                0.0
            }
    reportGeneration.cashFlow(dTotalCashSales, dAmtDeclared)
    }

    private fun salesSummaryDetail(isPrint: Boolean): Pair<Int, Double> {
        val cursor: Cursor
        // Types 5001 and 5002 cover the whole sale day. A null or any other type falls to the last
        // branch, which limits to one shift and has no BILL_DATE column, so the callee sees one
        // column fewer there.
        if (reportType == 5001 || reportType == 5002) {
            val db = session.database
            // Totals count every bill, including refunded (success = 0) and canceled (success =
            // -1) ones. Gross is net of tax: gross 110 with tax 10 gives TotalGrossAmt 100. Only
            // the Total columns are wrapped in ifnull, so on a day with no bills the refunded and
            // canceled sums are NULL.
            cursor = db.rawQuery(
                " select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, "
                        + " BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id",
                arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        } else if (reportType == 5003) {
            // Report type 5003 covers the period from fromDate to toDate
            val db = session.database
            // BETWEEN is inclusive, so bills dated exactly fromDate or toDate are counted.
            cursor = db.rawQuery(
                "select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up, "
                        + " BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", fromDate.time),
                    String.format(Locale.US, "%d", toDate.time)
                )
            )
        } else {
            val db = session.database
            cursor = db.rawQuery(
                "select count(bill_id) AS TotalBillCount,"
                        + "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,"
                        + "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount, "
                        + " ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,"
                        + "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,"
                        + "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt, "
                        + " ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,"
                        + "SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,"
                        + "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt, "
                        + " ifnull(sum(service_charge),0) as TotalServiceCharge, "
                        + "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,"
                        + "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage, "
                        + " ifnull(sum(disc_amt),0) as TotalDISC,"
                        + "SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,"
                        + "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt, "
                        + " ifnull(sum(round_up),0) as TotalRoundOff,"
                        + "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,"
                        + "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up "
                        + " from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                arrayOf(
                    String.format(Locale.US, "%d", shiftCount),
                    String.format(Locale.US, "%d", saleDate.time)
                )
            )
        }
        // The cursor is handed over before any move, so salesSummary must position it itself. It
        // is closed only after that call returns, because the callee reads it.
        val resultValue = reportGeneration.salesSummary(isPrint, cursor)
        cursor.close()
        // Runs after the summary cursor is closed, so the discount part of the report always
        // follows the summary.
        getDisCountDetail()
        return resultValue
    }

    private fun shiftDetail() {
        val cursor: Cursor
        if (reportType == 5001) {
            val db = session.database
            // Lists the stored denomination sums of the same day's other shifts, leaving out
            // shiftCount itself.
            cursor = db.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            val db = session.database
            cursor = db.rawQuery(
                "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        }
        // The callee is reached only when at least one row exists, and the cursor is already on
        // the first row.
        if (cursor.moveToFirst()) reportGeneration.shiftDetail(cursor)
        cursor.close()
    }

    private fun denominationDetail(salesAmt: Double) {
        val details: MutableList<DenominationEntryDetails> = ArrayList()
        for (obj in denominationDetailList) {
            // Entries with no total are left out completely, and none of their fields are updated.
            if (obj.total != null) {
                val denoValue = obj.denominationDescription.toDouble()
                // A value with a remainder of at least 1 after dividing by 100 is shown as
                // written; otherwise it is scaled by 1000 and truncated, so "0.25" becomes "250"
                // and "0.0125" becomes "12".
                if (denoValue % 100 >= 1) obj.Description =
                    obj.denominationDescription.toString() + " " + obj.DenominationName else obj.Description =
                    (denoValue * 1000).toInt().toString() + " " + obj.DenominationName
                // Only counts above zero are reported. The two float fields are zero, and the last
                // field gets the time of building.
                if (obj.count.toInt() > 0) details.add(
                    DenominationEntryDetails(
                        saleDate,
                        obj.Description,
                        obj.count,
                        obj.total.toFloat(),
                        0F,
                        0F,
                        obj.denominationID,
                        obj.denominationDescriptionID.toInt(),
                        Date()
                    )
                )
            }
        }
        // The generator is not called at all when no denomination has a count.
        if (details.size > 0) reportGeneration.denominationDetail(details)
    }

}
