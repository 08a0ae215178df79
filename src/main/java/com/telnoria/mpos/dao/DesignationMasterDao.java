/*
 * Maps DesignationMaster entities to and from the DESIGNATION_MASTER SQLite table for greenDAO.
 * The static createTable and dropTable methods manage the schema. bindValues copies an entity's
 * fields into an insert or update statement, and the two readEntity methods turn a cursor row back
 * into an entity. All three depend on one column order, the one given by the ordinals in
 * Properties, so a column that is added or moved must be changed in every place at once. The key
 * type is Void, so the table has no primary key and the key hooks read and return nothing.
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
 * DAO for table "DESIGNATION_MASTER".
*/
public class DesignationMasterDao extends AbstractDao<DesignationMaster, Void> {

    /**
     * Table name as used in the SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DESIGNATION_MASTER";

    /**
     * Properties of entity DesignationMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, a false primary-key
         * flag and the column name. The ordinal is the cursor offset used in readEntity and one
         * less than the bind index used in bindValues.
         */
        public final static Property DesignationID = new Property(0, Integer.class, "designationID", false, "DESIGNATION_ID");
        public final static Property DesignationName = new Property(1, String.class, "designationName", false, "DESIGNATION_NAME");
        public final static Property DepartmentID = new Property(2, Integer.class, "departmentID", false, "DEPARTMENT_ID");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property MaxDiscountAllowed = new Property(4, Double.class, "maxDiscountAllowed", false, "MAX_DISCOUNT_ALLOWED");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public DesignationMasterDao(DaoConfig config) {
        super(config);
    }
    
    public DesignationMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DESIGNATION_MASTER\" (" +
                "\"DESIGNATION_ID\" INTEGER," + // 0: designationID
                "\"DESIGNATION_NAME\" TEXT," + // 1: designationName
                "\"DEPARTMENT_ID\" INTEGER," + // 2: departmentID
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"MAX_DISCOUNT_ALLOWED\" REAL," + // 4: maxDiscountAllowed
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DESIGNATION_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DesignationMaster entity) {
        // The statement is reused between entities, so old bindings are cleared first. Any field
        // left null below then stays unbound and is stored as SQL NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer designationID = entity.getDesignationID();
        if (designationID != null) {
            // Bind indexes are 1-based, so column ordinal 0 binds at index 1 and ordinal 8 at
            // index 9.
            stmt.bindLong(1, designationID);
        }
 
        String designationName = entity.getDesignationName();
        if (designationName != null) {
            stmt.bindString(2, designationName);
        }
 
        Integer departmentID = entity.getDepartmentID();
        if (departmentID != null) {
            stmt.bindLong(3, departmentID);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Booleans are stored as INTEGER: true is written as 1 and false as 0.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
 
        Double maxDiscountAllowed = entity.getMaxDiscountAllowed();
        if (maxDiscountAllowed != null) {
            stmt.bindDouble(5, maxDiscountAllowed);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as milliseconds since the epoch, so a Date 1,500 ms after the epoch
            // is written as 1500.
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
        // There is no key column, so nothing is read for the key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DesignationMaster readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read a row
        // that has other columns before these. Each column is checked with isNull first, so SQL
        // NULL becomes a null field rather than 0 or false.
        DesignationMaster entity = new DesignationMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // designationID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // designationName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // departmentID
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // maxDiscountAllowed
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DesignationMaster entity, int offset) {
        // Fills an existing entity in place with the same mapping as the constructor version
        // above. Every field is overwritten, with null where the column is NULL.
        entity.setDesignationID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDesignationName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDepartmentID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMaxDiscountAllowed(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DesignationMaster entity, long rowId) {
        // The SQLite row id of the insert is not kept, because the entity has no key field to
        // receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DesignationMaster entity) {
        // Returns no key for any entity, since the key type is Void.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO accept this entity type in its update calls.
        return true;
    }
    
}
