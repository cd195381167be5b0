package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Work with no target object, so it only reaches statics: 18 storage granted on the wallpaper
 * screen, 19 the WhatsApp statuses folder read below API 30, 20 storage granted for a download.
 */
public class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        switch (kind) {
            case 18:
                // Same as Act_Wallpaper.checkPermission() when the permission is already there.
                Act_Main.storagePermissionGranted = true;
                return;
            case 19:
                List<Wp_Model> found = new ArrayList<>();
                // listFiles returns null when the folder is missing or unreadable, and an empty
                // list is published then.
                File[] files = Common.STATUS_DIRECTORY.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // .nomedia is a marker file, not a status.
                        if (file.isFile() && !file.getName().equals(".nomedia")) {
                            found.add(new Wp_Model(file, file.getName(), file.getAbsolutePath()));
                        }
                    }
                }
                // Published even when empty, so the tabs drop old statuses.
                StatusLoader.publish(found);
                return;
            case 20:
                // The download button asked for storage: go on to the download dialog.
                if (HomeFragment.instance != null && HomeFragment.instance.isAdded()) {
                    HomeFragment.instance.checkNotificationPermission();
                }
                return;
        }
    }
}
