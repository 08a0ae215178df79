package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * IntentService runs each intent on one worker thread, one after another, so these blocking raw
 * queries stay off the main thread.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    private val TAG = ReportGeneration::class.java.simpleName

    @Inject
    lateinit var session: DaoMaster
    /**
     * Reading any lateinit property below before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before a report method runs.
     */
    protected lateinit var reportGeneration: IReportGeneration
    /**
     * A null type is not 5001, 5002 or 5003, so it takes the shift-limited branch in every report.
     */
    private var reportType: Int? = null
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    /**
     * Only the shift-limited queries bind this value, so it is ignored for types 5001, 5002 and
     * 5003.
     */
    private var shiftCount: Int = 0

    private fun itemDiscount() {
        // The same second code is sent again with 9023 once the cursor is closed, even when no row
        // matched.
        sendReportStatusBroadCast(9022, 9013)
        Log.d(TAG, "itemDiscount")

        // The mutable property is read once into a local, so every branch test sees the same
        // value.
        val reportType = this.reportType
        val cursor: Cursor
        // Types 5001 and 5002 cover the whole sale date, 5003 covers a date range;
        // any other type is limited to the current shift of the sale date.
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            // Only lines with a non-zero discount, a successful bill and item_remove_status 0 are
            // summed, one row per item_code.
            cursor = session.database.rawQuery("  select sum(sd.item_qty) as count," +
                    "group2.GROUP2ID as GROUP2ID,   group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME,   mi.item_ename,mi.ITEM_ANAME,mi.uom," +
                    "sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt," +
                    " sum(sd.NET_AMOUNT) as netAmt " +
                    "  from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID   " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0   " +
                    "and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " mi.item_ename,mi.ITEM_ANAME,mi.uom, sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, " +
                    "sum(sd.NET_AMOUNT) as netAmt  from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code ", arrayOf<String>(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID,  group2.GROUP2_ENAME as GROUP2_ENAME," +
                    "group2.GROUP2_ANAME as GROUP2_ANAME,  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt," +
                    " sum(sd.NET_AMOUNT) as netAmt from SALES_DETAILS as sd " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0  " +
                    "and sd.item_remove_status = 0 group by sd.item_code ",
                    arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate.getTime())))

        }
        // The handler is only called when at least one row exists. The cursor is closed straight
        // after, so the handler must finish with it inside the call.
        if (cursor.moveToFirst()) {
            reportGeneration.itemDiscount(cursor)
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9013)
    }


    private fun billTax() {
        sendReportStatusBroadCast(9022, 9014)
        Log.d(TAG, "billTax")
        val reportType = this.reportType
        val cursor: Cursor
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            cursor = session.database.rawQuery(
                    " select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT," +
                            "ifnull(service_charge,0),  " +
                            "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  " +
                            "ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,  " +
                            "SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0" +
                            " and BILL_DATE = ? and SHIFT_COUNT =  ?",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery(
                    "select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT," +
                            "ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0)," +
                            "ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))" +
                            "+ifnull(service_charge,0))),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER " +
                            "as sm where success = 1 and ORDER_TAX_AMOUNT > 0" +
                            " and BILL_DATE between ? and ? group by BILL_DATE",
                    arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),   " +
                    "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  " +
                    "ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)" +
                    " as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 " +
                    "and ORDER_TAX_AMOUNT > 0 and BILL_DATE =  ?", arrayOf<String>(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.billTax(cursor)
        }
        cursor.close()

        sendReportStatusBroadCast(9023, 9014)

    }

    private fun itemTax() {
        sendReportStatusBroadCast(9022, 9015)
        Log.d(TAG, "itemTax")
        val reportType = this.reportType
        val cursor: Cursor
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            // Unlike itemDiscount, lines without a discount are included here, and null amounts
            // count as 0 in each sum.
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom,  " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 " +
                    "and sm.SHIFT_COUNT = ?  group by sd.item_code order by group2.GROUP2_ENAME ASC ",
                    arrayOf(String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount)))

        } else if (reportType == 5003) {
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom,  " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? " +
                    "and ? and sm.success = 1 and sd.item_remove_status = 0  group by sd.item_code order by " +
                    "group2.GROUP2_ENAME ASC ", arrayOf<String>(String.format(Locale.US, "%d", fromDate.time),
                    String.format(Locale.US, "%d", toDate.time)))
        } else {
            cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom , " +
                    "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on " +
                    "group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
                    "where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0  " +
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf<String>(String.format(Locale.US, "%d", saleDate.time)))
        }

        cursor.moveToFirst()

        cursor.close()
        sendReportStatusBroadCast(9023, 9015)

    }
}
