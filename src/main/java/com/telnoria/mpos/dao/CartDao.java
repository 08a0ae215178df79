/*
 * Maps Cart objects to and from rows of the SQLite table CART for greenDAO's AbstractDao. The
 * Properties table gives 28 columns with ordinals 0 to 27, and createTable, bindValues and both
 * readEntity methods all depend on that same order: a column with ordinal n is bound to statement
 * parameter n+1 and read from cursor position offset+n. Booleans are stored as 0/1 integers and
 * the Date as epoch milliseconds. Null fields become SQL NULL on write and read back as null. A
 * new row's key comes from the AUTOINCREMENT _id column and is copied onto the entity after
 * insert.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CART".
*/
public class CartDao extends AbstractDao<Cart, Long> {

    /**
     * Must equal the table name hard-coded in the CREATE and DROP statements below, which repeat
     * the literal instead of using this constant.
     */
    public static final String TABLENAME = "CART";

    /**
     * Properties of entity Cart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column is "_id", so column names here
         * differ from the Java property names and queries must use these Property objects or the
         * quoted column strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartID = new Property(1, String.class, "cartID", false, "CART_ID");
        /**
         * Declared Boolean but held in an INTEGER column; bindValues and readEntity convert it to
         * and from 0/1.
         */
        public final static Property NOS = new Property(2, Boolean.class, "NOS", false, "NOS");
        public final static Property ZoneId = new Property(3, Integer.class, "zoneId", false, "ZONE_ID");
        public final static Property TableID = new Property(4, Integer.class, "tableID", false, "TABLE_ID");
        public final static Property TranTypeID = new Property(5, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property ServiceCharge = new Property(6, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property GrossAmt = new Property(7, Double.class, "grossAmt", false, "GROSS_AMT");
        public final static Property UserID = new Property(8, Integer.class, "userID", false, "USER_ID");
        public final static Property WaiterID = new Property(9, Integer.class, "waiterID", false, "WAITER_ID");
        public final static Property OrderRemark = new Property(10, String.class, "orderRemark", false, "ORDER_REMARK");
        public final static Property GuestNo = new Property(11, Integer.class, "guestNo", false, "GUEST_NO");
        public final static Property TransDate = new Property(12, String.class, "transDate", false, "TRANS_DATE");
        public final static Property IsSynced = new Property(13, Boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property IsCartHold = new Property(14, Boolean.class, "isCartHold", false, "IS_CART_HOLD");
        public final static Property Stage = new Property(15, Integer.class, "stage", false, "STAGE");
        public final static Property SuccessState = new Property(16, Integer.class, "successState", false, "SUCCESS_STATE");
        public final static Property DiscountID = new Property(17, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPercentage = new Property(18, Double.class, "discountPercentage", false, "DISCOUNT_PERCENTAGE");
        public final static Property DiscountAmt = new Property(19, Double.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static Property DiscountStatus = new Property(20, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property OrderSourceId = new Property(21, Integer.class, "orderSourceId", false, "ORDER_SOURCE_ID");
        public final static Property IsDeliveryType = new Property(22, Boolean.class, "isDeliveryType", false, "IS_DELIVERY_TYPE");
        public final static Property PaidAmount = new Property(23, Double.class, "paidAmount", false, "PAID_AMOUNT");
        public final static Property CustomerId = new Property(24, Long.class, "customerId", false, "CUSTOMER_ID");
        /**
         * A java.util.Date held in an INTEGER column as milliseconds since the epoch, via
         * getTime() on write and new Date(long) on read.
         */
        public final static Property OrderTakenTimeStamp = new Property(25, java.util.Date.class, "orderTakenTimeStamp", false, "ORDER_TAKEN_TIME_STAMP");
        public final static Property SplitId = new Property(26, Long.class, "splitId", false, "SPLIT_ID");
        public final static Property SplitName = new Property(27, Integer.class, "splitName", false, "SPLIT_NAME");
    };


    /**
     * Builds the DAO without a session; the statements, table name and column info come from the
     * supplied DaoConfig.
     */
    public CartDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also hands the DaoSession to the base class.
     */
    public CartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has CART does nothing
        // instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that readEntity reads, so a new column must be
        // appended at the same ordinal in Properties, bindValues and both readEntity methods, or
        // values will land in the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CART_ID\" TEXT," + // 1: cartID
                "\"NOS\" INTEGER," + // 2: NOS
                "\"ZONE_ID\" INTEGER," + // 3: zoneId
                "\"TABLE_ID\" INTEGER," + // 4: tableID
                "\"TRAN_TYPE_ID\" INTEGER," + // 5: tranTypeID
                "\"SERVICE_CHARGE\" REAL," + // 6: serviceCharge
                "\"GROSS_AMT\" REAL," + // 7: grossAmt
                "\"USER_ID\" INTEGER," + // 8: userID
                "\"WAITER_ID\" INTEGER," + // 9: waiterID
                "\"ORDER_REMARK\" TEXT," + // 10: orderRemark
                "\"GUEST_NO\" INTEGER," + // 11: guestNo
                "\"TRANS_DATE\" TEXT," + // 12: transDate
                "\"IS_SYNCED\" INTEGER," + // 13: isSynced
                "\"IS_CART_HOLD\" INTEGER," + // 14: isCartHold
                "\"STAGE\" INTEGER," + // 15: stage
                "\"SUCCESS_STATE\" INTEGER," + // 16: successState
                "\"DISCOUNT_ID\" INTEGER," + // 17: discountID
                "\"DISCOUNT_PERCENTAGE\" REAL," + // 18: discountPercentage
                "\"DISCOUNT_AMT\" REAL," + // 19: discountAmt
                "\"DISCOUNT_STATUS\" INTEGER," + // 20: discountStatus
                "\"ORDER_SOURCE_ID\" INTEGER," + // 21: orderSourceId
                "\"IS_DELIVERY_TYPE\" INTEGER," + // 22: isDeliveryType
                "\"PAID_AMOUNT\" REAL," + // 23: paidAmount
                "\"CUSTOMER_ID\" INTEGER," + // 24: customerId
                "\"ORDER_TAKEN_TIME_STAMP\" INTEGER," + // 25: orderTakenTimeStamp
                "\"SPLIT_ID\" INTEGER," + // 26: splitId
                "\"SPLIT_NAME\" INTEGER);"); // 27: splitName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cart entity) {
        // The statement is reused across entities and SQLite keeps bindings until cleared, so
        // without this a null field would silently inherit the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // An unbound parameter is NULL, so a Cart with a null id inserts with NULL in _id and
        // SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartID = entity.getCartID();
        if (cartID != null) {
            // Parameter indexes are the property ordinal plus one, because SQLite parameters start
            // at 1: cartID has ordinal 1 and binds to 2.
            stmt.bindString(2, cartID);
        }
 
        Boolean NOS = entity.getNOS();
        if (NOS != null) {
            // true binds 1 and false binds 0; a null Boolean is skipped and stored as NULL, so the
            // column can hold three states.
            stmt.bindLong(3, NOS ? 1l: 0l);
        }
 
        Integer zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(4, zoneId);
        }
 
        Integer tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindLong(5, tableID);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(6, tranTypeID);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            // Doubles bind as REAL; a null amount stays NULL rather than 0.0, and readEntity gives
            // it back as null.
            stmt.bindDouble(7, serviceCharge);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            stmt.bindDouble(8, grossAmt);
        }
 
        Integer userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(9, userID);
        }
 
        Integer waiterID = entity.getWaiterID();
        if (waiterID != null) {
            stmt.bindLong(10, waiterID);
        }
 
        String orderRemark = entity.getOrderRemark();
        if (orderRemark != null) {
            stmt.bindString(11, orderRemark);
        }
 
        Integer guestNo = entity.getGuestNo();
        if (guestNo != null) {
            stmt.bindLong(12, guestNo);
        }
 
        String transDate = entity.getTransDate();
        if (transDate != null) {
            stmt.bindString(13, transDate);
        }
 
        Boolean isSynced = entity.getIsSynced();
        if (isSynced != null) {
            // Same 1/0 encoding as NOS; isSynced null, false and true stay distinguishable in the
            // table.
            stmt.bindLong(14, isSynced ? 1l: 0l);
        }
 
        Boolean isCartHold = entity.getIsCartHold();
        if (isCartHold != null) {
            stmt.bindLong(15, isCartHold ? 1l: 0l);
        }
 
        Integer stage = entity.getStage();
        if (stage != null) {
            stmt.bindLong(16, stage);
        }
 
        Integer successState = entity.getSuccessState();
        if (successState != null) {
            stmt.bindLong(17, successState);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(18, discountID);
        }
 
        Double discountPercentage = entity.getDiscountPercentage();
        if (discountPercentage != null) {
            stmt.bindDouble(19, discountPercentage);
        }
 
        Double discountAmt = entity.getDiscountAmt();
        if (discountAmt != null) {
            stmt.bindDouble(20, discountAmt);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(21, discountStatus);
        }
 
        Integer orderSourceId = entity.getOrderSourceId();
        if (orderSourceId != null) {
            stmt.bindLong(22, orderSourceId);
        }
 
        Boolean isDeliveryType = entity.getIsDeliveryType();
        if (isDeliveryType != null) {
            stmt.bindLong(23, isDeliveryType ? 1l: 0l);
        }
 
        Double paidAmount = entity.getPaidAmount();
        if (paidAmount != null) {
            // Stored as REAL, so amounts keep ordinary floating-point rounding, for example 0.1 +
            // 0.2 is stored as 0.30000000000000004.
            stmt.bindDouble(24, paidAmount);
        }
 
        Long customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindLong(25, customerId);
        }
 
