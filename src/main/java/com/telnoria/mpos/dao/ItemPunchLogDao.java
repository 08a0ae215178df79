/*
 * Maps ItemPunchLog objects to rows of the ITEM_PUNCH_LOG SQLite table through the greenDAO
 * AbstractDao base class. Properties, the CREATE TABLE statement, bindValues and both readEntity
 * methods share one column order, with ordinals 0 to 12. A Property's ordinal is its cursor
 * position relative to an offset and is one less than its statement parameter index. Dates go into
 * the table as epoch milliseconds and come back as new Date objects. The row id that SQLite
 * assigns on insert is written back onto the entity, so the DAO can find the entity again later.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_PUNCH_LOG".
*/
public class ItemPunchLogDao extends AbstractDao<ItemPunchLog, Long> {

    /**
     * Same table name that createTable and dropTable put in quotes; the three must agree or
     * queries built from it will miss the table.
     */
    public static final String TABLENAME = "ITEM_PUNCH_LOG";

    /**
     * Properties of entity ItemPunchLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal, the first argument, is the column's position in every row this DAO reads,
         * and Id is the only property flagged as primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartID = new Property(1, String.class, "cartID", false, "CART_ID");
        public final static Property TranTypeID = new Property(2, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property ItemCode = new Property(3, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property ItemName = new Property(4, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ItemAName = new Property(5, String.class, "itemAName", false, "ITEM_ANAME");
        public final static Property ItemQty = new Property(6, Double.class, "itemQty", false, "ITEM_QTY");
        public final static Property ItemPrice = new Property(7, Double.class, "itemPrice", false, "ITEM_PRICE");
        public final static Property CourseID = new Property(8, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property CourseName = new Property(9, String.class, "courseName", false, "COURSE_NAME");
        public final static Property VoidBy = new Property(10, Integer.class, "voidBy", false, "VOID_BY");
        public final static Property CreatedBy = new Property(11, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Typed as Date on the entity but held in an INTEGER column, because bindValues stores
         * getTime() and both readers rebuild a Date from that long.
         */
        public final static Property VoidDate = new Property(12, java.util.Date.class, "voidDate", false, "VOID_DATE");
    };


    public ItemPunchLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed on to the base class; the config-only constructor above passes none.
     */
    public ItemPunchLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because readEntity reads by
        // position, for example ITEM_QTY at offset + 6.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_PUNCH_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CART_ID\" TEXT," + // 1: cartID
                "\"TRAN_TYPE_ID\" INTEGER," + // 2: tranTypeID
                "\"ITEM_CODE\" INTEGER," + // 3: itemCode
                "\"ITEM_NAME\" TEXT," + // 4: itemName
                "\"ITEM_ANAME\" TEXT," + // 5: itemAName
                "\"ITEM_QTY\" REAL," + // 6: itemQty
                "\"ITEM_PRICE\" REAL," + // 7: itemPrice
                "\"COURSE_ID\" INTEGER," + // 8: courseID
                "\"COURSE_NAME\" TEXT," + // 9: courseName
                "\"VOID_BY\" INTEGER," + // 10: voidBy
                "\"CREATED_BY\" INTEGER," + // 11: createdBy
                "\"VOID_DATE\" INTEGER);"); // 12: voidDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_PUNCH_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemPunchLog entity) {
        // Every parameter is reset to NULL first, so a field that is null on this entity leaves
        // its column NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound and so NULL, which lets the AUTOINCREMENT primary key pick the
        // row id; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartID = entity.getCartID();
        if (cartID != null) {
            stmt.bindString(2, cartID);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            // Parameter indexes start at 1, so each bind uses ordinal + 1, here tranTypeID with
            // ordinal 2 at index 3; the Integer is widened to long.
            stmt.bindLong(3, tranTypeID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(4, itemCode);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemAName = entity.getItemAName();
        if (itemAName != null) {
            stmt.bindString(6, itemAName);
        }
 
        Double itemQty = entity.getItemQty();
        if (itemQty != null) {
            // itemQty with ordinal 6 goes to parameter 7 as a REAL; the Double is unboxed only
            // after the null check.
            stmt.bindDouble(7, itemQty);
        }
 
        Double itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindDouble(8, itemPrice);
        }
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(9, courseID);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(10, courseName);
        }
 
        Integer voidBy = entity.getVoidBy();
        if (voidBy != null) {
            stmt.bindLong(11, voidBy);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(12, createdBy);
        }
 
        java.util.Date voidDate = entity.getVoidDate();
        if (voidDate != null) {
            // Stored as milliseconds since the epoch, so a Date whose getTime() is 1500 is written
            // as 1500 and read back as new Date(1500).
            stmt.bindLong(13, voidDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when it is NULL rather
        // than the value getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemPunchLog readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before its getter, so a NULL keeps its field null
        // instead of becoming 0 or 0.0; offset lets the row's columns start later in a wider
        // cursor.
        ItemPunchLog entity = new ItemPunchLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tranTypeID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemAName
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // itemQty
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // itemPrice
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // courseID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseName
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // voidBy
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // createdBy
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)) // voidDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemPunchLog entity, int offset) {
        // Fills an existing entity in place with the same column-to-field rules as the constructor
        // path above, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranTypeID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemAName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemQty(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setItemPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCourseID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCourseName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVoidBy(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCreatedBy(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setVoidDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemPunchLog entity, long rowId) {
        // Copies the row id SQLite returned onto the entity, so an entity inserted with a null id
        // gets its key without being read again.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemPunchLog entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table, not only insert
        // them.
        return true;
    }
    
}
