/*
 * Downloads one wallpaper image over HTTP into a file and shows its progress on the activity's
 * loading dialog. The target file is fixed in the constructor from the activity's imgname.
 * onPreExecute opens the dialog, doInBackground streams the bytes and publishes percentages, and
 * onPostExecute closes the dialog and acts on the result based on value.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ToastHelper;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the large image of the wallpaper shown into DCIM/<app_name>/<Title>.jpg with the
 * loading dialog up, then: value 2 shares it, 3 opens the set-wallpaper dialog, anything else
 * confirms the save.
 */
@SuppressWarnings("deprecation")
public class DownloadTask extends AsyncTask<String, Integer, String> {
    private final Act_display_Wallpaper activity;
    private final int value;
    /**
     * This runs on the calling thread when the task is built, so it captures the imgname in effect
     * at that moment, not any later one.
     */
    private final File file;

    public DownloadTask(Act_display_Wallpaper activity, int value) {
        this.activity = activity;
        this.value = value;
        // Download_Wallpaper set imgname to the title just before starting the task.
        this.file = new File(Common.getfile_directory(activity), activity.imgname + ".jpg");
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading(activity);
    }

    /**
     * Returns the saved file's path, or null when the download failed (the partial file is
     * removed).
     */
    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength returns -1 when the server sends no length, and then no progress is
            // published.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // total is a long so that total * 100 cannot overflow an int: for example,
                // 30,000,000 bytes times 100 is more than Integer.MAX_VALUE.
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        // Example: with a length of 2,000,000 and 500,000 bytes read, this
                        // publishes 500,000 * 100 / 2,000,000 = 25.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            return file.getPath();
        } catch (Exception e) {
            // This runs for any exception, including one thrown partway through the copy, so a
            // partly written file is not left behind.
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                // The finally block disconnects on every path, including the early non-200 return.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // The progress dialog may be null or already gone, so updates are skipped instead of
        // failing.
        if (activity.progressDialog != null) {
            TextView percent = activity.progressDialog.findViewById(R.id.txt_progress);
            percent.setText(progress[0] + "%");
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // The loading dialog is hidden before the isFinishing check, so it closes even when the
        // activity is closing.
        activity.hideloading();
        if (activity.isFinishing()) {
            return;
        }
        if (path == null) {
            ToastHelper.showToast(activity, activity.getString(R.string.wall_download_failed));
            return;
        }
        // Scanning the new file adds it to the media store, so gallery apps can see it.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        if (value == 2) {
            Common.shareSingleImage(activity, path);
        } else if (value == 3) {
            activity.dialog(path);
        } else {
            ToastHelper.showToast(activity, activity.getString(R.string.wall_download_success));
        }
    }
}
