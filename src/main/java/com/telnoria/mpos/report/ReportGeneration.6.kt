package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Runs as an IntentService, so each request is handled in turn on one worker thread and the
 * queries below never run on the main thread.
 */
class ReportGeneration : IntentService {

    /**
     * The name passed to super names the worker thread.
     */
    constructor() : super("ReportGeneration")

    /**
     * Must be injected before any report method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var session: DaoMaster;

    //Date
    protected lateinit var saleDate: Date
    /**
     * fromDate and toDate are read only for REPORT_PERIOD, saleDate for every other type, so only
     * the dates for the chosen type need to be set.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date

    //Shift
    private var shiftCount: Int = 0

    //Receives the generated report data
    protected lateinit var reportGeneration: IReportGeneration

    //Reporting Type
    private var reportType: Int? = null

    private fun itemSales() {

        sendReportStatusBroadCast(ACTION_LOADING, ITEM_SALES_REPORT)

        val cur: Cursor

        // Summary and detail share one query limited to saleDate and shiftCount. Period covers
        // fromDate to toDate, both ends included, across all shifts. Any other value, null
        // included, covers every shift of saleDate.
        if (reportType != null && reportType == REPORT_SUMMARY
                || reportType != null && reportType == REPORT_DETAIL) {

            // Dates are bound as epoch milliseconds formatted with Locale.US so the digits stay
            // ASCII on any device locale, and BILL_DATE must hold that exact millisecond value to
            // match. The inner joins drop lines whose item or group is missing. Ordering by group
            // name keeps each group's items together.
            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME," +
                    "  sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
                    " mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE =  ? and sm.success = 1 " +
                    " and sd.item_remove_status = 0" +
                    " and sm.SHIFT_COUNT = ? " +
                    " group by sd.item_code" +
                    " order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()), String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
                    " mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1" +
                    " and sd.item_remove_status = 0 " +
                    " group by sd.item_code" +
                    " order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))

        } else {

            cur = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ," +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 " +
                    " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))

        }

        // The receiver is called only when there is at least one row. The cursor is closed right
        // after, so the receiver must finish reading it before returning.
        if (cur.moveToFirst()) {
            reportGeneration.itemsWiseReport(cur)
        }
        cur.close()

        // Sub-items run before the completion broadcast, so ACTION_COMPLETE for ITEM_SALES_REPORT
        // covers both result sets.
        salesSubItemDetail() // Sub Item details

        sendReportStatusBroadCast(ACTION_COMPLETE, ITEM_SALES_REPORT)

    }

    private fun salesSubItemDetail() {

        val cur: Cursor

        if (reportType != null && reportType == REPORT_SUMMARY
                || reportType != null && reportType == REPORT_DETAIL) {

            // PRICE is price times quantity per row, then summed: 2 at 3.5 gives 7. A null product
            // counts as 0.
            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()), String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE BETWEEN ? and ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))
        } else {

            cur = session.database.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid " +
                    " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
                    " where sm.BILL_DATE = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))

        }

        if (cur.moveToFirst())
            reportGeneration.salesSubItemDetail(cur)
        cur.close()

    }

    private fun tranTypeSales() {

        sendReportStatusBroadCast(ACTION_LOADING, TRAN_TYPE_SALES_REPORT)

        val curTran: Cursor

        if (reportType != null && reportType == REPORT_SUMMARY
                || reportType != null && reportType == REPORT_DETAIL) {

            // Net per bill is gross_amt + service_charge + round_up - disc_amt. For example, 100 +
            // 10 + 0.5 - 5 = 105.5. This is summed per transaction type over successful bills
            // only.
            curTran = session.database.rawQuery("  select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                    "ttm.tran_type_name,   ttm.tran_type_aname,sm.BILL_DATE " +
                    "from SALES_MASTER   as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where " +
                    "  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.getTime()),
                    String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType != null && reportType == REPORT_PERIOD) {

            // Period and single-day totals ignore shiftCount.
            curTran = session.database.rawQuery("select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                            "ttm.tran_type_name,  ttm.tran_type_aname, BILL_DATE from SALES_MASTER  as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id " +
                            "where  sm.BILL_DATE between ? and ? and sm.success=1 " +
                            "group by sm.tran_type_id",
                    arrayOf(String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())))

        } else {

            curTran = session.database.rawQuery("select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," +
                    "ttm.tran_type_name,ttm.tran_type_aname,BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id " +
                    "where sm.success=1 and BILL_DATE = ? " +
                    "group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.getTime())))
        }

        if (curTran.moveToFirst()) {
            reportGeneration.transTypeReport(curTran)
        }
        curTran.close()

        sendReportStatusBroadCast(ACTION_COMPLETE, TRAN_TYPE_SALES_REPORT)

    }

    companion object {

        //Report types
        internal const val REPORT_SUMMARY = 5001
        internal const val REPORT_DETAIL = 5002
        internal const val REPORT_PERIOD = 5003

        const val ACTION_LOADING = 9022
        const val ACTION_COMPLETE = 9023
        const val ITEM_SALES_REPORT = 9009
        const val TRAN_TYPE_SALES_REPORT = 9004
    }

}
