package com.telnoria.mpos.report

import android.app.IntentService

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * IntentService runs these queries on its worker thread. Every lateinit field used by a report
 * must be set first, or reading it throws UninitializedPropertyAccessException.
 */
open class BackgroundReport : IntentService("BackgroundReport") {

    protected lateinit var fromDate: Date
    protected lateinit var reportGeneration: IReportGeneration
    private var reportType: Int? = null
    protected lateinit var saleDate: Date
    lateinit var session: DaoMaster
    protected lateinit var toDate: Date
    private var shiftCount: Int = 0

    /* fetch all the bill data and map it on report template for printing */
    private fun salesBillDetail() {
        // Each report type has its own filter. 5001 and 5002 take the sale date only and also
        // return the success column. 5003 takes an inclusive date range with success = 1 only. Any
        // other type adds the shift count.
        val cursor = when (reportType) {
            5001, 5002 -> {
                /*
                * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
                * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
                */
                session.database.rawQuery(
                    """ select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),
                         ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),
                         ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,
                         BILL_DATE  from SALES_MASTER as sm where 
                         BILL_DATE = ?""",
                    arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time))
                )
            }
            // Grouping by BILL_DATE gives one summed row per day in the range, so the BillNO
            // column is taken from one bill of that day.
            5003 -> {
                /*
               * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
               * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
               */
                session.database.rawQuery("""select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), 
                    sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), 
                    sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), 
                    sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, 
                    BILL_DATE from SALES_MASTER as sm where 
                    BILL_DATE between ? and ? and success = 1 group by BILL_DATE"""
                    , arrayOf(
                        String.format(Locale.US, "%d", fromDate.time),
                        String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                /*
                * 0-BILLIND 1-GROSS_AMT,2-SERVICE_CHARGE,
                * 3-TAX_AMT(ORDER LEVEL),4-ROUND_UP,5-DISCOUNT,6-NETAMT
                */
                session.database.rawQuery("""
                    select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),
                     ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),
                     ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,
                     BILL_DATE from SALES_MASTER as sm where
                     BILL_DATE = ? and SHIFT_COUNT = ? and success = 1
                 """, arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // An empty cursor sends nothing to the report, and the cursor is closed on both paths.
        if (cursor.moveToFirst()) {
            if (reportType == 5003)
                // The header reads as the string resource, a space, then the from date, "-T0-" and
                // the to date.
                reportGeneration.periodicBills(cursor,getString(R.string.closing_report_billwise_header)+" "+AppDataFormatter.getReportDate(fromDate)+"-T0-"+AppDataFormatter.getReportDate(toDate))
            else reportGeneration.billSummary(cursor)

        }
        cursor.close()

    }


    /* fetch cashier data */
    private fun cashierDetail() {
        val cursor = when (reportType) {
            5001, 5002 -> {
                // The cashier total adds round-up, unlike NetAmt. Gross 100, service 5, round-up
                // 0.5 and discount 10 give 95.5. The inner join leaves out bills whose cashier_id
                // has no USER row.
                session.database.rawQuery(""" select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id"""
                    , arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                /**
                 * 0-BILL_COUNT 1-GROSS_AMT 2-CASHIER_NAME
                 * 3-USER_ID
                 */
                session.database.rawQuery(""" select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE between ? and ? and sm.success=1 group by user.user_id"""
                    , arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                /**
                 * 0-BILL_COUNT 1-GROSS_AMT,2-CASHIENR_NAME,3-USER_ID
                 */
                session.database.rawQuery("""  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id"""
                    , arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        if (cursor.moveToFirst()) {
            reportGeneration.cashierReport(cursor)

        }
        cursor.close()
    }

    /* to fetch hourly report */
    private fun hourlyReport() {

        val list=ArrayList<HourlyReport>()
        // Each hour gets an inclusive window. Hour 7 is formatted as "07" and covers 07:00:00 to
        // 07:59:59.
        for (hour in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            val tm = DecimalFormat("00").format(hour)
            val fromDate = AppDataFormatter.getTime("$tm:00:00")
            val toDate = AppDataFormatter.getTime("$tm:59:59")
            val cursor = when (reportType) {
                5001, 5002 -> {
                    /*
                   * 0-BILL_COUNT 1-GROSS_AMT, 2-SERVICE_CHARGE, 3-ROUND_UP
                   * 4-OTAX 5-DISC_AMT 6-NET_AMOUNT
                   */
                    session.database.rawQuery(
                        """ select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? """,
                        arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", fromDate.time),
                            String.format(Locale.US, "%d", toDate.time)))
                }
                else -> {
                    /**
                     * 0-BILL_COUNT 1-GROSS_AMT, 2-SERVICE_CHARGE, 3-ROUND_UP
                     * 4-OTAX 5-DISC_AMT 6-NET_AMOUNT
                     */
                    session.database.rawQuery(
                        """ select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? """,
                        arrayOf( /* sale date */String.format(Locale.US, "%d", saleDate.time),
                            String.format(Locale.US, "%d", shiftCount), String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
                }
            }
            // An aggregate with no GROUP BY always returns one row, so this move succeeds even for
            // an hour with no bills.
            cursor.moveToFirst()
            // An hour with no bills sums to NULL, which getDouble reads as 0. Only hours with a
            // positive net amount reach the list, so empty hours are left out.
            if(cursor.getDouble(6)>0) {
                val count = cursor.getInt(0)
                val grossAmount = cursor.getDouble(1)
                val cAmount = cursor.getDouble(2)
                val roundUp = cursor.getDouble(3)
                val otaxAmount = cursor.getDouble(4)
                val discAmount = cursor.getDouble(5)
                val netAmount = cursor.getDouble(6)
                // The cursor is closed on each branch before the next hour opens a new one.
                cursor.close()
                list.add(HourlyReport(count,grossAmount,cAmount,roundUp,otaxAmount,discAmount,netAmount))

            }
            else cursor.close()

        }
        // The list may be empty when no hour had a positive net amount.
        reportGeneration.hourlyReport(list)
    }


}
