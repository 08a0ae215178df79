/*
 * Maps CartDiscountDetail objects to rows of a SQLite table through greenDAO's AbstractDao, which
 * calls these hooks during insert, update, load and query. Properties gives each field an ordinal
 * equal to its column position, and createTable lays out the columns in that same order.
 * bindValues writes an entity at ordinal plus one, and both readEntity methods read at offset plus
 * ordinal. Keeping these orderings identical is what sends each field to its own column. Dates
 * travel as epoch milliseconds and Booleans as 1 or 0.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CART_DISCOUNT_DETAIL".
*/
public class CartDiscountDetailDao extends AbstractDao<CartDiscountDetail, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL below.
     */
    public static final String TABLENAME = "CART_DISCOUNT_DETAIL";

    /**
     * Properties of entity CartDiscountDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key. It maps to the "_id" column, which the insert
         * path fills automatically.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartId = new Property(1, String.class, "cartId", false, "CART_ID");
        public final static Property SplitNo = new Property(2, Integer.class, "splitNo", false, "SPLIT_NO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property MobileNumber = new Property(4, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property CardNumber = new Property(5, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property EmailId = new Property(6, String.class, "emailId", false, "EMAIL_ID");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property CreatedById = new Property(8, Integer.class, "createdById", false, "CREATED_BY_ID");
        public final static Property CreatedDateTime = new Property(9, java.util.Date.class, "createdDateTime", false, "CREATED_DATE_TIME");
        public final static Property EditedDateTime = new Property(10, java.util.Date.class, "editedDateTime", false, "EDITED_DATE_TIME");
        public final static Property ActiveStatus = new Property(11, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public CartDiscountDetailDao(DaoConfig config) {
        super(config);
    }
    
    public CartDiscountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already there, so
        // setup can run more than once.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates and the Boolean are declared INTEGER because they are stored as milliseconds and 1
        // or 0. AUTOINCREMENT makes SQLite hand out ids that are never reused after a row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_DISCOUNT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CART_ID\" TEXT," + // 1: cartId
                "\"SPLIT_NO\" INTEGER," + // 2: splitNo
                "\"NAME\" TEXT," + // 3: name
                "\"MOBILE_NUMBER\" TEXT," + // 4: mobileNumber
                "\"CARD_NUMBER\" TEXT," + // 5: cardNumber
                "\"EMAIL_ID\" TEXT," + // 6: emailId
                "\"REMARK\" TEXT," + // 7: remark
                "\"CREATED_BY_ID\" INTEGER," + // 8: createdById
                "\"CREATED_DATE_TIME\" INTEGER," + // 9: createdDateTime
                "\"EDITED_DATE_TIME\" INTEGER," + // 10: editedDateTime
                "\"ACTIVE_STATUS\" INTEGER);"); // 11: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_DISCOUNT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CartDiscountDetail entity) {
        // The same compiled statement can be reused for many entities. Clearing first makes a null
        // field go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each field binds at its Properties ordinal plus
            // one. A null id stays unbound, which lets SQLite assign a fresh key.
            stmt.bindLong(1, id);
        }
 
        String cartId = entity.getCartId();
        if (cartId != null) {
            stmt.bindString(2, cartId);
        }
 
        Integer splitNo = entity.getSplitNo();
        if (splitNo != null) {
            // The Integer is widened to long, since bindLong is the only integer binder.
            stmt.bindLong(3, splitNo);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(6, cardNumber);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(7, emailId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        Integer createdById = entity.getCreatedById();
        if (createdById != null) {
            stmt.bindLong(9, createdById);
        }
 
        java.util.Date createdDateTime = entity.getCreatedDateTime();
        if (createdDateTime != null) {
            // Stored as milliseconds since the epoch; for example, a Date 1500 ms after the epoch
            // is stored as 1500.
            stmt.bindLong(10, createdDateTime.getTime());
        }
 
        java.util.Date editedDateTime = entity.getEditedDateTime();
        if (editedDateTime != null) {
            stmt.bindLong(11, editedDateTime.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is bound as 1 and false as 0; null stays unbound, so the column holds NULL
            // rather than false.
            stmt.bindLong(12, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which can be past zero
        // when the row also carries other columns. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartDiscountDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so a NULL comes back as null instead
        // of a number. For activeStatus, any nonzero value reads as true; for example, 0 gives
        // false, 1 or 2 gives true, and NULL gives null.
        CartDiscountDetail entity = new CartDiscountDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // splitNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobileNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // emailId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // createdById
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // createdDateTime
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // editedDateTime
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartDiscountDetail entity, int offset) {
        // Refreshes an existing object in place. Every field is overwritten, including with null
        // when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSplitNo(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobileNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmailId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedById(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedDateTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setEditedDateTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setActiveStatus(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CartDiscountDetail entity, long rowId) {
        // The base class calls this after an insert with the row id SQLite returned. Storing it in
        // the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartDiscountDetail entity) {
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
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
}
