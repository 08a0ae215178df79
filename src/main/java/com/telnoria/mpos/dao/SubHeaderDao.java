/*
 * Maps SubHeader objects to rows of the SUB_HEADER SQLite table for the greenDAO AbstractDao base,
 * which drives inserts, loads and updates through the overrides here. The column order fixed by
 * Properties is shared by createTable, the bind indexes in bindValues (ordinal plus one) and the
 * cursor offsets in both readEntity methods. Adding or moving a column therefore means changing
 * all four together. Booleans are stored as INTEGER 1 or 0 and dates as epoch milliseconds, and a
 * null field becomes a NULL column in both directions.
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
 * DAO for table "SUB_HEADER".
 */
public class SubHeaderDao extends AbstractDao<SubHeader, Long> {

    public static final String TABLENAME = "SUB_HEADER";

    /**
     * Properties of entity SubHeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the cursor positions read in readEntity. Only Id is flagged as the
         * primary key, and it maps to the _id column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subheaderid = new Property(1, Integer.class, "subheaderid", false, "SUBHEADERID");
        public final static Property SubheaderAname = new Property(2, String.class, "subheaderAname", false, "SUBHEADER_ANAME");
        public final static Property SubheaderEname = new Property(3, String.class, "subheaderEname", false, "SUBHEADER_ENAME");
        public final static Property PricingStatus = new Property(4, Boolean.class, "pricingStatus", false, "PRICING_STATUS");
        public final static Property ActiveStatus = new Property(5, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(7, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(8, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(9, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public SubHeaderDao(DaoConfig config) {
        super(config);
    }

    public SubHeaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a fresh row id that is never
        // reused when none is bound. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_HEADER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBHEADERID\" INTEGER," + // 1: subheaderid
                "\"SUBHEADER_ANAME\" TEXT," + // 2: subheaderAname
                "\"SUBHEADER_ENAME\" TEXT," + // 3: subheaderEname
                "\"PRICING_STATUS\" INTEGER," + // 4: pricingStatus
                "\"ACTIVE_STATUS\" INTEGER," + // 5: activeStatus
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 7: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 8: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 9: editedDatetime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping from a database that lacks the table runs without
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_HEADER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SubHeader entity) {
        // Clearing first matters because a null field is simply left unbound. Without the clear,
        // that parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer subheaderid = entity.getSubheaderid();
        if (subheaderid != null) {
            stmt.bindLong(2, subheaderid);
        }

        String subheaderAName = entity.getSubheaderAname();
        if (subheaderAName != null) {
            stmt.bindString(3, subheaderAName);
        }

        String subheaderEname = entity.getSubheaderEname();
        if (subheaderEname != null) {
            stmt.bindString(4, subheaderEname);
        }

        Boolean pricingStatus = entity.getPricingStatus();
        if (pricingStatus != null) {
            // Booleans go in as 1 or 0; readEntity reads any non-zero value back as true.
            stmt.bindLong(5, pricingStatus ? 1L : 0L);
        }

        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(6, activeStatus ? 1L : 0L);
        }

        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }

        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as the epoch milliseconds from getTime, so no time zone is
            // recorded.
            stmt.bindLong(8, createdDatetime.getTime());
        }

        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(9, editedBy);
        }

        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(10, editedDatetime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and that block starts
        // at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(SubHeader entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so a later update or delete
        // of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubHeader entity) {
        // Returns null both for a null entity and for one whose id has not been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Reports that rows of this entity may be updated in place.
        return true;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public SubHeader readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset through offset+9 in Properties order. Each
        // column is checked for NULL before it is read, so a NULL INTEGER never turns into 0 or
        // false. For example, a PRICING_STATUS of 1 becomes true, 0 becomes false and NULL stays
        // null.
        SubHeader entity = new SubHeader( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // subheaderid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subheaderAname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subheaderEname
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // pricingStatus
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // activeStatus
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // createdBy
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDatetime
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // editedBy
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // editedDatetime
        );
        return entity;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void readEntity(Cursor cursor, SubHeader entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting every field
        // including id; a NULL column sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubheaderid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSubheaderAname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubheaderEname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPricingStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setActiveStatus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEditedBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEditedDatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

}
