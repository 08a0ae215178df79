/*
 * Maps TableCourseDetails objects to the TABLE_COURSE_DETAILS SQLite table for greenDAO. Schema
 * methods create and drop the table, bindValues fills statements, readKey and readEntity decode
 * cursor rows, and updateKeyAfterInsert writes the new rowid back. The two Date fields are stored
 * as INTEGER milliseconds and the Boolean as 0 or 1, so the conversions in bindValues and in both
 * readEntity methods must mirror each other. Column order in createTable, the Properties ordinals,
 * the bind indexes and the cursor offsets move together, so adding a column means updating all
 * four.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TableCourseDetailsDao extends AbstractDao<TableCourseDetails, Long> {

    public static final String TABLENAME = "TABLE_COURSE_DETAILS";

    /**
     * Properties of entity TableCourseDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id; each ordinal is that column's cursor offset and
         * one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableAutoID = new Property(1, Long.class, "tableAutoID", false, "TABLE_AUTO_ID");
        public final static Property LocationID = new Property(2, Integer.class, "locationID", false, "LOCATION_ID");
        public final static Property CourseID = new Property(3, Integer.class, "courseID", false, "COURSE_ID");
        public final static Property RowID = new Property(4, Integer.class, "rowID", false, "ROW_ID");
        public final static Property ItemCode = new Property(5, Integer.class, "itemCode", false, "ITEM_CODE");
        public final static Property CourseFiredBy = new Property(6, Integer.class, "courseFiredBy", false, "COURSE_FIRED_BY");
        /**
         * Declared as Date, but the column is INTEGER; the DAO converts with getTime on write and
         * new Date(long) on read.
         */
        public final static Property CourseTimeStamp = new Property(7, java.util.Date.class, "courseTimeStamp", false, "COURSE_TIME_STAMP");
        public final static Property DoneBy = new Property(8, Integer.class, "doneBy", false, "DONE_BY");
        public final static Property DoneTimeStamp = new Property(9, java.util.Date.class, "doneTimeStamp", false, "DONE_TIME_STAMP");
        public final static Property PrintFire = new Property(10, Boolean.class, "printFire", false, "PRINT_FIRE");
    }


    public TableCourseDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public TableCourseDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Unlike the supplier table, no extra index is created here; ifNotExists guards only the
        // CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_COURSE_DETAILS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_AUTO_ID\" INTEGER," + // 1: tableAutoID
                "\"LOCATION_ID\" INTEGER," + // 2: locationID
                "\"COURSE_ID\" INTEGER," + // 3: courseID
                "\"ROW_ID\" INTEGER," + // 4: rowID
                "\"ITEM_CODE\" INTEGER," + // 5: itemCode
                "\"COURSE_FIRED_BY\" INTEGER," + // 6: courseFiredBy
                "\"COURSE_TIME_STAMP\" INTEGER," + // 7: courseTimeStamp
                "\"DONE_BY\" INTEGER," + // 8: doneBy
                "\"DONE_TIME_STAMP\" INTEGER," + // 9: doneTimeStamp
                "\"PRINT_FIRE\" INTEGER);"); // 10: printFire
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_COURSE_DETAILS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TableCourseDetails entity) {
        // Clears old values first so any field left unbound below becomes NULL rather than a value
        // from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null so AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long tableAutoID = entity.getTableAutoID();
        if (tableAutoID != null) {
            stmt.bindLong(2, tableAutoID);
        }
 
        Integer locationID = entity.getLocationID();
        if (locationID != null) {
            // Integer fields widen to long for binding and are read back with getInt, which
            // round-trips because every stored value came from an int.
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
            // Stored as epoch milliseconds; a Date 1.5 seconds past the epoch binds 1500, and
            // readEntity turns 1500 back into the same Date.
            stmt.bindLong(8, courseTimeStamp.getTime());
        }
 
        Integer doneBy = entity.getDoneBy();
        if (doneBy != null) {
            stmt.bindLong(9, doneBy);
        }
 
        java.util.Date doneTimeStamp = entity.getDoneTimeStamp();
        if (doneTimeStamp != null) {
            stmt.bindLong(10, doneTimeStamp.getTime());
        }
 
        Boolean printFire = entity.getPrintFire();
        if (printFire != null) {
            // true binds 1 and false binds 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(11, printFire ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at offset within the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableCourseDetails readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset through offset+10; each isNull check keeps SQL
        // NULL as Java null, because getInt and getLong return primitives.
        TableCourseDetails entity = new TableCourseDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableAutoID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // courseID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rowID
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // itemCode
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // courseFiredBy
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // courseTimeStamp
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // doneBy
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // doneTimeStamp
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // printFire
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableCourseDetails entity, int offset) {
        // Refreshes an existing object in place, with the same column order and conversions as the
        // constructor form above; every field is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableAutoID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCourseID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRowID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCourseFiredBy(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCourseTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDoneBy(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDoneTimeStamp(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setPrintFire(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableCourseDetails entity, long rowId) {
        // The rowid from the insert becomes the id, so a later update or delete of this object
        // targets the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableCourseDetails entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows update calls on this table's entities.
        return true;
    }
    
}
