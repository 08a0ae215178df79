/*
 * Converts TranTypeMaster entities to and from rows of TRAN_TYPE_MASTER for greenDAO's
 * AbstractDao, which runs the statements and calls these hooks for binding, reading and key
 * handling. Thirteen columns are kept in one order that the Properties indexes, the CREATE TABLE
 * text, the bind positions and the cursor offsets all share, so a column added or moved must be
 * changed in each place. Nulls map to NULL and back, the two dates are kept as epoch milliseconds
 * and activeStatus as 1 or 0.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TRAN_TYPE_MASTER".
*/
public class TranTypeMasterDao extends AbstractDao<TranTypeMaster, Long> {

    /**
     * Unquoted table name; createTable and dropTable quote their own copies of the same literal.
     */
    public static final String TABLENAME = "TRAN_TYPE_MASTER";

    /**
     * Properties of entity TranTypeMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * serviceCharge is kept in a REAL column, so it reads back as a double with floating-point
         * rounding.
         */
        public final static Property ServiceCharge = new Property(1, Double.class, "serviceCharge", false, "SERVICE_CHARGE");
        public final static Property TranTypeCode = new Property(2, Integer.class, "tranTypeCode", false, "TRAN_TYPE_CODE");
        public final static Property TranTypeID = new Property(3, Integer.class, "tranTypeID", false, "TRAN_TYPE_ID");
        public final static Property TranTypeNatureID = new Property(4, Integer.class, "tranTypeNatureID", false, "TRAN_TYPE_NATURE_ID");
        public final static Property OrderIndex = new Property(5, Integer.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property TranTypeName = new Property(6, String.class, "tranTypeName", false, "TRAN_TYPE_NAME");
        public final static Property TranTypeAName = new Property(7, String.class, "tranTypeAName", false, "TRAN_TYPE_ANAME");
        public final static Property ActiveStatus = new Property(8, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(9, Integer.class, "createdBy", false, "CREATED_BY");
        /**
         * Both date properties use INTEGER columns holding epoch milliseconds, written with
         * Date.getTime and read back with new Date(long).
         */
        public final static Property CreatedDatetime = new Property(10, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(11, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(12, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    };


    public TranTypeMasterDao(DaoConfig config) {
        super(config);
    }
    
    public TranTypeMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true makes this a no-op on a database that already has the table, while
        // false makes SQLite raise an error there. AUTOINCREMENT keeps _id values from being
        // reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAN_TYPE_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVICE_CHARGE\" REAL," + // 1: serviceCharge
                "\"TRAN_TYPE_CODE\" INTEGER," + // 2: tranTypeCode
                "\"TRAN_TYPE_ID\" INTEGER," + // 3: tranTypeID
                "\"TRAN_TYPE_NATURE_ID\" INTEGER," + // 4: tranTypeNatureID
                "\"ORDER_INDEX\" INTEGER," + // 5: orderIndex
                "\"TRAN_TYPE_NAME\" TEXT," + // 6: tranTypeName
                "\"TRAN_TYPE_ANAME\" TEXT," + // 7: tranTypeAName
                "\"ACTIVE_STATUS\" INTEGER," + // 8: activeStatus
                "\"CREATED_BY\" INTEGER," + // 9: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 10: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 11: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 12: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored transaction type row; ifExists false throws if the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAN_TYPE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TranTypeMaster entity) {
        // Resetting every parameter to NULL first keeps values from a previous entity off this
        // reused statement, so the null checks below only need to skip binding. Position is
        // property index plus one, e.g. orderIndex has index 5 and binds at 6.
        stmt.clearBindings();
 
        // A null id leaves _id NULL on insert, so SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double serviceCharge = entity.getServiceCharge();
        if (serviceCharge != null) {
            stmt.bindDouble(2, serviceCharge);
        }
 
        Integer tranTypeCode = entity.getTranTypeCode();
        if (tranTypeCode != null) {
            stmt.bindLong(3, tranTypeCode);
        }
 
        Integer tranTypeID = entity.getTranTypeID();
        if (tranTypeID != null) {
            stmt.bindLong(4, tranTypeID);
        }
 
        Integer tranTypeNatureID = entity.getTranTypeNatureID();
        if (tranTypeNatureID != null) {
            stmt.bindLong(5, tranTypeNatureID);
        }
 
        Integer orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindLong(6, orderIndex);
        }
 
        String tranTypeName = entity.getTranTypeName();
        if (tranTypeName != null) {
            stmt.bindString(7, tranTypeName);
        }
 
        String tranTypeAName = entity.getTranTypeAName();
        if (tranTypeAName != null) {
            stmt.bindString(8, tranTypeAName);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // true is stored as 1, false as 0.
            stmt.bindLong(9, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(10, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Stored as milliseconds since the epoch.
            stmt.bindLong(11, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(12, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(13, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from the column at offset, which is 0 for a plain query on this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TranTypeMaster readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading because the typed getters would turn NULL
        // into 0. Offsets are relative: if this entity's columns start at column 3 of a joined
        // row, tranTypeName is read from column 9.
        TranTypeMaster entity = new TranTypeMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // serviceCharge
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tranTypeCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // tranTypeID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tranTypeNatureID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // orderIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tranTypeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tranTypeAName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // activeStatus
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // createdBy
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // createdDatetime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // editedBy
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TranTypeMaster entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL, with
        // the same offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceCharge(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setTranTypeCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTranTypeID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTranTypeNatureID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrderIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTranTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTranTypeAName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero value gives true; 0 gives false and NULL gives null.
        entity.setActiveStatus(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreatedDatetime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setEditedBy(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setEditedDatetime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TranTypeMaster entity, long rowId) {
        // The rowid SQLite returned for the insert equals _id for an INTEGER PRIMARY KEY table, so
        // storing it makes the entity point at its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TranTypeMaster entity) {
        // A null entity or one never inserted gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; every column has a setter, including the id written back after insert.
        return true;
    }
    
}
