/*
 * Maps CustomMenuDetails objects to and from the CUSTOM_MENU_DETAILS SQLite table through
 * greenDAO's AbstractDao, with an auto-incremented Long _id as the key. bindValues writes the ten
 * fields into a prepared statement, and readEntity reads them back, converting on the way. Dates
 * are stored as epoch milliseconds in INTEGER columns, and activeStatus is stored as 1 or 0. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity, so getKey and readKey can
 * identify that row afterwards.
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
 * DAO for table "CUSTOM_MENU_DETAILS".
*/
public class CustomMenuDetailsDao extends AbstractDao<CustomMenuDetails, Long> {

    public static final String TABLENAME = "CUSTOM_MENU_DETAILS";

    /**
     * Properties of entity CustomMenuDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this property as the primary key. Its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SummaryID = new Property(1, Integer.class, "summaryID", false, "SUMMARY_ID");
        public final static Property ItemCode = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property ItemID = new Property(3, Integer.class, "itemID", false, "ITEM_ID");
        public final static Property Position = new Property(4, Integer.class, "position", false, "POSITION");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Date properties map to INTEGER columns. The conversion to and from milliseconds happens
         * in bindValues and readEntity.
         */
        public final static Property CreatedDate = new Property(6, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property EditedBy = new Property(7, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDate = new Property(8, java.util.Date.class, "editedDate", false, "EDITED_DATE");
        public final static Property ActiveStatus = new Property(9, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    }


    public CustomMenuDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public CustomMenuDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an SQLite AUTOINCREMENT key. A row inserted with a NULL _id gets a new id larger
        // than any used before, so ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_MENU_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUMMARY_ID\" INTEGER," + // 1: summaryID
                "\"ITEM_CODE\" TEXT," + // 2: itemCode
                "\"ITEM_ID\" INTEGER," + // 3: itemID
                "\"POSITION\" INTEGER," + // 4: position
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_DATE\" INTEGER," + // 6: createdDate
                "\"EDITED_BY\" INTEGER," + // 7: editedBy
                "\"EDITED_DATE\" INTEGER," + // 8: editedDate
                "\"ACTIVE_STATUS\" INTEGER);"); // 9: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_MENU_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomMenuDetails entity) {
        // Clearing first makes each null field, including a null id, bind as SQL NULL. A null id
        // is what lets SQLite generate the key on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A non-null id is bound at index 1, so an insert uses that exact _id instead of
            // generating one.
            stmt.bindLong(1, id);
        }
 
        Integer summaryID = entity.getSummaryID();
        if (summaryID != null) {
            stmt.bindLong(2, summaryID);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }
 
        Integer itemID = entity.getItemID();
        if (itemID != null) {
            stmt.bindLong(4, itemID);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(5, position);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // getTime gives milliseconds since the epoch. A date one second after the epoch is
            // stored as 1000.
            stmt.bindLong(7, createdDate.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(8, editedBy);
        }
 
        java.util.Date editedDate = entity.getEditedDate();
        if (editedDate != null) {
            stmt.bindLong(9, editedDate.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is stored as 1 and false as 0. A null Boolean is left unbound and stays NULL.
            stmt.bindLong(10, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's range, returning null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomMenuDetails readEntity(Cursor cursor, int offset) {
        // Dates are rebuilt with new Date(millis). activeStatus is true for any non-zero value, so
        // a stored 2 reads as true and a stored 0 reads as false.
        CustomMenuDetails entity = new CustomMenuDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // summaryID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // position
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // editedBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // editedDate
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomMenuDetails entity, int offset) {
        // Refills every field in place with the same conversions as the constructor-based
        // overload, so NULL columns clear earlier values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSummaryID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setEditedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEditedDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setActiveStatus(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomMenuDetails entity, long rowId) {
        // Writes the SQLite row id back into the entity, so later updates or deletes by key target
        // the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomMenuDetails entity) {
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
