package com.telnoria.mpos.report

import android.app.IntentService
import android.util.Log
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import java.util.Date
import java.util.Locale

/**
 * IntentService that builds refund and cancellation reports from SALES_MASTER. Rows with SUCCESS =
 * 0 are treated as refunded and rows with SUCCESS = -1 as cancelled.
 */
open class BackgroundReport : IntentService("") {

    private val TAG = javaClass.simpleName
    private var shiftCount: Int = 0
    /**
     * A null reportType matches none of the 5001/5002/5003 checks, so every query falls through to
     * the single-shift branch using saleDate and shiftCount.
     */
    private var reportType: Int? = null
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    lateinit var session: DaoMaster
    protected lateinit var reportGeneration: IReportGeneration
    protected lateinit var saleDate: Date

    /**
     * One row per refunded bill, except 5003, which returns one summed row per BILL_DATE inside
     * the fromDate..toDate range.
     */
    private fun refundedBillDetail() {
        Log.d(TAG, "refundedBillDetail()")
        // Dates are bound as epoch milliseconds formatted with Locale.US, so the digits stay ASCII
        // whatever the device locale, and BILL_DATE is matched as that number. 5001 and 5002 run
        // the same single-day query.
        val cursor = when {
            // NetAmt here is Gross minus (discount plus service charge): Gross 100, discount 10,
            // service 5 gives 85.
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = 0 ", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt,  SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = 0 ", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            // SQL BETWEEN includes both ends, so bills stamped exactly fromDate or toDate are
            // counted.
            reportType?.equals(5003) ?: false ->
                session.database.rawQuery(
                    "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT" +
                            ",0)),  sum(ifnull(service_charge,0)), sum(ifnull" +
                            "(ORDER_TAX_AMOUNT,0)),  sum(ifnull(round_up,0)),sum(i" +
                            "fnull(disc_amt,0)),  sum(ifnull ( ((ifnull(Gross_amt," +
                            "0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)" +
                            ") as NetAmt,success,  BILL_DATE from SALES_MASTER as " +
                            "sm where  BILL_DATE between ? and ? and success = 0 gr" +
                            "oup by BILL_DATE", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            else -> session.database.rawQuery(
                " select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, SUCCESS,BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and success = 0 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }
        // An empty result produces no report section, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            if (reportType?.equals(5003) ?: false)
                reportGeneration.periodicBills(
                    cursor,
                    "${getString(R.string.refunded_report_billwise_header)} ${AppDataFormatter.getReportDate(
                        fromDate
                    )}-T0-${AppDataFormatter.getReportDate(toDate)}"
                )
            else {
                reportGeneration.refundBillReport(cursor)
            }
        }
        cursor.close()
    }

    /**
     * Refunded quantities and gross are summed per item_code. The inner joins drop detail rows
     * whose item has no MENU_ITEM or GROUP2 match.
     */
    private fun refundedItemDetail() {
        // Runs before the item query, so its output comes ahead of the item lines.
        getRefundDisCountDetail()
        val cursor = when {
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                        " group2.GROUP2_ENAME as GROUP2_ENAME," +
                        "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as " +
                        "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  f" +
                        "rom SALES_DETAILS as sd inner join MENU_ITEM as mi on mi." +
                        "itemid=sd.item_code  inner join GROUP2 as group2 on group" +
                        "2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm" +
                        "._id=sd.Sales_id  where sm.success = 0 and BILL_DATE = ? " +
                        "group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )

            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                        " group2.GROUP2_ENAME as GROUP2_ENAME," +
                        "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as " +
                        "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  f" +
                        "rom SALES_DETAILS as sd inner join MENU_ITEM as mi on mi." +
                        "itemid=sd.item_code  inner join GROUP2 as group2 on group" +
                        "2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm" +
                        "._id=sd.Sales_id  where sm.success = 0 and BILL_DATE = ? " +
                        "group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5003) ?: false ->
                session.database.rawQuery(
                    "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
                            " group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) " +
                            "as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DA" +
                            "TE  from SALES_DETAILS as sd inner join MENU_ITEM as mi " +
                            "on mi.itemid=sd.item_code  inner join GROUP2 as group2 " +
                            "on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER " +
                            "as sm on sm._id=sd.Sales_id  where BILL_DATE between ? a" +
                            "nd ? and sm.success = 0 group by item_code", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
                )
            else -> session.database.rawQuery(
                " select sum(sd.item_qty) as count, " +
                        "group2.GROUP2ID as GROUP2ID," +
                        "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME " +
                        "as GROUP2_ANAME , " +
                        " sum(sd.gross_amt) as Gross_AMT," +
                        "mi.item_ename," +
                        "mi.item_aname," +
                        "mi.uom from SALES_DETAILS as sd " +
                        " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                        " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                        " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                        " where BILL_DATE = ? and sm.success = 0 and shift_count = ? group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )

        }
        // Nothing is reported when no refunded items match.
        if (cursor.moveToFirst()) {
            reportGeneration.refundItemReport(cursor)
        }
        cursor.close()
    }


    /**
     * Every branch is an aggregate with no GROUP BY, so the cursor holds exactly one row even when
     * nothing was cancelled. In that case the count is 0 and ifnull turns each null sum into 0.
     * Because of that, there is no moveToFirst check before the cursor is handed over.
     */
    private fun cancelledSalesDetail(): Int {
        val cursor = when {
            reportType?.equals(5001) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
                        "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   " +
                        "as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  " +
                        "BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )
            reportType?.equals(5002) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
                        "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   " +
                        "as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  " +
                        "BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time))
            )

            reportType?.equals(5003) ?: false -> session.database.rawQuery(
                "select count(bill_id) as BillCount ," +
                        "ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT," +
                        " BILL_DATE  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and" +
                        " ?  and SUCCESS = -1  order by bill_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time))
            )

            else -> session.database.rawQuery(
                " select count(bill_id) as BillCount ," +
                        "ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 order by bill_id",
                arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount))
            )
        }

        // cancelSummary must read everything it needs before returning, since the cursor is closed
        // immediately afterwards.
        val data = reportGeneration.cancelSummary(cursor)

        cursor.close()
        return data
    }

}
