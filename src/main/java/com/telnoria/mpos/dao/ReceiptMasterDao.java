/*
 * Maps ReceiptMaster objects to rows of the RECEIPT_MASTER SQLite table through the greenDAO
 * AbstractDao base class. Properties, createTable, bindValues and both readEntity methods share
 * one column order from 0 to 8. Each bind index is that ordinal plus one. Both dates are stored as
 * epoch milliseconds. The activeStatus Boolean is stored as 1 or 0 in an INTEGER column. After an
 * insert, the row id that SQLite generated is copied back onto the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECEIPT_MASTER".
*/
public class ReceiptMasterDao extends AbstractDao<ReceiptMaster, Long> {

    public static final String TABLENAME = "RECEIPT_MASTER";

    /**
     * Properties of entity ReceiptMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals give each column's position for cursor reads and, plus one, for
         * statement binding; Id is the only key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocationID = new Property(1, Integer.class, "locationID", false, "LOCATION_ID");
        /**
         * A Date on the entity, held as INTEGER milliseconds in RECEIPT_MASTER, like
         * RECEIVED_TIME_STAMP.
         */
        public final static Property ReceiptDate = new Property(2, java.util.Date.class, "ReceiptDate", false, "RECEIPT_DATE");
        public final static Property AdvOrderAutoID = new Property(3, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property ReceiptRemark = new Property(4, String.class, "receiptRemark", false, "RECEIPT_REMARK");
        public final static Property OrderAmount = new Property(5, Double.class, "orderAmount", false, "ORDER_AMOUNT");
        public final static Property ReceivedBy = new Property(6, Integer.class, "receivedBy", false, "RECEIVED_BY");
        public final static Property ReceivedTimeStamp = new Property(7, java.util.Date.class, "receivedTimeStamp", false, "RECEIVED_TIME_STAMP");
        /**
         * A Boolean on the entity, but the column is INTEGER, written as 1 or 0 and read back as a
         * comparison with zero.
         */
        public final static Property ActiveStatus = new Property(8, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public ReceiptMasterDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiptMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIPT_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCATION_ID\" INTEGER," + // 1: locationID
                "\"RECEIPT_DATE\" INTEGER," + // 2: ReceiptDate
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 3: advOrderAutoID
                "\"RECEIPT_REMARK\" TEXT," + // 4: receiptRemark
                "\"ORDER_AMOUNT\" REAL," + // 5: orderAmount
                "\"RECEIVED_BY\" INTEGER," + // 6: receivedBy
                "\"RECEIVED_TIME_STAMP\" INTEGER," + // 7: receivedTimeStamp
                "\"ACTIVE_STATUS\" INTEGER);"); // 8: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIPT_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReceiptMaster entity) {
        // Resets every parameter to NULL so a null field on this entity stores NULL rather than an
        // earlier entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the AUTOINCREMENT key assigns one; updateKeyAfterInsert
        // then puts it on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(2, locationID);
        }
 
        java.util.Date ReceiptDate = entity.getReceiptDate();
        if (ReceiptDate != null) {
            // Stored as epoch milliseconds from getTime(); ordinal 2 binds at parameter 3.
            stmt.bindLong(3, ReceiptDate.getTime());
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            // Already a Long, so it is bound as is, with no widening as for the Integer columns.
            stmt.bindLong(4, advOrderAutoID);
        }
 
        String receiptRemark = entity.getReceiptRemark();
        if (receiptRemark != null) {
            stmt.bindString(5, receiptRemark);
        }
 
        Double orderAmount = entity.getOrderAmount();
        if (orderAmount != null) {
            stmt.bindDouble(6, orderAmount);
        }
 
        Integer receivedBy = entity.getReceivedBy();
        if (receivedBy != null) {
            stmt.bindLong(7, receivedBy);
        }
 
        java.util.Date receivedTimeStamp = entity.getReceivedTimeStamp();
        if (receivedTimeStamp != null) {
            stmt.bindLong(8, receivedTimeStamp.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true becomes 1 and false becomes 0; null leaves the column NULL, so the column can
            // hold three states.
            stmt.bindLong(9, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of the value getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReceiptMaster readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so NULL stays null on the entity; dates are
        // rebuilt from milliseconds and activeStatus from the stored number.
        ReceiptMaster entity = new ReceiptMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // locationID
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // ReceiptDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // advOrderAutoID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // receiptRemark
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // orderAmount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // receivedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // receivedTimeStamp
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiptMaster entity, int offset) {
        // Overwrites every field of an existing entity, id included, using the same per-column
        // rules as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setReceiptDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceiptRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setReceivedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setReceivedTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        // Any non-zero value reads as true, so 1 and also 5 give true and only 0 gives false; NULL
        // gives null.
        entity.setActiveStatus(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReceiptMaster entity, long rowId) {
        // Writes the row id SQLite returned onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReceiptMaster entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to update existing RECEIPT_MASTER rows as well as insert them.
        return true;
    }
    
}
