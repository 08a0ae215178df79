/*
 * Maps TableSum objects to rows of the SQLite table TABLE_SUM through greenDAO's AbstractDao, with
 * a Long primary key kept in the "_id" column. The static createTable and dropTable methods manage
 * the schema. The overridden hooks convert one entity to and from a row: bindValues writes fields
 * into a prepared statement, the two readEntity methods build or refill an entity from a cursor,
 * and readKey, getKey and updateKeyAfterInsert handle the key. All of these depend on one fixed
 * column order, numbered 0 to 49 in Properties and in the CREATE TABLE statement; statement
 * parameters use that number plus one, and cursor reads add an offset. Dates are stored as epoch
 * milliseconds and Booleans as 1 or 0, and a null field is stored as SQL NULL and reads back as
 * null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "TABLE_SUM".
*/
public class TableSumDao extends AbstractDao<TableSum, Long> {

    /**
     * The schema statements below spell out "TABLE_SUM" as their own literals rather than using
     * this constant, so renaming the table means changing both.
     */
    public static final String TABLENAME = "TABLE_SUM";

    /**
     * Properties of entity TableSum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, a primary-key flag and
         * the column name. The ordinal is the column's position in the table and in every cursor
         * read, so a new column needs the next free ordinal here, the same slot in createTable,
         * and matching entries in bindValues and both readEntity methods. Id is the only property
         * flagged as primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long properties such as this one are stored in INTEGER columns and read with getLong, so
         * values outside the int range are kept intact.
         */
        public final static Property ServerTableAutoID = new Property(1, Long.class, "serverTableAutoID", false, "SERVER_TABLE_AUTO_ID");
        public final static Property AdvOrderAutoID = new Property(2, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        /**
         * Integer properties are stored in INTEGER columns, bound with bindLong after widening the
         * int, and read back with getInt.
         */
        public final static Property BillID = new Property(3, Integer.class, "billID", false, "BILL_ID");
        public final static Property TableID = new Property(4, Integer.class, "tableID", false, "TABLE_ID");
        /**
         * Date properties sit in INTEGER columns holding Date.getTime() milliseconds, so any
         * condition on this column compares millisecond numbers, not formatted dates.
         */
        public final static Property TransDate = new Property(5, java.util.Date.class, "transDate", false, "TRANS_DATE");
        public final static Property BillDate = new Property(6, java.util.Date.class, "billDate", false, "BILL_DATE");
        public final static Property BillTransDate = new Property(7, java.util.Date.class, "billTransDate", false, "BILL_TRANS_DATE");
        public final static Property LocationID = new Property(8, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property TranTypeId = new Property(9, Integer.class, "tranTypeId", false, "TRAN_TYPE_ID");
        /**
         * Boolean properties map to INTEGER columns holding 1 for true and 0 for false.
         */
        public final static Property IsDeliveryType = new Property(10, Boolean.class, "isDeliveryType", false, "IS_DELIVERY_TYPE");
        public final static Property DeliveryTime = new Property(11, java.util.Date.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property PickupTime = new Property(12, java.util.Date.class, "pickupTime", false, "PICKUP_TIME");
        /**
         * CustomerID is a Long like the key and is bound and read as a long, not through the int
         * path used for the other IDs nearby.
         */
        public final static Property CustomerID = new Property(13, Long.class, "customerID", false, "CUSTOMER_ID");
        public final static Property CurrencyID = new Property(14, Integer.class, "currencyID", false, "CURRENCY_ID");
        /**
         * Double properties map to REAL columns, bound with bindDouble and read with getDouble, so
         * amounts are stored as floating-point numbers.
         */
        public final static Property GrossAmt = new Property(15, Double.class, "grossAmt", false, "GROSS_AMT");
        public final static Property DiscountStatus = new Property(16, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property DiscountID = new Property(17, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(18, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscAmt = new Property(19, Double.class, "discAmt", false, "DISC_AMT");
        public final static Property DiscBy = new Property(20, Integer.class, "discBy", false, "DISC_BY");
        /**
         * String properties map to TEXT columns, bound with bindString and read with getString.
         */
        public final static Property DiscRemark = new Property(21, String.class, "discRemark", false, "DISC_REMARK");
        public final static Property TaxAmount = new Property(22, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property OrderTaxAmount = new Property(23, Double.class, "orderTaxAmount", false, "ORDER_TAX_AMOUNT");
        public final static Property ServiceCharge = new Property(24, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property ServiceTax = new Property(25, Double.class, "serviceTax", false, "SERVICE_TAX");
        public final static Property Remark = new Property(26, String.class, "remark", false, "REMARK");
        /**
         * The entity field name here is "PaidAmount" with a capital P, while the column is
         * PAID_AMOUNT and the accessors are getPaidAmount and setPaidAmount.
         */
        public final static Property PaidAmount = new Property(27, Double.class, "PaidAmount", false, "PAID_AMOUNT");
        public final static Property SettlementAmount = new Property(28, Double.class, "settlementAmount", false, "SETTLEMENT_AMOUNT");
        public final static Property NetAmount = new Property(29, Double.class, "netAmount", false, "NET_AMOUNT");
        public final static Property WaiterID = new Property(30, Integer.class, "waiterID", false, "WAITER_ID");
        public final static Property CashierID = new Property(31, Integer.class, "cashierID", false, "CASHIER_ID");
        public final static Property ReachTime = new Property(32, java.util.Date.class, "reachTime", false, "REACH_TIME");
        public final static Property CompletionTime = new Property(33, java.util.Date.class, "completionTime", false, "COMPLETION_TIME");
        public final static Property MachineNumber = new Property(34, Integer.class, "machineNumber", false, "MACHINE_NUMBER");
        public final static Property ZoneID = new Property(35, Integer.class, "zoneID", false, "ZONE_ID");
        public final static Property Persons = new Property(36, Integer.class, "persons", false, "PERSONS");
        public final static Property Success = new Property(37, Integer.class, "success", false, "SUCCESS");
        public final static Property OrderSourceTypeID = new Property(38, Integer.class, "orderSourceTypeID", false, "ORDER_SOURCE_TYPE_ID");
        public final static Property CheckPrintStatus = new Property(39, Boolean.class, "checkPrintStatus", false, "CHECK_PRINT_STATUS");
        public final static Property SplitStatus = new Property(40, Boolean.class, "splitStatus", false, "SPLIT_STATUS");
        /**
         * SPLIT_ID is the only column besides "_id" that createTable indexes.
         */
        public final static Property SplitId = new Property(41, Long.class, "splitId", false, "SPLIT_ID");
        public final static Property SplitName = new Property(42, Integer.class, "splitName", false, "SPLIT_NAME");
        public final static Property Stage = new Property(43, Integer.class, "stage", false, "STAGE");
        public final static Property EditStatus = new Property(44, Boolean.class, "editStatus", false, "EDIT_STATUS");
        public final static Property AccessStatus = new Property(45, Boolean.class, "accessStatus", false, "ACCESS_STATUS");
        public final static Property OrderTaker = new Property(46, Integer.class, "orderTaker", false, "ORDER_TAKER");
        public final static Property TripNo = new Property(47, Integer.class, "tripNo", false, "TRIP_NO");
        public final static Property RoundUp = new Property(48, Double.class, "roundUp", false, "ROUND_UP");
        /**
         * IsCartOpen has ordinal 49, the last one, so a row has 50 columns and bindValues uses
         * parameter indexes 1 to 50.
         */
        public final static Property IsCartOpen = new Property(49, Boolean.class, "isCartOpen", false, "IS_CART_OPEN");
    }


    public TableSumDao(DaoConfig config) {
        // Passes the config, which carries the table and column metadata, to AbstractDao without a
        // session.
        super(config);
    }
    
    public TableSumDao(DaoConfig config, DaoSession daoSession) {
        // Same as the other constructor, but also hands the session to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE statement and both CREATE INDEX statements.
        // With ifNotExists true, calling this on a database that already has the table and indexes
        // changes nothing. With false, an existing table or index of the same name makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in the ordinal order of Properties, and the trailing comments give
        // each ordinal. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with NULL there
        // gets a fresh rowid that SQLite does not reuse from deleted rows. No column carries NOT
        // NULL, so every column other than the key accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_SUM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_TABLE_AUTO_ID\" INTEGER," + // 1: serverTableAutoID
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 2: advOrderAutoID
                "\"BILL_ID\" INTEGER," + // 3: billID
                "\"TABLE_ID\" INTEGER," + // 4: tableID
                "\"TRANS_DATE\" INTEGER," + // 5: transDate
                "\"BILL_DATE\" INTEGER," + // 6: billDate
                "\"BILL_TRANS_DATE\" INTEGER," + // 7: billTransDate
                "\"LOCATION_ID\" INTEGER," + // 8: locationID
                "\"TRAN_TYPE_ID\" INTEGER," + // 9: tranTypeId
                "\"IS_DELIVERY_TYPE\" INTEGER," + // 10: isDeliveryType
                "\"DELIVERY_TIME\" INTEGER," + // 11: deliveryTime
                "\"PICKUP_TIME\" INTEGER," + // 12: pickupTime
                "\"CUSTOMER_ID\" INTEGER," + // 13: customerID
                "\"CURRENCY_ID\" INTEGER," + // 14: currencyID
                "\"GROSS_AMT\" REAL," + // 15: grossAmt
                "\"DISCOUNT_STATUS\" INTEGER," + // 16: discountStatus
                "\"DISCOUNT_ID\" INTEGER," + // 17: discountID
                "\"DISCOUNT_PER\" REAL," + // 18: discountPer
                "\"DISC_AMT\" REAL," + // 19: discAmt
                "\"DISC_BY\" INTEGER," + // 20: discBy
                "\"DISC_REMARK\" TEXT," + // 21: discRemark
                "\"TAX_AMOUNT\" REAL," + // 22: taxAmount
                "\"ORDER_TAX_AMOUNT\" REAL," + // 23: orderTaxAmount
                "\"SERVICE_CHARGE\" REAL," + // 24: serviceCharge
                "\"SERVICE_TAX\" REAL," + // 25: serviceTax
                "\"REMARK\" TEXT," + // 26: remark
                "\"PAID_AMOUNT\" REAL," + // 27: PaidAmount
                "\"SETTLEMENT_AMOUNT\" REAL," + // 28: settlementAmount
                "\"NET_AMOUNT\" REAL," + // 29: netAmount
                "\"WAITER_ID\" INTEGER," + // 30: waiterID
                "\"CASHIER_ID\" INTEGER," + // 31: cashierID
                "\"REACH_TIME\" INTEGER," + // 32: reachTime
                "\"COMPLETION_TIME\" INTEGER," + // 33: completionTime
                "\"MACHINE_NUMBER\" INTEGER," + // 34: machineNumber
                "\"ZONE_ID\" INTEGER," + // 35: zoneID
                "\"PERSONS\" INTEGER," + // 36: persons
                "\"SUCCESS\" INTEGER," + // 37: success
                "\"ORDER_SOURCE_TYPE_ID\" INTEGER," + // 38: orderSourceTypeID
                "\"CHECK_PRINT_STATUS\" INTEGER," + // 39: checkPrintStatus
                "\"SPLIT_STATUS\" INTEGER," + // 40: splitStatus
                "\"SPLIT_ID\" INTEGER," + // 41: splitId
                "\"SPLIT_NAME\" INTEGER," + // 42: splitName
                "\"STAGE\" INTEGER," + // 43: stage
                "\"EDIT_STATUS\" INTEGER," + // 44: editStatus
                "\"ACCESS_STATUS\" INTEGER," + // 45: accessStatus
                "\"ORDER_TAKER\" INTEGER," + // 46: orderTaker
                "\"TRIP_NO\" INTEGER," + // 47: tripNo
                "\"ROUND_UP\" REAL," + // 48: roundUp
                "\"IS_CART_OPEN\" INTEGER);"); // 49: isCartOpen
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_SUM__id" +
                " ON TABLE_SUM (\"_id\");");
        // Adds a second index, on SPLIT_ID, which queries filtering or joining on that column can
        // use. The index names carry the table name, so they stay distinct from other tables'
        // indexes.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_SUM_SPLIT_ID" +
                " ON TABLE_SUM (\"SPLIT_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw; with
        // true, that case is a no-op. SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_SUM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TableSum entity) {
        // Clearing first resets every parameter to NULL. A field that is null on this entity, and
        // so skipped below, is therefore written as NULL rather than keeping a value bound earlier
        // on the same statement.
        stmt.clearBindings();
 
        // All 50 fields follow one pattern: call the getter, skip the field if it is null,
        // otherwise bind it at ordinal plus one. Parameter 1 is the key; when it is null, SQLite
        // assigns a new rowid on insert, which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverTableAutoID = entity.getServerTableAutoID();
        if (serverTableAutoID != null) {
            stmt.bindLong(2, serverTableAutoID);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(3, advOrderAutoID);
        }
 
        Integer billID = entity.getBillID();
        if (billID != null) {
            // Integer values are widened to long for bindLong. For example, a billID of 42 is
            // bound as 42L at parameter 4, which is ordinal 3 plus one.
            stmt.bindLong(4, billID);
        }
 
        Integer tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindLong(5, tableID);
        }
 
        java.util.Date transDate = entity.getTransDate();
        if (transDate != null) {
            // Dates are bound as milliseconds since the epoch. A transDate whose getTime() is 1500
            // is stored as 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(6, transDate.getTime());
        }
 
        java.util.Date billDate = entity.getBillDate();
        if (billDate != null) {
            stmt.bindLong(7, billDate.getTime());
        }
 
        java.util.Date billTransDate = entity.getBillTransDate();
        if (billTransDate != null) {
            stmt.bindLong(8, billTransDate.getTime());
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(9, locationID);
        }
 
        Integer tranTypeId = entity.getTranTypeId();
        if (tranTypeId != null) {
            stmt.bindLong(10, tranTypeId);
        }
 
        Boolean isDeliveryType = entity.getIsDeliveryType();
        if (isDeliveryType != null) {
            // Booleans become 1L or 0L. readEntity turns any non-zero value back into true, so a
            // stored 2 would also read as true.
            stmt.bindLong(11, isDeliveryType ? 1L: 0L);
        }
 
        java.util.Date deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindLong(12, deliveryTime.getTime());
        }
 
        java.util.Date pickupTime = entity.getPickupTime();
        if (pickupTime != null) {
            stmt.bindLong(13, pickupTime.getTime());
        }
 
        Long customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindLong(14, customerID);
        }
 
        Integer currencyID = entity.getCurrencyID();
        if (currencyID != null) {
            stmt.bindLong(15, currencyID);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            // Doubles are bound unchanged into the REAL column GROSS_AMT at parameter 16, which is
            // ordinal 15 plus one.
            stmt.bindDouble(16, grossAmt);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(17, discountStatus);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(18, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(19, discountPer);
        }
 
        Double discAmt = entity.getDiscAmt();
        if (discAmt != null) {
            stmt.bindDouble(20, discAmt);
        }
 
        Integer discBy = entity.getDiscBy();
        if (discBy != null) {
            stmt.bindLong(21, discBy);
        }
 
        String discRemark = entity.getDiscRemark();
        if (discRemark != null) {
            // Strings bind as TEXT at parameter 22; only a null reference becomes SQL NULL.
            stmt.bindString(22, discRemark);
        }
 
        Double taxAmount = entity.getTaxAmount();
        if (taxAmount != null) {
            stmt.bindDouble(23, taxAmount);
        }
 
        Double orderTaxAmount = entity.getOrderTaxAmount();
        if (orderTaxAmount != null) {
            stmt.bindDouble(24, orderTaxAmount);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindDouble(25, serviceCharge);
        }
 
        Double serviceTax = entity.getServiceTax();
        if (serviceTax != null) {
            stmt.bindDouble(26, serviceTax);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(27, remark);
        }
 
        Double PaidAmount = entity.getPaidAmount();
        if (PaidAmount != null) {
            // The local variable keeps the capitalised field name PaidAmount and binds at
            // parameter 28, which is ordinal 27 plus one.
            stmt.bindDouble(28, PaidAmount);
        }
 
        Double settlementAmount = entity.getSettlementAmount();
        if (settlementAmount != null) {
            stmt.bindDouble(29, settlementAmount);
        }
 
        Double netAmount = entity.getNetAmount();
        if (netAmount != null) {
            stmt.bindDouble(30, netAmount);
        }
 
        Integer waiterID = entity.getWaiterID();
        if (waiterID != null) {
            stmt.bindLong(31, waiterID);
        }
 
        Integer cashierID = entity.getCashierID();
        if (cashierID != null) {
            stmt.bindLong(32, cashierID);
        }
 
        java.util.Date reachTime = entity.getReachTime();
        if (reachTime != null) {
            stmt.bindLong(33, reachTime.getTime());
        }
 
        java.util.Date completionTime = entity.getCompletionTime();
        if (completionTime != null) {
            stmt.bindLong(34, completionTime.getTime());
        }
 
        Integer machineNumber = entity.getMachineNumber();
        if (machineNumber != null) {
            stmt.bindLong(35, machineNumber);
        }
 
        Integer zoneID = entity.getZoneID();
        if (zoneID != null) {
            stmt.bindLong(36, zoneID);
        }
 
        Integer persons = entity.getPersons();
        if (persons != null) {
            stmt.bindLong(37, persons);
        }
 
        Integer success = entity.getSuccess();
        if (success != null) {
            stmt.bindLong(38, success);
        }
 
        Integer orderSourceTypeID = entity.getOrderSourceTypeID();
        if (orderSourceTypeID != null) {
            stmt.bindLong(39, orderSourceTypeID);
        }
 
        Boolean checkPrintStatus = entity.getCheckPrintStatus();
        if (checkPrintStatus != null) {
            stmt.bindLong(40, checkPrintStatus ? 1L: 0L);
        }
 
        Boolean splitStatus = entity.getSplitStatus();
        if (splitStatus != null) {
            stmt.bindLong(41, splitStatus ? 1L: 0L);
        }
 
        Long splitId = entity.getSplitId();
        if (splitId != null) {
            // splitId fills the indexed SPLIT_ID column at parameter 42, which is ordinal 41 plus
            // one.
            stmt.bindLong(42, splitId);
        }
 
        Integer splitName = entity.getSplitName();
        if (splitName != null) {
            stmt.bindLong(43, splitName);
        }
 
        Integer stage = entity.getStage();
        if (stage != null) {
            stmt.bindLong(44, stage);
        }
 
        Boolean editStatus = entity.getEditStatus();
        if (editStatus != null) {
            stmt.bindLong(45, editStatus ? 1L: 0L);
        }
 
        Boolean accessStatus = entity.getAccessStatus();
        if (accessStatus != null) {
            stmt.bindLong(46, accessStatus ? 1L: 0L);
        }
 
        Integer orderTaker = entity.getOrderTaker();
        if (orderTaker != null) {
            stmt.bindLong(47, orderTaker);
        }
 
        Integer tripNo = entity.getTripNo();
        if (tripNo != null) {
            stmt.bindLong(48, tripNo);
        }
 
        Double roundUp = entity.getRoundUp();
        if (roundUp != null) {
            stmt.bindDouble(49, roundUp);
        }
 
        Boolean isCartOpen = entity.getIsCartOpen();
        if (isCartOpen != null) {
            // The last parameter, 50, matches ordinal 49. A new column would continue this
            // sequence at parameter 51 with ordinal 50 everywhere else.
            stmt.bindLong(50, isCartOpen ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0. The
        // isNull check returns null for a NULL key instead of relying on getLong, whose result for
        // NULL the Cursor contract leaves to the implementation.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableSum readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 50 columns to the TableSum constructor in ordinal
        // order, so the constructor's parameter order has to follow Properties. The offset lets
        // the entity's columns start anywhere in the cursor row: with offset 10, id is read from
        // column 10 and isCartOpen from column 59. Each column is null-checked first, so NULL
        // stays null in the wrapper types. Dates are rebuilt from milliseconds, and Booleans are
        // true for any non-zero value read through getShort.
        TableSum entity = new TableSum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverTableAutoID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // advOrderAutoID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // billID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tableID
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // transDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // billDate
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // billTransDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // locationID
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // tranTypeId
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isDeliveryType
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // deliveryTime
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // pickupTime
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // customerID
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // currencyID
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // grossAmt
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // discountStatus
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // discountID
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // discountPer
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // discAmt
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // discBy
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // discRemark
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // taxAmount
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // orderTaxAmount
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // serviceCharge
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // serviceTax
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // remark
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // PaidAmount
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // settlementAmount
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // netAmount
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // waiterID
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // cashierID
            cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)), // reachTime
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)), // completionTime
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // machineNumber
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // zoneID
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // persons
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // success
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // orderSourceTypeID
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // checkPrintStatus
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // splitStatus
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // splitId
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // splitName
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // stage
            cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0, // editStatus
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0, // accessStatus
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // orderTaker
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // tripNo
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // roundUp
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0 // isCartOpen
        );
        // Each call returns a newly constructed object; this method itself reads no cache and
        // changes no session state.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableSum entity, int offset) {
        // Refills an existing entity in place, using the same offset arithmetic and conversions as
        // the constructor-based readEntity. Every field is overwritten, including the id, and a
        // NULL column sets the field to null, so no earlier value of the entity survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Long fields are read with getLong; Integer fields further down use getInt, which matches
        // the int values that bindValues writes from an Integer.
        entity.setServerTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBillID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTableID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Dates are rebuilt from the stored milliseconds; a NULL column gives a null Date, never
        // the epoch.
        entity.setTransDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setBillDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setBillTransDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLocationID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTranTypeId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Booleans are read as a short and compared with 0: 1 gives true, 0 gives false, and NULL
        // leaves the field null rather than false.
        entity.setIsDeliveryType(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDeliveryTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setPickupTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setCustomerID(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCurrencyID(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setGrossAmt(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setDiscountStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDiscountID(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDiscountPer(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setDiscAmt(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDiscBy(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setDiscRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTaxAmount(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setOrderTaxAmount(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setServiceCharge(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setServiceTax(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setRemark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPaidAmount(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setSettlementAmount(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setNetAmount(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setWaiterID(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCashierID(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setReachTime(cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)));
        entity.setCompletionTime(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
        entity.setMachineNumber(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setZoneID(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setPersons(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setSuccess(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setOrderSourceTypeID(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCheckPrintStatus(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setSplitStatus(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        // splitId is read from offset + 41 as a long, matching the bindLong at parameter 42.
        entity.setSplitId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setSplitName(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setStage(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setEditStatus(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        entity.setAccessStatus(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setOrderTaker(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setTripNo(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setRoundUp(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        // The last read is offset + 49, so this method consumes 50 consecutive columns starting at
        // offset, the same span the other readEntity uses.
        entity.setIsCartOpen(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableSum entity, long rowId) {
        // After an insert, the row id returned by SQLite is written into the entity's id and also
        // returned as the key. For example, if SQLite assigns rowid 7, entity.getId() becomes 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableSum entity) {
        // A null entity yields a null key rather than a NullPointerException. A non-null entity
        // returns its id, which may itself be null if the entity has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks TableSum entities as updatable through this DAO's update methods.
        return true;
    }
    
}
