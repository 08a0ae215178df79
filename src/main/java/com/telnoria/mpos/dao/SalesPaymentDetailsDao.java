/*
 * Maps SalesPaymentDetails objects to the SALES_PAYMENT_DETAILS table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema.
 * bindValues writes the seven fields by 1-based position, and the two readEntity methods read them
 * back by 0-based offset, so the column order, the Properties indices and both mappings must
 * agree. updateKeyAfterInsert puts the row id from an insert back on the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_PAYMENT_DETAILS".
*/
public class SalesPaymentDetailsDao extends AbstractDao<SalesPaymentDetails, Long> {

    /**
     * The SQL below spells this name out literally, so a rename must change those strings too.
     */
    public static final String TABLENAME = "SALES_PAYMENT_DETAILS";

    /**
     * Properties of entity SalesPaymentDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the readEntity offset and one less
         * than the bindValues index; only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property PaymentID = new Property(3, Integer.class, "paymentID", false, "PAYMENT_ID");
        public final static Property Amount = new Property(4, Double.class, "amount", false, "AMOUNT");
        public final static Property CardRemark = new Property(5, String.class, "cardRemark", false, "CARD_REMARK");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    };


    public SalesPaymentDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public SalesPaymentDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT is REAL to hold the Double amount, and AUTOINCREMENT on _id lets SQLite assign
        // the key when NULL is inserted there.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_PAYMENT_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"PAYMENT_ID\" INTEGER," + // 3: paymentID
                "\"AMOUNT\" REAL," + // 4: amount
                "\"CARD_REMARK\" TEXT," + // 5: cardRemark
                "\"REMARK\" TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of an absent table from failing; either way, the table's rows are
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_PAYMENT_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesPaymentDetails entity) {
        // Old bindings persist on a reused statement, so they are cleared first; every null field
        // skipped below is then written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns _id on insert.
        Long id = entity.getId();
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
 
        Integer paymentID = entity.getPaymentID();
        if (paymentID != null) {
            stmt.bindLong(4, paymentID);
        }
 
        // bindDouble stores the value as a REAL, and it reads back through getDouble. A null
        // amount becomes NULL, not 0.0, keeping "no amount" distinct from zero.
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(5, amount);
        }
 
        String cardRemark = entity.getCardRemark();
        if (cardRemark != null) {
            stmt.bindString(6, cardRemark);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset; NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesPaymentDetails readEntity(Cursor cursor, int offset) {
        // Each getter is guarded by isNull because it returns a primitive that cannot express
        // NULL. Values go to the constructor in column order.
        SalesPaymentDetails entity = new SalesPaymentDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // paymentID
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesPaymentDetails entity, int offset) {
        // Same offsets and NULL handling as the constructor-based readEntity, applied to an
        // existing object; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaymentID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setCardRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesPaymentDetails entity, long rowId) {
        // rowId is the _id SQLite just assigned. Setting it here lets the entity be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesPaymentDetails entity) {
        // A null entity, or one with an unset id, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that loaded entities are mutable, matching the setter-based
        // readEntity.
        return true;
    }
    
}
