package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.BillNo
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Report generation service. Among other reports it builds the cancelled sales,
 * cancelled bill and cancelled item reports from the database, and resets the sales date.
 */
open class ReportGeneration : IntentService("ReportGeneration") {

    @Inject
    lateinit var session: DaoMaster

    @Inject
    lateinit var mposCart: MposCartImpl


    protected lateinit var saleDate: Date
    protected lateinit var fromDate: Date
    protected lateinit var toDate: Date
    protected lateinit var billNoDetails: BillNo
    private var shiftCount: Int = 0

    private var reportType: Int? = null

    protected lateinit var reportGeneration: IReportGeneration


    private fun cancelledSalesDetail() : Int {
        // The closing broadcast repeats this second argument, so the two calls bracket this
        // report.
        sendReportStatusBroadCast(9022, 9019)
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                // Rows with SUCCESS = -1 are the ones counted as cancelled here. The date is bound
                // as its epoch milliseconds, formatted with Locale.US so the digits stay ASCII
                // whatever the device locale.
                cursor = session.database.rawQuery("select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   as SalesDate from SALES_MASTER WHERE  SUCCESS = -1 and  BILL_DATE = ? order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                // BETWEEN includes both ends, so bills dated exactly fromDate or toDate are
                // counted.
                cursor = session.database.rawQuery("select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ?  and SUCCESS = -1  order by bill_id", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }
            else -> {
                // Any other report type is limited to the current sale date and shift.
                cursor = session.database.rawQuery(" select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT  from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 order by bill_id", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // The aggregate query always gives one row, with the sums at 0 through ifnull, so the
        // summary is built even when nothing was cancelled.
        val view= reportGeneration.cancelSummary(cursor)
        // The cursor is closed here, so cancelSummary must not keep it for later use.
        cursor.close()
        sendReportStatusBroadCast(9023, 9019)
        return  view
    }

    /**
     * Lists the cancelled bills, or sums them per bill date for the periodic report.
     */
    private fun cancelledBillDetail(){
        sendReportStatusBroadCast(9022, 9020)
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                cursor = session.database.rawQuery("select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt, SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }
            5003 -> {
                // Grouped by BILL_DATE, this gives one summed row per day in the range rather than
                // one per bill.
                cursor = session.database.rawQuery("select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)),  sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)),  sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)),  sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success,  BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and ? and success = -1 group by BILL_DATE", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)))
            }

            else -> {
                cursor = session.database.rawQuery(" select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0),  ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0)+ifnull(service_charge,0))),0) as NetAmt,  SUCCESS,BILL_DATE from SALES_MASTER as sm  where BILL_DATE = ? and success = -1 and SHIFT_COUNT = ?", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // The bill reports are skipped when no cancelled bill matches.
        if (cursor.moveToFirst()) {
            when (reportType) {
                5003 -> {
                    cursor.let {
                        reportGeneration.periodicBills(it,getString(R.string.cancelled_bill_summary) + " " + AppDataFormatter.getReportDate(fromDate) + "-T0-" + AppDataFormatter.getReportDate(toDate))
                    }
                }
                else -> cursor.let { reportGeneration.cancelledBill(it)}
            }
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9020)
    }

    /**
     * Detail report of cancelled item
     */
    private fun cancelledItemDetail() {
        sendReportStatusBroadCast(9022, 9021)
        getCancelledCountDetail()
        val cursor: Cursor
        when (reportType) {
            5001, 5002 -> {
                // The inner joins drop sold items with no MENU_ITEM or GROUP2 row, and grouping by
                // item_code adds the quantities and amounts of each item across bills.
                cursor = session.database.rawQuery(" select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE = ? and sm.success = -1 group by item_code", arrayOf(String.format(Locale.US, "%d", saleDate.time)))
            }

            5003 -> {
                cursor = session.database.rawQuery("select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME ,  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE between ? and ? and sm.success = -1 group by item_code", arrayOf(String.format(Locale.US, "%d", fromDate.time), String.format(Locale.US, "%d", toDate.time)) )

            }
            else -> {
                cursor = session.database.rawQuery(" select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,sm.BILL_DATE  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ? group by item_code ", arrayOf(String.format(Locale.US, "%d", saleDate.time), String.format(Locale.US, "%d", shiftCount)))
            }
        }
        // The item report is skipped when no cancelled item matches.
        if (cursor.moveToFirst()) {
            cursor.let{ reportGeneration.cancelledItem(cursor)}
        }
        cursor.close()
        sendReportStatusBroadCast(9023, 9021)
    }

    private fun resetSalesDate() {
        val calendar = Calendar.getInstance()
        calendar.time = billNoDetails.billDate
        // Calendar.add moves to the next calendar day, rolling over month and year ends.
        calendar.add(Calendar.DATE, 1)
        billNoDetails.billDate = calendar.time;
        // Bill numbering starts again at 1001, and the shift count at 0, for the new sales date.
        billNoDetails.billNo = 1001
        billNoDetails.shiftReportCount = 0
        // The stored bill number details are updated before the new date is passed on to the
        // report side.
        mposCart.upDateBillNoDetail(billNoDetails)
        reportGeneration.resetSalesDate(calendar.time)
        updateSalesDateUpdateReq()
        clearTempTable()
        updateLicenceDate()
    }


}
