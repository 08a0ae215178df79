/*
 * Maps TableSubItemDetails objects to and from the TABLE_SUB_ITEM_DETAILS table for greenDAO's
 * AbstractDao, which calls these methods to create the table, bind statements, read rows and
 * record generated keys. Fourteen columns appear in the same order in Properties, createTable,
 * bindValues and both readEntity methods, and each place uses a matching type: INTEGER columns go
 * through bindLong and getLong or getInt, REAL through bindDouble and getDouble, and TEXT through
 * bindString and getString. A column added or moved has to change in all of these together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_SUB_ITEM_DETAILS".
*/
public class TableSubItemDetailsDao extends AbstractDao<TableSubItemDetails, Long> {

    /**
     * The SQL strings below spell the table name out rather than using this constant, so a rename
     * has to change both.
     */
    public static final String TABLENAME = "TABLE_SUB_ITEM_DETAILS";

    /**
     * Properties of entity TableSubItemDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key. Each ordinal is the column's position in
         * createTable and one less than its bind index: SubItemQty is ordinal 8, bound at 9 and
         * read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableAutoID = new Property(1, Long.class, "tableAutoID", false, "TABLE_AUTO_ID");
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
    };


    public TableSubItemDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public TableSubItemDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Pass true when the table may already exist; otherwise execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Prices, quantities and tax values are REAL and the two free-text fields TEXT, matching
        // the Double and String fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_SUB_ITEM_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_AUTO_ID\" INTEGER," + // 1: tableAutoID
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
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_SUB_ITEM_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TableSubItemDetails entity) {
        // Clearing is needed because a statement may be reused: a null field must end up NULL, not
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id makes it NULL, so the AUTOINCREMENT key picks
        // the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tableAutoID = entity.getTableAutoID();
        if (tableAutoID != null) {
            stmt.bindLong(2, tableAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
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
            // subItemHeaderPrice is bound at index 7, one past its ordinal 6, and read back from
            // offset + 6.
            stmt.bindDouble(7, subItemHeaderPrice);
        }
 
        Integer subItemID = entity.getSubItemID();
        if (subItemID != null) {
            // Integer fields widen to long for bindLong and are read back with getInt, so any int
            // value round-trips exactly.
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
            // An empty string is bound as empty text, while only null leaves the column NULL.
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
        // Returns the key from the first column of this entity's block, or null if that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableSubItemDetails readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 13 in constructor order; offset lets the entity be read
        // from a cursor where its columns start later, and each isNull check keeps a NULL column
        // null rather than turning it into a number.
        TableSubItemDetails entity = new TableSubItemDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableAutoID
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
    public void readEntity(Cursor cursor, TableSubItemDetails entity, int offset) {
        // Refills an existing object; every field is overwritten, null included, so no earlier
        // value is left over.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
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
    protected Long updateKeyAfterInsert(TableSubItemDetails entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity so getKey and later updates refer to
        // the new row; for an insert that lands as row 7, getId() then returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableSubItemDetails entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updateable for the base class.
        return true;
    }
    
}
