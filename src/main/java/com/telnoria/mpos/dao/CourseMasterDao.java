/*
 * Maps CourseMaster objects to the COURSE_MASTER SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies the four fields into an insert or
 * update statement, and the readEntity pair builds a new object or refills an existing one from a
 * cursor row. Properties, the CREATE TABLE columns, the bind indexes and the cursor offsets share
 * one order (id, name, Arabic name, colour) and must change together. The key type is Void and the
 * key methods return null, so rows have no key this DAO reports.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COURSE_MASTER".
*/
public class CourseMasterDao extends AbstractDao<CourseMaster, Void> {

    public static final String TABLENAME = "COURSE_MASTER";

    /**
     * Properties of entity CourseMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal is the column position and cursor offset; the bind index is ordinal + 1, so
         * CourseColor (3) binds at 4.
         */
        public final static Property CourseID = new Property(0, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property CourseName = new Property(1, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseArabicName = new Property(2, String.class, "courseArabicName", false, "COURSE_ARABIC_NAME");
        public final static Property CourseColor = new Property(3, String.class, "courseColor", false, "COURSE_COLOR");
    };


    public CourseMasterDao(DaoConfig config) {
        super(config);
    }
    
    public CourseMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeat calls leave an existing table alone;
        // false makes execSQL throw if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so duplicate or null course ids are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_MASTER\" (" +
                "\"COURSE_ID\" INTEGER," + // 0: courseID
                "\"COURSE_NAME\" TEXT," + // 1: courseName
                "\"COURSE_ARABIC_NAME\" TEXT," + // 2: courseArabicName
                "\"COURSE_COLOR\" TEXT);"); // 3: courseColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true makes the drop do nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CourseMaster entity) {
        // Clears values left from the last bound entity so a null field here is stored as NULL.
        stmt.clearBindings();
 
        Integer courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindLong(1, courseID);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(2, courseName);
        }
 
        String courseArabicName = entity.getCourseArabicName();
        if (courseArabicName != null) {
            stmt.bindString(3, courseArabicName);
        }

        // A null colour skips the bind and the column stays NULL, like the three fields above.
        String courseColor = entity.getCourseColor();
        if(courseColor != null){
            stmt.bindString(4,courseColor);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so null is returned for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CourseMaster readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so column k is read at offset
        // + k; isNull checks turn SQL NULL into null fields.
        CourseMaster entity = new CourseMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // courseID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // courseColor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseMaster entity, int offset) {
        entity.setCourseID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCourseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same mapping as the constructing readEntity, applied to an existing object; keep both in
        // step.
        entity.setCourseColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) ); // courseColor
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CourseMaster entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CourseMaster entity) {
        // Always null, in line with the Void key type; updateKeyAfterInsert also discards the
        // rowId.
        return null;
    }
    
}
