package com.telnoria.mpos.report

import android.app.Service
import android.content.Intent
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.mail.GMailSender
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.TempTableClear
import com.telnoria.mpos.network.AppRegistrationDetail
import com.telnoria.mpos.view.fragment.ConfirmationProgressFragment
import java.util.Date
import java.util.Locale

/**
 * Base service for building and mailing a sales report. saleDate, daoMaster and reportGeneration
 * are lateinit, so they must be assigned before any query or email runs, or access throws
 * UninitializedPropertyAccessException.
 */
open class BackgroundReportService : Service() {

    private val TAG = ""
    protected lateinit var appRegistrationDetail: AppRegistrationDetail
    protected lateinit var saleDate: Date
    private var reportType: Int? = null

    private var shiftCount: Int = 0

    lateinit var daoMaster: DaoMaster

    private var itemDiscountAmt: Double = 0.0
    private var orderDiscountAmt: Double = 0.0

    private var refundedItemDiscountAmt: Double = 0.0
    private var refundedOrderDiscountAmt: Double = 0.0
    private var userDetail: User? = null


    private var html = ""
    private fun cancelledItemDetail() {
        val cursor: Cursor
        getCancelledCountDetail()
        // Report types 5001 and 5002 cover the whole day; all others are limited to the current shift
        when {
            // A null reportType is neither 5001 nor 5002, so it takes this shift-limited branch.
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    " select sum(sd.item_qty) as count," +
                            "group2.GROUP2ID as GROUP2ID, " +
                            "group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, " +
                            " sum(sd.gross_amt) as Gross_AMT," +
                            "mi.item_ename,mi.item_aname,mi.uom," +
                            "sm.BILL_DATE " +
                            " from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ?" +
                            " group by item_code ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    " select sum(sd.item_qty) as count, " +
                            "group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                            "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom" +
                            " from SALES_DETAILS as sd " +
                            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where BILL_DATE = ? and sm.success = -1 group by item_code",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        // The grouped query returns no rows when nothing matches, so cancelledItem is only called
        // with a cursor already positioned on its first row.
        if (cursor.moveToFirst()) {
            reportGeneration.cancelledItem(cursor)
        }
        cursor.close()

    }


    private fun clearTempTable() {
        val intent = Intent(this, TempTableClear::class.java)
        // TempTableClear receives the same millisecond value under "salesdate". startService
        // returns at once, so the clearing may finish after this method.
        intent.putExtra("salesdate", saleDate.time)
        startService(intent)
    }

    protected lateinit var reportGeneration: IReportGeneration

    protected fun email(
        filePath: String, fileNme: String,
        receiverType: ConfirmationProgressFragment.ReceiverType
    ) {
        toastMsg("email() - start")

        // A missing preference comes back as the single-space default, which trims to empty and so
        // falls back to the fixed recipient below.
        var recevierMailingId: String = getEmailId()!!
        if (recevierMailingId.trim().isEmpty()) {
            recevierMailingId = "report.recipient@mail.example"
        }

        val subjectMail =
            "REPORT : ${appRegistrationDetail.outletDetails.outletName} " +
                    ": ${AppDataFormatter.formatSalesDate(saleDate)}"

        // If userDetail is null, the string template writes the literal text "null".
        val generatedBy = "$fileNme Generated by ${userDetail?.userName}"

        Log.d(TAG, "email()")
        // Any failure while sending is logged and swallowed, and the caller gets no signal. The
        // success toast only shows after sendHtmlMail returns normally.
        try {
            val c = GMailSender("pos.sender@mail.example", "YOUR_EMAIL_PASSWORD")
            c.sendHtmlMail(
                subjectMail.toUpperCase(),
                html, "pos.sender@mail.example",
                recevierMailingId
            )
            Log.w(TAG, "Email successfully sent!")
            toastMsg("email() - Success")

        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(TAG, "Email not sent  successfully!")
        }
    }

    private fun getEmailId(): String? {
        val emailPref =
            getSharedPreferences("MPOS_SECURE_PREF", MODE_PRIVATE)
        // The default is " " rather than null, so a missing key still yields a non-null string for
        // the caller's !! and trim.
        return emailPref.getString("TOEMAIL", " ")
    }

    private fun getDisCountDetail() {
        val cursor: Cursor
        when {
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                // This query filters on sm.success = 1. The cancelled-item query uses -1 and the
                // refund query uses 0.
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 1 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        // An aggregate with no GROUP BY always returns exactly one row, and ifnull turns an empty
        // day or shift into 0 instead of NULL. The totals are therefore reset to 0 rather than
        // left from a previous run.
        if (cursor.moveToFirst()) {
            val orderDiscountAmt1 = cursor.getDouble(0)
            val orderDiscountAmt2 = cursor.getDouble(1)

            val itemDiscountAmt1 = cursor.getDouble(2)
            val itemDiscountAmt2 = cursor.getDouble(3)

            // DISCOUNT_STATUS 0 and 1 form the order total, and 2 and 3 form the item total. For
            // example, status 0 summing to 5.0 and status 1 to 2.5 gives orderDiscountAmt = 7.5.
            orderDiscountAmt = orderDiscountAmt1 + orderDiscountAmt2
            itemDiscountAmt = itemDiscountAmt1 + itemDiscountAmt2
            Log.d(TAG, "orderDiscountAmt = $orderDiscountAmt :: " +
                    " itemDiscountAmt = $itemDiscountAmt")
        }
        cursor.close()
    }


    private fun getRefundDisCountDetail() {
        val cursor: Cursor
        when {
            reportType != 5001 && reportType != 5002 -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = 0 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            }
            else -> {
                val database = daoMaster.database
                cursor = database.rawQuery(
                    "SELECT " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                            "from SALES_MASTER as sm INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                            "where sm.BILL_DATE = ? and sm.success = 0 ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time)
                    )
                )
            }
        }

        // As in getDisCountDetail, this single aggregate row is always present, with zeros when no
        // sale has success = 0.
        if (cursor.moveToFirst()) {
            val orderDiscountAmt1 = cursor.getDouble(0)
            val orderDiscountAmt2 = cursor.getDouble(1)

            val itemDiscountAmt1 = cursor.getDouble(2)
            val itemDiscountAmt2 = cursor.getDouble(3)

            refundedItemDiscountAmt = orderDiscountAmt1 + orderDiscountAmt2
            refundedOrderDiscountAmt = itemDiscountAmt1 + itemDiscountAmt2
            Log.d(TAG, " refund : orderDiscountAmt = $refundedItemDiscountAmt :: " +
                    " itemDiscountAmt = $refundedOrderDiscountAmt")
        }
        cursor.close()
    }

}
