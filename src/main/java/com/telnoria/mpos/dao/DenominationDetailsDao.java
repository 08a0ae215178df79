/*
 * Maps DenominationDetails entities to the DENOMINATION_DETAILS SQLite table through greenDAO's
 * AbstractDao, with no primary key (the key type is Void). createTable and dropTable build and
 * remove the schema. bindValues writes an entity's eight fields into a prepared statement, and the
 * two readEntity variants read them back from a cursor row. The Properties ordinals, the CREATE
 * TABLE column list, the 1-based bind indexes and the cursor offsets all follow one column order,
 * so adding or reordering a column means changing all four together. Booleans are stored as 0/1
 * integers and dates as epoch milliseconds.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DENOMINATION_DETAILS".
*/
public class DenominationDetailsDao extends AbstractDao<DenominationDetails, Void> {

    /**
     * Table name used for queries; createTable and dropTable spell the quoted name out separately,
     * so a rename must change both places as well as this constant.
     */
    public static final String TABLENAME = "DENOMINATION_DETAILS";

    /**
     * Properties of entity DenominationDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag (false for
         * every column here) and the column name; the ordinal is the column's position, matching
         * bind index ordinal + 1 and cursor offset + ordinal.
         */
        public final static Property DenominationDescriptionID = new Property(0, String.class, "denominationDescriptionID", false, "DENOMINATION_DESCRIPTION_ID");
        public final static Property DenominationID = new Property(1, Integer.class, "denominationID", false, "DENOMINATION_ID");
        public final static Property DenominationDescription = new Property(2, String.class, "denominationDescription", false, "DENOMINATION_DESCRIPTION");
        /**
         * Declared Boolean but kept in an INTEGER column, written as 1 or 0 by bindValues.
         */
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Declared as java.util.Date but kept in an INTEGER column as milliseconds since the
         * epoch.
         */
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public DenominationDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public DenominationDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so rows may repeat and any column may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DENOMINATION_DETAILS\" (" + //
                "\"DENOMINATION_DESCRIPTION_ID\" TEXT," + // 0: denominationDescriptionID
                "\"DENOMINATION_ID\" INTEGER," + // 1: denominationID
                "\"DENOMINATION_DESCRIPTION\" TEXT," + // 2: denominationDescription
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DENOMINATION_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DenominationDetails entity) {
        // The statement is reused, so this clear is what makes each null field skipped below go in
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String denominationDescriptionID = entity.getDenominationDescriptionID();
        if (denominationDescriptionID != null) {
            stmt.bindString(1, denominationDescriptionID);
        }
 
        Integer denominationID = entity.getDenominationID();
        if (denominationID != null) {
            stmt.bindLong(2, denominationID);
        }
 
        String denominationDescription = entity.getDenominationDescription();
        if (denominationDescription != null) {
            stmt.bindString(3, denominationDescription);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0; a null status is left unbound and stored as NULL.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stores the Date as epoch milliseconds, so a time one second after the epoch binds
            // 1000.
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
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read and every row yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DenominationDetails readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row (0 for a plain query);
        // each field is read at offset + its ordinal, and a SQL NULL becomes a Java null rather
        // than 0 or false.
        DenominationDetails entity = new DenominationDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // denominationDescriptionID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // denominationID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // denominationDescription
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
    public void readEntity(Cursor cursor, DenominationDetails entity, int offset) {
        // Fills an existing entity from the row instead of creating a new one, using the same
        // offsets as the constructor form above.
        entity.setDenominationDescriptionID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDenominationID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDenominationDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads back as true, so 1 and 2 both give true, and only 0 gives
        // false.
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DenominationDetails entity, long rowId) {
        // With no key there is nothing to take from the SQLite row id, so the entity is left
        // unchanged and null is returned.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DenominationDetails entity) {
        // Each entity reports a null key, since the table has none.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to greenDAO that entities of this table may be updated.
        return true;
    }
    
}
