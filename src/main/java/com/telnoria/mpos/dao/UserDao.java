/*
 * Maps User objects to rows of the USER SQLite table through greenDAO's AbstractDao, keyed by the
 * Long row id in the _id column. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into a prepared statement by position, and the two readEntity methods read them
 * back from a cursor in the same column order. Properties, the CREATE TABLE column list, the bind
 * indexes and the cursor offsets all share one ordering, so adding or moving a field means
 * changing all four together. After an insert, updateKeyAfterInsert stores the generated row id in
 * the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The same name is written literally in createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads it at offset plus this
         * number, and bindValues binds it at this number plus one. The true flag marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, Integer.class, "userID", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property DesignationID = new Property(5, Integer.class, "designationID", false, "DESIGNATION_ID");
        public final static Property LocationID = new Property(6, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property ActiveStatus = new Property(7, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when USER already exists, so repeated
        // calls do not fail; with false, SQLite reports an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, matching the boxed field types where null means SQL NULL.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userID
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"PASSWORD\" TEXT," + // 3: password
                "\"NAME\" TEXT," + // 4: name
                "\"DESIGNATION_ID\" INTEGER," + // 5: designationID
                "\"LOCATION_ID\" INTEGER," + // 6: locationID
                "\"ACTIVE_STATUS\" INTEGER);"); // 7: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement can be reused across entities, so clearing it first leaves every column
        // skipped below as NULL instead of holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(2, userID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Integer designationID = entity.getDesignationID();
        if (designationID != null) {
            stmt.bindLong(6, designationID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(7, locationID);
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column; a null activeStatus stays NULL,
            // so the column has three states.
            stmt.bindLong(8, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is always
        // read from the entity's column 0 wherever that sits.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. Each column is checked with
        // isNull first because the primitive cursor getters cannot return null.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // designationID
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // locationID
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the constructor
        // path, so both readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesignationID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLocationID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // getShort != 0 turns any nonzero value into true: 1 reads as true, 0 as false, and NULL
        // as null.
        entity.setActiveStatus(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it lets later update or delete
        // calls find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for one whose id is unset, that is, one not yet
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write generated keys back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
    
}
