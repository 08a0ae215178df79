package com.telnoria.mpos.report

import android.app.IntentService
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

/**
 * Builds item, sub-item and transaction-type sale summaries from the local database and hands each
 * non-empty cursor to reportGeneration. session, saleDate, fromDate, toDate and reportGeneration
 * are lateinit, so reading one before it is set throws.
 */
open class BackgroundReport : IntentService {

    lateinit var session: DaoMaster
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    private var shiftCount: Int = 0
    /**
     * A null reportType is unequal to 5001, 5002 and 5003, so it takes the shift-filtered branch.
     */
    private var reportType: Int? = null
    protected lateinit var reportGeneration: IReportGeneration

    // Report types 5001 and 5002 query the sale date only, 5003 the from/to range,
    // and any other type the sale date of the current shift.
    private fun itemSales() {
        // Dates and shift are bound as decimal strings formatted with Locale.US so the digits stay
        // ASCII. A locale with other digits would produce text that never matches the stored
        // BILL_DATE. BILL_DATE = ? needs saleDate.time to equal the stored millisecond value
        // exactly.
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            // Inner joins drop detail rows whose item has no MENU_ITEM row or whose item has no
            // GROUP2 row. Rows are grouped per item_code and sorted by group name.
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", saleDate.time),
                String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            // BETWEEN includes both fromDate and toDate.
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, "
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC ", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,"
                    + "group2.GROUP2_ANAME as GROUP2_ANAME, "
                    + "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ,"
                    + " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT "
                    + "from SALES_DETAILS as sd "
                    + " inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID "
                    + " inner join SALES_MASTER as sm on sm._id=sd.Sales_id "
                    + " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 "
                    + " group by sd.item_code order by group2.GROUP2_ENAME ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        // An empty result skips the report call, but the cursor is still closed.
        if (cursor.moveToFirst()) {
            reportGeneration.itemsWiseReport(cursor)
        }
        cursor.close()
        // This runs only after the item cursor is closed, so the sub-item section always follows
        // the item section.
        salesSubItemDetail()
    }

    private fun salesSubItemDetail() {
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            // ifnull turns a null price or quantity product into 0. For example, price 2.5 and
            // quantity 4 add 10, and a null price adds 0.
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE BETWEEN ? and ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery(" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME,  sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE "
                    + " from SALES_SUB_ITEM_DETAILS as sid "
                    + " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id  where sm.BILL_DATE = ? and sm.success=1 "
                    + " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.salesSubItemDetail(cursor)
        }
        cursor.close()
    }

    private fun tranTypeSales() {
        val cursor = if (reportType != 5001 && reportType != 5002 && reportType != 5003) {
            val db = session.database
            db.rawQuery("  select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,"
                    + "ttm.tran_type_name, " + "  ttm.tran_type_aname,sm.BILL_DATE from SALES_MASTER  "
                    + " as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id "
                    + "where   sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? "
                    + "group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
        } else if (reportType == 5003) {
            val db = session.database
            db.rawQuery("select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,"
                    + "ttm.tran_type_name," + "  ttm.tran_type_aname, BILL_DATE from SALES_MASTER  "
                    + "as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id "
                    + "where  sm.BILL_DATE between ? and ? and sm.success=1 group by sm.tran_type_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val db = session.database
            db.rawQuery("select count(sm._id),"
                    + "sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT," + "ttm.tran_type_name,"
                    + "ttm.tran_type_aname,"
                    + "BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where sm.success=1 and " + "BILL_DATE = ? group by sm.tran_type_id", arrayOf(String.format(
                Locale.US, "%d", saleDate.time)))
        }

        // The first column, count(sm._id), has no alias.
        if (cursor.moveToFirst()) {
            reportGeneration.transTypeReport(cursor)
        }
        cursor.close()
    }

}
