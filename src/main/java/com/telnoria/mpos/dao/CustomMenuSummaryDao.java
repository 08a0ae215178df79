/*
 * Maps CustomMenuSummary entities to the CUSTOM_MENU_SUMMARY SQLite table for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes an entity into an insert or
 * update statement, and the two readEntity methods rebuild one from a cursor row. All of them rely
 * on one column order (id, summaryName, summaryAName, createdBy, createdDate, activeStatus) at
 * positions 0 to 5, and Properties records those positions and names for queries. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOM_MENU_SUMMARY".
*/
public class CustomMenuSummaryDao extends AbstractDao<CustomMenuSummary, Long> {

    public static final String TABLENAME = "CUSTOM_MENU_SUMMARY";

    /**
     * Properties of entity CustomMenuSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property must equal its column's position in createTable and the
         * cursor offset read below. Id is flagged as the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SummaryName = new Property(1, String.class, "summaryName", false, "SUMMARY_NAME");
        public final static Property SummaryAName = new Property(2, String.class, "summaryAName", false, "SUMMARY_ANAME");
        public final static Property CreatedBy = new Property(3, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDate = new Property(4, java.util.Date.class, "createdDate", false, "CREATED_DATE");
        public final static Property ActiveStatus = new Property(5, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    }


    public CustomMenuSummaryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession as well, for DAOs created through a session.
     */
    public CustomMenuSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER milliseconds and booleans as INTEGER 0 or 1. AUTOINCREMENT
        // lets SQLite assign _id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_MENU_SUMMARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUMMARY_NAME\" TEXT," + // 1: summaryName
                "\"SUMMARY_ANAME\" TEXT," + // 2: summaryAName
                "\"CREATED_BY\" INTEGER," + // 3: createdBy
                "\"CREATED_DATE\" INTEGER," + // 4: createdDate
                "\"ACTIVE_STATUS\" INTEGER);"); // 5: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_MENU_SUMMARY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CustomMenuSummary entity) {
        // Clearing first matters because the statement is reused: a field that is null now would
        // otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column 0 in createTable is bind position 1. A null id
            // stays unbound, leaving SQLite to choose the key.
            stmt.bindLong(1, id);
        }
 
        String summaryName = entity.getSummaryName();
        if (summaryName != null) {
            stmt.bindString(2, summaryName);
        }
 
        String summaryAName = entity.getSummaryAName();
        if (summaryAName != null) {
            stmt.bindString(3, summaryAName);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(4, createdBy);
        }
 
        java.util.Date createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            // Stored as epoch milliseconds; readEntity turns the same long back into a Date.
            stmt.bindLong(5, createdDate.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is written as 1 and false as 0; a null stays unbound and is stored as NULL.
            stmt.bindLong(6, activeStatus ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, which start at offset within the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomMenuSummary readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than 0
        // or false. For example, a stored ACTIVE_STATUS of 1 reads as true and 0 reads as false.
        CustomMenuSummary entity = new CustomMenuSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summaryName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summaryAName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // createdBy
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // createdDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomMenuSummary entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null handling as the
        // readEntity that constructs a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSummaryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummaryAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedBy(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatedDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setActiveStatus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomMenuSummary entity, long rowId) {
        // Copies SQLite's new row id into the entity so that later updates and deletes can find it
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomMenuSummary entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // and refreshed.
        return true;
    }
    
}
