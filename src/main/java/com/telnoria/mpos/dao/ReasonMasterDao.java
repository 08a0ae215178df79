/*
 * Maps ReasonMaster entities to the REASON_MASTER table for greenDAO. createTable and dropTable
 * issue the schema SQL, and bindValues copies an entity's eight fields into a prepared statement.
 * The two readEntity methods build a new entity or refill an existing one from a cursor row.
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets (offset plus ordinal) must all agree. No column is a primary key, so the key type
 * is Void and the key hooks return null.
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
 * DAO for table "REASON_MASTER".
*/
public class ReasonMasterDao extends AbstractDao<ReasonMaster, Void> {

    public static final String TABLENAME = "REASON_MASTER";

    /**
     * Properties of entity ReasonMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 places REASON_ID first in every row; bindValues binds it at index 1 and
         * readEntity reads it at offset + 0. The false flag marks it as an ordinary column, not a
         * key.
         */
        public final static Property ReasonId = new Property(0, Integer.class, "reasonId", false, "REASON_ID");
        public final static Property ReasonName = new Property(1, String.class, "reasonName", false, "REASON_NAME");
        public final static Property ReasonAName = new Property(2, String.class, "reasonAName", false, "REASON_ANAME");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public ReasonMasterDao(DaoConfig config) {
        super(config);
    }
    
    public ReasonMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS "REASON_MASTER" (...),
        // so repeated calls on an existing table are harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTIVE_STATUS stores a Boolean as 1 or 0, and both datetime columns store epoch
        // milliseconds, matching the conversions in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"REASON_MASTER\" (" +
                "\"REASON_ID\" INTEGER," + // 0: reasonId
                "\"REASON_NAME\" TEXT," + // 1: reasonName
                "\"REASON_ANAME\" TEXT," + // 2: reasonAName
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table produces no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REASON_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReasonMaster entity) {
        // Clearing removes the previous entity's values from the reused statement, so every null
        // field below ends up as SQL NULL rather than a stale value.
        stmt.clearBindings();
 
        Integer reasonId = entity.getReasonId();
        if (reasonId != null) {
            // Parameter indexes start at 1, so the first column binds at 1 and EDITED_DATETIME at
            // 8.
            stmt.bindLong(1, reasonId);
        }
 
        String reasonName = entity.getReasonName();
        if (reasonName != null) {
            stmt.bindString(2, reasonName);
        }
 
        String reasonAName = entity.getReasonAName();
        if (reasonAName != null) {
            stmt.bindString(3, reasonAName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true becomes 1 and false becomes 0; readEntity reads any non-zero value as true.
            stmt.bindLong(4, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stores getTime milliseconds; for example, a Date 2.5 seconds after the epoch binds
            // 2500.
            stmt.bindLong(6, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(7, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(8, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ReasonMaster readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. Each column is tested
        // with isNull first, so SQL NULL becomes Java null rather than 0, false or an epoch-zero
        // Date.
        ReasonMaster entity = new ReasonMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // reasonId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reasonName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reasonAName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // activeStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createdDatetime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // editedBy
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReasonMaster entity, int offset) {
        // Refills an existing entity with the same mapping as the constructing form, so every
        // field is overwritten, including with null.
        entity.setReasonId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setReasonName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReasonAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ReasonMaster entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ReasonMaster entity) {
        // Always null, because the table has no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
