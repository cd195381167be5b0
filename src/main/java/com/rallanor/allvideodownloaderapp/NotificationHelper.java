package com.rallanor.allvideodownloaderapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

/**
 * Notification helpers: whether the user lets the app post notifications, and the
 * "notification_channel" channel that push messages are posted on.
 */
public class NotificationHelper {
    /**
     * Changing this id creates a new channel; the user's settings stay with the old one.
     */
    public static final String CHANNEL_ID = "notification_channel";

    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public static NotificationHelper from(Context context) {
        return new NotificationHelper(context);
    }

    public boolean areNotificationsEnabled() {
        // Reads the app-wide switch only; one blocked channel does not make this false.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Registers the push channel with the system; registering it again changes nothing. */
    @RequiresApi(26)
    public static void prepareChannel() {
        NotificationManager manager = (NotificationManager) AppConfig.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(createChannel());
    }

    @RequiresApi(26)
    public static NotificationChannel createChannel() {
        // IMPORTANCE_HIGH lets pushes appear as heads-up; the user can still lower it.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                AppConfig.appContext.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(AppConfig.appContext.getString(R.string.push_channel_des));
        channel.enableVibration(true);
        return channel;
    }
}
