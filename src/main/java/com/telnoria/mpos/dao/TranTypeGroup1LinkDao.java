/*
 * greenDAO mapping between TranTypeGroup1Link objects and the SQLite table TRAN_TYPE_GROUP1_LINK.
 * The static createTable and dropTable methods manage the schema. bindValues and the readEntity
 * methods convert objects to and from the same seven-column layout. Property ordinals, bind
 * indexes (ordinal + 1) and cursor offsets (offset + ordinal) must all stay in step when a column
 * changes. The table has no primary key, so every key hook returns null.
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
 * DAO for table "TRAN_TYPE_GROUP1_LINK".
 */
public class TranTypeGroup1LinkDao extends AbstractDao<TranTypeGroup1Link, Void> {

    /**
     * Table name as used in the SQL built by createTable and dropTable.
     */
    public static final String TABLENAME = "TRAN_TYPE_GROUP1_LINK";

    /**
     * Properties of entity TranTypeGroup1Link.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: readEntity reads it at offset + ordinal and
         * bindValues binds it at ordinal + 1. For example, EditedDatetime (ordinal 6) is read at
         * offset + 6 and bound at index 7.
         */
        public final static Property Group1ID = new Property(0, Integer.class, "group1ID", false, "GROUP1_ID");
        public final static Property TranTypeID = new Property(1, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property ActiveStatus = new Property(2, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(3, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(4, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(5, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(6, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public TranTypeGroup1LinkDao(DaoConfig config) {
        super(config);
    }

    public TranTypeGroup1LinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does not
        // fail when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared as a primary key. Booleans are stored as INTEGER 0/1, and dates as
        // INTEGER epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAN_TYPE_GROUP1_LINK\" (" + //
                "\"GROUP1_ID\" INTEGER," + // 0: group1ID
                "\"TRAN_TYPE_ID\" INTEGER," + // 1: tranTypeID
                "\"ACTIVE_STATUS\" INTEGER," + // 2: activeStatus
                "\"CREATED_BY\" INTEGER," + // 3: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 4: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 5: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 6: editedDatetime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAN_TYPE_GROUP1_LINK\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, TranTypeGroup1Link entity) {
        // Null fields are skipped rather than bound. Clearing first makes each skipped parameter
        // NULL instead of a value left over from the previous entity on a reused statement.
        stmt.clearBindings();

        Integer group1ID = entity.getGroup1ID();
        if (group1ID != null) {
            stmt.bindLong(1, group1ID);
        }

        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(2, tranTypeID);
        }

        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Stores true as 1 and false as 0; a null flag leaves the column NULL.
            stmt.bindLong(3, activeStatus ? 1L : 0L);
        }

        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(4, createdBy);
        }

        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // The Date is stored as milliseconds since the epoch, which readEntity turns back into
            // a Date with new Date(long).
            stmt.bindLong(5, createdDatetime.getTime());
        }

        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(6, editedBy);
        }

        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(7, editedDatetime.getTime());
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void because the table has no primary key, so there is never a key to
        // read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public TranTypeGroup1Link readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so the same code works when the entity's columns
        // start partway through a wider cursor row. Each isNull check keeps a NULL column as a
        // null field rather than 0 or false.
        TranTypeGroup1Link entity = new TranTypeGroup1Link( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // group1ID
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tranTypeID
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // activeStatus
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // createdBy
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // createdDatetime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // editedBy
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // editedDatetime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TranTypeGroup1Link entity, int offset) {
        // Overwrites every field of an existing entity in place; NULL columns reset the matching
        // fields to null.
        entity.setGroup1ID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTranTypeID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setActiveStatus(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatedDatetime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEditedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEditedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(TranTypeGroup1Link entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(TranTypeGroup1Link entity) {
        // Always null, since no key exists to identify a row.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity.
        return true;
    }

}
