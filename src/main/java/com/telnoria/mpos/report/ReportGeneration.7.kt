package com.telnoria.mpos.report

import android.app.IntentService
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * IntentService runs each request on one worker thread, so these queries run off the main thread;
 * the class simple name names that thread.
 */
open class ReportGeneration : IntentService(ReportGeneration::class.java.simpleName) {

    /**
     * Builds the cashier report and then the waiter report, both grouped by user, for the date or
     * shift picked by reportType.
     */
    private fun cashierDetail() {
        // 9022 marks the report as started, 9023 as completed
        sendReportStatusBroadCast(9022, CASHIER_DETAIL)

        // 5001 and 5002 read one sale date, 5003 a date range, any other type a sale date and shift
        val cashierReportText = when (reportType) {
            // Net per user is gross + service charge + round up - discount, with nulls taken as 0:
            // 100 + 10 + 0.5 - 5 = 105.5. Dates are bound as epoch milliseconds formatted with
            // Locale.US so the digits stay ASCII.
            5001, 5002 -> session.database.rawQuery(
    " select count(sm._id),sum( " +
    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
    "as Gross_AMT,User.USER_NAME," +
    " User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=" +
    "user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id",
    arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            // BETWEEN includes both fromDate and toDate.
            5003 -> session.database.rawQuery(
                    " select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(" +
                    "sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as " +
                    "sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE between ?" +
                    " and ? and sm.success=1 group by user.user_id",
                    arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)
                    )
                )
            else -> session.database.rawQuery(
                    "  select count(sm._id),sum( " +
                    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
                    "as Gross_AMT,User.USER_NAME, " +
                    " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=" +
                    "user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
        }
        // The cursor is handed on only when it has a row, already positioned on the first one.
        if (cashierReportText.moveToFirst()) {
            reportGeneration.cashierReport(cashierReportText)
        }
        // Closed whether or not any row came back.
        cashierReportText.close()


        val waiterReportText = when (reportType) {
            // Waiters join on user._id, while cashiers join on user_id.
            5001, 5002 -> session.database.rawQuery(
" select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull" +
"(sm.disc_amt,0))as Gross_AMT,User.NAME, User.USER_ID,BILL_DATE from SALES_MASTER  " +
"as sm inner join  USER  on sm.waiter_Id=user._id where  sm.success=1 and " +
"BILL_DATE = ? group by user._id",
        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            5003 -> session.database.rawQuery(

" select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0))" +
" - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as sm" +
" inner join  USER  on sm.waiter_Id=user._id where  sm.BILL_DATE between ? and ?" +
" and sm.success=1 group by user._id",
            arrayOf(
                String.format(Locale.US, "%d", fromDate.time),
                String.format(Locale.US, "%d", toDate.time)))
            else -> session.database.rawQuery(
    "  select count(sm._id),sum( " +
    "(ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))" +
    "as Gross_AMT,User.USER_NAME, " +
    " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=" +
    "user._id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user._id",
    arrayOf(
        String.format(Locale.US, "%d", saleDate.time),
        String.format(Locale.US, "%d", shiftCount)
    )
            )
        }
        if (waiterReportText.moveToFirst()) {
            reportGeneration.waiterReport(waiterReportText)
        }
        waiterReportText.close()
        // Completion is sent only after both cursors are closed.
        sendReportStatusBroadCast(9023, CASHIER_DETAIL)
    }

    private fun salesBillDetail() {
        sendReportStatusBroadCast(9022, SALES_BILL_DETAIL)
        val summaryReportText = when (reportType) {
            // This branch has no success filter, so failed bills are listed too, with their
            // success flag. NetAmt leaves out round up: 100 - 5 + 10 = 105.
            5001, 5002 -> session.database.rawQuery(
    " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
    " ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0), " +
    " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success, " +
    " BILL_DATE  from SALES_MASTER as sm where  BILL_DATE = ?",
    arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            // Sums successful bills into one row per BILL_DATE, so BillNO here comes from one row
            // of that day's group.
            5003 -> session.database.rawQuery(
    "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
    " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
    " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
    " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) " +
    "as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and " +
    "? and success = 1 group by BILL_DATE",
    arrayOf(
        String.format(Locale.US, "%d", fromDate.time),
        String.format(Locale.US, "%d", toDate.time)
    )
                )
            else -> session.database.rawQuery(
    " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
    " ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0), " +
    " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success, " +
    " BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and " +
    "SHIFT_COUNT = ? and success = 1 ",
    arrayOf(
        String.format(Locale.US, "%d", saleDate.time),
        String.format(Locale.US, "%d", shiftCount)
    )
                )
        }
        if (summaryReportText.moveToFirst()) {
            // Only the range report carries a header with both dates.
            if (reportType == 5003) {
                reportGeneration.periodicBills(summaryReportText,
                    getString(R.string.closing_report_billwise_header) +
                    " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" +
                    AppDataFormatter.getReportDate(toDate))
            } else {
                reportGeneration.billSummary(summaryReportText)
            }
        }
        summaryReportText.close()
        sendReportStatusBroadCast(9023, SALES_BILL_DETAIL)
    }

    
    // this is the fields for holding the values when calling broadcast to identify report type
    private var reportType: Int? = null
    /**
     * saleDate is read by every branch except 5003, which reads fromDate and toDate; reading one
     * before it is set throws.
     */
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    /**
     * Stays 0 unless set, and only the shift branch binds it.
     */
    private var shiftCount: Int = 0

    //This database session is injected
    @Inject
    lateinit var session: DaoMaster
    //Receives the query results to build the reports
    protected lateinit var reportGeneration: IReportGeneration

    companion object {
        //Below are the identity number for different report
        private const val CASHIER_DETAIL = 9005
        /**
         * These ids go with each status broadcast to tell which report started or completed.
         */
        private const val SALES_BILL_DETAIL = 9010
    }


}
