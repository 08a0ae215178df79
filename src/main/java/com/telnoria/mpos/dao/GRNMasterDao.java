/*
 * Maps GRNMaster objects to rows of the GRNMASTER SQLite table for greenDAO's AbstractDao. The
 * base class calls createTable and dropTable for the schema, bindValues when writing, and readKey
 * and readEntity when reading cursors. Column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal + 1) and the cursor
 * indexes (offset + ordinal). Dates are stored as epoch milliseconds in INTEGER columns, null
 * fields become SQL NULL, and after an insert the new row id is written back into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GRNMASTER".
*/
public class GRNMasterDao extends AbstractDao<GRNMaster, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which build their SQL from
     * literals rather than from this constant.
     */
    public static final String TABLENAME = "GRNMASTER";

    /**
     * Properties of entity GRNMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index and follows the CREATE TABLE order. Only Id is
         * flagged as primary key, and it maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrnNo = new Property(1, Long.class, "grnNo", false, "GRN_NO");
        /**
         * Date properties are stored as INTEGER milliseconds since the epoch, so their stored
         * values sort and compare as plain numbers.
         */
        public final static Property GrnTime = new Property(2, java.util.Date.class, "grnTime", false, "GRN_TIME");
        public final static Property GrnDate = new Property(3, java.util.Date.class, "grnDate", false, "GRN_DATE");
        public final static Property EnteredBy = new Property(4, Integer.class, "enteredBy", false, "ENTERED_BY");
        public final static Property ReceivedBy = new Property(5, Integer.class, "receivedBy", false, "RECEIVED_BY");
        public final static Property ReferenceNumber = new Property(6, String.class, "referenceNumber", false, "REFERENCE_NUMBER");
        public final static Property SuccessState = new Property(7, Integer.class, "successState", false, "SUCCESS_STATE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property TransDate = new Property(9, java.util.Date.class, "transDate", false, "TRANS_DATE");
        public final static Property TransTime = new Property(10, java.util.Date.class, "transTime", false, "TRANS_TIME");
    };


    public GRNMasterDao(DaoConfig config) {
        super(config);
    }
    
    public GRNMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table,
        // so repeating the call does no harm.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite pick a new, never-reused id whenever bindValues leaves
        // parameter 1 unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"GRNMASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GRN_NO\" INTEGER," + // 1: grnNo
                "\"GRN_TIME\" INTEGER," + // 2: grnTime
                "\"GRN_DATE\" INTEGER," + // 3: grnDate
                "\"ENTERED_BY\" INTEGER," + // 4: enteredBy
                "\"RECEIVED_BY\" INTEGER," + // 5: receivedBy
                "\"REFERENCE_NUMBER\" TEXT," + // 6: referenceNumber
                "\"SUCCESS_STATE\" INTEGER," + // 7: successState
                "\"REMARK\" TEXT," + // 8: remark
                "\"TRANS_DATE\" INTEGER," + // 9: transDate
                "\"TRANS_TIME\" INTEGER);"); // 10: transTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table makes the drop a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRNMASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GRNMaster entity) {
        // The compiled statement is reused across entities. Without clearing, a null field would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, which means NULL, so an INSERT gets a fresh id from SQLite;
        // updateKeyAfterInsert then stores that id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long grnNo = entity.getGrnNo();
        if (grnNo != null) {
            stmt.bindLong(2, grnNo);
        }
 
        java.util.Date grnTime = entity.getGrnTime();
        if (grnTime != null) {
            // readEntity rebuilds the value with new Date(long), so the round trip keeps it to the
            // millisecond.
            stmt.bindLong(3, grnTime.getTime());
        }
 
        java.util.Date grnDate = entity.getGrnDate();
        if (grnDate != null) {
            stmt.bindLong(4, grnDate.getTime());
        }
 
        Integer enteredBy = entity.getEnteredBy();
        if (enteredBy != null) {
            // Integer values widen to long for SQLite's INTEGER binding, and readEntity narrows
            // them back with getInt.
            stmt.bindLong(5, enteredBy);
        }
 
        Integer receivedBy = entity.getReceivedBy();
        if (receivedBy != null) {
            stmt.bindLong(6, receivedBy);
        }
 
        String referenceNumber = entity.getReferenceNumber();
        if (referenceNumber != null) {
            stmt.bindString(7, referenceNumber);
        }
 
        Integer successState = entity.getSuccessState();
        if (successState != null) {
            stmt.bindLong(8, successState);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        java.util.Date transDate = entity.getTransDate();
        if (transDate != null) {
            stmt.bindLong(10, transDate.getTime());
        }
 
        java.util.Date transTime = entity.getTransTime();
        if (transTime != null) {
            stmt.bindLong(11, transTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the cursor. When they follow 11
        // columns of another table in a join, offset is 11 and the key is read from column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GRNMaster readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order 0 to 10. A new column must be added at the same
        // position here, in the filling readEntity, in bindValues, in Properties and in
        // createTable.
        GRNMaster entity = new GRNMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // grnNo
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // grnTime
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // grnDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // enteredBy
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // receivedBy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // referenceNumber
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // successState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // transDate
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // transTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GRNMaster entity, int offset) {
        // Fills an existing object in place and overwrites every field, so a NULL column clears
        // the old value rather than keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrnNo(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGrnTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setGrnDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEnteredBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReceivedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReferenceNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSuccessState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTransTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GRNMaster entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it lets later update or delete
        // calls on the same object reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GRNMaster entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because GRNMaster exposes the setters that updateKeyAfterInsert and the
        // filling readEntity write through.
        return true;
    }
    
}
