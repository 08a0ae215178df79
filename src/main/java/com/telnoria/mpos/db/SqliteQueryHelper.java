/*
 * Holds the SQL text that the database layer runs against SQLite, as string constants. They cover
 * sales bills (SALES_MASTER with its detail, payment, discount and stage tables), open table
 * orders (TABLE_SUM with its stage, item and payment rows), advance-order receipts, stock receipts
 * and printer routing. Inputs arrive in three ways: '?' slots bound as query arguments, %d and %s
 * slots filled by String.format, and a trailing open IN to which a parenthesised list is appended.
 * Many report families come in three forms: one bill date, an inclusive BETWEEN range, and a bill
 * date plus SHIFT_COUNT. Each form binds its arguments in the order its '?' marks appear. The only
 * code here that runs is GROUP1_QUERY's concatenation, which reads column names from three DAO
 * property classes when the interface is first initialised.
 */
package com.telnoria.mpos.db;

import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;

/**
 * Interface fields are implicitly public, static and final, so every constant is fixed once the
 * interface is initialised and is shared by all implementors.
 */
public interface SqliteQueryHelper {

    /**
     * BILL_DATE holds epoch milliseconds. Dividing by 1000 gives seconds for 'unixepoch', and
     * 'localtime' shifts the result to the device zone before date() yields 'YYYY-MM-DD' text, so
     * the bound argument must be that text. For example, BILL_DATE 86400000 becomes 86400 seconds:
     * one day after the epoch in UTC, but the epoch day itself on a device west of UTC. Filtering
     * on the alias SalesDate inside WHERE works because SQLite resolves result-column aliases
     * there.
     */
    String SALESMASTER = "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ?  ORDER BY BILL_ID DESC";
    /**
     * Adds an exact BILL_ID to the local-day filter. Arguments bind in order: the 'YYYY-MM-DD' day
     * text, then the bill id.
     */
    String SALESMASTER_DEPENDS_BILLID = "SELECT *, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where SalesDate = ? and BILL_ID = ?  ORDER BY BILL_ID DESC";
    /**
     * NET_AMT is computed per row as GROSS_AMT minus DISC_AMT (gross 120 with discount 20 gives
     * 100) and is matched by BETWEEN, which includes both ends. This string has no day filter and
     * no ORDER BY, so it scans every bill and returns the rows in unspecified order.
     */
    String SALESMASTER_DEPENDS_NETAMT = "SELECT *,(GROSS_AMT - DISC_AMT) as NET_AMT FROM SALES_MASTER where NET_AMT BETWEEN ? AND ?";
    /**
     * Arguments bind as minimum tender, maximum tender, then the local day text. BETWEEN is
     * inclusive, so bounds 50 and 100 keep bills tendered at exactly 50 or exactly 100.
     */
    String SALESMASTER_DEPENDS_TENDAMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC";
    /**
     * Same shape as SALESMASTER_DEPENDS_TENDAMT, but the range applies to the stored GROSS_AMT:
     * low bound, high bound, then the local day text.
     */
    String SALESMASTER_DEPENDS_GROSSAMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where GROSS_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC";
    /**
     * Same shape again over DISC_AMT. A range of 0 to 0 keeps the day's bills with exactly zero
     * discount, while bills whose DISC_AMT is NULL make BETWEEN yield NULL and drop out.
     */
    String SALESMASTER_DEPENDS_DISCAMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and SalesDate = ?  ORDER BY BILL_ID DESC";
    /**
     * Sums payment lines with PAYMENT_ID 101 on successful bills for the given local day. With no
     * matching lines the SUM is NULL and ifnull turns it into 0. Because the query aggregates
     * without GROUP BY, it still returns exactly one row; its SalesDate comes from an arbitrary
     * matched row, or is NULL when nothing matched.
     */
    String TOTALSALESAMT = "SELECT ifnull(sum(SALES_PAYMENT_DETAILS.AMOUNT),0) as TotalCashAmt, date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER INNER JOIN  SALES_PAYMENT_DETAILS ON SALES_PAYMENT_DETAILS.SALES_ID = SALES_MASTER._id  where SalesDate = ? and SALES_PAYMENT_DETAILS.PAYMENT_ID = 101  and SALES_MASTER.SUCCESS=1";
    /**
     * Unlike TOTALSALESAMT, this matches sm.BILL_DATE by equality, so the argument must equal the
     * stored millisecond value exactly rather than a formatted day. It has no ifnull, so a date
     * with no qualifying lines returns one row whose CASHAMT is NULL.
     */
    String TOTALCASHDETAIL = "select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and spd.PAYMENT_ID = 101 and success = 1";
    /**
     * Shift variant of TOTALCASHDETAIL: binds BILL_DATE, then SHIFT_COUNT, and narrows the sum to
     * that one shift of the date.
     */
    String SHIFT_TOTALCASHDETAIL = "select sum(spd.amount) as CASHAMT from SALES_PAYMENT_DETAILS as spd INNER JOIN SALES_MASTER as sm on sm._id= spd.sales_id  where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and spd.PAYMENT_ID = 101 and success = 1";

    /**
     * Not SQL: a fixed name string kept beside the queries, with nothing in it to bind or format.
     */
    String SYNC_SALES_WORKER = "sync_sales_worker";

    String HMD_ORDER = "";

    /**
     * Lists table orders, one row per TS._id, after joining their stage rows, address, customer,
     * order source and cashier. String.format fills, in order, the stage %d, the TRAN_TYPE_ID %d
     * and a %s condition. All three sit in HAVING, so they test whole groups, and StageId there
     * resolves case-insensitively to the Max(TSD.Stage_Id) alias. Because Max is the only
     * aggregate, SQLite takes the bare TSD columns CREATED_TIME_STAMP and CREATED_BY from the
     * stage row that holds the maximum. Example: stages 1, 2 and 4 give StageID 4, which matches
     * only when the first %d is 4.
     */
    String HMD_FETCH_ORDER = "select TS._Id,TS.TRANS_date,TS.Bill_date,TS.Delivery_Time,TS.Pickup_Time," +
            "Cus._id as Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name \n" +
            ", CD.Area_name,CD.Area_name_Arabic,CUS.TELE_LINE1 ,TS.Remark," +
            "TS.Gross_Amt,TSD.CREATED_TIME_STAMP,TSD.CREATED_BY ,TS.Customer_ID as AddressID " +
            ",OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName," +
            "UR.Name  from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID " +
            "inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID  " +
            "inner join USER UR ON UR.USER_ID=TS.CASHIER_ID " +
            "group by TS._id having " +
            "StageId = %d " +
            "AND TS.TRAN_TYPE_ID = %d and  %s " +
            "and TS.Success=1 order by TS._Id desc";

    /**
     * Argument order differs from HMD_FETCH_ORDER: the %s condition comes first and lands in
     * WHERE, then the stage %d and TRAN_TYPE_ID %d in HAVING. A WHERE condition removes stage rows
     * before grouping, so Max(TSD.Stage_Id) is taken only over the rows it keeps. A condition on
     * TSD columns can therefore change which stage counts as highest, whereas the same text in
     * HMD_FETCH_ORDER is applied to whole groups.
     */
    String HMD_DELIVERED_ORDER = "select TS._Id,TS.TRANS_date,TS.Bill_date,TS.Delivery_Time,TS.Pickup_Time," +
            " Cus._id as Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name " +
            ", CD.Area_name,CD.Area_name_Arabic,CUS.TELE_LINE1 ,TS.Remark," +
            "TS.Gross_Amt,TSD.CREATED_TIME_STAMP, TSD.CREATED_BY ,TS.Customer_ID as AddressID" +
            ",OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName," +
            "UR.Name from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id  inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID " +
            "inner join USER UR ON UR.USER_ID=TS.CASHIER_ID " +
            "inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID " +
            "where %s group by TS._id having " +
            "StageId = %d " +
            "AND TS.TRAN_TYPE_ID = %d " +
            "and TS.Success=1 order by TS._Id desc";

    /**
     * Format arguments run TRAN_TYPE_ID %d, condition %s, then a stage %d to exclude. The query
     * keeps successful orders whose highest stage differs from that stage; passing 6, for
     * instance, lists every order whose top stage is anything but 6. The bare stage columns come
     * from the max row, as in HMD_FETCH_ORDER.
     */
    String HMD_FETCH_ALL_ORDER = "select TS._Id,TS.TRANS_date,TS.Bill_date,TS.Delivery_Time,TS.Pickup_Time,Cus._id as Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name " +
            ", CD.Area_name,CD.Area_name_Arabic,CUS.TELE_LINE1 ,TS.Remark,TS.Gross_Amt , TSD.CREATED_TIME_STAMP,TSD.CREATED_BY ,TS.Customer_ID as AddressID " +
            ",OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName " +
            ",UR.Name  from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id " +
            "inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID " +
            "inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID " +
            "inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID " +
            "inner join USER UR ON UR.USER_ID=TS.CASHIER_ID " +
            "group by TS._id having TRAN_TYPE_ID = %d and " +
            " %s and TS.Success=1 and StageId != %d " +
            "order by TS._Id desc";

    /**
     * Returns ids of orders on the bound BILL_DATE with TRAN_TYPE_ID 3, SUCCESS anything but -1,
     * and highest stage below 6. For stages 1, 2 and 5 the maximum of 5 qualifies, while an order
     * with any stage-6 row drops out. The HAVING test runs after grouping, so one stage row below
     * 6 is not enough on its own.
     */
    String HMD_PENDING_ORDER = "SELECT ts._id  from TABLE_SUM as ts INNER JOIN TABLE_STAGE_DETAILS  " +
            "as tsd on ts._id = tsd.TABLE_AUTO_ID where ts.BILL_DATE = ? and ts.TRAN_TYPE_ID = 3  " +
            "and TS.success != -1 group by TS._Id HAVING Max(tsd.Stage_Id) < 6";

    /**
     * The subquery reduces TABLE_STAGE_DETAILS to one highest stage per order before the join, so
     * each order joins at most once and no outer GROUP BY is needed. An order on the bound
     * BILL_DATE qualifies when SUCCESS is -1 or its top stage is 6, for any TRAN_TYPE_ID. Orders
     * with no stage rows drop out through the inner join.
     */
    String HMD_CLEARED_ORDER = " SELECT ts._id from TABLE_SUM as ts  INNER JOIN (SELECT TABLE_AUTO_ID," +
            "max(STAGE_ID) as stageid from TABLE_STAGE_DETAILS group by TABLE_AUTO_ID)  " +
            "as tsd on ts._id = tsd.TABLE_AUTO_ID where ts.BILL_DATE = ? and " +
            "(ts.SUCCESS = -1 OR tsd.stageid = 6) ";

