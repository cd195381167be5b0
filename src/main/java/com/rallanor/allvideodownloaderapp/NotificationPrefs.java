package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small preference store of the app: the promo texts shown on the lock screen (noti_title,
 * noti_description, noti_imageURL, noti_ctabutton), the one-time "copy the bundled wallpaper"
 * flag, and the path of the image copied by Common.copyImageFromDrawableToDirectory.
 * MainApplication creates the shared instance over the "NotificationPrefs" preferences file.
 */
public class NotificationPrefs {
    private static final String KEY_PENDING_WALLPAPER = "pending_wallpaper";

    public static NotificationPrefs instance;

    /** Where the values live: a SharedPreferences for the app's instance. */
    public final Object preferences;
    public final int kind;

    public NotificationPrefs() {
        // Without preferences the flag methods throw a NullPointerException, so this form suits
        // only kind-only uses.
        this(null, 0);
    }

    public NotificationPrefs(Object preferences) {
        this(preferences, 0);
    }

    public NotificationPrefs(Object preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    /** True until the bundled wallpaper has been copied once (first run). */
    public boolean hasPendingWallpaper() {
        // Defaults to true, so a fresh install with no stored value counts as pending.
        return ((SharedPreferences) preferences).getBoolean(KEY_PENDING_WALLPAPER, true);
    }

    public void clearPendingWallpaper() {
        ((SharedPreferences) preferences).edit().putBoolean(KEY_PENDING_WALLPAPER, false).apply();
    }

    /** Path of the copied sample image ("ImageCopyPrefs" / "imagePath"), "" when none. */
    public static String getStoredPath(Context context) {
        // Reads its own preferences file, not preferences above, so it needs no instance.
        return context.getSharedPreferences("ImageCopyPrefs", Context.MODE_PRIVATE).getString("imagePath", "");
    }

    public static String getWallpaperPath(Context context) {
        // Same value as getStoredPath.
        return getStoredPath(context);
    }
}
