package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import java.util.Date
import java.util.Locale

/**
 * Holds order and item discount totals in instance fields. Each query method overwrites its own
 * pair of fields.
 */
open class BackgroundReport : IntentService("Report Service") {

    /**
     * A null type matches neither 5001/5002 nor 5003, so it takes the shift branch.
     */
    private var reportType: Int? = null
    /**
     * Must be set before a 5003 report runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    /**
     * Must be set for every report type except 5003.
     */
    protected lateinit var saleDate: Date
    lateinit var session: DaoMaster
    private val TAG = BackgroundReport::class.java.simpleName
    /**
     * Order discounts add the card/membership share (statuses 0 and 1). Item discounts add
     * statuses 2 and 3.
     */
    private var orderDiscountAmt: Double = 0.toDouble()
    private var itemDiscountAmt: Double = 0.toDouble()
    private var refundedOrderDiscountAmt: Double = 0.toDouble()
    private var refundedItemDiscountAmt: Double = 0.toDouble()
    private var shiftCount: Int = 0

    // Report types 5001/5002 cover the sale date, 5003 a date range, any other the current shift.
    private fun getDisCountDetail(){

        val getValue: Cursor

        when {
            reportType == 5001 || reportType == 5002 -> {

                // Each SALES_DISCOUNT_DETAIL row adds its sale's full DISC_AMT under that row's
                // status. A sale with no detail row is left out by the inner join. BILL_DATE must
                // equal saleDate's epoch milliseconds exactly. Locale.US keeps the digits ASCII
                // whatever the device locale.
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 1 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            reportType == 5003 -> {
                // BETWEEN includes both fromDate and toDate.
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE between ? and ? " +
                                "and sm.success = 1 ",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time),
                                String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 1 " +
                                "and sm.SHIFT_COUNT = ?",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time),
                                String.format(Locale.US, "%d", shiftCount)))
            }
        }

        // An aggregate with no GROUP BY always yields one row, and ifnull turns empty sums into 0.
        // So both fields are always overwritten, with 0 when nothing matches.
        if (getValue.moveToFirst()) {
            // For example, a status 0 total of 5.0 plus a status 1 total of 2.5 gives 7.5.
            orderDiscountAmt = getValue.getDouble(0) + getValue.getDouble(1)
            itemDiscountAmt = getValue.getDouble(2) + getValue.getDouble(3)
            Log.d(TAG, "orderDiscountAmt = $orderDiscountAmt :: " + " itemDiscountAmt = " + itemDiscountAmt)
        }

        // The cursor is closed here so its window is released once the totals are read.
        getValue.close()
    }

    /**
     * Mirrors getDisCountDetail but sums sales with success = 0 into the refunded fields. It
     * leaves orderDiscountAmt and itemDiscountAmt untouched.
     */
    private fun getRefundDisCountDetail(){

        val getValue: Cursor

        when {
            reportType == 5001 || reportType == 5002 -> {

                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            reportType == 5003 -> {
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE between ? and ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", fromDate.time),
                                String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {

                // Uses the same shift filter as the sale query, so refunds and sales for a shift
                // line up. Only the success flag differs.
                getValue = session.database.rawQuery(
                        "SELECT " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ORDERDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, " +
                                "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT " +
                                "from SALES_MASTER as sm " +
                                "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
                                "where sm.BILL_DATE = ? " +
                                "and sm.SHIFT_COUNT = ? " +
                                "and sm.success = 0 ",
                        arrayOf(String.format(Locale.US, "%d", saleDate.time),
                                String.format(Locale.US, "%d", shiftCount)))
            }
        }

        if (getValue.moveToFirst()) {
            refundedOrderDiscountAmt = getValue.getDouble(0) + getValue.getDouble(1)
            refundedItemDiscountAmt = getValue.getDouble(2) + getValue.getDouble(3)
            Log.d(TAG, " refund : orderDiscountAmt = $refundedOrderDiscountAmt :: " + " itemDiscountAmt = " + refundedItemDiscountAmt)
        }

        getValue.close()
    }
}
