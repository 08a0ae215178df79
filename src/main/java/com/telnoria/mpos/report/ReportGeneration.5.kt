package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale
import javax.inject.Inject

open class ReportGeneration : IntentService(ReportGeneration::class.java.simpleName) {

    protected lateinit var reportGeneration: IReportGeneration

    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var saleDate: Date
    private var shiftCount: Int = 0
    private var reportType: Int? = null

    @Inject
    internal lateinit var session: DaoMaster

    private fun salesPaymentDetail() {

        // Each section sends 9022 on start and 9023 on finish, with its own second code (9003
        // here), so a listener can pair the two by that code.
        this.sendReportStatusBroadCast(9022, 9003)

        // 5001/5002: single sale date; 5003: from/to range; otherwise sale date and shift
        val cursor: Cursor
        // Since && binds tighter than ||, a null reportType falls through to the inner branch and
        // also fails the 5003 test there, so null gets the sale-date-plus-shift query.
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                // Needs saleDate to be set first, or reading the lateinit throws
                // UninitializedPropertyAccessException. shiftCount is 0 unless it was assigned.
                cursor = this.session.database.rawQuery(" select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,  sum(spd.amount) as GrossAmt,count(sa._id) as Count" + " " +
                        "from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
                        " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID" + " " +
                        "where  sa.BILL_DATE = ? and sa.shift_count = ? and sa.success=1 " +
                        " group by  PAYMENT.PAYMENT_ID", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                // BETWEEN includes both ends, so sales stamped exactly at fromDate or toDate are
                // counted. Both lateinit dates must be set.
                cursor = this.session.database.rawQuery("select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, sum(spd.amount) as GrossAmt,count(sa._id) as Count, BILL_DATE" + " " +
                        "from  SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
                        " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID" + " " +
                        "where  sa.BILL_DATE between ? and ? and sa.success=1" +
                        " group by  PAYMENT.PAYMENT_ID", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            cursor = this.session.database.rawQuery("select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName,sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE" +
                    " from SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id" +
                    " inner join PAYMENT  on PAYMENT.Payment_ID=spd.PAYMENT_ID" +
                    " where Sa.success=1 and BILL_DATE = ? group by PAYMENT.PAYMENT_ID",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }

        // An empty result skips the report callback, but the finish broadcast below is still sent.
        if (cursor.moveToFirst()) {
            this.reportGeneration.paymentTypeReport(cursor)
        }
        // The cursor is closed right after the callback returns, so paymentTypeReport must read
        // everything it needs during the call.
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9003)

    }

    /**
     * Sums the quantity, gross, tax and discount of non-removed lines in successful sales, per
     * GROUP1, sorted by English name.
     */
    private fun groupSales() {

        this.sendReportStatusBroadCast(9022, 9007)

        val cursor: Cursor
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT," +
                        " sm.BILL_DATE from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ? " +
                        " and sd.item_remove_status=0" +
                        " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC ", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                // Unlike the shift query above, this select has no BILL_DATE column, so code
                // reading the cursor can't rely on it in every mode.
                cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                        " from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE between ? and ? and sm.success = 1 " +
                        " and sd.item_remove_status=0" +
                        " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    " from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                    " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
                    " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE = ?  and sm.success = 1" +
                    " and sd.item_remove_status=0" +
                    " group by mi.group1id order by GROUP1.GROUP1_ENAME ASC",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }

        if (cursor.moveToFirst()) {
            this.reportGeneration.mainGroupReport(cursor)
        }
        // The cursor is closed after mainGroupReport returns, so the report must not keep it.
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9007)
    }

    /**
     * Same as groupSales, but grouped by mi.groupid joined to GROUP2 and sent to subGroupReport
     * with code 9008.
     */
    private fun subGroupSales() {
        this.sendReportStatusBroadCast(9022, 9008)

        val cursor: Cursor
        if (reportType == null || reportType != 5002 && reportType != 5001) {
            if (reportType == null || reportType != 5003) {
                cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT ," +
                        "sm.BILL_DATE from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                        " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE = ? and sm.success = 1 and " +
                        " sd.item_remove_status = 0 and sm.SHIFT_COUNT = ?" +
                        " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", saleDate.time),
                        "" + String.format(Locale.US, "%d", shiftCount)
                ))
            } else {
                cursor = this.session.database.rawQuery("select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
                        "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                        " from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                        " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                        " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0" +
                        " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC", arrayOf(
                        "" + String.format(Locale.US, "%d", fromDate.time),
                        "" + String.format(Locale.US, "%d", toDate.time)
                ))
            }
        } else {
            cursor = this.session.database.rawQuery(" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
                    "from SALES_DETAILS as sd " +
                    " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                    " inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID" +
                    " inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
                    " where sm.BILL_DATE = ?  and  sm.success = 1 and sd.item_remove_status = 0" +
                    " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC",
                    arrayOf("" + String.format(Locale.US, "%d", saleDate.time)))
        }
        if (cursor.moveToFirst()) {
            this.reportGeneration.subGroupReport(cursor)
        }
        // subGroupReport must finish with the cursor before it is closed here.
        cursor.close()

        this.sendReportStatusBroadCast(9023, 9008)
    }

}
