/*
 * Maps SubItem objects to rows of the SQLite table SUB_ITEM for greenDAO's AbstractDao. Properties
 * fixes each field's position, and createTable, bindValues and both readEntity methods all depend
 * on it: bindValues binds property n at index n+1, and the readers take property n from column
 * offset+n. A null field is left unbound on write and read back as null. Booleans are stored as 0
 * or 1, and dates as epoch milliseconds. After an insert, updateKeyAfterInsert writes the new row
 * id back into the entity.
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
 * DAO for table "SUB_ITEM".
*/
public class SubItemDao extends AbstractDao<SubItem, Long> {

    public static final String TABLENAME = "SUB_ITEM";

    /**
     * Properties of entity SubItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 8 must match the column order in createTable and the offsets in the
         * readers. Id is the primary key and is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subitemid = new Property(1, Integer.class, "subitemid", false, "SUBITEMID");
        public final static Property SubitemAname = new Property(2, String.class, "subitemAname", false, "SUBITEM_ANAME");
        public final static Property SubitemEname = new Property(3, String.class, "subitemEname", false, "SUBITEM_ENAME");
        public final static Property ActiveStatus = new Property(4, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(6, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(8, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public SubItemDao(DaoConfig config) {
        super(config);
    }
    
    public SubItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "SUB_ITEM"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBITEMID\" INTEGER," + // 1: subitemid
                "\"SUBITEM_ANAME\" TEXT," + // 2: subitemAname
                "\"SUBITEM_ENAME\" TEXT," + // 3: subitemEname
                "\"ACTIVE_STATUS\" INTEGER," + // 4: activeStatus
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 6: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 8: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubItem entity) {
        // The statement can be reused across entities, so old values are cleared first. A field
        // that is null on this entity then stays SQL NULL instead of keeping the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound at index 1, so on insert the AUTOINCREMENT key is
        // generated.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer subitemid = entity.getSubitemid();
        if (subitemid != null) {
            stmt.bindLong(2, subitemid);
        }
 
        String subitemAname = entity.getSubitemAname();
        if (subitemAname != null) {
            stmt.bindString(3, subitemAname);
        }
 
        String subitemEname = entity.getSubitemEname();
        if (subitemEname != null) {
            stmt.bindString(4, subitemEname);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is written as 1 and false as 0, matching the INTEGER column type.
            stmt.bindLong(5, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // The date is stored as milliseconds since the epoch. A Date whose getTime() is 1000
            // writes 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(7, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(8, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(9, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always at offset+0. The offset lets the caller read this entity from a cursor
        // whose columns for it start later, as in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Any nonzero activeStatus reads as true,
        // so a stored 0 gives false and 1 or 2 gives true.
        SubItem entity = new SubItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // subitemid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subitemAname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subitemEname
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // activeStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createdDatetime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubItem entity, int offset) {
        // Overwrites every field of the given entity, so a NULL column sets that field to null
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubitemid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSubitemAname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubitemEname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveStatus(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDatetime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDatetime(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubItem entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it lets the same object
        // later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubItem entity) {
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
        // Returning true tells the base class that rows of this type may be updated in place.
        return true;
    }
    
}
