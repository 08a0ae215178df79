/*
 * Stores VoidItems objects in the VOID_ITEMS SQLite table through greenDAO's AbstractDao, keyed by
 * the Long _id column. The 17 columns share one ordering across Properties, the CREATE TABLE list,
 * the bind indexes in bindValues and the cursor offsets in both readEntity methods. VoidItems'
 * full constructor takes its arguments in that same order. Dates are stored as INTEGER epoch
 * milliseconds, quantities and rates as REAL, and the Boolean as 0 or 1. Inserts leave _id to
 * SQLite, and updateKeyAfterInsert then copies the new row id into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VOID_ITEMS".
*/
public class VoidItemsDao extends AbstractDao<VoidItems, Long> {

    /**
     * Repeated literally in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "VOID_ITEMS";

    /**
     * Properties of entity VoidItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 16 are column positions: readEntity reads ordinal n at offset plus n, and
         * bindValues binds it at index n plus one. For example, Remark, ordinal 10, is bound at 11
         * and read at offset plus 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableAutoID = new Property(1, Long.class, "tableAutoID", false, "TABLE_AUTO_ID");
        /**
         * The type is Date, but the column holds milliseconds since the epoch, as written by
         * bindValues.
         */
        public final static Property VoidDate = new Property(2, java.util.Date.class, "voidDate", false, "VOID_DATE");
        public final static Property RowID = new Property(3, Integer.class, "rowID", false, "ROW_ID");
        public final static Property BillID = new Property(4, Integer.class, "billID", false, "BILL_ID");
        public final static Property LocationID = new Property(5, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property TranTypeID = new Property(6, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property ReasonID = new Property(7, Integer.class, "reasonID", false, "REASON_ID");
        public final static Property ItemCode = new Property(8, Integer.class, "itemCode", false, "ITEM_CODE");
        /**
         * Maps to a REAL column, which holds a double, so bindDouble and getDouble carry the value
         * without rounding.
         */
        public final static Property ItemQty = new Property(9, Double.class, "itemQty", false, "ITEM_QTY");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property Rate = new Property(11, Double.class, "rate", false, "RATE");
        public final static Property PrintKOT = new Property(12, Integer.class, "printKOT", false, "PRINT_KOT");
        public final static Property VoidKOT = new Property(13, Integer.class, "voidKOT", false, "VOID_KOT");
        public final static Property CreatedBy = new Property(14, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDateTime = new Property(15, java.util.Date.class, "createdDateTime", false, "CREATED_DATE_TIME");
        public final static Property VoidStatus = new Property(16, Boolean.class, "voidStatus", false, "VOID_STATUS");
    };


    public VoidItemsDao(DaoConfig config) {
        super(config);
    }
    
    public VoidItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite reports an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both date columns are INTEGER because bindValues writes Date.getTime(). No column is NOT
        // NULL, so any field may be null, and AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VOID_ITEMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_AUTO_ID\" INTEGER," + // 1: tableAutoID
                "\"VOID_DATE\" INTEGER," + // 2: voidDate
                "\"ROW_ID\" INTEGER," + // 3: rowID
                "\"BILL_ID\" INTEGER," + // 4: billID
                "\"LOCATION_ID\" INTEGER," + // 5: locationID
                "\"TRAN_TYPE_ID\" INTEGER," + // 6: tranTypeID
                "\"REASON_ID\" INTEGER," + // 7: reasonID
                "\"ITEM_CODE\" INTEGER," + // 8: itemCode
                "\"ITEM_QTY\" REAL," + // 9: itemQty
                "\"REMARK\" TEXT," + // 10: remark
                "\"RATE\" REAL," + // 11: rate
                "\"PRINT_KOT\" INTEGER," + // 12: printKOT
                "\"VOID_KOT\" INTEGER," + // 13: voidKOT
                "\"CREATED_BY\" INTEGER," + // 14: createdBy
                "\"CREATED_DATE_TIME\" INTEGER," + // 15: createdDateTime
                "\"VOID_STATUS\" INTEGER);"); // 16: voidStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOID_ITEMS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VoidItems entity) {
        // The statement can be reused across entities; clearing it first makes every column
        // skipped by a null check below NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long tableAutoID = entity.getTableAutoID();
        if (tableAutoID != null) {
            stmt.bindLong(2, tableAutoID);
        }
 
        java.util.Date voidDate = entity.getVoidDate();
        if (voidDate != null) {
            // Example: a Date 1000 ms after the epoch is stored as 1000, and readEntity rebuilds
            // it with new Date(1000). Only the instant is stored, not a time zone.
            stmt.bindLong(3, voidDate.getTime());
        }
 
        Integer rowID = entity.getRowID();
        if (rowID != null) {
            // Integer values widen to long for bindLong; readEntity narrows them back with getInt.
            stmt.bindLong(4, rowID);
        }
 
        Integer billID = entity.getBillID();
        if (billID != null) {
            stmt.bindLong(5, billID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(6, locationID);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(7, tranTypeID);
        }
 
        Integer reasonID = entity.getReasonID();
        if (reasonID != null) {
            stmt.bindLong(8, reasonID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(9, itemCode);
        }
 
        Double itemQty = entity.getItemQty();
        if (itemQty != null) {
            // bindDouble keeps the full double value, so a quantity such as 1.5 is stored as 1.5.
            stmt.bindDouble(10, itemQty);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(12, rate);
        }
 
        Integer printKOT = entity.getPrintKOT();
        if (printKOT != null) {
            stmt.bindLong(13, printKOT);
        }
 
        Integer voidKOT = entity.getVoidKOT();
        if (voidKOT != null) {
            stmt.bindLong(14, voidKOT);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(15, createdBy);
        }
 
        java.util.Date createdDateTime = entity.getCreatedDateTime();
        if (createdDateTime != null) {
            // Uses the same millisecond encoding as voidDate, so both dates read back through new
            // Date(long).
            stmt.bindLong(16, createdDateTime.getTime());
        }
 
        Boolean voidStatus = entity.getVoidStatus();
        if (voidStatus != null) {
            // true becomes 1, false becomes 0, and null leaves the parameter NULL.
            stmt.bindLong(17, voidStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is always read from
        // the entity's column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VoidItems readEntity(Cursor cursor, int offset) {
        // The argument order here must match the VoidItems constructor's parameter order. Each
        // column is checked with isNull because the primitive cursor getters cannot return null.
        VoidItems entity = new VoidItems( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableAutoID
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // voidDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rowID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // billID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // locationID
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // tranTypeID
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // reasonID
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // itemCode
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // itemQty
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // rate
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // printKOT
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // voidKOT
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // createdBy
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // createdDateTime
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // voidStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoidItems entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor path
        // above; the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // A NULL column gives a null date rather than new Date(0), so an unset date does not turn
        // into the epoch.
        entity.setVoidDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setRowID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBillID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLocationID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTranTypeID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setReasonID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setItemCode(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setItemQty(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRate(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setPrintKOT(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setVoidKOT(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreatedBy(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCreatedDateTime(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        // getShort != 0 makes any nonzero value true: 1 reads as true, 0 as false, and NULL as
        // null.
        entity.setVoidStatus(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VoidItems entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it back lets getKey find
        // the row for later update or delete calls.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoidItems entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write generated keys back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
    
}
