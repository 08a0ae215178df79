package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

/**
 * Builds sales reports from SQL queries and passes each result cursor to reportGeneration.
 * reportType picks the date filter: 5001 and 5002 use saleDate, 5003 uses the fromDate..toDate
 * range, and any other value uses saleDate plus shiftCount.
 */
open class BackgroundReport : IntentService("BackgroundReport") {

    private var reportType: Int? = null
    private var shiftCount: Int = 0

    /**
     * These are lateinit, so reading one before it is set throws. fromDate and toDate are read
     * only for type 5003; saleDate is read for every other type and by getDenominationDetail.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date

    protected lateinit var reportGeneration: IReportGeneration

    lateinit var session: DaoMaster
    


    private fun getDenominationDetail() {
        val denominationEntrySum = getDenominationEntrySum(saleDate,shiftCount)
        // Only an id of exactly -1 skips the detail lookup. A null id still goes on to
        // getDenominationEntryDetail.
        if( null == denominationEntrySum.id || denominationEntrySum.id != -1L) {
            val details = getDenominationEntryDetail(denominationEntrySum.id)
            // An empty detail list sends nothing to reportGeneration.
            if (details.size > 0) {
                reportGeneration.denominationDetail(details)
            }
        }

    }

    /**
     * Sums paid amounts per payment type. Count counts joined payment rows, so a bill with two
     * lines of the same payment type adds 2.
     */
    private fun salesPaymentDetail() {


        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            val rawquery = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE from SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id inner join PAYMENT  on PAYMENT.Payment_ID=spd.PAYMENT_ID where Sa.success=1 and BILL_DATE = ? group by PAYMENT.PAYMENT_ID"
            // BILL_DATE is compared as epoch milliseconds. Locale.US keeps the digits ASCII, so
            // the bound value still matches under a locale such as Arabic.
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            // BETWEEN includes both ends, so bills exactly at fromDate or toDate are counted.
            val rawquery = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, sum(spd.amount) as GrossAmt,count(sa._id) as Count, BILL_DATE from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE between ? and ? and sa.success=1 group by  PAYMENT.PAYMENT_ID"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val rawquery = " select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,  sum(spd.amount) as GrossAmt,count(sa._id) as Count from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id  inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1  group by  PAYMENT.PAYMENT_ID"
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        // On an empty result the callback is not called. Otherwise the cursor is handed over
        // positioned on its first row.
        if (cursor.moveToFirst()) {
            reportGeneration.paymentTypeReport(cursor)
        }

        // The cursor is closed as soon as the callback returns, so reportGeneration must read it
        // before then and not keep it.
        cursor.close()
    }

    /**
     * Totals per GROUP1, sorted by English name. Rows with item_remove_status other than 0, and
     * bills without success = 1, are left out.
     */
    private fun groupSales() {


        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            // ifnull turns null amounts into 0 before summing, so a null column does not make a
            // total null.
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ?  and sm.success = 1 and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID   inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1  and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            // Only this shift variant also selects BILL_DATE.
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT, GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT, sm.BILL_DATE from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?  and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC "
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.mainGroupReport(cursor)
        }
        cursor.close()
    }

    /**
     * Same totals as groupSales, but grouped by MENU_ITEM.groupid joined to GROUP2.
     */
    private fun subGroupSales() {

        var cursor: Cursor
        if (reportType == 5001 || reportType == 5002) {
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE = ?  and  sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", saleDate.time)))
        }
        else if (reportType == 5003) {
            val rawquery = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
        } else {
            val rawquery = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT ,sm.BILL_DATE from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and  sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by mi.groupid order by GROUP2.GROUP2_ENAME ASC"
            cursor = session.database.rawQuery(rawquery, arrayOf(
                String.format(Locale.US,"%d",saleDate.time),
                String.format(Locale.US,"%d",shiftCount)))
        }

        if (cursor.moveToFirst()) {
            reportGeneration.subGroupReport(cursor)
        }
        cursor.close()
    }

}
