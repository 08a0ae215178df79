/*
 * Maps GRNDetail entities to rows of the GRNDETAIL SQLite table for greenDAO's AbstractDao, keyed
 * by a Long id. The static createTable and dropTable build and remove the table and its indexes.
 * bindValues writes an entity's fields into an insert or update statement. The two readEntity
 * methods build or refill an entity from a cursor row, and updateKeyAfterInsert copies the new row
 * id back into the entity. Column positions are shared across all of these, so the Properties
 * ordinals, the CREATE TABLE order, the 1-based bind indexes and the 0-based cursor offsets must
 * stay aligned.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GRNDETAIL".
 */
public class GRNDetailDao extends AbstractDao<GRNDetail, Long> {

    public static final String TABLENAME = "GRNDETAIL";

    /**
     * Properties of entity GRNDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. readEntity adds that ordinal to
         * the cursor offset, and the bind index in bindValues is one more than it. The last
         * argument is the column name used in CREATE TABLE, and the true flag marks id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InvId = new Property(1, Long.class, "invId", false, "INV_ID");
        public final static Property ItemCode = new Property(2, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property OpeningBalance = new Property(3, Double.class, "openingBalance", false, "OPENING_BALANCE");
        public final static Property ReceivedQty = new Property(4, Double.class, "receivedQty", false, "RECEIVED_QTY");
        public final static Property Rate = new Property(5, Double.class, "rate", false, "RATE");
        public final static Property TotalCost = new Property(6, Double.class, "totalCost", false, "TOTAL_COST");
        /**
         * RemoveState is a Boolean on the entity but is stored in an INTEGER column as 1 or 0.
         */
        public final static Property RemoveState = new Property(7, Boolean.class, "removeState", false, "REMOVE_STATE");
    }


    public GRNDetailDao(DaoConfig config) {
        super(config);
    }
    
    public GRNDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix is reused for the table and both indexes, so
        // calling this again on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRNDETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INV_ID\" INTEGER," + // 1: invId
                "\"ITEM_CODE\" INTEGER," + // 2: itemCode
                "\"OPENING_BALANCE\" REAL," + // 3: openingBalance
                "\"RECEIVED_QTY\" REAL," + // 4: receivedQty
                "\"RATE\" REAL," + // 5: rate
                "\"TOTAL_COST\" REAL," + // 6: totalCost
                "\"REMOVE_STATE\" INTEGER);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_GRNDETAIL__id ON GRNDETAIL"
                + " (\"_id\");");
        // Indexing INV_ID supports queries that select detail rows by their invId value.
        db.execSQL("CREATE INDEX " + constraint + "IDX_GRNDETAIL_INV_ID ON GRNDETAIL"
                + " (\"INV_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRNDETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GRNDetail entity) {
        // The statement object is reused between entities. Clearing it first keeps every null
        // field below unbound, which SQLite stores as NULL, instead of keeping a value bound for
        // an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based and follow the column order, so id goes to 1 and
            // removeState to 8. A null id is left unbound, and the AUTOINCREMENT key assigns one
            // on insert.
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
            // true is stored as 1 and false as 0, and readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(8, removeState ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset. The offset is nonzero when the entity's columns
        // start later in the cursor row, and a NULL key reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GRNDetail readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a null boxed value rather
        // than the 0 that the cursor getters would return.
        GRNDetail entity = new GRNDetail( //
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
    public void readEntity(Cursor cursor, GRNDetail entity, int offset) {
        // Fills an existing entity in place, using the same column offsets as the constructor path
        // above, and overwrites every field including the id.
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
    protected Long updateKeyAfterInsert(GRNDetail entity, long rowId) {
        // Copies the rowid from the insert into the entity, so later updates and deletes that use
        // getKey find the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GRNDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity can be changed, so after an insert the row id
        // is written back through updateKeyAfterInsert.
        return true;
    }

}
