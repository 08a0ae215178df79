/*
 * Maps AdvOrderMaster objects to rows of the ADV_ORDER_MASTER SQLite table through the greenDAO
 * AbstractDao base class, with a Long key held in the _id column. Each of the 49 columns has one
 * Property, and its ordinal is used in four places: its column position in createTable, its cursor
 * offset in both readers, and, plus one, its parameter index in bindValues. Those four places must
 * therefore change together. Writes go through bindValues; reads go through readKey and the two
 * readEntity methods; after an insert, updateKeyAfterInsert copies the new row id back into the
 * entity. Dates are stored as epoch milliseconds and Booleans as 1 or 0, and a null field always
 * becomes SQL NULL and reads back as null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADV_ORDER_MASTER".
*/
public class AdvOrderMasterDao extends AbstractDao<AdvOrderMaster, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell the same quoted name out literally
     * rather than using this field, so a rename has to touch all three.
     */
    public static final String TABLENAME = "ADV_ORDER_MASTER";

    /**
     * Properties of entity AdvOrderMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, key flag and column name. Only this
         * property passes true as the key flag, and its column is _id instead of an upper-case
         * form of the field name. Ordinal 0 matches column 0 in createTable, cursor offset + 0 in
         * the readers and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long properties are bound with bindLong and read back with getLong, so the full 64-bit
         * range round-trips.
         */
        public final static Property ServerTableAutoID = new Property(1, Long.class, "serverTableAutoID", false, "SERVER_TABLE_AUTO_ID");
        /**
         * Integer properties are widened to long by bindLong on the way in and read back with
         * getInt, so they are stored as SQL INTEGER but come back as int.
         */
        public final static Property OrderNumber = new Property(2, Integer.class, "orderNumber", false, "ORDER_NUMBER");
        public final static Property BillID = new Property(3, Integer.class, "billID", false, "BILL_ID");
        public final static Property TableID = new Property(4, Integer.class, "tableID", false, "TABLE_ID");
        /**
         * Date properties are stored in an INTEGER column as the value of getTime(), i.e.
         * milliseconds since the epoch, and rebuilt with new Date(millis) when read.
         */
        public final static Property TransDate = new Property(5, java.util.Date.class, "transDate", false, "TRANS_DATE");
        public final static Property BillDate = new Property(6, java.util.Date.class, "billDate", false, "BILL_DATE");
        public final static Property BillTransDate = new Property(7, java.util.Date.class, "billTransDate", false, "BILL_TRANS_DATE");
        public final static Property LocationID = new Property(8, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property TranTypeId = new Property(9, Integer.class, "tranTypeId", false, "TRAN_TYPE_ID");
        /**
         * Boolean properties are stored in an INTEGER column as 1 for true and 0 for false; any
         * non-zero stored value reads back as true.
         */
        public final static Property IsDeliveryType = new Property(10, Boolean.class, "isDeliveryType", false, "IS_DELIVERY_TYPE");
        /**
         * The field name here begins with a capital D, unlike its neighbours; bindValues and the
         * readers reach it through getDeliveryDateTime and setDeliveryDateTime.
         */
        public final static Property DeliveryDateTime = new Property(11, java.util.Date.class, "DeliveryDateTime", false, "DELIVERY_DATE_TIME");
        public final static Property CustomerAddressID = new Property(12, Long.class, "customerAddressID", false, "CUSTOMER_ADDRESS_ID");
        public final static Property CurrencyID = new Property(13, Integer.class, "currencyID", false, "CURRENCY_ID");
        /**
         * Double properties map to REAL columns and use bindDouble and getDouble, so amounts are
         * kept as binary floating point, not as exact decimals.
         */
        public final static Property GrossAmt = new Property(14, Double.class, "grossAmt", false, "GROSS_AMT");
        public final static Property DiscountStatus = new Property(15, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property DiscountID = new Property(16, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(17, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscAmt = new Property(18, Double.class, "discAmt", false, "DISC_AMT");
        public final static Property DiscBy = new Property(19, Integer.class, "discBy", false, "DISC_BY");
        public final static Property PaidAmount = new Property(20, Double.class, "paidAmount", false, "PAID_AMOUNT");
        public final static Property SettlementAmount = new Property(21, Double.class, "settlementAmount", false, "SETTLEMENT_AMOUNT");
        public final static Property NetAmount = new Property(22, Double.class, "netAmount", false, "NET_AMOUNT");
        /**
         * String properties map to TEXT columns and use bindString and getString; an empty string
         * is stored as such and stays distinct from NULL.
         */
        public final static Property DiscRemark = new Property(23, String.class, "discRemark", false, "DISC_REMARK");
        public final static Property DeliveryRemark = new Property(24, String.class, "deliveryRemark", false, "DELIVERY_REMARK");
        public final static Property TaxAmount = new Property(25, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property OrderTaxAmount = new Property(26, Double.class, "orderTaxAmount", false, "ORDER_TAX_AMOUNT");
        public final static Property ServiceCharge = new Property(27, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property ServiceTax = new Property(28, Double.class, "serviceTax", false, "SERVICE_TAX");
        public final static Property Remark = new Property(29, String.class, "remark", false, "REMARK");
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
        public final static Property EditStatus = new Property(41, Boolean.class, "editStatus", false, "EDIT_STATUS");
        public final static Property AccessStatus = new Property(42, Boolean.class, "accessStatus", false, "ACCESS_STATUS");
        public final static Property StageStatus = new Property(43, Integer.class, "stageStatus", false, "STAGE_STATUS");
        public final static Property OrderTaker = new Property(44, Integer.class, "orderTaker", false, "ORDER_TAKER");
        public final static Property TripNo = new Property(45, Integer.class, "tripNo", false, "TRIP_NO");
        public final static Property TendAmount = new Property(46, Double.class, "tendAmount", false, "TEND_AMOUNT");
        public final static Property RoundUp = new Property(47, Double.class, "roundUp", false, "ROUND_UP");
        /**
         * Ordinal 48 is the last, giving 49 columns. A new property would take ordinal 49, a
         * column after IS_CART_OPEN, bind index 50 and a new last constructor argument in
         * readEntity.
         */
        public final static Property IsCartOpen = new Property(48, Boolean.class, "isCartOpen", false, "IS_CART_OPEN");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public AdvOrderMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its DaoConfig and the DaoSession it belongs to, both handed
     * straight to AbstractDao.
     */
    public AdvOrderMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "ADV_ORDER_MASTER"
        // and does nothing when the table is already there; with false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, matching the trailing index comments. INTEGER
        // PRIMARY KEY makes _id the SQLite rowid, and AUTOINCREMENT keeps assigned ids from being
        // reused after deletes. No other column has a NOT NULL constraint, which is why every bind
        // and read below handles null.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ORDER_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_TABLE_AUTO_ID\" INTEGER," + // 1: serverTableAutoID
                "\"ORDER_NUMBER\" INTEGER," + // 2: orderNumber
                "\"BILL_ID\" INTEGER," + // 3: billID
                "\"TABLE_ID\" INTEGER," + // 4: tableID
                "\"TRANS_DATE\" INTEGER," + // 5: transDate
                "\"BILL_DATE\" INTEGER," + // 6: billDate
                "\"BILL_TRANS_DATE\" INTEGER," + // 7: billTransDate
                "\"LOCATION_ID\" INTEGER," + // 8: locationID
                "\"TRAN_TYPE_ID\" INTEGER," + // 9: tranTypeId
                "\"IS_DELIVERY_TYPE\" INTEGER," + // 10: isDeliveryType
                "\"DELIVERY_DATE_TIME\" INTEGER," + // 11: DeliveryDateTime
                "\"CUSTOMER_ADDRESS_ID\" INTEGER," + // 12: customerAddressID
                "\"CURRENCY_ID\" INTEGER," + // 13: currencyID
                "\"GROSS_AMT\" REAL," + // 14: grossAmt
                "\"DISCOUNT_STATUS\" INTEGER," + // 15: discountStatus
                "\"DISCOUNT_ID\" INTEGER," + // 16: discountID
                "\"DISCOUNT_PER\" REAL," + // 17: discountPer
                "\"DISC_AMT\" REAL," + // 18: discAmt
                "\"DISC_BY\" INTEGER," + // 19: discBy
                "\"PAID_AMOUNT\" REAL," + // 20: paidAmount
                "\"SETTLEMENT_AMOUNT\" REAL," + // 21: settlementAmount
                "\"NET_AMOUNT\" REAL," + // 22: netAmount
                "\"DISC_REMARK\" TEXT," + // 23: discRemark
                "\"DELIVERY_REMARK\" TEXT," + // 24: deliveryRemark
                "\"TAX_AMOUNT\" REAL," + // 25: taxAmount
                "\"ORDER_TAX_AMOUNT\" REAL," + // 26: orderTaxAmount
                "\"SERVICE_CHARGE\" REAL," + // 27: serviceCharge
                "\"SERVICE_TAX\" REAL," + // 28: serviceTax
                "\"REMARK\" TEXT," + // 29: remark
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
                "\"EDIT_STATUS\" INTEGER," + // 41: editStatus
                "\"ACCESS_STATUS\" INTEGER," + // 42: accessStatus
                "\"STAGE_STATUS\" INTEGER," + // 43: stageStatus
                "\"ORDER_TAKER\" INTEGER," + // 44: orderTaker
                "\"TRIP_NO\" INTEGER," + // 45: tripNo
                "\"TEND_AMOUNT\" REAL," + // 46: tendAmount
                "\"ROUND_UP\" REAL," + // 47: roundUp
                "\"IS_CART_OPEN\" INTEGER);"); // 48: isCartOpen
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "ADV_ORDER_MASTER" and is a no-op on
        // a missing table; with false, dropping a missing table raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ORDER_MASTER\"";
        // The table's rows go with it, so a caller that recreates it afterwards starts from an
        // empty table.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvOrderMaster entity) {
        // Null fields are skipped rather than bound, so each parameter not set below must read as
        // NULL. Clearing first guarantees that when the same statement is executed again;
        // otherwise a value bound for an earlier entity would remain in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. On insert, SQLite then assigns a new rowid, which
        // updateKeyAfterInsert later writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each bind index is the property ordinal plus one;
            // _id with ordinal 0 binds at 1.
            stmt.bindLong(1, id);
        }
 
        Long serverTableAutoID = entity.getServerTableAutoID();
        if (serverTableAutoID != null) {
            stmt.bindLong(2, serverTableAutoID);
        }
 
        Integer orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            // The Integer is widened to long for bindLong. For example, an order number of 42 is
            // stored as the INTEGER 42 and read back with getInt as 42.
            stmt.bindLong(3, orderNumber);
        }
 
        Integer billID = entity.getBillID();
        if (billID != null) {
            stmt.bindLong(4, billID);
        }
 
        Integer tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindLong(5, tableID);
        }
 
        java.util.Date transDate = entity.getTransDate();
        if (transDate != null) {
            // The Date becomes its millisecond count. A Date one second after the epoch binds as
            // 1000, and readEntity rebuilds it as new Date(1000).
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
            // Booleans have no SQL type of their own here, so true binds as 1L and false as 0L in
            // an INTEGER column.
            stmt.bindLong(11, isDeliveryType ? 1L: 0L);
        }
 
        java.util.Date DeliveryDateTime = entity.getDeliveryDateTime();
        if (DeliveryDateTime != null) {
            // The local variable keeps the capitalised name of the DeliveryDateTime property and
            // binds at index 12, one past its ordinal 11.
            stmt.bindLong(12, DeliveryDateTime.getTime());
        }
 
        Long customerAddressID = entity.getCustomerAddressID();
        if (customerAddressID != null) {
            stmt.bindLong(13, customerAddressID);
        }
 
        Integer currencyID = entity.getCurrencyID();
        if (currencyID != null) {
            stmt.bindLong(14, currencyID);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            // Double values go through bindDouble into the REAL column GROSS_AMT: ordinal 14, bind
            // index 15, read back at offset + 14.
            stmt.bindDouble(15, grossAmt);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(16, discountStatus);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(17, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(18, discountPer);
        }
 
        Double discAmt = entity.getDiscAmt();
        if (discAmt != null) {
            stmt.bindDouble(19, discAmt);
        }
 
        Integer discBy = entity.getDiscBy();
        if (discBy != null) {
            stmt.bindLong(20, discBy);
        }
 
        Double paidAmount = entity.getPaidAmount();
        if (paidAmount != null) {
            stmt.bindDouble(21, paidAmount);
        }
 
        Double settlementAmount = entity.getSettlementAmount();
        if (settlementAmount != null) {
            stmt.bindDouble(22, settlementAmount);
        }
 
        Double netAmount = entity.getNetAmount();
        if (netAmount != null) {
            stmt.bindDouble(23, netAmount);
        }
 
        String discRemark = entity.getDiscRemark();
        if (discRemark != null) {
            // Remarks bind as text at index 24 (ordinal 23); a null remark stays NULL and is not
            // turned into an empty string.
            stmt.bindString(24, discRemark);
        }
 
        String deliveryRemark = entity.getDeliveryRemark();
        if (deliveryRemark != null) {
            stmt.bindString(25, deliveryRemark);
        }
 
        Double taxAmount = entity.getTaxAmount();
        if (taxAmount != null) {
            stmt.bindDouble(26, taxAmount);
        }
 
        Double orderTaxAmount = entity.getOrderTaxAmount();
        if (orderTaxAmount != null) {
            stmt.bindDouble(27, orderTaxAmount);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindDouble(28, serviceCharge);
        }
 
        Double serviceTax = entity.getServiceTax();
        if (serviceTax != null) {
            stmt.bindDouble(29, serviceTax);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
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
 
        Boolean editStatus = entity.getEditStatus();
        if (editStatus != null) {
            stmt.bindLong(42, editStatus ? 1L: 0L);
        }
 
        Boolean accessStatus = entity.getAccessStatus();
        if (accessStatus != null) {
            stmt.bindLong(43, accessStatus ? 1L: 0L);
        }
 
        Integer stageStatus = entity.getStageStatus();
        if (stageStatus != null) {
            stmt.bindLong(44, stageStatus);
        }
 
        Integer orderTaker = entity.getOrderTaker();
        if (orderTaker != null) {
            stmt.bindLong(45, orderTaker);
        }
 
        Integer tripNo = entity.getTripNo();
        if (tripNo != null) {
            stmt.bindLong(46, tripNo);
        }
 
        Double tendAmount = entity.getTendAmount();
        if (tendAmount != null) {
            stmt.bindDouble(47, tendAmount);
        }
 
        Double roundUp = entity.getRoundUp();
        if (roundUp != null) {
            stmt.bindDouble(48, roundUp);
        }
 
        Boolean isCartOpen = entity.getIsCartOpen();
        if (isCartOpen != null) {
            // Index 49 is the highest bound parameter and matches the 49th column, IS_CART_OPEN,
            // so the statement passed in must have 49 placeholders in this column order.
            stmt.bindLong(49, isCartOpen ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. The offset lets the
        // entity's columns start partway through a wider cursor row, for example at 5, in which
        // case the key is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvOrderMaster readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal and becomes null when that column is NULL.
        // The argument order must match the AdvOrderMaster constructor's parameter order exactly,
        // because many neighbouring parameters share a type and a swap would compile without
        // error. With offset 5, isCartOpen is read from column 53.
        AdvOrderMaster entity = new AdvOrderMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverTableAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orderNumber
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // billID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tableID
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // transDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // billDate
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // billTransDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // locationID
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // tranTypeId
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isDeliveryType
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // DeliveryDateTime
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // customerAddressID
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // currencyID
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // grossAmt
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // discountStatus
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // discountID
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // discountPer
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // discAmt
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // discBy
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // paidAmount
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // settlementAmount
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // netAmount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // discRemark
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deliveryRemark
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // taxAmount
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // orderTaxAmount
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // serviceCharge
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // serviceTax
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remark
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
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // editStatus
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // accessStatus
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // stageStatus
            cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44), // orderTaker
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // tripNo
            cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46), // tendAmount
            cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47), // roundUp
            cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0 // isCartOpen
        );
        // A new instance is returned for every call; this method does not look up or reuse an
        // existing entity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvOrderMaster entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, in the same column order
        // as the constructor form. Fields whose column is NULL are set to null too, so no value
        // from before the call survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderNumber(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBillID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTableID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // A stored 1000 becomes new Date(1000); a NULL column leaves transDate null instead of
        // creating a Date for the epoch.
        entity.setTransDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setBillDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setBillTransDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLocationID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTranTypeId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // The flag is read as a short and compared with 0, so stored 0 gives false, 1 or any other
        // non-zero value gives true, and NULL gives null.
        entity.setIsDeliveryType(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDeliveryDateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setCustomerAddressID(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCurrencyID(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setGrossAmt(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setDiscountStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDiscountID(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDiscountPer(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setDiscAmt(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setDiscBy(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPaidAmount(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setSettlementAmount(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setNetAmount(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        // Text columns are copied as returned by getString, and NULL is kept as null, mirroring
        // bindValues.
        entity.setDiscRemark(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeliveryRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTaxAmount(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setOrderTaxAmount(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setServiceCharge(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setServiceTax(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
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
        entity.setEditStatus(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setAccessStatus(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setStageStatus(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setOrderTaker(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));
        entity.setTripNo(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setTendAmount(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setRoundUp(cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47));
        // This last setter reads offset + 48, the final column. A column added later needs its own
        // setter here as well as in the constructor form.
        entity.setIsCartOpen(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvOrderMaster entity, long rowId) {
        // On an insert with a null id, SQLite picks the rowid; because _id is declared INTEGER
        // PRIMARY KEY, the rowid is the _id value, so storing it keeps the entity in step with its
        // row.
        entity.setId(rowId);
        // The same value is returned as the key, boxed to Long.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvOrderMaster entity) {
        // A null entity yields a null key instead of throwing; otherwise the entity's id is
        // returned as is, and that is null for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, consistent with the setters that the three-argument readEntity uses to
        // change an entity in place.
        return true;
    }

}
