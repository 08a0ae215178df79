package com.telnoria.mpos.misc;
import android.database.Cursor;
import android.util.Log;
import com.telnoria.mpos.dao.AdvOrderMaster;
import com.telnoria.mpos.dao.AdvOrderMasterDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.interfaces.MposCart;
import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * All the Database queries described here
 */
public class MposCartImpl implements MposCart {
    /**
     * Each query method opens a fresh session from this injected master.
     */
    @Inject
    DaoMaster master;

    /**
     * Finds the sales of the business date stored in the bill number record, filtered by the field
     * named in purchaseSearchFilter and ordered by newest bill id first. It returns null when
     * there is no bill number record, when the filter name is not one of the six handled, or when
     * no rows match. It never returns an empty list.
     */
    public List<SalesMaster> getSalesMasterDetailList(Double distance, String purchaseSearchFilter) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();

        // The search value is truncated to a one-unit window and BETWEEN includes both ends. For
        // example, 45.7 gives 45 and 46, so amounts from 45 through 46 match.
        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        List<SalesMaster> searchedSalesMasterList = null;
        Cursor cursor;

        // Sales are limited to the date held by the bill number record, not the device's current
        // date.
        BillNo billNo = getBillNoDetail();
        if (billNo == null)
            return null;

        if (purchaseSearchFilter.equals("Net Amount")) {
            String query = "SELECT *,(GROSS_AMT - DISC_AMT) as NET_AMT,date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER where NET_AMT BETWEEN " + fromVal + " AND " + toVal + " and SalesDate = '" + AppDataFormatter.getSalesDate(billNo.getBillDate()) + "'  ORDER BY BILL_ID DESC";
            cursor = salesDao.getDatabase().rawQuery(query, null);
            Log.d("MposCartImpl", "query = " + query);
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            // An hour number becomes a one-hour window. For example, 9 gives "9:00:00" to
            // "10:00:00".
            String startTime = fromVal + ":00:00";
            String endTime = toVal + ":00:00";
            QueryBuilder<SalesMaster> qb = salesDao.queryBuilder();
            // The stored BillDate must equal the bill number's date to the millisecond for a row
            // to match.
            qb.where(SalesMasterDao.Properties.BillTransDate.between(AppDataFormatter.getTime(startTime).getTime(), AppDataFormatter.getTime(endTime).getTime()), SalesMasterDao.Properties.BillDate.eq(getBillNoDetail().getBillDate().getTime())).orderDesc(SalesMasterDao.Properties.BillID);
            searchedSalesMasterList = qb.list();
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(billNo.getBillDate())});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            // Only fromVal is used here, as an exact bill id. toVal plays no part.
            cursor = salesDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{AppDataFormatter.getSalesDate(billNo.getBillDate()), String.valueOf(fromVal)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        }
        // Clears the session's entity cache once the results have been read.
        session.clear();
        List<SalesMaster> salesList = searchedSalesMasterList;
        // An empty result is returned as null, so callers only have to check for null.
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

    /**
     * Searches advance orders with SUCCESS = 1, newest id first. What the distance text means
     * depends on key. An unhandled key returns null. Unlike the sales searches, a search with no
     * matches may return an empty list.
     */
    public List<AdvOrderMaster> getAdvanceOrderList(String distance, String key) {
        AdvOrderMasterDao advanceOrderDao = master.newSession().getAdvOrderMasterDao();
        int fromVal = 0;
        int toVal = 0;
        List<AdvOrderMaster> searchedAdvOrderMaster = null;

        // Only these keys parse distance as a number. Double.valueOf throws NumberFormatException
        // on non-numeric text. "Delivery Date" and "Tel No" use the raw text.
        if (key.equals("Order No") || key.equals("Net Amount") || key.equals("Advance Amount") || key.equals("Balance Amount")) {
            fromVal = Double.valueOf(distance).intValue();
            toVal = fromVal + 1;
        }

        switch (key) {
            case "Order No":
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.Id.eq(fromVal), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Net Amount":
                // The bounds are passed as whole-number strings. For example, 250.4 gives "250"
                // and "251".
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.NetAmount.between(String.format(Locale.US, "%d", fromVal), String.format(Locale.US, "%d", toVal)), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Advance Amount":
                searchedAdvOrderMaster = getAdvOrderWithCustomerDetail(advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.PaidAmount.between(String.format(Locale.US, "%d", fromVal), String.format(Locale.US, "%d", toVal)), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list());
                break;
            case "Balance Amount":
                // The balance is NET_AMOUNT minus PAID_AMOUNT. BALAMT>0 leaves out fully paid
                // orders, so a search value of 0 only finds balances above 0 and up to 1.
                String balQuery = String.format(Locale.US, "SELECT * ,(NET_AMOUNT-PAID_AMOUNT) as BALAMT FROM ADV_ORDER_MASTER where BALAMT BETWEEN %d AND %d and  BALAMT>0 and SUCCESS = 1 ORDER BY _id DESC", fromVal, toVal);
                Cursor balCaursor = advanceOrderDao.getDatabase().rawQuery(balQuery, new String[]{});
                searchedAdvOrderMaster = getAdvOrderMaster(balCaursor);
                balCaursor.close();
                break;
            case "Delivery Date":
                // value holds "date#time"
                String[] filters = distance.split("#");
                String selectedDate = filters[0];
                // A time of "10:30" gives 10:30:00 to 10:30:59, a one-minute window on the
                // selected date.
                String fromTime = filters[1] + ":00";
                String toTime = filters[1] + ":59";
                Date from = AppDataFormatter.advOrderDateTime(selectedDate + " " + fromTime);
                Date to = AppDataFormatter.advOrderDateTime(selectedDate + " " + toTime);
                searchedAdvOrderMaster = advanceOrderDao.queryBuilder().where(AdvOrderMasterDao.Properties.DeliveryDateTime.between(from.getTime(), to.getTime()), AdvOrderMasterDao.Properties.Success.eq(1)).orderDesc(AdvOrderMasterDao.Properties.Id).list();
                break;
            case "Tel No":
                // The IN list is built from getCustomer's result for the given telephone text.
                Cursor cursor = advanceOrderDao.getDatabase().rawQuery("SELECT * FROM ADV_ORDER_MASTER where CUSTOMER_ADDRESS_ID IN (" + getCustomer(distance) + ") and SUCCESS = 1 ORDER BY _id DESC", new String[]{});
                searchedAdvOrderMaster = getAdvOrderMaster(cursor);
                cursor.close();
                break;

        }
        return searchedAdvOrderMaster;
    }

    /**
     * Same searches as the overload above, but the sales date comes from the caller. There is no
     * bill number lookup, so a missing bill number record does not cause a null return here.
     */
    public List<SalesMaster> getSalesMasterDetailList(Double distance, String purchaseSearchFilter, Date date) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();

        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        List<SalesMaster> searchedSalesMasterList = null;
        Cursor cursor;
        if (purchaseSearchFilter.equals("Net Amount")) {
            String query = "SELECT *,(GROSS_AMT - DISC_AMT) as NET_AMT,date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER where NET_AMT BETWEEN " + fromVal + " AND " + toVal + " and SalesDate = '" + AppDataFormatter.getSalesDate(date) + "'  ORDER BY BILL_ID DESC";
            cursor = salesDao.getDatabase().rawQuery(query, null);
            Log.d("MposCartImpl", "query = " + query);
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            String startTime = fromVal + ":00:00";
            String endTime = toVal + ":00:00";
            QueryBuilder<SalesMaster> qb = salesDao.queryBuilder();
            qb.where(SalesMasterDao.Properties.BillTransDate.between(AppDataFormatter.getTime(startTime).getTime(), AppDataFormatter.getTime(endTime).getTime()), SalesMasterDao.Properties.BillDate.eq(date.getTime())).orderDesc(SalesMasterDao.Properties.BillID);
            searchedSalesMasterList = qb.list();
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), AppDataFormatter.getSalesDate(date)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{AppDataFormatter.getSalesDate(date), String.valueOf(fromVal)});
            Log.d("MposCartImpl", "cursor count = " + cursor.getCount());
            searchedSalesMasterList = getSalesMaster(cursor);
        }
        session.clear();
        List<SalesMaster> salesList = searchedSalesMasterList;
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

    /**
     * Searches sales whose BILL_DATE millis fall between startDate and endDate, both ends
     * included. Rows come back through getPeriodicSalesMaster as List<Object>. No match or an
     * unhandled filter name returns null.
     */
    public List<Object> getPeriodicSalesMasterDetailList(Double distance, String purchaseSearchFilter, Date startDate, Date endDate) {
        DaoSession session = master.newSession();
        SalesMasterDao salesDao = session.getSalesMasterDao();
        List<Object> searchedSalesMasterList = null;

        int fromVal = distance.intValue();
        int toVal = fromVal + 1;
        Cursor cursor;
        if (purchaseSearchFilter.equals("Net Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Time")) {
            // The window runs from the start of hour n to the end of hour n+1. For example, 14
            // gives 14:00:00 to 15:59:59. The same window is applied on startDate's day and on
            // endDate's day.
            String fromTime = fromVal + ":00:00";
            String toTime = toVal + ":59:59";
            Date fromDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(startDate) + " " + fromTime);
            Date toDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(startDate) + " " + toTime);
            Date nextFromDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(endDate) + " " + fromTime);
            Date nextToDate = AppDataFormatter.getDateTime(AppDataFormatter.formatSalesDate(endDate) + " " + toTime);

            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[]{String.format(Locale.US, "%d", fromDate.getTime()), String.format(Locale.US, "%d", toDate.getTime())});
            Cursor nextDayCursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC", new String[]{String.format(Locale.US, "%d", nextFromDate.getTime()), String.format(Locale.US, "%d", nextToDate.getTime())});

            List<Object> listObj = getPeriodicSalesMaster(cursor);
            List<Object> nextlistObj = getPeriodicSalesMaster(nextDayCursor);
            // Rows from the start day come first, then rows from the end day. Each part is ordered
            // by sales date, then bill id, descending.
            searchedSalesMasterList = new ArrayList<>();
            searchedSalesMasterList.addAll(listObj);
            searchedSalesMasterList.addAll(nextlistObj);
        } else if (purchaseSearchFilter.equals("Disc Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Gross Amount")) {
            // This amount is gross less discount and tax. For example, 100 - (10 + 5) = 85, which
            // matches a search of 85 or 84.
            cursor = salesDao.getDatabase().rawQuery("SELECT *,GROSS_AMT - (DISC_AMT+TAX_VALE) as GROSSAMT, date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER  where GROSSAMT BETWEEN " + fromVal + " AND " + toVal + " and  BILL_DATE BETWEEN " + String.format(Locale.US, "%d", startDate.getTime()) + " AND  " + String.format(Locale.US, "%d", endDate.getTime()) + " ORDER BY BILL_ID DESC", null);
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Tend Amount")) {
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ? ORDER BY BILL_ID DESC", new String[]{String.valueOf(fromVal), String.valueOf(toVal), String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime())});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        } else if (purchaseSearchFilter.equals("Bill No")) {
            // Bill ids are matched exactly across the whole period, so one id can match rows on
            // several days.
            cursor = salesDao.getDatabase().rawQuery("SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ? and BILL_ID = ?  ORDER BY BILL_ID DESC", new String[]{String.format(Locale.US, "%d", startDate.getTime()), String.format(Locale.US, "%d", endDate.getTime()), String.valueOf(fromVal)});
            searchedSalesMasterList = getPeriodicSalesMaster(cursor);
        }
        session.clear();
        List<Object> salesList = searchedSalesMasterList;
        if (salesList != null && salesList.size() != 0)
            return salesList;
        return null;
    }

}
