/*
 * Maps CustomComboMaster objects to and from the CUSTOM_COMBO_MASTER SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies the
 * section id and both names into a prepared statement, and readEntity rebuilds or refills an
 * entity from a cursor. Both use the column order listed in Properties. The table has no primary
 * key, so readKey, getKey and updateKeyAfterInsert all yield null.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_COMBO_MASTER".
*/
public class CustomComboMasterDao extends AbstractDao<CustomComboMaster, Void> {

    public static final String TABLENAME = "CUSTOM_COMBO_MASTER";

    /**
     * Properties of entity CustomComboMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 2 is the cursor offset in readEntity; adding 1 gives the bind index in
         * bindValues.
         */
        public final static Property ComboSectionID = new Property(0, Integer.class, "comboSectionID", false, "COMBO_SECTION_ID");
        public final static Property ComboSectionName = new Property(1, String.class, "comboSectionName", false, "COMBO_SECTION_NAME");
        public final static Property ComboSectionArabicName = new Property(2, String.class, "comboSectionArabicName", false, "COMBO_SECTION_ARABIC_NAME");
    }


    public CustomComboMasterDao(DaoConfig config) {
        super(config);
    }
    
    public CustomComboMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeated call with false
        // fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a key or marked NOT NULL, so several rows may share one COMBO_SECTION_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_COMBO_MASTER\" (" +
                "\"COMBO_SECTION_ID\" INTEGER," + // 0: comboSectionID
                "\"COMBO_SECTION_NAME\" TEXT," + // 1: comboSectionName
                "\"COMBO_SECTION_ARABIC_NAME\" TEXT);"); // 2: comboSectionArabicName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table causes an SQLite error instead of a silent no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_COMBO_MASTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomComboMaster entity) {
        // Clearing leftover bindings makes each null field below end up as SQL NULL, because null
        // fields are skipped rather than bound.
        stmt.clearBindings();
 
        Integer comboSectionID = entity.getComboSectionID();
        if (comboSectionID != null) {
            // The Integer section id is widened to long for the INTEGER column at bind index 1.
            stmt.bindLong(1, comboSectionID);
        }
 
        String comboSectionName = entity.getComboSectionName();
        if (comboSectionName != null) {
            stmt.bindString(2, comboSectionName);
        }
 
        String comboSectionArabicName = entity.getComboSectionArabicName();
        if (comboSectionArabicName != null) {
            stmt.bindString(3, comboSectionArabicName);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CustomComboMaster readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. For example, with offset 2 the English name is
        // taken from column 3. A NULL column yields a null field.
        CustomComboMaster entity = new CustomComboMaster(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // comboSectionID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // comboSectionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // comboSectionArabicName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomComboMaster entity, int offset) {
        // Overwrites all three fields of an existing instance, so a NULL column clears the
        // previous value.
        entity.setComboSectionID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setComboSectionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComboSectionArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CustomComboMaster entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CustomComboMaster entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
