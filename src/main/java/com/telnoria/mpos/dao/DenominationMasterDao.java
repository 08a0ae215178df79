/*
 * Maps DenominationMaster objects to the DENOMINATION_MASTER table for the greenDAO base class,
 * which is typed with Void as its key. The table has no primary key column, so readKey, getKey and
 * updateKeyAfterInsert all return null, and no entity carries a key for the base class to use.
 * Writing goes through bindValues and reading through the two readEntity methods. All of them
 * share the column order set in createTable.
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
 * DAO for table "DENOMINATION_MASTER".
 */
public class DenominationMasterDao extends AbstractDao<DenominationMaster, Void> {

    public static final String TABLENAME = "DENOMINATION_MASTER";

    /**
     * Properties of entity DenominationMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * DenominationID is not marked as a primary key, so it is an ordinary column that can hold
         * duplicates or NULL.
         */
        public final static Property DenominationID = new Property(0, Integer.class, "denominationID", false, "DENOMINATION_ID");
        public final static Property Denomination = new Property(1, String.class, "denomination", false, "DENOMINATION");
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public DenominationMasterDao(DaoConfig config) {
        super(config);
    }

    public DenominationMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY, so SQLite keeps only its hidden rowid, which this DAO
        // never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"DENOMINATION_MASTER\" (" + //
                "\"DENOMINATION_ID\" INTEGER," + // 0: denominationID
                "\"DENOMINATION\" TEXT," + // 1: denomination
                "\"REMARK\" TEXT," + // 2: remark
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DENOMINATION_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DenominationMaster entity) {
        // Clearing first keeps values from the statement's previous use out of fields that are
        // null now, since null fields are skipped and left as NULL.
        stmt.clearBindings();

        Integer denominationID = entity.getDenominationID();
        if (denominationID != null) {
            // Bind slots are 1-based, one above the ordinal in Properties; for example,
            // denominationID has ordinal 0 and goes in slot 1.
            stmt.bindLong(1, denominationID);
        }

        String denomination = entity.getDenomination();
        if (denomination != null) {
            stmt.bindString(2, denomination);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }

        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // SQLite has no boolean type, so true is written as 1 and false as 0.
            stmt.bindLong(4, activeStatus ? 1L : 0L);
        }

        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }

        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Kept as milliseconds since the epoch and turned back into a Date on read.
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
        // The table has no key column, so there is nothing to read, and null is returned for every
        // row.
        return null;
    }

    @Override
    public DenominationMaster readEntity(Cursor cursor, int offset) {
        // Reads each column at the offset plus its ordinal; ACTIVE_STATUS reads as true for any
        // non-zero value, and a NULL stays null.
        DenominationMaster entity = new DenominationMaster( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // denominationID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // denomination
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDatetime
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DenominationMaster entity, int offset) {
        // Fills an existing object in place from the same columns as the method above, field for
        // field.
        entity.setDenominationID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDenomination(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
    }

    /**
     * SQLite still assigns a rowid on insert, but that rowid is dropped here and the entity is
     * left as it was.
     */
    @Override
    protected Void updateKeyAfterInsert(DenominationMaster entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, since none carries a key.
     */
    @Override
    public Void getKey(DenominationMaster entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
