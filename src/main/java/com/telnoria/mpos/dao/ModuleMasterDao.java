/*
 * Maps ModuleMaster objects to and from rows of the SQLite table MODULE_MASTER, as a greenDAO
 * AbstractDao subclass. createTable and dropTable manage the schema. bindValues writes an entity's
 * nine fields into statement parameters 1 to 9, and both readEntity overloads read them back from
 * cursor columns offset+0 to offset+8, so all three must keep the column order of Properties and
 * the CREATE TABLE statement. Booleans are stored as 0/1 and dates as epoch milliseconds. The key
 * type is Void and every key method returns null.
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
 * DAO for table "MODULE_MASTER".
*/
public class ModuleMasterDao extends AbstractDao<ModuleMaster, Void> {

    public static final String TABLENAME = "MODULE_MASTER";

    /**
     * Properties of entity ModuleMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the column order in createTable and the cursor offsets in
         * readEntity; the fourth argument is false for every property, so none is declared the
         * primary key.
         */
        public final static Property ModuleID = new Property(0, Integer.class, "moduleID", false, "MODULE_ID");
        public final static Property ModuleName = new Property(1, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property ModuleControlName = new Property(2, String.class, "moduleControlName", false, "MODULE_CONTROL_NAME");
        public final static Property DesignationID = new Property(3, Integer.class, "designationID", false, "DESIGNATION_ID");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public ModuleMasterDao(DaoConfig config) {
        super(config);
    }
    
    public ModuleMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "MODULE_MASTER" (...), so
        // calling it again leaves the existing table alone; with false, SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODULE_MASTER\" (" + //
                "\"MODULE_ID\" INTEGER," + // 0: moduleID
                "\"MODULE_NAME\" TEXT," + // 1: moduleName
                "\"MODULE_CONTROL_NAME\" TEXT," + // 2: moduleControlName
                "\"DESIGNATION_ID\" INTEGER," + // 3: designationID
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODULE_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModuleMaster entity) {
        // Resetting every parameter to NULL matters because the statement may be reused from a
        // previous entity; a null field is simply not bound and is therefore stored as SQL NULL
        // rather than keeping the old value.
        stmt.clearBindings();
 
        Integer moduleID = entity.getModuleID();
        if (moduleID != null) {
            // SQLite parameter indexes start at 1, so the field with property ordinal n is bound
            // at index n+1.
            stmt.bindLong(1, moduleID);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(2, moduleName);
        }
 
        String moduleControlName = entity.getModuleControlName();
        if (moduleControlName != null) {
            stmt.bindString(3, moduleControlName);
        }
 
        Integer designationID = entity.getDesignationID();
        if (designationID != null) {
            stmt.bindLong(4, designationID);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // The Boolean becomes 1 or 0; readEntity turns any nonzero value back into true, so a
            // stored 2 would also read as true.
            stmt.bindLong(5, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // The date is stored as milliseconds since the epoch, so a Date 1500 ms after the
            // epoch is stored as 1500 and rebuilt by new Date(1500) when read.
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

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that rows of this table may be updated, not only inserted and read.
        return true;
    }
    
    @Override
    public ModuleMaster readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's nine columns begin, which lets them
        // follow other columns in a wider query; each NULL column gives a null field rather than 0
        // or false.
        ModuleMaster entity = new ModuleMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // moduleID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // moduleName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // moduleControlName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // designationID
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same per-column conversions as the
     * constructor-based overload, overwriting every field, including with null.
     */
    @Override
    public void readEntity(Cursor cursor, ModuleMaster entity, int offset) {
        entity.setModuleID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setModuleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModuleControlName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesignationID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /**
     * With a Void key, the new row ID from the insert is discarded and nothing is written back
     * into the entity.
     */
    @Override
    protected Void updateKeyAfterInsert(ModuleMaster entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(ModuleMaster entity) {
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

}
