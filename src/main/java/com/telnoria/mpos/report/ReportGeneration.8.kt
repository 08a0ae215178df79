package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject

open class ReportGeneration : IntentService(ReportGeneration::class.java.simpleName) {

    @Inject
    lateinit var session: DaoMaster
    private val TAG = ReportGeneration::class.java.simpleName
    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    private var shiftCount = 0
    private var reportType: Int? = 0
    protected lateinit var reportGeneration: IReportGeneration

    private fun hourlyReport() {
        // 9022 is sent before the work and 9023 after it, with the same second code each time.
        sendReportStatusBroadCast(9022, 9011)
        val hourlyReportArrayList = ArrayList<HourlyReport>()
        // One bucket per hour of the sale day; hours without net sales are skipped
        for (hour in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            val df = DecimalFormat("00")
            val hr = df.format(hour.toLong())

            // Each hourly window runs from hh:00:00 to hh:59:59, and BETWEEN includes both ends.
            val startTimeConvert = AppDataFormatter.getTime("$hr:00:00")
            val endTimeConvert = AppDataFormatter.getTime("$hr:59:59")
            val database: Cursor
            // A null reportType or any value other than 5001/5002 filters by the current shift;
            // 5001 and 5002 take every shift of the sale day. `&&` binds tighter than `||`, so
            // this reads as null || (not 5001 and not 5002).
            if (reportType == null || reportType != 5001 && reportType != 5002) {
                val cusr = session.database
                database = cusr.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount),
                        String.format(Locale.US, "%d", startTimeConvert.time),
                        String.format(Locale.US, "%d", endTimeConvert.time)
                    )
                )
            } else {
                val cusr = session.database
                database = cusr.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", startTimeConvert.time),
                        String.format(Locale.US, "%d", endTimeConvert.time)
                    )
                )
            }
            // An aggregate without GROUP BY always returns exactly one row, even for an hour with
            // no bills, so moveToFirst needs no check here.
            database.moveToFirst()
            val count = database.getInt(0)
            val grossAmt = database.getDouble(1)
            val serviceCharges = database.getDouble(2)
            val roundUp = database.getDouble(3)
            val tax = database.getDouble(4)
            val discount = database.getDouble(5)
            val netAmt = database.getDouble(6)
            // The cursor is closed on every pass, so the 24 hourly queries never hold more than
            // one cursor open.
            database.close()
            // Hours whose net is zero or below are dropped, so the list can be empty and can have
            // gaps. Net is gross + service − discount, with tax kept inside gross. For example,
            // gross 110 (tax 10), service 5 and discount 15 give column 1 = 100 and net = 100.
            if (netAmt > 0) {
                hourlyReportArrayList.add(
                    HourlyReport(
                        count,
                        grossAmt,
                        serviceCharges,
                        roundUp,
                        tax,
                        discount,
                        netAmt
                    )
                )
            }
        }
        reportGeneration.hourlyReport(hourlyReportArrayList)
        sendReportStatusBroadCast(9023, 9011)
    }

    private fun discountBill() {
        sendReportStatusBroadCast(9022, 9012)
        Log.d(TAG, "discountBill")
        // 5003 selects the fromDate..toDate range with one row per BILL_DATE, and that result goes
        // to periodicBills. 5001/5002 select the whole sale day. Anything else selects the sale
        // day and current shift.
        val cursor: Cursor = if (reportType == null || reportType != 5001 && reportType != 5002) {
            if (reportType == null || reportType != 5003) {
                val cusr = session.database
                // Because of the inner join, a bill appears once for each matching
                // SALES_DISCOUNT_DETAIL row, and bills without one do not appear.
                cusr.rawQuery(
                    " select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0),  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt,  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE = ? and sm.success = 1 and  sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount)
                    )
                )
            } else {
                session.database.rawQuery(
                    " select sm.BILL_ID as BillNO,sum(sm.Gross_amt-sm.ORDER_TAX_AMOUNT),ifnull(sum(sm.service_charge),0),  ifnull(sum(sm.ORDER_TAX_AMOUNT),0),ifnull(sum(sm.round_up),0),ifnull(sum(sm.disc_amt),0),  ifnull ( sum(((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0)))),0) as NetAmt,  sm.SUCCESS,BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE BETWEEN ? and ? and sm.success = 1 and  sdd.DISCOUNT_STATUS IN (0,1) group by BILL_DATE",
                    arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)
                    )
                )
            }
        } else {
            val cusr = session.database
            cusr.rawQuery(
                " select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0),  ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0),  ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt,  sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id  where sm.BILL_DATE = ? and sm.success = 1 and  sdd.DISCOUNT_STATUS IN (0,1) ",
                arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
        }

        // The callback gets an open cursor already on its first row and only when there is at
        // least one row. The cursor is closed once the callback returns, so it must not be kept.
        if (cursor.moveToFirst()) {
            if (reportType == null || reportType != 5003) {
                reportGeneration.discountBill(cursor)
            } else {
                reportGeneration.periodicBills(
                    cursor,
                    getString(R.string.lbl_discount_bill) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate)
                )
            }
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9012)
    }

}
