/*
 * Keeps one row per saved status copy, keyed by its absolute path: isPathExists tells whether a
 * path is recorded and insertPath records one. The UNIQUE column plus CONFLICT_IGNORE keep a
 * repeated insert from adding a second row or throwing.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Record of the WhatsApp statuses already saved, by the absolute path of the saved copy, so a
 * second save of the same status is refused.
 */
public class DB_Helper_Wp extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wp_status.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SAVED = "saved_status";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PATH = "path";

    public DB_Helper_Wp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SAVED + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PATH + " TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, so every recorded path is lost and earlier saves are no
        // longer refused.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED);
        onCreate(db);
    }

    public boolean isPathExists(File file) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_SAVED, new String[]{COLUMN_ID}, COLUMN_PATH + " = ?",
                new String[]{file.getAbsolutePath()}, null, null, null);
        // Any matching row counts; with the path column UNIQUE there is at most one.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void insertPath(File file) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, file.getAbsolutePath());
        // Inserting the same file twice leaves one row, because the conflicting second insert is
        // skipped rather than failing.
        getWritableDatabase().insertWithOnConflict(TABLE_SAVED, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
