/*
 * Maps Payment objects to and from the PAYMENT table through greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update statements and readEntity to build or refresh objects from
 * cursor rows. Ten nullable columns are stored. Payment's other fields (paidCount, paidDate,
 * cardNo, authCode, amount, isSelected) are not persisted here. No column is a primary key, so the
 * key type is Void and all key methods return null. The column order in Properties, the CREATE
 * TABLE text, the bind indexes and the constructor arguments used by readEntity must stay aligned.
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
 * DAO for table "PAYMENT".
*/
public class PaymentDao extends AbstractDao<Payment, Void> {

    public static final String TABLENAME = "PAYMENT";

    /**
     * Properties of entity Payment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that readEntity adds to the cursor offset. The false
         * argument marks the column as non-key, which holds for all ten.
         */
        public final static Property PaymentID = new Property(0, Integer.class, "paymentID", false, "PAYMENT_ID");
        public final static Property PaymentName = new Property(1, String.class, "paymentName", false, "PAYMENT_NAME");
        public final static Property PaymentAName = new Property(2, String.class, "paymentAName", false, "PAYMENT_ANAME");
        public final static Property PaymentAmount = new Property(3, Double.class, "paymentAmount", false, "PAYMENT_AMOUNT");
        public final static Property IsCardType = new Property(4, Boolean.class, "isCardType", false, "IS_CARD_TYPE");
        public final static Property ActiveStatus = new Property(5, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(6, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(7, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(8, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(9, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public PaymentDao(DaoConfig config) {
        super(config);
    }
    
    public PaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating an existing table is a no-op. There are no constraints, so
        // several rows may share a PAYMENT_ID, and any column may be NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT\" (" + //
                "\"PAYMENT_ID\" INTEGER," + // 0: paymentID
                "\"PAYMENT_NAME\" TEXT," + // 1: paymentName
                "\"PAYMENT_ANAME\" TEXT," + // 2: paymentAName
                "\"PAYMENT_AMOUNT\" REAL," + // 3: paymentAmount
                "\"IS_CARD_TYPE\" INTEGER," + // 4: isCardType
                "\"ACTIVE_STATUS\" INTEGER," + // 5: activeStatus
                "\"CREATED_BY\" INTEGER," + // 6: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 7: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 8: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 9: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Payment entity) {
        // Clears old bindings first so that a reused statement writes NULL, not the previous
        // payment's value, for every field skipped as null below.
        stmt.clearBindings();
 
        // Bind positions run from one to ten, one above each column's Property ordinal.
        Integer paymentID = entity.getPaymentID();
        if (paymentID != null) {
            stmt.bindLong(1, paymentID);
        }
 
        String paymentName = entity.getPaymentName();
        if (paymentName != null) {
            stmt.bindString(2, paymentName);
        }
 
        String paymentAName = entity.getPaymentAName();
        if (paymentAName != null) {
            stmt.bindString(3, paymentAName);
        }
 
        Double paymentAmount = entity.getPaymentAmount();
        if (paymentAmount != null) {
            // Stored as a floating-point REAL: 12.5 binds as 12.5, with no scaling to whole units.
            stmt.bindDouble(4, paymentAmount);
        }
 
        // getIsCardType maps null to false, so this check never skips and the column always
        // receives 0 or 1.
        Boolean isCardType = entity.getIsCardType();
        if (isCardType != null) {
            stmt.bindLong(5, isCardType ? 1L: 0L);
        }
 
        // activeStatus has no such fallback, so a null here leaves the column NULL, which
        // readEntity turns back into null.
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(6, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(7, createdBy);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates go in as epoch milliseconds from getTime() and come back through new
            // Date(long).
            stmt.bindLong(8, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(9, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(10, editedDatetime.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row reads as a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Payment readEntity(Cursor cursor, int offset) {
        // Values are passed positionally to Payment's ten-argument constructor in column order. A
        // NULL column therefore becomes null even where Payment declares a default (createdBy -1,
        // activeStatus true). Boolean columns read as true for any non-zero value.
        Payment entity = new Payment( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // paymentID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paymentName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paymentAName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // paymentAmount
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isCardType
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // activeStatus
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // createdBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdDatetime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // editedBy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Payment entity, int offset) {
        // Refreshes an existing instance. Each stored field is overwritten, including with null,
        // while the fields outside the table keep their current values.
        entity.setPaymentID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPaymentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaymentAmount(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        // A NULL column stores null in the field, yet getIsCardType will still report false.
        entity.setIsCardType(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setActiveStatus(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setEditedBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEditedDatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Payment entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Payment entity) {
        // Payments have no stored key, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities are reported as updatable rather than read-only.
        return true;
    }
    
}
