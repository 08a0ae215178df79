/*
 * Maps TableImgDetail objects to and from the four-column TABLE_IMG_DETAIL SQLite table for
 * greenDAO's AbstractDao, keyed by a Long row id. Every mapping method shares one column order:
 * the Properties ordinal, the CREATE TABLE position, the statement bind slot (ordinal plus one)
 * and the cursor column (offset plus ordinal). bindValues serves inserts and updates, and the two
 * readEntity methods turn rows back into objects. updateKeyAfterInsert and getKey carry the
 * generated id between the row and the entity. Adding or reordering a column means changing all of
 * these places together.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_IMG_DETAIL".
*/
public class TableImgDetailDao extends AbstractDao<TableImgDetail, Long> {

    public static final String TABLENAME = "TABLE_IMG_DETAIL";

    /**
     * Properties of entity TableImgDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in the CREATE TABLE statement; Id is the
         * only property marked as primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageName = new Property(1, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property ChairCount = new Property(2, Integer.class, "chairCount", false, "CHAIR_COUNT");
        public final static Property SpanSize = new Property(3, String.class, "spanSize", false, "SPAN_SIZE");
    }


    public TableImgDetailDao(DaoConfig config) {
        super(config);
    }
    
    public TableImgDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a second call on the same database makes execSQL throw because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_IMG_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE_NAME\" TEXT," + // 1: imageName
                "\"CHAIR_COUNT\" INTEGER," + // 2: chairCount
                "\"SPAN_SIZE\" TEXT);"); // 3: spanSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_IMG_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TableImgDetail entity) {
        // The statement is reused across entities, so clearing first stops an earlier entity's
        // value from staying in a slot that this entity leaves null; an unbound slot is written as
        // SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the AUTOINCREMENT primary key gets a new row id from
        // SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(2, imageName);
        }
 
        Integer chairCount = entity.getChairCount();
        if (chairCount != null) {
            stmt.bindLong(3, chairCount);
        }
 
        String spanSize = entity.getSpanSize();
        if (spanSize != null) {
            stmt.bindString(4, spanSize);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableImgDetail readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so a query that puts
        // other columns first still maps correctly; with offset 2, id comes from column 2 and
        // spanSize from column 5. A NULL column becomes a null field, not 0 or an empty string.
        TableImgDetail entity = new TableImgDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chairCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // spanSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableImgDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChairCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSpanSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TableImgDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableImgDetail entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
