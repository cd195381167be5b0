package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;

/**
 * Switches the category screen to its "no connection" state: kind 0 after the offline delay,
 * kind 1 when a call to the wallpaper service failed (the tabs and grids are hidden too).
 */
public class DelayedTask implements Runnable {
    private final Act_Wallpaper activity;
    private final int kind;

    public DelayedTask(Act_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both kinds hide the progress bar and the tabs and show the offline panel.
        activity.progressBar.setVisibility(View.GONE);
        activity.internetConnection.setVisibility(View.VISIBLE);
        activity.tabLayout.setVisibility(View.GONE);
        // Only a failed service call hides the pager too. After the offline delay the pager keeps
        // its visibility.
        if (kind == 1) {
            activity.viewPager.setVisibility(View.GONE);
        }
    }
}
