/*
 * Maps DenominationEntrySum objects to the DENOMINATION_ENTRY_SUM table for the greenDAO base
 * class. Writing goes through bindValues, which puts each non-null field into its column's 1-based
 * slot. Reading goes through readEntity, which takes the same columns from a cursor, starting at
 * an offset the caller gives. Properties, createTable, bindValues and both readEntity methods
 * share one column order, so a change to any of them must be made in all. Date fields are kept as
 * millisecond INTEGERs and turned back into Date objects on read.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class DenominationEntrySumDao extends AbstractDao<DenominationEntrySum, Long> {

    public static final String TABLENAME = "DENOMINATION_ENTRY_SUM";

    /**
     * Each Property's first argument is its column ordinal, which is also its cursor offset; only
     * Id is marked as the primary key, and it maps to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AmountDeclared = new Property(1, Double.class, "amountDeclared", false, "AMOUNT_DECLARED");
        public final static Property SystemAmount = new Property(2, Double.class, "systemAmount", false, "SYSTEM_AMOUNT");
        public final static Property BillDate = new Property(3, Date.class, "billDate", false, "BILL_DATE");
        public final static Property Shift = new Property(4, Integer.class, "shift", false, "SHIFT");
        public final static Property CreatedBy = new Property(5, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedTimeStamp = new Property(6, Date.class, "createdTimeStamp", false, "CREATED_TIME_STAMP");
    }


    public DenominationEntrySumDao(DaoConfig config) {
        super(config);
    }

    public DenominationEntrySumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Lets table creation run again without an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means a row inserted with a NULL id gets a fresh key that SQLite
        // never reuses from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DENOMINATION_ENTRY_SUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT_DECLARED\" REAL," + // 1: amountDeclared
                "\"SYSTEM_AMOUNT\" REAL," + // 2: systemAmount
                "\"BILL_DATE\" INTEGER," + // 3: billDate
                "\"SHIFT\" INTEGER," + // 4: shift
                "\"CREATED_BY\" INTEGER," + // 5: createdBy
                "\"CREATED_TIME_STAMP\" INTEGER);"); // 6: createdTimeStamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DENOMINATION_ENTRY_SUM\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DenominationEntrySum entity) {
        // Clearing first stops a value from the statement's previous use from leaking into a field
        // that is null now. Null fields are skipped below, so they stay unbound, and SQLite treats
        // an unbound slot as NULL.
        stmt.clearBindings();

        // A null id stays unbound, so an insert gets a new key from SQLite; an id that is set is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Double amountDeclared = entity.getAmountDeclared();
        if (amountDeclared != null) {
            stmt.bindDouble(2, amountDeclared);
        }

        Double systemAmount = entity.getSystemAmount();
        if (systemAmount != null) {
            stmt.bindDouble(3, systemAmount);
        }

        Date billDate = entity.getBillDate();
        if (billDate != null) {
            // Stored as milliseconds since the epoch; for example, a Date 5000 ms after the epoch
            // is stored as 5000 and read back as new Date(5000).
            stmt.bindLong(4, billDate.getTime());
        }

        Integer shift = entity.getShift();
        if (shift != null) {
            stmt.bindLong(5, shift);
        }

        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(6, createdBy);
        }

        Date createdTimeStamp = entity.getCreatedTimeStamp();
        if (createdTimeStamp != null) {
            stmt.bindLong(7, createdTimeStamp.getTime());
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DenominationEntrySum readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field, so an empty amount is never read as 0.0.
        DenominationEntrySum entity = new DenominationEntrySum( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // amountDeclared
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // systemAmount
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // billDate
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // shift
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // createdBy
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // createdTimeStamp
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DenominationEntrySum entity, int offset) {
        // Fills an existing object in place from the same columns and offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmountDeclared(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setSystemAmount(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setBillDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setShift(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedBy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedTimeStamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DenominationEntrySum entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so the object carries its key after
        // the insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DenominationEntrySum entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
