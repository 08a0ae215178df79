/*
 * Maps Concept entities to the CONCEPT SQLite table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues copies an entity's eight fields into an insert or
 * update statement, and the two readEntity methods build or refill an entity from a cursor row.
 * The Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets
 * all follow one column order, so changing one means changing all four. Booleans are kept as 0/1
 * integers and dates as epoch milliseconds, and a null field is stored as SQL NULL and read back
 * as null. The key type is Void and each key method returns null, so rows carry no key this DAO
 * reports.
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
 * DAO for table "CONCEPT".
*/
public class ConceptDao extends AbstractDao<Concept, Void> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CONCEPT";

    /**
     * Properties of entity Concept.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, Java type, entity field name, a primary-key flag
         * (false for all eight) and the column name; the ordinal is the column's position in
         * createTable and its cursor offset, and one less than its bind index.
         */
        public final static Property ConceptID = new Property(0, Integer.class, "conceptID", false, "CONCEPT_ID");
        public final static Property ConceptName = new Property(1, String.class, "conceptName", false, "CONCEPT_NAME");
        public final static Property ConceptAname = new Property(2, String.class, "conceptAname", false, "CONCEPT_ANAME");
        /**
         * Kept as INTEGER 1 or 0; see bindValues and readEntity for the conversion.
         */
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Both date columns hold milliseconds since the epoch as INTEGER.
         */
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public ConceptDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass config to AbstractDao; this one also ties the DAO to a DaoSession.
     */
    public ConceptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CONCEPT" (...), so a
        // repeat call leaves an existing table alone; with false, execSQL throws if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so the table accepts duplicate or null
        // conceptIDs.
        db.execSQL("CREATE TABLE " + constraint + "\"CONCEPT\" (" +
                "\"CONCEPT_ID\" INTEGER," + // 0: conceptID
                "\"CONCEPT_NAME\" TEXT," + // 1: conceptName
                "\"CONCEPT_ANAME\" TEXT," + // 2: conceptAname
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "CONCEPT", which does nothing when the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONCEPT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Concept entity) {
        // The statement is reused, so clearing first makes a null field on this entity go in as
        // NULL instead of the value left bound from the previous entity.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so column ordinal k binds at k + 1; conceptID, ordinal 0, binds
        // at 1.
        Integer conceptID = entity.getConceptID();
        if (conceptID != null) {
            stmt.bindLong(1, conceptID);
        }
 
        String conceptName = entity.getConceptName();
        if (conceptName != null) {
            stmt.bindString(2, conceptName);
        }
 
        String conceptAname = entity.getConceptAname();
        if (conceptAname != null) {
            stmt.bindString(3, conceptAname);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0; a null Boolean skips the bind and the column stays
            // NULL.
            stmt.bindLong(4, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as getTime() milliseconds, so a Date at the epoch start is stored as 0.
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

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Concept readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so column k is read at offset
        // + k; each column is tested with isNull first so SQL NULL becomes a null field rather
        // than 0 or false.
        Concept entity = new Concept(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // conceptID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conceptName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conceptAname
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
    public void readEntity(Cursor cursor, Concept entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity; keep the two in step.
        entity.setConceptID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setConceptName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConceptAname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, NULL gives null.
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // The stored milliseconds are turned back into a new Date instance.
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Concept entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Concept entity) {
        // Always null, matching the Void key type; updateKeyAfterInsert likewise ignores the rowId
        // SQLite reports and returns null.
        return null;
    }
    
}
