package com.rallanor.allvideodownloaderapp;

import android.os.AsyncTask;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * Asks the server for a video's Content-Length off the main thread and shows it, formatted, in
 * the download dialog.
 */
public class FileSizeTask extends AsyncTask<String, Void, Long> {
    private final HomeFragment fragment;
    private final TextView sizeView;

    public FileSizeTask(HomeFragment fragment, TextView sizeView) {
        this.fragment = fragment;
        this.sizeView = sizeView;
    }

    @Override
    protected Long doInBackground(String... urls) {
        // Runs off the main thread; only urls[0] is read, and extra URLs are ignored.
        return HomeFragment.getContentLength(urls[0]);
    }

    @Override
    protected void onPostExecute(Long length) {
        // The fragment may have left its activity by now; getString would then throw.
        if (!fragment.isAdded()) {
            return;
        }
        // getContentLength gives 0 when the server does not say.
        sizeView.setText(length > 0 ? Common.convertSize(length) : fragment.getString(R.string.size_unknown));
    }
}
