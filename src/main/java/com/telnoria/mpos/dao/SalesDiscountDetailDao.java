/*
 * Maps SalesDiscountDetail objects to the SALES_DISCOUNT_DETAIL table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema. On
 * writes, bindValues copies the thirteen fields into a prepared statement by 1-based position,
 * turning dates into epoch milliseconds and activeStatus into 1 or 0. On reads, the two readEntity
 * methods reverse those conversions from a cursor by 0-based offset. The CREATE column order, the
 * Properties indices and both mappings therefore have to agree, and after an insert
 * updateKeyAfterInsert writes the assigned row id back to the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_DISCOUNT_DETAIL".
*/
public class SalesDiscountDetailDao extends AbstractDao<SalesDiscountDetail, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "SALES_DISCOUNT_DETAIL";

    /**
     * Properties of entity SalesDiscountDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset in readEntity and
         * is one less than the bind index in bindValues; Id is the only property flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property DiscountId = new Property(2, Integer.class, "discountId", false, "DISCOUNT_ID");
        public final static Property DiscountStatus = new Property(3, Integer.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property MobileNumber = new Property(5, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property CardNumber = new Property(6, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property EmailId = new Property(7, String.class, "emailId", false, "EMAIL_ID");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property CreatedById = new Property(9, Integer.class, "createdById", false, "CREATED_BY_ID");
        public final static Property CreatedDateTime = new Property(10, java.util.Date.class, "createdDateTime", false, "CREATED_DATE_TIME");
        public final static Property EditedDateTime = new Property(11, java.util.Date.class, "editedDateTime", false, "EDITED_DATE_TIME");
        /**
         * Declared as Boolean but held in an INTEGER column, because SQLite has no boolean type.
         */
        public final static Property ActiveStatus = new Property(12, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public SalesDiscountDetailDao(DaoConfig config) {
        super(config);
    }
    
    public SalesDiscountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five text fields are plain TEXT columns with no length or format constraint. The two
        // date columns and ACTIVE_STATUS are INTEGER, holding epoch milliseconds and 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_DISCOUNT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"DISCOUNT_ID\" INTEGER," + // 2: discountId
                "\"DISCOUNT_STATUS\" INTEGER," + // 3: discountStatus
                "\"NAME\" TEXT," + // 4: name
                "\"MOBILE_NUMBER\" TEXT," + // 5: mobileNumber
                "\"CARD_NUMBER\" TEXT," + // 6: cardNumber
                "\"EMAIL_ID\" TEXT," + // 7: emailId
                "\"REMARK\" TEXT," + // 8: remark
                "\"CREATED_BY_ID\" INTEGER," + // 9: createdById
                "\"CREATED_DATE_TIME\" INTEGER," + // 10: createdDateTime
                "\"EDITED_DATE_TIME\" INTEGER," + // 11: editedDateTime
                "\"ACTIVE_STATUS\" INTEGER);"); // 12: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping an absent table raises an SQL error; with it, the call is
        // silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_DISCOUNT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesDiscountDetail entity) {
        // Bindings survive between executions of a reused SQLiteStatement, so they are cleared
        // first. Every null field skipped below then ends up NULL in the row instead of carrying
        // over an earlier value.
        stmt.clearBindings();
 
        // Leaving a null id unbound inserts NULL into _id, which lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
        }
 
        Integer discountId = entity.getDiscountId();
        if (discountId != null) {
            stmt.bindLong(3, discountId);
        }
 
        Integer discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(4, discountStatus);
        }
 
        // Text fields are bound as given, including empty strings; only null becomes a NULL
        // column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(6, mobileNumber);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(7, cardNumber);
        }
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(8, emailId);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        Integer createdById = entity.getCreatedById();
        if (createdById != null) {
            stmt.bindLong(10, createdById);
        }
 
        // Both timestamps are stored via getTime(). For example, a Date 60,000 ms after the epoch
        // is bound as 60000 and read back as new Date(60000), keeping millisecond precision.
        java.util.Date createdDateTime = entity.getCreatedDateTime();
        if (createdDateTime != null) {
            stmt.bindLong(11, createdDateTime.getTime());
        }
 
        java.util.Date editedDateTime = entity.getEditedDateTime();
        if (editedDateTime != null) {
            stmt.bindLong(12, editedDateTime.getTime());
        }
 
        // true is bound as 1 and false as 0. readEntity treats any nonzero value as true, so a
        // stored 2 would also read back as true.
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(13, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesDiscountDetail readEntity(Cursor cursor, int offset) {
        // Every getter is guarded by isNull because the cursor getters return primitives and
        // cannot express NULL. activeStatus is read as a short and compared with 0, so NULL gives
        // null, 0 gives false and any other value gives true.
        SalesDiscountDetail entity = new SalesDiscountDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // discountId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // discountStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobileNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // emailId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // createdById
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // createdDateTime
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // editedDateTime
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesDiscountDetail entity, int offset) {
        // Uses the same offsets and conversions as the method above but writes into an existing
        // object; both must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDiscountId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiscountStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobileNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmailId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedById(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreatedDateTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setEditedDateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setActiveStatus(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesDiscountDetail entity, long rowId) {
        // rowId is the _id value SQLite just assigned. It is stored on the entity and also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesDiscountDetail entity) {
        // A null entity yields null, as does an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that loaded entities are mutable, which matches the setter-based
        // readEntity.
        return true;
    }
    
}