    /**
     * Same joins and columns as HMD_FETCH_ALL_ORDER, but keeps only SUCCESS = -1 rows and applies
     * no stage test. String.format fills TRAN_TYPE_ID %d, then the condition %s.
     */
    String HMD_FETCH_CANCELLED_ORDER =
                    "select TS._Id,TS.TRANS_date,TS.Bill_date," +
                            "TS.Delivery_Time,TS.Pickup_Time,Cus._id as " +
                            "Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name \n" +
                            ", CD.Area_name,CD.Area_name_Arabic," +
                            "CUS.TELE_LINE1 ,TS.Remark,TS.Gross_Amt " +
                            ",TSD.CREATED_TIME_STAMP,TSD.CREATED_BY ,TS.Customer_ID as AddressID " +
                            ",OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName " +
                            ",UR.Name  from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id " +
                            "inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID " +
                            "inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID  inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID  " +
                            "inner join USER UR ON UR.USER_ID=TS.CASHIER_ID " +
                            "group by TS._id having TRAN_TYPE_ID = %d and " +
                            " %s and TS.Success=-1 order by TS._Id desc";
    /**
     * Six format slots, in order: TRAN_TYPE_ID %d, condition %s, then four LIKE patterns for area
     * name, order id, customer name and telephone. Each pattern sits inside quotes and receives
     * its argument verbatim, so any wildcards must come with the argument: passing %abc% matches
     * abc anywhere in the field. LIKE on TS._Id compares the id's text form, so %12% matches order
     * 120. Unlike the listing queries, this one also returns IS_DELIVERY_TYPE and SUCCESS.
     */
    String HMD_SEARCH_ORDER = "select TS._Id,TS.TRANS_date,TS.Bill_date,TS.Delivery_Time,TS.IS_DELIVERY_TYPE,Cus._id as Customer_ID,Max(TSD.Stage_Id) as StageID ,cus.Customer_name \n" +
            ", CD.Area_name,CD.Area_name_Arabic,CUS.TELE_LINE1 ,TS.Remark,TS.Gross_Amt " +
            ",TSD.CREATED_TIME_STAMP,TSD.CREATED_BY ,TS.Customer_ID as AddressID " +
            ",OSM.ORDER_SOURCE_TYPE_NAME as OrderSName,OSM.ORDER_SOURCE_TYPE_ANAME as  OrderSAName" +
            ",UR.Name,TS.SUCCESS  from TABLE_SUM  AS TS inner join TABLE_STAGE_DETAILS as TSD ON TS._id=TSD.Table_auto_id " +
            "inner join CUSTOMER_ADDRESS CD on CD._Id=TS.Customer_ID " +
            "inner join CUSTOMER CUS on CUS._ID=CD.CUSTOMER_ID inner join ORDER_SOURCE_MASTER OSM on OSM.ORDER_SOURCE_TYPE_ID=TS.ORDER_SOURCE_TYPE_ID  " +
            "inner join USER UR ON UR.USER_ID=TS.CASHIER_ID " +
            "group by TS._id having TRAN_TYPE_ID = %d and " +
            " %s and TS.Success=1 and (lower(CD.Area_name) like '%s' or TS._Id like '%s' or lower(cus.Customer_name) like '%s' or CUS.TELE_LINE1 like '%s' ) order by TS._Id desc";


    /**
     * Takes one order by %d _id and returns its gross, discount and tax with NULLs turned into 0,
     * plus the source id and SUCCESS. The inner join with ORDER_SOURCE_MASTER drops the row when
     * the source id has no master entry, so an empty cursor can mean either no such order or an
     * unknown source.
     */
    String ORDER_SOURCE_SUM = "select ifnull(GROSS_AMT,0) as GROSS_AMT,ifnull(DISC_AMT,0) as DISCAMT, " +
            " ifnull(TAX_AMOUNT,0)TAX_AMOUNT,ts.ORDER_SOURCE_TYPE_ID,ts.SUCCESS " +
            "from TABLE_SUM as ts " +
            " inner join ORDER_SOURCE_MASTER as osm on osm.ORDER_SOURCE_TYPE_ID = ts.ORDER_SOURCE_TYPE_ID " +
            "  where ts._id = %d";

    /**
     * Matches ts.WAITER_ID against USER._id, whereas CASHIER_TYPE_SUM matches CASHIER_ID against
     * USER.USER_ID. A waiter id with no matching USER._id returns no row.
     */
    String WAITER_TYPE_SUM = " select ifnull(GROSS_AMT,0) as GROSS_AMT,ifnull(DISC_AMT,0) as DISCAMT, " +
            " ifnull(TAX_AMOUNT,0)TAX_AMOUNT,ts.WAITER_ID,ts.SUCCESS" +
            " from TABLE_SUM as ts " +
            " inner join USER as user on user._id = ts.WAITER_ID " +
            "  where ts._id = %d ";

    /**
     * Joins the order's stage rows, keeps those with STAGE_ID 3 and reports who created each one,
     * matching CREATED_BY against USER._id. An order with two stage-3 rows returns two rows with
     * its amounts repeated, and an order with none returns nothing.
     */
    String DRIVER_TYPE_SUM = " select ifnull(GROSS_AMT,0) as GROSS_AMT,ifnull(DISC_AMT,0) as DISCAMT, " +
            " ifnull(TAX_AMOUNT,0)TAX_AMOUNT,tsd.CREATED_BY,ts.SUCCESS from TABLE_SUM as ts " +
            " inner join TABLE_STAGE_DETAILS as tsd on tsd.TABLE_AUTO_ID = ts._id " +
            " inner join USER as user on user._id = tsd.CREATED_BY" +
            "  where ts._id = %d and tsd.STAGE_ID = 3 ";

    /**
     * Returns the same totals keyed to CASHIER_ID. The row appears only when that id matches some
     * USER.USER_ID.
     */
    String CASHIER_TYPE_SUM = " select ifnull(GROSS_AMT,0) as GROSS_AMT,ifnull(DISC_AMT,0) as DISCAMT, " +
            " ifnull(TAX_AMOUNT,0)TAX_AMOUNT,ts.CASHIER_ID,ts.SUCCESS from TABLE_SUM as ts " +
            " inner join USER as user on user.USER_ID = ts.CASHIER_ID " +
            "  where ts._id = %d ";

    /**
     * Returns the same totals keyed to TRAN_TYPE_ID. The TRAN_TYPE_MASTER join, aliased tsd here,
     * only checks that the type exists, so an unknown type yields no row.
     */
    String TRANS_TYPE_SUM = "select ifnull(GROSS_AMT,0) as GROSS_AMT,ifnull(DISC_AMT,0) as DISCAMT," +
            " ifnull(TAX_AMOUNT,0) TAX_AMOUNT,ts.TRAN_TYPE_ID,ts.SUCCESS from TABLE_SUM as ts inner join TRAN_TYPE_MASTER as tsd on tsd.TRAN_TYPE_ID = ts.TRAN_TYPE_ID where ts._id = %d ";


    /**
     * Returns one row per payment line of the order rather than a total: an order settled by lines
     * of 30 and 70 gives two rows, and any total must be summed from them. Lines whose PAYMENT_ID
     * has no PAYMENT row are dropped.
     */
    String PAYMENT_TYPE_SUM = "select tpd.PAYMENT_ID,tpd.AMOUNT,ts.SUCCESS" +
            " from TABLE_SUM as ts inner join TABLE_PAYMENT_DETAILS as tpd on tpd.TABLE_AUTO_ID = ts._id inner join PAYMENT as pm on" +
            "  tpd.PAYMENT_ID = pm.PAYMENT_ID where ts._id = %d";

    /**
     * String.format fills TRAN_TYPE_ID, then GROUP1ID. A non-empty cursor means the group is
     * linked to that transaction type. SQLite accepts == as equality, so the join condition
     * behaves like a plain =.
     */
    final String GROUP1_LINK_STATUS ="SELECT  grp1.GROUP1ID FROM GROUP1 as grp1 inner join TRAN_TYPE_GROUP1_LINK as trngl on trngl.GROUP1_ID == grp1.GROUP1ID WHERE trngl.TRAN_TYPE_ID = %d and grp1.GROUP1ID = %d" ;

    /**
     * Binds a CONCEPT_ID and returns full GROUP1 rows that have at least one MENU_ITEM with STATUS
     * 1 in that concept. IN collapses duplicates, so a group with five such items still appears
     * once.
     */
    String GROUP1_WITH_CONCEPT ="SELECT * FROM GROUP1 WHERE GROUP1ID IN (SELECT GROUP1ID FROM MENU_ITEM WHERE STATUS=1 and CONCEPT_ID = ?)";


    /**
     * For the bound item code, walks Item_printer_link to the logical printer, then
     * Physical_Logical_Printer_Link to the physical printer, and returns that printer's IP beside
     * the item code. An item routed to two physical printers returns two rows; an item with no
     * routing returns none.
     */
    String KITCHEN_SELECTION_QUERY = "select PPM.Printer_IP,IPl.Item_Code from Printer_Master as PM" +
            " inner join  Physical_Logical_Printer_Link PLP on PM.Printer_ID=PLP.Logical_Printer_ID" +
            " inner join  Physical_Printer_master PPM on  PPM._id=PLP.Physical_printer_id " +
            " inner  join Item_printer_link  IPL on IPL.printer_ID=PM.Printer_ID where item_code=?";


    String PRINTER_SELECTION = "select ";
    /**
     * Same SQL text as KITCHEN_SELECTION_QUERY, character for character, so both return identical
     * rows for the same item code.
     */
    String PRINTER_SELECTION_QUERY = "select PPM.Printer_IP,IPl.Item_Code from Printer_Master as PM" +
            " inner join  Physical_Logical_Printer_Link PLP on PM.Printer_ID=PLP.Logical_Printer_ID" +
            " inner join  Physical_Printer_master PPM on  PPM._id=PLP.Physical_printer_id " +
            " inner  join Item_printer_link  IPL on IPL.printer_ID=PM.Printer_ID where item_code=?";

    /**
     * Counts sale lines per GROUP1 rather than quantities: count(mi.group1id) adds 1 per detail
     * line, so one line of quantity 3 counts 1, while GROUP_WISE_REPORT_QUERY1 sums item_qty and
     * gives 3. Filters on the local-day text SalesDate and keeps only live lines
     * (item_remove_status 0) of bills with success 1.
     */
    String GROUP_WISE_REPORT_QUERY = " select count(mi.group1id) as count,sum(ifnull(sd.gross_amt,0)) GAMT, " +
            " GROUP1.GROUP1_ENAME,GROUP1.GROUP1_ANAME,date(BILL_DATE/1000, 'unixepoch', 'localtime')  as SalesDate from SALES_DETAILS as sd " +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.success = 1 and SalesDate = ?  and" +
            " sd.item_remove_status=0 group by mi.group1id";
    /**
     * Per-GROUP1 totals for a BILL_DATE bound by equality: quantity, gross, tax and discount. Each
     * sum wraps ifnull, so a NULL amount counts as 0, and rows are sorted by English group name.
     * Example: lines of quantity 2 and 1 with gross 10 and 5 give count 3 and GAMT 15.
     */
    String GROUP_WISE_REPORT_QUERY1 = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
            "GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
            "sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd " +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            "inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ? " +
            " and sm.success = 1 and sd.item_remove_status=0 group by mi.group1id " +
            "order by GROUP1.GROUP1_ENAME ASC";
    String GROUP_WISE_REPORT_QUERY2 = "";

    /**
     * Same columns as GROUP_WISE_REPORT_QUERY1 over an inclusive BILL_DATE range, binding start
     * then end. Each group spans every day in the range rather than giving one row per day.
     */
    String PERIODIC_GROUP_WISE_REPORT = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
            " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
            "sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd " +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            "inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID  " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE between ? and ?" +
            " and sm.success = 1  and sd.item_remove_status=0 group by mi.group1id " +
            "order by GROUP1.GROUP1_ENAME ASC";

    /**
     * Adds a shift filter: binds BILL_DATE, then SHIFT_COUNT. The extra BILL_DATE column is bare,
     * taken from one row of the group; every row shares the bound date, so its value is that date.
     */
    String SHIFT_GROUP_WISE_REPORT =" select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
            " GROUP1.GROUP1_ENAME, GROUP1.GROUP1_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT," +
            "sum(ifnull(sd.DISC_AMT,0)) DISCAMT, sm.BILL_DATE from SALES_DETAILS as sd " +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
            " inner join GROUP1 on mi.group1id=GROUP1.GROUP1ID " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ? " +
            " and sd.item_remove_status=0 group by mi.group1id order by GROUP1.GROUP1_ENAME ASC ";

    /**
     * Only BillNO and NetAmt are named, so columns are read by position: bill id, gross less order
     * tax, service charge, tax, round-up, discount, net, SUCCESS, BILL_DATE. Net is gross minus
     * discount plus service charge: with gross 110, tax 10, discount 5 and service 2, the second
     * column is 100 and NetAmt is 107. Only bills with positive ORDER_TAX_AMOUNT count. GROUP BY
     * BILL_DATE without aggregates returns one row per distinct date, with values taken from a
     * single bill of that date.
     */
    String PERIODIC_TAX_BILL = "select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
            " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE between ? and ? group by BILL_DATE";

