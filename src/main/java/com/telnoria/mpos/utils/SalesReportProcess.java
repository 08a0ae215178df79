/*
 * Builds monthly, weekly and day-of-month sales report rows from the local SQLite sales tables for
 * a date range fixed at construction. Each public report method normalises the id list, picks one
 * SQL text by report dimension and by quantity or amount, and hands it to a generate method. That
 * method runs the query once per calendar day and writes each result row into the matching bucket
 * of a caller-supplied report object, keyed by the row's first column. Progress goes to the
 * ProcessingDate listener. stopThread sets a flag that the day-by-day loops check, and when they
 * see it they return null instead of a list.
 */
package com.telnoria.mpos.utils;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.interfaces.ProcessingDate;
import com.telnoria.mpos.interfaces.SalesReportType;
import com.telnoria.mpos.interfaces.ThreadController;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.SalesDateWiseReport;
import com.telnoria.mpos.misc.SalesMonthlyReport;
import com.telnoria.mpos.misc.SalesWeeklyReport;
import com.telnoria.mpos.view.activity.SalesReports;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements ThreadController so a caller can cancel a long report build. Only stopThread has a
 * body; startThread and waitThread do nothing, so the report methods run entirely on whatever
 * thread calls them.
 */
public class SalesReportProcess implements ThreadController {



    private String TAG = "SalesReportProcess";

    /**
     * Cancellation flag read before each day and between rows by the three day-by-day generate
     * methods. Nothing here sets it back to false, so after stopThread every later day-by-day
     * build on this instance returns null at its first check.
     */
    private boolean canStopThread = false;
    private int totalRecordCount = -1;
    /**
     * Progress sink taken out of the WeakReference once, in the constructor. All three day-by-day
     * generators call processPer after each day, and the weekly and date-wise ones also call
     * processingDate with the day's formatted date.
     */
    private ProcessingDate processingDateListener;
    /**
     * Report range chosen at construction. Each public report method widens it to whole days, from
     * 00:00:00 of fromDate to 23:59:59 of toDate, before any query runs.
     */
    private Date fromDate, toDate;

    /**
     * Filled in by the application's injector inside the constructor. Each generate method opens a
     * fresh DaoSession from it and uses the SalesMasterDao only to reach the raw database for
     * rawQuery.
     */
    @Inject
    DaoMaster master;

    /**
     * The Context is used only to reach the application object for injection, so its application
     * must be a MposApp; master is set only after that call, and every report method needs it.
     */
    public SalesReportProcess(Context context,Date fromDate, Date toDate, WeakReference<ProcessingDate> reportSyncListener) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        // get() runs once, so the field then holds a strong reference to whatever the
        // WeakReference pointed to at this moment, for the life of this object.
        this.processingDateListener = reportSyncListener.get();

