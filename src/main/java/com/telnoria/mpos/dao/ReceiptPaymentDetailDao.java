/*
 * Maps ReceiptPaymentDetail objects to rows of the RECEIPT_PAYMENT_DETAIL SQLite table through
 * greenDAO's AbstractDao, keyed by the Long _id column. The static createTable and dropTable build
 * and remove the schema, and bindValues copies an entity into a prepared insert or update
 * statement. The readKey and readEntity methods turn cursor columns back into objects. All of them
 * rely on one fixed column order, 0 to 12, shared by Properties, the CREATE statement, the bind
 * indexes (one higher) and the cursor offsets, so a column that is added or moved must change in
 * every place together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECEIPT_PAYMENT_DETAIL".
*/
public class ReceiptPaymentDetailDao extends AbstractDao<ReceiptPaymentDetail, Long> {

    /**
     * Same table name as the quoted one in createTable and dropTable; the two must change
     * together.
     */
    public static final String TABLENAME = "RECEIPT_PAYMENT_DETAIL";

    /**
     * Properties of entity ReceiptPaymentDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, key flag and column name. The
         * ordinal equals the column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocationID = new Property(1, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property AdvOrderAutoID = new Property(2, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property ReceiptID = new Property(3, Long.class, "receiptID", false, "RECEIPT_ID");
        public final static Property PaymentId = new Property(4, Integer.class, "paymentId", false, "PAYMENT_ID");
        public final static Property Amount = new Property(5, Double.class, "amount", false, "AMOUNT");
        public final static Property CardNumber = new Property(6, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property AuthNo = new Property(7, String.class, "authNo", false, "AUTH_NO");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property SalesDate = new Property(9, java.util.Date.class, "salesDate", false, "SALES_DATE");
        public final static Property PaidCount = new Property(10, Integer.class, "paidCount", false, "PAID_COUNT");
        public final static Property ReceivedTimeStamp = new Property(11, java.util.Date.class, "receivedTimeStamp", false, "RECEIVED_TIME_STAMP");
        public final static Property CreatedBy = new Property(12, Integer.class, "createdBy", false, "CREATED_BY");
    };


    public ReceiptPaymentDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiptPaymentDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates go in INTEGER columns and amount in REAL. A null _id on insert lets SQLite pick
        // the row id, and AUTOINCREMENT stops ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIPT_PAYMENT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCATION_ID\" INTEGER," + // 1: locationID
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 2: advOrderAutoID
                "\"RECEIPT_ID\" INTEGER," + // 3: receiptID
                "\"PAYMENT_ID\" INTEGER," + // 4: paymentId
                "\"AMOUNT\" REAL," + // 5: amount
                "\"CARD_NUMBER\" TEXT," + // 6: cardNumber
                "\"AUTH_NO\" TEXT," + // 7: authNo
                "\"REMARK\" TEXT," + // 8: remark
                "\"SALES_DATE\" INTEGER," + // 9: salesDate
                "\"PAID_COUNT\" INTEGER," + // 10: paidCount
                "\"RECEIVED_TIME_STAMP\" INTEGER," + // 11: receivedTimeStamp
                "\"CREATED_BY\" INTEGER);"); // 12: createdBy
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIPT_PAYMENT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReceiptPaymentDetail entity) {
        // Clearing first is needed because a compiled statement may be reused. A null field below
        // binds nothing, so without this step the previous entity's value at that index would be
        // written again instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal, so id goes to 1 and
            // createdBy to 13.
            stmt.bindLong(1, id);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(2, locationID);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(3, advOrderAutoID);
        }
 
        Long receiptID = entity.getReceiptID();
        if (receiptID != null) {
            stmt.bindLong(4, receiptID);
        }
 
        Integer paymentId = entity.getPaymentId();
        if (paymentId != null) {
            stmt.bindLong(5, paymentId);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(6, amount);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(7, cardNumber);
        }
 
        String authNo = entity.getAuthNo();
        if (authNo != null) {
            stmt.bindString(8, authNo);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        java.util.Date salesDate = entity.getSalesDate();
        if (salesDate != null) {
            // The Date is stored as epoch milliseconds. For example, a date one second after the
            // epoch binds as 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(10, salesDate.getTime());
        }
 
        Integer paidCount = entity.getPaidCount();
        if (paidCount != null) {
            stmt.bindLong(11, paidCount);
        }
 
        java.util.Date receivedTimeStamp = entity.getReceivedTimeStamp();
        if (receivedTimeStamp != null) {
            stmt.bindLong(12, receivedTimeStamp.getTime());
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(13, createdBy);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0 the key is
        // column 0, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReceiptPaymentDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, because getInt or getLong on a
        // NULL column would give a number rather than null. Constructor arguments follow the
        // column order; for example, with offset 3, receiptID comes from column 6.
        ReceiptPaymentDetail entity = new ReceiptPaymentDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // locationID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // advOrderAutoID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // receiptID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // paymentId
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // amount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // authNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // salesDate
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // paidCount
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // receivedTimeStamp
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // createdBy
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiptPaymentDetail entity, int offset) {
        // Fills an existing object in place from the same columns as the constructor variant. It
        // overwrites every field, and sets a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceiptID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaymentId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCardNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSalesDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setPaidCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setReceivedTimeStamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setCreatedBy(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReceiptPaymentDetail entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Writing it into the entity lets later
        // update or delete calls find the row by getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReceiptPaymentDetail entity) {
        // A null entity gives a null key rather than a NullPointerException, and an entity whose
        // id is null also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because the entity has setters, so the base class may change an existing object in
        // place, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
