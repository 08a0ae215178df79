/*
 * Maps TablePaymentDetails objects to and from the seven-column TABLE_PAYMENT_DETAILS SQLite table
 * for greenDAO's AbstractDao, keyed by a Long row id. Each column has one index shared by its
 * Properties ordinal, its CREATE TABLE position, its bind slot (index plus one) and its cursor
 * column (offset plus index). Writes go through bindValues, while reads go through readKey and the
 * two readEntity methods. updateKeyAfterInsert and getKey move the generated id between row and
 * entity. A column change has to be made in all of these places together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_PAYMENT_DETAILS".
*/
public class TablePaymentDetailsDao extends AbstractDao<TablePaymentDetails, Long> {

    public static final String TABLENAME = "TABLE_PAYMENT_DETAILS";

    /**
     * Properties of entity TablePaymentDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the CREATE TABLE column order, and queries built from these
         * Property objects use the column names given last.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableAutoID = new Property(1, Long.class, "tableAutoID", false, "TABLE_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property PaymentID = new Property(3, Integer.class, "paymentID", false, "PAYMENT_ID");
        public final static Property Amount = new Property(4, Double.class, "amount", false, "AMOUNT");
        public final static Property CardRemark = new Property(5, String.class, "cardRemark", false, "CARD_REMARK");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }


    public TablePaymentDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public TablePaymentDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long and Integer become INTEGER, Double becomes REAL
        // and String becomes TEXT. Only _id carries a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_PAYMENT_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_AUTO_ID\" INTEGER," + // 1: tableAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"PAYMENT_ID\" INTEGER," + // 3: paymentID
                "\"AMOUNT\" REAL," + // 4: amount
                "\"CARD_REMARK\" TEXT," + // 5: cardRemark
                "\"REMARK\" TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_PAYMENT_DETAILS\"";
        // With ifExists false, execSQL throws when the table does not exist.
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TablePaymentDetails entity) {
        // Clearing is needed because the statement is reused; without it, a field that is null on
        // this entity would keep the previous entity's bound value instead of being written as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite assigns the next AUTOINCREMENT id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tableAutoID = entity.getTableAutoID();
        if (tableAutoID != null) {
            stmt.bindLong(2, tableAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            // Both Integer fields are widened to long, because SQLiteStatement binds whole numbers
            // only through bindLong.
            stmt.bindLong(3, locationID);
        }
 
        Integer paymentID = entity.getPaymentID();
        if (paymentID != null) {
            stmt.bindLong(4, paymentID);
        }
 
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TablePaymentDetails readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a cursor row; with offset 3, id is
        // read from column 3, amount from column 7 and remark from column 9. A NULL column yields
        // a null field, not 0 or an empty string.
        TablePaymentDetails entity = new TablePaymentDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableAutoID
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
    public void readEntity(Cursor cursor, TablePaymentDetails entity, int offset) {
        // Fills an existing instance in the same column order instead of creating a new one,
        // overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaymentID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setCardRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TablePaymentDetails entity, long rowId) {
        // Stores the row id SQLite assigned on the entity, so a later getKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TablePaymentDetails entity) {
        // A null entity yields a null key instead of an exception.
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
