/*
 * Maps Customer entities to and from the SQLite table CUSTOMER through the greenDAO AbstractDao
 * base class. Properties gives each field a fixed ordinal, and that ordinal is the column's
 * position in createTable, in readEntity's cursor reads and, plus one, in bindValues' statement
 * parameters. On insert or update the base class calls bindValues to fill a prepared statement,
 * and then updateKeyAfterInsert to copy the new row id back into the entity. On query it calls
 * readKey and readEntity with a cursor offset. The four places must list the columns in the same
 * order, or values end up in the wrong fields.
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
 * DAO for table "CUSTOMER".
*/
public class CustomerDao extends AbstractDao<Customer, Long> {

    /**
     * Table name for the base class; it must match the quoted name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CUSTOMER";

    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to the "_id" column;
         * every other column is a plain nullable value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerID = new Property(1, Integer.class, "customerID", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerTypeID = new Property(3, Integer.class, "customerTypeID", false, "CUSTOMER_TYPE_ID");
        public final static Property TeleLine1 = new Property(4, String.class, "teleLine1", false, "TELE_LINE1");
        public final static Property TeleLine2 = new Property(5, String.class, "teleLine2", false, "TELE_LINE2");
        public final static Property TeleLine3 = new Property(6, String.class, "teleLine3", false, "TELE_LINE3");
        public final static Property TeleLine4 = new Property(7, String.class, "teleLine4", false, "TELE_LINE4");
        public final static Property EmailID = new Property(8, String.class, "emailID", false, "EMAIL_ID");
        public final static Property FaxNo = new Property(9, String.class, "faxNo", false, "FAX_NO");
        public final static Property LocationID = new Property(10, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property DiscountID = new Property(11, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property DiscountPer = new Property(12, Float.class, "discountPer", false, "DISCOUNT_PER");
        public final static Property DiscountAmt = new Property(13, Float.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property CivilID = new Property(15, String.class, "civilID", false, "CIVIL_ID");
        public final static Property IsCreatedLocally = new Property(16, Boolean.class, "isCreatedLocally", false, "IS_CREATED_LOCALLY");
        public final static Property SyncStatus = new Property(17, Boolean.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property ActiveStatus = new Property(18, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(19, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(20, Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(21, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(22, Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    /**
     * Builds the DAO from configuration alone, without a DaoSession passed to the base class.
     */
    public CustomerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public CustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes a no-op when the table already exists; with
        // false, creating an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so any field may be stored as NULL. AUTOINCREMENT makes _id an
        // alias of the SQLite rowid that is never reused after deletion. Booleans and dates are
        // stored as INTEGER, and the two discount fields as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUSTOMER_ID\" INTEGER," + // 1: customerID
                "\"CUSTOMER_NAME\" TEXT," + // 2: customerName
                "\"CUSTOMER_TYPE_ID\" INTEGER," + // 3: customerTypeID
                "\"TELE_LINE1\" TEXT," + // 4: teleLine1
                "\"TELE_LINE2\" TEXT," + // 5: teleLine2
                "\"TELE_LINE3\" TEXT," + // 6: teleLine3
                "\"TELE_LINE4\" TEXT," + // 7: teleLine4
                "\"EMAIL_ID\" TEXT," + // 8: emailID
                "\"FAX_NO\" TEXT," + // 9: faxNo
                "\"LOCATION_ID\" INTEGER," + // 10: locationID
                "\"DISCOUNT_ID\" INTEGER," + // 11: discountID
                "\"DISCOUNT_PER\" REAL," + // 12: discountPer
                "\"DISCOUNT_AMT\" REAL," + // 13: discountAmt
                "\"REMARK\" TEXT," + // 14: remark
                "\"CIVIL_ID\" TEXT," + // 15: civilID
                "\"IS_CREATED_LOCALLY\" INTEGER," + // 16: isCreatedLocally
                "\"SYNC_STATUS\" INTEGER," + // 17: syncStatus
                "\"ACTIVE_STATUS\" INTEGER," + // 18: activeStatus
                "\"CREATED_BY\" INTEGER," + // 19: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 20: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 21: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 22: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without the IF EXISTS clause, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Customer entity) {
        // Resets every parameter to NULL. A null field is skipped below rather than bound, so
        // without this reset a reused statement would keep the previous entity's value in that
        // column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so each field binds at its Properties ordinal plus one;
            // id at ordinal 0 binds to parameter 1. A null id leaves the parameter NULL, which
            // lets SQLite assign the next rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindLong(2, customerID);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        Integer customerTypeID = entity.getCustomerTypeID();
        if (customerTypeID != null) {
            stmt.bindLong(4, customerTypeID);
        }
 
