package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import android.util.Pair
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DenominationDetails
import com.telnoria.mpos.dao.DenominationEntryDetails
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.MposCartImpl
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Builds report sections from SALES_MASTER and the denomination tables, and hands each cursor or
 * list to reportGeneration for output. saleDate, fromDate, toDate, reportType and shiftCount must
 * be set before any section runs.
 */
open class ReportGeneration : IntentService("")
{
    @Inject
    lateinit var mposCart: MposCartImpl
    @Inject
    lateinit var session: DaoMaster
    private var reportType: Int? = null
    private var shiftCount: Int = 0
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date
    private lateinit var denominationDetailList: List<DenominationDetails>
    protected lateinit var reportGeneration: IReportGeneration
    private lateinit var TAG: String
    private var userDetail: User? = null

    private fun salesSummaryDetail(printStatus: Boolean): Pair<Int, Double> {

        // Paired with the 9023 broadcast at the end, both using 9001. Listeners see the start and
        // the end of this section.
        sendReportStatusBroadCast(9022, 9001)
        val cursor: Cursor
        // 5001 and 5002 cover the whole sale date, 5003 a date range, any other type the current shift
        when (reportType) {
            5001, 5002 -> {
                // An aggregate with no GROUP BY always yields one row, even with no matching
                // bills. The ifnull totals then read 0, but the SUM(CASE ...) refunded and
                // canceled columns read NULL, because SUM over no rows is NULL. Gross excludes
                // tax: a bill with gross_amt 110 and tax 10 adds 100.
                cursor = session.database.rawQuery(
                    " select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS " +
                            "RefundedBillCount,COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) " +
                            "as CanceledServiceChage,  ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up,  " +
                            "BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id",
                    arrayOf<String>(String.format(Locale.US, "%d", saleDate.time))
                )
            }

            5003 -> {
                // BETWEEN includes both ends, so bills dated exactly fromDate or toDate are
                // counted.
                cursor = session.database.rawQuery(
                    "select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                            "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                            "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                            "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,  " +
                            "ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff," +
                            "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up,  " +
                            "BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id",
                    arrayOf<String>(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            }

            else -> {
                // Unlike the other two queries, this one selects no BILL_DATE column, so
                // salesSummary cannot read it for shift reports.
                cursor = session.database.rawQuery(
                    "select count(bill_id) AS TotalBillCount," +
                            "COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount," +
                            "COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount,  " +
                            "ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt," +
                            "SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt," +
                            "SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt,  " +
                            "ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt," +
                            "SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt,  " +
                            "ifnull(sum(service_charge),0) as TotalServiceCharge, " +
                            "SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage," +
                            "SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage,  " +
                            "ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt," +
                            "SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt,  " +
                            "ifnull(sum(round_up),0) as TotalRoundOff," +
                            "SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up," +
                            "SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up  " +
                            "from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ",
                    arrayOf<String>(String.format(Locale.US, "%d", shiftCount), String.format(Locale.US, "%d", saleDate.time))
                )
            }
        }

        // The cursor is closed straight after this call, so salesSummary must read all it needs
        // before returning and must not keep the cursor.
        val salesTotal = reportGeneration.salesSummary(printStatus, cursor)
        cursor.close()

        getDisCountDetail()

        sendReportStatusBroadCast(9023, 9001)

        return salesTotal

    }

    private fun shiftDetail() {

        val cursor: Cursor
        when (reportType) {
            5001 -> {
                // Selects the denomination sums for the same bill date that belong to every shift
                // except the current one.
                cursor = session.database.rawQuery(
                    "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                    arrayOf<String>(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }

            else -> {
                cursor = session.database.rawQuery(
                    "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?",
                    arrayOf<String>(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
        }

        // shiftDetail is called only when there is at least one row, and it receives the cursor
        // already on the first row.
        if (cursor.moveToFirst()) {
            reportGeneration.shiftDetail(cursor)
        }

        cursor.close()
    }

    private fun denominationDetail(salesAmt: Double) {

        sendReportStatusBroadCast(9022, 9002)
        val resultDEMD = ArrayList<DenominationEntryDetails>()
        for (details in denominationDetailList) {
            // Entries with a null total are skipped entirely, and their Description is left
            // unchanged.
            if (details.total != null) {
                val denomDesc = details.denominationDescription.toDouble()
                // Values with a remainder of at least 1 after % 100 keep their own text. Others
                // are scaled by 1000, so "0.25" becomes "250 <name>" and "0.5" becomes "500
                // <name>".
                details.Description = if (denomDesc % 100.0 >= 1) {
                    details.denominationDescription + " " + details.DenominationName
                } else {
                    (denomDesc * 1000).toInt().toString() + " " + details.DenominationName
                }
                // Description is still set for zero counts, but only entries with a positive count
                // are printed or stored.
                if (details.count.toInt() > 0) {
                    resultDEMD.add(
                        DenominationEntryDetails(
                            saleDate,
                            details.Description,
                            details.count,
                            details.total.toDouble().toFloat(),
                            0f,
                            0f,
                            details.denominationID,
                            details.denominationDescriptionID.toInt(),
                            Date()
                        )
                    )
                }
            }
        }
        // Stays 0.0 when nothing was counted, and that value is then passed on to
        // storeDenominationDetail.
        var denominationSum = 0.0

        if (resultDEMD.size > 0) {
            denominationSum = reportGeneration.denominationDetail(resultDEMD)
        }

        // Stores only when isUpdatedDenominationDetail() returns false. userDetail and reportType
        // must already be set here, or the !! operators throw.
        if (!isUpdatedDenominationDetail()) {
            Log.d(TAG, "*****DenominationDetail Stored*****")
            mposCart.storeDenominationDetail(resultDEMD, userDetail!!.userID, reportType!!, shiftCount, salesAmt, denominationSum)
        }

        sendReportStatusBroadCast(9023, 9002)
    }

    private fun getDenominationDetail() {

        sendReportStatusBroadCast(9022, 9002)
        val resultDenominationEntry: List<DenominationEntryDetails>

        val denominationEntrySum = mposCart.getDenominationEntrySum(saleDate, shiftCount)

        if (denominationEntrySum.id == null || denominationEntrySum.id != -1L) {
            resultDenominationEntry = mposCart.getDenominationEntryDetail(denominationEntrySum.id!!)
            // The printer is skipped when the stored entry has no detail rows.
            if (resultDenominationEntry.isNotEmpty()) {
                reportGeneration.denominationDetail(resultDenominationEntry)
            }
        }
        sendReportStatusBroadCast(9023, 9002)
    }

}
