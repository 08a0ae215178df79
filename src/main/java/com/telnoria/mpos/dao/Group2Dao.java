/*
 * Maps Group2 objects to rows of the GROUP2 SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads and updates entities. Properties, createTable,
 * bindValues and both readEntity methods share one column order, from id at 0 to editedDatetime at
 * 9, so a change to one must be made in all of them. Booleans are stored as 1 or 0 and dates as
 * epoch milliseconds. A null field becomes SQL NULL and reads back as null. The _id column is the
 * key, and its value is copied back into the entity after insert.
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
 * DAO for table "GROUP2".
*/
public class Group2Dao extends AbstractDao<Group2, Long> {

    /**
     * Table name for greenDAO; it matches the literal quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP2";

    /**
     * Properties of entity Group2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key, and its column name. Ordinals equal the cursor offsets used in readEntity, and the
         * bind indexes in bindValues are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group1id = new Property(1, Integer.class, "group1id", false, "GROUP1ID");
        public final static Property Group2Aname = new Property(2, String.class, "group2Aname", false, "GROUP2_ANAME");
        public final static Property Group2Ename = new Property(3, String.class, "group2Ename", false, "GROUP2_ENAME");
        public final static Property Group2id = new Property(4, Integer.class, "group2id", false, "GROUP2ID");
        public final static Property ActiveStatus = new Property(5, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(7, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(8, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(9, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public Group2Dao(DaoConfig config) {
        super(config);
    }
    
    public Group2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when GROUP2 already exists; with false,
        // SQLite raises an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The boolean and both dates use INTEGER columns, matching how bindValues writes them.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP1ID\" INTEGER," + // 1: group1id
                "\"GROUP2_ANAME\" TEXT," + // 2: group2Aname
                "\"GROUP2_ENAME\" TEXT," + // 3: group2Ename
                "\"GROUP2ID\" INTEGER," + // 4: group2id
                "\"ACTIVE_STATUS\" INTEGER," + // 5: activeStatus
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 7: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 8: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 9: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Group2 entity) {
        // The statement is reused across entities, so it is cleared first; a field skipped below
        // for being null then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so SQLite assigns a new rowid on insert, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer group1id = entity.getGroup1id();
        if (group1id != null) {
            stmt.bindLong(2, group1id);
        }
 
        String group2Aname = entity.getGroup2Aname();
        if (group2Aname != null) {
            stmt.bindString(3, group2Aname);
        }
 
        String group2Ename = entity.getGroup2Ename();
        if (group2Ename != null) {
            stmt.bindString(4, group2Ename);
        }
 
        Integer group2id = entity.getGroup2id();
        if (group2id != null) {
            stmt.bindLong(5, group2id);
        }
 
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(6, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }
 
        // Stored as milliseconds since the epoch; for example, a Date whose getTime() is 1500 is
        // saved as 1500 and read back as new Date(1500).
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Group2 readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a Java null rather than 0,
        // false or a date at 0 ms.
        Group2 entity = new Group2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // group1id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group2Aname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group2Ename
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // group2id
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // activeStatus
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // createdBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDatetime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // editedBy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group2 entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the other readEntity.
        // It overwrites every persisted field, setting null where a column is NULL, and leaves
        // bgColor and isSelected untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup1id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGroup2Aname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup2Ename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroup2id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setActiveStatus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEditedBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEditedDatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Group2 entity, long rowId) {
        // Receives the row id SQLite returned for the insert; storing it in the entity lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Group2 entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the base class to update existing GROUP2 rows, not only insert them.
        return true;
    }
    
}
