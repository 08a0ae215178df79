/*
 * greenDAO mapping between AdvOrderDiscountDetail entities and the ADV_ORDER_DISCOUNT_DETAIL
 * table, sixteen columns keyed by the Long _id. createTable and dropTable are static and run on a
 * raw SQLiteDatabase. The other methods are hooks AbstractDao calls while inserting, updating and
 * loading. bindValues writes an entity into a prepared statement and both readEntity methods read
 * a cursor row back, all in the column order set by the Properties ordinals. A column added or
 * moved must therefore change Properties, createTable, bindValues and both readEntity methods
 * together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADV_ORDER_DISCOUNT_DETAIL".
*/
public class AdvOrderDiscountDetailDao extends AbstractDao<AdvOrderDiscountDetail, Long> {

    /**
     * createTable and dropTable spell this name again inside quotes, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "ADV_ORDER_DISCOUNT_DETAIL";

    /**
     * Properties of entity AdvOrderDiscountDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, the fourth marks the primary key and the
         * last is the SQL column name; only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdvOrderAutoID = new Property(1, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property SpiltNO = new Property(2, Integer.class, "spiltNO", false, "SPILT_NO");
        public final static Property DiscountStatus = new Property(3, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property DiscountID = new Property(4, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(5, Double.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscountAmt = new Property(6, Double.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property MobileNumber = new Property(8, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property CardNumber = new Property(9, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property EmailId = new Property(10, String.class, "emailId", false, "EMAIL_ID");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property CreatedById = new Property(12, Integer.class, "createdById", false, "CREATED_BY_ID");
        /**
         * Both date columns are stored as INTEGER milliseconds from Date.getTime() and turned back
         * into Date objects by readEntity.
         */
        public final static Property CreatedDateTime = new Property(13, java.util.Date.class, "createdDateTime", false, "CREATED_DATE_TIME");
        public final static Property EditedDateTime = new Property(14, java.util.Date.class, "editedDateTime", false, "EDITED_DATE_TIME");
        /**
         * Stored as INTEGER 1 or 0, not as a SQL boolean.
         */
        public final static Property ActiveStatus = new Property(15, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public AdvOrderDiscountDetailDao(DaoConfig config) {
        super(config);
    }
    
    public AdvOrderDiscountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept and no error is raised; with false,
        // creating an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ORDER_DISCOUNT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 1: advOrderAutoID
                "\"SPILT_NO\" INTEGER," + // 2: spiltNO
                "\"DISCOUNT_STATUS\" INTEGER," + // 3: discountStatus
                "\"DISCOUNT_ID\" INTEGER," + // 4: discountID
                "\"DISCOUNT_PER\" REAL," + // 5: discountPer
                "\"DISCOUNT_AMT\" REAL," + // 6: discountAmt
                "\"NAME\" TEXT," + // 7: name
                "\"MOBILE_NUMBER\" TEXT," + // 8: mobileNumber
                "\"CARD_NUMBER\" TEXT," + // 9: cardNumber
                "\"EMAIL_ID\" TEXT," + // 10: emailId
                "\"REMARK\" TEXT," + // 11: remark
                "\"CREATED_BY_ID\" INTEGER," + // 12: createdById
                "\"CREATED_DATE_TIME\" INTEGER," + // 13: createdDateTime
                "\"EDITED_DATE_TIME\" INTEGER," + // 14: editedDateTime
                "\"ACTIVE_STATUS\" INTEGER);"); // 15: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ORDER_DISCOUNT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvOrderDiscountDetail entity) {
        // Clearing comes first because a null field skips its bind, and the column must then be
        // written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so each column binds at its Properties ordinal plus
        // one. A null id leaves _id NULL, and SQLite then assigns the next AUTOINCREMENT value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(2, advOrderAutoID);
        }
 
        Integer spiltNO = entity.getSpiltNO();
        if (spiltNO != null) {
            // The Integer is unboxed and widened to long, because SQLiteStatement binds every
            // integer type through bindLong.
            stmt.bindLong(3, spiltNO);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(4, discountStatus);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(5, discountID);
        }
 
        Double discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            stmt.bindDouble(6, discountPer);
        }
 
        Double discountAmt = entity.getDiscountAmt();
        if (discountAmt != null) {
            stmt.bindDouble(7, discountAmt);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(9, mobileNumber);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(10, cardNumber);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(11, emailId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        Integer createdById = entity.getCreatedById();
        if (createdById != null) {
            stmt.bindLong(13, createdById);
        }
 
        java.util.Date createdDateTime = entity.getCreatedDateTime();
        if (createdDateTime != null) {
            stmt.bindLong(14, createdDateTime.getTime());
        }
 
        java.util.Date editedDateTime = entity.getEditedDateTime();
        if (editedDateTime != null) {
            stmt.bindLong(15, editedDateTime.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is bound as 1 and false as 0; readEntity reads any nonzero value back as true.
            stmt.bindLong(16, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so every read adds the
        // column ordinal to it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvOrderDiscountDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a SQL NULL comes back as null rather than
        // as 0, 0.0 or false. The arguments follow the column ordinals, which must match the
        // entity constructor's parameter order.
        AdvOrderDiscountDetail entity = new AdvOrderDiscountDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // advOrderAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // spiltNO
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // discountStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // discountID
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // discountPer
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // discountAmt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobileNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // emailId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // createdById
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // createdDateTime
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // editedDateTime
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvOrderDiscountDetail entity, int offset) {
        // Fills an existing instance in place with the same per-column rules as the constructor
        // form, including setting null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpiltNO(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiscountStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDiscountID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDiscountPer(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setDiscountAmt(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobileNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmailId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatedById(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCreatedDateTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setEditedDateTime(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        // The column is read as a short, and any nonzero value maps to true.
        entity.setActiveStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvOrderDiscountDetail entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so the row id from the insert is the
        // new _id. Storing it on the entity lets later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvOrderDiscountDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows by their key.
        return true;
    }
    
}
