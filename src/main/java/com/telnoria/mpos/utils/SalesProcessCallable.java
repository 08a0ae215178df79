/*
 * Builds sales summary rows for a set of ids over a date range. It runs grouped SQLite queries and
 * spreads each query's results into per-month, per-weekday or per-day-of-month slots of report
 * objects. Each public report method turns the stored dates into whole-day bounds and seeds a
 * shared map with one empty row per id. It then picks a SQL statement by the grouping in
 * salesReportFunc and by the quantity-or-amount flag, and hands it to a matching generate method.
 * The generate methods bind the start and end milliseconds, then the ids, to the statement's
 * placeholders, write column 1 of each result row into a date-chosen slot, and return every row in
 * the map. The constructor must run first, since it splits the ids, builds the placeholder list
 * and triggers the injection that fills master.
 */
package com.telnoria.mpos.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.interfaces.SalesReportType;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.SalesDateWiseReport;
import com.telnoria.mpos.misc.SalesMonthlyReport;
import com.telnoria.mpos.misc.SalesWeeklyReport;
import com.telnoria.mpos.view.activity.SalesReports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Runs as a Callable, so an executor can build a report off the main thread. The list that call()
 * returns holds the rows produced by whichever report method reportType selects.
 */
public class SalesProcessCallable implements Callable<List<SalesReportType>>
{
    /**
     * Database access built by the constructor from its own open helper. Only testConnection reads
     * through it; the generate methods use the injected master instead.
     */
    DaoMaster dbMaster;
    /**
     * Name of the thread running call(), kept only for log lines. It stays null if testConnection
     * runs before call(), and the log then shows "null".
     */
    String threadName;
    /**
     * End of the report range. Each report method stretches it to 23:59:59 of its day.
     */
    private Date toDate;
    /**
     * Start of the report range. Each report method stretches it back to 00:00:00 of its day.
     */
    private Date fromDate;
    /**
     * After construction this holds the placeholder list built by placeholders(), for example
     * "?,?,?", not the raw ids. Every SQL statement pastes it between the IN brackets, so its
     * count of question marks must equal itemIds.length or the bound arguments will not line up.
     */
    private String itemListId;
    /**
     * Trimmed ids from the constructor's comma-separated list. They serve twice: as the bound
     * values after the two dates in queryArgs, and, parsed to int, as the keys of the seeded map.
     * Because of that parse, each id must be a decimal integer.
     */
    private String[] itemIds;
    /**
     * Chooses the report in call(): 1 runs the weekly report, 2 the monthly report and 3 the
     * date-wise report. Any other value gives an empty list.
     */
    private int reportType;
    /**
     * Chooses the grouping column of the SQL, which is also the id the query returns in column 0.
     * Examples are menu group, item code, transaction type, payment, cashier, waiter, driver or
     * customer.
     */
    private SalesReports.SALESREPORTFUNCTYPE salesReportFunc;
    /**
     * When true, the statements count or sum quantities. When false, they sum money: net line
     * amount, payment amount, or bill net plus order tax and service charge, depending on the
     * grouping.
     */
    private boolean isNeedQtyDetail = true;
    /**
     * This map is keyed by the integer id in the first result column. Each generate method looks
     * up a row's id here and casts the value to its own report class. So the map needs an entry
     * for every id a query can return, of the subclass that matches reportType: SalesWeeklyReport
     * for 1, SalesMonthlyReport for 2 and SalesDateWiseReport for 3. The generate methods return
     * all the map's values, so ids with no sales in the range still appear. Each public report
     * method fills it afresh with one empty row of its own class per id in itemIds.
     */
    private HashMap<Integer,SalesReportType> reportDetailList ;

    /**
     * Filled by the app component during the constructor's inject call. All three generate methods
     * open their sessions from it, so it must be set before any report method runs.
     */
    @Inject
    DaoMaster master;
    private static final String TAG = "SalesProcessCallable";

    /**
     * Takes a single date, which becomes both ends of the range, so the generate methods see a
     * one-day span. itemListId is a comma-separated id list, for example "4,7".
     */
    public SalesProcessCallable(Context context, Date date, int type, String itemListId)
    {
        // Opens the database file named "mpos-db" through a second helper. This connection backs
        // only dbMaster, not the injected master.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "mpos-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        dbMaster = new DaoMaster(db);
        // The generate methods read through master, which this injection fills. The application
        // context must be an MposApp.
        ((MposApp) context.getApplicationContext()).getAppComponent().inject(this);
        this.reportType = 2;
        this.salesReportFunc = SalesReports.SALESREPORTFUNCTYPE.ITEM;
        // With the same Date in both fields, the report methods produce bounds from 00:00:00 to
        // 23:59:59 of that one day.
        this.fromDate = date;
        this.toDate = date;
        // The order of these two lines matters. placeholders needs the length of the array split
        // here, and the itemListId field is then replaced by that placeholder text.
        this.itemIds = splitIds(itemListId);
        this.itemListId = placeholders(itemIds.length);
    }

