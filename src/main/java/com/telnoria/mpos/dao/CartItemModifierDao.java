/*
 * Maps CartItemModifier objects to the CART_ITEM_MODIFIER SQLite table through the greenDAO
 * AbstractDao base class, keyed by the Long id. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in bindValues and the cursor offsets in both readEntity
 * methods all describe the same fifteen columns in the same sequence. A new or moved column
 * therefore has to be changed in every one of them. The base class calls bindValues to write a
 * row, readEntity or readKey to read one, and updateKeyAfterInsert to copy the new row id back
 * into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CART_ITEM_MODIFIER".
 */
public class CartItemModifierDao extends AbstractDao<CartItemModifier, Long> {

    /**
     * Table name as a constant; the SQL in createTable and dropTable repeats it as a literal, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "CART_ITEM_MODIFIER";

    /**
     * Properties of entity CartItemModifier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; it maps to the _id column rather than an
         * upper-case name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemGuid = new Property(1, String.class, "itemGuid", false, "ITEM_GUID");
        public final static Property CartID = new Property(2, String.class, "cartID", false, "CART_ID");
        public final static Property ParentItemCode = new Property(3, Integer.class, "parentItemCode", false, "PARENT_ITEM_CODE");
        public final static Property Group2SubItemLink = new Property(4, Integer.class, "group2SubItemLink", false, "GROUP2_SUB_ITEM_LINK");
        public final static Property ModifierQty = new Property(5, Double.class, "modifierQty", false, "MODIFIER_QTY");
        public final static Property SubItemHId = new Property(6, Integer.class, "subItemHId", false, "SUB_ITEM_HID");
        public final static Property SubItemHName = new Property(7, String.class, "subItemHName", false, "SUB_ITEM_HNAME");
        public final static Property SubItemHAName = new Property(8, String.class, "subItemHAName", false, "SUB_ITEM_HANAME");
        public final static Property SubItemId = new Property(9, Integer.class, "subItemId", false, "SUB_ITEM_ID");
        public final static Property SubItemName = new Property(10, String.class, "subItemName", false, "SUB_ITEM_NAME");
        public final static Property SubItemAName = new Property(11, String.class, "subItemAName", false, "SUB_ITEM_ANAME");
        public final static Property SubItemSalesPrice = new Property(12, Double.class, "subItemSalesPrice", false, "SUB_ITEM_SALES_PRICE");
        public final static Property SubItemDetails = new Property(13, String.class, "subItemDetails", false, "SUB_ITEM_DETAILS");
        /**
         * Declared as Boolean but stored in an INTEGER column as 1 or 0, with NULL for null.
         */
        public final static Property IsEditable = new Property(14, Boolean.class, "isEditable", false, "IS_EDITABLE");
    }


    /**
     * Both constructors only hand the configuration, and in the second form the session, to
     * AbstractDao.
     */
    public CartItemModifierDao(DaoConfig config) {
        super(config);
    }

    public CartItemModifierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When no id is bound, AUTOINCREMENT on _id makes SQLite assign a new id above any used
        // before. The trailing comments give each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_ITEM_MODIFIER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_GUID\" TEXT," + // 1: itemGuid
                "\"CART_ID\" TEXT," + // 2: cartID
                "\"PARENT_ITEM_CODE\" INTEGER," + // 3: parentItemCode
                "\"GROUP2_SUB_ITEM_LINK\" INTEGER," + // 4: group2SubItemLink
                "\"MODIFIER_QTY\" REAL," + // 5: modifierQty
                "\"SUB_ITEM_HID\" INTEGER," + // 6: subItemHId
                "\"SUB_ITEM_HNAME\" TEXT," + // 7: subItemHName
                "\"SUB_ITEM_HANAME\" TEXT," + // 8: subItemHAName
                "\"SUB_ITEM_ID\" INTEGER," + // 9: subItemId
                "\"SUB_ITEM_NAME\" TEXT," + // 10: subItemName
                "\"SUB_ITEM_ANAME\" TEXT," + // 11: subItemAName
                "\"SUB_ITEM_SALES_PRICE\" REAL," + // 12: subItemSalesPrice
                "\"SUB_ITEM_DETAILS\" TEXT," + // 13: subItemDetails
                "\"IS_EDITABLE\" INTEGER);"); // 14: isEditable
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS, which does not fail when the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM_MODIFIER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CartItemModifier entity) {
        // The statement is reused across entities and null fields are skipped below. Without
        // clearing, a null field would keep the value bound for the previous entity.
        stmt.clearBindings();

        // Each bind position is the Property ordinal plus one, e.g. id at 1 and isEditable at 15.
        // A null id stays unbound, that is NULL, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String itemGuid = entity.getItemGuid();
        if (itemGuid != null) {
            stmt.bindString(2, itemGuid);
        }

        String cartID = entity.getCartID();
        if (cartID != null) {
            stmt.bindString(3, cartID);
        }

        Integer parentItemCode = entity.getParentItemCode();
        if (parentItemCode != null) {
            // Integer columns are bound through bindLong, which widens the int value.
            stmt.bindLong(4, parentItemCode);
        }

        Integer group2SubItemLink = entity.getGroup2SubItemLink();
        if (group2SubItemLink != null) {
            stmt.bindLong(5, group2SubItemLink);
        }

        Double modifierQty = entity.getModifierQty();
        if (modifierQty != null) {
            // Null doubles are left unbound and stored as NULL, unlike the parcel path, which
            // turns them into 0.0.
            stmt.bindDouble(6, modifierQty);
        }

        Integer subItemHId = entity.getSubItemHId();
        if (subItemHId != null) {
            stmt.bindLong(7, subItemHId);
        }

        String subItemHName = entity.getSubItemHName();
        if (subItemHName != null) {
            stmt.bindString(8, subItemHName);
        }

        String subItemHAName = entity.getSubItemHAName();
        if (subItemHAName != null) {
            stmt.bindString(9, subItemHAName);
        }

        Integer subItemId = entity.getSubItemId();
        if (subItemId != null) {
            stmt.bindLong(10, subItemId);
        }

        String subItemName = entity.getSubItemName();
        if (subItemName != null) {
            stmt.bindString(11, subItemName);
        }

        String subItemAName = entity.getSubItemAName();
        if (subItemAName != null) {
            stmt.bindString(12, subItemAName);
        }

        Double subItemSalesPrice = entity.getSubItemSalesPrice();
        if (subItemSalesPrice != null) {
            stmt.bindDouble(13, subItemSalesPrice);
        }

        String subItemDetails = entity.getSubItemDetails();
        if (subItemDetails != null) {
            stmt.bindString(14, subItemDetails);
        }

        Boolean isEditable = entity.getIsEditable();
        if (isEditable != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(15, isEditable ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the id sits at offset
        // + 0.
        int offset1 = offset + 0;
        return cursor.isNull(offset1) ? null : cursor.getLong(offset1);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CartItemModifier readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column becomes a null field rather
        // than whatever getLong, getInt or getDouble would return for it. The values go into the
        // fifteen-argument constructor in Property order. isEditable is read as a short and any
        // non-zero value counts as true, so 1 gives true and 0 gives false.
        CartItemModifier entity = new CartItemModifier( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemGuid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartID
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // parentItemCode
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // group2SubItemLink
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // modifierQty
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // subItemHId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subItemHName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subItemHAName
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // subItemId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subItemName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subItemAName
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // subItemSalesPrice
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // subItemDetails
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // isEditable
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CartItemModifier entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor form;
        // every field is overwritten, and NULL columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)) ;
        entity.setParentItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGroup2SubItemLink(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModifierQty(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSubItemHId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSubItemHName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubItemHAName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubItemId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSubItemName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubItemAName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubItemSalesPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setSubItemDetails(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsEditable(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(CartItemModifier entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it in the entity gives
        // later update or delete calls the key that locates the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartItemModifier entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class accept update calls for this table.
        return true;
    }

}
