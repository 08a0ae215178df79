/*
 * Maps CurrencyMaster entities to the CURRENCY_MASTER SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies the eight fields into an insert
 * or update statement, and the readEntity pair builds or refills an entity from a cursor row. The
 * column order starts with the name and then the id, and Properties, the CREATE TABLE list, the
 * bind indexes and the cursor offsets all follow it, so they must change together. The exchange
 * rate is a REAL column, booleans are 0/1 integers and dates are epoch milliseconds. The key type
 * is Void and every key method returns null.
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
 * DAO for table "CURRENCY_MASTER".
*/
public class CurrencyMasterDao extends AbstractDao<CurrencyMaster, Void> {

    /**
     * Must match the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CURRENCY_MASTER";

    /**
     * Properties of entity CurrencyMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Here the name is ordinal 0 and the id ordinal 1, unlike the id-first tables; the bind
         * index is always ordinal + 1.
         */
        public final static Property CurrencyName = new Property(0, String.class, "currencyName", false, "CURRENCY_NAME");
        public final static Property CurrencyID = new Property(1, Integer.class, "currencyID", false, "CURRENCY_ID");
        /**
         * Double column kept as SQLite REAL.
         */
        public final static Property ExchangeRate = new Property(2, Double.class, "exchangeRate", false, "EXCHANGE_RATE");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        /**
         * Both date columns hold milliseconds since the epoch as INTEGER.
         */
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public CurrencyMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass config to AbstractDao; this one also links the DAO to a DaoSession.
     */
    public CurrencyMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so a second call leaves the table as
        // is; false makes execSQL throw if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or NOT NULL is declared, so duplicate or null currency ids are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY_MASTER\" (" +
                "\"CURRENCY_NAME\" TEXT," + // 0: currencyName
                "\"CURRENCY_ID\" INTEGER," + // 1: currencyID
                "\"EXCHANGE_RATE\" REAL," + // 2: exchangeRate
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true makes the drop do nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CurrencyMaster entity) {
        // The statement is reused between entities, so clearing first keeps a null field here from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();
 
        // Column ordinal k binds at k + 1: currencyName (0) at 1, currencyID (1) at 2.
        String currencyName = entity.getCurrencyName();
        if (currencyName != null) {
            stmt.bindString(1, currencyName);
        }
 
        Integer currencyID = entity.getCurrencyID();
        if (currencyID != null) {
            stmt.bindLong(2, currencyID);
        }
 
        Double exchangeRate = entity.getExchangeRate();
        if (exchangeRate != null) {
            // Bound as a double so the REAL column keeps the fraction; a null rate stays NULL.
            stmt.bindDouble(3, exchangeRate);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the column NULL.
            stmt.bindLong(4, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as getTime() milliseconds since the epoch.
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
    public CurrencyMaster readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the entity's first column, so column k is read at offset +
        // k; the argument order must match the CurrencyMaster constructor, name first then id.
        CurrencyMaster entity = new CurrencyMaster(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // currencyName
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // currencyID
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // exchangeRate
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
    public void readEntity(Cursor cursor, CurrencyMaster entity, int offset) {
        // Refills an existing entity with the same mapping as the constructing readEntity; keep
        // the two in step.
        entity.setCurrencyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCurrencyID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // isNull is checked first, so a NULL rate becomes null, not 0.0.
        entity.setExchangeRate(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // The stored milliseconds become a new Date.
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CurrencyMaster entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CurrencyMaster entity) {
        // Always null, matching the Void key type; updateKeyAfterInsert also returns null and
        // ignores the rowId.
        return null;
    }
    
}
