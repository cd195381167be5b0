/*
 * Serves as the SQLiteOpenHelper of the downloads table and as the ManageInterfaces that callers
 * use to start, list and cancel downloads. enqueue inserts a row, then submits download to a
 * three-thread pool. download streams the response into a cache .part file and calls showProgress
 * on each tick, which updates the row, the ongoing notification and the progress page. On success
 * it publishes the file, marks the row finished and replaces the notification. The shared
 * cancelled set links cancelAll to the workers, which check it before starting, between reads and
 * after the stream ends.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.util.Common;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads store and engine. Each download is a row (url, name, quality, size, bytes done,
 * state) of a small SQLite table; a pool of worker threads fetches it over HttpURLConnection into
 * a cache file and then publishes it into DCIM/<app_name> (MediaStore on API 29+, a plain file
 * plus a media scan before), where the Finished page finds it. Progress and the end of each
 * download reach the main thread (progress page, badge, Finished page, toasts) and a notification.
 */
public class DownloadRepository extends SQLiteOpenHelper implements ManageInterfaces {
    /**
     * These strings are stored in the state column; only rows in STATE_DOWNLOADING are listed or
     * restarted.
     */
    public static final String STATE_DOWNLOADING = "downloading";
    public static final String STATE_FINISHED = "finished";
    public static final String STATE_FAILED = "failed";
    public static final String STATE_CANCELLED = "cancelled";
    private static final String TABLE = "downloads";
    private static final String CHANNEL_ID = "downloads";
    // Progress is written and shown at most twice a second per download.
    private static final long TICK_MS = 500;

    private final Context context;
    /**
     * At most three downloads transfer at once; the rest wait in the executor queue with rows
     * already in the downloading state, so they are listed on the progress page before they start.
     */
    private final ExecutorService workers = Executors.newFixedThreadPool(3);
    /**
     * Workers post every UI update through this handler, because fragments, views and toasts must
     * be touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because cancelAll adds ids on its caller's thread while workers test and remove
     * them on theirs; a worker removes an id when it acts on it, so each flag is used once.
     */
    private final Set<Long> cancelled = Collections.synchronizedSet(new HashSet<>());

    public DownloadRepository(Context context) {
        super(context, "downloads.db", null, 1);
        this.context = context;
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Downloads cut off when the previous process ended start again from the beginning.
        for (DownloadData data : find_all_downloading()) {
            // Each restarted download resets doneBytes to 0 inside download, overwriting the
            // stored counts on its first tick.
            workers.execute(() -> download(data));
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, name TEXT,"
                + " quality TEXT, size INTEGER, downloaded INTEGER, state TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Stores a new download and hands it to a worker; returns its id. */
    @Override
    public long enqueue(String url, String fileName, String quality) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("name", fileName);
        values.put("quality", quality);
        values.put("size", 0L);
        values.put("downloaded", 0L);
        values.put("state", STATE_DOWNLOADING);
        long id = getWritableDatabase().insert(TABLE, null, values);
        // The in-memory copy starts with an empty size text and progress "0"; the worker fills in
        // the byte counts once the response arrives.
        DownloadData data = new DownloadData(url, quality, "", "0");
        data.id = id;
        data.setName(fileName);
        data.state = STATE_DOWNLOADING;
        workers.execute(() -> download(data));
        return id;
    }

    /** The downloads still running (or waiting for a worker), oldest first. */
    @Override
    public List<DownloadData> find_all_downloading() {
        ArrayList<DownloadData> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "state = ?",
                new String[]{STATE_DOWNLOADING}, null, null, "id");
        while (cursor.moveToNext()) {
            long total = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow("downloaded"));
            DownloadData data = new DownloadData(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("quality")),
                    total > 0 ? Common.convertSize(total) : "", String.valueOf(percent(done, total)));
            data.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            data.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            data.totalBytes = total;
            data.doneBytes = done;
            data.state = STATE_DOWNLOADING;
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /** Stops every running download; their partial files are dropped by the workers. */
    @Override
    public void cancelAll() {
        // The state is saved at once, so the row drops out of find_all_downloading before any
        // worker notices the cancel.
        for (DownloadData data : find_all_downloading()) {
            cancelled.add(data.id);
            data.state = STATE_CANCELLED;
            saveRow(data);
            NotificationManagerCompat.from(context).cancel((int) data.id);
        }
    }

