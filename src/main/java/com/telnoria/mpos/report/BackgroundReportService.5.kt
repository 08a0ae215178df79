package com.telnoria.mpos.report

import android.app.Service
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

/*
 * Report queries that run against the local database for discounts, taxes and
 * item figures. Report types 5001 and 5002 cover the whole sale date; all other
 * report types are limited to the current shift.
 */
open class BackgroundReportService: Service() {
    /**
     * daoMaster, reportGeneration and saleDate are lateinit. They must be set before any report
     * runs, or reading them throws.
     */
    lateinit var daoMaster: DaoMaster
    private val TAG = "BRSS"
    private var reportType: Int? = null
    protected lateinit var reportGeneration: IReportGeneration
    protected lateinit var saleDate: Date
    /**
     * Bound only in the shift-limited queries. It is not used for types 5001 and 5002.
     */
    private var shiftCount: Int = 0

    /**
     * Bills in the day or shift that have a discount detail with status 0 or 1. NetAmt is gross
     * minus discount plus service charge, with nulls read as 0: gross 100, discount 10 and service
     * 5 give 95. The gross-minus-tax column has no ifnull, so it is null when either value is
     * null.
     */
    private fun discountBill() {
        Log.d(TAG, "discountBill")
        // Only types 5001 and 5002 skip the shift filter. A null report type, like any other type,
        // takes the shift-limited branch.
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            // BILL_DATE is matched by equality against saleDate in epoch milliseconds, so a bill
            // matches only when it was stored with that exact value, e.g. "1700000000000".
            // Locale.US keeps the digits ASCII whatever the device locale.
            daoMaster.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), "
                    + " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), "
                    + " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, "
                    + " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm "
                    + " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id "
                    + " where sm.BILL_DATE = ? and sm.success = 1 and "
                    + " sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery(" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), "
                            + " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), "
                            + " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, "
                            + " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm "
                            + " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id "
                            + " where sm.BILL_DATE = ? and sm.success = 1 and "
                            + " sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount) )
            )
        }

        // An empty result never reaches reportGeneration. When the callback runs, the cursor sits
        // on the first row, and it is closed right after the callback returns, so the callback
        // must not keep it.
        if(cursor.moveToFirst()) {
            reportGeneration.discountBill(cursor)
        }
        cursor.close()
    }

    /**
     * One row per item code. It counts only lines that are not removed and whose discount is not
     * zero. Names come from the joined menu item and group.
     */
    private fun itemDiscount() {
        Log.d(TAG, "itemDiscount")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                    + " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + " mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, "
                    + "sum(sd.NET_AMOUNT) as netAmt from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 "
                    + " and sd.item_remove_status = 0 group by sd.item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery("  select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                            + "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                            + "  mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) as discAmt, sum(sd.NET_AMOUNT) as netAmt "
                            + "  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                            + "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                            + "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                            + "  where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0 "
                            + "  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount) )
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.itemDiscount(cursor)
        }
        cursor.close()
    }

    /**
     * Successful bills whose order tax is above zero, with the same column layout as discountBill.
     */
    private fun billTax() {
        Log.d(TAG, "billTax")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), "
                    + "  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                    + " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, "
                    + " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE =  ?"
                    , arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        } else {
            daoMaster.database.rawQuery(" select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), "
                            + " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                            + " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, "
                            + " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE = ? and SHIFT_COUNT =  ?"
                    , arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        if(cursor.moveToFirst()) {
            reportGeneration.billTax(cursor)
        }
        cursor.close()
    }

    /**
     * Totals quantity, gross, tax and discount per item code over lines that are not removed,
     * ordered by English group name. Null amounts add as 0.
     */
    private fun itemTax() {
        Log.d(TAG, "itemTax")
        val cursor: Cursor = if(reportType != null && reportType == 5001 || reportType != null && reportType == 5002 ) {
            daoMaster.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                    + "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom , "
                    + "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time) )
            )
        } else {
            daoMaster.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, "
                            + "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, "
                            + " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                            + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd "
                            + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                            + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                            + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                            + "where sm.BILL_DATE =  ? and sm.success = 1 "
                            + " and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? "
                            + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        cursor.moveToFirst()
        cursor.close()
    }
}
