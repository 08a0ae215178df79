/*
 * Maps SupplierMaster objects to the SUPPLIER_MASTER SQLite table for greenDAO. createTable and
 * dropTable manage the schema. AbstractDao calls bindValues to fill insert and update statements,
 * readKey and readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to store
 * the generated key. The column positions in the CREATE statement, the Properties ordinals, the
 * bind indexes (ordinal plus one) and the cursor offsets must stay in step, because every read and
 * write goes by position.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SupplierMasterDao extends AbstractDao<SupplierMaster, Long> {

    public static final String TABLENAME = "SUPPLIER_MASTER";

    /**
     * Properties of entity SupplierMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to the _id column; the first argument is the
         * column position that readEntity reads at offset plus that number.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SupplierEName = new Property(1, String.class, "supplierEName", false, "SUPPLIER_ENAME");
        public final static Property SupplierAName = new Property(2, String.class, "supplierAName", false, "SUPPLIER_ANAME");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    }


    public SupplierMasterDao(DaoConfig config) {
        super(config);
    }
    
    public SupplierMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index are created only when missing, so
        // calling this on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLIER_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUPPLIER_ENAME\" TEXT," + // 1: supplierEName
                "\"SUPPLIER_ANAME\" TEXT," + // 2: supplierAName
                "\"ACTIVE_STATUS\" INTEGER);"); // 3: activeStatus
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SUPPLIER_MASTER__id" +
                " ON SUPPLIER_MASTER" +
                " (\"_id\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLIER_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SupplierMaster entity) {
        // Each nullable field below is bound only when set; clearing first makes any skipped
        // parameter NULL instead of a value left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String supplierEName = entity.getSupplierEName();
        if (supplierEName != null) {
            stmt.bindString(2, supplierEName);
        }
 
        String supplierAName = entity.getSupplierAName();
        if (supplierAName != null) {
            stmt.bindString(3, supplierAName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Stored as 1 or 0 because SQLite has no boolean type; readEntity reverses this with
            // getShort != 0.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupplierMaster readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the primitive Cursor getters cannot
        // return null; offset is where this entity's columns start in the row.
        SupplierMaster entity = new SupplierMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // supplierEName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supplierAName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupplierMaster entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSupplierEName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSupplierAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SupplierMaster entity, long rowId) {
        // Called after insert with the new rowid, so the entity carries its database key from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupplierMaster entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
