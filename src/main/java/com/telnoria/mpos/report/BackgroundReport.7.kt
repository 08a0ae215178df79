package com.telnoria.mpos.report

import android.app.IntentService
import android.database.Cursor
import android.util.Log
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.IReportGeneration
import java.util.Date
import java.util.Locale

/**
 * Every lateinit field must be set before a report method runs, or the access throws.
 */
public open class BackgroundReport : IntentService {

  private val TAG: String = "BackgroundReport"
  public lateinit var session : DaoMaster
  protected lateinit var saleDate : Date
  protected lateinit var fromDate : Date
  protected lateinit var toDate : Date
  /**
   * A null type matches none of the codes and falls to the shift branch.
   */
  private var reportType : Int? = null
  protected lateinit var reportGeneration : IReportGeneration
  /**
   * Read only by the shift branches.
   */
  private var shiftCount : Int = 0

  /**
   * The name is passed to IntentService for its worker thread.
   */
  public constructor(parm: String = "BACKGROUND_REPORT") : super(parm) {

  }

  // Report types 5001 and 5002 query the sale date, 5003 the date range,
  // any other type the sale date and current shift.
  private fun billTax(){
    Log.d(TAG, "billTax")
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      // NetAmt is gross minus discount plus service charge, with nulls as 0: gross 100, discount
      // 10, service 5 gives 95. The second column has no ifnull; the tax filter keeps tax
      // non-null, so it is NULL only when Gross_amt is.
      cur = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  " +
          " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
          " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
          " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
          "BILL_DATE =  ?",
          arrayOf(String.format(Locale.US, "%d", saleDate.getTime()))
      )
    }else if(reportType == (5003)){
      // BETWEEN includes both ends; GROUP BY BILL_DATE yields one row per date.
      cur = session.database.rawQuery("select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
          " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
          " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
          " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
          "BILL_DATE between ? and ? group by BILL_DATE",
              arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
                  String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      cur = session.database.rawQuery(" select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
              " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
              " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
              " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and " +
              "BILL_DATE = ? and SHIFT_COUNT =  ?",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    // An empty result skips the handler entirely; the handler must not keep the cursor, since it
    // is closed right after.
    if(cur.moveToFirst()  ) {
      reportGeneration.billTax(cur)
    }
    cur.close()
  }

  private fun itemTax(){
    Log.d(TAG, "itemTax")
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      // Inner joins drop detail rows whose item or group is missing; removed items are excluded
      // and rows are summed per item code.
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME," +
              "group2.GROUP2_ANAME as GROUP2_ANAME, " +
              "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname," +
              "mi.uom , " +
              "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
              " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0 " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC",
          arrayOf(String.format(Locale.US, "%d", saleDate.getTime()))
      )
    }else if(reportType == (5003)){
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME," +
              " sum(ifnull(sd.gross_amt,0)) GAMT," +
              "mi.item_ename , mi.item_aname,mi.uom, " +
              " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
              " where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC ",
          arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
          String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      cur = session.database.rawQuery(
          " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
              "group2.GROUP2_ENAME as GROUP2_ENAME," +
              "group2.GROUP2_ANAME as GROUP2_ANAME, " +
              " sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename ," +
              " mi.item_aname,mi.uom, " +
              " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
              "sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
              " from SALES_DETAILS as sd " +
              " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
              " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
              " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
              " where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? " +
              " group by sd.item_code order by group2.GROUP2_ENAME ASC ",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    cur.moveToFirst()
    cur.close()
  }

  /**
   * Aggregates without GROUP BY always return exactly one row, so the refund handler is called
   * even with no refunds: BillCount 0 and every ifnull sum 0, with the cursor still before the
   * first row.
   */
  private fun refundedSummary(){
    var cur : Cursor
    if(reportType == (5001) || reportType == (5002)){
      // BILL_DATE is not aggregated; it is NULL when no row matches.
      cur = session.database.rawQuery("select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
          "ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
          " from SALES_MASTER WHERE SUCCESS=0 and  BILL_DATE = ? order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()))
      )

    }else if(reportType == (5003)){
      cur = session.database.rawQuery("select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) " +
          " as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE " +
          "  from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ? and SUCCESS=0 " +
          " order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", fromDate.getTime()),
          String.format(Locale.US, "%d", toDate.getTime()))
      )
    }else {
      // This branch selects no BILL_DATE, so it has one column fewer than the others and the
      // handler cannot read that column by a fixed index.
      cur = session.database.rawQuery(" select count(bill_id) as BillCount ," +
          "ifnull(Sum(gross_amt),0) " +
          " as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0) " +
          " as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT " +
          " from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0 order by bill_id",
          arrayOf<String>(String.format(Locale.US, "%d", saleDate.getTime()),
              String.format(Locale.US, "%d", shiftCount))
      )
    }
    reportGeneration.refundSalesReport(cur)
    cur.close()
  }

}
