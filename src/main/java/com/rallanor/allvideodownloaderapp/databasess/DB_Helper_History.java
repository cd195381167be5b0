package com.rallanor.allvideodownloaderapp.databasess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallanor.allvideodownloaderapp.Model.History;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the search overlay's history, one row per entry in the order they were made.
 */
public class DB_Helper_History extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public DB_Helper_History(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id keeps the insertion order that reads sort by. url is NOT NULL, so a
        // null url is not stored (insert returns -1).
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump wipes all history, since there is no migration.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Duplicates are kept: the same entry searched twice gives two rows.
     */
    public void addHistory(String url) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Oldest first; the history list is laid out reversed, so the newest entry shows on top. */
    public List<History> getAllHistoryItems() {
        List<History> items = new ArrayList<>();
        // Ordered by id, not time, so a clock change cannot reorder entries. An empty table gives
        // an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url"}, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            items.add(new History(cursor.getString(0)));
        }
        cursor.close();
        return items;
    }

    /** Clears the whole history (settings screen). */
    public void deleteAllHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
