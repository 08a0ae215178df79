/*
 * Maps AllowedDiscount entities to rows of the SQLite table ALLOWED_DISCOUNT through greenDAO's
 * AbstractDao. The key type is Void because the table declares no primary key column. bindValues
 * writes the eight fields into a statement in column order, and the two readEntity methods read
 * them back from a cursor. The Properties ordinals, the CREATE TABLE columns, the 1-based bind
 * indexes and the cursor offsets must therefore stay aligned. The key methods return null, and the
 * row id produced by an insert is never stored on the entity.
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
 * DAO for table "ALLOWED_DISCOUNT".
*/
public class AllowedDiscountDao extends AbstractDao<AllowedDiscount, Void> {

    public static final String TABLENAME = "ALLOWED_DISCOUNT";

    /**
     * Properties of entity AllowedDiscount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * DISCOUNT_ID is an ordinary INTEGER column here, not a key, and nothing in the schema
         * stops two rows from sharing one value.
         */
        public final static Property DiscountID = new Property(0, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountName = new Property(1, String.class, "discountName", false, "DISCOUNT_NAME");
        /**
         * Stored in a REAL column. See bindValues and readEntity for how the Float passes through
         * double on the way in and out.
         */
        public final static Property DiscountValue = new Property(2, Float.class, "discountValue", false, "DISCOUNT_VALUE");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public AllowedDiscountDao(DaoConfig config) {
        super(config);
    }
    
    public AllowedDiscountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, running this against an existing table does nothing instead of
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and none is declared PRIMARY KEY, so rows differ only by
        // SQLite's hidden rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ALLOWED_DISCOUNT\" (" + //
                "\"DISCOUNT_ID\" INTEGER," + // 0: discountID
                "\"DISCOUNT_NAME\" TEXT," + // 1: discountName
                "\"DISCOUNT_VALUE\" REAL," + // 2: discountValue
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL throws an SQLException if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALLOWED_DISCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AllowedDiscount entity) {
        // Clearing first means any null field below is left unbound and stored as SQL NULL,
        // instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            // Bind indexes start at 1, so each index is the Properties ordinal plus one.
            stmt.bindLong(1, discountID);
        }
 
        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(2, discountName);
        }
 
        Float discountValue = entity.getDiscountValue();
        if (discountValue != null) {
            // The Float is widened to double for binding, so 0.1f is stored as
            // 0.100000001490116... readEntity narrows it back with getFloat, which yields 0.1f
            // again.
            stmt.bindDouble(3, discountValue);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true binds 1 and false binds 0; on reading, any non-zero value counts as true.
            stmt.bindLong(4, activeStatus ? 1l: 0l);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as epoch milliseconds via getTime and rebuilt with new Date(getLong) when
            // read.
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
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the result is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AllowedDiscount readEntity(Cursor cursor, int offset) {
        // Builds the entity from eight consecutive columns starting at offset; for example, with
        // offset 2 discountID comes from column 2. Each NULL column becomes a null field.
        AllowedDiscount entity = new AllowedDiscount( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // discountID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // discountName
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // discountValue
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
    public void readEntity(Cursor cursor, AllowedDiscount entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity, so the two must change together.
        entity.setDiscountID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDiscountName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDiscountValue(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AllowedDiscount entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AllowedDiscount entity) {
        // Always null, since the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