        java.util.Date orderTakenTimeStamp = entity.getOrderTakenTimeStamp();
        if (orderTakenTimeStamp != null) {
            // Only the millisecond instant is kept; a Date for 1,000 ms after the epoch stores
            // 1000 and readEntity rebuilds an equal Date from it.
            stmt.bindLong(26, orderTakenTimeStamp.getTime());
        }
 
        Long splitId = entity.getSplitId();
        if (splitId != null) {
            stmt.bindLong(27, splitId);
        }
 
        Integer splitName = entity.getSplitName();
        if (splitName != null) {
            // The last parameter, 28, matches the last ordinal, 27, and the last column in
            // createTable.
            stmt.bindLong(28, splitName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id position at offset+0; a NULL there yields a null key instead of 0,
        // which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cart readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so each field at
        // ordinal n comes from offset+n; with offset 0 splitName is read from position 27. Each
        // value is checked with isNull first because getInt, getLong and getDouble would turn NULL
        // into 0.
        Cart entity = new Cart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartID
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // NOS
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // zoneId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tableID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tranTypeID
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // serviceCharge
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // grossAmt
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // userID
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // waiterID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderRemark
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // guestNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // transDate
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isSynced
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isCartHold
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // stage
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // successState
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // discountID
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // discountPercentage
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // discountAmt
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // discountStatus
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // orderSourceId
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isDeliveryType
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // paidAmount
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // customerId
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // orderTakenTimeStamp
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // splitId
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) // splitName
        );
        // The constructor argument order must follow the ordinals exactly; a swap of two
        // same-typed arguments compiles without error but mixes up the fields.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cart entity, int offset) {
        // Fills an existing Cart in place, same positions and conversions as the constructing
        // version; every setter runs, so a NULL column clears the field instead of keeping its
        // earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same nonzero-means-true rule as the constructing version of readEntity.
        entity.setNOS(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setZoneId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTableID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTranTypeID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setServiceCharge(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setGrossAmt(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setUserID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWaiterID(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setOrderRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGuestNo(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTransDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSynced(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsCartHold(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setStage(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSuccessState(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDiscountID(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDiscountPercentage(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setDiscountAmt(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDiscountStatus(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setOrderSourceId(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIsDeliveryType(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPaidAmount(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setCustomerId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        // Rebuilds the Date from the stored milliseconds, or sets null when the column is NULL.
        entity.setOrderTakenTimeStamp(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setSplitId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setSplitName(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Cart entity, long rowId) {
        // rowId is the row id SQLite returned for the insert; because _id is the INTEGER PRIMARY
        // KEY it is the same value, and storing it on the entity lets later updates and deletes
        // find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cart entity) {
        // A null entity yields a null key instead of a NullPointerException; a Cart not yet
        // inserted also yields null because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for Cart rows, so changes to a
        // loaded Cart can be written back.
        return true;
    }
    
}