    /**
     * Turns the id list into an array of trimmed strings. For example, " 4, 7 " gives {"4","7"}.
     */
    private static String[] splitIds(String idList)
    {
        // Null, empty or blank input gives an empty array. That leaves no placeholders, no extra
        // query arguments and an empty seeded map.
        if (idList == null || idList.trim().isEmpty())
            return new String[0];
        // String.split drops trailing empty strings, so "4,7," gives two parts. An empty part in
        // the middle, as in "4,,7", survives as "" and makes Integer.parseInt throw later, when
        // the report methods seed the map.
        String[] parts = idList.split(",");
        for (int i = 0; i < parts.length; i++)
            parts[i] = parts[i].trim();
        return parts;
    }

    /**
     * Builds a comma-joined run of question marks. A count of 3 gives "?,?,?" and a count of 0
     * gives an empty string.
     */
    private static String placeholders(int count)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            // The comma goes before every mark but the first, so the text has no leading or
            // trailing separator.
            if (i > 0)
                sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Builds the bound arguments in the order the statements expect them. The range start and end
     * come first, for "bill_date between ? and ?", then each id for the IN list. With ids
     * {"4","7"} the result is {start ms, end ms, "4", "7"}. Every statement in this class places
     * the date test before the IN list, and any new statement must keep that order.
     */
    private String[] queryArgs(Date start, Date end)
    {
        String[] args = new String[2 + itemIds.length];
        // The bounds are bound as epoch-millisecond strings, so the comparison relies on bill_date
        // holding millisecond values.
        args[0] = String.valueOf(start.getTime());
        args[1] = String.valueOf(end.getTime());
        System.arraycopy(itemIds, 0, args, 2, itemIds.length);
        return args;
    }

    /**
     * Runs the report that reportType selects and copies its rows into a fresh list typed as the
     * common SalesReportType.
     */
    @Override
    public List<SalesReportType> call() throws Exception
    {
        // Captured here so that later log lines from this object can name the executor thread.
        threadName = Thread.currentThread().getName();
        Log.d(TAG,"threadName = "+threadName);
        List<SalesReportType> list = new ArrayList<SalesReportType>();

        // A reportType outside 1 to 3 matches no case, and the returned list stays empty.
        switch (reportType)
        {
            case 1 :
                list.addAll(getWeeklySalesReport());
                break;
            case 2:
                list.addAll(getMonthlySalesReport());
                break;
            case 3 :
                list.addAll(getDateWiseSalesReport());
                break;
        }
        return list;
    }


    /**
     * Runs the SQL passed in id over the single day of fromDate and logs each row's column 0 as an
     * int and column 1 as a double. It returns a new empty list. It reads through dbMaster, and at
     * the end it closes that connection's database.
     */
    public List<SalesMonthlyReport> testConnection(String id)
    {
        Log.d(TAG,threadName +" : testConnection() - Entry");
        // Formats fromDate to its date text and appends clock times, giving the day's first and
        // last second.
        String aDate = AppDataFormatter.formatSalesDate(fromDate);
        Date startDate, endDate;
        startDate = AppDataFormatter.getDateTime(aDate + " 00:00:00");
        endDate = AppDataFormatter.getDateTime(aDate + " 23:59:59");

        DaoSession session = dbMaster.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();


        String query = id;

        // The SQL must have two date placeholders followed by one per id, matching what queryArgs
        // binds.
        Cursor crs = salesMasterDao
                .getDatabase()
                .rawQuery(query, queryArgs(startDate, endDate));

        // moveToFirst is false for an empty result, which skips the loop. Otherwise the loop reads
        // the current row and stops when moveToNext finds no further row.
        if (crs.moveToFirst())
        {
            while (true)
            {
                int itemId = crs.getInt(0);
                double amt        = crs.getDouble(1);
                Log.d(TAG,threadName +" : testConnection() - itemId = " + itemId + " : amt = " + amt);
                if (!crs.moveToNext())
                    break;

            }
        }
        // The cursor is closed before the session is cleared and the database is closed.
        crs.close();
        session.clear();

        // Closing the database behind dbMaster means later queries through that same
        // SQLiteDatabase object cannot run.
        salesMasterDao.getDatabase().close();


        Log.d(TAG,threadName +" : testConnection() - End");
        return new ArrayList<SalesMonthlyReport>();
    }