    /**
     * Per-bill rows with no grouping for one BILL_DATE and SHIFT_COUNT, bound in that order.
     * Column positions match PERIODIC_TAX_BILL.
     */
    String SHIFT_TAX_BILL = " select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0), " +
            " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE = ? and SHIFT_COUNT =  ?";

    /**
     * One row per taxed successful bill on the exact BILL_DATE. Most columns are unnamed and can
     * only be fetched by position, so inserting a column shifts every later index.
     */
    String TAX_BILL = "select BILl_id as BillNO,Gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  " +
            " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            " ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            " SUCCESS,BILL_DATE from  SALES_MASTER as sm where success = 1 and ORDER_TAX_AMOUNT > 0 and BILL_DATE =  ?";

    /**
     * Joins SALES_DISCOUNT_DETAIL and keeps rows with DISCOUNT_STATUS 0 or 1. There is no
     * grouping, so a bill with two such discount rows appears twice with identical amounts. Bills
     * with no discount row are excluded by the inner join.
     */
    String DISCOUNT_BILL =" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), " +
            " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), " +
            " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, " +
            " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
            " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
            " where sm.BILL_DATE = ? and sm.success = 1 and " +
            " sdd.DISCOUNT_STATUS IN (0,1) ";

    /**
     * Sums per BILL_DATE across the inclusive range. The join repeats a bill once per qualifying
     * discount row, so that bill's amounts enter the sums once per such row. BillNO and SUCCESS
     * are bare columns from one row of each date.
     */
    String PERIODIC_DISCOUNT_BILL = " select sm.BILL_ID as BillNO,sum(sm.Gross_amt-sm.ORDER_TAX_AMOUNT),ifnull(sum(sm.service_charge),0), " +
            " ifnull(sum(sm.ORDER_TAX_AMOUNT),0),ifnull(sum(sm.round_up),0),ifnull(sum(sm.disc_amt),0), " +
            " ifnull ( sum(((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0)))),0) as NetAmt, " +
            " sm.SUCCESS,BILL_DATE from SALES_MASTER as sm " +
            " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
            " where sm.BILL_DATE BETWEEN ? and ? and sm.success = 1" +
            " and  sdd.DISCOUNT_STATUS IN (0,1) group by BILL_DATE";

    /**
     * Per-row variant for one BILL_DATE and SHIFT_COUNT, bound in that order. It repeats a bill
     * once per qualifying discount row, as DISCOUNT_BILL does.
     */
    String SHIFT_DISCOUNT_BILL =" select sm.BILL_ID as BillNO,sm.Gross_amt-sm.ORDER_TAX_AMOUNT,ifnull(sm.service_charge,0), " +
            " ifnull(sm.ORDER_TAX_AMOUNT,0),ifnull(sm.round_up,0),ifnull(sm.disc_amt,0), " +
            " ifnull ( ((ifnull(sm.Gross_amt,0)-(ifnull(sm.disc_amt,0))+ifnull(sm.service_charge,0))),0) as NetAmt, " +
            " sm.SUCCESS, sm.BILL_DATE from SALES_MASTER as sm " +
            " inner join SALES_DISCOUNT_DETAIL as sdd on sm._id = sdd.sales_id " +
            " where sm.BILL_DATE = ? and sm.success = 1 and " +
            " sm.SHIFT_COUNT = ? and sdd.DISCOUNT_STATUS IN (0,1) ";


