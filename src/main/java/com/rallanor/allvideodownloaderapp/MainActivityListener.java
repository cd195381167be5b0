package com.rallanor.allvideodownloaderapp;

import android.os.Build;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * Two jobs of the main screen: the bottom navigation (home, progress and finished are pages 0, 1
 * and 2) and the answer to the notification-permission prompt.
 */
public class MainActivityListener implements ActivityResultCallback<Boolean>,
        BottomNavigationView.OnNavigationItemSelectedListener {
    private final Act_Main activity;

    public MainActivityListener(Act_Main activity) {
        this.activity = activity;
    }

    /**
     * Granted: the promo notification is scheduled and the full-screen-intent check follows.
     * Denied: the dialog that leads to the app's notification settings is shown.
     */
    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            // Scheduling needs the setting on and API 24 (N) or higher; the full-screen-intent
            // check runs either way.
            if (AppConfig.scheduleNotifications && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationScheduler.schedule(activity, AppConfig.notifyTitle, AppConfig.notifyMessage, AppConfig.notifyChannelId, AppConfig.notifyChannelName, AppConfig.notifyIcon, AppConfig.notifyImage, AppConfig.notifyUrl);
            }
            Act_Main.fullScreenIntentHelper.check();
        } else if (!activity.isFinishing()) {
            activity.showPermissionSettingsDialog();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // These indexes must match the order in which MainPagerAdapter received its fragments.
            Act_Main.viewPager.setCurrentItem(0);
        } else if (id == R.id.nav_progress) {
            Act_Main.viewPager.setCurrentItem(1);
        } else if (id == R.id.nav_finish) {
            Act_Main.viewPager.setCurrentItem(2);
        }
        // Returning true marks the tapped item selected, even for an id not handled above.
        return true;
    }
}
