/*
 * Maps CartItem objects to and from rows of the CART_ITEM SQLite table for greenDAO's AbstractDao,
 * which calls the overrides here when it inserts, updates, loads and keys entities. The Properties
 * ordinals, the column order in the CREATE TABLE statement, the one-based bind indexes in
 * bindValues and the cursor offsets in both readEntity methods all describe the same 34 columns in
 * the same order, so a column added or moved must be changed in all four places together. Writing
 * runs from an entity through bindValues into a prepared statement. Reading runs from a cursor
 * through readEntity into a new or existing object, and readKey pulls out only the id. Null fields
 * are stored as SQL NULL and come back as null, Booleans are stored as 0 or 1, and after an insert
 * updateKeyAfterInsert copies the new row id onto the entity so getKey and later updates can find
 * it.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CART_ITEM".
*/
public class CartItemDao extends AbstractDao<CartItem, Long> {

    /**
     * The createTable and dropTable strings spell "CART_ITEM" out literally instead of using this
     * constant, so a rename has to touch those strings as well.
     */
    public static final String TABLENAME = "CART_ITEM";

    /**
     * Properties of entity CartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the zero-based column position: bindValues adds one to it, and
         * readEntity adds it to the cursor offset. Only Id is flagged as the primary key, and its
         * column is "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemCode = new Property(1, Integer.class, "itemCode", false, "ITEM_CODE");
        /**
         * CartID, ItemGuid, ParentCartId and ParentCartItemGUUID are plain TEXT columns; nothing
         * in this DAO joins them to other rows, they are only stored and read back as strings.
         */
        public final static Property CartID = new Property(2, String.class, "cartID", false, "CART_ID");
        public final static Property ItemGuid = new Property(3, String.class, "itemGuid", false, "ITEM_GUID");
        public final static Property ItemName = new Property(4, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ItemAName = new Property(5, String.class, "itemAName", false, "ITEM_ANAME");
        /**
         * A worked example of the ordinal chain: ItemQty has ordinal 6. Its ITEM_QTY column is
         * declared seventh in createTable, it is bound at index 7 in bindValues, and it is read
         * from cursor column offset + 6.
         */
        public final static Property ItemQty = new Property(6, Double.class, "itemQty", false, "ITEM_QTY");
        public final static Property ItemPrice = new Property(7, Double.class, "itemPrice", false, "ITEM_PRICE");
        public final static Property TaxValue = new Property(8, Double.class, "taxValue", false, "TAX_VALUE");
        public final static Property TaxAmt = new Property(9, Double.class, "taxAmt", false, "TAX_AMT");
        /**
         * UOM uses the same spelling for its field and its column, while the other properties turn
         * camel case into upper case with underscores.
         */
        public final static Property UOM = new Property(10, String.class, "UOM", false, "UOM");
        public final static Property ItemRemark = new Property(11, String.class, "itemRemark", false, "ITEM_REMARK");
        public final static Property ItemImage = new Property(12, String.class, "itemImage", false, "ITEM_IMAGE");
        public final static Property CourseID = new Property(13, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property CourseName = new Property(14, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Boolean properties like this one are kept in INTEGER columns holding 1 or 0, since
         * SQLite has no separate boolean type.
         */
        public final static Property RecallStatus = new Property(15, Boolean.class, "recallStatus", false, "RECALL_STATUS");
        public final static Property IsCustomComboType = new Property(16, Boolean.class, "isCustomComboType", false, "IS_CUSTOM_COMBO_TYPE");
        public final static Property IsTakeAway = new Property(17, Boolean.class, "isTakeAway", false, "IS_TAKE_AWAY");
        public final static Property PrintCount = new Property(18, Integer.class, "printCount", false, "PRINT_COUNT");
        public final static Property RemovalStatus = new Property(19, Boolean.class, "removalStatus", false, "REMOVAL_STATUS");
        public final static Property ReasonId = new Property(20, Integer.class, "reasonId", false, "REASON_ID");
        public final static Property ComboItemStatus = new Property(21, Integer.class, "comboItemStatus", false, "COMBO_ITEM_STATUS");
        public final static Property ComboMasterItem = new Property(22, Integer.class, "comboMasterItem", false, "COMBO_MASTER_ITEM");
        public final static Property ChangeStatus = new Property(23, Integer.class, "changeStatus", false, "CHANGE_STATUS");
        public final static Property DiscountID = new Property(24, Integer.class, "discountID", false, "DISCOUNT_ID");
        public final static Property TranTypeOption = new Property(25, Integer.class, "tranTypeOption", false, "TRAN_TYPE_OPTION");
        public final static Property AlarmId = new Property(26, Integer.class, "alarmId", false, "ALARM_ID");
        public final static Property AlarmDelayTime = new Property(27, Integer.class, "alarmDelayTime", false, "ALARM_DELAY_TIME");
        /**
         * AlarmClockTime is the only Long property besides Id. It is bound with bindLong and read
         * with getLong, while the other whole-number fields are Integer and are read with getInt.
         */
        public final static Property AlarmClockTime = new Property(28, Long.class, "alarmClockTime", false, "ALARM_CLOCK_TIME");
        public final static Property ParentCartId = new Property(29, String.class, "parentCartId", false, "PARENT_CART_ID");
        public final static Property ParentCartItemGUUID = new Property(30, String.class, "parentCartItemGUUID", false, "PARENT_CART_ITEM_GUUID");
        public final static Property AlarmStatus = new Property(31, Integer.class, "alarmStatus", false, "ALARM_STATUS");
        public final static Property DiscountPercentage = new Property(32, Double.class, "discountPercentage", false, "DISCOUNT_PERCENTAGE");
        /**
         * The last ordinal is 33, so the table has 34 columns and bindValues fills indexes 1
         * through 34.
         */
        public final static Property DiscountAmt = new Property(33, Double.class, "discountAmt", false, "DISCOUNT_AMT");
    };


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public CartItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao together with the configuration.
     */
    public CartItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, SQLite rejects the statement if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, SQLite gives each new row an
        // id above every id used before, even ids of deleted rows. The other columns have no NOT
        // NULL or DEFAULT, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_CODE\" INTEGER," + // 1: itemCode
                "\"CART_ID\" TEXT," + // 2: cartID
                "\"ITEM_GUID\" TEXT," + // 3: itemGuid
                "\"ITEM_NAME\" TEXT," + // 4: itemName
                "\"ITEM_ANAME\" TEXT," + // 5: itemAName
                "\"ITEM_QTY\" REAL," + // 6: itemQty
                "\"ITEM_PRICE\" REAL," + // 7: itemPrice
                "\"TAX_VALUE\" REAL," + // 8: taxValue
                "\"TAX_AMT\" REAL," + // 9: taxAmt
                "\"UOM\" TEXT," + // 10: UOM
                "\"ITEM_REMARK\" TEXT," + // 11: itemRemark
                "\"ITEM_IMAGE\" TEXT," + // 12: itemImage
                "\"COURSE_ID\" INTEGER," + // 13: courseID
                "\"COURSE_NAME\" TEXT," + // 14: courseName
                "\"RECALL_STATUS\" INTEGER," + // 15: recallStatus
                "\"IS_CUSTOM_COMBO_TYPE\" INTEGER," + // 16: isCustomComboType
                "\"IS_TAKE_AWAY\" INTEGER," + // 17: isTakeAway
                "\"PRINT_COUNT\" INTEGER," + // 18: printCount
                "\"REMOVAL_STATUS\" INTEGER," + // 19: removalStatus
                "\"REASON_ID\" INTEGER," + // 20: reasonId
                "\"COMBO_ITEM_STATUS\" INTEGER," + // 21: comboItemStatus
                "\"COMBO_MASTER_ITEM\" INTEGER," + // 22: comboMasterItem
                "\"CHANGE_STATUS\" INTEGER," + // 23: changeStatus
                "\"DISCOUNT_ID\" INTEGER," + // 24: discountID
                "\"TRAN_TYPE_OPTION\" INTEGER," + // 25: tranTypeOption
                "\"ALARM_ID\" INTEGER," + // 26: alarmId
                "\"ALARM_DELAY_TIME\" INTEGER," + // 27: alarmDelayTime
                "\"ALARM_CLOCK_TIME\" INTEGER," + // 28: alarmClockTime
                "\"PARENT_CART_ID\" TEXT," + // 29: parentCartId
                "\"PARENT_CART_ITEM_GUUID\" TEXT," + // 30: parentCartItemGUUID
                "\"ALARM_STATUS\" INTEGER," + // 31: alarmStatus
                "\"DISCOUNT_PERCENTAGE\" REAL," + // 32: discountPercentage
                "\"DISCOUNT_AMT\" REAL);"); // 33: discountAmt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no table present, execSQL throws an SQLException. Dropping the
        // table removes every stored cart item row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CartItem entity) {
        // The statement may be reused for many entities, so bindings left over from the previous
        // entity are cleared first. Without this, a field that is null here would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, which is NULL, so on insert SQLite assigns the next
        // row id. A non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields widen to long for bindLong. The index is the ordinal plus one, so
        // itemCode with ordinal 1 goes to index 2.
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(2, itemCode);
        }
 
