/*
 * Maps ItemComboLink objects to rows of the ITEM_COMBO_LINK SQLite table for the greenDAO
 * framework. The static Properties, the CREATE TABLE column list, bindValues and both readEntity
 * methods all use the same seven-column order. A column's Property ordinal plus one is its bind
 * index, and its ordinal plus the cursor offset is its read position. The table has no key column,
 * so the key type is Void and every key method returns null. Booleans are kept as 1/0 integers and
 * null fields as SQL NULL.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ItemComboLinkDao extends AbstractDao<ItemComboLink, Void> {

    public static final String TABLENAME = "ITEM_COMBO_LINK";

    /**
     * Properties of entity ItemComboLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which must match the column's position in
         * createTable and readEntity; the false argument marks it as not the primary key.
         */
        public final static Property ItemCode = new Property(0, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property ItemEName = new Property(1, String.class, "itemEName", false, "ITEM_ENAME");
        public final static Property ItemAName = new Property(2, String.class, "itemAName", false, "ITEM_ANAME");
        public final static Property ComboItemCode = new Property(3, Integer.class, "comboItemCode", false, "COMBO_ITEM_CODE");
        public final static Property Rate = new Property(4, Double.class, "rate", false, "RATE");
        public final static Property Qty = new Property(5, Double.class, "qty", false, "QTY");
        public final static Property FixedItem = new Property(6, Boolean.class, "fixedItem", false, "FIXED_ITEM");
    }


    public ItemComboLinkDao(DaoConfig config) {
        super(config);
    }
    
    public ItemComboLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so calling it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_COMBO_LINK\" (" +
                "\"ITEM_CODE\" INTEGER," + // 0: itemCode
                "\"ITEM_ENAME\" TEXT," + // 1: itemEName
                "\"ITEM_ANAME\" TEXT," + // 2: itemAName
                "\"COMBO_ITEM_CODE\" INTEGER," + // 3: comboItemCode
                "\"RATE\" REAL," + // 4: rate
                "\"QTY\" REAL," + // 5: qty
                "\"FIXED_ITEM\" INTEGER);"); // 6: fixedItem
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_COMBO_LINK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemComboLink entity) {
        // Clearing first resets every index to NULL. A field that is null on this entity is
        // skipped below, so without the clear a reused statement would keep the value bound for an
        // earlier entity instead of NULL.
        stmt.clearBindings();
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            // Bind indices are 1-based, one above the Property ordinal: itemCode has ordinal 0 and
            // binds at 1, fixedItem has ordinal 6 and binds at 7.
            stmt.bindLong(1, itemCode);
        }
 
        String itemEName = entity.getItemEName();
        if (itemEName != null) {
            stmt.bindString(2, itemEName);
        }
 
        String itemAName = entity.getItemAName();
        if (itemAName != null) {
            stmt.bindString(3, itemAName);
        }
 
        Integer comboItemCode = entity.getComboItemCode();
        if (comboItemCode != null) {
            stmt.bindLong(4, comboItemCode);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(5, rate);
        }
 
        Double qty = entity.getQty();
        if (qty != null) {
            stmt.bindDouble(6, qty);
        }
 
        Boolean fixedItem = entity.getFixedItem();
        if (fixedItem != null) {
            // Booleans are stored as 1 for true and 0 for false; a null fixedItem leaves column 7
            // as NULL, which readEntity turns back into null rather than false.
            stmt.bindLong(7, fixedItem ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key can be read; getKey and updateKeyAfterInsert below
        // likewise return null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ItemComboLink readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 itemCode is column 0 and fixedItem
        // column 6, while with offset 3 they are columns 3 and 9. A NULL column yields a null
        // field rather than 0 or false, and any non-zero fixedItem value reads as true.
        ItemComboLink entity = new ItemComboLink(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // itemCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemEName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemAName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // comboItemCode
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // rate
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // qty
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // fixedItem
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemComboLink entity, int offset) {
        // Fills an existing entity in place, overwriting every field with the same column order
        // and null handling as the constructor path above.
        entity.setItemCode(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setItemEName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemAName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComboItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRate(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setQty(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setFixedItem(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ItemComboLink entity, long rowId) {
        // The generated row id is dropped because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ItemComboLink entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    

}
