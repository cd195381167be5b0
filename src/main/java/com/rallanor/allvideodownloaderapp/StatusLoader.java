package com.rallanor.allvideodownloaderapp;

import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks of the WhatsApp screen. Kind 0 (worker thread, API 29+) lists the statuses folder
 * granted through the system folder picker; kind 1 (storage permission granted, below API 29)
 * builds the pager; kind 2 (permission denied) keeps the "allow access" overlay and says why.
 */
public final class StatusLoader implements Runnable {
    public final Act_Whatsapp activity;
    public final int type;

    public StatusLoader(Act_Whatsapp activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                List<Wp_Model> found = new ArrayList<>();
                // Runs on a worker thread; the results reach the tabs only through publish, which
                // posts to the main thread.
                DocumentFile folder = DocumentFile.fromTreeUri(activity, statusesTree());
                if (folder != null) {
                    for (DocumentFile file : folder.listFiles()) {
                        String name = file.getName();
                        // .nomedia is a marker file, not a status; entries without a name are
                        // skipped as well.
                        if (file.isFile() && name != null && !name.equals(".nomedia")) {
                            found.add(new Wp_Model(file));
                        }
                    }
                }
                // Published even when nothing was found, so the tabs drop old statuses and show
                // their empty state.
                publish(found);
                return;
            case 1:
                // Kinds 1 and 2 touch views and the Toast, so they must run on the main thread.
                activity.setupPager();
                return;
            default:
                Toast.makeText(activity, R.string.storage_permission_needed, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /** The granted tree ending in ".Statuses", else the first grant the app holds. */
    private Uri statusesTree() {
        List<UriPermission> grants = activity.getContentResolver().getPersistedUriPermissions();
        for (UriPermission grant : grants) {
            // Decoded first, because the tree URI carries the folder path with its separators
            // encoded as %2F.
            if (Uri.decode(grant.getUri().toString()).endsWith(".Statuses")) {
                return grant.getUri();
            }
        }
        return grants.get(0).getUri();
    }

    /**
     * Hands a load's statuses to the two tabs on the main thread: videos (.mp4) to
     * VideoFragment.videoList, the rest to ImageFragment.imagesList, then the tabs on screen
     * show them. Also used by the legacy folder loader (TaskRunnable kind 19).
     */
    public static void publish(List<Wp_Model> statuses) {
        // Both lists are cleared and refilled in a single main-thread task, so a tab never shows a
        // half-filled list.
        new Handler(Looper.getMainLooper()).post(() -> {
            VideoFragment.videoList.clear();
            ImageFragment.imagesList.clear();
            for (Wp_Model status : statuses) {
                if (status.isVideo()) {
                    VideoFragment.videoList.add(status);
                } else {
                    ImageFragment.imagesList.add(status);
                }
            }
            // A tab that is not on screen still gets its list and shows it once its view is
            // created.
            if (VideoFragment.shown != null) {
                VideoFragment.shown.refresh();
            }
            if (ImageFragment.shown != null) {
                ImageFragment.shown.refresh();
            }
        });
    }
}
