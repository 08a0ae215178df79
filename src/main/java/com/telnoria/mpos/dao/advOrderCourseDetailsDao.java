/*
 * Stores advOrderCourseDetails objects in the ADV_ORDER_COURSE_DETAILS SQLite table through
 * greenDAO's AbstractDao, keyed by the Long _id column. The ten columns share one ordering across
 * Properties, the CREATE TABLE list, the bind indexes in bindValues, and the cursor offsets in
 * both readEntity methods and the entity constructor call. The two timestamps are stored as
 * INTEGER epoch milliseconds, and the other fields are whole numbers. After an insert,
 * updateKeyAfterInsert copies the row id SQLite generated into the entity.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADV_ORDER_COURSE_DETAILS".
*/
public class advOrderCourseDetailsDao extends AbstractDao<advOrderCourseDetails, Long> {

    /**
     * Repeated literally in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "ADV_ORDER_COURSE_DETAILS";

    /**
     * Properties of entity advOrderCourseDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are column positions: readEntity reads ordinal n at offset plus n, and
         * bindValues binds it at index n plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Long, like id, so it is bound with bindLong and read with getLong without narrowing,
         * unlike the Integer columns that go through getInt.
         */
        public final static Property AdvOrderAutoID = new Property(1, Long.class, "advOrderAutoID", false, "ADV_ORDER_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property CourseID = new Property(3, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property RowID = new Property(4, Integer.class, "rowID", false, "ROW_ID");
        public final static Property ItemCode = new Property(5, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property CourseFiredBy = new Property(6, Integer.class, "courseFiredBy", false, "COURSE_FIRED_BY");
        /**
         * The type is Date, but the column holds milliseconds since the epoch, as written by
         * bindValues.
         */
        public final static Property CourseTimeStamp = new Property(7, java.util.Date.class, "courseTimeStamp", false, "COURSE_TIME_STAMP");
        public final static Property DoneBy = new Property(8, Integer.class, "doneBy", false, "DONE_BY");
        public final static Property DoneTimeStamp = new Property(9, java.util.Date.class, "doneTimeStamp", false, "DONE_TIME_STAMP");
    };


    public advOrderCourseDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public advOrderCourseDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite reports an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The timestamp columns are INTEGER because bindValues writes Date.getTime(). No column is
        // NOT NULL, so a record can be stored before its done fields are known, and AUTOINCREMENT
        // keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ADV_ORDER_COURSE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADV_ORDER_AUTO_ID\" INTEGER," + // 1: advOrderAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"COURSE_ID\" INTEGER," + // 3: courseID
                "\"ROW_ID\" INTEGER," + // 4: rowID
                "\"ITEM_CODE\" INTEGER," + // 5: itemCode
                "\"COURSE_FIRED_BY\" INTEGER," + // 6: courseFiredBy
                "\"COURSE_TIME_STAMP\" INTEGER," + // 7: courseTimeStamp
                "\"DONE_BY\" INTEGER," + // 8: doneBy
                "\"DONE_TIME_STAMP\" INTEGER);"); // 9: doneTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADV_ORDER_COURSE_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, advOrderCourseDetails entity) {
        // The statement can be reused across entities; clearing it first makes every column
        // skipped by a null check below NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long advOrderAutoID = entity.getAdvOrderAutoID();
        if (advOrderAutoID != null) {
            stmt.bindLong(2, advOrderAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            stmt.bindLong(3, locationID);
        }
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(4, courseID);
        }
 
        Integer rowID = entity.getRowID();
        if (rowID != null) {
            stmt.bindLong(5, rowID);
        }
 
        Integer itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindLong(6, itemCode);
        }
 
        Integer courseFiredBy = entity.getCourseFiredBy();
        if (courseFiredBy != null) {
            stmt.bindLong(7, courseFiredBy);
        }
 
        java.util.Date courseTimeStamp = entity.getCourseTimeStamp();
        if (courseTimeStamp != null) {
            // Example: a Date 5000 ms after the epoch is stored as 5000 and read back as new
            // Date(5000); only the instant is kept.
            stmt.bindLong(8, courseTimeStamp.getTime());
        }
 
        Integer doneBy = entity.getDoneBy();
        if (doneBy != null) {
            stmt.bindLong(9, doneBy);
        }
 
        java.util.Date doneTimeStamp = entity.getDoneTimeStamp();
        if (doneTimeStamp != null) {
            // An unset doneTimeStamp stays NULL, which readEntity turns back into a null Date
            // rather than the epoch.
            stmt.bindLong(10, doneTimeStamp.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read from the
        // entity's column 0 wherever that sits in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public advOrderCourseDetails readEntity(Cursor cursor, int offset) {
        // The argument order must match the advOrderCourseDetails constructor's parameter order.
        // Each column is checked with isNull because the primitive cursor getters cannot return
        // null.
        advOrderCourseDetails entity = new advOrderCourseDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // advOrderAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // courseID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rowID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // itemCode
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // courseFiredBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // courseTimeStamp
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // doneBy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // doneTimeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, advOrderCourseDetails entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor path
        // above, so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvOrderAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCourseID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRowID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCourseFiredBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // A NULL column gives a null date rather than new Date(0).
        entity.setCourseTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDoneBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDoneTimeStamp(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(advOrderCourseDetails entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it back lets getKey find
        // the row for later update or delete calls.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(advOrderCourseDetails entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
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
