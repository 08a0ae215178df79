/*
 * Maps OrderSourceTrantypeLink entities to and from rows of a SQLite table through greenDAO's
 * AbstractDao, which drives the methods here. createTable and dropTable manage the schema,
 * bindValues fills an insert or update statement from an entity, and the two readEntity methods
 * turn a cursor row back into an entity. The table has eight nullable columns and no primary key,
 * so the key type is Void and every key method returns null. Column order is shared by Properties,
 * the CREATE TABLE text, the bind indexes and the cursor offsets, so changing one means changing
 * all four.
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
 * DAO for table "ORDER_SOURCE_TRANTYPE_LINK".
*/
public class OrderSourceTrantypeLinkDao extends AbstractDao<OrderSourceTrantypeLink, Void> {

    public static final String TABLENAME = "ORDER_SOURCE_TRANTYPE_LINK";

    /**
     * Properties of entity OrderSourceTrantypeLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which readEntity adds to the
         * cursor offset. The false argument marks the column as not a primary key, and none of the
         * eight is one.
         */
        public final static Property MyAutoNo = new Property(0, Integer.class, "myAutoNo", false, "MY_AUTO_NO");
        public final static Property TranTypeID = new Property(1, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property OrderSourceTypeID = new Property(2, Integer.class, "orderSourceTypeID", false, "ORDER_SOURCE_TYPE_ID");
        public final static Property CreatedBy = new Property(3, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedDatetime = new Property(5, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public OrderSourceTrantypeLinkDao(DaoConfig config) {
        super(config);
    }
    
    public OrderSourceTrantypeLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the statement does nothing when the table is already
        // there instead of failing. Columns carry no NOT NULL, UNIQUE or key constraint, so
        // duplicate and partly empty rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_SOURCE_TRANTYPE_LINK\" (" + //
                "\"MY_AUTO_NO\" INTEGER," + // 0: myAutoNo
                "\"TRAN_TYPE_ID\" INTEGER," + // 1: tranTypeID
                "\"ORDER_SOURCE_TYPE_ID\" INTEGER," + // 2: orderSourceTypeID
                "\"CREATED_BY\" INTEGER," + // 3: createdBy
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_SOURCE_TRANTYPE_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OrderSourceTrantypeLink entity) {
        // Clearing first matters because the statement may be reused across entities. Any field
        // left null is skipped below, and only a cleared slot is written as SQL NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, one higher than the Property ordinal of the same column.
        Integer myAutoNo = entity.getMyAutoNo();
        if (myAutoNo != null) {
            stmt.bindLong(1, myAutoNo);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(2, tranTypeID);
        }
 
        Integer orderSourceTypeID = entity.getOrderSourceTypeID();
        if (orderSourceTypeID != null) {
            stmt.bindLong(3, orderSourceTypeID);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(4, createdBy);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Booleans are stored as 1 or 0, and readEntity treats any non-zero value as true.
            stmt.bindLong(5, activeStatus ? 1L: 0L);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as epoch milliseconds: a Date whose getTime() is 1500 is written as
            // 1500 and read back as new Date(1500).
            stmt.bindLong(6, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(8, editedDatetime.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and every row yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OrderSourceTrantypeLink readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code can
        // read a row whose columns start later, as in a joined query. Each NULL column becomes a
        // null field rather than 0 or false.
        OrderSourceTrantypeLink entity = new OrderSourceTrantypeLink( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // myAutoNo
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tranTypeID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orderSourceTypeID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // createdBy
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDatetime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderSourceTrantypeLink entity, int offset) {
        // Fills an existing instance in place. Every field is overwritten, and a NULL column sets
        // the field to null rather than leaving its old value.
        entity.setMyAutoNo(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTranTypeID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrderSourceTypeID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreatedBy(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(OrderSourceTrantypeLink entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OrderSourceTrantypeLink entity) {
        // Returns null for every entity, matching the Void key type, since no column identifies a
        // row.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks entities of this type as updatable rather than read-only.
        return true;
    }
    
}
