package com.telnoria.mpos.report

import android.app.Service
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

/**
 * Builds the refund and cancellation sections of a report by querying SALES_MASTER and
 * SALES_DETAILS and passing each cursor to reportGeneration. reportGeneration, saleDate and
 * daoMaster must be set before any report method runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
open class BackgroundReportService : Service() {
    private val TAG = BackgroundReportService::class.java.simpleName
    private var shiftCount = 0

    protected lateinit var reportGeneration: IReportGeneration
    protected lateinit var saleDate: Date
    lateinit var daoMaster: DaoMaster
    /**
     * Starts at 0, so isShiftReport() is true and every query filters by SHIFT_COUNT until another
     * type is set.
     */
    private var reportType: Int? = 0

    // Report types other than 5001 and 5002 are limited to the current shift.
    private fun isShiftReport(): Boolean =
        reportType != REPORT_TYPE_SERVER_WISE && reportType != REPORT_TYPE_GATE_STAFF_WISE

    /**
     * Refund summary: SALES_MASTER rows with SUCCESS = 0 for the sale date, and for the current
     * shift when isShiftReport() is true.
     */
    private fun refundedSummary() {
        val c: Cursor
        if (isShiftReport()) {
            // BILL_DATE must equal saleDate.time exactly in milliseconds, so saleDate has to be
            // the same value that was stored. Locale.US keeps the digits ASCII, because a locale
            // with other digit forms would produce an argument that never matches.
            c = daoMaster.database.rawQuery(
                " select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0 order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  " +
                        "from SALES_MASTER WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id"
                , arrayOf<String>(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // No moveToFirst check here: an aggregate without GROUP BY always returns one row, and
        // ifnull turns empty sums into 0. So refundSalesReport also runs when nothing was refunded
        // and gets a count of 0.
        reportGeneration.refundSalesReport(c)
        // The cursor is closed right after the call, so refundSalesReport must not keep it.
        c.close()
    }

    private fun refundedBillDetail() {
        Log.d(TAG, "refundedBillDetail()")
        val c: Cursor
        if (isShiftReport()) {
            // NetAmt is gross minus discount and service charge, with NULLs taken as 0. For
            // example, gross 100, discount 10 and charge 5 give 85. Tax and round-up are not part
            // of it.
            c = daoMaster.database.rawQuery(
                " select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),"
                        + "ifnull(round_up,0),ifnull(disc_amt,0), ifnull "
                        + "((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt,"
                        + " SUCCESS,BILL_DATE from SALES_MASTER as sm"
                        + " where  BILL_DATE = ? and success = "
                        + 0 + " and SHIFT_COUNT = ?"
                , arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(
                        Locale.US,
                        "%d", shiftCount
                    )
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
                        " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
                        " ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, " +
                        " SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = "
                        + "0 ",
                arrayOf<String>(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // A detail query can return no rows, so the report callback runs only when at least one
        // bill exists.
        if (c.moveToFirst()) {
            reportGeneration.refundBillReport(c)
        }
        c.close()
    }

    /**
     * getRefundDisCountDetail() runs before the item query is built and read.
     */
    private fun refundedItemDetail() {
        getRefundDisCountDetail()
        val c: Cursor
        if (isShiftReport()) {
            // One row per item_code, with quantity and gross summed over refunded bills. The inner
            // joins drop sale lines whose item or its GROUP2 entry is missing.
            c = daoMaster.database.rawQuery(
                " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
                        "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME ," +
                        "  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd" +
                        "  inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
                        "  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
                        "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                        "  where BILL_DATE = ? and sm.success = " + 0 +
                        " and shift_count = ? group by item_code", arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database
                .rawQuery(
                    "select sum(sd.item_qty) as count," +
                            "group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
                            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as Gross_AMT,mi.item_ename," +
                            "mi.item_aname,mi.uom,BILL_DATE  from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            " where sm.success = " + 0 + " and BILL_DATE = ? group by item_code",
                    arrayOf<String>(
                        String.format(
                            Locale.US,
                            "%d",
                            saleDate.time
                        )
                    )
                )

        }
        if (c.moveToFirst()) {
            reportGeneration.refundItemReport(c)
        }
        c.close()
    }

    /**
     * Cancelled bills are rows with SUCCESS = -1. Returns whatever cancelSummary computes from the
     * one aggregate row.
     */
    private fun cancelledSalesDetail(): Int {
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
                        " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 " +
                        "order by bill_id",
                arrayOf(
                    String.format(Locale.US, "%d", saleDate.time),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt," +
                        "ifnull(sum(service_charge),0) as ServiceCharge," +
                        "ifnull(sum(disc_amt),0)  as DISC," +
                        "ifnull(sum(round_up),0) as RoundOff," +
                        "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   as SalesDate from SALES_MASTER" +
                        " WHERE  SUCCESS = -1 and  BILL_DATE = ? order by bill_id", arrayOf(
                    String.format(
                        Locale.US,
                        "%d",
                        saleDate.time
                    )
                )
            )
        }
        // The result is read before close(), since the cursor is no longer usable afterwards.
        val result = reportGeneration.cancelSummary(c)
        c.close()
        return result
    }


    /**
     * Lists each cancelled bill with the same columns and NetAmt formula as refundedBillDetail.
     */
    private fun cancelledBillDetail() {
        val c: Cursor
        if (isShiftReport()) {
            c = daoMaster.database.rawQuery(
                " select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), "
                        + " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), "
                        + " ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, "
                        + " SUCCESS,BILL_DATE from SALES_MASTER as sm "
                        + " where BILL_DATE = ? and success = " + -1 + " and SHIFT_COUNT = ?", arrayOf<String>(
                    String.format(
                        Locale.US, "%d", saleDate.time
                    ),
                    String.format(Locale.US, "%d", shiftCount)
                )
            )
        } else {
            c = daoMaster.database.rawQuery(
                "select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0)," +
                        " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0)," +
                        " ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt," +
                        " SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = " +
                        -1 + " ", arrayOf<String>(
                    String.format(
                        Locale.US, "%d",
                        saleDate.time
                    )
                )
            )
        }
        if (c.moveToFirst()) {
            reportGeneration.cancelledBill(c)
        }
        c.close()
    }

    companion object {
        protected const val REPORT_TYPE_SERVER_WISE = 5001
        protected const val REPORT_TYPE_GATE_STAFF_WISE = 5002
    }
}
