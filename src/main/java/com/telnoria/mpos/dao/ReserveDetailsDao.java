/*
 * Maps ReserveDetails objects to the RESERVE_DETAILS table through greenDAO's AbstractDao, keyed
 * by the Long _id column. createTable and dropTable manage the schema, and bindValues writes an
 * entity's fields into a prepared statement. readKey and the two readEntity methods read them back
 * from a cursor. Property ordinals, CREATE column order, bind indexes and cursor offsets all
 * follow the same order (id, mobileNO, name, pax, dateTime), shifted up by one for binding.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RESERVE_DETAILS".
*/
public class ReserveDetailsDao extends AbstractDao<ReserveDetails, Long> {

    public static final String TABLENAME = "RESERVE_DETAILS";

    /**
     * Properties of entity ReserveDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MobileNO = new Property(1, String.class, "mobileNO", false, "MOBILE_NO");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pax = new Property(3, Integer.class, "pax", false, "PAX");
        public final static Property DateTime = new Property(4, String.class, "dateTime", false, "DATE_TIME");
    };


    public ReserveDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public ReserveDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only pax is numeric. mobileNO, name and dateTime are TEXT columns, so a value such as a
        // phone number keeps its leading zeros.
        db.execSQL("CREATE TABLE " + constraint + "\"RESERVE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE_NO\" TEXT," + // 1: mobileNO
                "\"NAME\" TEXT," + // 2: name
                "\"PAX\" INTEGER," + // 3: pax
                "\"DATE_TIME\" TEXT);"); // 4: dateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVE_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReserveDetails entity) {
        // Cleared so that a null field leaves its parameter NULL instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobileNO = entity.getMobileNO();
        if (mobileNO != null) {
            stmt.bindString(2, mobileNO);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer pax = entity.getPax();
        if (pax != null) {
            // pax is the only numeric bind here, at index 4 for Property ordinal 3.
            stmt.bindLong(4, pax);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(5, dateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReserveDetails readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a NULL pax comes back as null rather than a number. With
        // offset 0, dateTime is read from column 4.
        ReserveDetails entity = new ReserveDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobileNO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pax
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReserveDetails entity, int offset) {
        // Overwrites every field of an existing object from the same five columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobileNO(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPax(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReserveDetails entity, long rowId) {
        // Stores the row id assigned by SQLite in the entity, so the entity can later be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReserveDetails entity) {
        // A null entity yields a null key instead of failing.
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
