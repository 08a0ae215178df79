package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * IntentService handles each start request one at a time on a worker thread, so these queries
 * never run on the main thread. The date and shift fields must be set before any report method
 * runs.
 */
open class ReportGeneration : IntentService("") {
    private val TAG: String = ReportGeneration::class.java.simpleName

    @Inject
    lateinit var session: DaoMaster
    protected lateinit var reportGeneration: IReportGeneration
    private var shiftCount: Int = 0
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date
    private var reportType: Int? = null


    /**
     * Writes the refund sales summary report.
     * Report types 5001 and 5002 use the sale date only, 5003 the range
     * fromDate..toDate, any other type the sale date and the current shift.
     */
    private fun refundedSummary() {
        // The 9022 call before the query and the 9023 call after the cursor is closed share the
        // same second value, which pairs the start and end of this section.
        sendReportStatusBroadCast(9022, 9016)
        val c: Cursor
        // A null reportType fails both this test and the 5003 test, so it falls into the
        // shift-filtered branch.
        if (reportType == 5001 || reportType == 5002) {
            // Dates are passed as epoch milliseconds formatted with Locale.US, so the digits stay
            // ASCII on any device locale. For example, 1234 ms becomes "1234". The equality test
            // needs BILL_DATE to hold exactly that value.
            c = session.database.rawQuery(
                    "select count(bill_id) as BillCount ," +
                            "ifnull(Sum(gross_amt),0) as GrossAmt," +
                            "ifnull(sum(service_charge),0) as ServiceCharge," +
                            "ifnull(sum(disc_amt),0)  as DISC," +
                            "ifnull(sum(round_up),0) as RoundOff," +
                            "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
                            " from SALES_MASTER" +
                            " WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            c = session.database.rawQuery(" select count(bill_id) as BillCount ," +
                    "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                    "ifnull(sum(service_charge),0) as ServiceCharge," +
                    "ifnull(sum(disc_amt),0)  as DISC," +
                    "ifnull(sum(round_up),0) as RoundOff," +
                    "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                    " from SALES_MASTER " +
                    " WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0" +
                    " order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            // BETWEEN includes both ends, so bills on fromDate and on toDate are both counted.
            c = session.database.rawQuery("select count(bill_id) as BillCount ," +
                    "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                    "ifnull(sum(service_charge),0) as ServiceCharge," +
                    "ifnull(sum(disc_amt),0)  as DISC," +
                    "ifnull(sum(round_up),0) as RoundOff," +
                    "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  " +
                    " from SALES_MASTER" +
                    " WHERE BILL_DATE BETWEEN ? and ? and SUCCESS=0 " +
                    " order by bill_id", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        // An aggregate without GROUP BY always returns exactly one row, with zeros from count and
        // ifnull when nothing matches. That is why this cursor is passed on without a moveToFirst
        // check.
        reportGeneration.refundSalesReport(c)
        c.close()
        sendReportStatusBroadCast(9023, 9016)
    }

    private fun refundedBillDetail() {
        sendReportStatusBroadCast(9022, 9017)
        Log.d(TAG, "refundedBillDetail()")
        val c: Cursor
        if (reportType == 5001 || reportType == 5002) {
            c = session.database.rawQuery("  select BILL_ID as BillNO,Gross_amt," +
                    "ifnull(service_charge,0)," +
                    "  " +
                    "ifnull(ORDER_TAX_AMOUNT,0)," +
                    "ifnull(round_up,0)," +
                    "ifnull(disc_amt,0)," +
                    "  ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, " +
                    "" +
                    "SUCCESS,BILL_DATE from " +
                    " SALES_MASTER " +
                    "where BILL_DATE = ? and success = 0 ", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            c = session.database.rawQuery(" select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, " +
                    "SUCCESS,BILL_DATE from " +
                    " SALES_MASTER as sm " +
                    "where  BILL_DATE = ? and success = 0 and SHIFT_COUNT = ?", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            // This branch groups by BILL_DATE, so each row holds one day's summed amounts rather
            // than a single bill.
            c = session.database.rawQuery("select BILl_id as BillNO," +
                    "sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0))," +
                    "  " +
                    "sum(ifnull(service_charge,0))," +
                    " sum(ifnull(ORDER_TAX_AMOUNT,0))," +
                    " " +
                    " sum(ifnull(round_up,0))," +
                    "sum(ifnull(disc_amt,0))," +
                    "  " +
                    "sum(ifnull " +
                    "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0)),0)) as NetAmt, " +
                    "" +
                    "success,BILL_DATE from " +
                    " SALES_MASTER as sm" +
                    " where  BILL_DATE between ? and ? and success = 0 group by BILL_DATE", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        // If no rows match, no bill report is written, but the end status is still sent.
        if (c.moveToFirst()) {
            if (reportType != null && reportType == 5003) {
                // The header is the localized title followed by the from date, "-T0-", and the to
                // date.
                reportGeneration.periodicBills(c, getString(R.string.refunded_report_billwise_header) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
            } else {
                reportGeneration.refundBillReport(c)
            }
        }
        c.close()
        sendReportStatusBroadCast(9023, 9017)
    }

    private fun refundedItemDetail() {
        sendReportStatusBroadCast(9022, 9018)
        // The discount detail runs to completion before the item cursor is opened.
        getRefundDisCountDetail()
        val c: Cursor
        if (reportType == 5001 || reportType == 5002) {
            // The inner joins drop any sales line whose item is missing from MENU_ITEM or whose
            // group is missing from GROUP2. Quantities and gross amounts are summed once per
            // item_code.
            c = session.database.rawQuery("select sum(sd.item_qty) as count," +
                    "group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME" +
                    ", sum(sd.gross_amt) as Gross_AMT," +
                    "mi.item_ename,mi.item_aname,mi.uom,BILL_DATE " +
                    " from SALES_DETAILS as sd" +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.success = 0 and BILL_DATE = ? group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time)))
        } else if (reportType != 5003) {
            // Unlike the other two branches, this one does not select BILL_DATE.
            c = session.database.rawQuery(" select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID, " +
                    "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME ,  " +
                    "sum(sd.gross_amt) as Gross_AMT," +
                    "mi.item_ename,mi.item_aname,mi.uom" +
                    " from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where BILL_DATE = ? and sm.success = 0 and shift_count = ? group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate.time), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else {
            c = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE" +
                    " from SALES_DETAILS as sd" +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where BILL_DATE between ? and ? and sm.success = 0 group by item_code", arrayOf(java.lang.String.format(Locale.US, "%d", fromDate.time), java.lang.String.format(Locale.US, "%d", toDate.time)))
        }
        if (c.moveToFirst()) {
            reportGeneration.refundItemReport(c)
        }
        c.close()
        sendReportStatusBroadCast(9023, 9018)
    }

}
