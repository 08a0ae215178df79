/*
 * Maps AdvOderDetails entities to rows of the SQLite table ADV_ODER_DETAILS by extending
 * greenDAO's AbstractDao, keyed by a Long "_id". The Properties list, the CREATE TABLE columns,
 * the statement indices in bindValues and the cursor offsets in both readEntity methods all follow
 * the same ordinal order, 0 to 42. Writing goes through bindValues, which turns each non-null
 * field into an SQL parameter. Reading goes through readEntity, which turns each non-null column
 * back into a field. Booleans travel as 0/1 integers and the reach time as epoch milliseconds.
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
 * DAO for table "ADV_ODER_DETAILS".
*/
public class AdvOderDetailsDao extends AbstractDao<AdvOderDetails, Long> {

    /**
     * Table name used in the DDL below, and the one exposed to callers that build raw SQL against
     * this table.
     */
    public static final String TABLENAME = "ADV_ODER_DETAILS";

    /**
     * Properties of entity AdvOderDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, property name, primary-key flag, column name);
         * only this one is marked primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as INTEGER and read back with getLong, so the full 64-bit range survives a round
         * trip; the Integer properties are read with getInt instead.
         */
        public final static Property AdvOrderAutoID = new Property(1, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property ItemCode = new Property(3, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property TranTypeID = new Property(4, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property SelectedItemTypeID = new Property(5, Integer.class, "selectedItemTypeID", false, "SELECTED_ITEM_TYPE_ID");
        /**
         * Double properties such as this one are stored in REAL columns and bound with bindDouble.
         */
        public final static Property ItemQty = new Property(6, Double.class, "itemQty", false, "ITEM_QTY");
        public final static Property CostRate = new Property(7, Double.class, "costRate", false, "COST_RATE");
        public final static Property Rate = new Property(8, Double.class, "rate", false, "RATE");
        public final static Property GrossAmt = new Property(9, Double.class, "grossAmt", false, "GROSS_AMT");
        /**
         * The property name here keeps the capital letter given in its constructor argument, so
         * code that looks properties up by name must use that exact spelling; the same holds for
         * ItemAmtIncTax below.
         */
        public final static Property RateIncTax = new Property(10, Double.class, "RateIncTax", false, "RATE_INC_TAX");
        public final static Property ItemAmtIncTax = new Property(11, Double.class, "ItemAmtIncTax", false, "ITEM_AMT_INC_TAX");
        public final static Property DiscountID = new Property(12, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(13, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscAmt = new Property(14, Double.class, "discAmt", false, "DISC_AMT");
        public final static Property TaxValue = new Property(15, Double.class, "taxValue", false, "TAX_VALUE");
        /**
         * String properties are stored in TEXT columns; REMARK, CHAIR_NO and COURSE_NAME are the
         * only text columns.
         */
        public final static Property Remark = new Property(16, String.class, "remark", false, "REMARK");
        public final static Property ChairNo = new Property(17, String.class, "chairNo", false, "CHAIR_NO");
        public final static Property WaiterID = new Property(18, Integer.class, "waiterID", false, "WAITER_ID");
        public final static Property CashierID = new Property(19, Integer.class, "cashierID", false, "CASHIER_ID");
        public final static Property SplitNo = new Property(20, Integer.class, "splitNo", false, "SPLIT_NO");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch, converted in
         * bindValues and in both readEntity methods.
         */
        public final static Property ReachTime = new Property(21, java.util.Date.class, "reachTime", false, "REACH_TIME");
        public final static Property PrintCount = new Property(22, Integer.class, "printCount", false, "PRINT_COUNT");
        public final static Property ItemVoidReasonID = new Property(23, Integer.class, "itemVoidReasonID", false, "ITEM_VOID_REASON_ID");
        /**
         * Boolean properties, from this one through ComboItemStatus, are stored as INTEGER 1 or 0,
         * because SQLite has no boolean column type.
         */
        public final static Property ItemRemoveStatus = new Property(24, Boolean.class, "itemRemoveStatus", false, "ITEM_REMOVE_STATUS");
        public final static Property ItemEditStatus = new Property(25, Boolean.class, "itemEditStatus", false, "ITEM_EDIT_STATUS");
        public final static Property CheckPrintStatus = new Property(26, Boolean.class, "checkPrintStatus", false, "CHECK_PRINT_STATUS");
        public final static Property IsTakeAway = new Property(27, Boolean.class, "isTakeAway", false, "IS_TAKE_AWAY");
        public final static Property ModifiedQty = new Property(28, Double.class, "modifiedQty", false, "MODIFIED_QTY");
        public final static Property PriceID = new Property(29, Integer.class, "priceID", false, "PRICE_ID");
        public final static Property OutletID = new Property(30, Integer.class, "outletID", false, "OUTLET_ID");
        public final static Property ComboItemStatus = new Property(31, Boolean.class, "comboItemStatus", false, "COMBO_ITEM_STATUS");
        public final static Property ComboMasterItem = new Property(32, Integer.class, "comboMasterItem", false, "COMBO_MASTER_ITEM");
        public final static Property ItemTaxValue = new Property(33, Double.class, "itemTaxValue", false, "ITEM_TAX_VALUE");
        public final static Property TaxAmount = new Property(34, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property NetAmt = new Property(35, Double.class, "netAmt", false, "NET_AMT");
        public final static Property CourseID = new Property(36, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property CourseName = new Property(37, String.class, "courseName", false, "COURSE_NAME");
        public final static Property PrintKOT = new Property(38, Integer.class, "printKOT", false, "PRINT_KOT");
        public final static Property AlarmId = new Property(39, Integer.class, "alarmId", false, "ALARM_ID");
        public final static Property AlarmDelayTime = new Property(40, Integer.class, "alarmDelayTime", false, "ALARM_DELAY_TIME");
        /**
         * Unlike ReachTime this time value is a raw Long, so it is stored and read with no Date
         * conversion.
         */
        public final static Property AlarmClockTime = new Property(41, Long.class, "alarmClockTime", false, "ALARM_CLOCK_TIME");
        /**
         * Last ordinal, 42; the schema, bindValues (which uses index 43) and readEntity all stop
         * at this column.
         */
        public final static Property AlarmStatus = new Property(42, Integer.class, "alarmStatus", false, "ALARM_STATUS");
    }


    /**
     * Builds the DAO from its configuration alone, with no session handed to the base class.
     */
    public AdvOderDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the configuration and the owning DaoSession to AbstractDao.
     */
    public AdvOderDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ADV_ODER_DETAILS" (...), so a second call does nothing; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position rather than by name. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite treats it as the rowid and hands out ids that are not reused
        // after deletes. No other column has a NOT NULL constraint, so every field may be stored
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ODER_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 1: advOrderAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"ITEM_CODE\" INTEGER," + // 3: itemCode
                "\"TRAN_TYPE_ID\" INTEGER," + // 4: tranTypeID
                "\"SELECTED_ITEM_TYPE_ID\" INTEGER," + // 5: selectedItemTypeID
                "\"ITEM_QTY\" REAL," + // 6: itemQty
                "\"COST_RATE\" REAL," + // 7: costRate
                "\"RATE\" REAL," + // 8: rate
                "\"GROSS_AMT\" REAL," + // 9: grossAmt
                "\"RATE_INC_TAX\" REAL," + // 10: RateIncTax
                "\"ITEM_AMT_INC_TAX\" REAL," + // 11: ItemAmtIncTax
                "\"DISCOUNT_ID\" INTEGER," + // 12: discountID
                "\"DISCOUNT_PER\" REAL," + // 13: discountPer
                "\"DISC_AMT\" REAL," + // 14: discAmt
                "\"TAX_VALUE\" REAL," + // 15: taxValue
                "\"REMARK\" TEXT," + // 16: remark
                "\"CHAIR_NO\" TEXT," + // 17: chairNo
                "\"WAITER_ID\" INTEGER," + // 18: waiterID
                "\"CASHIER_ID\" INTEGER," + // 19: cashierID
                "\"SPLIT_NO\" INTEGER," + // 20: splitNo
                "\"REACH_TIME\" INTEGER," + // 21: reachTime
                "\"PRINT_COUNT\" INTEGER," + // 22: printCount
                "\"ITEM_VOID_REASON_ID\" INTEGER," + // 23: itemVoidReasonID
                "\"ITEM_REMOVE_STATUS\" INTEGER," + // 24: itemRemoveStatus
                "\"ITEM_EDIT_STATUS\" INTEGER," + // 25: itemEditStatus
                "\"CHECK_PRINT_STATUS\" INTEGER," + // 26: checkPrintStatus
                "\"IS_TAKE_AWAY\" INTEGER," + // 27: isTakeAway
                "\"MODIFIED_QTY\" REAL," + // 28: modifiedQty
                "\"PRICE_ID\" INTEGER," + // 29: priceID
                "\"OUTLET_ID\" INTEGER," + // 30: outletID
                "\"COMBO_ITEM_STATUS\" INTEGER," + // 31: comboItemStatus
                "\"COMBO_MASTER_ITEM\" INTEGER," + // 32: comboMasterItem
                "\"ITEM_TAX_VALUE\" REAL," + // 33: itemTaxValue
                "\"TAX_AMOUNT\" REAL," + // 34: taxAmount
                "\"NET_AMT\" REAL," + // 35: netAmt
                "\"COURSE_ID\" INTEGER," + // 36: courseID
                "\"COURSE_NAME\" TEXT," + // 37: courseName
                "\"PRINT_KOT\" INTEGER," + // 38: printKOT
                "\"ALARM_ID\" INTEGER," + // 39: alarmId
                "\"ALARM_DELAY_TIME\" INTEGER," + // 40: alarmDelayTime
                "\"ALARM_CLOCK_TIME\" INTEGER," + // 41: alarmClockTime
                "\"ALARM_STATUS\" INTEGER);"); // 42: alarmStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "ADV_ODER_DETAILS", which does
        // nothing when the table is absent; with false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ODER_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdvOderDetails entity) {
        // Clears bindings left from the previous entity on this reused statement. Without this, a
        // field that is null now would keep the previous row's value instead of being written as
        // NULL, because null fields below are skipped rather than bound.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so each field binds at its property ordinal plus one;
        // the id, ordinal 0, binds at index 1.
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and on insert SQLite then assigns the next rowid
        // for the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(2, advOrderAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            // Integer fields are widened to long by bindLong. Because they are read back with
            // getInt, only values in int range round-trip unchanged.
            stmt.bindLong(3, locationID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(4, itemCode);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(5, tranTypeID);
        }
 
        Integer selectedItemTypeID = entity.getSelectedItemTypeID();
        if (selectedItemTypeID != null) {
            stmt.bindLong(6, selectedItemTypeID);
        }
 
        Double itemQty = entity.getItemQty();
        if (itemQty != null) {
            // Each Double is bound as a REAL; a null Double is skipped and so stays NULL in the
            // row.
            stmt.bindDouble(7, itemQty);
        }
 
        Double costRate = entity.getCostRate();
        if (costRate != null) {
            stmt.bindDouble(8, costRate);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(9, rate);
        }
 
        Double grossAmt = entity.getGrossAmt();
        if (grossAmt != null) {
            stmt.bindDouble(10, grossAmt);
        }
 
        Double RateIncTax = entity.getRateIncTax();
        if (RateIncTax != null) {
            stmt.bindDouble(11, RateIncTax);
        }
 
        Double ItemAmtIncTax = entity.getItemAmtIncTax();
        if (ItemAmtIncTax != null) {
            stmt.bindDouble(12, ItemAmtIncTax);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(13, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(14, discountPer);
        }
 
        Double discAmt = entity.getDiscAmt();
        if (discAmt != null) {
            stmt.bindDouble(15, discAmt);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(16, taxValue);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // Strings are bound as TEXT; the remark, chair number and course name are the only
            // fields bound this way.
            stmt.bindString(17, remark);
        }
 
        String chairNo = entity.getChairNo();
        if (chairNo != null) {
            stmt.bindString(18, chairNo);
        }
 
        Integer waiterID = entity.getWaiterID();
        if (waiterID != null) {
            stmt.bindLong(19, waiterID);
        }
 
        Integer cashierID = entity.getCashierID();
        if (cashierID != null) {
            stmt.bindLong(20, cashierID);
        }
 
        Integer splitNo = entity.getSplitNo();
        if (splitNo != null) {
            stmt.bindLong(21, splitNo);
        }
 
        java.util.Date reachTime = entity.getReachTime();
        if (reachTime != null) {
            // Stores the Date as epoch milliseconds. For example, a Date of 1000 ms after the
            // epoch is written as 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(22, reachTime.getTime());
        }
 
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(23, printCount);
        }
 
        Integer itemVoidReasonID = entity.getItemVoidReasonID();
        if (itemVoidReasonID != null) {
            stmt.bindLong(24, itemVoidReasonID);
        }
 
        Boolean itemRemoveStatus = entity.getItemRemoveStatus();
        if (itemRemoveStatus != null) {
            // Writes true as 1 and false as 0. readEntity treats any non-zero value as true, so a
            // row holding 2 would still load as true.
            stmt.bindLong(25, itemRemoveStatus ? 1L: 0L);
        }
 
        Boolean itemEditStatus = entity.getItemEditStatus();
        if (itemEditStatus != null) {
            stmt.bindLong(26, itemEditStatus ? 1L: 0L);
        }
 
        Boolean checkPrintStatus = entity.getCheckPrintStatus();
        if (checkPrintStatus != null) {
            stmt.bindLong(27, checkPrintStatus ? 1L: 0L);
        }
 
        Boolean isTakeAway = entity.getIsTakeAway();
        if (isTakeAway != null) {
            stmt.bindLong(28, isTakeAway ? 1L: 0L);
        }
 
        Double modifiedQty = entity.getModifiedQty();
        if (modifiedQty != null) {
            stmt.bindDouble(29, modifiedQty);
        }
 
        Integer priceID = entity.getPriceID();
        if (priceID != null) {
            stmt.bindLong(30, priceID);
        }
 
        Integer outletID = entity.getOutletID();
        if (outletID != null) {
            stmt.bindLong(31, outletID);
        }
 
        Boolean comboItemStatus = entity.getComboItemStatus();
        if (comboItemStatus != null) {
            stmt.bindLong(32, comboItemStatus ? 1L: 0L);
        }
 
        Integer comboMasterItem = entity.getComboMasterItem();
        if (comboMasterItem != null) {
            stmt.bindLong(33, comboMasterItem);
        }
 
        Double itemTaxValue = entity.getItemTaxValue();
        if (itemTaxValue != null) {
            stmt.bindDouble(34, itemTaxValue);
        }
 
        Double taxAmount = entity.getTaxAmount();
        if (taxAmount != null) {
            stmt.bindDouble(35, taxAmount);
        }
 
        Double netAmt = entity.getNetAmt();
        if (netAmt != null) {
            stmt.bindDouble(36, netAmt);
        }
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(37, courseID);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(38, courseName);
        }
 
        Integer printKOT = entity.getPrintKOT();
        if (printKOT != null) {
            stmt.bindLong(39, printKOT);
        }
 
        Integer alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(40, alarmId);
        }
 
        Integer alarmDelayTime = entity.getAlarmDelayTime();
        if (alarmDelayTime != null) {
            stmt.bindLong(41, alarmDelayTime);
        }
 
        Long alarmClockTime = entity.getAlarmClockTime();
        if (alarmClockTime != null) {
            // Bound as-is from the Long, with no unit conversion, unlike reachTime.
            stmt.bindLong(42, alarmClockTime);
        }
 
        Integer alarmStatus = entity.getAlarmStatus();
        if (alarmStatus != null) {
            // Index 43 is ordinal 42 plus one, the last column, so the statement carries 43
            // parameters in total.
            stmt.bindLong(43, alarmStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor (offset + 0). A NULL
        // there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvOderDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at the given offset, passing one constructor
        // argument per column in ordinal order. The offset is the cursor index of this table's
        // first column, so columns from another table may come before it. Each getter is guarded
        // by isNull, so a SQL NULL becomes a Java null instead of a default such as 0 or 0.0. The
        // booleans (ordinals 24 to 27 and 31) come from getShort compared with zero, and reachTime
        // is rebuilt from its millisecond count.
        AdvOderDetails entity = new AdvOderDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // advOrderAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tranTypeID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // selectedItemTypeID
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // itemQty
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // costRate
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // rate
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // grossAmt
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // RateIncTax
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // ItemAmtIncTax
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // discountID
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // discountPer
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // discAmt
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // taxValue
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // chairNo
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // waiterID
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // cashierID
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // splitNo
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // reachTime
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // printCount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // itemVoidReasonID
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // itemRemoveStatus
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // itemEditStatus
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // checkPrintStatus
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isTakeAway
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // modifiedQty
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // priceID
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // outletID
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // comboItemStatus
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // comboMasterItem
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // itemTaxValue
            cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34), // taxAmount
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // netAmt
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // courseID
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // courseName
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // printKOT
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // alarmId
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // alarmDelayTime
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // alarmClockTime
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42) // alarmStatus
        );
        // The returned instance is new on every call. The two-argument form never reuses an
        // existing object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvOderDetails entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same offset
        // arithmetic and null rules as the constructor-based readEntity, so an instance can be
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTranTypeID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSelectedItemTypeID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setItemQty(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCostRate(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setRate(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setGrossAmt(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setRateIncTax(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setItemAmtIncTax(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDiscountID(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDiscountPer(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setDiscAmt(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTaxValue(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChairNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWaiterID(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setCashierID(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSplitNo(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        // Rebuilds the Date from the stored milliseconds. A NULL column sets reachTime to null
        // rather than to the epoch.
        entity.setReachTime(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setPrintCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setItemVoidReasonID(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // Any non-zero stored value loads as true and 0 loads as false, which matches the 1/0
        // written by bindValues.
        entity.setItemRemoveStatus(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setItemEditStatus(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setCheckPrintStatus(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsTakeAway(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setModifiedQty(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setPriceID(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setOutletID(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setComboItemStatus(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setComboMasterItem(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setItemTaxValue(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setTaxAmount(cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34));
        entity.setNetAmt(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setCourseID(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setCourseName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPrintKOT(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setAlarmId(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setAlarmDelayTime(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        // Read with getLong to match the Long field, so large millisecond values are not truncated
        // to int.
        entity.setAlarmClockTime(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        // The last setter reads offset + 42, the final column of this entity's slice.
        entity.setAlarmStatus(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvOderDetails entity, long rowId) {
        // Copies the rowid that SQLite returned from the insert into the entity's id. Because
        // "_id" is the INTEGER PRIMARY KEY, the rowid and the id are the same value; for example,
        // an insert returning 57 leaves the entity with id 57 and returns 57 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvOderDetails entity) {
        // A null entity yields a null key instead of throwing. For a non-null entity the result is
        // its id, which is still null if the entity has never been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that instances of this entity can be changed after construction. This
        // matches the setters used by updateKeyAfterInsert and by the three-argument readEntity.
        return true;
    }
    
}
