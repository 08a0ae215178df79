/*
 * Maps ZoneMaster objects to and from rows of the ZONE_MASTER SQLite table for the greenDAO
 * framework. The static createTable and dropTable methods manage the schema. bindValues writes an
 * entity's fields into a statement the framework prepares, and the two readEntity methods and
 * readKey read cursor columns back. The column order is the contract that holds these parts
 * together: the Properties ordinals, the CREATE TABLE column list, the 1-based bind positions and
 * the 0-based cursor offsets all follow the same ten-column sequence. Changing one of them means
 * changing all of them.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ZONE_MASTER".
*/
public class ZoneMasterDao extends AbstractDao<ZoneMaster, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally, so renaming the
     * table means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "ZONE_MASTER";

    /**
     * Properties of entity ZoneMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal 0 is the "_id" key column, and the ordinals must match the offsets used in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ZoneID = new Property(1, Integer.class, "zoneID", false, "ZONE_ID");
        public final static Property ZoneName = new Property(2, String.class, "zoneName", false, "ZONE_NAME");
        public final static Property ZoneAName = new Property(3, String.class, "zoneAName", false, "ZONE_ANAME");
        public final static Property ZoneImage = new Property(4, String.class, "zoneImage", false, "ZONE_IMAGE");
        /**
         * SQLite has no boolean type, so this column is stored as INTEGER 1 or 0 and converted in
         * bindValues and readEntity.
         */
        public final static Property ActiveStatus = new Property(5, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Date columns are stored as INTEGER milliseconds since the epoch, taken from
         * Date.getTime().
         */
        public final static Property CreatedDatetime = new Property(7, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(8, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(9, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public ZoneMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant gives the DAO access to the DaoSession that created it. The
     * single-argument constructor leaves no session attached.
     */
    public ZoneMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so a repeated call does nothing. With
        // false, SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ZONE_ID\" INTEGER," + // 1: zoneID
                "\"ZONE_NAME\" TEXT," + // 2: zoneName
                "\"ZONE_ANAME\" TEXT," + // 3: zoneAName
                "\"ZONE_IMAGE\" TEXT," + // 4: zoneImage
                "\"ACTIVE_STATUS\" INTEGER," + // 5: activeStatus
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 7: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 8: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 9: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing true adds IF EXISTS, so dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ZoneMaster entity) {
        // Clearing first matters because the statement can be reused across entities. Any field
        // skipped below because it is null then binds as SQL NULL and does not carry over the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // If id is null, "_id" stays NULL, and SQLite assigns the next rowid because the column is
        // INTEGER PRIMARY KEY AUTOINCREMENT. Bind positions are 1-based, one above each Property
        // ordinal.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer zoneID = entity.getZoneID();
        if (zoneID != null) {
            stmt.bindLong(2, zoneID);
        }
 
        String zoneName = entity.getZoneName();
        if (zoneName != null) {
            stmt.bindString(3, zoneName);
        }
 
        String zoneAName = entity.getZoneAName();
        if (zoneAName != null) {
            stmt.bindString(4, zoneAName);
        }
 
        String zoneImage = entity.getZoneImage();
        if (zoneImage != null) {
            stmt.bindString(5, zoneImage);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0. A null activeStatus is left unbound and stored as
            // NULL, so three states survive the round trip.
            stmt.bindLong(6, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // A Date 1500 ms after the epoch binds the number 1500. The zone's time zone plays no
            // part in the stored value.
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
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when the columns sit after another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZoneMaster readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL comes back as a Java null
        // and not as 0 or false. ActiveStatus is true for any non-zero stored value.
        ZoneMaster entity = new ZoneMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // zoneID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zoneName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zoneAName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // zoneImage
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
    public void readEntity(Cursor cursor, ZoneMaster entity, int offset) {
        // Overwrites every field of an existing instance with the cursor's values, including
        // setting to null the fields whose columns are NULL. Offsets match the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZoneID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setZoneName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZoneAName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setZoneImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Stored 1 gives true, 0 gives false and NULL gives null. A stray value such as 2 would
        // also read as true.
        entity.setActiveStatus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEditedBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEditedDatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ZoneMaster entity, long rowId) {
        // Called after an insert with the rowid SQLite generated. The rowid is written back so the
        // in-memory entity carries its new key, for example rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZoneMaster entity) {
        // A null entity yields a null key and not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows and refresh entities in place
        // through the three-argument readEntity.
        return true;
    }
}
