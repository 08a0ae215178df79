/*
 * Maps GINMaster objects to rows of the GINMASTER SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads rows. Column order is fixed in three
 * places that must agree: the Properties ordinals, the CREATE TABLE column list, and the positions
 * used by bindValues and both readEntity methods. Dates are stored as INTEGER milliseconds since
 * the epoch, and null wrapper values become SQL NULL in both directions. Column 0, _id, is the
 * primary key; SQLite assigns it on insert and updateKeyAfterInsert copies it back into the
 * entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "GINMASTER". */
public class GINMasterDao extends AbstractDao<GINMaster, Long> {

    /**
     * createTable and dropTable spell this name literally instead of using the constant, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "GINMASTER";

    /**
     * Properties of entity GINMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the CREATE TABLE order and the
         * cursor offsets in readEntity, while bindValues uses that position plus one because
         * SQLite bind indices start at 1; true marks Id as the primary key held in the SQLite
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GinNo = new Property(1, Long.class, "ginNo", false, "GIN_NO");
        /**
         * Date properties are persisted as INTEGER millisecond values, not text, so any raw query
         * against these columns must compare against millisecond numbers.
         */
        public final static Property GinTime = new Property(2, java.util.Date.class, "ginTime", false, "GIN_TIME");
        public final static Property GinDate = new Property(3, java.util.Date.class, "ginDate", false, "GIN_DATE");
        public final static Property EnteredBy = new Property(4, Integer.class, "enteredBy", false, "ENTERED_BY");
        public final static Property ReceivedBy = new Property(5, Integer.class, "receivedBy", false, "RECEIVED_BY");
        public final static Property ReferenceNumber = new Property(6, String.class, "referenceNumber", false, "REFERENCE_NUMBER");
        public final static Property SuccessState = new Property(7, Integer.class, "successState", false, "SUCCESS_STATE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property TransDate = new Property(9, java.util.Date.class, "transDate", false, "TRANS_DATE");
        public final static Property TransTime = new Property(10, java.util.Date.class, "transTime", false, "TRANS_TIME");
    }


    public GINMasterDao(DaoConfig config) {
        super(config);
    }
    
    public GINMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true both the table and its index are created only when absent, so
        // calling this on a database that already has them is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out keys that are not reused after deletes; the
        // assigned key comes back through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"GINMASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIN_NO\" INTEGER," + // 1: ginNo
                "\"GIN_TIME\" INTEGER," + // 2: ginTime
                "\"GIN_DATE\" INTEGER," + // 3: ginDate
                "\"ENTERED_BY\" INTEGER," + // 4: enteredBy
                "\"RECEIVED_BY\" INTEGER," + // 5: receivedBy
                "\"REFERENCE_NUMBER\" TEXT," + // 6: referenceNumber
                "\"SUCCESS_STATE\" INTEGER," + // 7: successState
                "\"REMARK\" TEXT," + // 8: remark
                "\"TRANS_DATE\" INTEGER," + // 9: transDate
                "\"TRANS_TIME\" INTEGER);"); // 10: transTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_GINMASTER__id" +
                " ON GINMASTER (\"_id\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GINMASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GINMaster entity) {
        // Clearing first matters because a compiled statement can be reused for several entities:
        // a null field skips its bind, and only the clear makes that parameter NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound when id is null lets an insert get a fresh key from SQLite.
            stmt.bindLong(1, id);
        }
 
        Long ginNo = entity.getGinNo();
        if (ginNo != null) {
            stmt.bindLong(2, ginNo);
        }
 
        java.util.Date ginTime = entity.getGinTime();
        if (ginTime != null) {
            // Example: a Date holding 1500 ms is bound as 1500, and readEntity rebuilds it with
            // new Date(1500).
            stmt.bindLong(3, ginTime.getTime());
        }
 
        java.util.Date ginDate = entity.getGinDate();
        if (ginDate != null) {
            stmt.bindLong(4, ginDate.getTime());
        }
 
        Integer enteredBy = entity.getEnteredBy();
        if (enteredBy != null) {
            // Integer fields are widened to long for binding and read back with getInt.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets greenDAO read this entity from a cursor where its columns start later, such
        // as a joined query; _id is the entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GINMaster readEntity(Cursor cursor, int offset) {
        // Arguments must follow the GINMaster constructor's parameter order; each isNull check
        // keeps SQL NULL as a Java null, since getLong or getInt alone would return 0 and a Date
        // would become epoch zero.
        GINMaster entity = new GINMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ginNo
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // ginTime
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // ginDate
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
     
    @Override
    public void readEntity(Cursor cursor, GINMaster entity, int offset) {
        // Overwrites every field of an existing instance, id included, from the same column
        // layout, for refreshing an object instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGinNo(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGinTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setGinDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEnteredBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReceivedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReferenceNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSuccessState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTransTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(GINMaster entity, long rowId) {
        // rowId equals _id here because an INTEGER PRIMARY KEY column is SQLite's rowid alias.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GINMaster entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }
    
}
