/*
 * Maps GroupSubitemLink entities to and from the GROUP_SUBITEM_LINK SQLite table through the
 * greenDAO AbstractDao base class, keyed by a Long row id. The static createTable and dropTable
 * methods manage the schema. The base class calls bindValues when writing, readKey and readEntity
 * when reading cursor rows, and updateKeyAfterInsert after an insert. All of these share one fixed
 * column order, 0 to 10, set by the Properties ordinals and the CREATE TABLE text, so adding or
 * moving a column means changing every one of them together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "GROUP_SUBITEM_LINK".
*/
public class GroupSubitemLinkDao extends AbstractDao<GroupSubitemLink, Long> {

    /**
     * The same table name appears quoted inside the SQL of createTable and dropTable, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "GROUP_SUBITEM_LINK";

    /**
     * Properties of entity GroupSubitemLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in cursor reads and is one less than its bind
         * index in bindValues. Only Id is flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, Integer.class, "groupId", false, "GROUP_ID");
        public final static Property MyAutoID = new Property(2, Integer.class, "myAutoID", false, "MY_AUTO_ID");
        public final static Property SalesRate = new Property(3, Double.class, "salesRate", false, "SALES_RATE");
        public final static Property SubItemId = new Property(4, Integer.class, "subItemId", false, "SUB_ITEM_ID");
        public final static Property SubheaderId = new Property(5, Integer.class, "subheaderId", false, "SUBHEADER_ID");
        /**
         * ActiveStatus and the two Date properties have no native SQLite type and are stored as
         * INTEGER, converted in bindValues and readEntity.
         */
        public final static Property ActiveStatus = new Property(6, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
        public final static Property CreatedBy = new Property(7, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(8, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(9, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(10, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
    }


    public GroupSubitemLinkDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the one above passes only the config.
     */
    public GroupSubitemLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id lets SQLite assign
        // the next row id, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_SUBITEM_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: groupId
                "\"MY_AUTO_ID\" INTEGER," + // 2: myAutoID
                "\"SALES_RATE\" REAL," + // 3: salesRate
                "\"SUB_ITEM_ID\" INTEGER," + // 4: subItemId
                "\"SUBHEADER_ID\" INTEGER," + // 5: subheaderId
                "\"ACTIVE_STATUS\" INTEGER," + // 6: activeStatus
                "\"CREATED_BY\" INTEGER," + // 7: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 8: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 9: editedBy
                "\"EDITED_DATETIME\" INTEGER);"); // 10: editedDatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists the DROP raises an SQL error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_SUBITEM_LINK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupSubitemLink entity) {
        // Null fields below are skipped rather than bound, and an unbound parameter is written as
        // NULL. Clearing first stops a value bound for the previous entity on this reused
        // statement from carrying over into a slot that should now be NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so each one is the column's Property ordinal plus one:
            // id at 1 through editedDatetime at 11.
            stmt.bindLong(1, id);
        }
 
        Integer groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        Integer myAutoID = entity.getMyAutoID();
        if (myAutoID != null) {
            stmt.bindLong(3, myAutoID);
        }
 
        Double salesRate = entity.getSalesRate();
        if (salesRate != null) {
            stmt.bindDouble(4, salesRate);
        }
 
        Integer subItemId = entity.getSubItemId();
        if (subItemId != null) {
            stmt.bindLong(5, subItemId);
        }
 
        Integer subheaderId = entity.getSubheaderId();
        if (subheaderId != null) {
            stmt.bindLong(6, subheaderId);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(7, activeStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(8, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as epoch milliseconds from getTime; for example, a Date 1000 ms
            // after the epoch is stored as 1000 and read back with new Date(1000).
            stmt.bindLong(9, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(10, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(11, editedDatetime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a row with other columns
        // ahead of them can still be read; offset + 0 is the _id key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupSubitemLink readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL becomes a null wrapper instead
        // of the 0 or false that getInt, getLong or getShort would return. activeStatus is read as
        // a short and compared with 0, so a stored 1 becomes true.
        GroupSubitemLink entity = new GroupSubitemLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // myAutoID
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // salesRate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // subItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subheaderId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // activeStatus
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // createdBy
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createdDatetime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // editedBy
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // editedDatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupSubitemLink entity, int offset) {
        // Uses the same column mapping as the readEntity above, but fills an existing instance.
        // Every field is overwritten, and a NULL column sets its field to null rather than leaving
        // the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMyAutoID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSalesRate(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setSubItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubheaderId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setActiveStatus(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreatedDatetime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setEditedBy(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEditedDatetime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupSubitemLink entity, long rowId) {
        // rowId is the id SQLite returned for the insert; writing it into the entity keeps an
        // entity inserted with a null id in step with its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupSubitemLink entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated after
        // insertion.
        return true;
    }
    
}
