/*
 * Maps SalesSubItemDetails entities to and from the SALES_SUB_ITEM_DETAILS SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id. The thirteen columns appear in one fixed order that
 * is shared by Properties, by the column list in createTable, by the parameter indexes in
 * bindValues and by the cursor positions in both readEntity methods, so all four must change
 * together. On insert, AbstractDao calls bindValues and runs the statement, then passes the new
 * row id to updateKeyAfterInsert, which writes it back into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_SUB_ITEM_DETAILS".
*/
public class SalesSubItemDetailsDao extends AbstractDao<SalesSubItemDetails, Long> {

    /**
     * Holds the bare table name; the SQL below writes the same name in double quotes.
     */
    public static final String TABLENAME = "SALES_SUB_ITEM_DETAILS";

    /**
     * Properties of entity SalesSubItemDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset for the key, and ordinal plus one gives its bind index.
         * The true flag marks it as the primary key, which is stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property RowID = new Property(3, Integer.class, "rowID", false, "ROW_ID");
        public final static Property ItemCode = new Property(4, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property SubItemHeaderID = new Property(5, Integer.class, "subItemHeaderID", false, "SUB_ITEM_HEADER_ID");
        public final static Property SubItemHeaderPrice = new Property(6, Double.class, "subItemHeaderPrice", false, "SUB_ITEM_HEADER_PRICE");
        public final static Property SubItemID = new Property(7, Integer.class, "subItemID", false, "SUB_ITEM_ID");
        public final static Property SubItemQty = new Property(8, Double.class, "subItemQty", false, "SUB_ITEM_QTY");
        public final static Property SubItemPrice = new Property(9, Double.class, "subItemPrice", false, "SUB_ITEM_PRICE");
        public final static Property SubItemDetails = new Property(10, String.class, "subItemDetails", false, "SUB_ITEM_DETAILS");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        /**
         * As the last column, it is read at offset + 12 and bound at index 13, because SQLite
         * statement indexes start at 1.
         */
        public final static Property SubItemTaxValue = new Property(12, Double.class, "subItemTaxValue", false, "SUB_ITEM_TAX_VALUE");
    };


    public SalesSubItemDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config; the single-argument form
     * leaves the session out.
     */
    public SalesSubItemDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against an existing table does nothing instead of failing. The trailing space keeps
        // the quoted name apart from the keyword.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a new
        // id from SQLite. Integer fields map to INTEGER, Double fields to REAL and Strings to
        // TEXT, and no column is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_SUB_ITEM_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"ROW_ID\" INTEGER," + // 3: rowID
                "\"ITEM_CODE\" INTEGER," + // 4: itemCode
                "\"SUB_ITEM_HEADER_ID\" INTEGER," + // 5: subItemHeaderID
                "\"SUB_ITEM_HEADER_PRICE\" REAL," + // 6: subItemHeaderPrice
                "\"SUB_ITEM_ID\" INTEGER," + // 7: subItemID
                "\"SUB_ITEM_QTY\" REAL," + // 8: subItemQty
                "\"SUB_ITEM_PRICE\" REAL," + // 9: subItemPrice
                "\"SUB_ITEM_DETAILS\" TEXT," + // 10: subItemDetails
                "\"REMARK\" TEXT," + // 11: remark
                "\"SUB_ITEM_TAX_VALUE\" REAL);"); // 12: subItemTaxValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_SUB_ITEM_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesSubItemDetails entity) {
        // The statement is reused from one entity to the next, so the old bindings are cleared
        // first. Each null field below is then skipped and binds as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key chooses the id on insert;
        // an id that is set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long salesID = entity.getSalesID();
        if (salesID != null) {
            stmt.bindLong(2, salesID);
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
            // Prices, quantity and tax go through bindDouble into REAL columns, so they keep
            // binary floating-point precision; for example, 0.1 is stored as the nearest double.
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
 
        Double subItemPrice = entity.getSubItemPrice();
        if (subItemPrice != null) {
            stmt.bindDouble(10, subItemPrice);
        }
 
        String subItemDetails = entity.getSubItemDetails();
        if (subItemDetails != null) {
            stmt.bindString(11, subItemDetails);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }
 
        Double subItemTaxValue = entity.getSubItemTaxValue();
        if (subItemTaxValue != null) {
            stmt.bindDouble(13, subItemTaxValue);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so it is read at offset +
        // 0. A NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesSubItemDetails readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 12, so the same code can read
        // an entity from inside a wider row. For example, with offset 5 the id comes from column 5
        // and the tax value from column 17. Each column is tested with isNull first, because the
        // typed getters return primitives and cannot report NULL.
        SalesSubItemDetails entity = new SalesSubItemDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rowID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // itemCode
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subItemHeaderID
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // subItemHeaderPrice
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // subItemID
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // subItemQty
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // subItemPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subItemDetails
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12) // subItemTaxValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesSubItemDetails entity, int offset) {
        // Refills an existing entity in place from the same positions and overwrites every field,
        // setting it to null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRowID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubItemHeaderID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSubItemHeaderPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setSubItemID(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubItemQty(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSubItemPrice(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setSubItemDetails(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubItemTaxValue(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesSubItemDetails entity, long rowId) {
        // The row id SQLite assigned is stored in the entity, so later updates and deletes can
        // find the same row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesSubItemDetails entity) {
        // A null entity gives a null key instead of a NullPointerException, and an entity whose id
        // was never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update calls for this entity type.
        return true;
    }
    
}
