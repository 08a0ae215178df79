/*
 * Stores GINDetail objects in the GINDETAIL table through greenDAO's AbstractDao, with the _id
 * column as a Long primary key. On insert, bindValues fills the statement and updateKeyAfterInsert
 * copies SQLite's new row id back into the entity, so getKey then gives the key that later updates
 * and deletes of the same object use. The Properties ordinals, the column order in createTable,
 * the bind indices and the cursor offsets have to stay in step.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GINDETAIL".
*/
public class GINDetailDao extends AbstractDao<GINDetail, Long> {

    public static final String TABLENAME = "GINDETAIL";

    /**
     * Properties of entity GINDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag, and its column name _id matches the INTEGER
         * PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InvId = new Property(1, Long.class, "invId", false, "INV_ID");
        public final static Property ItemCode = new Property(2, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property OpeningBalance = new Property(3, Double.class, "openingBalance", false, "OPENING_BALANCE");
        public final static Property ReceivedQty = new Property(4, Double.class, "receivedQty", false, "RECEIVED_QTY");
        public final static Property Rate = new Property(5, Double.class, "rate", false, "RATE");
        public final static Property TotalCost = new Property(6, Double.class, "totalCost", false, "TOTAL_COST");
        public final static Property RemoveState = new Property(7, Boolean.class, "removeState", false, "REMOVE_STATE");
    };


    public GINDetailDao(DaoConfig config) {
        super(config);
    }
    
    public GINDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted row is not given to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"GINDETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INV_ID\" INTEGER," + // 1: invId
                "\"ITEM_CODE\" INTEGER," + // 2: itemCode
                "\"OPENING_BALANCE\" REAL," + // 3: openingBalance
                "\"RECEIVED_QTY\" REAL," + // 4: receivedQty
                "\"RATE\" REAL," + // 5: rate
                "\"TOTAL_COST\" REAL," + // 6: totalCost
                "\"REMOVE_STATE\" INTEGER);"); // 7: removeState
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_GINDETAIL__id ON GINDETAIL" +
                " (\"_id\");");
        // The index on INV_ID lets queries that filter rows by invId avoid a full table scan; the
        // same IF NOT EXISTS prefix keeps a repeat call from failing on indexes that already
        // exist.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GINDETAIL_INV_ID ON GINDETAIL" +
                " (\"INV_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GINDETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GINDetail entity) {
        // Clearing first means a null id leaves parameter 1 unbound, so SQLite assigns a new key
        // on insert instead of reusing the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long invId = entity.getInvId();
        if (invId != null) {
            stmt.bindLong(2, invId);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(3, itemCode);
        }
 
        Double openingBalance = entity.getOpeningBalance();
        if (openingBalance != null) {
            stmt.bindDouble(4, openingBalance);
        }
 
        Double receivedQty = entity.getReceivedQty();
        if (receivedQty != null) {
            stmt.bindDouble(5, receivedQty);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(6, rate);
        }
 
        Double totalCost = entity.getTotalCost();
        if (totalCost != null) {
            stmt.bindDouble(7, totalCost);
        }
 
        Boolean removeState = entity.getRemoveState();
        if (removeState != null) {
            // true is stored as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(8, removeState ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so with offset 0 it comes from index
        // 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GINDetail readEntity(Cursor cursor, int offset) {
        // Column index is offset plus ordinal, so with offset 0 RATE is read from index 5; the
        // isNull checks keep SQL NULL as null instead of 0 or false.
        GINDetail entity = new GINDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // invId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // itemCode
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // openingBalance
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // receivedQty
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // rate
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // totalCost
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // removeState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GINDetail entity, int offset) {
        // Overwrites every field of an existing object, id included, with the row's values or with
        // null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOpeningBalance(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setReceivedQty(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setRate(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setTotalCost(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRemoveState(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GINDetail entity, long rowId) {
        // Writes the new row id into the entity, so an object inserted with a null id holds, say,
        // 7 afterwards, and the same object can then be updated or deleted by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GINDetail entity) {
        // A null entity yields a null key instead of a NullPointerException; an entity whose id
        // was never set also yields null.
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
