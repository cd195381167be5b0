/*
 * Turns an incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification that opens Splash_Activity when tapped. onMessageReceived reads the title,
 * body, image address and one key/value pair from the data payload, then hands them to
 * show_Notification_vd. That method builds the launch intent and its PendingIntent, sets up the
 * notification, registers the channel on API 26 and up, and posts it.
 */
package com.rallanor.allvideodownloaderapp.fb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import androidx.core.app.NotificationCompat;
import com.rallanor.allvideodownloaderapp.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.Splash_Activity;

import java.util.Map;
import java.util.Set;

public class Fb_Service_Class extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String s) {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.prepareChannel();
        }
        // Data-only messages, whose getNotification() is null, post nothing here.
        if (message.getNotification() != null) {
            String title = message.getNotification().getTitle();
            String body = message.getNotification().getBody();
            // getImageUrl returns null when the message has no image, and String.valueOf then
            // turns it into the text "null" rather than a null reference.
            Uri imageUrl = message.getNotification().getImageUrl();
            String key = null, value = null;

            // Keep the last key-value pair of the data payload
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }

            show_Notification_vd(title, String.valueOf(imageUrl), body, key, value);
        }
    }


    public void show_Notification_vd(String title, String FeaturedImage, String body, String key, String value) {
        Intent mainintent = new Intent(getApplicationContext(), Splash_Activity.class);

        // Extras are added only when the data payload had at least one entry, so Splash_Activity
        // finds them under "key" and "value" or not at all.
        if (key != null && value != null) {
            mainintent.putExtra("key", key);
            mainintent.putExtra("value", value);
        }
        mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every newer notification's extras
        // overwrite those of the earlier pending intent; FLAG_IMMUTABLE is required for
        // PendingIntents from API 31.
        PendingIntent applyPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mainintent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The builder targets the channel id "notification_channel", so the channel registered
        // below has to carry that id for the post to land in it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);

        // Timings are in milliseconds and alternate off and on: wait 1 s, vibrate 1 s, pause 1 s,
        // vibrate 1 s, pause 1 s.
        long[] pattern = {1000, 1000, 1000, 1000, 1000};
        builder.setVibrate(pattern);
        builder.setOnlyAlertOnce(true);

        builder.setContentIntent(applyPendingIntent);

        // A fixed id means each new message replaces the notification already shown instead of
        // adding another.
        int notificationId = 0;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and up a notification posted to an unregistered channel is not shown, so the
        // channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationHelper.createChannel();
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }
}
