/*
 * Maps Group1 objects to the GROUP1 SQLite table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues fills INSERT and UPDATE statements, and readKey and the
 * two readEntity methods turn cursor rows back into objects. The Properties ordinals, the CREATE
 * TABLE column list, the bind indexes (ordinal + 1) and the cursor indexes (offset + ordinal) all
 * follow one order and must change together. activeStatus is stored as 1 or 0, dates as epoch
 * milliseconds, and nulls as SQL NULL.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GROUP1".
*/
public class Group1Dao extends AbstractDao<Group1, Long> {

    public static final String TABLENAME = "GROUP1";

    /**
     * Properties of entity Group1.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index. Id is the only primary key and maps to _id;
         * Group1id is a separate column with no UNIQUE constraint, so it may repeat or be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Group1id = new Property(1, Integer.class, "group1id", false, "GROUP1ID");
        public final static Property Group1Aname = new Property(2, String.class, "group1Aname", false, "GROUP1_ANAME");
        public final static Property Group1Ename = new Property(3, String.class, "group1Ename", false, "GROUP1_ENAME");
        /**
         * A Boolean property stored in an INTEGER column that holds 1 or 0.
         */
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public Group1Dao(DaoConfig config) {
        super(config);
    }
    
    public Group1Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean type, so ACTIVE_STATUS is INTEGER, and both datetime columns hold
        // INTEGER milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP1\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP1ID\" INTEGER," + // 1: group1id
                "\"GROUP1_ANAME\" TEXT," + // 2: group1Aname
                "\"GROUP1_ENAME\" TEXT," + // 3: group1Ename
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table makes the drop a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP1\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Group1 entity) {
        // The statement is reused between entities. Clearing it first makes every null field below
        // bind as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // Left unbound when null, so an insert gets a fresh _id from SQLite, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer group1id = entity.getGroup1id();
        if (group1id != null) {
            stmt.bindLong(2, group1id);
        }
 
        String group1Aname = entity.getGroup1Aname();
        if (group1Aname != null) {
            stmt.bindString(3, group1Aname);
        }
 
        String group1Ename = entity.getGroup1Ename();
        if (group1Ename != null) {
            stmt.bindString(4, group1Ename);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is stored as 1 and false as 0; readEntity reverses this with getShort(...) !=
            // 0.
            stmt.bindLong(5, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // getTime gives milliseconds since the epoch, and readEntity rebuilds the Date from
            // them with new Date(long).
            stmt.bindLong(7, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(8, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(9, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset, which is 0 for a plain query and larger when Group1's columns come
        // after another table's in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Group1 readEntity(Cursor cursor, int offset) {
        // Values are passed in column order to the nine-argument Group1 constructor. Any nonzero
        // ACTIVE_STATUS reads as true: 1 gives true, 0 gives false, and NULL gives null.
        Group1 entity = new Group1( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // group1id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group1Aname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // group1Ename
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group1 entity, int offset) {
        // Overwrites every field of an existing object, setting fields to null for NULL columns,
        // so no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup1id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGroup1Aname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroup1Ename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Group1 entity, long rowId) {
        // rowId is the id SQLite assigned. Setting it lets later update and delete calls on this
        // object reach the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Group1 entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because Group1 has the setters through which the key and refreshed values
        // are written back.
        return true;
    }
    
}
