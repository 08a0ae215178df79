/*
 * Maps RoundUpDetail objects to the ROUND_UP_DETAIL table through greenDAO's AbstractDao, keyed by
 * the Long _id column, with two REAL columns for the from and to amounts. The schema methods,
 * bindValues and the cursor readers share the order id, fromAmt, toAmt. Bind indexes are one
 * higher than the Property ordinals and the cursor offsets.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ROUND_UP_DETAIL".
*/
public class RoundUpDetailDao extends AbstractDao<RoundUpDetail, Long> {

    public static final String TABLENAME = "ROUND_UP_DETAIL";

    /**
     * Properties of entity RoundUpDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromAmt = new Property(1, Double.class, "fromAmt", false, "FROM_AMT");
        public final static Property ToAmt = new Property(2, Double.class, "toAmt", false, "TO_AMT");
    };


    public RoundUpDetailDao(DaoConfig config) {
        super(config);
    }
    
    public RoundUpDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The amounts are REAL columns, so they are stored as doubles. For example, 0.1 is kept as
        // the nearest double, not as an exact decimal.
        db.execSQL("CREATE TABLE " + constraint + "\"ROUND_UP_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_AMT\" REAL," + // 1: fromAmt
                "\"TO_AMT\" REAL);"); // 2: toAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROUND_UP_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoundUpDetail entity) {
        // Clearing is needed because null fields are skipped below. Without it, a reused statement
        // would keep the last entity's amount at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double fromAmt = entity.getFromAmt();
        if (fromAmt != null) {
            // fromAmt binds at index 2 and toAmt at index 3, one above their Property ordinals 1
            // and 2.
            stmt.bindDouble(2, fromAmt);
        }
 
        Double toAmt = entity.getToAmt();
        if (toAmt != null) {
            stmt.bindDouble(3, toAmt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoundUpDetail readEntity(Cursor cursor, int offset) {
        // Each amount stays null when its column is NULL rather than becoming 0.0. With offset 0,
        // the columns read are 0, 1 and 2.
        RoundUpDetail entity = new RoundUpDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // fromAmt
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2) // toAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoundUpDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromAmt(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setToAmt(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RoundUpDetail entity, long rowId) {
        // Writes the SQLite row id into the entity after insert, so the entity can be found by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoundUpDetail entity) {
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
        return true;
    }
    
}
