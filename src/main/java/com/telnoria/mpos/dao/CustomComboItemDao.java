/*
 * Maps CustomComboItem objects to and from the CUSTOM_COMBO_ITEM SQLite table through greenDAO's
 * AbstractDao template methods. createTable and dropTable manage the schema. bindValues writes an
 * entity's seven fields into a prepared statement, and the two readEntity overloads read them back
 * from a cursor. Both use the one column order shared by Properties, the CREATE statement, the
 * bind indices and the cursor offsets, so adding or reordering a column means changing all four
 * together. The table has no primary key column, so the key methods here return null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_COMBO_ITEM".
*/
public class CustomComboItemDao extends AbstractDao<CustomComboItem, Void> {

    public static final String TABLENAME = "CUSTOM_COMBO_ITEM";

    /**
     * Properties of entity CustomComboItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the cursor offsets used by readEntity, and each is one less than the
         * 1-based bind index used by bindValues.
         */
        public final static Property ComboParentItem = new Property(0, Integer.class, "comboParentItem", false, "COMBO_PARENT_ITEM");
        public final static Property ComboSectionID = new Property(1, Integer.class, "comboSectionID", false, "COMBO_SECTION_ID");
        public final static Property ItemId = new Property(2, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property ItemMaxQty = new Property(3, Double.class, "itemMaxQty", false, "ITEM_MAX_QTY");
        public final static Property ItemPrice = new Property(4, Double.class, "itemPrice", false, "ITEM_PRICE");
        public final static Property ItemName = new Property(5, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ArabicName = new Property(6, String.class, "arabicName", false, "ARABIC_NAME");
    }


    public CustomComboItemDao(DaoConfig config) {
        super(config);
    }
    
    public CustomComboItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS, so repeating the call
        // on an existing schema does nothing. With false, SQLite reports an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and has no constraint, so duplicate rows and rows with every
        // field NULL are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_COMBO_ITEM\" (" +
                "\"COMBO_PARENT_ITEM\" INTEGER," + // 0: comboParentItem
                "\"COMBO_SECTION_ID\" INTEGER," + // 1: comboSectionID
                "\"ITEM_ID\" INTEGER," + // 2: itemId
                "\"ITEM_MAX_QTY\" REAL," + // 3: itemMaxQty
                "\"ITEM_PRICE\" REAL," + // 4: itemPrice
                "\"ITEM_NAME\" TEXT," + // 5: itemName
                "\"ARABIC_NAME\" TEXT);"); // 6: arabicName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error. With true,
        // the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_COMBO_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomComboItem entity) {
        // Clearing first means a field that is null on this entity is left unbound and stored as
        // SQL NULL, rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Integer comboParentItem = entity.getComboParentItem();
        if (comboParentItem != null) {
            // Bind indices start at 1, so comboParentItem (ordinal 0) goes to index 1. The Integer
            // is unboxed and widened to long for the INTEGER column.
            stmt.bindLong(1, comboParentItem);
        }
 
        Integer comboSectionID = entity.getComboSectionID();
        if (comboSectionID != null) {
            stmt.bindLong(2, comboSectionID);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(3, itemId);
        }
 
        Double itemMaxQty = entity.getItemMaxQty();
        if (itemMaxQty != null) {
            // The Double fields go to the REAL columns through bindDouble, at indices 4 and 5.
            stmt.bindDouble(4, itemMaxQty);
        }
 
        Double itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindDouble(5, itemPrice);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(6, itemName);
        }
 
        String arabicName = entity.getArabicName();
        if (arabicName != null) {
            stmt.bindString(7, arabicName);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read from the row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomComboItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's first column sits. With offset 0, itemId
        // comes from column 2; with offset 3, it comes from column 5. Each column is checked with
        // isNull, so SQL NULL becomes a Java null rather than 0 or 0.0.
        CustomComboItem entity = new CustomComboItem(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // comboParentItem
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // comboSectionID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // itemMaxQty
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // itemPrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // arabicName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomComboItem entity, int offset) {
        // Refills an existing object in place, using the same offsets and null handling as the
        // constructor-based overload above.
        entity.setComboParentItem(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setComboSectionID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemMaxQty(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setItemPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setItemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArabicName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CustomComboItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomComboItem entity) {
        // Every entity gives a null key, because the class has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
