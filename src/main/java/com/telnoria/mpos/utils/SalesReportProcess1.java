/*
 * Builds per-group sales figures for a single day and hands them back from call(). call() opens
 * the mpos-db database and stores it in master; getSalesReport then writes one SQL aggregate for
 * the chosen dimension, as a quantity or count or as a money total. getSalesReportType passes that
 * query to the weekly, monthly or date-wise builder picked by reportType. Each builder binds the
 * start and end of processDate's day and reads column 0 as the group id and column 1 as the
 * figure. It writes that figure into the one slot of a report row that matches processDate's
 * weekday, month or day of month.
 */
package com.telnoria.mpos.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class SalesReportProcess1 implements Callable<List<SalesReportType>> {

    /**
     * Assigned in call() from the connection opened there, and each builder opens a session from
     * it, so invoking getSalesReport before call() ends in a NullPointerException once a builder
     * runs.
     */
    DaoMaster master;
    private Context context;
    /**
     * Comma-separated ids pasted verbatim into every query's IN list; setDefaultDateWiseReport
     * also splits it on commas and parses each piece as an int.
     */
    private String itemListId;
    /**
     * Picks the grouping dimension in getSalesReport; a null value makes that switch throw a
     * NullPointerException.
     */
    private SalesReports.SALESREPORTFUNCTYPE salesReportFunc;
    private Date toDate;
    private int reportType;
    /**
     * The day being reported: builders query only its 00:00:00 to 23:59:59 span and use it to
     * choose the weekday, month or day-of-month slot.
     */
    private Date processDate;
    /**
     * True asks for summed item quantity or a count of bills or payment lines per group, and false
     * asks for a money total.
     */
    private boolean isNeedQtyDetail;
    private final static String TAG = "SalesReportProcess1";

    public SalesReportProcess1(Context context, Date processDate, String itemListId, SalesReports.SALESREPORTFUNCTYPE salesReportFunc, int reportType, boolean isNeedQtyDetail) {
        this.context = context;
        this.processDate = processDate;
        this.itemListId = itemListId;
        this.salesReportFunc = salesReportFunc;
        this.reportType = reportType;
        this.isNeedQtyDetail = isNeedQtyDetail;
    }

    @Override
    public List<SalesReportType> call() throws Exception {
        // Opens a connection of the task's own to mpos-db; master wraps it, so every builder in
        // this run queries the same database.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "mpos-db", null).getWritableDatabase();
        master = new DaoMaster(db);
        List<SalesReportType> salesMonthlyReport = new ArrayList<>();
        salesMonthlyReport.addAll(getSalesReport());
        // Closing here is safe for the result because the builders copied ints and doubles out of
        // cursors they had already closed; an exception thrown while querying propagates out of
        // call() to whoever runs the task.
        master.getDatabase().close();
        return salesMonthlyReport;
    }

    public List<SalesReportType> getSalesReport() {

        List<SalesReportType> salesReportTypeList = new ArrayList<>();

        Log.d(TAG, "step 1 : getMonthlySalesReport()");

        // Each case builds one SELECT whose first column is the group id and second the figure,
        // leaving the two ? placeholders for the day range that the builder binds. The IN list and
        // the GROUP BY clause are appended together as a single string.
        switch (salesReportFunc) {

            case GROUP:

                // With itemListId "4,9" this becomes "(4,9) group by mi.group1id", so the query
                // ends in mi.group1id IN (4,9) group by mi.group1id and returns one row for each
                // listed group that had successful sales that day.
                String itemGroup = "(" + itemListId + ") group by mi.group1id";

                // The quantity variant sums ITEM_QTY per line. The else branch sums each line's
                // gross_amt minus disc_amt, still aliased Quantity, because only the column
                // position is read later.
                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select mi.group1id,sum(sd.ITEM_QTY) as Quantity " +
                            " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where  bill_date between ? and ?" +
                            " and  sm.success = 1 and  mi.group1id IN " + itemGroup);

                else
                    salesReportTypeList = getSalesReportType("select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity " +
                            "from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as " +
                            "sm on sm._id=sd.Sales_id where bill_date between ? and ? and sm.success = 1 and mi.group1id IN " +
                            "" + itemGroup + "");
                break;

            case SUBGROUP:

                // Same shape as GROUP, but joined and grouped on mi.groupid instead of
                // mi.group1id.
                String subItemGroup = "(" + itemListId + ") group by mi.groupid";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select mi.groupid,sum(sd.ITEM_QTY) as Quantity " +
                            "from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
                            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " +
                            subItemGroup);
                else
                    salesReportTypeList = getSalesReportType("select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
                            "from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join SALES_MASTER as " +
                            "sm on sm._id=sd.Sales_id where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " +
                            "" + subItemGroup + "");
                break;

            case ITEM:

                // No MENU_ITEM join is needed here because the item code sits on SALES_DETAILS
                // itself.
                String item = "(" + itemListId + ") group by sd.item_code";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select sd.item_code,sum(sd.ITEM_QTY) as Quantity " +
                            "from SALES_DETAILS as sd inner join SALES_MASTER as sm on sm._id=sd.Sales_id where bill_date between ?" +
                            " and ? and sm.success = 1 and  sd.item_code IN " + item);

                else
                    salesReportTypeList = getSalesReportType("select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
                            " from SALES_DETAILS as sd inner join SALES_MASTER as sm on sm._id=sd.Sales_id where bill_date between ?" +
                            " and ? and sm.success = 1 and  sd.item_code IN " + item);

                break;

            case TRANSTYPE:

                // This case and the cashier, waiter, customer and order-source cases read
                // SALES_MASTER alone.
                String tranType = "(" + itemListId + ") group by tran_type_id";

                // Quantity counts successful bills. The amount is gross minus discount plus
                // ORDER_TAX_AMOUNT plus service_charge per bill, e.g. 100 - 10 + 5 + 2 = 97.
                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select tran_type_id,count(_id) as Quantity" +
                            " from  SALES_MASTER where bill_date between ? and ? and success = 1 and " +
                            " tran_type_id IN " + tranType);
                else
                    salesReportTypeList = getSalesReportType("select tran_type_id,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt" +
                            " from  SALES_MASTER where bill_date between ? and ? and success = 1 and " +
                            " tran_type_id IN " + tranType);
                break;

            case PAYMENT:

                // A bill can have several payment lines, so the quantity variant counts payment
                // lines rather than bills.
                String payMethodType = "(" + itemListId + ") group by sp.payment_id";

                // The amount variant sums sp.amount per payment method instead of bill totals.
                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select sp.payment_id,count(sp._id) as Quantity" +
                            " from  SALES_PAYMENT_DETAILS as sp inner join SALES_MASTER as " +
                            "sm on sm._id=sp.Sales_id where bill_date between ? and ? and success = 1 and  sp.payment_id" +
                            " IN " + payMethodType);

                else
                    salesReportTypeList = getSalesReportType("select sp.payment_id,sum(sp.amount) as netAmt" +
                            " from  SALES_PAYMENT_DETAILS as sp inner join SALES_MASTER as " +
                            "sm on sm._id=sp.Sales_id  where bill_date between ? and ? and success = 1 and  sp.payment_id" +
                            " IN " + payMethodType);
                break;

            case CASHIER:

                // Only bills with success = 1 contribute, as in every case here.
                String cashier = "(" + itemListId + ") group by cashier_id";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select cashier_id, count(_id)  Quantity from SALES_MASTER " +
                            " where success = 1 and  bill_date between ? and ? and cashier_id IN " + cashier);
                else
                    salesReportTypeList = getSalesReportType("select cashier_id, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt" +
                            " from SALES_MASTER  where success = 1 and  bill_date between ? and ? and cashier_id IN " +
                            cashier);
                break;

            case WAITER:

                String waiter = "(" + itemListId + ") group by waiter_id";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select waiter_id, count(_id)  Quantity from SALES_MASTER" +
                            " where success = 1 and bill_date between ? and ? and waiter_id IN " + waiter);
                else
                    salesReportTypeList = getSalesReportType("select waiter_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge )" +
                            " as netAmt  from SALES_MASTER where success = 1 and bill_date between ? and ? and waiter_id IN " +
                            waiter);
                break;

            case DRIVER:

                // Grouped by SALES_STAGE_DETAILS.created_by rather than a SALES_MASTER column.
                String driver = "(" + itemListId + ") group by ssd.created_by";

                // Only stage rows with stage_id 3 are joined, and each bill contributes once per
                // such row it has.
                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select ssd.created_by,count(sm._id) from SALES_MASTER " +
                            " as sm inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id where sm.success = 1" +
                            " and  bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " + driver);
                else
                    salesReportTypeList = getSalesReportType("select ssd.created_by,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+" +
                            "service_charge ) as netAmt from SALES_MASTER  as sm inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id " +
                            "where sm.success = 1 and  bill_date between ? and ? and ssd.stage_id = 3 " +
                            "and ssd.created_by IN " + driver);
                break;

            case CUSTOMER:

                String customer = "(" + itemListId + ") group by customer_id";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select customer_id, count(_id)  Quantity from SALES_MASTER" +
                            " where success = 1 and bill_date between ? and ? and customer_id IN " + customer);
                else
                    salesReportTypeList = getSalesReportType("select customer_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+" +
                            "service_charge ) as netAmt  from SALES_MASTER where success = 1 and bill_date between ? and ?" +
                            " and customer_id IN " + customer);
                break;

            case ORDERSOURCE:

                String orderSource = "(" + itemListId + ") group by ORDER_SOURCE_TYPE_ID";

                if (isNeedQtyDetail)
                    salesReportTypeList = getSalesReportType("select ORDER_SOURCE_TYPE_ID,count(_id) as Quantity" +
                            " from  SALES_MASTER where bill_date between ? and ? and success = 1 and " +
                            " ORDER_SOURCE_TYPE_ID IN " + orderSource);
                else
                    salesReportTypeList = getSalesReportType("select ORDER_SOURCE_TYPE_ID, sum( (gross_amt-disc_amt) +" +
                            "ORDER_TAX_AMOUNT+service_charge ) as netAmt" +
                            " from  SALES_MASTER where bill_date between ? and ? and success = 1 and " +
                            " ORDER_SOURCE_TYPE_ID IN " + orderSource);
                break;

            // Any constant without a case leaves the list empty.
            default:
                break;
        }
        return salesReportTypeList;
    }

    // reportType: 1 = weekly, 2 = monthly, 3 = date-wise
    private List<SalesReportType> getSalesReportType(String query) {

        List<SalesReportType> salesReportType = new ArrayList<>();

        // Values other than 1, 2 and 3 return an empty list; otherwise the query runs exactly once
        // in the chosen builder.
        switch (reportType) {
            case 1:
                salesReportType.addAll(generateWeeklyReport(query));
                break;
            case 2:
                salesReportType.addAll(generateMonthlyReport(query));
                break;
            case 3:
                salesReportType.addAll(generateDateWiseReport(query));
                break;
            default:
                break;
        }

        return salesReportType;
    }

    /**
     * This method is used to get monthly sales report
     */
    private List<SalesMonthlyReport> generateMonthlyReport(String query) {

        // A new session for each query, cleared once the cursor is read; rawQuery goes through its
        // SalesMasterDao's database handle.
        DaoSession session = master.newSession();
        SalesMasterDao
                salesReportDao = session.getSalesMasterDao();

        // Turning the date into text and re-parsing it with fixed times makes the range cover the
        // whole day of processDate, whatever time processDate itself holds.
        String salesDate = AppDataFormatter.formatSalesDate(processDate);

        Date startDate = AppDataFormatter.getDateTime(salesDate + " 00:00:00");
        Date endDate = AppDataFormatter.getDateTime(salesDate + " 23:59:59");

        // Both bounds go in as decimal millisecond strings formatted with Locale.US, so the digits
        // do not change with the device locale; between includes both ends.
        Cursor cursor = salesReportDao.getDatabase().rawQuery(query, new String[]{String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});

        List<SalesMonthlyReport> salesMonthlyReportArrayList = new ArrayList<>();
        SalesMonthlyReport salesMonthlyReport;

        // An empty result gives an empty list here, with no placeholder rows, unlike the date-wise
        // builder.
        if (cursor.moveToFirst()) {
            do {

                // Cases cover 1 to 12; any other value leaves every month slot untouched. The
                // value is the same for every row because processDate does not change inside the
                // loop.
                int month = AppDataFormatter.getMonth(processDate);

                // Column 0 is the group, item, type, payment, person or source id selected by the
                // query.
                int itemId = cursor.getInt(0);

                salesMonthlyReport = new SalesMonthlyReport();
                salesMonthlyReport.setItemId(itemId);

                // Only the slot for processDate's month is filled; for example, a June processDate
                // puts the row's figure in JUNAmt, and the other months are not set here.
                switch (month) {

                    case 1: // January
                        salesMonthlyReport.setJANAmt(cursor.getDouble(1));
                        break;
                    case 2: // February
                        salesMonthlyReport.setFEBAmt(cursor.getDouble(1));
                        break;
                    case 3: // March
                        salesMonthlyReport.setMARAmt(cursor.getDouble(1));
                        break;
                    case 4: // April
                        salesMonthlyReport.setAPRAmt(cursor.getDouble(1));
                        break;
                    case 5: // May
                        salesMonthlyReport.setMAYAmt(cursor.getDouble(1));
                        break;
                    case 6: // June
                        salesMonthlyReport.setJUNAmt(cursor.getDouble(1));
                        break;
                    case 7: // July
                        salesMonthlyReport.setJULAmt(cursor.getDouble(1));
                        break;
                    case 8: // August
                        salesMonthlyReport.setAUGAmt(cursor.getDouble(1));
                        break;
                    case 9: // September
                        salesMonthlyReport.setSEPAmt(cursor.getDouble(1));
                        break;
                    case 10: // October
                        salesMonthlyReport.setOCTAmt(cursor.getDouble(1));
                        break;
                    case 11: // November
                        salesMonthlyReport.setNOVAmt(cursor.getDouble(1));
                        break;
                    case 12: // December
                        salesMonthlyReport.setDECAmt(cursor.getDouble(1));
                        break;
                }

                salesMonthlyReport.setTotalAmt();
                salesMonthlyReportArrayList.add(salesMonthlyReport);
            } while (cursor.moveToNext());
        }
        // The cursor is closed and the session cleared before returning; the list holds only
        // values already read.
        cursor.close();
        session.clear();
        return salesMonthlyReportArrayList;
    }

    /**
     * This method is used to get weekly sales report
     */
    private List<SalesWeeklyReport> generateWeeklyReport(String query) {

        DaoSession session = master.newSession();
        SalesMasterDao salesReportDao = session.getSalesMasterDao();

        String salesDate = AppDataFormatter.formatSalesDate(processDate);

        Date startDate = AppDataFormatter.getDateTime(salesDate + " 00:00:00");
        Date endDate = AppDataFormatter.getDateTime(salesDate + " 23:59:59");

        Cursor cursor = salesReportDao.getDatabase().rawQuery(query, new String[]{String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});

        List<SalesWeeklyReport> salesWeeklyReportArrayList = new ArrayList<>();
        SalesWeeklyReport salesWeeklyReport;
        // Computed once, outside the loop, and only the labels Sun to Sat fill a slot; any other
        // string leaves each row with just its id.
        String day = AppDataFormatter.getDAY(processDate);
        if (cursor.moveToFirst()) {
            do {

                int itemId = cursor.getInt(0);

                salesWeeklyReport = new SalesWeeklyReport();
                salesWeeklyReport.setItemId(itemId);

                // A processDate that getDAY reports as "Fri" puts the figure in FRIAmt; an empty
                // cursor returns an empty list.
                switch (day) {

                    case "Sun": // Sunday

                        salesWeeklyReport.setSUNAmt(cursor.getDouble(1));
                        break;

                    case "Mon": // Monday

                        salesWeeklyReport.setMONAmt(cursor.getDouble(1));
                        break;

                    case "Tue": // Tuesday

                        salesWeeklyReport.setTUEAmt(cursor.getDouble(1));
                        break;

                    case "Wed": // Wednesday

                        salesWeeklyReport.setWEDAmt(cursor.getDouble(1));
                        break;

                    case "Thu": // Thursday

                        salesWeeklyReport.setTHUAmt(cursor.getDouble(1));
                        break;

                    case "Fri": // Friday

                        salesWeeklyReport.setFRIAmt(cursor.getDouble(1));
                        break;

                    case "Sat": // Saturday

                        salesWeeklyReport.setSATAmt(cursor.getDouble(1));
                        break;
                }

                salesWeeklyReport.setTotalAmt();
                salesWeeklyReportArrayList.add(salesWeeklyReport);
            } while (cursor.moveToNext());
        }
        cursor.close();
        session.clear();
        return salesWeeklyReportArrayList;
    }

    /**
     * This method is used to get datewise sales report
     */
    private List<SalesDateWiseReport> generateDateWiseReport(String query) {

        DaoSession session = master.newSession();
        SalesMasterDao salesReportDao = session.getSalesMasterDao();

        String salesDate = AppDataFormatter.formatSalesDate(processDate);

        Date startDate = AppDataFormatter.getDateTime(salesDate + " 00:00:00");
        Date endDate = AppDataFormatter.getDateTime(salesDate + " 23:59:59");

        Cursor cursor = salesReportDao.getDatabase().rawQuery(query, new String[]{String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});

        List<SalesDateWiseReport> salesDateWiseReportArrayList = new ArrayList<>();
        SalesDateWiseReport salesDateWiseReport;

        // Day of month, 1 to 31 by the cases, picks the DAYnAmt setter; for example, processDate
        // on the 15th fills DAY15Amt for every row.
        int dateValue = AppDataFormatter.getDate(processDate);

        // moveToFirst fails only for an empty cursor, so the else branch then builds one
        // placeholder row per id in itemListId instead of returning nothing.
        if (cursor.moveToFirst()) {

            do {

                int itemId = cursor.getInt(0);

                salesDateWiseReport = new SalesDateWiseReport();
                salesDateWiseReport.setItemId(itemId);
                // Date-wise rows also carry processDate, which the weekly and monthly rows do not.
                salesDateWiseReport.setProcessDate(processDate);

                switch (dateValue) {

                    case 1:

                        salesDateWiseReport.setDAY1Amt(cursor.getDouble(1));
                        break;

                    case 2:

                        salesDateWiseReport.setDAY2Amt(cursor.getDouble(1));
                        break;

                    case 3:

                        salesDateWiseReport.setDAY3Amt(cursor.getDouble(1));
                        break;

                    case 4:

                        salesDateWiseReport.setDAY4Amt(cursor.getDouble(1));
                        break;

                    case 5:

                        salesDateWiseReport.setDAY5Amt(cursor.getDouble(1));
                        break;

                    case 6:

                        salesDateWiseReport.setDAY6Amt(cursor.getDouble(1));
                        break;

                    case 7:

                        salesDateWiseReport.setDAY7Amt(cursor.getDouble(1));
                        break;

                    case 8:

                        salesDateWiseReport.setDAY8Amt(cursor.getDouble(1));
                        break;

                    case 9:

                        salesDateWiseReport.setDAY9Amt(cursor.getDouble(1));
                        break;

                    case 10:

                        salesDateWiseReport.setDAY10Amt(cursor.getDouble(1));
                        break;

                    case 11:

                        salesDateWiseReport.setDAY11Amt(cursor.getDouble(1));
                        break;

                    case 12:

                        salesDateWiseReport.setDAY12Amt(cursor.getDouble(1));
                        break;

                    case 13:

                        salesDateWiseReport.setDAY13Amt(cursor.getDouble(1));
                        break;

                    case 14:

                        salesDateWiseReport.setDAY14Amt(cursor.getDouble(1));
                        break;

                    case 15:

                        salesDateWiseReport.setDAY15Amt(cursor.getDouble(1));
                        break;

                    case 16:

                        salesDateWiseReport.setDAY16Amt(cursor.getDouble(1));
                        break;

                    case 17:

                        salesDateWiseReport.setDAY17Amt(cursor.getDouble(1));
                        break;

                    case 18:

                        salesDateWiseReport.setDAY18Amt(cursor.getDouble(1));
                        break;

                    case 19:

                        salesDateWiseReport.setDAY19Amt(cursor.getDouble(1));
                        break;

                    case 20:

                        salesDateWiseReport.setDAY20Amt(cursor.getDouble(1));
                        break;

                    case 21:

                        salesDateWiseReport.setDAY21Amt(cursor.getDouble(1));
                        break;

                    case 22:

                        salesDateWiseReport.setDAY22Amt(cursor.getDouble(1));
                        break;

                    case 23:

                        salesDateWiseReport.setDAY23Amt(cursor.getDouble(1));
                        break;

                    case 24:

                        salesDateWiseReport.setDAY24Amt(cursor.getDouble(1));
                        break;

                    case 25:

                        salesDateWiseReport.setDAY25Amt(cursor.getDouble(1));
                        break;

                    case 26:

                        salesDateWiseReport.setDAY26Amt(cursor.getDouble(1));
                        break;

                    case 27:

                        salesDateWiseReport.setDAY27Amt(cursor.getDouble(1));
                        break;

                    case 28:

                        salesDateWiseReport.setDAY28Amt(cursor.getDouble(1));
                        break;

                    case 29:

                        salesDateWiseReport.setDAY29Amt(cursor.getDouble(1));
                        break;

                    case 30:

                        salesDateWiseReport.setDAY30Amt(cursor.getDouble(1));
                        break;

                    case 31:

                        salesDateWiseReport.setDAY31Amt(cursor.getDouble(1));
                        break;
                }

                salesDateWiseReport.setTotalAmt();
                salesDateWiseReportArrayList.add(salesDateWiseReport);

            } while (cursor.moveToNext());
        } else if (cursor.getCount() == 0)
            salesDateWiseReportArrayList.addAll(setDefaultDateWiseReport(processDate));

        cursor.close();
        session.clear();

        return salesDateWiseReportArrayList;
    }

    /**
     * This method is used to process sales report with ZERO Value
     */
    private List<SalesDateWiseReport> setDefaultDateWiseReport(Date processDate) {

        // Receives the same processDate as the field, passed in by generateDateWiseReport.
        List<SalesDateWiseReport> salesReportDateWiseList = new ArrayList<>();
        SalesDateWiseReport salesDateWiseReport;

        // Each comma piece becomes one row with that id and the date, and no amount is set. For
        // example, "4,9" gives two rows, while a piece such as " 9" or an empty piece makes
        // parseInt throw NumberFormatException, which propagates out of call().
        for (String dayGroupId : itemListId.split(",")) {

            salesDateWiseReport = new SalesDateWiseReport();
            salesDateWiseReport.setItemId(Integer.parseInt(dayGroupId));
            salesDateWiseReport.setProcessDate(processDate);
            salesReportDateWiseList.add(salesDateWiseReport);
        }
        return salesReportDateWiseList;
    }
}
