/*
 * Maps AdvOrderSubItemDetails objects to and from the ADV_ORDER_SUB_ITEM_DETAILS SQLite table on
 * top of greenDAO's AbstractDao, which calls these hooks during its insert, update, load and query
 * operations. All fourteen columns share one fixed order, and four things must agree on it: the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes in bindValues (ordinal plus
 * one) and the cursor offsets in both readEntity methods. On insert, a null id lets SQLite assign
 * the key, and updateKeyAfterInsert copies that key back into the entity. Later updates and
 * deletes can then find the row through getKey.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADV_ORDER_SUB_ITEM_DETAILS".
*/
public class AdvOrderSubItemDetailsDao extends AbstractDao<AdvOrderSubItemDetails, Long> {

    /**
     * Table name used by the generated SQL. createTable and dropTable repeat the literal instead
     * of referencing this constant, so all three must be kept equal.
     */
    public static final String TABLENAME = "ADV_ORDER_SUB_ITEM_DETAILS";

    /**
     * Properties of entity AdvOrderSubItemDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, the Java type, the entity field name, whether it
         * is the primary key, and the SQL column name. Id is the only one flagged as key, and it
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdvOrderAutoID = new Property(1, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property RowID = new Property(3, Integer.class, "rowID", false, "ROW_ID");
        public final static Property ItemCode = new Property(4, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property SubItemHeaderID = new Property(5, Integer.class, "subItemHeaderID", false, "SUB_ITEM_HEADER_ID");
        public final static Property SubItemHeaderPrice = new Property(6, Double.class, "subItemHeaderPrice", false, "SUB_ITEM_HEADER_PRICE");
        public final static Property SubItemID = new Property(7, Integer.class, "subItemID", false, "SUB_ITEM_ID");
        public final static Property SubItemQty = new Property(8, Double.class, "subItemQty", false, "SUB_ITEM_QTY");
        public final static Property TaxAmount = new Property(9, Double.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property SubItemPrice = new Property(10, Double.class, "subItemPrice", false, "SUB_ITEM_PRICE");
        public final static Property SubItemDetails = new Property(11, String.class, "subItemDetails", false, "SUB_ITEM_DETAILS");
        public final static Property Remark = new Property(12, String.class, "remark", false, "REMARK");
        public final static Property SubItemTaxValue = new Property(13, Double.class, "subItemTaxValue", false, "SUB_ITEM_TAX_VALUE");
    }


    public AdvOrderSubItemDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Attaches this DAO to a DaoSession; the one-argument constructor leaves it without one.
     */
    public AdvOrderSubItemDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ADV_ORDER_SUB_ITEM_DETAILS" (...), so repeated calls do nothing. With false, a second
        // call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite hand out keys that are not reused after a row is
        // deleted. Every other column is nullable and has no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ORDER_SUB_ITEM_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 1: advOrderAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"ROW_ID\" INTEGER," + // 3: rowID
                "\"ITEM_CODE\" INTEGER," + // 4: itemCode
                "\"SUB_ITEM_HEADER_ID\" INTEGER," + // 5: subItemHeaderID
                "\"SUB_ITEM_HEADER_PRICE\" REAL," + // 6: subItemHeaderPrice
                "\"SUB_ITEM_ID\" INTEGER," + // 7: subItemID
                "\"SUB_ITEM_QTY\" REAL," + // 8: subItemQty
                "\"TAX_AMOUNT\" REAL," + // 9: taxAmount
                "\"SUB_ITEM_PRICE\" REAL," + // 10: subItemPrice
                "\"SUB_ITEM_DETAILS\" TEXT," + // 11: subItemDetails
                "\"REMARK\" TEXT," + // 12: remark
                "\"SUB_ITEM_TAX_VALUE\" REAL);"); // 13: subItemTaxValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent, so callers that cannot be
        // sure the table exists should pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ORDER_SUB_ITEM_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvOrderSubItemDetails entity) {
        // The same compiled statement is reused for many entities, so the previous entity's values
        // must be cleared first. Otherwise a null field here would keep the old bound value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // SQL parameter indexes start at 1 while Properties ordinals start at 0, so each field
        // binds at its ordinal plus one. A null field is simply left unbound, which SQLite treats
        // as NULL. For id, that NULL lets AUTOINCREMENT choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(2, advOrderAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            // Integer values are widened to long for bindLong; SQLite INTEGER columns hold either
            // width.
            stmt.bindLong(3, locationID);
        }
 
        Integer rowID = entity.getRowID();
        if (rowID != null) {
            stmt.bindLong(4, rowID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(5, itemCode);
        }
 
        Integer subItemHeaderID = entity.getSubItemHeaderID();
        if (subItemHeaderID != null) {
            stmt.bindLong(6, subItemHeaderID);
        }
 
        Double subItemHeaderPrice = entity.getSubItemHeaderPrice();
        if (subItemHeaderPrice != null) {
            // Double fields use bindDouble to match the REAL columns; for example,
            // subItemHeaderPrice at ordinal 6 binds at parameter 7.
            stmt.bindDouble(7, subItemHeaderPrice);
        }
 
        Integer subItemID = entity.getSubItemID();
        if (subItemID != null) {
            stmt.bindLong(8, subItemID);
        }
 
        Double subItemQty = entity.getSubItemQty();
        if (subItemQty != null) {
            stmt.bindDouble(9, subItemQty);
        }
 
        Double taxAmount = entity.getTaxAmount();
        if (taxAmount != null) {
            stmt.bindDouble(10, taxAmount);
        }
 
        Double subItemPrice = entity.getSubItemPrice();
        if (subItemPrice != null) {
            stmt.bindDouble(11, subItemPrice);
        }
 
        String subItemDetails = entity.getSubItemDetails();
        if (subItemDetails != null) {
            stmt.bindString(12, subItemDetails);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        Double subItemTaxValue = entity.getSubItemTaxValue();
        if (subItemTaxValue != null) {
            stmt.bindDouble(14, subItemTaxValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so entities can be read from
        // result sets where other columns come first. The key is always at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvOrderSubItemDetails readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, because Cursor getters such as
        // getLong return 0 for NULL; without the check a missing value would look like a real 0.
        // The values are passed in the same positions as the constructor parameters.
        AdvOrderSubItemDetails entity = new AdvOrderSubItemDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // advOrderAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rowID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // itemCode
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subItemHeaderID
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // subItemHeaderPrice
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // subItemID
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // subItemQty
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // taxAmount
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // subItemPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subItemDetails
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13) // subItemTaxValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvOrderSubItemDetails entity, int offset) {
        // Fills an existing instance instead of creating a new one, using the same offsets and
        // null checks as the constructing readEntity. Every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRowID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubItemHeaderID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSubItemHeaderPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setSubItemID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubItemQty(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setTaxAmount(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setSubItemPrice(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setSubItemDetails(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubItemTaxValue(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvOrderSubItemDetails entity, long rowId) {
        // rowId is the value SQLite returned from the insert; for a table with an INTEGER PRIMARY
        // KEY it equals the new "_id". For example, the first insert into a new table gives rowId
        // 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvOrderSubItemDetails entity) {
        // Returns null both for a null entity and for one not yet inserted, since id stays null
        // until updateKeyAfterInsert runs.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update operations on this entity type.
        return true;
    }
    
}
