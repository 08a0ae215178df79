/*
 * Maps SalesMaster objects to rows of the SQLite table SALES_MASTER and back, using the greenDAO
 * AbstractDao base class. The static createTable and dropTable create or remove the 51-column
 * table. The base class then calls bindValues to write an entity into a prepared statement,
 * readEntity and readKey to rebuild objects or keys from query cursors, and updateKeyAfterInsert
 * to copy a new row id into the entity. All of these depend on one shared column order: the
 * ordinal in Properties, the position in the CREATE TABLE statement, the cursor offset and the
 * bind index minus one must agree. Dates are stored as epoch milliseconds, booleans as 1 or 0, and
 * any null field as SQL NULL.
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
 * DAO for table "SALES_MASTER".
 */
public class SalesMasterDao extends AbstractDao<SalesMaster, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same quoted name out in
     * their own SQL strings, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SALES_MASTER";

    /**
     * Properties of entity SalesMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to the column _id. The ordinals of all
         * 51 properties run from 0 to 50 with no gaps, and each one must match that column's
         * position in createTable and its cursor offset in both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long-typed properties like this one are written with bindLong and read with getLong, so
         * their full 64-bit range round-trips through the INTEGER column.
         */
        public final static Property ServerTableAutoID = new Property(1, Long.class, "serverTableAutoID", false, "SERVER_TABLE_AUTO_ID");
        public final static Property AdvOrderAutoID = new Property(2, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property KotID = new Property(3, Long.class, "kotID", false, "KOT_ID");
        /**
         * Integer-typed properties are widened to long when bound and narrowed back with getInt
         * when read; any value that came from an Integer survives the round trip unchanged.
         */
        public final static Property BillID = new Property(4, Integer.class, "billID", false, "BILL_ID");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch, so ordering and
         * range conditions on them compare millisecond counts, not text.
         */
        public final static Property TransDate = new Property(5, java.util.Date.class, "transDate", false, "TRANS_DATE");
        public final static Property BillDate = new Property(6, java.util.Date.class, "billDate", false, "BILL_DATE");
        public final static Property BillTransDate = new Property(7, java.util.Date.class, "billTransDate", false, "BILL_TRANS_DATE");
        public final static Property LocationID = new Property(8, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property TranTypeId = new Property(9, Integer.class, "tranTypeId", false, "TRAN_TYPE_ID");
        /**
         * CustomerID is a Long and is read with getLong, unlike the Integer id columns such as
         * LocationID, which are read with getInt; changing one of these types means changing the
         * getter used in both readEntity methods.
         */
        public final static Property CustomerID = new Property(10, Long.class, "customerID", false, "CUSTOMER_ID");
        public final static Property CurrencyID = new Property(11, Integer.class, "currencyID", false, "CURRENCY_ID");
        /**
         * Double-typed properties map to REAL columns and use bindDouble and getDouble, so amounts
         * are kept as binary floating point with no fixed number of decimals.
         */
        public final static Property ExchangeRate = new Property(12, Double.class, "exchangeRate", false, "EXCHANGE_RATE");
        public final static Property GrossAmt = new Property(13, Double.class, "grossAmt", false, "GROSS_AMT");
        public final static Property DiscountStatus = new Property(14, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property DiscountID = new Property(15, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(16, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscAmt = new Property(17, Double.class, "discAmt", false, "DISC_AMT");
        public final static Property TaxAmount = new Property(18, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property OrderTaxAmount = new Property(19, Double.class, "orderTaxAmount", false, "ORDER_TAX_AMOUNT");
        /**
         * String-typed properties map to TEXT columns; only a null field becomes NULL, while any
         * other string, including an empty one, is stored as text.
         */
        public final static Property DiscRemark = new Property(20, String.class, "discRemark", false, "DISC_REMARK");
        public final static Property ServiceCharge = new Property(21, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property ServiceTax = new Property(22, Double.class, "serviceTax", false, "SERVICE_TAX");
        public final static Property Tips = new Property(23, Double.class, "tips", false, "TIPS");
        public final static Property Remark = new Property(24, String.class, "remark", false, "REMARK");
        public final static Property WaiterID = new Property(25, Integer.class, "waiterID", false, "WAITER_ID");
        public final static Property CashierID = new Property(26, Integer.class, "cashierID", false, "CASHIER_ID");
        public final static Property ReachTime = new Property(27, java.util.Date.class, "reachTime", false, "REACH_TIME");
        public final static Property CompletionTime = new Property(28, java.util.Date.class, "completionTime", false, "COMPLETION_TIME");
        public final static Property MachineNumber = new Property(29, Integer.class, "machineNumber", false, "MACHINE_NUMBER");
        public final static Property ZoneID = new Property(30, Integer.class, "zoneID", false, "ZONE_ID");
        public final static Property TableID = new Property(31, Integer.class, "tableID", false, "TABLE_ID");
        public final static Property Persons = new Property(32, Integer.class, "persons", false, "PERSONS");
        public final static Property Success = new Property(33, Integer.class, "success", false, "SUCCESS");
        public final static Property OrderSourceTypeID = new Property(34, Integer.class, "orderSourceTypeID", false, "ORDER_SOURCE_TYPE_ID");
        public final static Property EditPaymentStatus = new Property(35, Integer.class, "editPaymentStatus", false, "EDIT_PAYMENT_STATUS");
        public final static Property CancelType = new Property(36, Integer.class, "cancelType", false, "CANCEL_TYPE");
        public final static Property Salesman = new Property(37, Integer.class, "salesman", false, "SALESMAN");
        /**
         * Boolean properties occupy INTEGER columns holding 1 for true and 0 for false, with NULL
         * for an unset value, so a query on this column must compare against numbers.
         */
        public final static Property SyncStatus = new Property(38, Boolean.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property DiscByID = new Property(39, Integer.class, "discByID", false, "DISC_BY_ID");
        public final static Property IsDeliveryType = new Property(40, Boolean.class, "isDeliveryType", false, "IS_DELIVERY_TYPE");
        /**
         * Stored as epoch milliseconds like every other Date property here.
         */
        public final static Property DeliveryTime = new Property(41, java.util.Date.class, "deliveryTime", false, "DELIVERY_TIME");
        public final static Property PickupTime = new Property(42, java.util.Date.class, "pickupTime", false, "PICKUP_TIME");
        public final static Property TripNo = new Property(43, Integer.class, "tripNo", false, "TRIP_NO");
        public final static Property ShiftCount = new Property(44, Integer.class, "shiftCount", false, "SHIFT_COUNT");
        public final static Property PaidAmount = new Property(45, Double.class, "paidAmount", false, "PAID_AMOUNT");
        public final static Property SettlementAmount = new Property(46, Double.class, "settlementAmount", false, "SETTLEMENT_AMOUNT");
        public final static Property NetAmount = new Property(47, Double.class, "netAmount", false, "NET_AMOUNT");
        public final static Property RoundUp = new Property(48, Double.class, "roundUp", false, "ROUND_UP");
        public final static Property TendAmt = new Property(49, Double.class, "tendAmt", false, "TEND_AMT");
        /**
         * Highest ordinal, 50, which corresponds to bind parameter 51 and cursor offset plus 50.
         */
        public final static Property BalanceAmt = new Property(50, Double.class, "balanceAmt", false, "BALANCE_AMT");
    }


    /**
     * Passes only the table configuration to the base class, with no DaoSession.
     */
    public SalesMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the table configuration and the owning DaoSession to the base class.
     */
    public SalesMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested; called with false on a database that already
        // has the table, execSQL throws instead of doing nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // assigns it when an insert leaves it NULL, and AUTOINCREMENT stops ids of deleted rows
        // from being handed out again. No other column has a NOT NULL constraint or a default, so
        // every other field may be missing.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_TABLE_AUTO_ID\" INTEGER," + // 1: serverTableAutoID
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 2: advOrderAutoID
                "\"KOT_ID\" INTEGER," + // 3: kotID
                "\"BILL_ID\" INTEGER," + // 4: billID
                "\"TRANS_DATE\" INTEGER," + // 5: transDate
                "\"BILL_DATE\" INTEGER," + // 6: billDate
                "\"BILL_TRANS_DATE\" INTEGER," + // 7: billTransDate
                "\"LOCATION_ID\" INTEGER," + // 8: locationID
                "\"TRAN_TYPE_ID\" INTEGER," + // 9: tranTypeId
                "\"CUSTOMER_ID\" INTEGER," + // 10: customerID
                "\"CURRENCY_ID\" INTEGER," + // 11: currencyID
                "\"EXCHANGE_RATE\" REAL," + // 12: exchangeRate
                "\"GROSS_AMT\" REAL," + // 13: grossAmt
                "\"DISCOUNT_STATUS\" INTEGER," + // 14: discountStatus
                "\"DISCOUNT_ID\" INTEGER," + // 15: discountID
                "\"DISCOUNT_PER\" REAL," + // 16: discountPer
                "\"DISC_AMT\" REAL," + // 17: discAmt
                "\"TAX_AMOUNT\" REAL," + // 18: taxAmount
                "\"ORDER_TAX_AMOUNT\" REAL," + // 19: orderTaxAmount
                "\"DISC_REMARK\" TEXT," + // 20: discRemark
                "\"SERVICE_CHARGE\" REAL," + // 21: serviceCharge
                "\"SERVICE_TAX\" REAL," + // 22: serviceTax
                "\"TIPS\" REAL," + // 23: tips
                "\"REMARK\" TEXT," + // 24: remark
                "\"WAITER_ID\" INTEGER," + // 25: waiterID
                "\"CASHIER_ID\" INTEGER," + // 26: cashierID
                "\"REACH_TIME\" INTEGER," + // 27: reachTime
                "\"COMPLETION_TIME\" INTEGER," + // 28: completionTime
                "\"MACHINE_NUMBER\" INTEGER," + // 29: machineNumber
                "\"ZONE_ID\" INTEGER," + // 30: zoneID
                "\"TABLE_ID\" INTEGER," + // 31: tableID
                "\"PERSONS\" INTEGER," + // 32: persons
                "\"SUCCESS\" INTEGER," + // 33: success
                "\"ORDER_SOURCE_TYPE_ID\" INTEGER," + // 34: orderSourceTypeID
                "\"EDIT_PAYMENT_STATUS\" INTEGER," + // 35: editPaymentStatus
                "\"CANCEL_TYPE\" INTEGER," + // 36: cancelType
                "\"SALESMAN\" INTEGER," + // 37: salesman
                "\"SYNC_STATUS\" INTEGER," + // 38: syncStatus
                "\"DISC_BY_ID\" INTEGER," + // 39: discByID
                "\"IS_DELIVERY_TYPE\" INTEGER," + // 40: isDeliveryType
                "\"DELIVERY_TIME\" INTEGER," + // 41: deliveryTime
                "\"PICKUP_TIME\" INTEGER," + // 42: pickupTime
                "\"TRIP_NO\" INTEGER," + // 43: tripNo
                "\"SHIFT_COUNT\" INTEGER," + // 44: shiftCount
                "\"PAID_AMOUNT\" REAL," + // 45: paidAmount
                "\"SETTLEMENT_AMOUNT\" REAL," + // 46: settlementAmount
                "\"NET_AMOUNT\" REAL," + // 47: netAmount
                "\"ROUND_UP\" REAL," + // 48: roundUp
                "\"TEND_AMT\" REAL," + // 49: tendAmt
                "\"BALANCE_AMT\" REAL);"); // 50: balanceAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createTable: without IF EXISTS, dropping a table that is not there makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_MASTER\"";
        db.execSQL(sql);
    }

    /**
     * Writes each non-null field of the entity into the statement at position ordinal plus one,
     * because SQLite parameters are numbered from 1 while property ordinals start at 0. For
     * example, billID has ordinal 4 and is bound at 5.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesMaster entity) {
        // The statement can be reused for many entities, so it must be cleared first. Without
        // this, a field that is null now would keep the value bound for the previous entity
        // instead of becoming NULL.
        stmt.clearBindings();
        
        // A null id leaves parameter 1 unbound, which SQLite reads as NULL and replaces with the
        // next row id. A non-null id is written as given, so the row takes exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Like every field below, this is bound only when non-null; skipping the bind is what
        // makes the stored value NULL after clearBindings.
        Long serverTableAutoID = entity.getServerTableAutoID();
        if (serverTableAutoID != null) {
            stmt.bindLong(2, serverTableAutoID);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(3, advOrderAutoID);
        }
 
        Long kotID = entity.getKotID();
        if (kotID != null) {
            stmt.bindLong(4, kotID);
        }
 
        // The Integer is unboxed and widened to long for bindLong; there is no separate int
        // binding.
        Integer billID = entity.getBillID();
        if (billID != null) {
            stmt.bindLong(5, billID);
        }
 
        // Dates are bound as getTime() milliseconds. For example, a Date 1500 ms after the epoch
        // is stored as 1500, and readEntity turns it back into new Date(1500), so no time zone
        // enters in either direction.
        java.util.Date transDate = entity.getTransDate();
        if (transDate != null) {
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
 
        // customerID is already a Long, so it is bound without widening.
        Long customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindLong(11, customerID);
        }
 
        Integer currencyID = entity.getCurrencyID();
        if (currencyID != null) {
            stmt.bindLong(12, currencyID);
        }
 
        // Doubles go through bindDouble into the REAL column, keeping the exact binary value.
        Double exchangeRate = entity.getExchangeRate();
        if (exchangeRate != null) {
            stmt.bindDouble(13, exchangeRate);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            stmt.bindDouble(14, grossAmt);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(15, discountStatus);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(16, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(17, discountPer);
        }
 
        Double discAmt = entity.getDiscAmt();
        if (discAmt != null) {
            stmt.bindDouble(18, discAmt);
        }
 
        Double taxAmount = entity.getTaxAmount();
        if (taxAmount != null) {
            stmt.bindDouble(19, taxAmount);
        }
 
        Double orderTaxAmount = entity.getOrderTaxAmount();
        if (orderTaxAmount != null) {
            stmt.bindDouble(20, orderTaxAmount);
        }
 
        // Strings are bound with bindString; only a null reference is turned into NULL.
        String discRemark = entity.getDiscRemark();
        if (discRemark != null) {
            stmt.bindString(21, discRemark);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindDouble(22, serviceCharge);
        }
 
        Double serviceTax = entity.getServiceTax();
        if (serviceTax != null) {
            stmt.bindDouble(23, serviceTax);
        }
 
        Double tips = entity.getTips();
        if (tips != null) {
            stmt.bindDouble(24, tips);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
 
        Integer waiterID = entity.getWaiterID();
        if (waiterID != null) {
            stmt.bindLong(26, waiterID);
        }
 
        Integer cashierID = entity.getCashierID();
        if (cashierID != null) {
            stmt.bindLong(27, cashierID);
        }
 
        // Same millisecond encoding as transDate, so reachTime and completionTime can be compared
        // or subtracted as plain numbers once stored.
        java.util.Date reachTime = entity.getReachTime();
        if (reachTime != null) {
            stmt.bindLong(28, reachTime.getTime());
        }
 
        java.util.Date completionTime = entity.getCompletionTime();
        if (completionTime != null) {
            stmt.bindLong(29, completionTime.getTime());
        }
 
        Integer machineNumber = entity.getMachineNumber();
        if (machineNumber != null) {
            stmt.bindLong(30, machineNumber);
        }
 
        Integer zoneID = entity.getZoneID();
        if (zoneID != null) {
            stmt.bindLong(31, zoneID);
        }
 
        Integer tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindLong(32, tableID);
        }
 
        Integer persons = entity.getPersons();
        if (persons != null) {
            stmt.bindLong(33, persons);
        }
 
        Integer success = entity.getSuccess();
        if (success != null) {
            stmt.bindLong(34, success);
        }
 
        Integer orderSourceTypeID = entity.getOrderSourceTypeID();
        if (orderSourceTypeID != null) {
            stmt.bindLong(35, orderSourceTypeID);
        }
 
        Integer editPaymentStatus = entity.getEditPaymentStatus();
        if (editPaymentStatus != null) {
            stmt.bindLong(36, editPaymentStatus);
        }
 
        Integer cancelType = entity.getCancelType();
        if (cancelType != null) {
            stmt.bindLong(37, cancelType);
        }
 
        Integer salesman = entity.getSalesman();
        if (salesman != null) {
            stmt.bindLong(38, salesman);
        }
 
        // Booleans become 1L or 0L. An unset Boolean stays NULL, so the column can hold three
        // states: true, false or unknown.
        Boolean syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(39, syncStatus ? 1L: 0L);
        }
 
        Integer discByID = entity.getDiscByID();
        if (discByID != null) {
            stmt.bindLong(40, discByID);
        }
 
        // Same 1 or 0 encoding as syncStatus; readEntity treats any non-zero value as true.
        Boolean isDeliveryType = entity.getIsDeliveryType();
        if (isDeliveryType != null) {
            stmt.bindLong(41, isDeliveryType ? 1L: 0L);
        }
 
        // deliveryTime and pickupTime use the same epoch-millisecond encoding as every other date
        // here.
        java.util.Date deliveryTime = entity.getDeliveryTime();
        if (deliveryTime != null) {
            stmt.bindLong(42, deliveryTime.getTime());
        }
 
        java.util.Date pickupTime = entity.getPickupTime();
        if (pickupTime != null) {
            stmt.bindLong(43, pickupTime.getTime());
        }
 
        Integer tripNo = entity.getTripNo();
        if (tripNo != null) {
            stmt.bindLong(44, tripNo);
        }
 
        Integer shiftCount = entity.getShiftCount();
        if (shiftCount != null) {
            stmt.bindLong(45, shiftCount);
        }
 
        // Each amount field is bound independently. No total such as netAmount is computed from
        // the others here; each one is stored as the entity holds it.
        Double paidAmount = entity.getPaidAmount();
        if (paidAmount != null) {
            stmt.bindDouble(46, paidAmount);
        }
 
        Double settlementAmount = entity.getSettlementAmount();
        if (settlementAmount != null) {
            stmt.bindDouble(47, settlementAmount);
        }
 
        Double netAmount = entity.getNetAmount();
        if (netAmount != null) {
            stmt.bindDouble(48, netAmount);
        }
 
        Double roundUp = entity.getRoundUp();
        if (roundUp != null) {
            stmt.bindDouble(49, roundUp);
        }
 
        Double tendAmt = entity.getTendAmt();
        if (tendAmt != null) {
            stmt.bindDouble(50, tendAmt);
        }
 
        // Parameter 51 is the last one and matches ordinal 50; adding a column means adding a bind
        // at 52 and a read at offset plus 51.
        Double balanceAmt = entity.getBalanceAmt();
        if (balanceAmt != null) {
            stmt.bindDouble(51, balanceAmt);
        }
    }

    /**
     * Reads only the id column at the given offset, without building the entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL id as null instead of relying on what getLong returns for
        // a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesMaster readEntity(Cursor cursor, int offset) {
        // Builds a new entity, reading column offset plus i for property ordinal i. The offset
        // lets this entity's columns start partway along a wider row; for example, with offset 3,
        // billID comes from cursor column 7. Every read is guarded by isNull, so NULL columns
        // become null fields rather than a number. Booleans use getShort != 0, so a stored 2 would
        // also read as true.
        SalesMaster entity = new SalesMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverTableAutoID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // advOrderAutoID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // kotID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // billID
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // transDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // billDate
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // billTransDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // locationID
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // tranTypeId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // customerID
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // currencyID
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // exchangeRate
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // grossAmt
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // discountStatus
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // discountID
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // discountPer
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // discAmt
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // taxAmount
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // orderTaxAmount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // discRemark
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // serviceCharge
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // serviceTax
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // tips
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // waiterID
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // cashierID
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // reachTime
            cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)), // completionTime
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // machineNumber
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // zoneID
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // tableID
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // persons
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // success
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // orderSourceTypeID
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // editPaymentStatus
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // cancelType
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // salesman
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // syncStatus
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // discByID
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // isDeliveryType
            cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)), // deliveryTime
            cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)), // pickupTime
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // tripNo
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // shiftCount
            cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45), // paidAmount
            cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46), // settlementAmount
            cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47), // netAmount
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // roundUp
            cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49), // tendAmt
            cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50) // balanceAmt
        );
        // Each call builds a separate object from the current cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesMaster entity, int offset) {
        // Refreshes an existing entity in place from the row, using the same offsets and
        // conversions as the constructor-based readEntity, so the two methods must change
        // together. A NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Long columns are read with getLong, matching the bindLong used in bindValues.
        entity.setServerTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKotID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Read with getInt because billID is an Integer; a value wider than 32 bits written by
        // other code would be cut down here.
        entity.setBillID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTransDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setBillDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setBillTransDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLocationID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTranTypeId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // customerID is read with getLong, matching its Long type.
        entity.setCustomerID(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCurrencyID(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // REAL columns come back through getDouble, returning the same binary value bindDouble
        // stored.
        entity.setExchangeRate(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setGrossAmt(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setDiscountStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDiscountID(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDiscountPer(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setDiscAmt(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setTaxAmount(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setOrderTaxAmount(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        // Text columns are read with getString; an empty stored string stays empty and only NULL
        // becomes null.
        entity.setDiscRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setServiceCharge(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setServiceTax(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setTips(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWaiterID(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCashierID(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        // Rebuilds the Date from its stored milliseconds. For example, 1500 gives new Date(1500),
        // equal to the Date that was written.
        entity.setReachTime(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setCompletionTime(cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)));
        entity.setMachineNumber(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setZoneID(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setTableID(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPersons(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setSuccess(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setOrderSourceTypeID(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setEditPaymentStatus(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setCancelType(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setSalesman(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        // Any non-zero stored value becomes true and 0 becomes false, reversing the 1L or 0L
        // written by bindValues.
        entity.setSyncStatus(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setDiscByID(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        // Same decoding as syncStatus, read from offset plus 40.
        entity.setIsDeliveryType(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        // Date columns at offsets 41 and 42 use the same millisecond decoding as transDate.
        entity.setDeliveryTime(cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)));
        entity.setPickupTime(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setTripNo(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setShiftCount(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        // Amounts at offsets 45 to 50 are read as doubles, in the same order they were bound at
        // parameters 46 to 51.
        entity.setPaidAmount(cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45));
        entity.setSettlementAmount(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setNetAmount(cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47));
        entity.setRoundUp(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setTendAmt(cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49));
        // The last read, at offset plus 50, matches the final column in createTable.
        entity.setBalanceAmt(cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesMaster entity, long rowId) {
        // Copies the row id SQLite returned for the insert into the entity, so a later update or
        // delete of the same object finds its row. Because _id is an INTEGER PRIMARY KEY, it is
        // the same value as the SQLite rowid.
        entity.setId(rowId);
        // The same id is returned to the base class as the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesMaster entity) {
        // A null entity gives null instead of throwing, and an entity whose id is still null gives
        // null too, so callers must check the key before using it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that entity fields can be changed after construction, matching
        // the setters that readEntity(cursor, entity, offset) and updateKeyAfterInsert call.
        return true;
    }
    
}
