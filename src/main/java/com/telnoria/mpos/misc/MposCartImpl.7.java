package com.telnoria.mpos.misc;
import android.database.Cursor;
import android.util.Log;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemDao;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.CartItemModifierDao;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.ComboItemDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboItemDao;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomComboMasterDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemComboLinkDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.ReasonMasterDao;
import com.telnoria.mpos.dao.SalesMasterDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.interfaces.MposCart;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.view.activity.SalesReports;
import com.telnoria.mpos.view.fragment.ItemSalesDetailFragment;
import de.greenrobot.dao.query.QueryBuilder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Every method opens a fresh DaoSession from the injected master, so no entity cache is shared
 * between calls. The cart field must be set before addComboItemToCard or addOpenItem run, because
 * both read its cart ID.
 */
public class MposCartImpl implements MposCart {



    @Inject
    DaoMaster master;

    public Cart cart;


    public List<Payment> paymentList = null;

    /**
     * Returns one SalesReport per row of the chosen report type. Every query below must keep its
     * columns in the order getSalesReport reads them: bill ID, date, amount, qty.
     */
    public List<SalesReport> getItemSalesReport(int menuId, String salesDate, ItemSalesDetailFragment.SalesReportType salesReportType) {



        Log.d("MposCartImpl", "menuId = " + menuId + " : salesDate = " + salesDate);

        List<SalesReport> data = new ArrayList<>();
        data.clear();

        SalesMasterDao salesMasterDao = master.newSession().getSalesMasterDao();
        

        switch (salesReportType) {
            case BILLREPORT:
                // salesDate must be in SQLite's date() form (yyyy-MM-dd) to match SalesDate, which
                // is the bill date in local time. The result has one row per bill that holds this
                // item, with totals summed over that bill's detail lines.
                Cursor salesMasterCursor = salesMasterDao.getDatabase().rawQuery(
                        "select " +
                        "sm.BILL_ID,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate" +
                        " ," +
                        "SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT," +
                        "SUM(sd.ITEM_QTY) as QTY " +
                        "from " +
                        "SALES_MASTER as sm " +
                        "inner join " +
                        "SALES_DETAILS as sd on sm._id=sd.Sales_id " +
                        "where " +
                        "sm.success = 1 " +
                        "and SalesDate = ? and sd.ITEM_CODE = ?" +
                        " GROUP BY sm.BILL_ID", new String[]{salesDate, String.valueOf(menuId)});


                List<SalesReport> salesList = getSalesReport(salesMasterCursor, salesReportType, "");

                data.addAll(salesList);
                break;

            case HOURLYREPORT:
                // This runs one query per hour, 24 in all, so the result always has at least 24
                // rows. For example, i = 9 gives "09:00:00" to "09:59:59" with the label "9 - 10".
                for (int i = 0; i < 24;i++){

                    DecimalFormat d = new DecimalFormat("00");

                    String hourStart = d.format(i)+":00:00";
                    String hourEnd = d.format(i)+":59:59";


                    long startTime = AppDataFormatter.getTime(hourStart).getTime();
                    long endTime = AppDataFormatter.getTime(hourEnd).getTime();

                    Date date = AppDataFormatter.getSalesDate(salesDate);
                    // The query groups by item code, so each hour gives at most one row. With
                    // GROUP BY and no matching rows SQLite returns no row at all, not a row of
                    // zeros, which is why the empty case is filled in below. BETWEEN includes both
                    // ends, so the bounds are hh:00:00 to hh:59:59.
                    Cursor cursor = salesMasterDao.getDatabase().rawQuery("select sm.BILL_ID,BILL_DATE , SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT,SUM(sd.ITEM_QTY) as QTY ,sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DETAILS as sd on sm._id=sd.Sales_id where BILL_TRANS_DATE BETWEEN ? AND ?  and  sm.success = 1 and BILL_DATE = ? and sd.ITEM_CODE = ? GROUP BY sd.ITEM_CODE",new String[]{String.format(Locale.US,"%d",startTime),String.format(Locale.US,"%d",endTime), String.format(Locale.US,"%d",date.getTime()),String.valueOf(menuId)});



                    if (cursor.getCount() == 0){
                        SalesReport item = new SalesReport();
                        item.setBillDetail(i+" - "+(i+1));
                        item.setAmount(0.0);
                        item.setQty(0.0);
                        data.add(item);
                    }else {
                        List<SalesReport> reportList = getSalesReport(cursor, salesReportType, i+" - "+(i+1));
                        data.addAll(reportList);
                    }



                }

                break;

            case WEEKLYREPORT:

                // The weekly query turns this timestamp into a day with 'unixepoch' but without
                // 'localtime', so that day is taken in UTC. The time of day appended here decides
                // which calendar day the timestamp falls on when the device is not on UTC.
                long weekStartDateTime = AppDataFormatter.getSalesDateTime(salesDate+" 01:30:30").getTime();


                Log.d("MposCartImpl", "WEEKLYREPORT step 1");
                // The week runs Monday to Sunday and gives exactly 7 rows. 'weekday 0' moves to
                // the next Sunday, or stays put on a Sunday. Minus 7 days then plus 1 lands on
                // that week's Monday, so a Sunday belongs to the week ending on it. Left joins
                // with ifnull give days without sales a row with 0 amount and qty, and BILL_ID 0.
                Cursor weeklyReportCursor = salesMasterDao.getDatabase().
                        rawQuery(" WITH RECURSIVE dates(date) AS (" +
                                "  VALUES(date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-7 days'), '+1 day'))\n" +
                                " UNION ALL " +
                                " SELECT date(date, '+1 day') FROM dates " +
                                " WHERE date < date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-1 days'), '+1 day') " +
                                " ) " +
                                " SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date" +
                                ",ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
                                " FROM dates as dt " +
                                " left join (select * from SALES_MASTER where success =1) as sm " +
                                " on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =  " +
                                "strftime('%Y-%m-%d',date(dt.date)) " +
                                " left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd " +
                                " on sm._id=sd.SALES_ID group by dt.date",new String[]{String.format(Locale.US,"%d",weekStartDateTime),String.format(Locale.US,"%d",weekStartDateTime),String.valueOf(menuId)});





                Log.d("MposCartImpl", "WEEKLYREPORT step 2");


                List<SalesReport> weeklyReportList = getSalesReport(weeklyReportCursor, salesReportType, "");


                data.addAll(weeklyReportList);


                Log.d("MposCartImpl", "WEEKLYREPORT step 3");
                break;

            case DATEWISEREPORY:


                    long saleDateOfFormat = AppDataFormatter.getSalesDate(salesDate).getTime();

                Log.d("MposCartImpl", "saleDateOfFormat = "+saleDateOfFormat);

                    // This builds one row per day, from the first to the last day of the month
                    // containing salesDate, so a 30-day month gives 30 rows. Days without sales
                    // still appear with 0 amount and qty. As in the weekly query, the day is taken
                    // in UTC.
                    Cursor dateWiseSalesMasterCursor = salesMasterDao.getDatabase().
                                            rawQuery("WITH RECURSIVE dates(date) AS (" +
                                            " VALUES(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month'))" +
                                            " UNION ALL" +
                                            " SELECT date(date, '+1 day') FROM dates" +
                                            " WHERE date < date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month','+1 month','-1 day')" +
                                            ")" +
                                            " SELECT ifnull(sm.BILL_ID,0) as BILL_ID,date" +
                                            ",ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY" +
                                            " FROM dates as dt" +
                                            " left join (select * from SALES_MASTER where success =1) as sm" +
                                            " on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =" +
                                            " dt.date" +
                                            " left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd" +
                                            " on sm._id=sd.SALES_ID  group by dt.date", new String[]{String.format(Locale.US,"%d",saleDateOfFormat),String.format(Locale.US,"%d",saleDateOfFormat),String.valueOf(menuId)});


                    List<SalesReport> dateWiseSalesList = getSalesReport(dateWiseSalesMasterCursor, salesReportType, "");


                    data.addAll(dateWiseSalesList);

                    break;
            case MONTHLYREPORT:
                    long monthOfFormat = AppDataFormatter.getSalesDateTime(salesDate+" 01:30:00").getTime();

                    Log.d("MposCartImpl", "saleDateOfFormat = "+monthOfFormat);
                    Cursor monthlySalesCursor = salesMasterDao.getDatabase().rawQuery("WITH RECURSIVE dates(date) AS ( \n" +
                            "  VALUES(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day')) \n" +
                            "  UNION ALL \n" +
                            "  SELECT date(date, '+1 month') \n" +
                            "  FROM dates \n" +
                            "  WHERE date < date(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day'),'start of month','+12 month','-1 day')\n" +
                            "  ) \n" +
                            "  SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date," +
                            "ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,\n" +
                            "  ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
                            " FROM dates as dt \n" +
                            "  left join (select * from SALES_MASTER where success =1) as sm \n" +
                            "  on strftime('%Y-%m',date(sm.BILL_DATE/1000,'unixepoch')) =  " +
                            "strftime('%Y-%m',date(dt.date)) \n" +
                            "  left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd \n" +
                            " on sm._id=sd.SALES_ID group by dt.date",new String[]{String.format(Locale.US,"%d",monthOfFormat),String.format(Locale.US,"%d",monthOfFormat),String.valueOf(menuId)});


                    List<SalesReport> monthlySalesList = getSalesReport(monthlySalesCursor, salesReportType, "");
                    data.addAll(monthlySalesList);

                // The monthly query yields 13 rows, so the last one is dropped to leave twelve
                // months. The first date is the start of the year, plus one month, minus 31 days,
                // which is always January 1st. The loop adds a month while the date is before
                // December 31st, so December 1st still produces January 1st of the next year.
                data.remove(data.size()-1);



                break;
        }




        return data;
    }