        ((MposApp) context.getApplicationContext()).getAppComponent().inject(this);
    }


    /**
     * No-op: the report methods do all their work on the caller's thread, so there is nothing to
     * start here.
     */
    @Override
    public void startThread() {
    }

    /**
     * Requests cancellation. A running day-by-day generate loop notices at its next day or its
     * next cursor row and returns null.
     */
    @Override
    public void stopThread() {
        canStopThread = true;
    }

    /**
     * No-op; nothing here blocks until a report finishes.
     */
    @Override
    public void waitThread() {

    }

    /**
     * Normalises a comma-separated id string for splicing into an SQL IN list. Tokens are trimmed,
     * blanks are dropped, and each remaining token is parsed as a long and written back in
     * decimal, so " 7, 012,,3 " becomes "7,12,3". Duplicates are kept, and a non-numeric token or
     * one outside long range throws NumberFormatException.
     */
    private static String toIdList(String id) {
        StringBuilder ids = new StringBuilder();
        // A null id string gives an empty result rather than an exception.
        if (id == null) {
            return ids.toString();
        }
        for (String token : id.split(",")) {
            String value = token.trim();
            if (value.isEmpty()) {
                continue;
            }
            // The separator is added only between values, so there is no leading or trailing comma
            // even when blank tokens were skipped.
            if (ids.length() > 0) {
                ids.append(',');
            }
            // Parsing and re-printing means only the decimal form of each number reaches the SQL
            // text; for example "+5" is written as "5" and "007" as "7".
            ids.append(Long.parseLong(value));
        }
        return ids.toString();
    }

    //region Monthly Sales Report

    public List<SalesMonthlyReport> getMonthlySalesReport(String id, HashMap<Integer, SalesReportType> salesMaps,
                                                          boolean isQuantity, SalesReports.SALESREPORTFUNCTYPE type) {
        // Monthly build: normalise ids, choose the SQL for type and isQuantity, then let
        // generateMonthlyReport run it day by day. salesMaps must already hold one
        // SalesMonthlyReport per id the query can return, keyed by that id. The result is the
        // map's values, or null if the build was cancelled.
        Log.d(TAG, "step 1 : getMonthlySalesReport()");
        // Reassigned to the normalised form before any SQL is built. A null or blank id string
        // produces an empty pair of parentheses in the IN clause.
        id = toIdList(id);

         // The date is formatted, a fixed clock time is appended and the text is parsed back. The
         // range therefore starts at 00:00:00 and ends at 23:59:59 of the chosen days, whatever
         // time of day fromDate and toDate carry.
         Date stdate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(fromDate) + " 00:00:00");
         Date endate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(toDate) + " 23:59:59");

        // Stays an empty list if type matches none of the cases below.
        List<SalesMonthlyReport> reportList = new ArrayList<>();
        // subQry first names the grouping column, then is overwritten with the parenthesised IN
        // list followed by a GROUP BY on that column.
        String subQry = "";
        // Every query selects an id first and an aggregate second. That matches what the generate
        // methods read: column 0 as the salesMaps key and column 1 as the value.
        switch (type) {
            case GROUP:
                // GROUP joins sales detail lines to MENU_ITEM and keys them on the item's
                // group1id, counting only lines of bills whose SALES_MASTER.success is 1.
                subQry = "mi.group1id";
                if (isQuantity) {

                    // For ids "4,9" this becomes "(4,9) group by mi.group1id", so each day's query
                    // returns one row per listed group that sold something that day.
                    subQry = "(" + id + ") group by " + subQry;
                    // The two ? placeholders are the day's start and end as epoch milliseconds;
                    // the generate method binds them once per day.
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code   inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where  bill_date between ? and ? and  sm.success = 1 and  mi.group1id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    // Amount form: line gross_amt minus line disc_amt, summed per group. The alias
                    // reads Quantity, but the generate methods read the column by position, so the
                    // name has no effect.
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and mi.group1id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }

                break;
            case SUBGROUP:
                // SUBGROUP mirrors GROUP but keys on MENU_ITEM.groupid instead of group1id.
                subQry = "mi.groupid";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }

                break;
            case ITEM:
                // ITEM reads SALES_DETAILS directly by item_code, with no MENU_ITEM join.
                subQry = "sd.item_code";

                if (isQuantity) {
                    // Only this query carries LIMIT ? , ? (offset, then row count), so it needs
                    // four bound arguments and goes to the paged method instead of the per-day
                    // one. It also has no SALES_MASTER join, so success is not part of its filter.
                    subQry = "(" + id + ")  group by item_code,bill_date  LIMIT  ? , ?";
                    String sql = " select _id,bill_date,Sales_id,item_code,ITEM_QTY from SALES_DETAILS   " +
                            "where bill_date between ? and ? and  item_code IN " + subQry;
                    reportList = generateMonthlyReportInPages(stdate, endate, sql, salesMaps);
                } else {
                    // Amount per item code: gross minus discount over the lines of successful
                    // bills.
                    subQry = "(" + id + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt  from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case TRANSTYPE:
                // TRANSTYPE works on SALES_MASTER alone, so each bill contributes once per
                // transaction type id.
                subQry = "tran_type_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Quantity here is a bill count per tran_type_id, not a sum of item
                    // quantities.
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    // Bill-level total: (gross_amt - disc_amt) + ORDER_TAX_AMOUNT +
                    // service_charge. For one bill with 100, 10, 5 and 2 that is 97.
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case PAYMENT:
                // PAYMENT reads SALES_PAYMENT_DETAILS joined to its bill, so a bill settled with
                // two payment types adds to both.
                subQry = "sp.payment_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Quantity is the number of payment rows, so a bill paid in two parts with the
                    // same payment_id counts twice.
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    // Amount is the sum of the payment rows' amount, not the bill total.
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id  " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CASHIER:
                // CASHIER, WAITER and CUSTOMER share one pattern on SALES_MASTER: bill count or
                // bill total, grouped by the named id column.
                subQry = "cashier_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case WAITER:
                subQry = "waiter_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case DRIVER:
                // DRIVER keys on ssd.created_by from SALES_STAGE_DETAILS rows whose stage_id is 3.
                // Because of the inner join, a bill with two such rows is counted, and its total
                // added, twice.
                subQry = "ssd.created_by";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // The count column has no alias; the generate method reads it by position, so
                    // nothing depends on its name.
                    String sql = "select ssd.created_by,count(sm._id) from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CUSTOMER:
                // CUSTOMER follows the same bill count or bill total pattern, keyed on
                // customer_id.
                subQry = "customer_id";
                if (isQuantity) {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateMonthlyReport(stdate, endate, sql, salesMaps);
                }
                break;

        }

        // Null when the day-by-day build was cancelled; otherwise the values of salesMaps after
        // their month fields were set.
        return reportList;
    }



    /**
     * Same dimension and SQL choices as the monthly report, but results are bucketed by weekday.
     * Here the ITEM quantity case uses a grouped SUM of ITEM_QTY per item code and goes through
     * the per-day generator like every other case.
     */
    public List<SalesWeeklyReport> getWeeklySalesReport(String id, HashMap<Integer, SalesReportType> salesMaps, boolean isQuantity, SalesReports.SALESREPORTFUNCTYPE type) {
        Log.d(TAG, "step 1 : getMonthlySalesReport()");
        id = toIdList(id);

        // Whole-day bounds, built the same way as in the monthly method.
        Date stdate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(fromDate) + " 00:00:00");
        Date endate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(toDate) + " 23:59:59");

        List<SalesWeeklyReport> reportList = new ArrayList<>();
        String subQry = "";
        // Each case builds the same grouping and aggregate as the matching monthly case; only the
        // generator differs.
        switch (type) {
            case GROUP:
                subQry = "mi.group1id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code   inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where  bill_date between ? and ? and  sm.success = 1 and  mi.group1id IN " + subQry;
                    // The range is scanned one day at a time, and each day's rows go to that
                    // weekday's setter. A range longer than seven days therefore reaches the same
                    // weekday setter more than once.
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and mi.group1id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }

                break;
            case SUBGROUP:
                subQry = "mi.groupid";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }

                break;
            case ITEM:
                subQry = "sd.item_code";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // ITEM quantity sums ITEM_QTY per item code on successful bills, with one row
                    // per item per day.
                    String sql = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt  from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case TRANSTYPE:
                subQry = "tran_type_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Bill count per transaction type for the day, passed to the weekday setter.
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case PAYMENT:
                subQry = "sp.payment_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Payment row count per payment_id, filtered to successful bills through the
                    // SALES_MASTER join.
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id  " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CASHIER:
                subQry = "cashier_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Bill count per cashier_id; the column has the bare alias Quantity.
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case WAITER:
                subQry = "waiter_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;

                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case DRIVER:
                subQry = "ssd.created_by";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Stage-3 join as in the monthly DRIVER case, so bills with several such stage
                    // rows add more than once.
                    String sql = "select ssd.created_by,count(sm._id) from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CUSTOMER:
                subQry = "customer_id";
                if (isQuantity) {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateWeeklyReport(stdate, endate, sql, salesMaps);
                }
                break;

        }
        // Null on cancellation, otherwise all salesMaps values, including those with no sales.
        return reportList;
    }



    /**
     * Same choices again, bucketed by day of month through generateDateWiseReport. A range
     * spanning two months sends, for example, the 5th of both months to the same DAY5 setter.
     */
    public List<SalesDateWiseReport> getDateWiseSalesReport(String id, HashMap<Integer, SalesReportType> salesMaps, boolean isQuantity, SalesReports.SALESREPORTFUNCTYPE type) {
        Log.d(TAG, "step 1 : getMonthlySalesReport()");
        id = toIdList(id);

        // Whole-day bounds, as in the other two report methods.
        Date stdate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(fromDate) + " 00:00:00");
        Date endate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(toDate) + " 23:59:59");

        List<SalesDateWiseReport> reportList = new ArrayList<>();
        String subQry = "";
        // The case list mirrors the weekly method, including the grouped per-day ITEM quantity
        // query.
        switch (type) {
            case GROUP:
                subQry = "mi.group1id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code   inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where  bill_date between ? and ? and  sm.success = 1 and  mi.group1id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and mi.group1id IN " + subQry;

                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }

                break;
            case SUBGROUP:
                subQry = "mi.groupid";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }

                break;
            case ITEM:
                subQry = "sd.item_code";

                if (isQuantity) {
                    subQry = "(" + id + ") group by " + subQry;
                    // ITEM quantity here is a per-day SUM of ITEM_QTY on successful bills, grouped
                    // by item code.
                    String sql = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt  from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case TRANSTYPE:
                subQry = "tran_type_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Bills per transaction type for each day in the range.
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from  SALES_MASTER " +
                            "where bill_date between ? and ? and success = 1 and  tran_type_id IN " + subQry;

                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case PAYMENT:
                subQry = "sp.payment_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from  SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id  " +
                            "where bill_date between ? and ? and success = 1 and  sp.payment_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CASHIER:
                subQry = "cashier_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    // Per-cashier bill total including order tax and service charge.
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  " +
                            "where success = 1 and  bill_date between ? and ? and cashier_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case WAITER:
                subQry = "waiter_id";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {

                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and waiter_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case DRIVER:
                subQry = "ssd.created_by";
                if (isQuantity) {

                    subQry = "(" + id + ") group by " + subQry;
                    // Driver bill count through stage_id 3 rows of SALES_STAGE_DETAILS.
                    String sql = "select ssd.created_by,count(sm._id) from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;
            case CUSTOMER:
                subQry = "customer_id";
                if (isQuantity) {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                } else {
                    subQry = "(" + id + ") group by " + subQry;
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? and customer_id IN " + subQry;
                    reportList = generateDateWiseReport(stdate, endate, sql, salesMaps);
                }
                break;

        }
        // Null if cancelled, otherwise the map values after the day-of-month setters ran.
        return reportList;
    }


    /**
     * Runs sql once per calendar day from fromdate to toDate, binding that day's 00:00:00 and
     * 23:59:59 as epoch milliseconds. Column 1 of each row goes to the month setter of the report
     * object keyed by column 0. Returns null if the stop flag is seen; otherwise returns all
     * values of salesMaps, including entries that had no sales.
     */
    private List<SalesMonthlyReport> generateMonthlyReport(Date fromdate, Date toDate, String sql, HashMap<Integer, SalesReportType> salesMaps) {

        // A fresh session for this call; it is cleared after the last day and on a cancel between
        // rows.
        DaoSession daoSession = master.newSession();
        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();
        Cursor cursor;

        TimeZone tz = TimeZone.getDefault();
        // Day count in local wall-clock time. Each instant gets its zone offset added before
        // subtracting, so a daylight-saving change inside the range does not shift the count.
        // Integer division drops the final 23:59:59 and the +1 adds the last day back: 00:00:00 on
        // the 1st to 23:59:59 on the 3rd is 2 whole days plus a remainder, giving 3.
        int noDays = (int) ((Long.valueOf((toDate.getTime() + tz.getOffset(toDate.getTime())) - (fromdate.getTime() + tz.getOffset(fromdate.getTime())))) / (1000 * 60 * 60 * 24)) + 1;
        // Walks forward one day at a time from the range start; the precomputed count, not a date
        // comparison, ends the walk.
        Date dateCounter = fromdate;
        for (int i = 0; i < noDays; i++) {

            // Checked before each day's query. Returning here leaves any report objects already
            // updated on earlier days as they are in salesMaps.
            if (canStopThread==true) {
                Log.d(TAG, "*****stop Disposal*****");
                return null;
            }

            // Per-day bounds are recomputed from the formatted date, so each query covers exactly
            // that calendar day.
            String datestr = AppDataFormatter.formatSalesDate(dateCounter);

            Date stdate = AppDataFormatter.getDateTime(datestr + " 00:00:00");
            Date endate = AppDataFormatter.getDateTime(datestr + " 23:59:59");

            // Selection args are the millisecond values as strings, in the order of the two ?
            // placeholders: start, then end.
            cursor = salesMasterDao.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(stdate.getTime()),
                        String.valueOf(endate.getTime())});

            // The month of this day picks the setter. It is read once per day, because every row
            // in the cursor belongs to that same day.
            int month = AppDataFormatter.getMonth(dateCounter);
            if (cursor.moveToFirst()) {
                do {
                    // A cancel between rows closes the cursor and clears the session before
                    // returning null.
                    if (canStopThread==true) {
                        cursor.close();
                        daoSession.clear();
                        return null;
                    }
                    // salesMaps needs an entry of type SalesMonthlyReport for every id the query
                    // can return, since the row's first column is used directly as the key.
                    SalesMonthlyReport salesInvoiceTemp = (SalesMonthlyReport) salesMaps.get(cursor.getInt(0));
                    // Cases 1 to 12 call the January to December setters. Any other value calls no
                    // setter, but the row still reaches setTotalAmt.
                    switch (month) {
                        case 1:
                            salesInvoiceTemp.setJANAmt(cursor.getDouble(1));
                            break;
                        case 2:
                            salesInvoiceTemp.setFEBAmt(cursor.getDouble(1));
                            break;
                        case 3:
                            salesInvoiceTemp.setMARAmt(cursor.getDouble(1));
                            break;
                        case 4:
                            salesInvoiceTemp.setAPRAmt(cursor.getDouble(1));
                            break;
                        case 5:
                            salesInvoiceTemp.setMAYAmt(cursor.getDouble(1));
                            break;
                        case 6:
                            salesInvoiceTemp.setJUNAmt(cursor.getDouble(1));
                            break;
                        case 7:
                            salesInvoiceTemp.setJULAmt(cursor.getDouble(1));
                            break;
                        case 8:
                            salesInvoiceTemp.setAUGAmt(cursor.getDouble(1));
                            break;
                        case 9:
                            salesInvoiceTemp.setSEPAmt(cursor.getDouble(1));
                            break;
                        case 10:
                            salesInvoiceTemp.setOCTAmt(cursor.getDouble(1));
                            break;
                        case 11:
                            salesInvoiceTemp.setNOVAmt(cursor.getDouble(1));
                            break;
                        case 12:
                            salesInvoiceTemp.setDECAmt(cursor.getDouble(1));
                            break;
                    }

                    // Runs once per row after the month setter, including rows whose month matched
                    // no case.
                    salesInvoiceTemp.setTotalAmt();
                } while (cursor.moveToNext());

            }
            // Progress uses the zero-based day index, so a 4-day range reports 0, 25, 50 and 75.
            double per = ((double) i / noDays) * 100;
            processingDateListener.processPer((int) per);
            cursor.close();
            // Calendar.add on DAY_OF_YEAR carries into the next month or year, so 31 Dec moves to
            // 1 Jan.
            Calendar c = Calendar.getInstance();
            c.setTime(dateCounter);
            c.add(Calendar.DAY_OF_YEAR, 1);
            dateCounter = c.getTime();
        }

        // Built from every map value, so ids without sales come back as they were passed in, in
        // HashMap iteration order rather than id order.
        List<SalesMonthlyReport> salesMonthlyReportsList = new ArrayList(salesMaps.values());
        daoSession.clear();
        return salesMonthlyReportsList;
    }


    /**
     * Same per-day walk as generateMonthlyReport. The bucket is the weekday string from getDAY,
     * and processingDate is told each day's date before that day's query runs.
     */
    private List<SalesWeeklyReport> generateWeeklyReport(Date fromdate, Date toDate, String sql, HashMap<Integer, SalesReportType> salesMaps) {

        DaoSession daoSession = master.newSession();
        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();
        Cursor cursor;

        TimeZone tz = TimeZone.getDefault();
        // Same local-time day count as the monthly generator; for one day the count is 1.
        int noDays = (int) ((Long.valueOf((toDate.getTime() + tz.getOffset(toDate.getTime())) - (fromdate.getTime() + tz.getOffset(fromdate.getTime())))) / (1000 * 60 * 60 * 24)) + 1;
        Date dateCounter = fromdate;
        for (int i = 0; i < noDays; i++) {

            // Cancel check before each day; returns null without touching the remaining days.
            if (canStopThread) {
                Log.d(TAG, "*****stop Disposal*****");
                return null;
            }

            String datestr = AppDataFormatter.formatSalesDate(dateCounter);
            // Announces the day about to be queried, before that day's progress percentage is
            // reported.
            processingDateListener.processingDate( datestr);
            Date stdate = AppDataFormatter.getDateTime(datestr + " 00:00:00");
            Date endate = AppDataFormatter.getDateTime(datestr + " 23:59:59");


            cursor = salesMasterDao.getDatabase().rawQuery(sql,
                    new String[]{String.valueOf(stdate.getTime()),
                            String.valueOf(endate.getTime())});


            // The cases compare exact strings "Sun" to "Sat". Any other value from getDAY matches
            // none of them, so only setTotalAmt runs for that row.
            String month = AppDataFormatter.getDAY(dateCounter);
            if (cursor.moveToFirst()) {
                do {
                    if (canStopThread) {
                        cursor.close();
                        daoSession.clear();
                        return null;
                    }
                    // Same map precondition as the monthly generator, with SalesWeeklyReport
                    // values.
                    SalesWeeklyReport salesInvoiceTemp = (SalesWeeklyReport) salesMaps.get(cursor.getInt(0));
                    switch (month) {
                        case "Sun":
                            salesInvoiceTemp.setSUNAmt(cursor.getDouble(1));
                            break;
                        case "Mon":
                            salesInvoiceTemp.setMONAmt(cursor.getDouble(1));
                            break;
                        case "Tue":
                            salesInvoiceTemp.setTUEAmt(cursor.getDouble(1));
                            break;
                        case "Wed":
                            salesInvoiceTemp.setWEDAmt(cursor.getDouble(1));
                            break;
                        case "Thu":
                            salesInvoiceTemp.setTHUAmt(cursor.getDouble(1));
                            break;
                        case "Fri":
                            salesInvoiceTemp.setFRIAmt(cursor.getDouble(1));
                            break;
                        case "Sat":
                            salesInvoiceTemp.setSATAmt(cursor.getDouble(1));
                            break;
                    }

                    // Called after each row, whether or not a weekday case matched.
                    salesInvoiceTemp.setTotalAmt();
                } while (cursor.moveToNext());

            }

            // processPer is called after every day, including days whose query returned no rows.
            double per = ((double) i / noDays) * 100;
            processingDateListener.processPer((int) per);
            cursor.close();
            Calendar c = Calendar.getInstance();
            c.setTime(dateCounter);
            c.add(Calendar.DAY_OF_YEAR, 1);
            dateCounter = c.getTime();
        }

        // All map values are returned, not just the ids seen in the cursor.
        List<SalesWeeklyReport> salesMonthlyReportsList = new ArrayList(salesMaps.values());
        daoSession.clear();

        return salesMonthlyReportsList;
    }


    /**
     * Per-day walk again, with the day of month from getDate choosing one of 31 setters.
     */
    private List<SalesDateWiseReport> generateDateWiseReport(Date fromdate, Date toDate, String sql, HashMap<Integer, SalesReportType> salesMaps) {

        DaoSession daoSession = master.newSession();
        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();
        Cursor cursor;

        TimeZone tz = TimeZone.getDefault();
        // Same local-time day count; a one-day range gives 1.
        int noDays = (int) ((Long.valueOf((toDate.getTime() + tz.getOffset(toDate.getTime())) - (fromdate.getTime() + tz.getOffset(fromdate.getTime())))) / (1000 * 60 * 60 * 24)) + 1;
        Date dateCounter = fromdate;

        for (int i = 0; i < noDays; i++) {

            if (canStopThread) {
                Log.d(TAG, "*****stop Disposal*****");
                return null;
            }
            String datestr = AppDataFormatter.formatSalesDate(dateCounter);
            // The date string reported here is the same one used to build that day's bounds.
            processingDateListener.processingDate( datestr);

            Date stdate = AppDataFormatter.getDateTime(datestr + " 00:00:00");
            Date endate = AppDataFormatter.getDateTime(datestr + " 23:59:59");

            cursor = salesMasterDao.getDatabase().rawQuery(sql,
                    new String[]{String.valueOf(stdate.getTime()),
                            String.valueOf(endate.getTime())});


            // Read once per day. Values 1 to 31 select the DAY1 to DAY31 setters; any other value
            // selects none.
            int day = AppDataFormatter.getDate(dateCounter);

            if (cursor.moveToFirst()) {
                do {
                    if (canStopThread) {
                        cursor.close();
                        daoSession.clear();
                        return null;
                    }
                    // Requires SalesDateWiseReport values in salesMaps for every id the query
                    // returns.
                    SalesDateWiseReport salesInvoiceTemp = (SalesDateWiseReport) salesMaps.get(cursor.getInt(0));
                // The chain tests values in order, and at most one setter runs per row.
                if(day==1)
                        salesInvoiceTemp.setDAY1Amt(cursor.getDouble(1));
                    else if(day==2)
                        salesInvoiceTemp.setDAY2Amt(cursor.getDouble(1));
                    else if(day==3)
                        salesInvoiceTemp.setDAY3Amt(cursor.getDouble(1));
                    else if(day==4)
                        salesInvoiceTemp.setDAY4Amt(cursor.getDouble(1));
                    else if(day==5)
                        salesInvoiceTemp.setDAY5Amt(cursor.getDouble(1));
                    else if(day==6)
                        salesInvoiceTemp.setDAY6Amt(cursor.getDouble(1));
                    else if(day==7)
                        salesInvoiceTemp.setDAY7Amt(cursor.getDouble(1));
                    else if(day==8)
                        salesInvoiceTemp.setDAY8Amt(cursor.getDouble(1));
                    else if(day==9)
                        salesInvoiceTemp.setDAY9Amt(cursor.getDouble(1));
                    else if(day==10)
                        salesInvoiceTemp.setDAY10Amt(cursor.getDouble(1));
                    else if(day==11)
                        salesInvoiceTemp.setDAY11Amt(cursor.getDouble(1));
                    else if(day==12)
                        salesInvoiceTemp.setDAY12Amt(cursor.getDouble(1));
                    else if(day==13)
                        salesInvoiceTemp.setDAY13Amt(cursor.getDouble(1));
                    else if(day==14)
                        salesInvoiceTemp.setDAY14Amt(cursor.getDouble(1));
                    else if(day==15)
                        salesInvoiceTemp.setDAY15Amt(cursor.getDouble(1));
                    else if(day==16)
                        salesInvoiceTemp.setDAY16Amt(cursor.getDouble(1));
                    else if(day==17)
                        salesInvoiceTemp.setDAY17Amt(cursor.getDouble(1));
                    else if(day==18)
                        salesInvoiceTemp.setDAY18Amt(cursor.getDouble(1));
                    else if(day==19)
                        salesInvoiceTemp.setDAY19Amt(cursor.getDouble(1));
                    else if(day==20)
                        salesInvoiceTemp.setDAY20Amt(cursor.getDouble(1));
                    else if(day==21)
                        salesInvoiceTemp.setDAY21Amt(cursor.getDouble(1));
                    else if(day==22)
                        salesInvoiceTemp.setDAY22Amt(cursor.getDouble(1));
                    else if(day==23)
                        salesInvoiceTemp.setDAY23Amt(cursor.getDouble(1));
                    else if(day==24)
                        salesInvoiceTemp.setDAY24Amt(cursor.getDouble(1));
                    else if(day==25)
                        salesInvoiceTemp.setDAY25Amt(cursor.getDouble(1));
                    else if(day==26)
                        salesInvoiceTemp.setDAY26Amt(cursor.getDouble(1));
                    else if(day==27)
                        salesInvoiceTemp.setDAY27Amt(cursor.getDouble(1));
                    else if(day==28)
                        salesInvoiceTemp.setDAY28Amt(cursor.getDouble(1));
                    else if(day==29)
                        salesInvoiceTemp.setDAY29Amt(cursor.getDouble(1));
                    else if(day==30)
                        salesInvoiceTemp.setDAY30Amt(cursor.getDouble(1));
                    else if(day==31)
                        salesInvoiceTemp.setDAY31Amt(cursor.getDouble(1));

                    // Runs after the day setter, or alone when no setter matched.
                    salesInvoiceTemp.setTotalAmt();
                } while (cursor.moveToNext());

            }
            // Progress as in the other generators, from the zero-based day index.
            double per = ((double) i / noDays) * 100;
            processingDateListener.processPer((int) per);
            cursor.close();
            Calendar c = Calendar.getInstance();
            c.setTime(dateCounter);
            c.add(Calendar.DAY_OF_YEAR, 1);
            dateCounter = c.getTime();
        }

        // The whole map is returned, in HashMap iteration order.
        List<SalesDateWiseReport> salesMonthlyReportsList = new ArrayList(salesMaps.values());
        daoSession.clear();
        return salesMonthlyReportsList;
    }


    /**
     * Instance state used by generateMonthlyReportInPages. It keeps its previous value when the
     * count cursor has no row, because it is assigned only inside the moveToFirst branch.
     */
    int totalRowCount = 0;

    /**
     * Offset of the next page; reset to 0 before each paged build starts.
     */
    int loadedCount = 0;
    /**
     * Page size, passed as the LIMIT row count and added to loadedCount after each page.
     */
    int expectedCount = 200;

    // Pages through the matching rows in chunks of expectedCount, reporting progress.
    private List<SalesMonthlyReport> generateMonthlyReportInPages(Date fromdate, Date toDate, String sql, HashMap<Integer, SalesReportType> salesMaps) {


        // Opens its own session; it is cleared after the paging loop.
        DaoSession daoSession = master.newSession();
        SalesMasterDao salesMasterDao = daoSession.getSalesMasterDao();
        Cursor cursor = null;

            // Uses salesDate and salesDateTime rather than the formatters of the other methods,
            // and takes the range as a whole instead of walking it day by day.
            String datestr = AppDataFormatter.salesDate(fromdate);

            // One range for the whole report: start of fromdate to end of toDate.
            Date stdate = AppDataFormatter.salesDateTime(datestr + " 00:00:00");
            Date endate = AppDataFormatter.salesDateTime(AppDataFormatter.salesDate(toDate) + " 23:59:59");


        // Counts every SALES_DETAILS row in the range, without the item-code filter of the page
        // query. That count is what bounds the paging loop.
        String str =  " select count(*) from SALES_DETAILS  where bill_date between ? and ? ";
       Cursor countCursor = salesMasterDao.getDatabase().rawQuery(str,
                new String[]{String.valueOf(stdate.getTime()),
                        String.valueOf(endate.getTime())});

        if (countCursor.moveToFirst()) {
            totalRowCount = countCursor.getInt(0);
        }

        // The count cursor is closed before paging starts, so only one cursor is open at a time.
        countCursor.close();

        // With a zero count the map values are returned at once, with no progress callback.
        if(totalRowCount==0)
            return new ArrayList(salesMaps.values());

        Log.d(TAG, "totalRowCount = " + totalRowCount);
        // Restarts the offset, since the field survives between calls.
        loadedCount = 0;


        // Runs at least one page and continues while loadedCount has not passed totalRowCount. For
        // 450 rows it reads offsets 0, 200 and 400 and stops at 600. For exactly 400 rows it also
        // reads offset 400, which returns an empty page.
        do {


            int startRow = loadedCount;
            Log.d(TAG, "******startRow = " + startRow);
            // Four arguments in placeholder order: range start, range end, LIMIT offset and LIMIT
            // row count.
            cursor = salesMasterDao.getDatabase().rawQuery(sql,
                    new String[]{String.valueOf(stdate.getTime()),
                            String.valueOf(endate.getTime()),String.valueOf(startRow), String.valueOf(expectedCount)});
            if (cursor.moveToFirst()) {
                do {



                } while (cursor.moveToNext());
            }
            // Each page's cursor is closed before the next page is queried.
            cursor.close();

            // Advances by the page size, not by the number of rows the page returned.
            loadedCount = loadedCount + expectedCount;
            // For 450 rows the reported values are 44, 88 and 133, since the last step divides 600
            // by 450.
            double per = ((double) loadedCount / totalRowCount) * 100;
            processingDateListener.processPer((int) per);

        } while (totalRowCount >= loadedCount);

        // The map values are returned as they stand after paging.
        List<SalesMonthlyReport> salesMonthlyReportsList = new ArrayList(salesMaps.values());

        daoSession.clear();
        return salesMonthlyReportsList;

    }
}
