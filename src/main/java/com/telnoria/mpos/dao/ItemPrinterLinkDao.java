/*
 * Maps ItemPrinterLink objects to rows of the ITEM_PRINTER_LINK SQLite table for greenDAO, with an
 * autoincrement _id column as the Long primary key. Properties, the CREATE TABLE statement,
 * bindValues and the readEntity methods share one eight-column order, so ordinal n binds at index
 * n+1 and is read at offset+n. On insert, SQLite assigns _id when the bound id is NULL, and
 * updateKeyAfterInsert copies it back to the entity. Booleans are stored as 1/0 and dates as epoch
 * milliseconds, both in INTEGER columns.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ItemPrinterLinkDao extends AbstractDao<ItemPrinterLink, Long> {

    public static final String TABLENAME = "ITEM_PRINTER_LINK";

    /**
     * Properties of entity ItemPrinterLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has true as its fourth argument, marking it as the primary key; its column is
         * named _id rather than following the upper-case pattern of the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemCode = new Property(1, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property PrinterID = new Property(2, Integer.class, "printerID", false, "PRINTER_ID");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public ItemPrinterLinkDao(DaoConfig config) {
        super(config);
    }
    
    public ItemPrinterLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so an id from a
        // deleted row is not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_PRINTER_LINK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_CODE\" INTEGER," + // 1: itemCode
                "\"PRINTER_ID\" INTEGER," + // 2: printerID
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_PRINTER_LINK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemPrinterLink entity) {
        // Clearing first resets every index to NULL, so a null field below leaves its column NULL
        // instead of a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so the insert gets a new id from SQLite; a set id is written
        // as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(2, itemCode);
        }
 
        Integer printerID = entity.getPrinterID();
        if (printerID != null) {
            stmt.bindLong(3, printerID);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Stored as 1 for true and 0 for false; readEntity maps any non-zero value back to
            // true.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as milliseconds since the epoch: a Date whose getTime() is 1000 is
            // bound as 1000 and read back as new Date(1000).
            stmt.bindLong(6, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(8, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a cursor that places this entity after other
        // columns must pass their count as offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemPrinterLink readEntity(Cursor cursor, int offset) {
        // Fields are read from offset onward in Properties order. A NULL column gives a null
        // field, and the two date columns are rebuilt from their stored milliseconds.
        ItemPrinterLink entity = new ItemPrinterLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // itemCode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // printerID
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDatetime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemPrinterLink entity, int offset) {
        // Overwrites every field of an existing entity, including id, using the same order and
        // null handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPrinterID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemPrinterLink entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it on the entity means getKey returns
        // it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemPrinterLink entity) {
        // A null entity gives a null key rather than an exception.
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
