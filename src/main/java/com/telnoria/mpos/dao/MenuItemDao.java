/*
 * Maps MenuItem objects to and from the MENU_ITEM SQLite table for the greenDAO framework.
 * createTable and dropTable manage the schema. bindValues writes an entity's 24 fields into a
 * prepared insert or update statement, and the two readEntity methods either build a new entity or
 * refill an existing one from a cursor row, starting at a given column offset. Four things must
 * stay aligned: the Properties ordinals, the column order in createTable, the bind indices
 * (ordinal plus one) and the cursor offsets. Adding or reordering a column therefore means editing
 * all four together. After an insert the base class hands the new row id to updateKeyAfterInsert,
 * which stores it as the entity key.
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
 * DAO for table "MENU_ITEM".
*/
public class MenuItemDao extends AbstractDao<MenuItem, Long> {

    /**
     * Table name used in queries built by the base class; the DDL and DROP statements below repeat
     * it as a quoted literal, so a rename must touch both.
     */
    public static final String TABLENAME = "MENU_ITEM";

    /**
     * Properties of entity MenuItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry gives ordinal, Java type, property name, primary-key flag and column name,
         * and the ordinal is the column's position in createTable and the offset readEntity reads.
         * Only this key property passes true, and its column is named _id, the name Android cursor
         * adapters expect, while the Java property is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Groupid = new Property(1, Integer.class, "groupid", false, "GROUPID");
        public final static Property Group1id = new Property(2, Integer.class, "group1id", false, "GROUP1ID");
        public final static Property ItemAname = new Property(3, String.class, "itemAname", false, "ITEM_ANAME");
        public final static Property ItemEname = new Property(4, String.class, "itemEname", false, "ITEM_ENAME");
        public final static Property ItemDesc = new Property(5, String.class, "itemDesc", false, "ITEM_DESC");
        public final static Property ItemADesc = new Property(6, String.class, "itemADesc", false, "ITEM_ADESC");
        public final static Property ItemSelectionCode = new Property(7, String.class, "itemSelectionCode", false, "ITEM_SELECTION_CODE");
        public final static Property Itemid = new Property(8, Integer.class, "itemid", false, "ITEMID");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0, with NULL for a null value; see
         * bindValues and readEntity.
         */
        public final static Property IsComboType = new Property(9, Boolean.class, "isComboType", false, "IS_COMBO_TYPE");
        public final static Property Salesrate = new Property(10, Double.class, "salesrate", false, "SALESRATE");
        public final static Property IsCustomComboType = new Property(11, Boolean.class, "isCustomComboType", false, "IS_CUSTOM_COMBO_TYPE");
        public final static Property Status = new Property(12, Boolean.class, "status", false, "STATUS");
        public final static Property UOM = new Property(13, String.class, "UOM", false, "UOM");
        public final static Property Returnable = new Property(14, Boolean.class, "returnable", false, "RETURNABLE");
        public final static Property DiscountStatus = new Property(15, Boolean.class, "discountStatus", false, "DISCOUNT_STATUS");
        public final static Property LifeDays = new Property(16, Integer.class, "lifeDays", false, "LIFE_DAYS");
        /**
         * Float in Java but REAL in SQLite; it is bound through bindDouble, which widens without
         * loss, and read back with getFloat.
         */
        public final static Property PreparationDuration = new Property(17, Float.class, "preparationDuration", false, "PREPARATION_DURATION");
        public final static Property TaxValue = new Property(18, Double.class, "taxValue", false, "TAX_VALUE");
        public final static Property ConceptID = new Property(19, Integer.class, "conceptID", false, "CONCEPT_ID");
        public final static Property CreatedBy = new Property(20, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch, taken from
         * Date.getTime().
         */
        public final static Property CreatedDatetime = new Property(21, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(22, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(23, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public MenuItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also passes the owning DaoSession to the base class alongside the table
     * configuration.
     */
    public MenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions read in readEntity. AUTOINCREMENT on
        // _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUPID\" INTEGER," + // 1: groupid
                "\"GROUP1ID\" INTEGER," + // 2: group1id
                "\"ITEM_ANAME\" TEXT," + // 3: itemAname
                "\"ITEM_ENAME\" TEXT," + // 4: itemEname
                "\"ITEM_DESC\" TEXT," + // 5: itemDesc
                "\"ITEM_ADESC\" TEXT," + // 6: itemADesc
                "\"ITEM_SELECTION_CODE\" TEXT," + // 7: itemSelectionCode
                "\"ITEMID\" INTEGER," + // 8: itemid
                "\"IS_COMBO_TYPE\" INTEGER," + // 9: isComboType
                "\"SALESRATE\" REAL," + // 10: salesrate
                "\"IS_CUSTOM_COMBO_TYPE\" INTEGER," + // 11: isCustomComboType
                "\"STATUS\" INTEGER," + // 12: status
                "\"UOM\" TEXT," + // 13: UOM
                "\"RETURNABLE\" INTEGER," + // 14: returnable
                "\"DISCOUNT_STATUS\" INTEGER," + // 15: discountStatus
                "\"LIFE_DAYS\" INTEGER," + // 16: lifeDays
                "\"PREPARATION_DURATION\" REAL," + // 17: preparationDuration
                "\"TAX_VALUE\" REAL," + // 18: taxValue
                "\"CONCEPT_ID\" INTEGER," + // 19: conceptID
                "\"CREATED_BY\" INTEGER," + // 20: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 21: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 22: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 23: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MenuItem entity) {
        // The statement is reused between entities, so old bindings are cleared first. Any field
        // left unbound below because it is null is then written as SQL NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        // Statement indices are 1-based, so each column binds at its Property ordinal plus one. A
        // null id leaves _id NULL, and SQLite then assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer groupid = entity.getGroupid();
        if (groupid != null) {
            // Integer values widen to long for bindLong, and an INTEGER column stores them
            // unchanged.
            stmt.bindLong(2, groupid);
        }
 
        Integer group1id = entity.getGroup1id();
        if (group1id != null) {
            stmt.bindLong(3, group1id);
        }
 
        String itemAname = entity.getItemAname();
        if (itemAname != null) {
            stmt.bindString(4, itemAname);
        }
 
        String itemEname = entity.getItemEname();
        if (itemEname != null) {
            stmt.bindString(5, itemEname);
        }
 
        String itemDesc = entity.getItemDesc();
        if (itemDesc != null) {
            stmt.bindString(6, itemDesc);
        }
 
        String itemADesc = entity.getItemADesc();
        if (itemADesc != null) {
            stmt.bindString(7, itemADesc);
        }
 
        String itemSelectionCode = entity.getItemSelectionCode();
        if (itemSelectionCode != null) {
            stmt.bindString(8, itemSelectionCode);
        }
 
        Integer itemid = entity.getItemid();
        if (itemid != null) {
            stmt.bindLong(9, itemid);
        }
 
        Boolean isComboType = entity.getIsComboType();
        if (isComboType != null) {
            // Booleans bind as 1L for true and 0L for false, and a null leaves the column NULL, so
            // the column carries three states.
            stmt.bindLong(10, isComboType ? 1L: 0L);
        }
 
        Double salesrate = entity.getSalesrate();
        if (salesrate != null) {
            stmt.bindDouble(11, salesrate);
        }
 
        Boolean isCustomComboType = entity.getIsCustomComboType();
        if (isCustomComboType != null) {
            stmt.bindLong(12, isCustomComboType ? 1L: 0L);
        }
 
        Boolean status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status ? 1L: 0L);
        }
 
        String UOM = entity.getUOM();
        if (UOM != null) {
            stmt.bindString(14, UOM);
        }
 
        Boolean returnable = entity.getReturnable();
        if (returnable != null) {
            stmt.bindLong(15, returnable ? 1L: 0L);
        }
 
        Boolean discountStatus = entity.getDiscountStatus();
        if (discountStatus != null) {
            stmt.bindLong(16, discountStatus ? 1L: 0L);
        }
 
        Integer lifeDays = entity.getLifeDays();
        if (lifeDays != null) {
            stmt.bindLong(17, lifeDays);
        }
 
        Float preparationDuration = entity.getPreparationDuration();
        if (preparationDuration != null) {
            // The Float widens to double for bindDouble; readEntity narrows it back with getFloat,
            // which restores the same value.
            stmt.bindDouble(18, preparationDuration);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(19, taxValue);
        }
 
        Integer conceptID = entity.getConceptID();
        if (conceptID != null) {
            stmt.bindLong(20, conceptID);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(21, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates bind as epoch milliseconds; a Date one second after the epoch becomes 1000.
            stmt.bindLong(22, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(23, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(24, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this code read the key when this table's columns do not start at column 0 of
        // the cursor. A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MenuItem readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt or getLong on a NULL column may
        // return 0, which would blur a stored zero with a missing value. Boolean columns read as
        // getShort != 0, so any nonzero value counts as true, and date columns are rebuilt from
        // their millisecond values.
        MenuItem entity = new MenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // group1id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemAname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemEname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemADesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemSelectionCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // itemid
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isComboType
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // salesrate
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isCustomComboType
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UOM
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // returnable
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // discountStatus
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // lifeDays
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // preparationDuration
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // taxValue
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // conceptID
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // createdBy
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // createdDatetime
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // editedBy
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenuItem entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // that builds a new one. Every setter is called, so a NULL column resets its field to null
        // instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGroup1id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemAname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemEname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemADesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemSelectionCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemid(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsComboType(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setSalesrate(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setIsCustomComboType(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setUOM(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReturnable(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setDiscountStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLifeDays(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPreparationDuration(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setTaxValue(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setConceptID(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCreatedBy(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setCreatedDatetime(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setEditedBy(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setEditedDatetime(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MenuItem entity, long rowId) {
        // Receives the row id SQLite returned for the insert and copies it into the entity, so
        // later update or delete calls can find the row. Because _id is declared INTEGER PRIMARY
        // KEY, it aliases the rowid and both hold the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MenuItem entity) {
        // A null entity yields a null key instead of throwing, and an entity whose id is still
        // null also yields null.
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
