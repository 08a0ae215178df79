/*
 * Maps Privilege entities to the PRIVILEGE SQLite table for greenDAO, which calls these hooks
 * whenever it writes or loads rows. createTable and dropTable issue the schema statements,
 * bindValues copies an entity into a prepared insert or update statement, and the two readEntity
 * methods build or refill an entity from a cursor row. Four places must stay aligned: Properties,
 * the CREATE TABLE column list, the bind indexes and the cursor offsets. Property ordinal n is
 * bind index n+1 and cursor column offset+n. The table declares no primary key, so the key type is
 * Void.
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
 * DAO for table "PRIVILEGE".
*/
public class PrivilegeDao extends AbstractDao<Privilege, Void> {

    /**
     * Unquoted table name; createTable and dropTable write it in double quotes inside their SQL.
     */
    public static final String TABLENAME = "PRIVILEGE";

    /**
     * Properties of entity Privilege.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, a primary-key flag and a column
         * name. None of these eight is flagged as a key, and the ordinal fixes where the column
         * sits for bindValues and readEntity.
         */
        public final static Property ModuleID = new Property(0, Integer.class, "moduleID", false, "MODULE_ID");
        public final static Property ModuleName = new Property(1, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property ModuleCtrlName = new Property(2, String.class, "moduleCtrlName", false, "MODULE_CTRL_NAME");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public PrivilegeDao(DaoConfig config) {
        super(config);
    }
    
    public PrivilegeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PRIVILEGE"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boolean and Date fields are stored as INTEGER. ACTIVE_STATUS holds 1 or 0 and both
        // datetime columns hold epoch milliseconds, which is the form bindValues writes and
        // readEntity expects.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVILEGE\" (" +
                "\"MODULE_ID\" INTEGER," + // 0: moduleID
                "\"MODULE_NAME\" TEXT," + // 1: moduleName
                "\"MODULE_CTRL_NAME\" TEXT," + // 2: moduleCtrlName
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVILEGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Privilege entity) {
        // The statement is reused across entities, so stale values must be cleared first. A null
        // field then leaves its parameter unbound, which SQLite treats as NULL, instead of
        // repeating the previous entity's value.
        stmt.clearBindings();
 
        Integer moduleID = entity.getModuleID();
        if (moduleID != null) {
            // SQLite bind indexes are 1-based, so Properties ordinal 0 goes to index 1, ordinal 7
            // to index 8.
            stmt.bindLong(1, moduleID);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(2, moduleName);
        }
 
        String moduleCtrlName = entity.getModuleCtrlName();
        if (moduleCtrlName != null) {
            stmt.bindString(3, moduleCtrlName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // getTime gives milliseconds since the epoch; for example, a Date one second after the
            // epoch binds 1000.
            stmt.bindLong(6, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(8, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key can be read for identity lookups.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Privilege readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: 0 for a plain query, or
        // higher when another entity's columns come first in a joined row. Each isNull check maps
        // SQL NULL to a Java null rather than 0 or false.
        Privilege entity = new Privilege(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // moduleID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // moduleName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moduleCtrlName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createdDatetime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Privilege entity, int offset) {
        // Same column mapping as the constructing form, but it writes into an existing entity and
        // overwrites every field, including fields whose column is now NULL.
        entity.setModuleID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setModuleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModuleCtrlName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Privilege entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Privilege entity) {
        // With no key column, null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
