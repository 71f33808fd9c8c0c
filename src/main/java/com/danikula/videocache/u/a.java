/*
 * Stores q records in an SQLite table through the SQLiteOpenHelper lifecycle. a writes a record
 * after asking get whether a row for the address already exists. get reads the first matching row
 * back into a q. release closes the helper's database.
 */
package com.danikula.videocache.u;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.danikula.videocache.q;

/**
 * 以数据库保存源信息
 */
public class a extends SQLiteOpenHelper implements c_2 {
    private static final String TABLE = "SourceInfo";

    /**
     * The database is opened lazily by the first get or a call, and onCreate runs at that point if
     * the file is new.
     */
    public a(Context context) {
        super(context, "AndroidVideoCache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is NOT NULL, so a q with a null url cannot be inserted; SQLiteDatabase.insert
        // reports that by returning -1 rather than throwing.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, mime TEXT, length INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void a(String url, q resource) {
        ContentValues values = new ContentValues();
        values.put("url", resource.url);
        values.put("length", resource.length);
        values.put("mime", resource.mime);
        // The lookup uses the url argument: an existing row gets its url, length and mime
        // overwritten, and otherwise a new row is added.
        if (get(url) == null) {
            getWritableDatabase().insert(TABLE, null, values);
        } else {
            getWritableDatabase().update(TABLE, values, "url=?", new String[]{url});
        }
    }

    @Override
    public q get(String url) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "url=?", new String[]{url}, null, null, null)) {
            // If no row matches, the result is null, which a treats as the signal to insert.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new q(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("length")),
                    cursor.getString(cursor.getColumnIndexOrThrow("mime")));
        }
    }

    @Override
    public void release() {
        close();
    }
}
