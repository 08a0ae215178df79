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

/**
 * IntentService runs each request on one worker thread, one intent at a time, so the queries below
 * run off the main thread.
 */
open class BackgroundReport : IntentService(BackgroundReport::class.java.name) {
    private val TAG: String = BackgroundReport::class.java.simpleName
    private var reportType: Int? = null
    private var shiftCount : Int = 0
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date
    protected lateinit var reportGeneration: IReportGeneration
    lateinit var session: DaoMaster

    // Report types 5001 and 5002 cover a single sale date, 5003 a date range;
    // any other type covers a single sale date limited to the current shift.
    private fun discountBill(){
        Log.d(TAG, "discountBill")
        var cursor: Cursor? = null
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            // A null reportType also lands here, because null differs from each listed type. Only
            // this branch filters on shiftCount. NetAmt is gross minus discount plus service
            // charge, with nulls as 0: gross 100, discount 10, service 5 gives 95.
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT," +
                    "ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0)," +
                    "ifnull(sm.round_up,0),ifnull(sm.disc_amt,0)," +
                    "  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt," +
                    "  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime()), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5001 || reportType == 5002) {
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT," +
                    "ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0)," +
                    "ifnull(sm.round_up,0),ifnull(sm.disc_amt,0)," +
                    "  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt," +
                    "  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf<String>(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime())))
        } else {
            // BETWEEN includes both ends. Grouping by BILL_DATE gives one summed row per day, and
            // BillNO comes from an arbitrary bill of that day.
            cursor = session!!.database.rawQuery(" select sm.BILL_ID as BillNO,sum(sm.Gross_amt-sm.ORDER_TAX_AMOUNT)," +
                    "ifnull(sum(sm.service_charge),0),  ifnull(sum(sm.ORDER_TAX_AMOUNT),0)," +
                    "ifnull(sum(sm.round_up),0),ifnull(sum(sm.disc_amt),0)," +
                    "  ifnull ( sum(((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0)))),0) as NetAmt," +
                    "  sm.SUCCESS,BILL_DATE from SALES_MASTER as sm " +
                    " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
                    " where sm.BILL_DATE BETWEEN ? and ? and sm.success = 1 and " +
                    " sdd.DISCOUNT_STATUS IN (0,1) group by BILL_DATE", arrayOf<String>(java.lang.String.format(Locale.US, "%d", fromDate!!.getTime()), java.lang.String.format(Locale.US, "%d", toDate!!.getTime())))
        }
        // An empty result reports nothing, but the cursor is still closed below.
        if (cursor!!.moveToFirst()) {
            // Only type 5003 goes to periodicBills with a titled range; every other type,
            // including null, goes to discountBill.
            if (reportType == null || reportType != 5003) reportGeneration?.discountBill(cursor) else {
                var reportTitle = getString(R.string.lbl_discount_bill).toString()
                // The title is the label, a space, the from date, "-T0-", then the to date.
                reportTitle += " " + AppDataFormatter.getReportDate(fromDate!!) + "-T0-" + AppDataFormatter.getReportDate(toDate!!)
                (reportGeneration as IReportGeneration).periodicBills(cursor, reportTitle)
            }
        }
        cursor.close()

    }

    private fun itemDiscount(){
        Log.d(TAG, "itemDiscount")
        var cursor: Cursor? = null
        if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            // One row per item code, counting only lines with a nonzero discount that were not
            // removed.
            cursor = session!!.database.rawQuery("  select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    "   group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    "   mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt " +
                    "  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    "  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ", arrayOf(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime()), java.lang.String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5001 || reportType == 5002) {
            cursor = session!!.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," + "  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt" +
                    " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code "
                , arrayOf(java.lang.String.format(Locale.US, "%d", saleDate!!.getTime())))
        } else {
            cursor = session!!.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," + "  mi.item_ename,mi.ITEM_ANAME,mi.uom, sum(sd.gross_amt) as grossAmt," +
                    "sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt " +
                    " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.DISC_AMT != 0.0 " +
                    " and sd.item_remove_status = 0 group by sd.item_code "
                , arrayOf(java.lang.String.format(Locale.US, "%d", fromDate!!.getTime()), java.lang.String.format(Locale.US, "%d", toDate!!.getTime())))
        }

        // With no discounted items, itemDiscount is not called.
        if (cursor!!.moveToFirst()) {
            reportGeneration!!.itemDiscount(cursor)
        }
        cursor.close()
    }
}
