package com.rallanor.allvideodownloaderapp;

import android.content.Context;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Database_functions.Download_services;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;

import java.util.List;

/**
 * Act_Main's progress tab (page 1): the downloading page, plus the static refresh that the
 * activity and the download workers call.
 */
public class ProgressFragment extends DownloadingFragment {

    /**
     * Reloads the active downloads into the page when it has a view, and sets Act_Main's badge
     * to their count. Safe to call before the page exists.
     */
    public static void refresh(Context context) {
        List<DownloadData> active = Download_services.getRepository(context).find_all_downloading();
        // instance is null until the page has been created. In that case only the badge is
        // updated.
        if (instance != null) {
            instance.show(active);
        }
        // A context that is not Act_Main, such as a download worker's, falls back to
        // Act_Main.currentActivity. If neither exists, no count or badge is set.
        Act_Main host = context instanceof Act_Main ? (Act_Main) context : Act_Main.currentActivity;
        if (host != null) {
            // Count and badge both take the number of active downloads; for example, 3 downloading
            // rows give a badge of 3.
            host.progressCount = active.size();
            host.updateProgressBadge(active.size());
        }
    }
}
