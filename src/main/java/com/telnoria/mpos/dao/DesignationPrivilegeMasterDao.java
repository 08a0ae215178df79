/*
 * Maps DesignationPrivilegeMaster entities to and from the DESIGNATION_PRIVILEGE_MASTER table for
 * greenDAO. The schema is created or dropped by the static methods. bindValues writes an entity
 * into a prepared statement, and readEntity rebuilds one from a cursor, either as a new object or
 * by filling an existing one. The eight columns keep one shared order across Properties, the
 * CREATE statement, the bind indexes and the cursor offsets. With a Void key there is no primary
 * key, and the row id from an insert is dropped.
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
 * DAO for table "DESIGNATION_PRIVILEGE_MASTER".
*/
public class DesignationPrivilegeMasterDao extends AbstractDao<DesignationPrivilegeMaster, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DESIGNATION_PRIVILEGE_MASTER";

    /**
     * Properties of entity DesignationPrivilegeMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the column order and are the offsets added to the cursor start in
         * readEntity. None of the properties is marked as a primary key, including AutoID.
         */
        public final static Property AutoID = new Property(0, Integer.class, "autoID", false, "AUTO_ID");
        public final static Property ModuleID = new Property(1, Integer.class, "moduleID", false, "MODULE_ID");
        public final static Property DesignationID = new Property(2, Integer.class, "designationID", false, "DESIGNATION_ID");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public DesignationPrivilegeMasterDao(DaoConfig config) {
        super(config);
    }
    
    public DesignationPrivilegeMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only on request, so a repeated call on an existing
        // table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGNATION_PRIVILEGE_MASTER\" (" +
                "\"AUTO_ID\" INTEGER," + // 0: autoID
                "\"MODULE_ID\" INTEGER," + // 1: moduleID
                "\"DESIGNATION_ID\" INTEGER," + // 2: designationID
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGNATION_PRIVILEGE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DesignationPrivilegeMaster entity) {
        // Clearing first matters because the statement is reused; a null field is then left
        // unbound and goes in as SQL NULL, not as a leftover value from the previous entity.
        stmt.clearBindings();
 
        Integer autoID = entity.getAutoID();
        if (autoID != null) {
            // Bind positions start at 1, one above the Property ordinal, so AutoID at ordinal 0
            // binds to position 1.
            stmt.bindLong(1, autoID);
        }
 
        Integer moduleID = entity.getModuleID();
        if (moduleID != null) {
            stmt.bindLong(2, moduleID);
        }
 
        Integer designationID = entity.getDesignationID();
        if (designationID != null) {
            stmt.bindLong(3, designationID);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true goes in as 1 and false as 0 in the INTEGER column.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // The Date is stored as its epoch milliseconds; for example, 2,000 ms after the epoch
            // is stored as 2000 and read back as an equal Date.
            stmt.bindLong(6, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(8, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DesignationPrivilegeMaster readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, and each one is checked with isNull so that
        // NULL maps back to a null field.
        DesignationPrivilegeMaster entity = new DesignationPrivilegeMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // autoID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // moduleID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // designationID
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDatetime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DesignationPrivilegeMaster entity, int offset) {
        // Same mapping as above, but it writes into a caller-supplied entity, replacing every
        // field including ones that become null.
        entity.setAutoID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setModuleID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDesignationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DesignationPrivilegeMaster entity, long rowId) {
        // rowId is ignored because the entity has no key field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DesignationPrivilegeMaster entity) {
        // There is never a key to return for an entity of this type.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows greenDAO's update calls for this entity type.
        return true;
    }
    
}
