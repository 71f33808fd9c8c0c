/*
 * SQLite helper for one database with two tables. One is a key-value table that the web pages use,
 * written with replace-on-conflict so each key keeps only its newest value. The other is a call
 * log stamped with the current user name and time.
 */
package com.brilarix.app.addressbook.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地存储: H5 存取的键值 (table_h5) 与拨号记录
 */
public class CacheHolder extends SQLiteOpenHelper {
    public CacheHolder(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_h5 (keystr TEXT PRIMARY KEY, valuestr TEXT)");
        db.execSQL("CREATE TABLE call_record (empId TEXT, empLevel TEXT, userName TEXT, callTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String table, ContentValues values) {
        // Replace on conflict means re-inserting an existing key overwrites its row instead of
        // failing on the primary key.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 取值, 没有时为空串 */
    public String get(String key) {
        try (Cursor cursor = getReadableDatabase().query("table_h5", new String[]{"valuestr"}, "keystr = ?",
                new String[]{key}, null, null, null)) {
            // A stored null value is also returned as the empty string.
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }

    public void delete(String key) {
        getWritableDatabase().delete("table_h5", "keystr = ?", new String[]{key});
    }

    public void saveCallRecord(String empId, String empLevel) {
        ContentValues values = new ContentValues();
        values.put("empId", empId);
        values.put("empLevel", empLevel);
        values.put("userName", IApplication.userName);
        values.put("callTime", System.currentTimeMillis());
        // Plain insert: call_record has no key, so every call adds a new row.
        getWritableDatabase().insert("call_record", null, values);
    }
}
