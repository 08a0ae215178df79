/*
 * Maps BillNo objects to and from the BILL_NO SQLite table through greenDAO hooks called on
 * insert, update and query. Eleven columns share one order across the Properties ordinals, the
 * CREATE TABLE text, the bind indexes in bindValues (ordinal plus one) and the cursor positions in
 * the readEntity methods (offset plus ordinal). Unlike AREA_MASTER, this table has an
 * autoincrement _id key. readKey and getKey expose that key, and after an insert
 * updateKeyAfterInsert copies SQLite's new row id back into the entity.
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
 * DAO for table "BILL_NO".
*/
public class BillNoDao extends AbstractDao<BillNo, Long> {

    /**
     * createTable and dropTable spell this name out literally, so a rename must change all three.
     */
    public static final String TABLENAME = "BILL_NO";

    /**
     * Properties of entity BillNo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only Property with the primary-key flag true. Its column is named _id, unlike the
         * upper-case names of the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillDate = new Property(1, Date.class, "billDate", false, "BILL_DATE");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property BillNo = new Property(3, Integer.class, "billNo", false, "BILL_NO");
        public final static Property ShiftReportStatus = new Property(4, Boolean.class, "shiftReportStatus", false, "SHIFT_REPORT_STATUS");
        public final static Property ShiftReportTime = new Property(5, Date.class, "shiftReportTime", false, "SHIFT_REPORT_TIME");
        public final static Property ShiftReportCount = new Property(6, Integer.class, "shiftReportCount", false, "SHIFT_REPORT_COUNT");
        public final static Property PStart = new Property(7, Integer.class, "pStart", false, "P_START");
        public final static Property PLength = new Property(8, Integer.class, "pLength", false, "P_LENGTH");
        public final static Property TripNo = new Property(9, Boolean.class, "tripNo", false, "TRIP_NO");
        /**
         * Typed Long rather than Integer, so it is read with getLong and keeps values beyond the
         * int range.
         */
        public final static Property GrnNo = new Property(10, Long.class, "grnNo", false, "GRN_NO");
    };


    public BillNoDao(DaoConfig config) {
        super(config);
    }
    
    public BillNoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call on an existing table a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an increasing id when none
        // is given and does not reuse the ids of deleted rows. Dates are epoch milliseconds and
        // booleans 1/0.
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_NO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_DATE\" INTEGER," + // 1: billDate
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"BILL_NO\" INTEGER," + // 3: billNo
                "\"SHIFT_REPORT_STATUS\" INTEGER," + // 4: shiftReportStatus
                "\"SHIFT_REPORT_TIME\" INTEGER," + // 5: shiftReportTime
                "\"SHIFT_REPORT_COUNT\" INTEGER," + // 6: shiftReportCount
                "\"P_START\" INTEGER," + // 7: pStart
                "\"P_LENGTH\" INTEGER," + // 8: pLength
                "\"TRIP_NO\" INTEGER," + // 9: tripNo
                "\"GRN_NO\" INTEGER);"); // 10: grnNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_NO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BillNo entity) {
        // Clears the earlier bindings so that fields which are null now are written as NULL, not
        // as a value left from a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null, parameter 1 stays NULL, and inserting NULL into the INTEGER PRIMARY
            // KEY column makes SQLite generate the id.
            stmt.bindLong(1, id);
        }
 
        Date billDate = entity.getBillDate();
        if (billDate != null) {
            // Stored as epoch milliseconds: a billDate whose getTime() is 86400000 binds 86400000.
            stmt.bindLong(2, billDate.getTime());
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(3, locationID);
        }
 
        Integer billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindLong(4, billNo);
        }
 
        Boolean shiftReportStatus = entity.getShiftReportStatus();
        if (shiftReportStatus != null) {
            // Booleans bind as 1 or 0. The readers treat any nonzero value as true, as they also
            // do for tripNo.
            stmt.bindLong(5, shiftReportStatus ? 1l: 0l);
        }
 
        Date shiftReportTime = entity.getShiftReportTime();
        if (shiftReportTime != null) {
            stmt.bindLong(6, shiftReportTime.getTime());
        }
 
        Integer shiftReportCount = entity.getShiftReportCount();
        if (shiftReportCount != null) {
            stmt.bindLong(7, shiftReportCount);
        }
 
        Integer pStart = entity.getPStart();
        if (pStart != null) {
            stmt.bindLong(8, pStart);
        }
 
        Integer pLength = entity.getPLength();
        if (pLength != null) {
            stmt.bindLong(9, pLength);
        }
 
        Boolean tripNo = entity.getTripNo();
        if (tripNo != null) {
            stmt.bindLong(10, tripNo ? 1l: 0l);
        }
 
        Long grnNo = entity.getGrnNo();
        if (grnNo != null) {
            stmt.bindLong(11, grnNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column. NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BillNo readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so with offset 2 id comes from column 2 and grnNo from
        // column 12. isNull checks turn SQL NULL into Java null.
        BillNo entity = new BillNo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // billDate
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // billNo
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // shiftReportStatus
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // shiftReportTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // shiftReportCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // pStart
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // pLength
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // tripNo
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // grnNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BillNo entity, int offset) {
        // Refills an existing BillNo in place, overwriting every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBillNo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setShiftReportStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setShiftReportTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setShiftReportCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPStart(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPLength(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTripNo(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setGrnNo(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BillNo entity, long rowId) {
        // Stores the row id SQLite assigned, so a BillNo inserted with a null id holds its key
        // afterwards. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BillNo entity) {
        // A null entity gives a null key instead of a NullPointerException. An entity whose id was
        // never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Reports BillNo objects as updatable; they are plain objects with setters, which
        // updateKeyAfterInsert and the in-place readEntity use.
        return true;
    }
    
}
