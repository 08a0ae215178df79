/*
 * Maps Discount objects to and from rows of the DISCOUNT table through greenDAO's AbstractDao,
 * which calls bindValues to fill insert and update statements and the readEntity methods to build
 * objects from query cursors. The Properties ordinals, the column order in createTable, the
 * 1-based bind indices and the cursor offsets must stay in the same order, because each method
 * finds columns by position rather than by name. The table declares no primary key, so the key
 * type is Void and every key method returns null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DISCOUNT".
*/
public class DiscountDao extends AbstractDao<Discount, Void> {

    /**
     * Table name greenDAO uses when it builds SQL for this DAO; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "DISCOUNT";

    /**
     * Properties of entity Discount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its column ordinal, Java type, property name, primary-key flag and
         * column name; all nine pass false for the key flag, which matches the Void key type.
         */
        public final static Property DiscountID = new Property(0, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountCode = new Property(1, Integer.class, "discountCode", false, "DISCOUNT_CODE");
        public final static Property DiscountName = new Property(2, String.class, "discountName", false, "DISCOUNT_NAME");
        public final static Property DiscountValue = new Property(3, Double.class, "discountValue", false, "DISCOUNT_VALUE");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public DiscountDao(DaoConfig config) {
        super(config);
    }
    
    public DiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on a database that already has the table into a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the bind methods: Boolean is stored as INTEGER 0 or 1 and each Date
        // as INTEGER milliseconds since the epoch, so a date one second past the epoch is stored
        // as 1000.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOUNT\" (" + //
                "\"DISCOUNT_ID\" INTEGER," + // 0: discountID
                "\"DISCOUNT_CODE\" INTEGER," + // 1: discountCode
                "\"DISCOUNT_NAME\" TEXT," + // 2: discountName
                "\"DISCOUNT_VALUE\" REAL," + // 3: discountValue
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Discount entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // then leaves its parameter unbound, which SQLite writes as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            // Bind indices are 1-based, so each one is the Properties ordinal plus one:
            // discountID, ordinal 0, binds at 1.
            stmt.bindLong(1, discountID);
        }
 
        Integer discountCode = entity.getDiscountCode();
        if (discountCode != null) {
            stmt.bindLong(2, discountCode);
        }
 
        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(3, discountName);
        }
 
        Double discountValue = entity.getDiscountValue();
        if (discountValue != null) {
            stmt.bindDouble(4, discountValue);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is written as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(5, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // getTime gives epoch milliseconds, which readEntity passes to new Date to rebuild the
            // same instant.
            stmt.bindLong(7, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(8, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(9, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // DISCOUNT has no key column, so there is no key to read from a row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Discount readEntity(Cursor cursor, int offset) {
        // Column index is offset plus ordinal, so with offset 0 DISCOUNT_NAME is read from index
        // 2. Each isNull check keeps SQL NULL as a Java null instead of the 0, 0.0 or false the
        // getters would give.
        Discount entity = new Discount( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // discountID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // discountCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // discountName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // discountValue
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Discount entity, int offset) {
        // Same column mapping as the constructor form, but it overwrites every field of an
        // existing object, setting a field to null where its column is NULL.
        entity.setDiscountID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDiscountCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDiscountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDiscountValue(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Discount entity, long rowId) {
        // With no key property, the row id SQLite assigns on insert is not stored in the entity,
        // and null is returned as the key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Discount entity) {
        // Returns null for every entity, a null one included, because Discount has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
