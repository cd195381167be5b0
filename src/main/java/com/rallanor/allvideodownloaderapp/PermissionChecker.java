package com.rallanor.allvideodownloaderapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Whether the system would show a rationale for one of the app's permissions, or one is missing. */
public final class PermissionChecker {

    /**
     * False both before the first request and after "don't ask again", so a caller cannot tell
     * those apart from this alone.
     */
    public static boolean shouldShowVideoRationale(Activity activity) {
        // READ_MEDIA_VIDEO and READ_MEDIA_IMAGES exist only from API 33.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static boolean shouldShowImagesRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static boolean shouldShowWriteRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowReadRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowNotificationRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Below Android 13 reading or saving shared images needs the read permission first: not granted yet. */
    public static boolean needsReadPermission(Context context) {
        // API 32 is the last level before Android 13, so from 13 on this is always false; below
        // it, true only while not granted.
        return Build.VERSION.SDK_INT <= 32 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /** Notification permission (used by Act_Main). */
    public static boolean shouldShowRationale(Activity activity) {
        // Same check as shouldShowNotificationRationale; POST_NOTIFICATIONS exists only from API
        // 33.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS);
    }
}