    /** Runs on a worker thread: fetch, publish, then report the outcome on the main thread. */
    private void download(DownloadData data) {
        if (cancelled.remove(data.id)) {
            // Cancelled while it waited for a free worker.
            return;
        }
        // Named by row id in the app cache, so each row has its own partial file.
        File part = new File(context.getCacheDir(), "download_" + data.id + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
            // Any code but 200 is thrown as a failure, including 206 or a redirect the connection
            // did not follow.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // getContentLengthLong returns -1 when the length is unknown; clamping it to 0 marks
            // an unknown total, which the bar and the notification show as indeterminate.
            data.totalBytes = Math.max(connection.getContentLengthLong(), 0);
            data.doneBytes = 0;
            showProgress(data);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long lastTick = SystemClock.uptimeMillis();
                int read;
                // The cancel flag is checked between reads, so a cancel takes effect after at most
                // one more 8 KB buffer, or once a blocking read returns.
                while ((read = in.read(buffer)) != -1 && !cancelled.contains(data.id)) {
                    out.write(buffer, 0, read);
                    data.doneBytes += read;
                    // Example: with a read every 100 ms, about every fifth read triggers
                    // showProgress, which limits database writes and notification updates.
                    if (SystemClock.uptimeMillis() - lastTick >= TICK_MS) {
                        lastTick = SystemClock.uptimeMillis();
                        showProgress(data);
                    }
                }
            }
            // This runs after the streams have closed, so the part file is no longer open when it
            // is deleted; a cancel ends here without a failure toast.
            if (cancelled.remove(data.id)) {
                part.delete();
                NotificationManagerCompat.from(context).cancel((int) data.id);
                mainHandler.post(() -> ProgressFragment.refresh(context));
                return;
            }
            // An early end with a known length, e.g. 4 MB of 10 MB, counts as a failure; with an
            // unknown length, any end counts as complete.
            if (data.totalBytes > 0 && data.doneBytes < data.totalBytes) {
                throw new IOException("connection closed at " + data.doneBytes + " of " + data.totalBytes);
            }
            publish(part, data.getName());
            part.delete();
            // With an unknown length, this gives the finished row the real number of bytes
            // received as its size.
            data.totalBytes = data.doneBytes;
            data.state = STATE_FINISHED;
            saveRow(data);
            // Using the same notification id, this replaces the ongoing progress notification with
            // one that can be dismissed; request code 2 keeps its PendingIntent separate from the
            // progress one (code 1).
            postNotification(data, 2, "finish_fragment", context.getString(R.string.downloads_com), false);
            mainHandler.post(new DispatchRunnable(null, 21));
            mainHandler.post(() -> {
                ProgressFragment.refresh(context);
                FinishedFragment.pendingRefresh = true;
                if (FinishedFragment.instance != null) {
                    FinishedFragment.instance.reload();
                }
            });
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            part.delete();
            NotificationManagerCompat.from(context).cancel((int) data.id);
            // An exception that follows a cancel, such as the closed connection, is treated as the
            // cancel rather than as a failure.
            if (cancelled.remove(data.id)) {
                mainHandler.post(() -> ProgressFragment.refresh(context));
                return;
            }
            data.state = STATE_FAILED;
            saveRow(data);
            mainHandler.post(this::reportFailure);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Main thread: toast download_failed and reload the progress page (DispatchRunnable 26). */
    private void reportFailure() {
        // With the progress page open, DispatchRunnable kind 26 shows the toast and reloads the
        // list; otherwise only the toast is shown here, so either way one download_failed toast
        // appears.
        DownloadingFragment page = DownloadingFragment.instance;
        if (page != null) {
            new DispatchRunnable(new DownloadFailureCallback(page.adapter), 26).run();
        } else {
            ToastHelper.showToast(context, context.getString(R.string.download_failed));
        }
        ProgressFragment.refresh(context);
    }

    private void showProgress(DownloadData data) {
        saveRow(data);
        String text = Common.convertSize(data.doneBytes)
                + (data.totalBytes > 0 ? " / " + Common.convertSize(data.totalBytes) : "");
        postNotification(data, 1, "progress_fragment", text, true);
        mainHandler.post(() -> ProgressFragment.refresh(context));
    }

    private void saveRow(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("size", data.totalBytes);
        values.put("downloaded", data.doneBytes);
        values.put("state", data.state);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(data.id)});
    }

    /** One notification per download; a tap opens Act_Main on the given page. */
    private void postNotification(DownloadData data, int requestCode, String page, String text, boolean ongoing) {
        // NEW_TASK lets a context that need not be an activity start Act_Main; CLEAR_TOP removes
        // any activities above an existing Act_Main.
        Intent intent = new Intent(context, Act_Main.class)
                .putExtra("SELECTED_FRAGMENT", page)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents are matched by request code and intent, not by extras, so every progress
        // notification shares one; FLAG_UPDATE_CURRENT rewrites its extras, and a mutability flag
        // is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_download_notify)
                .setContentTitle(data.getName())
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (ongoing) {
            // The maximum is 100 and the value is the percent, e.g. 512 KB of 2 MB gives 25; an
            // unknown total shows an indeterminate bar.
            builder.setProgress(100, percent(data.doneBytes, data.totalBytes), data.totalBytes <= 0);
        }
        // The row id cast to int is the notification id, so every update and cancel for one
        // download targets the same notification.
        NotificationManagerCompat.from(context).notify((int) data.id, builder.build());
    }

    /** Moves the finished file into DCIM/<app_name>, where LoadVideo looks. */
    private void publish(File part, String name) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // RELATIVE_PATH puts the entry under DCIM/<app_name>/ without a file path, which is
            // how scoped storage on API 29+ places files.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getString(R.string.app_name) + "/");
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING 1 hides the entry from other apps while it is being written; setting it
            // to 0 after the copy makes it visible.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if (uri == null) {
                throw new IOException("MediaStore refused " + name);
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                FileUtils.copyFile(part, out);
            }
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        } else {
            // Before API 29, the file is copied into Common.getfile_directory and then scanned so
            // the media database lists it.
            File target = new File(Common.getfile_directory(context), name);
            FileUtils.copyFile(part, target);
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        }
    }

    private static int percent(long done, long total) {
        // The multiplication comes before the division, in long arithmetic, so small totals still
        // give whole percents, e.g. 1 of 3 bytes gives 33.
        return total > 0 ? (int) (done * 100 / total) : 0;
    }
}
