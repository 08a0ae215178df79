/*
 * Maps AreaMaster objects to and from the AREA_MASTER SQLite table through the greenDAO hooks
 * below, which the framework calls when it writes or reads rows. The nine columns keep one fixed
 * order: the Properties ordinals, the CREATE TABLE text, the bind indexes in bindValues (ordinal
 * plus one) and the cursor positions in both readEntity methods (offset plus ordinal) all follow
 * it. Adding or moving a column therefore means changing all four together. The table has no
 * primary key, so the key type is Void and every key hook yields null.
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
 * DAO for table "AREA_MASTER".
*/
public class AreaMasterDao extends AbstractDao<AreaMaster, Void> {

    public static final String TABLENAME = "AREA_MASTER";

    /**
     * Properties of entity AreaMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every Property here passes false as the primary-key flag, matching a table with no key
         * column.
         */
        public final static Property AreaID = new Property(0, Integer.class, "areaID", false, "AREA_ID");
        public final static Property AreaName = new Property(1, String.class, "areaName", false, "AREA_NAME");
        public final static Property AreaNameArabic = new Property(2, String.class, "areaNameArabic", false, "AREA_NAME_ARABIC");
        public final static Property CreatedBy = new Property(3, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property DeliveryCharge = new Property(5, Double.class, "deliveryCharge", false, "DELIVERY_CHARGE");
        public final static Property CreatedDatetime = new Property(6, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public AreaMasterDao(DaoConfig config) {
        super(config);
    }
    
    public AreaMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans and Dates go into INTEGER columns (1/0 and epoch milliseconds). No column is
        // NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_MASTER\" (" + //
                "\"AREA_ID\" INTEGER," + // 0: areaID
                "\"AREA_NAME\" TEXT," + // 1: areaName
                "\"AREA_NAME_ARABIC\" TEXT," + // 2: areaNameArabic
                "\"CREATED_BY\" INTEGER," + // 3: createdBy
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"DELIVERY_CHARGE\" REAL," + // 5: deliveryCharge
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AreaMaster entity) {
        // Resets every parameter to NULL first, because a compiled statement may be reused for
        // several entities. Without this, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Integer areaID = entity.getAreaID();
        if (areaID != null) {
            // Parameter indexes are 1-based, so each field binds at its ordinal plus one. A null
            // field is skipped and stays NULL after the clear above.
            stmt.bindLong(1, areaID);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(2, areaName);
        }
 
        String areaNameArabic = entity.getAreaNameArabic();
        if (areaNameArabic != null) {
            stmt.bindString(3, areaNameArabic);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(4, createdBy);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Written as 1 or 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(5, activeStatus ? 1l: 0l);
        }
 
        Double deliveryCharge = entity.getDeliveryCharge();
        if (deliveryCharge != null) {
            stmt.bindDouble(6, deliveryCharge);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as epoch milliseconds: a Date whose getTime() is 1500 binds 1500, and
            // readEntity rebuilds it with new Date(1500).
            stmt.bindLong(7, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(8, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(9, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AreaMaster readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 3 areaID comes from column 3 and
        // editedDatetime from column 11. Each column is checked with isNull so that SQL NULL
        // becomes Java null rather than 0 or false.
        AreaMaster entity = new AreaMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // areaID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // areaName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaNameArabic
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // createdBy
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // deliveryCharge
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaMaster entity, int offset) {
        // Same mapping as above, but it fills an existing object in place. Every field is
        // overwritten, with null where the column is NULL.
        entity.setAreaID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAreaName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaNameArabic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedBy(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setDeliveryCharge(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AreaMaster entity, long rowId) {
        // Returns null and leaves the entity untouched, since no field holds a row id.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AreaMaster entity) {
        // No key exists for an AreaMaster, so this is null for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
