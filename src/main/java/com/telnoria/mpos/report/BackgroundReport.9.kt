package com.telnoria.mpos.report

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.R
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

open class BackgroundReport : IntentService("") {

    lateinit var session: DaoMaster

    protected lateinit var reportGeneration: IReportGeneration

    protected lateinit var saleDate: Date

    protected lateinit var fromDate: Date

    protected lateinit var toDate: Date


    protected lateinit var appRegistrationDetail: AppRegistrationDetail

    private var reportType: Int? = null

    private val TAG = ""
    private var shiftCount = 0


    private var userDetail: User? = null



    //---------------------------------------------------------------
    //  HELPER FUNCTIONS
    //---------------------------------------------------------------

    private fun cancelledBillDetail() {
        val cursor: Cursor
        // reportType picks the query. 5001 and 5002 run the same single-day query, 5003 runs a
        // date-range query grouped per BILL_DATE, and any other value, including null, also
        // filters on shiftCount.
        when (reportType) {
            5001 -> {
                // Dates are bound as epoch milliseconds, formatted with Locale.US so the digits
                // stay ASCII whatever the device locale. BILL_DATE must equal saleDate.time
                // exactly. NetAmt is gross minus (discount + service), so 100, 10 and 5 give 85.
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        "ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, " +
                        "SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ",
                        arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5002 -> {
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        "ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, " +
                        "SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ",
                        arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }

            5003 -> {
                // BETWEEN includes both ends. Here NetAmt adds service instead: 100 - 10 + 5 = 95
                // per bill before summing. The second column is gross less ORDER_TAX_AMOUNT.
                cursor = session.database.rawQuery("select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
                        " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
                        " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
                        " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, " +
                        " BILL_DATE from SALES_MASTER as sm where " +
                        " BILL_DATE between ? and ? and success = -1 group by BILL_DATE",
                        arrayOf(String.format(Locale.US,"%d", fromDate.time), String.format(Locale.US,"%d", toDate.time)))
            }
            else -> {
                // shiftCount starts at 0, so without an assigned value this matches only rows with
                // SHIFT_COUNT = 0.
                cursor = session.database.rawQuery(" select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0)," +
                        "  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0)," +
                        "  ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt," +
                        "  SUCCESS,BILL_DATE from SALES_MASTER as sm " +
                        " where BILL_DATE = ? and success = -1 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US,"%d", saleDate.time), String.format(Locale.US,"%d", shiftCount)))
            }

        }
        // An empty result skips report generation, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            when (reportType) {
                // The title joins both report dates with "-T0-" between them.
                5003 -> reportGeneration.periodicBills(cursor, getString(R.string.cancelled_bill_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                else -> {
                    reportGeneration.cancelledBill(cursor)
                }
            }
        }
        cursor.close()
    }

    private fun cancelledItemDetail() {
        // The cancelled-count detail is produced before the item query runs.
        getCancelledCountDetail()
        val cursor: Cursor
        when (reportType) {
            5001 -> {
                // Grouping by item_code sums quantity and gross per item across all matching
                // bills.
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd " +
                                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE = ? and sm.success = -1 group by item_code",
                                arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5002 -> {
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd " +
                                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE = ? and sm.success = -1 group by item_code",
                                arrayOf(String.format(Locale.US,"%d", saleDate.time)))
            }
            5003 -> {
                cursor =
                        session.database.rawQuery(
                                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                                        " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME " +
                                        ",  sum(sd.gross_amt) as Gross_AMT" +
                                        ",mi.item_ename,mi.item_aname,mi.uom,BILL_DATE " +
                                        " from SALES_DETAILS as sd " +
                                        "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                        "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                        " where BILL_DATE between ? and ? and sm.success = -1" +
                                        " group by item_code", arrayOf(String.format(Locale.US,"%d", fromDate.time), String.format(Locale.US,"%d", toDate.time)))
            }
            else -> {
                cursor =
                        session.database.rawQuery(
                                " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
                                        "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
                                        " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,sm.BILL_DATE " +
                                        " from SALES_DETAILS as sd " +
                                        "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                                " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                                "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                                " where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ? group by item_code ", arrayOf(String.format(Locale.US,"%d", saleDate.time), String.format(Locale.US,"%d", shiftCount)))
            }
        }
        // Nothing is added to the report when no row matches.
        if (cursor.moveToFirst()) {
            reportGeneration.cancelledItem(cursor)
        }
        cursor.close()
    }

    private fun updateSalesDateUpdateReq() {
        // The local broadcast reaches only receivers in this process registered for this exact
        // action string.
        val homeScreenIntent = Intent("com.telnoria.mpos.homeScreen")
        homeScreenIntent.putExtra("homeScreenReq", 101)
        LocalBroadcastManager.getInstance(this).sendBroadcast(homeScreenIntent)

    }


    private fun clearTempTable() {
        // The sale date travels as a long (epoch milliseconds) under the "salesdate" extra.
        val clearTempTableIntent = Intent(this, TempTableClear::class.java)
        clearTempTableIntent.putExtra("salesdate", saleDate.time)
        startService(clearTempTableIntent)
    }

    //---------------------------------------------------------------
    //  EMAIL
    //---------------------------------------------------------------

    protected fun email(filePath: String, fileNme: String, receiverType: ConfirmationProgressFragment.ReceiverType) {
        toastMsg("email() - start")
        var to = getEmailId()
        // A missing preference yields a single space, which isBlank treats as blank, so the
        // fallback address is used.
        if (to.isBlank()) {
            to = "reports@owner.example"
        }
        val subject = "REPORT : " + appRegistrationDetail.outletDetails.outletName + " : " + AppDataFormatter.formatSalesDate(saleDate)
        // A null userDetail puts the text "null" into the message body.
        val messageBody = fileNme + " Generated by " + userDetail?.userName
        Log.d(TAG, "email()")
        // Every failure is caught here, so the caller cannot tell a sent mail from a failed one.
        // Only the log and toast differ.
        try {
            val sender = GMailSender("pos.sender@mail.example", "PASSWORD_PLACEHOLDER")
            sender.addAttachment(filePath)
            // toUpperCase() with no argument follows the device's default locale.
            sender.sendMail(subject.toUpperCase(), messageBody, "pos.sender@mail.example", to)
            Log.w(TAG, "Email successfully sent!")
            toastMsg("email() - Success")
        } catch (e: Exception) {
            Log.w(TAG, "Email not sent  successfully!")
            toastMsg("email() - Failed")
        }
    }

    private fun getEmailId(): String {
        // The non-null default covers a missing key, which is why !! holds in that case.
        return getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE).getString("TOEMAIL", " ")!!

    }


}
