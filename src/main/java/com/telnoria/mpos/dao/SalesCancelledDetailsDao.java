/*
 * Maps SalesCancelledDetails objects to rows of the SALES_CANCELLED_DETAILS table through
 * greenDAO's AbstractDao, keyed by the Long _id column. createTable and dropTable manage the
 * schema. bindValues writes the entity's nine fields into a prepared statement by 1-based
 * position, and the two readEntity methods read them back from a cursor by 0-based offset. The
 * CREATE column order, the Properties indices and both mappings must therefore stay in step. After
 * an insert, updateKeyAfterInsert copies the row id that SQLite assigned back onto the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SALES_CANCELLED_DETAILS".
*/
public class SalesCancelledDetailsDao extends AbstractDao<SalesCancelledDetails, Long> {

    public static final String TABLENAME = "SALES_CANCELLED_DETAILS";

    /**
     * Properties of entity SalesCancelledDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in readEntity
         * and is one less than the bind position in bindValues; only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SalesID = new Property(1, Long.class, "salesID", false, "SALES_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property ReasonID = new Property(3, Integer.class, "reasonID", false, "REASON_ID");
        public final static Property CreatedBy = new Property(4, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDateTime = new Property(5, java.util.Date.class, "createdDateTime", false, "CREATED_DATE_TIME");
        public final static Property FinishOrderCancelStatus = new Property(6, Integer.class, "finishOrderCancelStatus", false, "FINISH_ORDER_CANCEL_STATUS");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property TrantypeID = new Property(8, Integer.class, "trantypeID", false, "TRANTYPE_ID");
    };


    public SalesCancelledDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public SalesCancelledDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose the key whenever NULL is inserted into that
        // column. CREATED_DATE_TIME is an INTEGER because dates are kept as epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_CANCELLED_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALES_ID\" INTEGER," + // 1: salesID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"REASON_ID\" INTEGER," + // 3: reasonID
                "\"CREATED_BY\" INTEGER," + // 4: createdBy
                "\"CREATED_DATE_TIME\" INTEGER," + // 5: createdDateTime
                "\"FINISH_ORDER_CANCEL_STATUS\" INTEGER," + // 6: finishOrderCancelStatus
                "\"REMARK\" TEXT," + // 7: remark
                "\"TRANTYPE_ID\" INTEGER);"); // 8: trantypeID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of an absent table from raising an SQL error; either way, all
        // rows of the table are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_CANCELLED_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SalesCancelledDetails entity) {
        // A reused SQLiteStatement keeps its earlier bindings, so they are cleared first. Every
        // field skipped below as null then goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite assigns the next key; a set
        // id is written as given.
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
 
        Integer reasonID = entity.getReasonID();
        if (reasonID != null) {
            stmt.bindLong(4, reasonID);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(5, createdBy);
        }
 
        // Stored as Date.getTime(), in milliseconds since the epoch. For example, a Date 1,000 ms
        // after the epoch is bound as 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date createdDateTime = entity.getCreatedDateTime();
        if (createdDateTime != null) {
            stmt.bindLong(6, createdDateTime.getTime());
        }
 
        Integer finishOrderCancelStatus = entity.getFinishOrderCancelStatus();
        if (finishOrderCancelStatus != null) {
            stmt.bindLong(7, finishOrderCancelStatus);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
 
        Integer trantypeID = entity.getTrantypeID();
        if (trantypeID != null) {
            stmt.bindLong(9, trantypeID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, so offset must point at
        // _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SalesCancelledDetails readEntity(Cursor cursor, int offset) {
        // Each read is guarded by isNull because the cursor getters return primitives and cannot
        // express NULL. Arguments are passed positionally in the table's column order.
        SalesCancelledDetails entity = new SalesCancelledDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // salesID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // reasonID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // createdDateTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // finishOrderCancelStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // trantypeID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalesCancelledDetails entity, int offset) {
        // Refills an existing entity instead of creating one, using the same offsets and NULL
        // handling as the method above; both must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReasonID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreatedDateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setFinishOrderCancelStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrantypeID(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SalesCancelledDetails entity, long rowId) {
        // rowId is the value SQLite just gave _id. It is stored on the entity, so later updates
        // and deletes address the same row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SalesCancelledDetails entity) {
        // A null entity gives a null key instead of an exception, and so does an entity whose id
        // is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that loaded entities of this type are mutable, matching the
        // setter-based readEntity.
        return true;
    }
    
}
