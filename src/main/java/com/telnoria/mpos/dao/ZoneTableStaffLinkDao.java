/*
 * Persists ZoneTableStaffLink entities in the ZONE_TABLE_STAFF_LINK SQLite table through the
 * greenDAO framework. createTable and dropTable manage the schema. bindValues copies entity fields
 * into framework-prepared statements, and readKey and the two readEntity methods map cursor rows
 * back to entities. All of these rely on one nine-column order, which the Properties ordinals,
 * CREATE TABLE list, bind positions and cursor offsets must keep in step.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ZONE_TABLE_STAFF_LINK".
*/
public class ZoneTableStaffLinkDao extends AbstractDao<ZoneTableStaffLink, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so all of them must change together.
     */
    public static final String TABLENAME = "ZONE_TABLE_STAFF_LINK";

    /**
     * Properties of entity ZoneTableStaffLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run 0 to 8 in CREATE TABLE column order. Only Id is flagged as the primary key,
         * mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoNo = new Property(1, Integer.class, "autoNo", false, "AUTO_NO");
        public final static Property ZoneID = new Property(2, String.class, "zoneID", false, "ZONE_ID");
        public final static Property TableID = new Property(3, String.class, "tableID", false, "TABLE_ID");
        /**
         * StaffID has Java type Boolean, so it is persisted as an INTEGER column holding 1 or 0.
         */
        public final static Property StaffID = new Property(4, Boolean.class, "staffID", false, "STAFF_ID");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public ZoneTableStaffLinkDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Supplies the owning DaoSession. The one-argument constructor omits it.
     */
    public ZoneTableStaffLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true produces IF NOT EXISTS and makes the call repeatable. false makes SQLite fail if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE_TABLE_STAFF_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_NO\" INTEGER," + // 1: autoNo
                "\"ZONE_ID\" TEXT," + // 2: zoneID
                "\"TABLE_ID\" TEXT," + // 3: tableID
                "\"STAFF_ID\" INTEGER," + // 4: staffID
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE_TABLE_STAFF_LINK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ZoneTableStaffLink entity) {
        // The statement may be reused, so bindings are cleared first. Fields skipped below for
        // being null therefore bind NULL and do not keep an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" NULL so SQLite generates the rowid. Each bind position is the
        // Property ordinal plus one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer autoNo = entity.getAutoNo();
        if (autoNo != null) {
            stmt.bindLong(2, autoNo);
        }
 
        String zoneID = entity.getZoneID();
        if (zoneID != null) {
            // zoneID and tableID bind as text. A null value is skipped and stored as NULL.
            stmt.bindString(3, zoneID);
        }
 
        String tableID = entity.getTableID();
        if (tableID != null) {
            stmt.bindString(4, tableID);
        }
 
        Boolean staffID = entity.getStaffID();
        if (staffID != null) {
            // Maps true to 1 and false to 0, keeping null distinct as SQL NULL.
            stmt.bindLong(5, staffID ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stores the Date as getTime() milliseconds, for example a Date 2000 ms after the
            // epoch becomes 2000.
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
    public Long readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column in the cursor row, which is non-zero when
        // other columns come before it, as in joins.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZoneTableStaffLink readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before it is read, so SQL NULL becomes Java null and
        // not a default 0, false or empty value. StaffID reads true for any non-zero value.
        ZoneTableStaffLink entity = new ZoneTableStaffLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // autoNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zoneID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tableID
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // staffID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZoneTableStaffLink entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor path. A
        // NULL column clears the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoNo(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setZoneID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTableID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStaffID(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ZoneTableStaffLink entity, long rowId) {
        // Receives the rowid SQLite assigned on insert and stores it as the entity's id, so later
        // updates and deletes can locate the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZoneTableStaffLink entity) {
        // A null entity gives a null key without throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // true allows the framework to update rows and refresh existing entities through the
        // in-place readEntity.
        return true;
    }
}
