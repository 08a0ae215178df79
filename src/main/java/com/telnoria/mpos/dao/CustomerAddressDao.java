/*
 * Maps CustomerAddress objects to rows of a twenty-column SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when inserting, updating, loading and querying. Property
 * ordinals, the column order in createTable, the binding indexes (ordinal plus one) and the cursor
 * positions (offset plus ordinal) all follow one sequence, from _id at 0 to EDITED_DATETIME at 19.
 * Adding or moving a field therefore means changing every one of them together. Integers and
 * strings pass through unchanged, the two Boolean flags become 1 or 0, and the two timestamps
 * become epoch milliseconds. A null field is left unbound and reads back as null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOMER_ADDRESS".
*/
public class CustomerAddressDao extends AbstractDao<CustomerAddress, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL below.
     */
    public static final String TABLENAME = "CUSTOMER_ADDRESS";

    /**
     * Properties of entity CustomerAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, mapped to "_id". CustomerDeliveryAddressID is an
         * ordinary column, not the table key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerDeliveryAddressID = new Property(1, Integer.class, "customerDeliveryAddressID", false, "CUSTOMER_DELIVERY_ADDRESS_ID");
        public final static Property CustomerID = new Property(2, Integer.class, "customerID", false, "CUSTOMER_ID");
        public final static Property AreaID = new Property(3, Integer.class, "areaID", false, "AREA_ID");
        public final static Property Street = new Property(4, String.class, "street", false, "STREET");
        public final static Property Block = new Property(5, String.class, "block", false, "BLOCK");
        public final static Property AreaName = new Property(6, String.class, "areaName", false, "AREA_NAME");
        public final static Property AreaNameArabic = new Property(7, String.class, "areaNameArabic", false, "AREA_NAME_ARABIC");
        public final static Property Gadda = new Property(8, String.class, "gadda", false, "GADDA");
        public final static Property Building = new Property(9, String.class, "building", false, "BUILDING");
        public final static Property BuildingFloor = new Property(10, String.class, "buildingFloor", false, "BUILDING_FLOOR");
        public final static Property BuildingFlat = new Property(11, String.class, "buildingFlat", false, "BUILDING_FLAT");
        public final static Property LocationID = new Property(12, Integer.class, "locationID", false, "LOCATION_ID");
        /**
         * A Boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsCreatedLocally = new Property(13, Boolean.class, "isCreatedLocally", false, "IS_CREATED_LOCALLY");
        public final static Property DeliveryRemark = new Property(14, String.class, "deliveryRemark", false, "DELIVERY_REMARK");
        public final static Property ActiveStatus = new Property(15, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(16, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * A Date stored in an INTEGER column as epoch milliseconds.
         */
        public final static Property CreatedDatetime = new Property(17, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(18, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(19, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public CustomerAddressDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to the base class along with the table config.
     */
    public CustomerAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no Boolean or date column type, so both flags and both timestamps are
        // declared INTEGER. AUTOINCREMENT on _id hands out ids that are never reused after a
        // delete.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUSTOMER_DELIVERY_ADDRESS_ID\" INTEGER," + // 1: customerDeliveryAddressID
                "\"CUSTOMER_ID\" INTEGER," + // 2: customerID
                "\"AREA_ID\" INTEGER," + // 3: areaID
                "\"STREET\" TEXT," + // 4: street
                "\"BLOCK\" TEXT," + // 5: block
                "\"AREA_NAME\" TEXT," + // 6: areaName
                "\"AREA_NAME_ARABIC\" TEXT," + // 7: areaNameArabic
                "\"GADDA\" TEXT," + // 8: gadda
                "\"BUILDING\" TEXT," + // 9: building
                "\"BUILDING_FLOOR\" TEXT," + // 10: buildingFloor
                "\"BUILDING_FLAT\" TEXT," + // 11: buildingFlat
                "\"LOCATION_ID\" INTEGER," + // 12: locationID
                "\"IS_CREATED_LOCALLY\" INTEGER," + // 13: isCreatedLocally
                "\"DELIVERY_REMARK\" TEXT," + // 14: deliveryRemark
                "\"ACTIVE_STATUS\" INTEGER," + // 15: activeStatus
                "\"CREATED_BY\" INTEGER," + // 16: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 17: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 18: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 19: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_ADDRESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomerAddress entity) {
        // The compiled statement can be reused across entities. Clearing first makes every null
        // field go in as SQL NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // Binding uses 1-based indexes, so id, at ordinal 0, binds at 1. A null id stays unbound
        // and SQLite assigns the next key; a non-null id is inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer customerDeliveryAddressID = entity.getCustomerDeliveryAddressID();
        if (customerDeliveryAddressID != null) {
            // Integer fields are widened to long because bindLong is the integer binder.
            stmt.bindLong(2, customerDeliveryAddressID);
        }
 
        Integer customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindLong(3, customerID);
        }
 
        Integer areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindLong(4, areaID);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(5, street);
        }
 
        String block = entity.getBlock();
        if (block != null) {
            stmt.bindString(6, block);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(7, areaName);
        }
 
        String areaNameArabic = entity.getAreaNameArabic();
        if (areaNameArabic != null) {
            stmt.bindString(8, areaNameArabic);
        }
 
        String gadda = entity.getGadda();
        if (gadda != null) {
            stmt.bindString(9, gadda);
        }
 
        String building = entity.getBuilding();
        if (building != null) {
            stmt.bindString(10, building);
        }
 
        String buildingFloor = entity.getBuildingFloor();
        if (buildingFloor != null) {
            stmt.bindString(11, buildingFloor);
        }
 
        String buildingFlat = entity.getBuildingFlat();
        if (buildingFlat != null) {
            stmt.bindString(12, buildingFlat);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(13, locationID);
        }
 
        Boolean isCreatedLocally = entity.getIsCreatedLocally();
        if (isCreatedLocally != null) {
            // true is bound as 1 and false as 0. A null flag stays unbound, keeping NULL distinct
            // from false.
            stmt.bindLong(14, isCreatedLocally ? 1L: 0L);
        }
 
        String deliveryRemark = entity.getDeliveryRemark();
        if (deliveryRemark != null) {
            stmt.bindString(15, deliveryRemark);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // activeStatus has ordinal 15, so it binds at 16.
            stmt.bindLong(16, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(17, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as milliseconds since the epoch; for example, a Date 1500 ms after the epoch
            // is stored as 1500.
            stmt.bindLong(18, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(19, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            // The last binding lands at index 20, which equals the column count.
            stmt.bindLong(20, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them. A NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomerAddress readEntity(Cursor cursor, int offset) {
        // Builds a new object, passing the columns in constructor order. Each column is checked
        // with isNull before reading, so a NULL comes back as null rather than a number or false.
        CustomerAddress entity = new CustomerAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // customerDeliveryAddressID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // customerID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // areaID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // street
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // block
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // areaName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaNameArabic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gadda
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // building
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // buildingFloor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // buildingFlat
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // locationID
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isCreatedLocally
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deliveryRemark
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // activeStatus
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // createdBy
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // createdDatetime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // editedBy
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerAddress entity, int offset) {
        // Refreshes an existing object in place. Every field is overwritten, including with null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerDeliveryAddressID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCustomerID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAreaID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStreet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBlock(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAreaName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaNameArabic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGadda(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuilding(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBuildingFloor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildingFlat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocationID(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any nonzero stored value reads as true; for example, 0 gives false, 1 gives true, and
        // NULL gives null.
        entity.setIsCreatedLocally(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setDeliveryRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActiveStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Rebuilds the Date from its stored milliseconds.
        entity.setCreatedDatetime(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setEditedBy(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setEditedDatetime(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomerAddress entity, long rowId) {
        // The base class calls this after an insert with the row id SQLite returned. Writing it
        // into the entity lets later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomerAddress entity) {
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
        // Returning true lets the base class issue UPDATE statements for this entity type.
        return true;
    }
    
}
