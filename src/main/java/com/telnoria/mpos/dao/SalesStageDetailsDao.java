/*
 * Stores SalesStageDetails objects in the SALES_STAGE_DETAILS SQLite table via greenDAO's
 * AbstractDao, with a Long row id as the key. bindValues writes the eight fields into a reused
 * statement, and readKey and the two readEntity forms read them back from a cursor, all following
 * the column order set out by Properties and createTable. Dates are kept as epoch milliseconds and
 * the Boolean as 0 or 1 in an INTEGER column, and null fields map to SQL NULL both ways. Once a
 * row is inserted, updateKeyAfterInsert stores the generated row id on the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_STAGE_DETAILS".
*/
public class SalesStageDetailsDao extends AbstractDao<SalesStageDetails, Long> {

    /**
     * Must equal the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SALES_STAGE_DETAILS";

    /**
     * Properties of entity SalesStageDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's place in the CREATE TABLE list and its cursor offset.
         * The bind indexes in bindValues are the ordinal plus one, so ActiveStatus (ordinal 7)
         * binds at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property StageID = new Property(3, Integer.class, "stageID", false, "STAGE_ID");
        public final static Property OrderDeliveryBillID = new Property(4, Integer.class, "orderDeliveryBillID", false, "ORDER_DELIVERY_BILL_ID");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedTimeStamp = new Property(6, java.util.Date.class, "createdTimeStamp", false, "CREATED_TIME_STAMP");
        /**
         * A Boolean mapped onto an INTEGER column; bindValues and readEntity convert between the
         * two.
         */
        public final static Property ActiveStatus = new Property(7, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public SalesStageDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public SalesStageDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without the IF NOT EXISTS guard, creating a table that already exists makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_STAGE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"STAGE_ID\" INTEGER," + // 3: stageID
                "\"ORDER_DELIVERY_BILL_ID\" INTEGER," + // 4: orderDeliveryBillID
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_TIME_STAMP\" INTEGER," + // 6: createdTimeStamp
                "\"ACTIVE_STATUS\" INTEGER);"); // 7: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_STAGE_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesStageDetails entity) {
        // The statement is shared across entities; clearing first ensures that each null field
        // below binds as NULL rather than keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL so SQLite's AUTOINCREMENT assigns one; a non-null id is
        // inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(3, locationID);
        }
 
        Integer stageID = entity.getStageID();
        if (stageID != null) {
            stmt.bindLong(4, stageID);
        }
 
        Integer orderDeliveryBillID = entity.getOrderDeliveryBillID();
        if (orderDeliveryBillID != null) {
            stmt.bindLong(5, orderDeliveryBillID);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdTimeStamp = entity.getCreatedTimeStamp();
        if (createdTimeStamp != null) {
            // Saved as epoch milliseconds from getTime().
            stmt.bindLong(7, createdTimeStamp.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is written as 1 and false as 0; a null activeStatus stays unbound and so is
            // NULL.
            stmt.bindLong(8, activeStatus ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first one at offset; a NULL returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesStageDetails readEntity(Cursor cursor, int offset) {
        // Argument order must follow the constructor parameters and the column ordinals.
        // getShort(...) != 0 turns the stored number into a Boolean: 1 gives true, 0 gives false,
        // and any other non-zero value, such as 2, also gives true.
        SalesStageDetails entity = new SalesStageDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // stageID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // orderDeliveryBillID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdTimeStamp
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesStageDetails entity, int offset) {
        // Refreshes an existing object with the same mapping, overwriting all eight fields,
        // including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStageID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOrderDeliveryBillID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedTimeStamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setActiveStatus(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesStageDetails entity, long rowId) {
        // Copies SQLite's row id into the entity so that it holds its key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesStageDetails entity) {
        // A null entity yields a null key rather than a NullPointerException.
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
