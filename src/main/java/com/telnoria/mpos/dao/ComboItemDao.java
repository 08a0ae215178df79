/*
 * ComboItemDao maps ComboItem objects to rows of the COMBO_ITEM table through the greenDAO
 * AbstractDao base class, keyed by a Long stored in the _id column. createTable and dropTable
 * manage the schema. bindValues copies an entity into a prepared statement for insert or update,
 * and the two readEntity methods turn a cursor row back into an entity. All of them rely on one
 * fixed column order, the one listed in Properties: ordinal n is cursor column offset+n and
 * statement parameter n+1. After an insert the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMBO_ITEM".
 */
public class ComboItemDao extends AbstractDao<ComboItem, Long> {

    /**
     * The SQL in createTable and dropTable spells the same name literally, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "COMBO_ITEM";

    /**
     * Properties of entity ComboItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. Id is the only key and maps to _id. The ordinals must stay in step
         * with createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ComboItemCode = new Property(1, Integer.class, "comboItemCode", false, "COMBO_ITEM_CODE");
        public final static Property Group2ID = new Property(2, Integer.class, "group2ID", false, "GROUP2_ID");
        public final static Property ItemCode = new Property(3, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property Group2Name = new Property(4, String.class, "group2Name", false, "GROUP2_NAME");
        public final static Property Group2AName = new Property(5, String.class, "group2AName", false, "GROUP2_ANAME");
        public final static Property ItemName = new Property(6, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ItemAName = new Property(7, String.class, "itemAName", false, "ITEM_ANAME");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Rate = new Property(9, Double.class, "rate", false, "RATE");
        public final static Property Qty = new Property(10, Double.class, "qty", false, "QTY");
        public final static Property Value = new Property(11, Double.class, "value", false, "VALUE");
        public final static Property FixedItem = new Property(12, Boolean.class, "fixedItem", false, "FIXED_ITEM");
        public final static Property IsByQty = new Property(13, Boolean.class, "isByQty", false, "IS_BY_QTY");
        public final static Property ExactValueRequired = new Property(14, Boolean.class, "exactValueRequired", false, "EXACT_VALUE_REQUIRED");
    }


    public ComboItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to the base class along with the config.
     */
    public ComboItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a NULL id makes SQLite assign a
        // new row id, and that is the value updateKeyAfterInsert receives. Boolean fields become
        // INTEGER columns holding 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"COMBO_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMBO_ITEM_CODE\" INTEGER," + // 1: comboItemCode
                "\"GROUP2_ID\" INTEGER," + // 2: group2ID
                "\"ITEM_CODE\" INTEGER," + // 3: itemCode
                "\"GROUP2_NAME\" TEXT," + // 4: group2Name
                "\"GROUP2_ANAME\" TEXT," + // 5: group2AName
                "\"ITEM_NAME\" TEXT," + // 6: itemName
                "\"ITEM_ANAME\" TEXT," + // 7: itemAName
                "\"REMARK\" TEXT," + // 8: remark
                "\"RATE\" REAL," + // 9: rate
                "\"QTY\" REAL," + // 10: qty
                "\"VALUE\" REAL," + // 11: value
                "\"FIXED_ITEM\" INTEGER," + // 12: fixedItem
                "\"IS_BY_QTY\" INTEGER," + // 13: isByQty
                "\"EXACT_VALUE_REQUIRED\" INTEGER);"); // 14: exactValueRequired
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMBO_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ComboItem entity) {
        // The clear comes first because a null field is simply not bound below. Without it, a
        // reused statement would keep the previous entity's value for that parameter instead of
        // binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so property ordinal n binds at index n+1. A null id stays
            // NULL, which lets SQLite generate the key on insert.
            stmt.bindLong(1, id);
        }

        Integer comboItemCode = entity.getComboItemCode();
        if (comboItemCode != null) {
            stmt.bindLong(2, comboItemCode);
        }

        Integer group2ID = entity.getGroup2ID();
        if (group2ID != null) {
            stmt.bindLong(3, group2ID);
        }

        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(4, itemCode);
        }

        String group2Name = entity.getGroup2Name();
        if (group2Name != null) {
            stmt.bindString(5, group2Name);
        }

        String group2AName = entity.getGroup2AName();
        if (group2AName != null) {
            stmt.bindString(6, group2AName);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(7, itemName);
        }

        String itemAName = entity.getItemAName();
        if (itemAName != null) {
            stmt.bindString(8, itemAName);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }

        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(10, rate);
        }

        Double qty = entity.getQty();
        if (qty != null) {
            stmt.bindDouble(11, qty);
        }

        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(12, value);
        }

        Boolean fixedItem = entity.getFixedItem();
        if (fixedItem != null) {
            // Flags are stored as 1L or 0L. A null flag stays unbound and is stored as NULL, so it
            // remains distinct from false.
            stmt.bindLong(13, fixedItem ? 1L : 0L);
        }

        Boolean isByQty = entity.getIsByQty();
        if (isByQty != null) {
            stmt.bindLong(14, isByQty ? 1L : 0L);
        }

        Boolean exactValueRequired = entity.getExactValueRequired();
        if (exactValueRequired != null) {
            stmt.bindLong(15, exactValueRequired ? 1L : 0L);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset+0. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ComboItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when they follow other columns in a joined query. Each column is checked with isNull
        // first, because the primitive getters cannot return null and would hide a NULL value.
        ComboItem entity = new ComboItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // comboItemCode
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // group2ID
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // group2Name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group2AName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemAName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // rate
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // qty
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // value
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // fixedItem
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isByQty
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // exactValueRequired
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComboItem entity, int offset) {
        // Fills an existing entity in place, its id included, with the same column mapping as the
        // other readEntity. Every field is overwritten, so a NULL column sets that field back to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComboItemCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGroup2ID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGroup2Name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup2AName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemAName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRate(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setQty(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setValue(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        // A flag reads back true for any non-zero value: stored 1 gives true, and stored 0 gives
        // false.
        entity.setFixedItem(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsByQty(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setExactValueRequired(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(ComboItem entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the row id itself. For example, inserting
        // an entity with id null into a table whose highest id so far is 6 sets the entity's id to
        // 7, and that value is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ComboItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that rows of this entity may be updated.
        return true;
    }

}
