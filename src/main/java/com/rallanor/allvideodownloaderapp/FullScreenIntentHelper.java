package com.rallanor.allvideodownloaderapp;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * Android 14 (API 34) and later let the user withhold full-screen notifications, which the
 * lock-screen promo needs. check() asks once per process, in a dialog leading to the system page
 * for that access (opened for result 1003), and then carries on with the main screen's startup
 * dialogs; when there is nothing to ask it carries on at once.
 */
public class FullScreenIntentHelper {
    public static final int REQUEST_FULL_SCREEN_INTENT = 1003;

    private final Act_Main activity;

    public FullScreenIntentHelper(Act_Main activity) {
        this.activity = activity;
    }

    public void check() {
        // Below API 34 full-screen intents need no user grant, and canUseFullScreenIntent exists
        // only from 34 on.
        if (Build.VERSION.SDK_INT >= 34 && !AppConfig.fullScreenPromptShown) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!manager.canUseFullScreenIntent()) {
                // Marked before showing, so a recreated activity in the same process never asks
                // again.
                AppConfig.fullScreenPromptShown = true;
                showPrompt();
                // The dismiss listener calls showStartupDialogs, so returning here avoids calling
                // it twice.
                return;
            }
        }
        activity.showStartupDialogs();
    }

    private void showPrompt() {
        final Dialog dialog = new Dialog(activity, R.style.Theme_CustomDialog);
        dialog.setContentView(R.layout.dialog_per_setting);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent window, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView des = dialog.findViewById(R.id.des);
        des.setText(R.string.fullscreen_des);
        View dismiss = dialog.findViewById(R.id.dismiss);
        dismiss.setVisibility(View.VISIBLE);
        dismiss.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.gotosetting).setOnClickListener(v -> {
            dialog.dismiss();
            // Leaving for settings and coming back would otherwise count as an app resume and show
            // an open ad.
            AppOpenManager.getInstance().disableAppResume();
            // The package: URI points the settings page at this app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_FULL_SCREEN_INTENT);
        });
        // Whichever way the prompt closes, the startup dialogs come next.
        dialog.setOnDismissListener(d -> activity.showStartupDialogs());
        dialog.show();
    }
}
