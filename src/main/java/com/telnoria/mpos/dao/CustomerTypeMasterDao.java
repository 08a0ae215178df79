/*
 * Maps CustomerTypeMaster objects to rows of the CUSTOMER_TYPE_MASTER SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates and loads entities.
 * createTable and dropTable issue the DDL. bindValues copies the eight fields into a prepared
 * statement in column order, and both readEntity overloads copy a cursor row back, so the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets must
 * all agree. The table has no primary key: the key type is Void and every key method returns null.
 * Nulls survive both directions, booleans are stored as 0 or 1, and dates are stored as epoch
 * milliseconds.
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
 * DAO for table "CUSTOMER_TYPE_MASTER".
*/
public class CustomerTypeMasterDao extends AbstractDao<CustomerTypeMaster, Void> {

    /**
     * The DDL strings below repeat this name as a literal, so renaming the table means changing
     * both places.
     */
    public static final String TABLENAME = "CUSTOMER_TYPE_MASTER";

    /**
     * Properties of entity CustomerTypeMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a property name, a primary-key flag (false
         * for all eight) and a column name; the ordinal is the column's position, so ActiveStatus
         * at ordinal 3 is bound at index 4 in bindValues and read at offset + 3 in readEntity.
         */
        public final static Property CustomerTypeID = new Property(0, Integer.class, "customerTypeID", false, "CUSTOMER_TYPE_ID");
        public final static Property CustomerType = new Property(1, String.class, "customerType", false, "CUSTOMER_TYPE");
        public final static Property CustomerTypeAName = new Property(2, String.class, "customerTypeAName", false, "CUSTOMER_TYPE_ANAME");
        public final static Property ActiveStatus = new Property(3, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(5, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(6, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(7, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    /**
     * Builds the DAO from its table config alone, with no owning session.
     */
    public CustomerTypeMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to the base class.
     */
    public CustomerTypeMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The guard carries its own trailing space so the SQL stays well formed; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY, NOT NULL or a default, so every column accepts NULL; booleans
        // and dates both use INTEGER storage, matching what bindValues writes.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_TYPE_MASTER\" (" + //
                "\"CUSTOMER_TYPE_ID\" INTEGER," + // 0: customerTypeID
                "\"CUSTOMER_TYPE\" TEXT," + // 1: customerType
                "\"CUSTOMER_TYPE_ANAME\" TEXT," + // 2: customerTypeAName
                "\"ACTIVE_STATUS\" INTEGER," + // 3: activeStatus
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 5: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 6: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 7: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_TYPE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomerTypeMaster entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // is then left unbound, which SQLite stores as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer customerTypeID = entity.getCustomerTypeID();
        if (customerTypeID != null) {
            // Bind indexes are 1-based, one more than the Property ordinal.
            stmt.bindLong(1, customerTypeID);
        }
 
        String customerType = entity.getCustomerType();
        if (customerType != null) {
            stmt.bindString(2, customerType);
        }
 
        String customerTypeAName = entity.getCustomerTypeAName();
        if (customerTypeAName != null) {
            stmt.bindString(3, customerTypeAName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Stores true as 1 and false as 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stores the instant as milliseconds from getTime(); readEntity rebuilds it with new
            // Date(long), and no time zone is kept.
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

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is no key column to read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomerTypeMaster readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the eight columns starting at offset, which is 0 when they lead
        // the row. Each column is checked with isNull first so that a NULL stays null instead of
        // becoming 0, false or the epoch.
        CustomerTypeMaster entity = new CustomerTypeMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // customerTypeID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerTypeAName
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
    public void readEntity(Cursor cursor, CustomerTypeMaster entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the constructor
        // form above, so both must change together when a column is added.
        entity.setCustomerTypeID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCustomerType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerTypeAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value maps to true: 1 gives true and 0 gives false.
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEditedBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEditedDatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CustomerTypeMaster entity, long rowId) {
        // No row id is copied into the entity after insert, because there is no key field to
        // receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomerTypeMaster entity) {
        // Returns null for every entity, so the base class gets no key for any of them.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that entity objects of this type are mutable, which the in-place
        // readEntity relies on.
        return true;
    }
    
}