        String cartID = entity.getCartID();
        if (cartID != null) {
            stmt.bindString(3, cartID);
        }
 
        String itemGuid = entity.getItemGuid();
        if (itemGuid != null) {
            stmt.bindString(4, itemGuid);
        }
 
        // String fields go through bindString into TEXT columns. An empty string is stored as an
        // empty string, which is different from NULL.
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemAName = entity.getItemAName();
        if (itemAName != null) {
            stmt.bindString(6, itemAName);
        }
 
        // Double fields use bindDouble to fill REAL columns.
        Double itemQty = entity.getItemQty();
        if (itemQty != null) {
            stmt.bindDouble(7, itemQty);
        }
 
        Double itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindDouble(8, itemPrice);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(9, taxValue);
        }
 
        Double taxAmt = entity.getTaxAmt();
        if (taxAmt != null) {
            stmt.bindDouble(10, taxAmt);
        }
 
        String UOM = entity.getUOM();
        if (UOM != null) {
            stmt.bindString(11, UOM);
        }
 
        String itemRemark = entity.getItemRemark();
        if (itemRemark != null) {
            stmt.bindString(12, itemRemark);
        }
 
        String itemImage = entity.getItemImage();
        if (itemImage != null) {
            stmt.bindString(13, itemImage);
        }
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(14, courseID);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(15, courseName);
        }
 
        // A Boolean becomes 1L or 0L: a true recallStatus binds 1 at index 16. A null leaves NULL,
        // so the three states true, false and unset all survive a round trip.
        Boolean recallStatus = entity.getRecallStatus();
        if (recallStatus != null) {
            stmt.bindLong(16, recallStatus ? 1L: 0L);
        }
 
        Boolean isCustomComboType = entity.getIsCustomComboType();
        if (isCustomComboType != null) {
            stmt.bindLong(17, isCustomComboType ? 1L: 0L);
        }
 
        Boolean isTakeAway = entity.getIsTakeAway();
        if (isTakeAway != null) {
            stmt.bindLong(18, isTakeAway ? 1L: 0L);
        }
 
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(19, printCount);
        }
 
        Boolean removalStatus = entity.getRemovalStatus();
        if (removalStatus != null) {
            stmt.bindLong(20, removalStatus ? 1L: 0L);
        }
 
        Integer reasonId = entity.getReasonId();
        if (reasonId != null) {
            stmt.bindLong(21, reasonId);
        }
 
        Integer comboItemStatus = entity.getComboItemStatus();
        if (comboItemStatus != null) {
            stmt.bindLong(22, comboItemStatus);
        }
 
        Integer comboMasterItem = entity.getComboMasterItem();
        if (comboMasterItem != null) {
            stmt.bindLong(23, comboMasterItem);
        }
 
        Integer changeStatus = entity.getChangeStatus();
        if (changeStatus != null) {
            stmt.bindLong(24, changeStatus);
        }
 
        Integer discountID = entity.getDiscountID();
        if (discountID != null) {
            stmt.bindLong(25, discountID);
        }
 
        Integer tranTypeOption = entity.getTranTypeOption();
        if (tranTypeOption != null) {
            stmt.bindLong(26, tranTypeOption);
        }
 
        Integer alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(27, alarmId);
        }
 
        Integer alarmDelayTime = entity.getAlarmDelayTime();
        if (alarmDelayTime != null) {
            stmt.bindLong(28, alarmDelayTime);
        }
 
        // alarmClockTime is bound as a long without narrowing, matching its Long type and the
        // getLong used when reading it back.
        Long alarmClockTime = entity.getAlarmClockTime();
        if (alarmClockTime != null) {
            stmt.bindLong(29, alarmClockTime);
        }
 
        String parentCartId = entity.getParentCartId();
        if (parentCartId != null) {
            stmt.bindString(30, parentCartId);
        }
 
        String parentCartItemGUUID = entity.getParentCartItemGUUID();
        if (parentCartItemGUUID != null) {
            stmt.bindString(31, parentCartItemGUUID);
        }
 
        Integer alarmStatus = entity.getAlarmStatus();
        if (alarmStatus != null) {
            stmt.bindLong(32, alarmStatus);
        }
 
        Double discountPercentage = entity.getDiscountPercentage();
        if (discountPercentage != null) {
            stmt.bindDouble(33, discountPercentage);
        }
 
        // The last binding puts discountAmt, ordinal 33, at index 34, which accounts for all 34
        // columns of the table.
        Double discountAmt = entity.getDiscountAmt();
        if (discountAmt != null) {
            stmt.bindDouble(34, discountAmt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, at position offset. The isNull check makes a NULL _id come
        // back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        // Builds a new CartItem through its all-fields constructor, whose argument order must
        // follow the ordinals. The offset is where this table's first column sits in the cursor:
        // with offset 5, the id comes from column 5 and itemQty from column 11. Each isNull check
        // turns SQL NULL into a Java null.
        CartItem entity = new CartItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // itemCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemGuid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemAName
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // itemQty
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // itemPrice
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // taxValue
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // taxAmt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UOM
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemRemark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // itemImage
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // courseID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // courseName
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // recallStatus
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isCustomComboType
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isTakeAway
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // printCount
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // removalStatus
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // reasonId
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // comboItemStatus
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // comboMasterItem
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // changeStatus
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // discountID
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // tranTypeOption
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // alarmId
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // alarmDelayTime
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // alarmClockTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // parentCartId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // parentCartItemGUUID
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // alarmStatus
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // discountPercentage
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33) // discountAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        // Refills an existing CartItem in place, using the same column mapping as the constructor
        // form. Every field is overwritten, and a field is set to null where its column is NULL,
        // so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCartID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemGuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemAName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemQty(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setItemPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setTaxValue(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setTaxAmt(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setUOM(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setItemImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCourseID(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCourseName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // This uses the same short-and-compare rule as the constructor form, so a row read either
        // way yields equal Boolean values.
        entity.setRecallStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsCustomComboType(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsTakeAway(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setPrintCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRemovalStatus(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setReasonId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setComboItemStatus(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setComboMasterItem(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setChangeStatus(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setDiscountID(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setTranTypeOption(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setAlarmId(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setAlarmDelayTime(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // This is read as a long to match bindLong, so alarm clock values outside the int range
        // come back intact.
        entity.setAlarmClockTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setParentCartId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setParentCartItemGUUID(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAlarmStatus(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setDiscountPercentage(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setDiscountAmt(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. The id is stored on the entity
        // and returned as the key, so the first insert into a fresh table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartItem entity) {
        // A null entity gives a null key instead of throwing. An entity that has not been inserted
        // and has no id also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for CartItem rows and refill
        // objects in place through the setter-based readEntity.
        return true;
    }
    
}
