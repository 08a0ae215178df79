/*
 * Maps TableStageDetails objects to and from the TABLE_STAGE_DETAILS table for greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the bind indices in
 * bindValues and the cursor offsets in both readEntity methods describe the same nine columns in
 * one order, so adding or moving a column means changing all four together. On insert the base
 * class binds the entity and then calls updateKeyAfterInsert; on load it uses readKey and
 * readEntity.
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
 * DAO for table "TABLE_STAGE_DETAILS".
*/
public class TableStageDetailsDao extends AbstractDao<TableStageDetails, Long> {

    public static final String TABLENAME = "TABLE_STAGE_DETAILS";

    /**
     * Properties of entity TableStageDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and one less than its 1-based bind
         * index: SalesID is ordinal 1, bound at 2 and read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property TableAutoID = new Property(2, Long.class, "tableAutoID", false, "TABLE_AUTO_ID");
        public final static Property LocationID = new Property(3, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property StageID = new Property(4, Integer.class, "stageID", false, "STAGE_ID");
        public final static Property OrderDeliveryBillID = new Property(5, Integer.class, "orderDeliveryBillID", false, "ORDER_DELIVERY_BILL_ID");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedTimeStamp = new Property(7, Date.class, "createdTimeStamp", false, "CREATED_TIME_STAMP");
        public final static Property ActiveStatus = new Property(8, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public TableStageDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public TableStageDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates and booleans use INTEGER columns because bindValues stores them as milliseconds
        // and as 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_STAGE_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"TABLE_AUTO_ID\" INTEGER," + // 2: tableAutoID
                "\"LOCATION_ID\" INTEGER," + // 3: locationID
                "\"STAGE_ID\" INTEGER," + // 4: stageID
                "\"ORDER_DELIVERY_BILL_ID\" INTEGER," + // 5: orderDeliveryBillID
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_TIME_STAMP\" INTEGER," + // 7: createdTimeStamp
                "\"ACTIVE_STATUS\" INTEGER);"); // 8: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_STAGE_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TableStageDetails entity) {
        // A compiled statement can be reused across entities, so without this a null field would
        // keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key takes the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
        }
 
        Long tableAutoID = entity.getTableAutoID();
        if (tableAutoID != null) {
            stmt.bindLong(3, tableAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            // Integer values widen to long here and come back unchanged through getInt.
            stmt.bindLong(4, locationID);
        }
 
        Integer stageID = entity.getStageID();
        if (stageID != null) {
            stmt.bindLong(5, stageID);
        }
 
        Integer orderDeliveryBillID = entity.getOrderDeliveryBillID();
        if (orderDeliveryBillID != null) {
            stmt.bindLong(6, orderDeliveryBillID);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }
 
        java.util.Date createdTimeStamp = entity.getCreatedTimeStamp();
        if (createdTimeStamp != null) {
            stmt.bindLong(8, createdTimeStamp.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is stored as 1, false as 0 and null as NULL, so all three states survive a
            // round trip.
            stmt.bindLong(9, activeStatus ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableStageDetails readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, which lets rows be read
        // from queries whose columns start later; each isNull check keeps a NULL column null
        // rather than turning it into a number.
        TableStageDetails entity = new TableStageDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tableAutoID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // locationID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // stageID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // orderDeliveryBillID
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // createdBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdTimeStamp
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableStageDetails entity, int offset) {
        // Overwrites every field of an existing object, setting null for NULL columns, so none of
        // its earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTableAutoID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLocationID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStageID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrderDeliveryBillID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        // Any nonzero stored value reads as true, not only the 1 written by bindValues.
        entity.setActiveStatus(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableStageDetails entity, long rowId) {
        // Puts the row id SQLite assigned onto the entity so later update and delete calls find
        // the row; an insert that becomes row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableStageDetails entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updateable for the base class.
        return true;
    }
    
}
