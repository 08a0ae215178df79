/*
 * Lets Android open or create the mpos-db SQLite file at a version chosen by the caller.
 */
package com.telnoria.mpos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite open helper for the mpos database; create and upgrade only log.
 * */

public class SqliteHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "mpos-db";

    private static final String TAG = "SqliteHelper";

    /**
     * The caller's version goes to SQLiteOpenHelper, which compares it with the version stored in
     * the file and calls onUpgrade when it is higher; null selects the default cursor factory.
     */
    public SqliteHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade()");
    }
}
