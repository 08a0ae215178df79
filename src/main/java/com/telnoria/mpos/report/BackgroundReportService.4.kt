package com.telnoria.mpos.report

import android.app.Service
import android.database.Cursor
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.HourlyReport
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

// Private report queries (transaction type, cashier, bill detail and hourly sales) that
// read from the sales database and pass the results to the report generator.
open class BackgroundReportService : Service() {

    private var reportType: Int? = null
    private var shiftCount = 0
    protected lateinit var saleDate: Date
    protected lateinit var reportGeneration: IReportGeneration
    lateinit var daoMaster: DaoMaster

    private fun tranTypeSales() {
        val cursor: Cursor
        // For 5001 and 5002 the shift filter is dropped and every shift of the sale date counts;
        // any other value, or null, limits rows to the current shiftCount. The same split repeats
        // in each query below.
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            // Gross_AMT per bill is gross + service charge + round-up - discount, e.g. 100 + 10 +
            // 0.5 - 5 = 105.5. A bill with any of these columns NULL adds nothing to the sum.
            cursor = daoMaster.database.rawQuery(
                "  select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,   ttm.tran_type_aname,sm.BILL_DATE from SALES_MASTER   as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where   sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by sm.tran_type_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            cursor = daoMaster.database.rawQuery(
                "select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,ttm.tran_type_aname,BILL_DATE  from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id where sm.success=1 and BILL_DATE = ? group by sm.tran_type_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // The generator is only called when at least one row exists. The cursor is closed either
        // way.
        if (cursor.moveToFirst()) {
            reportGeneration.transTypeReport(cursor)
        }
        cursor.close()
    }

    private fun cashierDetail() {
        val cursor: Cursor
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            // These queries wrap each amount in ifnull, so a NULL column counts as 0 instead of
            // dropping the bill from the total.
            cursor = daoMaster.database.rawQuery(
                "  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            cursor = daoMaster.database.rawQuery(
                " select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id where  sm.success=1 and BILL_DATE = ? group by user.user_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (cursor.moveToFirst()) {
            reportGeneration.cashierReport(cursor)
        }
        cursor.close()
    }

    private fun salesBillDetail() {
        val cursor: Cursor
        if (reportType == null || reportType != 5001 && reportType != 5002) {
            // NetAmt here is gross - discount + service charge. Round-up is returned as its own
            // column and is not part of NetAmt.
            cursor = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and SHIFT_COUNT = ? and success = 1 ",
                arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            cursor = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE  from SALES_MASTER as sm where  BILL_DATE = ?", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (cursor.moveToFirst()) {
            reportGeneration.billSummary(cursor)
        }
        cursor.close()
    }

    private fun hourlyReport() {
        val list = mutableListOf<HourlyReport>()

        for (i in 0..23) {
            AppDataFormatter.getSalesDate(saleDate)
            val df = DecimalFormat("00")
            // The hour is zero-padded, e.g. 7 gives the range "07:00:00" to "07:59:59", and
            // BETWEEN includes both ends.
            val hour = df.format(i)

            val timeFrom = "$hour:00:00"
            val timeTo = "$hour:59:59"

            val dateTimeFrom = AppDataFormatter.getTime(timeFrom)
            val dateTimeTo = AppDataFormatter.getTime(timeTo)
            val cursor: Cursor

            if (reportType == null || reportType != 5001 && reportType != 5002) {
                cursor = daoMaster.database.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and shift_count = ? and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", shiftCount),
                        String.format(Locale.US, "%d", dateTimeFrom.time),
                        String.format(Locale.US, "%d", dateTimeTo.time)
                    )
                )
            } else {
                cursor = daoMaster.database.rawQuery(
                    " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0)),sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? and success = 1 and BILL_TRANS_DATE between ? and ? ",
                    arrayOf(
                        String.format(Locale.US, "%d", saleDate.time),
                        String.format(Locale.US, "%d", dateTimeFrom.time),
                        String.format(Locale.US, "%d", dateTimeTo.time)
                    )
                )
            }
            // An aggregate with no GROUP BY always yields exactly one row, so moveToFirst succeeds
            // even for an empty hour. In that case the sums are NULL and are read as 0.
            cursor.moveToFirst()
            val totalOrder = cursor.getInt(0)
            val grossAmt = cursor.getDouble(1)
            val serviceCharge = cursor.getDouble(2)
            val roundup = cursor.getDouble(3)
            val taxAmount = cursor.getDouble(4)
            val discAmount = cursor.getDouble(5)
            val netAmt = cursor.getDouble(6)
            cursor.close()
            // Hours whose net is zero or negative are left out, so the list can hold fewer than 24
            // entries or none at all.
            if (netAmt > 0.0) {

                list.add(
                    HourlyReport(
                        totalOrder, grossAmt, serviceCharge, roundup, taxAmount,
                        discAmount, netAmt
                    )
                )
            }
        }
        // The list is passed even when it is empty.
        reportGeneration.hourlyReport(list)
    }
}
