/*
 * Maps SalesReturnedDetails objects to rows of the SALES_RETURNED_DETAILS SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. The base class calls bindValues to write an
 * entity's seven fields into an insert or update statement, and calls readEntity or readKey to
 * turn cursor rows back into objects. All three depend on the column order fixed by Properties and
 * createTable. After an insert, updateKeyAfterInsert copies the row id SQLite assigned into the
 * entity. Null fields become SQL NULL and NULL columns come back as null, while dates travel as
 * epoch milliseconds.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SALES_RETURNED_DETAILS".
*/
public class SalesReturnedDetailsDao extends AbstractDao<SalesReturnedDetails, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, or the DAO would
     * point at a different table than the one it creates.
     */
    public static final String TABLENAME = "SALES_RETURNED_DETAILS";

    /**
     * Properties of entity SalesReturnedDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the column's position in createTable
         * and the value added to offset in readEntity, and it is one less than the bind index in
         * bindValues (Id, ordinal 0, binds at 1). Only Id is flagged as the primary key and maps
         * to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property ReturnedSalesID = new Property(3, Integer.class, "returnedSalesID", false, "RETURNED_SALES_ID");
        public final static Property ReturnBy = new Property(4, Integer.class, "returnBy", false, "RETURN_BY");
        /**
         * Declared as a Date but held in an INTEGER column as milliseconds; bindValues and
         * readEntity do the conversion.
         */
        public final static Property ReturnDate = new Property(5, java.util.Date.class, "returnDate", false, "RETURN_DATE");
        public final static Property ReasonID = new Property(6, Integer.class, "reasonID", false, "REASON_ID");
    }


    public SalesReturnedDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class; the single-argument form above leaves it out.
     */
    public SalesReturnedDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement has no guard, so running it when the table already
        // exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_RETURNED_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"RETURNED_SALES_ID\" INTEGER," + // 3: returnedSalesID
                "\"RETURN_BY\" INTEGER," + // 4: returnBy
                "\"RETURN_DATE\" INTEGER," + // 5: returnDate
                "\"REASON_ID\" INTEGER);"); // 6: reasonID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_RETURNED_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesReturnedDetails entity) {
        // The statement is reused from one entity to the next, so a skipped null field would
        // otherwise keep the previous entity's value; after clearing, every unbound parameter is
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, and SQLite's INTEGER PRIMARY KEY AUTOINCREMENT then picks
        // a new row id on insert; a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(3, locationID);
        }
 
        Integer returnedSalesID = entity.getReturnedSalesID();
        if (returnedSalesID != null) {
            stmt.bindLong(4, returnedSalesID);
        }
 
        Integer returnBy = entity.getReturnBy();
        if (returnBy != null) {
            stmt.bindLong(5, returnBy);
        }
 
        java.util.Date returnDate = entity.getReturnDate();
        if (returnDate != null) {
            // Stored as getTime() milliseconds, so a Date whose getTime() is 1500 is written as
            // 1500 and rebuilt in readEntity as new Date(1500).
            stmt.bindLong(6, returnDate.getTime());
        }
 
        Integer reasonID = entity.getReasonID();
        if (reasonID != null) {
            stmt.bindLong(7, reasonID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // a NULL column yields null instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesReturnedDetails readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which lines up with the column
        // ordinals. Long columns are read with getLong and Integer columns with getInt, each
        // guarded by isNull so a NULL stays null.
        SalesReturnedDetails entity = new SalesReturnedDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // returnedSalesID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // returnBy
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // returnDate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // reasonID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesReturnedDetails entity, int offset) {
        // Same mapping as the constructor form, but fills an existing object; every field is
        // overwritten, including with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReturnedSalesID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReturnBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReturnDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setReasonID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesReturnedDetails entity, long rowId) {
        // rowId is the id SQLite produced for the new row; writing it back gives the entity its
        // key, so later updates or deletes can find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesReturnedDetails entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
