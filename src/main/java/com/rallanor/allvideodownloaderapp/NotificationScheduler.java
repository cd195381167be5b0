/*
 * Works in two steps apart in time. schedule saves the promo texts into the shared
 * NotificationPrefs file and arms a one-shot alarm DELAY_MS ahead. onReceive runs when that alarm
 * broadcast arrives, reads the texts back and posts the notification. Only the channel id, channel
 * name and icon travel in the alarm intent, so NotificationPrefs.instance must already exist both
 * when scheduling and when the alarm fires.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rallanor.allvideodownloaderapp.Activiti.LockScreenActivity;

/**
 * The local promo notification. schedule() stores its texts where the lock-screen card reads them
 * (NotificationPrefs: noti_title, noti_description, noti_imageURL, noti_ctabutton) and sets an
 * alarm; when the alarm arrives here the notification is posted. Its full-screen intent is the
 * lock-screen card (LockScreenActivity); a tap in the shade opens the app at the wallpapers.
 */
public class NotificationScheduler extends BroadcastReceiver {
    /** How long after scheduling the promo appears. */
    public static final long DELAY_MS = 60 * 1000L;
    /**
     * One fixed id, so a later post replaces the promo already in the shade instead of adding a
     * second one.
     */
    public static final int NOTIFICATION_ID = 1001;

    /**
     * Extra keys of the alarm intent; onReceive reads them back under the same names.
     */
    private static final String EXTRA_CHANNEL_ID = "channel_id";
    private static final String EXTRA_CHANNEL_NAME = "channel_name";
    private static final String EXTRA_ICON = "icon";

    /** The link is not used: the promo always leads to the wallpapers. */
    public static void schedule(Context context, String title, String message, String channelId,
                                String channelName, int icon, String image, String url) {
        ((SharedPreferences) NotificationPrefs.instance.preferences).edit()
                .putString("noti_title", title)
                .putString("noti_description", message)
                .putString("noti_imageURL", image)
                .putString("noti_ctabutton", context.getString(R.string.noti_ctabutton))
                .apply();

        Intent intent = new Intent(context, NotificationScheduler.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_CHANNEL_NAME, channelName);
        intent.putExtra(EXTRA_ICON, icon);
        // Intents that differ only in extras count as equal, so with request code 0 and
        // FLAG_UPDATE_CURRENT each call reuses one PendingIntent with fresh extras, and arming it
        // again replaces the earlier alarm.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Wall-clock trigger that may wake the device: scheduled at time t ms it fires at t +
        // 60000, or somewhat later, since set is inexact from API 19.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_MS, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = (SharedPreferences) NotificationPrefs.instance.preferences;
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating one that already exists keeps the user's
            // settings for it, so repeating this on each delivery leaves them unchanged.
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    intent.getStringExtra(EXTRA_CHANNEL_NAME), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent lockScreen = new Intent(context, LockScreenActivity.class);
        lockScreen.putExtra("from_diwali_noti", true);
        lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes 1 and 2 keep this full-screen intent and the tap intent below as separate
        // PendingIntents.
        PendingIntent fullScreen = PendingIntent.getActivity(context, 1, lockScreen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent open = new Intent(context, Splash_Activity.class);
        open.putExtra("SELECTED_FRAGMENT", "wallpaper_fragment");
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent content = PendingIntent.getActivity(context, 2, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A missing icon extra falls back to the launcher icon. High priority with the full-screen
        // intent lets the system open the lock-screen card while the device is locked.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(intent.getIntExtra(EXTRA_ICON, R.mipmap.ic_launcher))
                .setContentTitle(prefs.getString("noti_title", ""))
                .setContentText(prefs.getString("noti_description", ""))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setAutoCancel(true)
                .setContentIntent(content)
                .setFullScreenIntent(fullScreen, true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
