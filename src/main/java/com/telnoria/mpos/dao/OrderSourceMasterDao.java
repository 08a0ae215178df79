/*
 * Maps OrderSourceMaster objects to rows of the ORDER_SOURCE_MASTER SQLite table for the
 * greenrobot DAO framework, keyed by the Long id in the _id column. createTable and dropTable
 * manage the schema. AbstractDao calls bindValues to fill insert and update statements, and calls
 * readEntity and readKey to turn cursor rows back into objects. It calls updateKeyAfterInsert to
 * copy the generated row id onto a new entity. Column position is the shared contract: the
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets all follow one sequence, so a column change must touch all four.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class OrderSourceMasterDao extends AbstractDao<OrderSourceMaster, Long> {

    public static final String TABLENAME = "ORDER_SOURCE_MASTER";

    /**
     * Properties of entity OrderSourceMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. bindValues binds at ordinal plus
         * one and readEntity reads at offset plus ordinal, so these numbers must match the CREATE
         * TABLE order. The fourth argument marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderSourceTypeID = new Property(1, Integer.class, "orderSourceTypeID", false, "ORDER_SOURCE_TYPE_ID");
        public final static Property OrderSourceTypeName = new Property(2, String.class, "orderSourceTypeName", false, "ORDER_SOURCE_TYPE_NAME");
        public final static Property OrderSourceTypeAName = new Property(3, String.class, "orderSourceTypeAName", false, "ORDER_SOURCE_TYPE_ANAME");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property ServiceCharge = new Property(5, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(7, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(8, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(9, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public OrderSourceMasterDao(DaoConfig config) {
        super(config);
    }
    
    public OrderSourceMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean or date type, so ACTIVE_STATUS holds 1 or 0 and both datetime
        // columns hold epoch milliseconds as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_SOURCE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_SOURCE_TYPE_ID\" INTEGER," + // 1: orderSourceTypeID
                "\"ORDER_SOURCE_TYPE_NAME\" TEXT," + // 2: orderSourceTypeName
                "\"ORDER_SOURCE_TYPE_ANAME\" TEXT," + // 3: orderSourceTypeAName
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"SERVICE_CHARGE\" REAL," + // 5: serviceCharge
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 7: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 8: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 9: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_SOURCE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrderSourceMaster entity) {
        // The statement is reused across entities. Clearing first makes every parameter skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT column pick the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer orderSourceTypeID = entity.getOrderSourceTypeID();
        if (orderSourceTypeID != null) {
            stmt.bindLong(2, orderSourceTypeID);
        }
 
        String orderSourceTypeName = entity.getOrderSourceTypeName();
        if (orderSourceTypeName != null) {
            stmt.bindString(3, orderSourceTypeName);
        }
 
        String orderSourceTypeAName = entity.getOrderSourceTypeAName();
        if (orderSourceTypeAName != null) {
            stmt.bindString(4, orderSourceTypeAName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // True is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(5, activeStatus ? 1L: 0L);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindDouble(6, serviceCharge);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as Date.getTime() milliseconds; readEntity rebuilds the Date with new
            // Date(long), so the value round-trips to the millisecond.
            stmt.bindLong(8, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(9, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(10, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same mapping works
        // when other columns come first; _id is at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public OrderSourceMaster readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because the numeric cursor getters cannot report
        // NULL. Without the test, a missing value would come back as a zero instead of null.
        OrderSourceMaster entity = new OrderSourceMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // orderSourceTypeID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderSourceTypeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderSourceTypeAName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // serviceCharge
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // createdBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDatetime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // editedBy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderSourceMaster entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // form above. Every field is overwritten, including with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderSourceTypeID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrderSourceTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderSourceTypeAName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setServiceCharge(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEditedBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEditedDatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OrderSourceMaster entity, long rowId) {
        // Runs after insert so the in-memory entity carries the key SQLite generated; without it a
        // later update or delete of this object would have no id to target.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderSourceMaster entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Reports to the framework that entities of this type may be updated in place.
        return true;
    }
    
}
