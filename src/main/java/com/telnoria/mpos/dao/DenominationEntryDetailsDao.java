/*
 * Maps DenominationEntryDetails entities to the DENOMINATION_ENTRY_DETAILS SQLite table through
 * greenDAO's AbstractDao, keyed by an autoincrement Long "_id". createTable and dropTable manage
 * the schema, and bindValues copies an entity's eleven fields into a prepared statement. readKey
 * and the readEntity pair turn a cursor row back into a key or an entity, while
 * updateKeyAfterInsert and getKey tie the entity's id to the SQLite row id. The Properties
 * ordinals, CREATE TABLE column order, 1-based bind indexes and cursor offsets all follow one
 * column order, so a column change must be made in all of them. Dates are stored as epoch
 * milliseconds and Float amounts as REAL.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DENOMINATION_ENTRY_DETAILS".
*/
public class DenominationEntryDetailsDao extends AbstractDao<DenominationEntryDetails, Long> {

    public static final String TABLENAME = "DENOMINATION_ENTRY_DETAILS";

    /**
     * Properties of entity DenominationEntryDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only Property whose primary-key flag is true; it maps to the "_id" column, the
         * name Android's cursor adapters expect for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillDate = new Property(1, java.util.Date.class, "billDate", false, "BILL_DATE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property CurrencyCount = new Property(3, Integer.class, "currencyCount", false, "CURRENCY_COUNT");
        /**
         * The Float properties map to REAL columns; they are written with bindDouble and read back
         * with getFloat.
         */
        public final static Property CurrencyAmount = new Property(4, Float.class, "currencyAmount", false, "CURRENCY_AMOUNT");
        public final static Property ChangeFund = new Property(5, Float.class, "changeFund", false, "CHANGE_FUND");
        public final static Property TotalCashInDrawer = new Property(6, Float.class, "totalCashInDrawer", false, "TOTAL_CASH_IN_DRAWER");
        public final static Property DenominationTypeID = new Property(7, Integer.class, "denominationTypeID", false, "DENOMINATION_TYPE_ID");
        public final static Property DenominationDescriptionID = new Property(8, Integer.class, "denominationDescriptionID", false, "DENOMINATION_DESCRIPTION_ID");
        public final static Property CreatedTimeStamp = new Property(9, java.util.Date.class, "createdTimeStamp", false, "CREATED_TIME_STAMP");
        /**
         * Unlike the others, this property name starts with an upper-case letter, matching the
         * entity's field.
         */
        public final static Property DenominationEntrySumID = new Property(10, Long.class, "DenominationEntrySumID", false, "DENOMINATION_ENTRY_SUM_ID");
    }


    public DenominationEntryDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public DenominationEntryDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is; with false, execSQL throws if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted. No other column is NOT NULL, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DENOMINATION_ENTRY_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_DATE\" INTEGER," + // 1: billDate
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"CURRENCY_COUNT\" INTEGER," + // 3: currencyCount
                "\"CURRENCY_AMOUNT\" REAL," + // 4: currencyAmount
                "\"CHANGE_FUND\" REAL," + // 5: changeFund
                "\"TOTAL_CASH_IN_DRAWER\" REAL," + // 6: totalCashInDrawer
                "\"DENOMINATION_TYPE_ID\" INTEGER," + // 7: denominationTypeID
                "\"DENOMINATION_DESCRIPTION_ID\" INTEGER," + // 8: denominationDescriptionID
                "\"CREATED_TIME_STAMP\" INTEGER," + // 9: createdTimeStamp
                "\"DENOMINATION_ENTRY_SUM_ID\" INTEGER);"); // 10: DenominationEntrySumID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DENOMINATION_ENTRY_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DenominationEntryDetails entity) {
        // Clears the values left from the previous use of this reused statement, so each null
        // field skipped below is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert writes NULL into "_id" and SQLite assigns the
        // next row id; an id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date billDate = entity.getBillDate();
        if (billDate != null) {
            stmt.bindLong(2, billDate.getTime());
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Integer currencyCount = entity.getCurrencyCount();
        if (currencyCount != null) {
            stmt.bindLong(4, currencyCount);
        }
 
        Float currencyAmount = entity.getCurrencyAmount();
        if (currencyAmount != null) {
            // The Float is widened to double for binding, so 10.1f binds about 10.100000381 into
            // the REAL column.
            stmt.bindDouble(5, currencyAmount);
        }
 
        Float changeFund = entity.getChangeFund();
        if (changeFund != null) {
            stmt.bindDouble(6, changeFund);
        }
 
        Float totalCashInDrawer = entity.getTotalCashInDrawer();
        if (totalCashInDrawer != null) {
            stmt.bindDouble(7, totalCashInDrawer);
        }
 
        Integer denominationTypeID = entity.getDenominationTypeID();
        if (denominationTypeID != null) {
            stmt.bindLong(8, denominationTypeID);
        }
 
        Integer denominationDescriptionID = entity.getDenominationDescriptionID();
        if (denominationDescriptionID != null) {
            stmt.bindLong(9, denominationDescriptionID);
        }
 
        java.util.Date createdTimeStamp = entity.getCreatedTimeStamp();
        if (createdTimeStamp != null) {
            // The timestamp is stored as epoch milliseconds, the same encoding as billDate.
            stmt.bindLong(10, createdTimeStamp.getTime());
        }
 
        Long DenominationEntrySumID = entity.getDenominationEntrySumID();
        if (DenominationEntrySumID != null) {
            stmt.bindLong(11, DenominationEntrySumID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" column at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DenominationEntryDetails readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row; field n is read at offset + n,
        // and a SQL NULL becomes a Java null instead of 0.
        DenominationEntryDetails entity = new DenominationEntryDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // billDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // currencyCount
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // currencyAmount
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // changeFund
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // totalCashInDrawer
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // denominationTypeID
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // denominationDescriptionID
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // createdTimeStamp
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // DenominationEntrySumID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DenominationEntryDetails entity, int offset) {
        // Refreshes an existing entity from the row, using the same offsets as the constructor
        // form and overwriting every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrencyCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // getFloat narrows the stored REAL back to float, so an amount written from a Float reads
        // back as that same Float.
        entity.setCurrencyAmount(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setChangeFund(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setTotalCashInDrawer(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setDenominationTypeID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDenominationDescriptionID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedTimeStamp(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setDenominationEntrySumID(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DenominationEntryDetails entity, long rowId) {
        // Called after an insert with SQLite's row id, so an entity inserted with a null id learns
        // its generated id; for example, the third row inserted into a new, empty table gets 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DenominationEntryDetails entity) {
        // A null entity yields a null key instead of a NullPointerException, and an entity that
        // has not been inserted yet also yields null from its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that stored entities may be updated in place through this DAO.
        return true;
    }
    
}
