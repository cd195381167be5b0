/*
 * Stand-in for Android's media store (the MediaProvider behind authority "media"), which
 * Robolectric does not have: there it stores nothing. Registered by the tests and the start command
 * with MediaStoreStandIn.register(context), never by app code. It keeps its rows in an in-memory
 * SQLite table and its files under the emulated external storage, as the real one does:
 * - insert into MediaStore.Video/Images/Files with RELATIVE_PATH and DISPLAY_NAME (or _data) makes
 *   the row and the file <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>;
 * - openOutputStream/openFileDescriptor on a row's Uri open that file;
 * - a query first indexes the files found under external storage and drops rows whose file is
 *   gone (as the FUSE-backed provider of API 30+ does), then answers from the table (the
 *   collection's media type, pending rows left out), any selection such as "_data LIKE ?";
 * - delete removes the rows and their files;
 * - MediaStore.createDeleteRequest gets a PendingIntent for the system's confirmation screen:
 *   an activity intent of action "create_delete_request" whose ClipData holds the Uris. Whoever
 *   plays the user deletes those Uris and answers the app's launcher with RESULT_OK. Each request
 *   gets its own request code, so it carries its own Uris.
 * Insert (file, then row) and the scan of a query run one at a time.
 */
package com.rallanor.standins;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaStoreStandIn extends ContentProvider {
    private static final String TABLE = "files";
    private SQLiteDatabase db;
    private int deleteRequests;

    /** Makes the content resolver send authority "media" to a fresh, empty stand-in. */
    public static MediaStoreStandIn register(Context context) {
        MediaStoreStandIn provider = new MediaStoreStandIn();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        info.exported = true;
        provider.attachInfo(context.getApplicationContext(), info);
        try {
            // Robolectric's provider table; the stubs are built without the test libraries.
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                    .getMethod("registerProviderInternal", String.class, ContentProvider.class)
                    .invoke(null, MediaStore.AUTHORITY, provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs Robolectric", e);
        }
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, relative_path TEXT, mime_type TEXT, media_type INTEGER,"
                + " _size INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " duration INTEGER DEFAULT 0, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0,"
                + " is_pending INTEGER DEFAULT 0)");
        return true;
    }

    /** 3 for the video collection, 1 for images, 0 (any) for Files. */
    private static int mediaType(Uri uri) {
        String path = uri.getPath();
        return path.contains("/video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : path.contains("/images/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0;
    }

    private static int mediaType(String name) {
        String mime = mimeType(name);
        return mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0;
    }

    private static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** The collection's rows, narrowed to one row for an item Uri (.../media/<id>). */
    private static String where(Uri uri, String selection) {
        StringBuilder where = new StringBuilder("1");
        if (mediaType(uri) != 0) {
            where.append(" AND media_type = ").append(mediaType(uri));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id = ").append(last);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(" AND (").append(selection).append(')');
        }
        return where.toString();
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file;
        if (row.containsKey(MediaStore.MediaColumns.DATA)) {
            file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        } else {
            file = new File(new File(Environment.getExternalStorageDirectory(),
                    row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        fillFromFile(row, file);
        if (!row.containsKey(MediaStore.MediaColumns.MIME_TYPE)) {
            row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file.getName()));
        }
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(uri) != 0 ? mediaType(uri) : mediaType(file.getName()));
        long id = db.insert(TABLE, null, row);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    private static void fillFromFile(ContentValues row, File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, file.getParent().substring(Math.min(root.length(), file.getParent().length())) + "/");
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
    }

    /** Indexes the files under external storage, drops rows of deleted files, refreshes sizes. */
    private void scan() {
        Cursor rows = db.query(TABLE, new String[]{"_id", "_data"}, null, null, null, null, null);
        while (rows.moveToNext()) {
            File file = new File(rows.getString(1));
            if (!file.exists()) {
                db.delete(TABLE, "_id = ?", new String[]{rows.getString(0)});
            } else {
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns.SIZE, file.length());
                row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                db.update(TABLE, row, "_id = ?", new String[]{rows.getString(0)});
            }
        }
        rows.close();
        scanDir(Environment.getExternalStorageDirectory());
    }

    private void scanDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDir(file);
            } else if (!file.getName().startsWith(".")) {
                ContentValues row = new ContentValues();
                fillFromFile(row, file);
                row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file.getName()));
                row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(file.getName()));
                db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        return db.query(TABLE, projection, where(uri, selection) + " AND is_pending = 0", selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor rows = db.query(TABLE, new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null);
        while (rows.moveToNext()) {
            new File(rows.getString(0)).delete();
        }
        rows.close();
        return db.delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor row = db.query(TABLE, new String[]{"_data"}, where(uri, null), null, null, null, null);
        String path = row.moveToFirst() ? row.getString(0) : null;
        row.close();
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        Cursor row = db.query(TABLE, new String[]{"mime_type"}, where(uri, null), null, null, null, null);
        String type = row.moveToFirst() ? row.getString(0) : null;
        row.close();
        return type;
    }

    /** MediaStore.createDeleteRequest: the PendingIntent of the system's confirmation screen. */
    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) {
            return null;
        }
        Intent confirm = new Intent(method);
        confirm.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), ++deleteRequests, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
