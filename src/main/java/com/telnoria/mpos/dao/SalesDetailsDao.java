/*
 * Maps SalesDetails objects to rows of the SALES_DETAILS SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement, and both readEntity overloads and readKey read a row back from a cursor. All
 * of these share one fixed column order: a Properties ordinal n is column n in the CREATE TABLE
 * list, cursor column offset + n, and bind index n + 1. Adding, removing or reordering a column
 * therefore means changing Properties, createTable, bindValues and both readEntity methods
 * together. Nulls survive a round trip: a null field is left unbound, which stores SQL NULL, and a
 * NULL column is read back as null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_DETAILS".
*/
public class SalesDetailsDao extends AbstractDao<SalesDetails, Long> {

    /**
     * Must equal the quoted table name hard-coded in createTable and dropTable, since those
     * statements do not use this constant.
     */
    public static final String TABLENAME = "SALES_DETAILS";

    /**
     * Properties of entity SalesDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). It maps to the "_id"
         * column, so the key is read at cursor offset + 0 and bound at statement index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property's first argument is its ordinal. This one, 1, is read at cursor offset + 1
         * and bound at index 2; every later property follows the same plus-one rule for binding.
         */
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property ItemCode = new Property(3, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property SelectedItemTypeID = new Property(4, Integer.class, "selectedItemTypeID", false, "SELECTED_ITEM_TYPE_ID");
        /**
         * Double properties are stored in REAL columns, written with bindDouble and read with
         * getDouble.
         */
        public final static Property ItemQty = new Property(5, Double.class, "itemQty", false, "ITEM_QTY");
        public final static Property CostRate = new Property(6, Double.class, "costRate", false, "COST_RATE");
        public final static Property Rate = new Property(7, Double.class, "rate", false, "RATE");
        public final static Property GrossAmt = new Property(8, Double.class, "grossAmt", false, "GROSS_AMT");
        /**
         * The property name here and for ItemAmtIncTax starts with a capital letter, unlike the
         * others. The column names still follow the upper-case underscore form.
         */
        public final static Property RateIncTax = new Property(9, Double.class, "RateIncTax", false, "RATE_INC_TAX");
        public final static Property ItemAmtIncTax = new Property(10, Double.class, "ItemAmtIncTax", false, "ITEM_AMT_INC_TAX");
        public final static Property DiscountID = new Property(11, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(12, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscAmt = new Property(13, Double.class, "discAmt", false, "DISC_AMT");
        public final static Property TaxValue = new Property(14, Double.class, "taxValue", false, "TAX_VALUE");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property ChairNo = new Property(16, String.class, "chairNo", false, "CHAIR_NO");
        public final static Property WaiterID = new Property(17, Integer.class, "waiterID", false, "WAITER_ID");
        public final static Property CashierID = new Property(18, Integer.class, "cashierID", false, "CASHIER_ID");
        public final static Property ItemRemoveStatus = new Property(19, Integer.class, "itemRemoveStatus", false, "ITEM_REMOVE_STATUS");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0. bindValues writes them that way,
         * and the readers treat any nonzero value as true.
         */
        public final static Property ItemReturnStatus = new Property(20, Boolean.class, "itemReturnStatus", false, "ITEM_RETURN_STATUS");
        public final static Property IsTakeAway = new Property(21, Boolean.class, "isTakeAway", false, "IS_TAKE_AWAY");
        public final static Property OutletID = new Property(22, Integer.class, "outletID", false, "OUTLET_ID");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch, from Date.getTime,
         * and rebuilt with new Date(long) when read.
         */
        public final static Property EntryTime = new Property(23, java.util.Date.class, "entryTime", false, "ENTRY_TIME");
        public final static Property CompletionTime = new Property(24, java.util.Date.class, "completionTime", false, "COMPLETION_TIME");
        public final static Property ComboItemStatus = new Property(25, Boolean.class, "comboItemStatus", false, "COMBO_ITEM_STATUS");
        public final static Property ComboMasterItem = new Property(26, Integer.class, "comboMasterItem", false, "COMBO_MASTER_ITEM");
        public final static Property ItemTaxValue = new Property(27, Double.class, "itemTaxValue", false, "ITEM_TAX_VALUE");
        public final static Property TaxAmount = new Property(28, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property NetAmount = new Property(29, Double.class, "netAmount", false, "NET_AMOUNT");
        public final static Property CourseID = new Property(30, Integer.class, "courseID", false, "COURSE_ID");
        /**
         * The last ordinal, 31, matches the final column in createTable and bind index 32 in
         * bindValues.
         */
        public final static Property CourseName = new Property(31, String.class, "courseName", false, "COURSE_NAME");
    };


    /**
     * Builds the DAO without a session; the base class receives only the table configuration.
     */
    public SalesDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public SalesDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL valid. With false,
        // SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a new rowid
        // from SQLite, and updateKeyAfterInsert copies it back into the entity. Long, Integer,
        // Boolean and Date map to INTEGER, Double to REAL, and String to TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"ITEM_CODE\" INTEGER," + // 3: itemCode
                "\"SELECTED_ITEM_TYPE_ID\" INTEGER," + // 4: selectedItemTypeID
                "\"ITEM_QTY\" REAL," + // 5: itemQty
                "\"COST_RATE\" REAL," + // 6: costRate
                "\"RATE\" REAL," + // 7: rate
                "\"GROSS_AMT\" REAL," + // 8: grossAmt
                "\"RATE_INC_TAX\" REAL," + // 9: RateIncTax
                "\"ITEM_AMT_INC_TAX\" REAL," + // 10: ItemAmtIncTax
                "\"DISCOUNT_ID\" INTEGER," + // 11: discountID
                "\"DISCOUNT_PER\" REAL," + // 12: discountPer
                "\"DISC_AMT\" REAL," + // 13: discAmt
                "\"TAX_VALUE\" REAL," + // 14: taxValue
                "\"REMARK\" TEXT," + // 15: remark
                "\"CHAIR_NO\" TEXT," + // 16: chairNo
                "\"WAITER_ID\" INTEGER," + // 17: waiterID
                "\"CASHIER_ID\" INTEGER," + // 18: cashierID
                "\"ITEM_REMOVE_STATUS\" INTEGER," + // 19: itemRemoveStatus
                "\"ITEM_RETURN_STATUS\" INTEGER," + // 20: itemReturnStatus
                "\"IS_TAKE_AWAY\" INTEGER," + // 21: isTakeAway
                "\"OUTLET_ID\" INTEGER," + // 22: outletID
                "\"ENTRY_TIME\" INTEGER," + // 23: entryTime
                "\"COMPLETION_TIME\" INTEGER," + // 24: completionTime
                "\"COMBO_ITEM_STATUS\" INTEGER," + // 25: comboItemStatus
                "\"COMBO_MASTER_ITEM\" INTEGER," + // 26: comboMasterItem
                "\"ITEM_TAX_VALUE\" REAL," + // 27: itemTaxValue
                "\"TAX_AMOUNT\" REAL," + // 28: taxAmount
                "\"NET_AMOUNT\" REAL," + // 29: netAmount
                "\"COURSE_ID\" INTEGER," + // 30: courseID
                "\"COURSE_NAME\" TEXT);"); // 31: courseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesDetails entity) {
        // The statement is reused for every entity. Clearing first stops a null field from keeping
        // the value bound for the previous entity; unbound parameters are NULL when the statement
        // runs.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, which for the INTEGER PRIMARY KEY column lets SQLite
        // assign a fresh rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
        }
 
        // Integer values go through bindLong, widening to long; readEntity narrows them back with
        // getInt.
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(3, locationID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(4, itemCode);
        }
 
        Integer selectedItemTypeID = entity.getSelectedItemTypeID();
        if (selectedItemTypeID != null) {
            stmt.bindLong(5, selectedItemTypeID);
        }
 
        // bindDouble keeps the full double. A null quantity is stored as NULL rather than 0.0, so
        // readers can tell "not set" from zero.
        Double itemQty = entity.getItemQty();
        if (itemQty != null) {
            stmt.bindDouble(6, itemQty);
        }
 
        Double costRate = entity.getCostRate();
        if (costRate != null) {
            stmt.bindDouble(7, costRate);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(8, rate);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            stmt.bindDouble(9, grossAmt);
        }
 
        Double RateIncTax = entity.getRateIncTax();
        if (RateIncTax != null) {
            stmt.bindDouble(10, RateIncTax);
        }
 
        Double ItemAmtIncTax = entity.getItemAmtIncTax();
        if (ItemAmtIncTax != null) {
            stmt.bindDouble(11, ItemAmtIncTax);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(12, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(13, discountPer);
        }
 
        Double discAmt = entity.getDiscAmt();
        if (discAmt != null) {
            stmt.bindDouble(14, discAmt);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(15, taxValue);
        }
 
        // Strings are bound as TEXT. An empty string is stored as is and comes back as an empty
        // string, not null.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
 
        String chairNo = entity.getChairNo();
        if (chairNo != null) {
            stmt.bindString(17, chairNo);
        }
 
        Integer waiterID = entity.getWaiterID();
        if (waiterID != null) {
            stmt.bindLong(18, waiterID);
        }
 
        Integer cashierID = entity.getCashierID();
        if (cashierID != null) {
            stmt.bindLong(19, cashierID);
        }
 
        Integer itemRemoveStatus = entity.getItemRemoveStatus();
        if (itemRemoveStatus != null) {
            stmt.bindLong(20, itemRemoveStatus);
        }
 
        // The Boolean becomes 1L or 0L, so the INTEGER column holds only 0, 1 or NULL when written
        // here.
        Boolean itemReturnStatus = entity.getItemReturnStatus();
        if (itemReturnStatus != null) {
            stmt.bindLong(21, itemReturnStatus ? 1L: 0L);
        }
 
        Boolean isTakeAway = entity.getIsTakeAway();
        if (isTakeAway != null) {
            stmt.bindLong(22, isTakeAway ? 1L: 0L);
        }
 
        Integer outletID = entity.getOutletID();
        if (outletID != null) {
            stmt.bindLong(23, outletID);
        }
 
        // Stores epoch milliseconds. For example, a Date with getTime() 1500 is stored as 1500 and
        // read back as new Date(1500).
        java.util.Date entryTime = entity.getEntryTime();
        if (entryTime != null) {
            stmt.bindLong(24, entryTime.getTime());
        }
 
        java.util.Date completionTime = entity.getCompletionTime();
        if (completionTime != null) {
            stmt.bindLong(25, completionTime.getTime());
        }
 
        // Same 1L/0L encoding as the other Boolean columns, at index 26 for ordinal 25.
        Boolean comboItemStatus = entity.getComboItemStatus();
        if (comboItemStatus != null) {
            stmt.bindLong(26, comboItemStatus ? 1L: 0L);
        }
 
        Integer comboMasterItem = entity.getComboMasterItem();
        if (comboMasterItem != null) {
            stmt.bindLong(27, comboMasterItem);
        }
 
        Double itemTaxValue = entity.getItemTaxValue();
        if (itemTaxValue != null) {
            stmt.bindDouble(28, itemTaxValue);
        }
 
        // Index 29 for ordinal 28. The local variable names here are capitalised but have no
        // effect on binding.
        Double TaxAmount = entity.getTaxAmount();
        if (TaxAmount != null) {
            stmt.bindDouble(29, TaxAmount);
        }
 
        Double NetAmount = entity.getNetAmount();
        if (NetAmount != null) {
            stmt.bindDouble(30, NetAmount);
        }
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(31, courseID);
        }
 
        // The final binding, index 32, matches the 32nd column declared in createTable.
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(32, courseName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so it can be nonzero when
        // the row holds other columns first. With offset 3 the key is read from column 3; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesDetails readEntity(Cursor cursor, int offset) {
        // Arguments must follow the SalesDetails constructor's parameter order, which matches the
        // ordinals. For example, with offset 2, salesID comes from column 3 and courseName from
        // column 33. Each column is tested with isNull first, because getLong, getInt and
        // getDouble would otherwise turn NULL into 0.
        SalesDetails entity = new SalesDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // selectedItemTypeID
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // itemQty
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // costRate
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // rate
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // grossAmt
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // RateIncTax
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // ItemAmtIncTax
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // discountID
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // discountPer
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // discAmt
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // taxValue
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remark
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // chairNo
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // waiterID
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // cashierID
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // itemRemoveStatus
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // itemReturnStatus
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isTakeAway
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // outletID
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // entryTime
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // completionTime
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // comboItemStatus
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // comboMasterItem
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // itemTaxValue
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // taxAmount
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // netAmount
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // courseID
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // courseName
        );
        // Returns a new instance for each row; it does not refresh an existing object in memory.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesDetails entity, int offset) {
        // Fills an existing object in place. Every field is overwritten, including with null when
        // the column is NULL, so the object ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSelectedItemTypeID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemQty(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCostRate(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRate(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setGrossAmt(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setRateIncTax(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setItemAmtIncTax(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setDiscountID(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDiscountPer(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setDiscAmt(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setTaxValue(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChairNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWaiterID(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCashierID(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setItemRemoveStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // getShort(...) != 0 reads any nonzero INTEGER as true. For example, 1 gives true and 0
        // gives false, while NULL is checked first and gives null.
        entity.setItemReturnStatus(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsTakeAway(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setOutletID(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Rebuilds the Date from stored milliseconds. A NULL column gives a null Date instead of
        // the epoch, which new Date(0) would represent.
        entity.setEntryTime(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setCompletionTime(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setComboItemStatus(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setComboMasterItem(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setItemTaxValue(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setTaxAmount(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setNetAmount(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setCourseID(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // Last setter, matching ordinal 31; it must stay aligned with the constructor call in the
        // other readEntity.
        entity.setCourseName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesDetails entity, long rowId) {
        // rowId is the rowid SQLite assigned on insert. Storing it in the entity lets later
        // key-based calls on the same object, such as getKey, find the row. It is returned as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesDetails entity) {
        // Returns null for a null entity instead of throwing, and also returns null for an entity
        // that has not been inserted yet, since its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that SalesDetails entities may be updated; their key
        // column lets a row be found again by id.
        return true;
    }
    
}