    /**
     * Bills with success 0 on the exact BILL_DATE. Here the second column is the raw Gross_amt,
     * whereas PERIODIC_REFUNDED_BILL_REPORT puts gross less ORDER_TAX_AMOUNT in that position.
     */
    String REFUNDED_BILL_REPORT = "  select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
            " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            " ifnull (((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            " SUCCESS,BILL_DATE from  SALES_MASTER where BILL_DATE = ? and success = 0 ";

    /**
     * Sums per BILL_DATE over the range for success 0. The ifnull sits around
     * gross_amt-ORDER_TAX_AMOUNT, so if either value is NULL the whole term becomes 0 for that
     * bill. BillNO is a bare column from one bill of each date.
     */
    String PERIODIC_REFUNDED_BILL_REPORT = "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
            " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, " +
            " BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and ? and success = 0 group by BILL_DATE";

    /**
     * Per-bill refunded rows for one BILL_DATE and SHIFT_COUNT, bound in that order, with the raw
     * Gross_amt in the second column as in REFUNDED_BILL_REPORT.
     */
    String SHIFT_REFUNDED_BILL_REPORT = " select BILl_id as BillNO,Gross_amt,ifnull(service_charge,0), " +
            "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            "ifnull (((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            "SUCCESS,BILL_DATE from SALES_MASTER as sm where  BILL_DATE = ? and success = 0 and SHIFT_COUNT = ?";

    /**
     * Binds BILL_DATE, then an inclusive BILL_TRANS_DATE start and end, returning one aggregate
     * row for the bills in that time window. Column order differs from the bill reports: count,
     * gross less tax, service, round-up, tax, discount, net, date. Net is gross plus service minus
     * discount, so gross 100, service 5 and discount 10 give 95. With no bills in the window, the
     * count is 0 and every sum is NULL.
     */
    String HOUR_WISE_REPORT = " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
            "sum(ifnull(service_charge,0)), sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0))," +
            "sum(ifnull(disc_amt,0)), sum(ifnull (( ( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from SALES_MASTER  where BILL_DATE = ? " +
            "and success = 1 and BILL_TRANS_DATE between ? and ? ";

    /**
     * Four arguments, in order: BILL_DATE, shift_count, window start, window end.
     */
    String SHIFT_HOUR_WISE_REPORT = " select count(_id) as count,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
            "sum(ifnull(service_charge,0)), " +
            "sum(ifnull(round_up,0)),sum(ifnull(ORDER_TAX_AMOUNT,0))," +
            "sum(ifnull(disc_amt,0)), sum(ifnull ((( ifnull(Gross_amt,0) + ifnull(service_charge,0) ) - ifnull(disc_amt,0)) ,0)) as NetAmt, BILL_DATE from " +
            "SALES_MASTER  where BILL_DATE = ? and success = 1 and " +
            "shift_count = ? and BILL_TRANS_DATE between ? and ? ";


    /**
     * Binds BILL_DATE, then shift, and returns every entry row for that pair.
     */
    String DENOMINATIONENTRYSUM =" SELECT * from DENOMINATION_ENTRY_SUM WHERE BILL_DATE = ? and shift = ?";

    /**
     * Returns every shift's entry rows for the bound BILL_DATE.
     */
    String DENOMINATIONENTRYSUMLIST ="SELECT * from DENOMINATION_ENTRY_SUM where BILL_DATE = ?";


    /**
     * Returns the date's rows for every shift except the bound one: on a day with shifts 1 to 3,
     * binding 2 gives shifts 1 and 3.
     */
    String SHIFT_DETAIL  = "select * from DENOMINATION_ENTRY_SUM where BILL_DATE = ? and SHIFT != ?";

    /**
     * Ends in an open IN. After the start and end bill_date are bound, the text must be completed
     * with a parenthesised id list such as (4,7); for one row per driver it also needs a GROUP BY
     * on ssd.created_by, or the count collapses into one row. A bill with two stage-3 rows counts
     * twice.
     */
    String SALES_DRIVER_REPORT_QTY = "select ssd.created_by,count(sm._id) from SALES_MASTER " +
            " as sm inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id where sm.success = 1 and " +
            " bill_date between ? and ? and ssd.stage_id = 3 and ssd.created_by IN " ;
    /**
     * Net per bill is (gross - discount) + ORDER_TAX_AMOUNT + service_charge with no ifnull, so a
     * NULL in any of these leaves that bill out of the sum. Gross 100, discount 10, tax 5 and
     * service 3 give 98. Complete it as for SALES_DRIVER_REPORT_QTY.
     */
    String SALES_DRIVER_REPORT_AMT = "select ssd.created_by,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge )" +
            " as netAmt from SALES_MASTER  as sm" +
            " inner join SALES_STAGE_DETAILS as ssd on sm._id=ssd.sales_id where sm.success = 1 and  bill_date between ? and ? and" +
            " ssd.stage_id = 3 and ssd.created_by IN "  ;

    /**
     * Counts successful bills per waiter over the inclusive bill_date range. Complete it with a
     * parenthesised waiter id list and, for per-waiter rows, a grouping on waiter_id.
     */
    String SALES_WAITER_REPORT_QTY = "select waiter_id, count(_id)  Quantity from SALES_MASTER where success = 1 " +
            "and bill_date between ? and ? and waiter_id IN " ;

    /**
     * Uses the same net formula as SALES_DRIVER_REPORT_AMT, summed over the waiter's bills.
     */
    String SALES_WAITER_REPORT_AMT = "select waiter_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) " +
            "as netAmt  from SALES_MASTER where success = 1 and bill_date between ? and ? and waiter_id IN " ;

    /**
     * Sums item quantity per GROUP1 id over successful bills in the range. Complete it with a
     * parenthesised group id list and, for per-group rows, a grouping on mi.group1id.
     */
    String SALES_GROUP_REPORT_QTY = "select mi.group1id,sum(sd.ITEM_QTY) as Quantity " +
            " from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            "  inner join SALES_MASTER as sm on sm._id=sd.Sales_id where " +
            " bill_date between ? and ? and  sm.success = 1 and " +
            " mi.group1id IN ";

    /**
     * Each line's net is gross_amt minus disc_amt, and these are summed. The result is aliased
     * Quantity even though it holds an amount, so read it by that alias or at index 1.
     */
    String SALES_GROUP_REPORT_AMT = "select mi.group1id,sum(sd.gross_amt-sd.disc_amt) as Quantity from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id where bill_date between ? and ? and " +
            "sm.success = 1 and mi.group1id IN " ;

    /**
     * Same as SALES_GROUP_REPORT_QTY but keyed to MENU_ITEM.groupid instead of group1id.
     */
    String SALES_GROUP2_REPORT_QTY = "select mi.groupid,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd" +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
            " where bill_date between ? and ? and sm.success = 1 and  mi.groupid IN " ;

    /**
     * Sums line net per groupid. Here the result is aliased netAmt, unlike SALES_GROUP_REPORT_AMT.
     */
    String SALES_GROUP2_REPORT_AMT = "select mi.groupid,sum(sd.gross_amt-sd.disc_amt) as netAmt from SALES_DETAILS " +
            "as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
            " where bill_date between ? and ? and sm.success = 1 and " +
            " mi.groupid IN " ;

    /**
     * Counts successful bills per customer id over the range. Complete it with a parenthesised id
     * list and a grouping on customer_id.
     */
    String SALES_CUSTOMER_REPORT_QTY ="select customer_id, count(_id)  Quantity from SALES_MASTER where success = 1" +
            " and bill_date between ? and ? and customer_id IN " ;

    /**
     * Sums bill net per customer with the same formula as the driver and waiter amount queries.
     */
    String SALES_CUSTOMER_REPORT_AMT ="select customer_id,  sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt " +
            " from SALES_MASTER where success = 1 and " +
            "bill_date between ? and ? and customer_id IN " ;

    /**
     * Sums quantity per item code over successful bills in the range. Complete it with an item
     * code list and a grouping on sd.item_code.
     */
    String SALES_ITEM_REPORT_QTY = "select sd.item_code,sum(sd.ITEM_QTY) as Quantity from SALES_DETAILS as sd inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
            " where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN " ;

    /**
     * Binds no '?' arguments because its completion_time window is written into the text, so only
     * the appended item code list is supplied.
     */
    String SALES_ITEM_REPORT_QTY_TEST = " select item_code,sum(ITEM_QTY) as Quantity " +
            " from SALES_DETAILS where completion_time between 1552183262310 and 1552191081680 and " +
            " item_code IN " ;

    /**
     * Filters SALES_DETAILS on its own bill_date column without joining SALES_MASTER, so the
     * bill's success is not checked.
     */
    String SALES_ITEM_REPORT_QTY_TEST1 = " select item_code,sum(ITEM_QTY) as Quantity  " +
            " from SALES_DETAILS where bill_date between ? and ? and  " +
            " item_code IN " ;

    /**
     * Counts detail lines that belong to successful bills in the inclusive range. Each subquery
     * narrows its table before the join, and only the two dates are bound.
     */
    String SALES_ITEM_ROW_COUNT =" select count(*) from (select Sales_id,item_code,ITEM_QTY from SALES_DETAILS ) " +
            " as sd inner join (select _id,bill_date from SALES_MASTER where " +
            " bill_date between ? and ? and success = 1) as sm on sm._id=sd.Sales_id" ;

    /**
     * Counts detail rows by their own bill_date, whatever the bill's success.
     */
    String SALES_ITEM_ROW_COUNT1 =" select count(*) from SALES_DETAILS " +
            " where bill_date between ? and ? " ;


    /**
     * Binding order follows the text: LIMIT offset, LIMIT count, then start and end date, so LIMIT
     * 200,100 takes detail rows 201 to 300. The LIMIT applies to raw SALES_DETAILS rows in table
     * order, before the join drops rows outside the range or on unsuccessful bills, so a page can
     * match fewer rows than its count. The appended item list becomes part of the join's ON
     * condition, and without a GROUP BY the sum collapses to one row.
     */
    String SALES_ITEM_REPORT_QTY_ROW ="" +
            " select sm.bill_date,sd.item_code, sum(sd.ITEM_QTY) from (select Sales_id,item_code,ITEM_QTY from SALES_DETAILS " +
            " LIMIT ?,?) " +
            " as sd inner join (select _id,bill_date from SALES_MASTER where " +
            " bill_date between ? and ? and success = 1) as sm on sm._id=sd.Sales_id and " +
            " sd.item_code IN " ;

    /**
     * Returns raw detail rows rather than sums, filtered on SALES_DETAILS.bill_date. Complete it
     * with an item code list.
     */
    String SALES_ITEM_REPORT_QTY_ROW1 =" " +
            "select _id,bill_date,Sales_id,item_code,ITEM_QTY from SALES_DETAILS  " +
            " where bill_date between ? and ? and " +
            " item_code IN " ;

    /**
     * Sums line net (gross_amt minus disc_amt) per item code over successful bills. Complete it
     * like SALES_ITEM_REPORT_QTY.
     */
    String SALES_ITEM_REPORT_AMT = "select sd.item_code,sum(sd.gross_amt-sd.disc_amt) as netAmt " +
            " from SALES_DETAILS as sd inner join SALES_MASTER as sm on sm._id=sd.Sales_id" +
            " where bill_date between ? and ? and sm.success = 1 and  sd.item_code IN "  ;

    /**
     * Counts successful bills per order source id. Bind the range, then append the id list and a
     * grouping.
     */
    String SALES_ORDER_SOURCE_QTY =  "select ORDER_SOURCE_TYPE_ID,count(_id) as Quantity from  SALES_MASTER where bill_date between ? and ? and success = 1 and  ORDER_SOURCE_TYPE_ID IN ";
    /**
     * Sums bill net per order source id with the same formula as the other amount queries.
     */
    String SALES_ORDER_SOURCE_AMT =  "select ORDER_SOURCE_TYPE_ID, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from  SALES_MASTER where bill_date between ? and ? and success = 1 and  ORDER_SOURCE_TYPE_ID IN ";


    /**
     * Counts successful bills per tran_type_id over the range. Complete it with the id list and a
     * grouping.
     */
    String SALES_TRANTYPE_QTY =  "select tran_type_id,count(_id) as Quantity from  SALES_MASTER where bill_date between ? and ? and success = 1 and  tran_type_id IN ";
    /**
     * Sums bill net per tran_type_id, including tax and service charge.
     */
    String SALES_TRANTYPE_AMT =  "select tran_type_id,sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) as netAmt from  SALES_MASTER where bill_date between ? and ? and success = 1 and  tran_type_id IN ";

    /**
     * Counts payment lines rather than bills, so a bill split into two lines under the same
     * payment id counts 2.
     */
    String SALES_PAYMENT_REPORT_QTY =  "select sp.payment_id,count(sp._id) as Quantity from  SALES_PAYMENT_DETAILS as sp " +
            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id where bill_date between ? and ? and success = 1 and " +
            " sp.payment_id IN ";
    /**
     * Sums line amounts per payment id. Complete it like SALES_PAYMENT_REPORT_QTY.
     */
    String SALES_PAYMENT_REPORT_AMT =  "select sp.payment_id,sum(sp.amount) as netAmt from  SALES_PAYMENT_DETAILS as sp " +
            "inner join SALES_MASTER as sm on sm._id=sp.Sales_id  where bill_date between ? and ? and success = 1 " +
            "and  sp.payment_id IN ";


    /**
     * One row per item code for one BILL_DATE and SHIFT_COUNT, bound in that order. Columns are
     * quantity, GROUP2 id and names, gross, item names and unit, tax and discount, ordered by
     * English GROUP2 name. Items missing a MENU_ITEM or GROUP2 row drop out through the inner
     * joins.
     */
    String SHIFT_ITEM_WISE_REPORT = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
            "group2.GROUP2_ANAME as GROUP2_ANAME,  sum(ifnull(sd.gross_amt,0)) GAMT," +
            "mi.item_ename , mi.item_aname,mi.uom,  sum(ifnull(sd.TAX_AMOUNT,0)) " +
            "TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
            "where sm.BILL_DATE =  ? and sm.success = 1  and sd.item_remove_status = 0 " +
            "and sm.SHIFT_COUNT = ?  group by sd.item_code order by group2.GROUP2_ENAME ASC ";
    /**
     * Counts lines per item rather than summing quantity, and filters on the formatted local day
     * SalesDate, as GROUP_WISE_REPORT_QUERY does. There is no ORDER BY, so row order is
     * unspecified.
     */
    String ITEM_WISE_REPORT_QUERY = " select count(sd.item_code) as count,group2.GROUP2ID as GROUP2ID," +
            "group2.GROUP2_ENAME as GROUP2_ENAME,  sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename," +
            "date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate  from SALES_DETAILS as sd " +
            " inner join MENU_ITEM as mi on mi.itemid=sd.item_code inner join GROUP2 as group2 on" +
            " group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.success = 1 and SalesDate = ? " +
            "and sd.item_remove_status = 0  group by sd.item_code";
    /**
     * Inclusive BILL_DATE range, bound start then end, giving one row per item across the whole
     * range.
     */
    String PERIODIC_ITEM_WISE_REPORT = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
            " group2.GROUP2_ANAME as GROUP2_ANAME, sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , " +
            "mi.item_aname,mi.uom,  sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
            "from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on " +
            "sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 " +
            "and sd.item_remove_status = 0  group by sd.item_code order by group2.GROUP2_ENAME ASC ";

    /**
     * Exact BILL_DATE version that sums item_qty, so two lines of 2 and 3 give count 5.
     */
    String ITEM_WISE_REPORT_QUERY1 = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename," +
            "mi.item_aname,mi.uom , sum(ifnull(sd.TAX_AMOUNT,0)) " +
            "TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
            " inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
            " where  sm.BILL_DATE = ? and  sm.success = 1 and " +
            "sd.item_remove_status = 0  group by sd.item_code order by group2.GROUP2_ENAME ASC";

    /**
     * Counts lines per GROUP2 for the local-day text, as GROUP_WISE_REPORT_QUERY does for GROUP1.
     */
    String SUB_GROUP_WISE_QUERY = "select count(mi.groupid) as count,sum(ifnull(sd.gross_amt,0)) " +
            "GAMT,GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,date(BILL_DATE/1000, 'unixepoch', " +
            "'localtime') as SalesDate from SALES_DETAILS as sd" +
            "  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 " +
            "on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on  sm._id=sd.Sales_id" +
            " where sm.success = 1 and sd.item_remove_status = 0 and SalesDate = ? group by mi.groupid";


    /**
     * Sums quantity, gross, tax and discount per GROUP2 over an inclusive BILL_DATE range.
     */
    String PERIODIC_SUB_GROUP_WISE = "select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
            "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) " +
            "TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT  from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 " +
            "on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on " +
            " sm._id=sd.Sales_id where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT. The bare BILL_DATE column equals the bound date, since
     * every row in a group shares it.
     */
    String SHIFT_SUB_GROUP_WISE = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT,GROUP2.GROUP2_ENAME, " +
            " GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) " +
            "DISCAMT ,sm.BILL_DATE from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on " +
            " sm._id=sd.Sales_id where sm.BILL_DATE = ? and sm.success = 1 and  sd.item_remove_status = 0 " +
            "and sm.SHIFT_COUNT = ? group by mi.groupid order by GROUP2.GROUP2_ENAME ASC";

    /**
     * Per-GROUP2 totals for a BILL_DATE matched by equality, ordered by English group name.
     */
    String SUB_GROUP_WISE_QUERY1 = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT," +
            "GROUP2.GROUP2_ENAME,  GROUP2.GROUP2_ANAME,sum(ifnull(sd.TAX_AMOUNT,0)) " +
            "TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 " +
            "on mi.groupid=GROUP2.GROUP2ID inner join SALES_MASTER as sm on " +
            " sm._id=sd.Sales_id where sm.BILL_DATE = ?  and " +
            " sm.success = 1 and sd.item_remove_status = 0 group by mi.groupid order by GROUP2.GROUP2_ENAME ASC";

    /**
     * Binds VOID_DATE and groups by item code. sum(vi.rate) adds each void row's stored rate
     * without multiplying by item_qty, so two rows of quantity 2 at rate 5 give a quantity of 4
     * and a rate sum of 10. usr.name is a bare column from one void row of the item.
     */
    String VOID_ITEM_REPORT = "SELECT mi.ITEM_ENAME,mi.ITEM_ANAME,vi.item_code,sum(vi.item_qty),sum(vi.rate) " +
            ",usr.name from VOID_ITEMS as vi INNER JOIN MENU_ITEM as mi on vi.item_code = mi.ITEMID " +
            "INNER JOIN USER as usr on vi.CREATED_BY = usr.USER_ID where vi.VOID_DATE = ? group by vi.ITEM_CODE";

    /**
     * One row per item code for one BILL_DATE, carrying both GROUP1 and GROUP2 ids and names plus
     * CONCEPT_ID and MENU_ITEM._id. An item appears only if it resolves to both a GROUP1 row and a
     * GROUP2 row.
     */
    String ITEM_SUMMARY_REPORT = " select sum(sd.item_qty) as count,mi.CONCEPT_ID, " +
            "group1.GROUP1ID as GROUP1ID,group1.GROUP1_ENAME as GROUP1_ENAME,group1.GROUP1_ANAME as GROUP1_ANAME,  " +
            "group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  " +
            "mi._id,sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ,  " +
            "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
            "from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join GROUP1 as group1 on group1.GROUP1ID=mi.GROUP1ID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
            " where  sm.BILL_DATE = ? and  sm.success = 1 and sd.item_remove_status = 0  " +
            "group by sd.item_code order by group2.GROUP2_ENAME ASC;";

    /**
     * Same layout as ITEM_SUMMARY_REPORT, over the TABLE_ITEM_DETAILS of one order whose id is
     * filled by %d. It does not filter on SUCCESS but returns tm.SUCCESS, so rows come back for an
     * order of any status.
     */
    String TABLE_ITEMS_SUM = "select sum(td.item_qty) as count,mi.CONCEPT_ID," +
            " group1.GROUP1ID as GROUP1ID,group1.GROUP1_ENAME as GROUP1_ENAME,group1.GROUP1_ANAME as GROUP1_ANAME," +
            " group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
            " mi._id,sum(ifnull(td.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom ," +
            " sum(ifnull(td.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(td.DISC_AMT,0))" +
            " DISCAMT,tm.SUCCESS from TABLE_ITEM_DETAILS as td" +
            " inner join MENU_ITEM as mi on mi.itemid=td.item_code" +
            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID" +
            " inner join GROUP1 as group1 on group1.GROUP1ID=mi.GROUP1ID" +
            " inner join TABLE_SUM as tm on tm._id=td.TABLE_AUTO_ID" +
            " where  tm._id = %d and td.item_remove_status = 0 group by td.item_code order by group2.GROUP2_ENAME ASC ";

    /**
     * Per-GROUP1 totals for one order's live lines. The SUCCESS = 1 test means an order of any
     * other status returns no rows at all.
     */
    String TABLE_GROUP1 = " select sum(td.ITEM_QTY) as count,sum(ifnull(td.GROSS_AMT,0)) " +
            "GAMT,GROUP1.GROUP1_ENAME,  GROUP1.GROUP1_ANAME," +
            "sum(ifnull(td.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(td.DISC_AMT,0)) DISCAMT, " +
            "mi.group1id,ts.SUCCESS from TABLE_ITEM_DETAILS as td  " +
            "inner join MENU_ITEM as mi on mi.itemid = td.item_code  " +
            "inner join GROUP1 on mi.group1id = GROUP1.GROUP1ID   " +
            "inner join TABLE_SUM as ts on ts._id = td.TABLE_AUTO_ID where ts._id = %d" +
            "  and ts.SUCCESS = 1 and td.item_remove_status = 0 group by mi.group1id";

    /**
     * Per-GROUP2 totals for one order's live lines, with the same SUCCESS = 1 requirement, sorted
     * by English group name.
     */
    String TABLE_GROUP2 = " select sum(td.ITEM_QTY) as count,sum(ifnull(td.GROSS_AMT,0)) GAMT,GROUP2.GROUP2_ENAME, " +
                    " GROUP2.GROUP2_ANAME,sum(ifnull(td.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(td.DISC_AMT,0)) DISCAMT," +
                    " mi.groupid,ts.SUCCESS from TABLE_ITEM_DETAILS as td " +
                    " inner join MENU_ITEM as mi on mi.itemid=td.item_code  inner join GROUP2 on mi.groupid = GROUP2.GROUP2ID  " +
                    " inner join TABLE_SUM as ts on ts._id = td.TABLE_AUTO_ID where ts._id = %d  and ts.SUCCESS = 1 and td.item_remove_status = 0" +
                    " group by mi.groupid order by GROUP2.GROUP2_ENAME ASC";


    /**
     * Per-item totals for one order's live lines, grouped by MENU_ITEM.ITEMID and sorted by
     * English item name.
     */
    String TABLE_ITEM_DETAIL = "  select sum(td.ITEM_QTY) as count,sum(ifnull(td.GROSS_AMT,0)) "+
                    "GAMT,mi.ITEM_ENAME,  mi.ITEM_ANAME,sum(ifnull(td.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(td.DISC_AMT,0))" +
                    " DISCAMT, mi.itemid,ts.SUCCESS from TABLE_ITEM_DETAILS as td " +
                    " inner join MENU_ITEM as mi on mi.itemid=td.item_code " +
                    " inner join TABLE_SUM as ts on ts._id = td.TABLE_AUTO_ID where ts._id = %d  " +
                    "and ts.SUCCESS = 1 and td.item_remove_status = 0 group by mi.ITEMID order by mi.ITEM_ENAME ASC";

    /**
     * Inclusive BILL_DATE range version of ITEM_TAX_DETAIL, giving one row per item across the
     * range.
     */
    String PERIODIC_ITEM_TAX_DETAIL = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
            " group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME, " +
            "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom," +
            "  sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
            "from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id " +
            "where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.item_remove_status = 0 " +
            " group by sd.item_code order by group2.GROUP2_ENAME ASC ";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, with the same columns as ITEM_TAX_DETAIL.
     */
    String SHIFT_ITEM_TAX_DETAIL = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
            " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  " +
            "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename , mi.item_aname,mi.uom,  " +
            "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
            "from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code" +
            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id where sm.BILL_DATE =  ? and sm.success = 1  and " +
            "sd.item_remove_status = 0 and sm.SHIFT_COUNT = ?  group by sd.item_code order by group2.GROUP2_ENAME ASC ";

    /**
     * Keeps only lines with a nonzero DISC_AMT; a NULL DISC_AMT fails the != test and is excluded.
     * The sums use no ifnull, so grossAmt stays NULL for an item whose every gross_amt is NULL.
     */
    String ITEM_DISCOUNT_DETAIL = "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID,  " +
            "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  " +
            "mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) " +
            "as discAmt, sum(sd.NET_AMOUNT) as netAmt from SALES_DETAILS as sd " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 " +
            "on group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0  and sd.item_remove_status = 0 group by sd.item_code " ;

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, with the same discounted-line filter as
     * ITEM_DISCOUNT_DETAIL.
     */
    String SHIFT_ITEM_DISCOUNT_DETAIL ="  select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
            "  group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  " +
            " mi.item_ename,mi.ITEM_ANAME,mi.uom,sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) " +
            "as discAmt, sum(sd.NET_AMOUNT) as netAmt   from " +
            "SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID   " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id   where " +
            "sm.BILL_DATE = ? and sm.success = 1 and sd.DISC_AMT != 0.0   " +
            "and sd.item_remove_status = 0 and sm.SHIFT_COUNT = ? group by sd.item_code " ;


    /**
     * Splits receipt lines by payment id: lines with PAYMENT_ID 99 sum into TotalAdvRefundAmt and
     * all others into TotalAdvAmt, so a line of 50 under another id and a line of 20 under 99 give
     * 50 and 20. String.format fills a parenthesised exclusion list %s, then SALES_DATE %d. SQLite
     * accepts an empty list, so () excludes nothing, and with no matching lines both sums are
     * NULL.
     */
    String ADV_ORDER_AMOUNT1 = "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt," +
            " sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt " +
            "from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID NOT IN  %s and SALES_DATE = %d";

    /**
     * Same split over every receipt line of the SALES_DATE, with no order exclusion.
     */
    String ADV_ORDER_AMOUNT2 = "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt," +
            " sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt " +
            "from RECEIPT_PAYMENT_DETAIL where SALES_DATE = %d";

    /**
     * Includes only the listed advance orders, and only their receipt lines dated on days other
     * than the given SALES_DATE.
     */
    String ADVANCE_ORDER_CASH_SHORTAGE = "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt," +
            " sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt " +
            "from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID  IN %s " +
            "and SALES_DATE != %d";

    /**
     * Takes the listed orders' lines dated outside the inclusive range given by the two %d values,
     * start then end.
     */
    String PERIODIC_ADVANCE_ORDER_CASH_SHORTAGE = "select sum(case when PAYMENT_ID <> 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvAmt, " +
            "sum(case when PAYMENT_ID == 99 THEN AMOUNT ELSE 0.0 END) as TotalAdvRefundAmt  " +
            " from RECEIPT_PAYMENT_DETAIL where ADV_ORDER_AUTO_ID IN %s and SALES_DATE NOT BETWEEN %d and %d" ;

    /**
     * Items of success-0 bills on the exact BILL_DATE, with summed quantity and gross per item
     * code. BILL_DATE is a bare column and equals the bound date.
     */
    String REFUNDITEM_REPORT = "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, " +
            "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
            "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  " +
            "from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where sm.success = 0 and " +
            "BILL_DATE = ? group by item_code";

    /**
     * Binds BILL_DATE, then ITEM_CODE, and aggregates that item's live lines on bills with success
     * -1 into one row. The counts and sums are NULL when nothing matches.
     */
    String RETRN_ITEM_DETAIL = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) " +
            "GAMT ,  sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT " +
            "from SALES_DETAILS as sd  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where  sm.BILL_DATE = ? " +
            "and sd.ITEM_CODE = ? and sm.success = -1 and sd.item_remove_status = 0 " ;

    /**
     * Same single-row aggregate for the item on success-1 bills. Bind order is again BILL_DATE,
     * then ITEM_CODE.
     */
    String SOLD_ITEM_DETAIL = " select sum(sd.item_qty) as count,sum(ifnull(sd.gross_amt,0)) GAMT , " +
            " sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) " +
            "DISCAMT from SALES_DETAILS as sd  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where  sm.BILL_DATE = ? and sd.ITEM_CODE = ? and sm.success = 1 and sd.item_remove_status = 0 " ;

    /**
     * Returns one row covering every bill on the date. The totals include all success values, and
     * the CASE sums split out success 0 (labelled refunded) and success -1 (labelled canceled).
     * Bills with gross less tax of 100 (success 1), 40 (0) and 25 (-1) give TotalGrossAmt 165,
     * RefundedGrossAmt 40 and CanceledGrossAmt 25. On a date with no bills the ifnull totals read
     * 0, but the CASE sums are NULL.
     */
    String SALES_SUMMARY_QUERY = " select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount," +
            "  ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0) as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt," +
            "  ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt," +
            "  ifnull(sum(service_charge),0) as TotalServiceCharge, SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage," +
            "  ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt," +
            "  ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up," +
            "  BILL_DATE from SALES_MASTER  where BILL_DATE = ? order by bill_id";

    /**
     * Inclusive BILL_DATE range version, still returning one aggregate row for the whole range.
     */
    String PERIODIC_SALES_SUMMARY_QUERY = "select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount," +
            "  ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt," +
            "  ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt," +
            "  ifnull(sum(service_charge),0) as TotalServiceCharge, SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage," +
            "  ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt," +
            "  ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up," +
            "  BILL_DATE from SALES_MASTER where BILL_DATE BETWEEN ? and ? order by bill_id";

    /**
     * Binds SHIFT_COUNT first, then BILL_DATE, the reverse of the other shift queries, and returns
     * no BILL_DATE column.
     */
    String SHIFT_SALES_SUMMARY_QUERY = "select count(bill_id) AS TotalBillCount,COUNT(case when success = 0 then 1 else null end) AS RefundedBillCount,COUNT(case when success = -1 then 1 else null end) AS CanceledBillCount," +
            "  ifnull(sum(gross_amt-ORDER_TAX_AMOUNT),0)as TotalGrossAmt,SUM(CASE WHEN success = 0 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as RefundedGrossAmt,SUM(CASE WHEN success = -1 THEN gross_amt-ORDER_TAX_AMOUNT ELSE 0 END) as CanceledGrossAmt," +
            "  ifnull(Sum(ORDER_TAX_AMOUNT),0)as TotalTaxAmt,SUM(CASE WHEN success = 0 THEN ORDER_TAX_AMOUNT ELSE 0 END) as RefundedTaxAmt,SUM(CASE WHEN success = -1 THEN ORDER_TAX_AMOUNT ELSE 0 END) as canceledTaxAmt," +
            "  ifnull(sum(service_charge),0) as TotalServiceCharge, SUM(CASE WHEN success = 0 THEN service_charge ELSE 0 END) as RefundedServiceChage,SUM(CASE WHEN success = -1 THEN service_charge ELSE 0 END) as CanceledServiceChage," +
            "  ifnull(sum(disc_amt),0) as TotalDISC,SUM(CASE WHEN success = 0 THEN disc_amt ELSE 0 END) as RefundedDiscAmt,SUM(CASE WHEN success = -1 THEN disc_amt ELSE 0 END) as CanceledDiscAmt," +
            "  ifnull(sum(round_up),0) as TotalRoundOff,SUM(CASE WHEN success = 0 THEN round_up ELSE 0 END) as RefundedRound_Up,SUM(CASE WHEN success = -1 THEN round_up ELSE 0 END) as CanceledRound_Up" +
            "  from SALES_MASTER where SHIFT_COUNT = ? and BILL_DATE = ? order by bill_id ";

    /**
     * Success-0 totals for one date. GrossAmt is the raw gross_amt with tax not subtracted, and
     * tax is given separately as ORDER_TAX_AMOUNT.
     */
    String REFUNDED_SALES_SUMMARY_QUERY = "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
            "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as " +
            "DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, " +
            "BILL_DATE  from SALES_MASTER WHERE SUCCESS=0 and  BILL_DATE = ? " +
            "order by bill_id";

    /**
     * Range version of the refunded summary; it binds the start and end dates before the success
     * filter applies.
     */
    String PERIODIC_REFUNDED_SALES_SUMMARY_QUERY = "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  " +
            "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge,ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, " +
            "BILL_DATE   from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ? and SUCCESS=0  order by bill_id";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and returns no date column.
     */
    String SHIFT_REFUNDED_SALES_SUMMARY_QUERY = " select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0)  as " +
            "GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
            "ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) " +
            "as RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT  " +
            "from SALES_MASTER  WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = 0 order by bill_id";

    /**
     * Sums the bill-level DISC_AMT into four buckets by the DISCOUNT_STATUS of each joined
     * discount row. A bill is added once per discount row, so a bill with discount 10 and two
     * status-2 rows adds 20 to ITEMDISCOUNT. Statuses outside 0 to 3 add to no bucket, and each
     * bucket's ifnull yields 0 when nothing matched.
     */
    String DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.success = 1 ";

    /**
     * Inclusive BILL_DATE range version of DISCOUNTDETAIL, returning one row.
     */
    String PERIODIC_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE between ? and ? and sm.success = 1 ";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, for successful bills.
     */
    String SHIFT_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.success = 1 and sm.SHIFT_COUNT = ?";

    /**
     * Same four buckets for success-0 bills on one date.
     */
    String REFUND_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.success = 0 ";


    /**
     * Success-0 buckets over an inclusive date range.
     */
    String REFUND_PERIODIC_DISCOUNTDETAIL= "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE between ? and ? and sm.success = 0 ";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, for success-0 bills.
     */
    String SHIFT_REFUND_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = 0 ";

    /**
     * Per-item quantity and gross for success-0 bills over an inclusive range. BILL_DATE is a bare
     * column from one line of each item.
     */
    String PERIODIC_REFUNDITEM_REPORT = "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
            " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME," +
            " sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  from SALES_DETAILS as sd " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where BILL_DATE between ? and ? and sm.success = 0 group by item_code";

    /**
     * Binds BILL_DATE, then shift_count, for success-0 bills, and returns no date column.
     */
    String SHIFT_REFUNDITEM_REPORT = " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID," +
            "group2.GROUP2_ENAME as GROUP2_ENAME, group2.GROUP2_ANAME as GROUP2_ANAME ,  " +
            "sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd  " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where BILL_DATE = ? and sm.success = 0 and shift_count = ? group by item_code";

    /**
     * Success -1 bills on the exact BILL_DATE, one row each, with the raw Gross_amt in the second
     * column.
     */
    String CANCELLED_BILL_REPORT = "select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
            "ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            "ifnull (((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            "SUCCESS, BILL_DATE from  SALES_MASTER as sm where BILL_DATE = ? and success = -1 ";

    /**
     * Sums success -1 bills per BILL_DATE over the range. The second column is gross less tax, set
     * to 0 when either value is NULL.
     */
    String PERIODIC_CANCELLED_BILL_REPORT = "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
            " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) as NetAmt,success, " +
            " BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and ? and success = -1 group by BILL_DATE";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and returns per-bill rows for success -1.
     */
    String SHIFT_CANCELLED_BILL_REPORT = " select BILL_ID as BillNO,Gross_amt,ifnull(service_charge,0), " +
            " ifnull(ORDER_TAX_AMOUNT,0),ifnull(round_up,0),ifnull(disc_amt,0), " +
            " ifnull (((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt, " +
            " SUCCESS,BILL_DATE from SALES_MASTER as sm  where BILL_DATE = ? and success = -1 and SHIFT_COUNT = ?";

    /**
     * Returns all bills on the date whatever their success, with SUCCESS in the eighth column.
     * ORDER_TAX_AMOUNT is returned without ifnull here, unlike in the tax reports.
     */
    String BILL_WISE_REPORT = " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  " +
            "ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-" +
            "(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE  " +
            "from SALES_MASTER as sm where  BILL_DATE = ?";

    /**
     * Sums success-1 bills per BILL_DATE over the inclusive range, one row per date.
     */
    String PERIODIC_BILL_WISE_REPORT = "select BILl_id as BillNO,sum(ifnull(gross_amt-ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(service_charge,0)), sum(ifnull(ORDER_TAX_AMOUNT,0)), " +
            " sum(ifnull(round_up,0)),sum(ifnull(disc_amt,0)), " +
            " sum(ifnull ( ((ifnull(Gross_amt,0)-(ifnull(disc_amt,0))+ifnull(service_charge,0))),0)) " +
            "as NetAmt,success, " +
            " BILL_DATE from SALES_MASTER as sm where  BILL_DATE between ? and ? and success = 1 group by BILL_DATE";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and keeps only success-1 bills, one row each.
     */
    String SHIFT_BILL_WISE_REPORT = " select BILl_id as BillNO,gross_amt-ORDER_TAX_AMOUNT,ifnull(service_charge,0),  " +
            "ORDER_TAX_AMOUNT,ifnull(round_up,0),ifnull(disc_amt,0),  ifnull ( ((ifnull(Gross_amt,0)-" +
            "(ifnull(disc_amt,0))+ifnull(service_charge,0))),0) as NetAmt,success,  BILL_DATE " +
            "from SALES_MASTER as sm where  BILL_DATE = ? and SHIFT_COUNT = ? and success = 1 ";


    /**
     * Success -1 totals for one date, returning the date under the alias SalesDate.
     */
    String CANCELLED_SALES_SUMMARY = "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) as " +
            "GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
            "ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as " +
            "RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT,BILL_DATE   as SalesDate " +
            "from SALES_MASTER WHERE  SUCCESS = -1 and " +
            " BILL_DATE = ? order by bill_id";

    /**
     * Range version of the cancelled summary, returning one aggregate row.
     */
    String PERIODIC_CANCELLED_SALES_SUMMARY = "select count(bill_id) as BillCount ,ifnull(Sum(gross_amt),0) " +
            "as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
            "ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as " +
            "RoundOff,ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT, BILL_DATE  " +
            "from SALES_MASTER WHERE BILL_DATE BETWEEN ? and ? " +
            " and SUCCESS = -1  order by bill_id";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and returns no date column.
     */
    String SHIFT_CANCELLED_SALES_SUMMARY = " select count(bill_id) as BillCount ," +
            "ifnull(Sum(gross_amt),0)  as GrossAmt,ifnull(sum(service_charge),0) as ServiceCharge," +
            "ifnull(sum(disc_amt),0)  as DISC,ifnull(sum(round_up),0) as RoundOff," +
            "ifnull(sum(ORDER_TAX_AMOUNT),0) as ORDER_TAX_AMOUNT  from SALES_MASTER  " +
            "WHERE BILL_DATE = ? and SHIFT_COUNT = ? and SUCCESS = -1 order by bill_id";

    /**
     * Discount buckets for success -1 bills on one date, computed the same way as DISCOUNTDETAIL.
     */
    String CANCELLED_DISCOUNTDETAIL= "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.success = -1 ";

    /**
     * Success -1 discount buckets over an inclusive range.
     */
    String CANCELLED_PERIODIC_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE between ? and ? and sm.success = -1 ";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, for success -1 bills.
     */
    String SHIFT_CANCELLED_DISCOUNTDETAIL = "SELECT ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 0 THEN sm.DISC_AMT ELSE 0 END),0) as ORDERDISCOUNT, " +
            "ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 1 THEN sm.DISC_AMT ELSE 0 END),0) as " +
            "CARD_MEMBERSHIP_ORDERDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 2 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as ITEMDISCOUNT, ifnull(SUM(CASE WHEN sd.DISCOUNT_STATUS = 3 " +
            "THEN sm.DISC_AMT ELSE 0 END),0) as CARD_MEMBERSHIP_ITEMDISCOUNT from SALES_MASTER as sm " +
            "INNER JOIN SALES_DISCOUNT_DETAIL as sd on sm._id=sd.SALES_ID " +
            "where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success = -1 ";

    /**
     * Per-item quantity and gross for success -1 bills on one date.
     */
    String CANCELLED_ITEM_REPORT = " select sum(sd.item_qty) as count, group2.GROUP2ID as GROUP2ID,group2.GROUP2_ENAME as GROUP2_ENAME," +
            "group2.GROUP2_ANAME as GROUP2_ANAME, sum(sd.gross_amt) as " +
            "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE = ? and" +
            " sm.success = -1 group by item_code";

    /**
     * Range version; BILL_DATE is a bare column from one line of each item.
     */
    String PERIODIC_CANCELLED_ITEM_REPORT ="select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
            "group2.GROUP2_ANAME as GROUP2_ANAME ,  sum(sd.gross_amt) as Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,BILL_DATE  " +
            "from SALES_DETAILS as sd inner join MENU_ITEM as mi on mi.itemid=sd.item_code  " +
            "inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where BILL_DATE between ? and " +
            "? and sm.success = -1 group by item_code";


    /**
     * Binds BILL_DATE, then SHIFT_COUNT, for success -1 items.
     */
    String SHIFT_CANCELLED_ITEM_REPORT = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID, group2.GROUP2_ENAME as GROUP2_ENAME," +
            "group2.GROUP2_ANAME as GROUP2_ANAME,  sum(sd.gross_amt) as " +
            "Gross_AMT,mi.item_ename,mi.item_aname,mi.uom,sm.BILL_DATE  from SALES_DETAILS as sd " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 on " +
            "group2.GROUP2ID=mi.GROUPID inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where sm.BILL_DATE = ? and sm.success = -1 and sm.SHIFT_COUNT = ? " +
            "group by item_code ";

    /**
     * Per cashier: bill count, and gross plus service plus round-up minus discount. Gross 100,
     * service 3, round-up 0.5 and discount 10 give 93.5. cashier_id is joined to USER.user_id, and
     * USER_NAME is returned.
     */
    String USER_WISE_REPORT = " select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+" +
            " ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, " +
            "User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id " +
            "where  sm.success=1 and BILL_DATE = ? group by user.user_id";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and returns the same cashier columns.
     */
    String SHIFT_USER_WISE_REPORT = "  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ " +
            "ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, " +
            " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id" +
            " where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user.user_id";

    /**
     * Inclusive range version of the cashier report, giving one row per cashier across the range.
     */
    String PERIODIC_USER_WISE_REPORT = " select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+" +
            " ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  " +
            "User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.cashier_id=user.user_id " +
            "where  sm.BILL_DATE between ? and ? and sm.success=1 group by user.user_id";

    /**
     * Joins waiter_Id to USER._id and returns User.NAME, while the shift and periodic waiter
     * variants return USER_NAME in that position.
     */
    String WAITER_WISE_REPORT = " select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+" +
            " ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.NAME, " +
            "User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=user._id " +
            "where  sm.success=1 and BILL_DATE = ? group by user._id";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, and returns USER_NAME.
     */
    String SHIFT_WAITER_WISE_REPORT = "  select count(sm._id),sum( (ifnull(sm.gross_amt,0)+ifnull(sm.service_charge,0)+ " +
            "ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME, " +
            " User.USER_ID,sm.BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=user._id" +
            " where  sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by user._id";

    /**
     * Inclusive range version of the waiter report.
     */
    String PERIODIC_WAITER_WISE_REPORT = " select count(sm._id),sum( (ifnull(sm.gross_amt,0) +ifnull(sm.service_charge,0)+" +
            " ifnull(sm.round_up,0)) - ifnull(sm.disc_amt,0))as Gross_AMT,User.USER_NAME,  " +
            "User.USER_ID,BILL_DATE from SALES_MASTER  as sm inner join  USER  on sm.waiter_Id=user._id " +
            "where  sm.BILL_DATE between ? and ? and sm.success=1 group by user._id";

    /**
     * Same amount formula without ifnull: if service_charge or round_up is NULL, that bill's term
     * is NULL and SUM skips it, although the count still includes the bill.
     */
    String TRAN_TYPE_WISE_REPORT = "select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-" +
            "(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,ttm.tran_type_aname,BILL_DATE  " +
            "from SALES_MASTER as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id" +
            " where sm.success=1 and BILL_DATE = ? group by sm.tran_type_id";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, grouping by tran_type_id.
     */
    String SHIFT_TRAN_TYPE_WISE_REPORT = "  select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-" +
            "(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name," +
            "   ttm.tran_type_aname,sm.BILL_DATE from SALES_MASTER   " +
            "as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id" +
            " where   sm.BILL_DATE = ? and sm.success=1 and sm.SHIFT_COUNT = ? group by sm.tran_type_id";

    /**
     * Inclusive range version of the tran type report.
     */
    String PERIODIC_TRAN_TYPE_WISE_REPORT = "select count(sm._id),sum((sm.gross_amt+sm.service_charge+sm.round_up)-" +
            "(sm.disc_amt)) as Gross_AMT,ttm.tran_type_name,  ttm.tran_type_aname, BILL_DATE " +
            "from SALES_MASTER  as sm inner join  TRAN_TYPE_MASTER as ttm on sm.tran_type_id=ttm.tran_type_id" +
            " where  sm.BILL_DATE between ? and ? and sm.success=1 group by sm.tran_type_id";

    /**
     * Per payment id: summed line amounts and a count of payment lines, so a bill paid with two
     * lines of one type counts twice. Only payment ids present in PAYMENT appear.
     */
    String PAYMENT_WISE_REPORT_QUERY = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName," +
            "sum(spd.amount) as GrossAmt,count(sa._id) as Count,BILL_DATE from " +
            "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as " +
            " spd on sa._id=spd.sales_id inner join PAYMENT  on PAYMENT.Payment_ID=spd.PAYMENT_ID where Sa.success=1 " +
            "and BILL_DATE = ? group by PAYMENT.PAYMENT_ID";

    /**
     * Binds BILL_DATE, then shift_count, and omits the BILL_DATE column.
     */
    String SHIFT_PAYMENT_WISE_REPORT = " select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, " +
            " sum(spd.amount) as GrossAmt,count(sa._id) as Count from  " +
            "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
            " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE = ? and sa.shift_count = ? and" +
            " sa.success=1  group by  PAYMENT.PAYMENT_ID";

    /**
     * Inclusive range version, returning BILL_DATE from one line of each payment id.
     */
    String PERIODIC_PAYMENT_WISE_REPORT = "select PAYMENT.PAYMENT_ID,PAYMENT.PAYMENT_NAME as PaymentName, " +
            "sum(spd.amount) as GrossAmt,count(sa._id) as Count, BILL_DATE from  " +
            "SALES_MASTER as sa inner join SALES_PAYMENT_DETAILS as  spd on sa._id=spd.sales_id " +
            " inner join PAYMENT on PAYMENT.Payment_ID=spd.PAYMENT_ID where  sa.BILL_DATE between ? and ? and" +
            " sa.success=1 group by  PAYMENT.PAYMENT_ID";

    //STOCK
    String GRN_ITEM_DETAIL = " select sum(gd.RECEIVED_QTY) as QTY,sum(ifnull(gd.TOTAL_COST,0)) TOTAL_COST " +
            " from GRNDETAIL as gd inner join GRNMASTER as gm on gm._id=gd.INV_ID " +
            " where  gm.GRN_DATE = ? and gd.ITEM_CODE = ? and  gm.SUCCESS_STATE = 1";

    /**
     * Same shape as GRN_ITEM_DETAIL but over GINDETAIL and GINMASTER. It binds GIN_DATE, then
     * ITEM_CODE, and returns the summed RECEIVED_QTY and TOTAL_COST for masters with SUCCESS_STATE
     * 1; both are NULL when nothing matches.
     */
    String GIN_ITEM_DETAIL = " select sum(gd.RECEIVED_QTY) as QTY,sum(ifnull(gd.TOTAL_COST,0)) TOTAL_COST " +
            " from GINDETAIL as gd inner join GINMASTER as gm on gm._id=gd.INV_ID " +
            " where  gm.GIN_DATE = ? and gd.ITEM_CODE = ? and  gm.SUCCESS_STATE = 1";

    /**
     * Binds the local-day text, then the item code, and returns one row per bill id with that
     * item's summed gross and quantity on that bill.
     */
    String ITEM_SALES_REPORT_BILL_WISE = "select sm.BILL_ID,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate ," +
            "SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT,SUM(sd.ITEM_QTY) as QTY from SALES_MASTER as sm " +
            "inner join SALES_DETAILS as sd on sm._id=sd.Sales_id where sm.success = 1 and SalesDate = ? " +
            "and sd.ITEM_CODE = ? GROUP BY sm.BILL_ID";

    /**
     * Binds the BILL_TRANS_DATE start and end, then BILL_DATE and the item code. Grouping by item
     * code gives at most one row, with BILL_ID taken from one of its bills.
     */
    String ITEM_SALES_REPORT_HOUR_WISE = "select sm.BILL_ID,BILL_DATE , SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT," +
            "SUM(sd.ITEM_QTY) as QTY ,sm.BILL_DATE from SALES_MASTER as sm  inner join SALES_DETAILS as sd " +
            "on sm._id=sd.Sales_id where BILL_TRANS_DATE BETWEEN ? AND ?  and  sm.success = 1 and BILL_DATE = ? " +
            "and sd.ITEM_CODE = ? GROUP BY sd.ITEM_CODE";

    /**
     * The recursive CTE seeds the first of the month containing the first millisecond argument and
     * adds one day while the current day is before the day after the second argument. If the
     * second argument falls on day 10, the rows run from day 1 through day 11. Days are compared
     * as UTC text with no 'localtime', and the left joins give days without sales BILL_ID 0 and
     * zero sums. Binds timestamp, timestamp, item code; the %Y-%m-%d codes mean this string must
     * never pass through String.format.
     */
    String ITEM_SALES_REPORT_DATE_WISE = "WITH RECURSIVE dates(date) AS ( VALUES(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month')) " +
            "UNION ALL SELECT date(date, '+1 day') FROM dates WHERE date < date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'+1 day')) " +
            "SELECT ifnull(sm.BILL_ID,0) as BILL_ID,date,ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
            "FROM dates as dt left join (select * from SALES_MASTER where success =1) as sm " +
            "on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) = dt.date " +
            "left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd " +
            "on sm._id=sd.SALES_ID  group by dt.date";

    /**
     * Stops at the last day of the month containing the second argument, so for a 30-day month the
     * CTE yields 30 rows, from day 1 to day 30. Binding and joins match
     * ITEM_SALES_REPORT_DATE_WISE.
     */
    String ITEM_SALES_REPORT_DATE_WISE1 = "WITH RECURSIVE dates(date) AS ( VALUES(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month')) " +
            "UNION ALL SELECT date(date, '+1 day') FROM dates WHERE date < date(strftime('%Y-%m-%d',date(?/1000,'unixepoch')),'start of month','+1 month','-1 day')) " +
            "SELECT ifnull(sm.BILL_ID,0) as BILL_ID,date,ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY " +
            "FROM dates as dt left join (select * from SALES_MASTER where success =1) as sm " +
            "on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) = dt.date " +
            "left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd " +
            "on sm._id=sd.SALES_ID  group by dt.date";

    /**
     * Seeds the first of January of the first argument's year: start of year, then +1 month and
     * -31 days, lands back on the first of January. From there it steps one month at a time while
     * the current row is before the last day of that year. Sales join on matching %Y-%m text, so
     * each month row gathers all of that month's bills for the item.
     */
    String ITEM_SALES_REPORT_MONTH_WISE = "WITH RECURSIVE dates(date) AS ( \n" +
            "  VALUES(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day')) \n" +
            "  UNION ALL \n" +
            "  SELECT date(date, '+1 month') \n" +
            "  FROM dates \n" +
            "  WHERE date < date(date(date(?/1000,'unixepoch'),'start of year','+1 month','-31 day'),'start of month','+12 month','-1 day')\n" +
            "  ) \n" +
            "  SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date,ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,\n" +
            "  ifnull(SUM(sd.ITEM_QTY),0) as QTY  FROM dates as dt \n" +
            "  left join (select * from SALES_MASTER where success =1) as sm \n" +
            "  on strftime('%Y-%m',date(sm.BILL_DATE/1000,'unixepoch')) =  strftime('%Y-%m',date(dt.date)) \n" +
            "  left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd \n" +
            " on sm._id=sd.SALES_ID group by dt.date";

    /**
     * The first '?' goes to date() without dividing by 1000, so it must be a date string such as
     * 'YYYY-MM-DD', unlike the millisecond inputs nearby; a bare number would be read as a Julian
     * day. Bills are matched by %W week-of-year of the UTC bill date, giving one row per
     * SalesDate.
     */
    String ITEM_SALES_REPORT_WEEKLY = "select sm.BILL_ID,date(BILL_DATE/1000,'unixepoch') as SalesDate,SUM(sd.GROSS_AMT) as ITEM_GROSS_AMT," +
            "SUM(sd.ITEM_QTY) as QTY ,sm.BILL_DATE from SALES_MASTER as sm inner join SALES_DETAILS as sd on sm._id=sd.Sales_id  " +
            "where strftime('%W',date(BILL_DATE/1000,'unixepoch')) = cast((strftime('%W',date(?))) as text) and sm.success = 1 " +
            "and sd.ITEM_CODE = ? group by SalesDate";

    /**
     * 'weekday 0' moves a date forward to the next Sunday, or keeps it if it is already Sunday; -7
     * days then gives the seed, and -1 day gives the last day. For a Wednesday input the rows run
     * from the previous Sunday to the following Saturday, seven rows. For a Sunday input they
     * cover the week before that Sunday.
     */
    String ITEM_SALES_REPORT_WEEKLY1 = " WITH RECURSIVE dates(date) AS ( VALUES(date(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-7 days')) " +
            "UNION ALL  SELECT date(date, '+1 day') FROM dates  WHERE date < date(date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-1 days') )  " +
            "SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date,ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY  " +
            "FROM dates as dt  left join (select * from SALES_MASTER where success =1) as sm  " +
            "on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =  strftime('%Y-%m-%d',date(dt.date))  " +
            "left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd  " +
            "on sm._id=sd.SALES_ID group by dt.date";

    /**
     * Shifts both ends of ITEM_SALES_REPORT_WEEKLY1 by one day, so the week runs Monday to Sunday.
     * A Wednesday input gives the Monday before it through the Sunday after it, and a Sunday input
     * gives the six days before it plus that Sunday.
     */
    String ITEM_SALES_REPORT_WEEKLY3 = " WITH RECURSIVE dates(date) AS (  VALUES(date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-7 days'), '+1 day'))\n" +
            " UNION ALL  SELECT date(date, '+1 day') FROM dates  WHERE date < date(date (date(strftime('%Y-%m-%d',date(?/1000,'unixepoch'))),'weekday 0','-1 days'), '+1 day')  )  " +
            "SELECT  ifnull(sm.BILL_ID,0) as BILL_ID,date,ifnull(SUM(sd.GROSS_AMT),0) as ITEM_GROSS_AMT,ifnull(SUM(sd.ITEM_QTY),0) as QTY  " +
            "FROM dates as dt  left join (select * from SALES_MASTER where success =1) as sm  " +
            "on strftime('%Y-%m-%d',date(sm.BILL_DATE/1000,'unixepoch')) =  strftime('%Y-%m-%d',date(dt.date))  " +
            "left join (select SALES_ID,ITEM_CODE,GROSS_AMT, ITEM_QTY from SALES_DETAILS where ITEM_CODE = ?) as sd  " +
            "on sm._id=sd.SALES_ID group by dt.date";

    /**
     * Counts successful bills per cashier_id over the range. Complete it with the id list and a
     * grouping.
     */
    String SALES_CASHIER_REPORT_QTY = "select cashier_id, count(_id)  Quantity from SALES_MASTER  " +
            "where success = 1 and  " +
            "bill_date between ? and ? and cashier_id IN ";

    /**
     * Sums bill net per cashier_id with the same formula as the other amount queries.
     */
    String SALES_CASHIER_REPORT_AMT = "select cashier_id, sum( (gross_amt-disc_amt) +ORDER_TAX_AMOUNT+service_charge ) " +
            "as netAmt from SALES_MASTER  where success = 1 and  " +
            "bill_date between ? and ? and cashier_id IN ";

    /**
     * A WHERE fragment with no SELECT. It keeps GROUP1 rows that are linked to a tran type and
     * that have a STATUS 1 menu item in a concept. Column names come from the DAO Properties
     * classes, so renaming a DAO column changes this text, while the table names
     * TRAN_TYPE_GROUP1_LINK and MENU_ITEM are literal. String.format fills the tran type id first,
     * then the concept id.
     */
    String GROUP1_QUERY = Group1Dao.Properties.Group1id.columnName + " IN (SELECT " +
            TranTypeGroup1LinkDao.Properties.Group1ID.columnName + " FROM " +
            "TRAN_TYPE_GROUP1_LINK WHERE " + TranTypeGroup1LinkDao.Properties.TranTypeID.columnName + "= %d ) and " +
            Group1Dao.Properties.Group1id.columnName + " IN (SELECT " +
            MenuItemDao.Properties.Group1id.columnName + " FROM " +
            "MENU_ITEM WHERE " + MenuItemDao.Properties.Status.columnName + "=1 and " +
            MenuItemDao.Properties.ConceptID.columnName + "= %d )";

    /**
     * Binds a CART_ID and returns that cart's item rows with the menu item's GROUPID as the last
     * column. A cart line whose ITEM_CODE has no MENU_ITEM row is dropped by the inner join.
     */
    String DINIECARTITEM = "select CT._id,CT.ITEM_CODE,CT.CART_ID,CT.ITEM_GUID,CT.ITEM_NAME, " +
            "CT.ITEM_ANAME,CT.ITEM_QTY,CT.ITEM_PRICE, " +
            "CT.TAX_VALUE,CT.TAX_AMT,CT.UOM, " +
            "CT.ITEM_REMARK,CT.ITEM_IMAGE,CT.COURSE_ID, " +
            "CT.COURSE_NAME,CT.RECALL_STATUS,CT.IS_CUSTOM_COMBO_TYPE, " +
            "CT.IS_TAKE_AWAY,CT.PRINT_COUNT,CT.REMOVAL_STATUS, " +
            "CT.REASON_ID,CT.COMBO_ITEM_STATUS,CT.COMBO_MASTER_ITEM,CT.CHANGE_STATUS, " +
            "CT.DISCOUNT_ID,CT.TRAN_TYPE_OPTION,CT.ALARM_ID,CT.ALARM_DELAY_TIME, " +
            "CT.ALARM_CLOCK_TIME,CT.PARENT_CART_ID,CT.PARENT_CART_ITEM_GUUID,CT.ALARM_STATUS," +
            "CT.DISCOUNT_PERCENTAGE,CT.DISCOUNT_AMT,MI.GROUPID from CART_ITEM as CT " +
            "inner join MENU_ITEM as MI on CT.ITEM_CODE = MI.ITEMID where CT.CART_ID = ?";

    /**
     * Computes BALAMT as NET_AMOUNT minus PAID_AMOUNT and filters on that alias, which SQLite
     * permits in WHERE. The two %d bounds are integers and inclusive, and BALAMT > 0 drops settled
     * orders even when the lower bound is 0. Net 100 and paid 60 give 40, which is kept for bounds
     * 0 and 50; net 80 and paid 80 give 0, which is dropped.
     */
    String ADVORDERMASTER_SEARRCH_BALANCE_AMOUNT = "SELECT * ,(NET_AMOUNT-PAID_AMOUNT) as BALAMT " +
            "FROM ADV_ORDER_MASTER where " +
            "BALAMT BETWEEN %d AND %d and  BALAMT>0 " +
            "and SUCCESS = 1 ORDER BY _id DESC";

    /**
     * Ends in an open IN over CUSTOMER_ADDRESS_ID. SEARCH_ORDER_BY fits after the appended list,
     * adding the success filter and newest-first order.
     */
    String ADVORDERMASTER_SEARRCH_TELEPHONE = "SELECT * FROM ADV_ORDER_MASTER where CUSTOMER_ADDRESS_ID IN ";

    /**
     * A suffix rather than a query: it begins with ' and', so it only forms valid SQL after an
     * existing WHERE condition.
     */
    String SEARCH_ORDER_BY = " and SUCCESS = 1 ORDER BY _id DESC";

    /**
     * The %s takes a parenthesised customer id list such as (3,9).
     */
    String CUSTOMER_ADDRESS = "SELECT * FROM CUSTOMER_ADDRESS where CUSTOMER_ID IN %s ";

    /**
     * Groups one advance order's receipt lines by PAID_COUNT and sums AMOUNT per group. PAYMENT_ID
     * and RECEIVED_TIME_STAMP are bare columns from one line of each group, and a NULL CREATED_BY
     * comes back as -1. Lines of 30 and 20 sharing PAID_COUNT 1 give a single row with AMOUNT 50.
     */
    String ADVOREDEPAYMETNSUM = "select PAYMENT_ID,sum(AMOUNT) as AMOUNT," +
            "RECEIVED_TIME_STAMP,ifnull(CREATED_BY,-1), " +
            "PAID_COUNT from RECEIPT_PAYMENT_DETAIL " +
            "where ADV_ORDER_AUTO_ID = ? group by PAID_COUNT";

    /**
     * Filters on raw BILL_DATE milliseconds, inclusive, but sorts by the formatted local day:
     * newest day first, then highest bill id within each day.
     */
    String PERIODIC_REPORT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC";
    /**
     * Four arguments: range start, range end, then LIMIT offset and count. Offset 0 with count 50
     * returns the first 50 rows in that order.
     */
    String PERIODIC_REPORT_LIMITED = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ?  ORDER BY SalesDate DESC , BILL_ID DESC LIMIT ?, ?";
    /**
     * Binds the millisecond range, then the BILL_ID, so a bill number reused on different days
     * returns every match in the range.
     */
    String PERIODIC_DEPENDS_BILLID = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where BILL_DATE BETWEEN ? AND ? and BILL_ID = ?  ORDER BY BILL_ID DESC";
    /**
     * The expression GROSS_AMT - DISC_AMT has no column affinity, so a bound value arriving as
     * text would be compared as text, which SQLite ranks above every number. CAST(? AS REAL) makes
     * both bounds numeric. Binds the low and high amount, then the date start and end.
     */
    String PERIODIC_DEPENDS_NET_AMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where (GROSS_AMT - DISC_AMT) BETWEEN CAST(? AS REAL) AND CAST(? AS REAL) and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC";
    /**
     * Binds the low and high tender amount, then the BILL_DATE start and end, newest bill id
     * first.
     */
    String PERIODIC_DEPENDS_TENDAMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where TEND_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ? ORDER BY BILL_ID DESC";
    /**
     * Binds the low and high discount amount, then the BILL_DATE start and end.
     */
    String PERIODIC_DEPENDS_DISCAMT = "SELECT *,date(BILL_DATE/1000, 'unixepoch', 'localtime') as SalesDate FROM SALES_MASTER where DISC_AMT BETWEEN ? AND ? and BILL_DATE BETWEEN ? AND ?  ORDER BY BILL_ID DESC";

    /**
     * GROSSAMT is GROSS_AMT minus the sum of DISC_AMT and TAX_VALE, so 110 - (5 + 10) gives 95.
     * Binds the GROSSAMT low and high, then the BILL_DATE start and end. Its SalesDate omits
     * 'localtime', so it is the UTC day.
     */
    String PERIODIC_GROSS_SALES = " SELECT *,GROSS_AMT - (DISC_AMT+TAX_VALE) as GROSSAMT, date(BILL_DATE/1000,'unixepoch') as SalesDate FROM SALES_MASTER  where GROSSAMT BETWEEN ? AND ? and  BILL_DATE BETWEEN ? AND  ? ORDER BY BILL_ID DESC";

    /**
     * Per-item totals for a BILL_DATE matched by equality: quantity, GROUP2, gross, names, unit,
     * tax and discount, sorted by English GROUP2 name.
     */
    String ITEM_TAX_DETAIL = " select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID," +
            " group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME, " +
            "sum(ifnull(sd.gross_amt,0)) GAMT,mi.item_ename,mi.item_aname,mi.uom , " +
            "sum(ifnull(sd.TAX_AMOUNT,0)) TAXAMT,sum(ifnull(sd.DISC_AMT,0)) DISCAMT" +
            " from SALES_DETAILS as sd  inner join MENU_ITEM as mi on mi.itemid=sd.item_code " +
            " inner join GROUP2 as group2 on group2.GROUP2ID=mi.GROUPID  " +
            "inner join SALES_MASTER as sm on sm._id=sd.Sales_id  where  sm.BILL_DATE = ? " +
            "and  sm.success = 1 and sd.item_remove_status = 0  group by sd.item_code order by group2.GROUP2_ENAME ASC";

    /**
     * Multiplies price by quantity per row before summing, so rows of quantity 2 and 1 at price
     * 1.5 give QTY 3 and PRICE 4.5. Grouped by SUB_ITEM_ID, with SUB_ITEM_DETAILS shown as the
     * name.
     */
    String SUB_ITEM_DETAIL = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
            " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
            " from SALES_SUB_ITEM_DETAILS as sid " +
            " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
            " where sm.BILL_DATE = ? and sm.success=1 " +
            " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC";

    /**
     * Inclusive BILL_DATE range version of SUB_ITEM_DETAIL.
     */
    String PERIODIC_SUB_ITEM_DETAIL =" SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
            " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
            " from SALES_SUB_ITEM_DETAILS as sid " +
            " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
            " where sm.BILL_DATE BETWEEN ? and ? and sm.success=1 " +
            " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC";

    /**
     * Binds BILL_DATE, then SHIFT_COUNT, for successful bills.
     */
    String SHIFT_SUB_ITEM_DETAIL = " SELECT sum(sid.SUB_ITEM_QTY) as QTY, sid.SUB_ITEM_DETAILS  as SUB_ITEM_NAME, " +
            " sum(ifnull(sid.SUB_ITEM_PRICE*sid.SUB_ITEM_QTY,0)) as PRICE " +
            " from SALES_SUB_ITEM_DETAILS as sid " +
            " INNER JOIN SALES_MASTER as sm on sid.sales_id = sm._id " +
            " where sm.BILL_DATE = ? and sm.SHIFT_COUNT = ? and sm.success=1 " +
            " group by sid.SUB_ITEM_ID order by sid.SUB_ITEM_DETAILS ASC";

    /**
     * Inclusive range version of ITEM_DISCOUNT_DETAIL, keeping only live lines with a nonzero
     * DISC_AMT.
     */
    String PERIODIC_ITEM_DISCOUNT_DETAIL = "select sum(sd.item_qty) as count,group2.GROUP2ID as GROUP2ID,  " +
            "group2.GROUP2_ENAME as GROUP2_ENAME,group2.GROUP2_ANAME as GROUP2_ANAME,  " +
            "mi.item_ename,mi.ITEM_ANAME,mi.uom, sum(sd.gross_amt) as grossAmt,sum(sd.DISC_AMT) " +
            "as discAmt, sum(sd.NET_AMOUNT) as netAmt  from SALES_DETAILS as sd " +
            "inner join MENU_ITEM as mi on mi.itemid=sd.item_code  inner join GROUP2 as group2 " +
            "on group2.GROUP2ID=mi.GROUPID  inner join SALES_MASTER as sm on sm._id=sd.Sales_id  " +
            "where sm.BILL_DATE between ? and ? and sm.success = 1 and sd.DISC_AMT != 0.0  and sd.item_remove_status = 0 group by sd.item_code " ;
}
