package com.telnoria.mpos.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * Open helper of the app database. A new database gets every table from DaoMaster.onCreate. On a
 * version change the stored rows are kept: tables the old schema lacked are created, and columns
 * an existing table lacks are added (empty).
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        DaoMaster.createAllTables(db, true);
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")).toUpperCase());
                }
            } finally {
                cursor.close();
            }
            for (Property property : dao.getProperties()) {
                if (!columns.contains(property.columnName.toUpperCase())) {
                    db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \""
                            + property.columnName + "\" " + sqlType(property.type));
                }
            }
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Double.class || type == Float.class || type == double.class || type == float.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