    /**
     * Monthly report. It computes day bounds from fromDate and toDate, seeds one
     * SalesMonthlyReport per id, picks SQL by grouping and flag, and passes it to
     * generateMonthlyReport. The result is the list that method returns, or an empty list if no
     * case runs.
     */
    public List<SalesMonthlyReport> getMonthlySalesReport()
    {
        Log.d(TAG, "step 1 : getMonthlySalesReport()");
        // The start is fromDate at 00:00:00 and the end is toDate at 23:59:59. With the
        // constructor's single date, that spans exactly one calendar day.
        String aDate = AppDataFormatter.formatSalesDate(fromDate);

        Date startDate, endDate;
        startDate = AppDataFormatter.getDateTime(aDate + " 00:00:00");

        String eDate = AppDataFormatter.formatSalesDate(toDate);
        endDate = AppDataFormatter.getDateTime(eDate + " 23:59:59");

        List<SalesMonthlyReport> list = new ArrayList<SalesMonthlyReport>();

        // One empty row per id, so that each id a query returns finds its row in the map.
        reportDetailList = new HashMap<Integer,SalesReportType>();
        for (String id : itemIds)
        {
            SalesMonthlyReport row = new SalesMonthlyReport();
            // Integer.parseInt throws NumberFormatException for any id that is not a decimal
            // integer, before any query runs. If an id appears twice, the second put replaces the
            // first row, so the map keeps one row per distinct id.
            row.setItemId(Integer.parseInt(id));
            reportDetailList.put(row.getItemId(), row);
        }


        // Each case builds a statement whose column 0 is the grouping id and whose column 1 is the
        // value. The generate methods read only those two positions, so column aliases such as
        // Quantity or netAmt are never read.
        switch (salesReportFunc) {
            // Groups sold lines by the menu item's group1id. The join to MENU_ITEM maps each
            // line's item_code to its group, and the join to SALES_MASTER supplies bill_date and
            // the success flag.
            case GROUP: {

                if (isNeedQtyDetail) {
                    // The GROUP BY clause rides on the end of the IN text, so the closing bracket
                    // of the id list and the grouping always come together.
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    // Sums ITEM_QTY of lines on successful bills in the range, per group1id among
                    // the given ids.
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +

                            " where  bill_date between ? and ?" +
                            " and  sm.success = 1" +
                            " and  mi.group1id IN " + inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                } else {
                    // Sums gross_amt minus disc_amt per line instead of quantity. The column keeps
                    // the alias Quantity, which has no effect since only positions are read.
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                    " where bill_date between ? and ?" +
                             " and sm.success = 1" +
                            " and " +
                            "mi.group1id IN "+ inClause ;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // The same joins as GROUP, but grouped on mi.groupid, so the ids passed in must be
            // groupid values.
            case SUBGROUP: {

                if (isNeedQtyDetail) {
                    // Quantity per groupid: the sum of ITEM_QTY over lines of successful bills in
                    // the range.
                    String inClause = "(" +itemListId + ") group by mi.groupid";
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                    "where bill_date between ? and ?" +
                             " and sm.success = 1" +
                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "(" +itemListId + ") group by mi.groupid";
                    // Net line amount per groupid: gross_amt minus disc_amt, summed over lines of
                    // successful bills in the range.
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code "+
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id"+

                   " where bill_date between ? and ?" +

                            " and sm.success = 1" +

                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // Groups sales lines directly by item_code. No MENU_ITEM join is needed, so the ids
            // are item codes.
            case ITEM: {

                if (isNeedQtyDetail) {

                    String inClause =  "("+itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +

                            " and  " +
                            "sd.item_code IN "+ inClause+"";
                    list = testConnection(sql);

                } else {

                    // Net line amount per item code: gross_amt minus disc_amt summed over lines of
                    // successful bills.
                    String inClause =  "(" +itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
                            " from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +

                            " and  " +
                            "sd.item_code IN "+ inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Works on SALES_MASTER alone and groups bills by tran_type_id.
            case TRANSTYPE:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    // count(_id) counts successful bills per transaction type in the range, not
                    // line quantities.
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER where bill_date between ? and ?" +

                            " and success = 1" +

                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    // Bill-level net total: gross minus discount, plus ORDER_TAX_AMOUNT and
                    // service_charge, summed per transaction type.
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            " SALES_MASTER where bill_date between ? and ?" +

                            " and success = 1" +

                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Groups payment rows by payment_id. The join to SALES_MASTER filters them to
            // successful bills in the range.
            case PAYMENT:{

                if (isNeedQtyDetail) {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    // Counts payment rows per payment_id. A bill paid with two methods adds one to
                    // each method's count.
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id where bill_date between ? and ?" +

                            " and success = 1" +

                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    // Sums the amount column of each payment row per payment_id.
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            " where bill_date between ? and ?" +

                            " and success = 1" +

                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Groups successful bills by cashier_id. Here the success test comes before the date
            // test in the WHERE text, but the two date placeholders still precede the IN list, as
            // queryArgs needs.
            case CASHIER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by cashier_id";
                    // Bill count per cashier.
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER " +
                            " where success = 1 " +
                            "and  bill_date between ? and ? " +

                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "("+itemListId + ") group by cashier_id";
                    // Bill net plus order tax and service charge, summed per cashier.
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  where success = 1 " +
                            "and  bill_date between ? and ? " +

                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // The same shapes as CASHIER, keyed on waiter_id.
            case WAITER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +

                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +

                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Joins each successful bill to its SALES_STAGE_DETAILS rows with stage_id 3 and
            // groups on that stage row's created_by, so the ids are created_by values.
            case DRIVER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    // The count column has no alias, which is harmless because generate methods
                    // read column 1 by position. A bill with several matching stage rows is
                    // counted once per row.
                    String sql = "select ssd.created_by,count(sm._id) from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +

                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    // Bill net plus order tax and service charge, summed over the joined stage
                    // rows per created_by.
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +

                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // The same shapes as CASHIER, keyed on customer_id.
            case CUSTOMER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +

                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +

                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateMonthlyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }

        };

        // If salesReportFunc matches none of the cases, the empty list built above is returned and
        // the seeded map is not used.
        return list;
    }






    /**
     * Weekly report. It has the same range, seeding and statement choice as the monthly report,
     * but seeds SalesWeeklyReport rows and hands each statement to generateWeeklyReport, which
     * queries the range one day at a time.
     */
    public List<SalesWeeklyReport> getWeeklySalesReport()
    {
        Log.d(TAG,"step 1 : getMonthlySalesReport()");
        // The bounds computed here become generateWeeklyReport's first and last day. Their
        // difference sets how many daily queries run.
        String aDate = AppDataFormatter.formatSalesDate(fromDate);

        Date startDate, endDate;
        startDate = AppDataFormatter.getDateTime(aDate + " 00:00:00");

        String eDate = AppDataFormatter.formatSalesDate(toDate);
        endDate = AppDataFormatter.getDateTime(eDate + " 23:59:59");

        List<SalesWeeklyReport> list = new ArrayList<SalesWeeklyReport>();

        // One empty row per id, so that each id a query returns finds its row in the map.
        reportDetailList = new HashMap<Integer,SalesReportType>();
        for (String id : itemIds)
        {
            SalesWeeklyReport row = new SalesWeeklyReport();
            // A non-integer id throws here, before any query. A repeated id leaves one row in the
            // map.
            row.setItemId(Integer.parseInt(id));
            reportDetailList.put(row.getItemId(), row);
        }



        // The statements in this switch match the monthly ones grouping for grouping. Any change
        // to one set needs the same change in the other two report methods.
        switch (salesReportFunc) {
            // Menu group1id via MENU_ITEM, with quantity or net line amount chosen by
            // isNeedQtyDetail.
            case GROUP: {

                if (isNeedQtyDetail) {
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +

                            " where  bill_date between ? and ?" +
                            " and  sm.success = 1" +
                            " and  mi.group1id IN " + inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                } else {
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                            " where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and " +
                            "mi.group1id IN "+ inClause ;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // Menu groupid via MENU_ITEM, with quantity or net line amount chosen by
            // isNeedQtyDetail.
            case SUBGROUP: {

                if (isNeedQtyDetail) {
                    String inClause = "(" +itemListId + ") group by mi.groupid";
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "(" +itemListId + ") group by mi.groupid";
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code "+
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id"+
                            " where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // Item code taken straight from SALES_DETAILS. Here both branches go to
            // generateWeeklyReport.
            case ITEM: {

                if (isNeedQtyDetail) {

                    String inClause =  "("+itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +

                            " and  " +
                            "sd.item_code IN "+ inClause+"";
                    // Each day in the range runs this statement once, with that day's bounds bound
                    // as the two date placeholders.
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "(" +itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
                            " from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +
                            " and  " +
                            "sd.item_code IN "+ inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Bill count or bill net plus tax and service charge, per transaction type, from
            // SALES_MASTER alone.
            case TRANSTYPE:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            " SALES_MASTER where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Payment-row count or summed payment amount per payment_id, limited to successful
            // bills.
            case PAYMENT:{

                if (isNeedQtyDetail) {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            " where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Bill count or bill net total per cashier_id.
            case CASHIER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by cashier_id";
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER " +
                            " where success = 1 " +
                            "and  bill_date between ? and ? " +
                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "("+itemListId + ") group by cashier_id";
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  where success = 1 " +
                            "and  bill_date between ? and ? " +
                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Bill count or bill net total per waiter_id.
            case WAITER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Per created_by of stage rows with stage_id 3 joined to successful bills.
            case DRIVER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    String sql = "select ssd.created_by,count(sm._id) from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +
                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +
                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // Bill count or bill net total per customer_id.
            case CUSTOMER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateWeeklyReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }

        };

        // Holds every seeded row, including ids with no sales that week, in HashMap value order
        // rather than the order of itemIds.
        return list;
    }




    /**
     * Date-wise report. It has the same range, seeding and statement choice as the other two, but
     * seeds SalesDateWiseReport rows and fills one slot per day of the month through
     * generateDateWiseReport.
     */
    public List<SalesDateWiseReport> getDateWiseSalesReport()
    {
        Log.d(TAG, "step 1 : getMonthlySalesReport()");
        // The start and end days computed here bound the per-day loop in generateDateWiseReport.
        String aDate = AppDataFormatter.formatSalesDate(fromDate);

        Date startDate, endDate;
        startDate = AppDataFormatter.getDateTime(aDate + " 00:00:00");

        String eDate = AppDataFormatter.formatSalesDate(toDate);
        endDate = AppDataFormatter.getDateTime(eDate + " 23:59:59");

        List<SalesDateWiseReport> list = new ArrayList<SalesDateWiseReport>();

        // One empty row per id, so that each id a query returns finds its row in the map.
        reportDetailList = new HashMap<Integer,SalesReportType>();
        for (String id : itemIds)
        {
            SalesDateWiseReport row = new SalesDateWiseReport();
            // A non-integer id throws here, before any query. A repeated id leaves one row in the
            // map.
            row.setItemId(Integer.parseInt(id));
            reportDetailList.put(row.getItemId(), row);
        }



        // The same grouping and flag choices as the monthly and weekly switches, each ending in
        // generateDateWiseReport.
        switch (salesReportFunc) {
            // group1id via MENU_ITEM.
            case GROUP: {

                if (isNeedQtyDetail) {
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    String sql = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity  from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +

                            " where  bill_date between ? and ?" +
                            " and  sm.success = 1" +
                            " and  mi.group1id IN " + inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                } else {
                    String inClause = "(" +itemListId + ") group by mi.group1id";
                    String sql = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
                            " where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and " +
                            "mi.group1id IN "+ inClause ;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // groupid via MENU_ITEM.
            case SUBGROUP: {

                if (isNeedQtyDetail) {
                    String inClause = "(" +itemListId + ") group by mi.groupid";
                    String sql = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
                            "where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "(" +itemListId + ") group by mi.groupid";
                    String sql = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS as sd " +
                            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code "+
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id"+
                            " where bill_date between ? and ?" +
                            " and sm.success = 1" +
                            " and  " +
                            "mi.groupid IN "+ inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }

                break;
            }
            // item_code from SALES_DETAILS.
            case ITEM: {

                if (isNeedQtyDetail) {

                    String inClause =  "("+itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +

                            " and  " +
                            "sd.item_code IN "+ inClause+"";
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "(" +itemListId + ") group by sd.item_code";
                    String sql = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
                            " from SALES_DETAILS as sd " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id "+
                            "where bill_date between ? and ?" +

                            " and sm.success = 1" +
                            " and  " +
                            "sd.item_code IN "+ inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // tran_type_id from SALES_MASTER.
            case TRANSTYPE:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    String sql = "select tran_type_id,count(_id) as Quantity from  SALES_MASTER where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by tran_type_id";
                    String sql = "select tran_type_id,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            " SALES_MASTER where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "tran_type_id IN "+inClause;

                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // payment_id from SALES_PAYMENT_DETAILS joined to successful bills.
            case PAYMENT:{

                if (isNeedQtyDetail) {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    String sql = "select sp.payment_id,count(sp._id) as Quantity from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause = "(" +itemListId + ") group by sp.payment_id";
                    String sql = "select sp.payment_id,sum(sp.amount) as netAmt from " +
                            " SALES_PAYMENT_DETAILS as sp " +
                            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id " +
                            " where bill_date between ? and ?" +
                            " and success = 1" +
                            " and  " +
                            "sp.payment_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // cashier_id from SALES_MASTER.
            case CASHIER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by cashier_id";
                    String sql = "select cashier_id, count(_id)  Quantity from SALES_MASTER " +
                            " where success = 1 " +
                            "and  bill_date between ? and ? " +
                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                } else {

                    String inClause =  "("+itemListId + ") group by cashier_id";
                    String sql = "select cashier_id, sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  where success = 1 " +
                            "and  bill_date between ? and ? " +
                            "and " +
                            "cashier_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // waiter_id from SALES_MASTER.
            case WAITER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by waiter_id";
                    String sql = "select waiter_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "waiter_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // created_by of stage rows with stage_id 3.
            case DRIVER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    String sql = "select ssd.created_by,count(sm._id) from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +
                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by ssd.created_by";
                    String sql = "select ssd.created_by,sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt from " +
                            "SALES_MASTER  as sm " +
                            "inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +
                            "and " +
                            "ssd.created_by IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }
            // customer_id from SALES_MASTER.
            case CUSTOMER:{

                if (isNeedQtyDetail) {
                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id, count(_id)  Quantity from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);
                } else {

                    String inClause =  "("+itemListId + ") group by customer_id";
                    String sql = "select customer_id,  sum( (gross_amt-disc_amt) " +
                            "+ORDER_TAX_AMOUNT+service_charge ) as netAmt  from SALES_MASTER " +
                            "where success = 1 and bill_date between ? and ? " +
                            "and " +
                            "customer_id IN "+ inClause;
                    list = generateDateWiseReport(startDate, endDate, sql,reportDetailList);

                }


                break;
            }

        };

        // One row per seeded id, in HashMap value order.
        return list;
    }


    /**
     * Runs the statement once, over the single day of onlyDate, and stores each result's column 1
     * in the month slot given by onlyDate's month. It returns every row of the map.
     */
    private List<SalesMonthlyReport> generateMonthlyReport(Date onlyDate, Date endDate, String sql,HashMap<Integer,SalesReportType> reportResultList )
    {
        // master is filled by field injection, which the constructor runs.
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        // The bounds are rebuilt from onlyDate alone, 00:00:00 to 23:59:59 of that day.
        String aDate = AppDataFormatter.formatSalesDate(onlyDate);
        Date startDate, userEndDate;
        startDate = AppDataFormatter.getDateTime(aDate + " 00:00:00");
        userEndDate = AppDataFormatter.getDateTime(aDate + " 23:59:59");

        Cursor crs = salesMasterDao
                .getDatabase()
                .rawQuery(sql, queryArgs(startDate, userEndDate));

        // Taken as 1 to 12 by the switch below. A value outside that range writes no slot but
        // still refreshes the total.
        int monthNum = AppDataFormatter.getMonth(onlyDate);

        // Each result row holds one grouping id and its value. An empty cursor leaves every seeded
        // row untouched.
        if (crs.moveToFirst())
        {
            while (true)
            {
                // The id in column 0 picks its seeded row. Because the SQL filters on the same ids
                // used as keys, each returned id normally has an entry. The cast needs the entry
                // to be a SalesMonthlyReport.
                SalesMonthlyReport salesMonthlyReport = (SalesMonthlyReport)reportResultList.get(crs.getInt(0));

                switch (monthNum)
                {
                    case 1:
                        salesMonthlyReport.setJANAmt(crs.getDouble(1));
                        break;
                    case 2:
                        salesMonthlyReport.setFEBAmt(crs.getDouble(1));
                        break;
                    case 3:
                        salesMonthlyReport.setMARAmt(crs.getDouble(1));
                        break;
                    case 4:
                        salesMonthlyReport.setAPRAmt(crs.getDouble(1));
                        break;
                    case 5:
                        salesMonthlyReport.setMAYAmt(crs.getDouble(1));
                        break;
                    case 6:
                        salesMonthlyReport.setJUNAmt(crs.getDouble(1));
                        break;
                    case 7:
                        salesMonthlyReport.setJULAmt(crs.getDouble(1));
                        break;
                    case 8:
                        salesMonthlyReport.setAUGAmt(crs.getDouble(1));
                        break;
                    case 9:
                        salesMonthlyReport.setSEPAmt(crs.getDouble(1));
                        break;
                    case 10:
                        salesMonthlyReport.setOCTAmt(crs.getDouble(1));
                        break;
                    case 11:
                        salesMonthlyReport.setNOVAmt(crs.getDouble(1));
                        break;
                    case 12:
                        salesMonthlyReport.setDECAmt(crs.getDouble(1));
                        break;

                }

                // Runs after every slot write, so whatever the row derives from its slots sees the
                // newest value.
                salesMonthlyReport.setTotalAmt();

                if (!crs.moveToNext())
                    break;
            }
        }

        // The cursor is closed before the map is read and the session is cleared.
        crs.close();

        // Copies all map values, so ids with no sales still appear, with whatever values their
        // fresh objects hold.
        List<SalesMonthlyReport> tempList = new ArrayList(reportResultList.values());

        session.clear();

        return tempList;

    }

    /**
     * Walks the range one calendar day at a time. For each day it runs the statement with that
     * day's bounds and stores column 1 in the weekday slot named by that day. Every seeded row is
     * returned.
     */
    private List<SalesWeeklyReport> generateWeeklyReport(Date onlyDate, Date endDate, String sql,HashMap<Integer,SalesReportType> reportResultList )
    {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        // number of days in the range, both ends included
        int dayCount = (int) ((endDate.getTime() - onlyDate.getTime()) / (1000*60*60*24)) + 1;

        // i only counts iterations; the current day lives in onlyDate, which the bottom of the
        // loop moves forward.
        for(int i = 0;i<dayCount ; i++)
        {
            // Each pass derives its own 00:00:00 to 23:59:59 window, so sales are counted once per
            // day and never across days.
            String dateString = AppDataFormatter.formatSalesDate(onlyDate);
            Date calcStartDate = AppDataFormatter.getDateTime(dateString + " 00:00:00");
            Date calcEndDate = AppDataFormatter.getDateTime(dateString + " 23:59:59");

            Cursor crs = salesMasterDao
                    .getDatabase()
                    .rawQuery(sql, queryArgs(calcStartDate, calcEndDate));

            // Expected to be a three-letter weekday text from "Sun" to "Sat". Any other text
            // matches no case, writes no slot, and still refreshes the total.
            String dayNum = AppDataFormatter.getDAY(onlyDate);

            if (crs.moveToFirst())
            {

                while(true){
                    // The seeded map supplies the row. The cast needs the map to have been seeded
                    // with SalesWeeklyReport objects, as getWeeklySalesReport does.
                    SalesWeeklyReport salesWeeklyReport = (SalesWeeklyReport) reportResultList.get(crs.getInt(0));

                    // If the range is longer than seven days, the same weekday comes round again
                    // and its setter is called once more for that slot.
                    switch (dayNum)
                    {
                        case "Sun":
                            salesWeeklyReport.setSUNAmt(crs.getDouble(1));
                            break;
                        case "Mon":
                            salesWeeklyReport.setMONAmt(crs.getDouble(1));
                            break;
                        case "Tue":
                            salesWeeklyReport.setTUEAmt(crs.getDouble(1));
                            break;
                        case "Wed":
                            salesWeeklyReport.setWEDAmt(crs.getDouble(1));
                            break;
                        case "Thu":
                            salesWeeklyReport.setTHUAmt(crs.getDouble(1));
                            break;
                        case "Fri":
                            salesWeeklyReport.setFRIAmt(crs.getDouble(1));
                            break;
                        case "Sat":
                            salesWeeklyReport.setSATAmt(crs.getDouble(1));
                            break;

                    }

                    // Refreshes the row's total right after each weekday slot changes.
                    salesWeeklyReport.setTotalAmt();



                    if (!crs.moveToNext())
                        break;
                }
            }
            // Closed inside the loop, so each day's cursor is released before the next day's query
            // opens.
            crs.close();

            // Calendar.add rolls over month and year ends, and getTime returns a new Date, so the
            // caller's date object is not changed.
            Calendar kal = Calendar.getInstance();
            kal.setTime(onlyDate);
            kal.add(Calendar.DAY_OF_YEAR, 1);
            onlyDate = kal.getTime();

        }


        // Taken after all days are processed, so each row carries every weekday written during the
        // loop.
        List<SalesWeeklyReport> tempList = new ArrayList(reportResultList.values());
        session.clear();
        return tempList;

    }


    /**
     * Walks the range a day at a time like generateWeeklyReport. It stores each day's column 1 in
     * the slot for that day's day of the month, from DAY1 to DAY31.
     */
    private List<SalesDateWiseReport> generateDateWiseReport(Date onlyDate, Date endDate, String sql,HashMap<Integer,SalesReportType> reportResultList )
    {
        DaoSession session = master.newSession();
        SalesMasterDao salesMasterDao = session.getSalesMasterDao();

        // number of days in the range, both ends included
        int dayCount = (int) ((endDate.getTime() - onlyDate.getTime()) / (1000*60*60*24)) + 1;

        for(int i = 0;i<dayCount ; i++)
        {
            // Per-day bounds, so each query covers exactly one calendar day.
            String dateString = AppDataFormatter.formatSalesDate(onlyDate);
            Date calcStartDate = AppDataFormatter.getDateTime(dateString+" 00:00:00");
            Date calcEndDate = AppDataFormatter.getDateTime(dateString+" 23:59:59");

            Cursor crs = salesMasterDao
                    .getDatabase()
                    .rawQuery(sql, queryArgs(calcStartDate, calcEndDate));

            // Expected to be the day of the month, 1 to 31. If a range crosses a month end, two
            // days with the same number write the same slot, and the later call comes last.
            int dayNum = AppDataFormatter.getDate(onlyDate);

            if (crs.moveToFirst())
            {

                while (true){
                    // The cast needs the map to hold SalesDateWiseReport objects, as
                    // getDateWiseSalesReport seeds it.
                    SalesDateWiseReport salesDateWiseReport = (SalesDateWiseReport) reportResultList.get(crs.getInt(0));

                    // A day number outside 1 to 31 matches no case, so no slot is written.
                    switch (dayNum) {

                        case 1:
                            salesDateWiseReport.setDAY1Amt(crs.getDouble(1));
                            break;
                        case 2:
                            salesDateWiseReport.setDAY2Amt(crs.getDouble(1));
                            break;
                        case 3:
                            salesDateWiseReport.setDAY3Amt(crs.getDouble(1));
                            break;
                        case 4:
                            salesDateWiseReport.setDAY4Amt(crs.getDouble(1));
                            break;
                        case 5:
                            salesDateWiseReport.setDAY5Amt(crs.getDouble(1));
                            break;
                        case 6:
                            salesDateWiseReport.setDAY6Amt(crs.getDouble(1));
                            break;
                        case 7:
                            salesDateWiseReport.setDAY7Amt(crs.getDouble(1));
                            break;
                        case 8:
                            salesDateWiseReport.setDAY8Amt(crs.getDouble(1));
                            break;
                        case 9:
                            salesDateWiseReport.setDAY9Amt(crs.getDouble(1));
                            break;
                        case 10:
                            salesDateWiseReport.setDAY10Amt(crs.getDouble(1));
                            break;
                        case 11:
                            salesDateWiseReport.setDAY11Amt(crs.getDouble(1));
                            break;
                        case 12:
                            salesDateWiseReport.setDAY12Amt(crs.getDouble(1));
                            break;
                        case 13:
                            salesDateWiseReport.setDAY13Amt(crs.getDouble(1));
                            break;
                        case 14:
                            salesDateWiseReport.setDAY14Amt(crs.getDouble(1));
                            break;
                        case 15:
                            salesDateWiseReport.setDAY15Amt(crs.getDouble(1));
                            break;
                        case 16:
                            salesDateWiseReport.setDAY16Amt(crs.getDouble(1));
                            break;
                        case 17:
                            salesDateWiseReport.setDAY17Amt(crs.getDouble(1));
                            break;
                        case 18:
                            salesDateWiseReport.setDAY18Amt(crs.getDouble(1));
                            break;
                        case 19:
                            salesDateWiseReport.setDAY19Amt(crs.getDouble(1));
                            break;
                        case 20:
                            salesDateWiseReport.setDAY20Amt(crs.getDouble(1));
                            break;
                        case 21:
                            salesDateWiseReport.setDAY21Amt(crs.getDouble(1));
                            break;
                        case 22:
                            salesDateWiseReport.setDAY22Amt(crs.getDouble(1));
                            break;
                        case 23:
                            salesDateWiseReport.setDAY23Amt(crs.getDouble(1));
                            break;
                        case 24:
                            salesDateWiseReport.setDAY24Amt(crs.getDouble(1));
                            break;
                        case 25:
                            salesDateWiseReport.setDAY25Amt(crs.getDouble(1));
                            break;
                        case 26:
                            salesDateWiseReport.setDAY26Amt(crs.getDouble(1));
                            break;
                        case 27:
                            salesDateWiseReport.setDAY27Amt(crs.getDouble(1));
                            break;
                        case 28:
                            salesDateWiseReport.setDAY28Amt(crs.getDouble(1));
                            break;
                        case 29:
                            salesDateWiseReport.setDAY29Amt(crs.getDouble(1));
                            break;
                        case 30:
                            salesDateWiseReport.setDAY30Amt(crs.getDouble(1));
                            break;
                        case 31:
                            salesDateWiseReport.setDAY31Amt(crs.getDouble(1));
                            break;

                    }

                    // Refreshes the row's total after each day slot is written.
                    salesDateWiseReport.setTotalAmt();

                    if (!crs.moveToNext())
                        break;
                }
            }
            // Closed before the date moves on, so only one cursor is open at a time.
            crs.close();

            // Moves onlyDate to the same clock time on the next day. The next pass formats only
            // its date text, so the time of day does not affect its bounds.
            Calendar kal = Calendar.getInstance();
            kal.setTime(onlyDate);
            kal.add(Calendar.DAY_OF_YEAR, 1);
            onlyDate = kal.getTime();

        }

        // Includes rows for ids that had no sales on any day of the range.
        List<SalesDateWiseReport> tempList = new ArrayList(reportResultList.values());
        session.clear();
        return tempList;

    }

}
