package com.telnoria.mpos.report

import android.app.Service
import android.database.Cursor
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

// Runs the sales report queries (group, sub-group, item and sub-item detail)
// and passes each result cursor to the report generator.
open class BackgroundReportService : Service() {
    /**
     * This is bound as SHIFT_COUNT in shift-limited reports. Until it is set, those reports match
     * only rows where SHIFT_COUNT is 0.
     */
    private var shiftCount = 0
    /**
     * When this is null, the checks below treat it like any type other than 5001 or 5002, so the
     * report stays limited to one shift.
     */
    private var reportType: Int? = null

    protected lateinit var saleDate: Date
    protected lateinit var reportGeneration: IReportGeneration

    lateinit var daoMaster: DaoMaster

    // Report types 5001 and 5002 cover the whole sale date; any other type is limited to the current shift.
    private fun groupSales() {
        // BILL_DATE is compared for exact equality with saleDate in milliseconds. Only bills
        // stored with that same instant are counted.
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {
            // Every item total needs a paid bill (success = 1) and a line not removed
            // (item_remove_status = 0). The inner joins also drop sale lines whose item or group
            // has no matching row.
            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME"
                    + ",sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT, sm.BILL_DATE"
                    + " from SALES_DETAILS as sd  " + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code"
                    + " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  "
                    + "inner join SALES_MASTER as sm on sm._id=sd.Sales_id"
                    + " where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?  and sd.item_remove_status=0"
                    + " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC ")
            // Locale.US keeps the bound values in ASCII digits. A default locale such as Arabic
            // would format them with other digits that never match the stored numbers.
            mCursor = this.daoMaster.database.rawQuery(strQuery, arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", this.shiftCount)))
        } else {
            val strQuery = ("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,"
                    + "GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME"
                    + ",sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " + " from SALES_DETAILS as sd  "
                    + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    + "inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   "
                    + "inner join SALES_MASTER as sm on sm._id=sd.Sales_id" + " where sm.BILL_DATE = ? "
                    + " and sm.success = 1 and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC")
            mCursor = this.daoMaster.database.rawQuery(strQuery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        // The generator runs only when there is at least one row, and it gets the cursor already
        // on the first row. An empty result produces no call.
        if (mCursor.moveToFirst()) {
            reportGeneration.mainGroupReport(mCursor)
        }
        mCursor.close()
    }

    private fun subGroupSales() {
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {

            // Sub-groups are grouped by mi.groupid, not by group1id. BILL_DATE needs no aggregate
            // because the WHERE clause gives it a single value.
            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME, "
                    +" GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT"
                    +" ,sm.BILL_DATE from SALES_DETAILS as sd  "
                    +"inner join MENU_ITEM as mi on mi.itemid=sd.item_code "
                    +" inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID "
                    +"inner join SALES_MASTER as sm on " +
                    " sm._id=sd.Sales_id "
                    +"where sm.BILL_DATE = ? and sm.success = 1 and " +
                    " sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by mi.groupid order by GROUP2.GROUP2_ENAME ASC")
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = (" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME, "
                    +" GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from "
                    +"SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  "
                    +"inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm "
                    +"on  sm._id=sd.Sales_id where sm.BILL_DATE = ?  "
                    +"and  sm.success = 1 and sd.item_remove_status = 0 "
                    +"group by mi.groupid order by GROUP2.GROUP2_ENAME ASC")
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.subGroupReport(mCursor)
        }
        mCursor.close()
    }

    private fun itemSales() {
        val mCursor: Cursor
        if (reportType != 5001 && reportType != 5002) {
            // There is one row per item code, carrying that item's GROUP2 columns. Rows are sorted
            // by group name only, so items sharing a group stay adjacent but are not ordered among
            // themselves.
            val strQuery = " select sum(sd.item_qty) as count," + "group2.GROUP2ID as GROUP2ID, " +
                    "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom, " +
                    " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," + "sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    "from SALES_DETAILS as sd  " + "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE =  ? and sm.success = 1  " +
                    "and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ?  " +
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC "
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                    " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                    " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,"+"mi.item_aname,mi.uom , sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,"+
                    "sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  "+
                    "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  "+
                    "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  "+
                    "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  "+
                    "where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0  "+
                    "group by sd.item_code order by group2.GROUP2_ENAME ASC"

            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.itemsWiseReport(mCursor)
        }
        mCursor.close()
        // The sub-item report always follows the item report, even when the item query returned no
        // rows.
        salesSubItemDetail()
    }

    private fun salesSubItemDetail() {
        val mCursor: Cursor

        if (reportType != 5001 && reportType != 5002) {

            // PRICE adds price times quantity for each row. Two rows of 2 at 1.5 and 1 at 1.5 give
            // 4.5. A row whose product is null adds 0. Unlike the item queries, removed lines are
            // not filtered out here.
            val strQuery = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, " +
                    "sid.SUB_ITEM_DETAILS " +
                    " as SUB_ITEM_NAME, " +
                    " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " + " from SALES_SUB_ITEM_DETAILS as sid  " + "INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id "+
                    " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 " +
                    " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC"
            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time), String.format(java.util.Locale.US,"%d", shiftCount)))
        } else {
            val strQuery = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, " +
                    "sid.SUB_ITEM_DETAILS " +
                    " as SUB_ITEM_NAME, " + " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
                    " from SALES_SUB_ITEM_DETAILS as sid  " + "INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id "+
                    " where sm.BILL_DATE = ? and sm.success=1  group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC"

            mCursor = daoMaster.database.rawQuery(strQuery, arrayOf(String.format(java.util.Locale.US,"%d", saleDate.time)))
        }
        if (mCursor.moveToFirst()) {
            reportGeneration.salesSubItemDetail(mCursor)
        }
        mCursor.close()
    }

}