    private List<SalesMonthlyReport> getMonthlyReport(Cursor salesMasterCursor) {

        List<SalesMonthlyReport> data = new ArrayList<>();
        return data;

    }

    private List<SalesMonthlyReport> getMonthlyReport1(Cursor weeklyRepotCursor) {

        List<SalesMonthlyReport> data = new ArrayList<>();
        return data;
    }


    /**
     * Column 0 is not read. Columns 1 to 9 must follow the constructor's order, with a string at
     * 8.
     */
    private List<SalesWeeklyReport> getWeeklyReport(Cursor weeklyRepotCursor) {

        List<SalesWeeklyReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+weeklyRepotCursor.getCount());

        weeklyRepotCursor.moveToFirst();

        while (!weeklyRepotCursor.isAfterLast()) {

            SalesWeeklyReport salesWeeklyReport = new SalesWeeklyReport(
                    weeklyRepotCursor.getDouble(1),
                    weeklyRepotCursor.getDouble(2),
                    weeklyRepotCursor.getDouble(3),
                    weeklyRepotCursor.getDouble(4),
                    weeklyRepotCursor.getDouble(5),
                    weeklyRepotCursor.getDouble(6),
                    weeklyRepotCursor.getDouble(7),
                    weeklyRepotCursor.getString(8),
                    weeklyRepotCursor.getDouble(9)
            );
            data.add(salesWeeklyReport);
            weeklyRepotCursor.moveToNext();


        }
        return data;
    }

    /**
     * Column 0 is not read. Columns 1 to 33 must follow the constructor's order, with a string at
     * 32.
     */
    private List<SalesDateWiseReport> getDateWiseReport(Cursor salesMasterCursor) {

        List<SalesDateWiseReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+salesMasterCursor.getCount());

        salesMasterCursor.moveToFirst();


        while (!salesMasterCursor.isAfterLast()) {


            SalesDateWiseReport salesDateWiseReport = new SalesDateWiseReport(
                    salesMasterCursor.getDouble(1),
                    salesMasterCursor.getDouble(2),
                    salesMasterCursor.getDouble(3),
                    salesMasterCursor.getDouble(4),
                    salesMasterCursor.getDouble(5),
                    salesMasterCursor.getDouble(6),
                    salesMasterCursor.getDouble(7),
                    salesMasterCursor.getDouble(8),
                    salesMasterCursor.getDouble(9),
                    salesMasterCursor.getDouble(10),
                    salesMasterCursor.getDouble(11),
                    salesMasterCursor.getDouble(12),
                    salesMasterCursor.getDouble(13),
                    salesMasterCursor.getDouble(14),
                    salesMasterCursor.getDouble(15),
                    salesMasterCursor.getDouble(16),
                    salesMasterCursor.getDouble(17),
                    salesMasterCursor.getDouble(18),
                    salesMasterCursor.getDouble(19),
                    salesMasterCursor.getDouble(20),
                    salesMasterCursor.getDouble(21),
                    salesMasterCursor.getDouble(22),
                    salesMasterCursor.getDouble(23),
                    salesMasterCursor.getDouble(24),
                    salesMasterCursor.getDouble(25),
                    salesMasterCursor.getDouble(26),
                    salesMasterCursor.getDouble(27),
                    salesMasterCursor.getDouble(28),
                    salesMasterCursor.getDouble(29),
                    salesMasterCursor.getDouble(30),
                    salesMasterCursor.getDouble(31),
                    salesMasterCursor.getString(32),
                    salesMasterCursor.getDouble(33));
            data.add(salesDateWiseReport);
            salesMasterCursor.moveToNext();
        }
        return data;
    }

    /**
     * Reads columns by position: 0 is the bill ID, 1 the date text, 2 the amount and 3 the qty.
     * weekLabel is used only for the hourly type, where column 1 is a raw timestamp and not a date
     * string. An empty cursor gives an empty list.
     */
    private List<SalesReport> getSalesReport(Cursor salesMasterCursor,ItemSalesDetailFragment.SalesReportType salesReportType,String weekLabel) {

        List<SalesReport> data = new ArrayList<>();
        Log.d("MposCartImpl", "salesMasterCursor : "+salesMasterCursor.getCount());

        salesMasterCursor.moveToFirst();

        while (!salesMasterCursor.isAfterLast()) {
            SalesReport reportItem = new SalesReport();

            switch (salesReportType){
                case BILLREPORT:

                    reportItem.setBillDetail(String.valueOf(salesMasterCursor.getInt(0)));

                    break;


                case HOURLYREPORT:

                    Log.d("MposCartImpl", "step 1 : salesMasterCursor : "+salesMasterCursor.getCount());

                    reportItem.setBillDetail(weekLabel);;

                    break;

                case WEEKLYREPORT:

                    reportItem.setBillDetail(AppDataFormatter.weekDaysFormat(AppDataFormatter.getSalesDate(salesMasterCursor.getString(1))));

                    break;
                case DATEWISEREPORY:

                    reportItem.setBillDetail(salesMasterCursor.getString(1));

                    break;
                case MONTHLYREPORT:


                    Date mDate = AppDataFormatter.getSalesDate(salesMasterCursor.getString(1));
                    // The month name is formatted in the device's default locale.
                    reportItem.setBillDetail(new SimpleDateFormat("MMMM").format(mDate));

                    break;



            }


            reportItem.setAmount(salesMasterCursor.getDouble(2));
            reportItem.setQty(salesMasterCursor.getDouble(3));


            data.add(reportItem);
            salesMasterCursor.moveToNext();
        }


        Log.d("MposCartImpl", "getSalesReport() : "+data.size());

        return data;
    }

    @Override
    public String getUserDetail(int userID) {

        DaoSession session = master.newSession();
        UserDao dao = session.getUserDao();

        List<com.telnoria.mpos.dao.User> detail = dao.queryBuilder()
                .where(UserDao.Properties.UserID.eq(userID))
                .limit(1)
                .list();

        // Returns an empty string, not null, when no user has this ID.
        if (detail != null && detail.size() != 0) {
            return detail.get(0).getUserName();
        } else {
            return "";
        }

    }

    @Override
    public void addComboItemToCard(CustomHashMap<ComboItem, ArrayList<CartItem>> map, MenuItem item, String itemGuid, CourseMaster course) {


        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();


        // Apart from qty and rate, this parent row differs from one made by addOpenItem only in
        // the 1 among the trailing numbers. It always goes in with qty 1 at the item's sales rate.
        cartItemDao.insert(new CartItem(
                item.getItemid(),
                cart.getCartID(),
                itemGuid,
                item.getItemEname(),
                item.getItemAname(),
                1d,
                item.getSalesrate(),
                "",
                "",
                course.getCourseID(),
                course.getCourseColor(),
                false,
                0,
                false,
                0,0,1,0,false
        ));

        // Each combo's rows are inserted in their own transaction, separate from the parent insert
        // above. A failure part-way keeps whatever was already written.
        for (Map.Entry<ComboItem,ArrayList<CartItem>> entry : map.entrySet()){
            cartItemDao.insertInTx(map.getValue(entry.getKey()));
        }

    }

    @Override
    public boolean addOpenItem(MenuItem item, String itemGuid, String qty, String amount, String remarks,CourseMaster course) {
        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();


        // parseDouble throws on text that is not a number. That happens before the insert, so
        // nothing is written in that case. When parsing succeeds, this method always returns true.
        cartItemDao.insert(new CartItem(
                item.getItemid(),
                cart.getCartID(),
                itemGuid,
                item.getItemEname(),
                item.getItemAname(),
                Double.parseDouble(qty),
                Double.parseDouble(amount),
                remarks,
                "",
                course.getCourseID(),
                course.getCourseColor(),
                false,
                0,
                false,
                0,0,0,0,false
        ));

        return true;
    }

    @Override
    public ArrayList<ReasonMaster> getReasonList() {
        DaoSession daoSession = master.newSession();
        ReasonMasterDao reasonMasterDao = daoSession.getReasonMasterDao();
        return new ArrayList<ReasonMaster>(reasonMasterDao.loadAll());
    }

    @Override
    public boolean isOrderModified() {
        DaoSession session = master.newSession();
        CartItemDao dao = session.getCartItemDao();
        QueryBuilder<CartItem> builder = dao.queryBuilder();

        // This is an OR: any single cart item that is not recalled, or is removed, or has
        // ChangeStatus 0 makes the order count as modified. The query covers every cart item, not
        // just those of the current cart.
        builder.whereOr(CartItemDao.Properties.RecallStatus.eq(false),
                CartItemDao.Properties.RemovalStatus.eq(true)
                ,CartItemDao.Properties.ChangeStatus.eq(0)
                );


        if (builder.list().isEmpty()){
            return false;
        }else {
            return true;
        }



    }

    @Override
    public void setPaymentList(List<Payment> paymentList) {
        // getPaymentList reads from the database, not from this field.
        this.paymentList = paymentList;
    }


    @Override
    public ArrayList<Payment> getPaymentList() {
        DaoSession session = master.newSession();
        PaymentDao paymentDao = session.getPaymentDao();
        // Only payments with ActiveStatus 1 are returned.
        List<Payment> paymentList = paymentDao.queryBuilder()
                .where(PaymentDao.Properties.ActiveStatus.eq(1))
                .list();
        return new ArrayList<Payment>(paymentList);
    }

    @Override
    public List<CustomComboMaster> getCustomComboHeader() {

        DaoSession session = master.newSession();

        CustomComboMasterDao customComboMasterDao = session.getCustomComboMasterDao();


        return customComboMasterDao.loadAll();
    }

    @Override
    public List<CustomComboItem> getCustomComboItems(int comboSectionId) {
        DaoSession session = master.newSession();

        CustomComboItemDao customComboItemDao = session.getCustomComboItemDao();
        QueryBuilder<CustomComboItem> queryBuilder = customComboItemDao.queryBuilder();

        queryBuilder.where(CustomComboItemDao.Properties.ComboSectionID.eq(comboSectionId));

        return queryBuilder.list();
    }

    @Override
    public void deleteItemByUUID(String itemUUID) {

        DaoSession session = master.newSession();

        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(itemUUID));

        List<CartItem> itemList =queryBuilder.list();



        if (!itemList.isEmpty()){

            // Only the first match is checked for combo status, but every row with this guid is
            // deleted below.
            CartItem item = itemList.get(0);

            if (item.getComboItemStatus() == 1){
                QueryBuilder<CartItem> queryBuilder1 = cartItemDao.queryBuilder();


                // combo sub items are stored under the item code followed by the parent's guid
                queryBuilder1.where(CartItemDao.Properties.ItemGuid.eq(""+item.getItemCode()+itemUUID));

                // Sub-items are deleted before the parent rows. For example, item code 105 with
                // guid "abc" removes rows whose guid is "105abc".
                cartItemDao.deleteInTx(queryBuilder1.list());
            }

            cartItemDao.deleteInTx(itemList);
        }


    }

    @Override
    public boolean existItemByUUID(String itemUUID) {

        DaoSession session = master.newSession();

        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(itemUUID));

        // Returns true when no cart item carries this guid, and false when one does.
        return queryBuilder.list().size() == 0;

    }

    @Override
    public void deleteModifierByUUID(String itemUUID) {
        DaoSession session = master.newSession();

        CartItemModifierDao itemModifierDao = session.getCartItemModifierDao();


        QueryBuilder<CartItemModifier> modifierQueryBuilder = itemModifierDao.queryBuilder();
        modifierQueryBuilder.where(CartItemModifierDao.Properties.ItemGuid.eq(itemUUID));

        itemModifierDao.deleteInTx(modifierQueryBuilder.list());
    }

    @Override
    public boolean isLastItem() {

        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();
        List<CartItem> itemList = cartItemDao.loadAll();

        // An empty table gives false. Otherwise this is true unless some item has a removal status
        // of false. Items whose status is null do not count, so a table where every status is null
        // gives true.
        if (!itemList.isEmpty()){

            boolean status = true;
            for (CartItem item : itemList){

                // items without a removal status are skipped
                if (item.getRemovalStatus() != null) {
                    if (!item.getRemovalStatus()) {
                        status = false;
                        break;
                    }
                }
            }

            return status;

        }else {
            return false;
        }

    }

    @Override
    public ArrayList<ItemComboLink> getComboItems(int itemCode) {
        DaoSession session = master.newSession();
        ItemComboLinkDao itemComboLinkDao = session.getItemComboLinkDao();

        QueryBuilder<ItemComboLink> queryBuilder = itemComboLinkDao.queryBuilder();
        queryBuilder.where(ItemComboLinkDao.Properties.ItemCode.eq(itemCode));


        return  new ArrayList<ItemComboLink>(queryBuilder.list());
    }

    @Override
    public ArrayList<ComboItem> getComboDetail(int itemCode) {
        DaoSession session = master.newSession();
        ComboItemDao comboItemDao = session.getComboItemDao();


        // itemCode is an int, so the string concatenation can only add digits. GROUP BY keeps one
        // row per GROUP2_ID, and which row stands for each group is left to SQLite.
        return new ArrayList<ComboItem>(comboItemDao.queryRaw(" Where ITEM_CODE = "+itemCode+" GROUP BY GROUP2_ID "));
    }

    @Override
    public ArrayList<ComboItem> getComboItemDetail(int group2ID) {


        DaoSession session = master.newSession();
        ComboItemDao comboItemDao = session.getComboItemDao();
        QueryBuilder<ComboItem> queryBuilder = comboItemDao.queryBuilder();


        queryBuilder.where(ComboItemDao.Properties.Group2ID.eq(group2ID));


        return  new ArrayList<ComboItem>(queryBuilder.list());
    }

    @Override
    public List<SalesReportFunc> getSalesItem(SalesReports.SALESREPORTFUNCTYPE salesreportfunctype) {

        DaoSession daoSession = master.newSession();

        List<SalesReportFunc> data = new ArrayList<>();

        // cases follow the declaration order of SALESREPORTFUNCTYPE
        switch (salesreportfunctype.ordinal()){
            case 0:
                    data.addAll(daoSession.getGroup1Dao().loadAll());
                break;

            case 1:
                    data.addAll(daoSession.getGroup2Dao().loadAll());
                break;

            case 2:
                    data.addAll(daoSession.getMenuItemDao().loadAll());
                break;

            case 3:
                    data.addAll(daoSession.getTranTypeMasterDao().loadAll());
                break;
            case 4:
                    data.addAll(daoSession.getPaymentDao().loadAll());
                break;
            case 5:

                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(1,5,2)).list());

                break;
            case 6:

                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(1,5,2)).list());

                break;
            case 7:
                data.addAll(daoSession.getUserDao().queryBuilder().where(UserDao.Properties.DesignationID.in(4)).list());
                break;

            case 9:
                data.addAll(daoSession.getCustomerDao().loadAll());
                break;

            case 13:
                data.addAll(daoSession.getOrderSourceMasterDao().loadAll());
                break;
        }


        // This empties the session's entity cache. The objects already in data stay in the list.
        daoSession.clear();





        return data;
    }

    @Override
    public boolean updateItem(String orderItemUUID, String remainingRemark) {

        DaoSession session = master.newSession();
        CartItemDao cartItemDao = session.getCartItemDao();

        QueryBuilder<CartItem> queryBuilder = cartItemDao.queryBuilder();
        queryBuilder.where(CartItemDao.Properties.ItemGuid.eq(orderItemUUID));

        List<CartItem> itemList = queryBuilder.list();

        if (!itemList.isEmpty()){



            // Only the first item with this guid is updated. The method returns false when there
            // is none.
            CartItem orderItem = itemList.get(0);

            orderItem.setItemRemark(remainingRemark);

            cartItemDao.update(orderItem);

            return true;
        }else {
            return false;
        }


    }

    @Override
    public void updateCartItem(CartItem cartItem) {
        DaoSession daoSession = master.newSession();
        CartItemDao cartItemDao = daoSession.getCartItemDao();

        // The row is matched by the entity's key. The session is cleared afterwards so no cached
        // copy is kept.
        cartItemDao.update(cartItem);


        daoSession.clear();

    }


}
