/*
 * Maps AllTable entities to rows of the SQLite table ALL_TABLE through greenDAO's AbstractDao,
 * keyed by a Long id held in the "_id" column. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods rebuild keys and entities from cursor rows. The same column order appears in
 * four places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes and
 * the cursor offsets. A column added or moved must therefore be changed in all four.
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
 * DAO for table "ALL_TABLE".
*/
public class AllTableDao extends AbstractDao<AllTable, Long> {

    public static final String TABLENAME = "ALL_TABLE";

    /**
     * Properties of entity AllTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the column's position in CREATE TABLE
         * and its cursor offset in readEntity, and is one less than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableAutoId = new Property(1, Long.class, "tableAutoId", false, "TABLE_AUTO_ID");
        public final static Property TableName = new Property(2, String.class, "tableName", false, "TABLE_NAME");
        public final static Property ImageName = new Property(3, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * The column behind this Date property holds milliseconds since the epoch as an INTEGER,
         * written by bindValues and read back by readEntity.
         */
        public final static Property CreateDate = new Property(5, java.util.Date.class, "createDate", false, "CREATE_DATE");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDate = new Property(7, java.util.Date.class, "editedDate", false, "EDITED_DATE");
        public final static Property Position = new Property(8, Integer.class, "position", false, "POSITION");
        public final static Property SpanSize = new Property(9, String.class, "spanSize", false, "SPAN_SIZE");
        /**
         * Booleans are kept in the table as INTEGER 1 or 0.
         */
        public final static Property AccessStatus = new Property(10, Boolean.class, "accessStatus", false, "ACCESS_STATUS");
        public final static Property ActiveStatus = new Property(11, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property TableStatus = new Property(12, Integer.class, "tableStatus", false, "TABLE_STATUS");
        public final static Property Zone = new Property(13, Integer.class, "zone", false, "ZONE");
    }


    public AllTableDao(DaoConfig config) {
        super(config);
    }
    
    public AllTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS "ALL_TABLE"
        // (...). Calling it on a database that already has the table then does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite choose a new row id when the id is left unbound on
        // insert, and keeps it from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_AUTO_ID\" INTEGER," + // 1: tableAutoId
                "\"TABLE_NAME\" TEXT," + // 2: tableName
                "\"IMAGE_NAME\" TEXT," + // 3: imageName
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATE_DATE\" INTEGER," + // 5: createDate
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATE\" INTEGER," + // 7: editedDate
                "\"POSITION\" INTEGER," + // 8: position
                "\"SPAN_SIZE\" TEXT," + // 9: spanSize
                "\"ACCESS_STATUS\" INTEGER," + // 10: accessStatus
                "\"ACTIVE_STATUS\" INTEGER," + // 11: activeStatus
                "\"TABLE_STATUS\" INTEGER," + // 12: tableStatus
                "\"ZONE\" INTEGER);"); // 13: zone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AllTable entity) {
        // The statement is reused for many entities, so old bindings are cleared first. Any field
        // left unbound below is then written as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind index 1 is the _id column. When id is null it stays unbound, and SQLite assigns a
        // new id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tableAutoId = entity.getTableAutoId();
        if (tableAutoId != null) {
            stmt.bindLong(2, tableAutoId);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(3, tableName);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(4, imageName);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // getTime gives epoch milliseconds; for example, a Date one second past the epoch is
            // stored as 1000. readEntity turns it back into a Date with new Date(getLong).
            stmt.bindLong(6, createDate.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        java.util.Date editedDate = entity.getEditedDate();
        if (editedDate != null) {
            stmt.bindLong(8, editedDate.getTime());
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(9, position);
        }
 
        String spanSize = entity.getSpanSize();
        if (spanSize != null) {
            stmt.bindString(10, spanSize);
        }
 
        Boolean accessStatus = entity.getAccessStatus();
        if (accessStatus != null) {
            // true binds 1 and false binds 0, and readEntity reads any non-zero value back as
            // true.
            stmt.bindLong(11, accessStatus ? 1l: 0l);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(12, activeStatus ? 1l: 0l);
        }
 
        Integer tableStatus = entity.getTableStatus();
        if (tableStatus != null) {
            stmt.bindLong(13, tableStatus);
        }
 
        Integer zone = entity.getZone();
        if (zone != null) {
            stmt.bindLong(14, zone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. The offset is 0 for a plain row and
        // larger when these columns start later in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AllTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 14 consecutive columns starting at offset; for offset 3, id
        // comes from column 3 and zone from column 16. A NULL column becomes a null field rather
        // than 0 or false.
        AllTable entity = new AllTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableAutoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tableName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createDate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // editedDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // position
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // spanSize
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // accessStatus
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // activeStatus
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // tableStatus
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // zone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllTable entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableAutoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTableName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setPosition(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSpanSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccessStatus(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setActiveStatus(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setTableStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setZone(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AllTable entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so that after an
        // insert the entity carries its row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AllTable entity) {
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