        String teleLine1 = entity.getTeleLine1();
        if (teleLine1 != null) {
            stmt.bindString(5, teleLine1);
        }
 
        String teleLine2 = entity.getTeleLine2();
        if (teleLine2 != null) {
            stmt.bindString(6, teleLine2);
        }
 
        String teleLine3 = entity.getTeleLine3();
        if (teleLine3 != null) {
            stmt.bindString(7, teleLine3);
        }
 
        String teleLine4 = entity.getTeleLine4();
        if (teleLine4 != null) {
            stmt.bindString(8, teleLine4);
        }
 
        String emailID = entity.getEmailID();
        if (emailID != null) {
            stmt.bindString(9, emailID);
        }
 
        String faxNo = entity.getFaxNo();
        if (faxNo != null) {
            stmt.bindString(10, faxNo);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(11, locationID);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(12, discountID);
        }
 
        Float discountPer = entity.getDiscountPer();
        if (discountPer != null) {
            // Float values are widened to double for binding and stored in the REAL column;
            // readEntity narrows them back with getFloat.
            stmt.bindDouble(13, discountPer);
        }
 
        Float discountAmt = entity.getDiscountAmt();
        if (discountAmt != null) {
            stmt.bindDouble(14, discountAmt);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String civilID = entity.getCivilID();
        if (civilID != null) {
            stmt.bindString(16, civilID);
        }
 
        Boolean isCreatedLocally = entity.getIsCreatedLocally();
        if (isCreatedLocally != null) {
            // Booleans are stored as 1 for true and 0 for false. readEntity turns any non-zero
            // value back into true, so a NULL column stays distinct from false.
            stmt.bindLong(17, isCreatedLocally ? 1L: 0L);
        }
 
        Boolean syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(18, syncStatus ? 1L: 0L);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            stmt.bindLong(19, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(20, createdBy);
        }
 
        Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as epoch milliseconds from getTime(). A date 1500 ms after the
            // epoch is stored as 1500 and read back as new Date(1500).
            stmt.bindLong(21, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(22, editedBy);
        }
 
        Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(23, editedDatetime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of this entity's columns. The offset lets the
        // same method read a row whose columns start later, as in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Builds a new Customer from the 23 columns starting at offset, in Properties order. Each
        // column is checked with isNull first, so SQL NULL becomes a Java null instead of the 0 or
        // empty value a bare getter would return.
        Customer entity = new Customer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // customerID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // customerTypeID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teleLine1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teleLine2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teleLine3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teleLine4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // emailID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // faxNo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // locationID
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // discountID
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // discountPer
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // discountAmt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // civilID
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isCreatedLocally
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // syncStatus
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // activeStatus
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // createdBy
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // createdDatetime
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // editedBy
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Overwrites every field of an existing entity from the cursor with the same column
        // mapping as the constructor form, including null for NULL columns. This lets the base
        // class refresh an instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerTypeID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTeleLine1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeleLine2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeleLine3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeleLine4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmailID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFaxNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationID(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDiscountID(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDiscountPer(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setDiscountAmt(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCivilID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsCreatedLocally(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setSyncStatus(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setActiveStatus(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCreatedDatetime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setEditedBy(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setEditedDatetime(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Customer entity, long rowId) {
        // The rowId returned by the insert equals _id because _id is an INTEGER PRIMARY KEY.
        // Writing it back here means the entity carries its database key after the first insert,
        // and later updates and deletes can locate the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Customer entity) {
        // A null entity yields a null key instead of throwing; an entity not yet inserted also
        // yields null, because its id is still unset.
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
