/*
 * Maps AdvOrderStageDetails to and from a SQLite table by extending greenDAO's AbstractDao with a
 * Long key. Each Property's ordinal is the column's position, so ordinal n is created as the
 * (n+1)th column, bound as statement parameter n+1 in bindValues and read from cursor column
 * offset+n in readEntity. createTable and dropTable are static and need only a database. After an
 * insert, updateKeyAfterInsert copies the assigned row id into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADV_ORDER_STAGE_DETAILS".
*/
public class AdvOrderStageDetailsDao extends AbstractDao<AdvOrderStageDetails, Long> {

    public static final String TABLENAME = "ADV_ORDER_STAGE_DETAILS";

    /**
     * Properties of entity AdvOrderStageDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag and stored in the "_id" column.
         * The ordinals of all eight properties must stay in step with createTable, bindValues and
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdvOrderAutoID = new Property(1, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property StageID = new Property(3, Integer.class, "stageID", false, "STAGE_ID");
        public final static Property OrderDeliveryBillID = new Property(4, Integer.class, "orderDeliveryBillID", false, "ORDER_DELIVERY_BILL_ID");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedTimeStamp = new Property(6, java.util.Date.class, "createdTimeStamp", false, "CREATED_TIME_STAMP");
        public final static Property ActiveStatus = new Property(7, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public AdvOrderStageDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public AdvOrderStageDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids larger than any used before, so ids of
        // deleted rows are not reused. Dates and booleans go into INTEGER columns in the form
        // bindValues writes.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ORDER_STAGE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 1: advOrderAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"STAGE_ID\" INTEGER," + // 3: stageID
                "\"ORDER_DELIVERY_BILL_ID\" INTEGER," + // 4: orderDeliveryBillID
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_TIME_STAMP\" INTEGER," + // 6: createdTimeStamp
                "\"ACTIVE_STATUS\" INTEGER);"); // 7: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ORDER_STAGE_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvOrderStageDetails entity) {
        // The statement object can be reused across entities, so old bindings are cleared first; a
        // null field is then left unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When the id is null the _id parameter stays NULL and SQLite assigns the next row id
            // on insert.
            stmt.bindLong(1, id);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(2, advOrderAutoID);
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
            // Stored as milliseconds since the epoch.
            stmt.bindLong(7, createdTimeStamp.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(8, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset+0, returning null for a NULL column rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvOrderStageDetails readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 3 the id comes
        // from column 3 and activeStatus from column 10. Each column is checked with isNull first
        // so NULL columns become null fields rather than a number.
        AdvOrderStageDetails entity = new AdvOrderStageDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // advOrderAutoID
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
    public void readEntity(Cursor cursor, AdvOrderStageDetails entity, int offset) {
        // Same column mapping as the constructor form, but overwrites the fields of an existing
        // entity instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStageID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOrderDeliveryBillID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedTimeStamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setActiveStatus(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvOrderStageDetails entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvOrderStageDetails entity) {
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
