/*
 * Handles the three buttons of the wallpaper category screen, picked by the kind given at
 * construction: retry reloads the data when online, the downloads icon opens the saved-images view
 * after a permission check, and any other kind goes back.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.WP_API_Client;
import com.rallanor.allvideodownloaderapp.Model.WP_Api_Interface;
import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * Clicks of the category screen: 0 try again, 1 the downloads icon, 2 back.
 */
public class ClickListener implements View.OnClickListener {
    private final Act_Wallpaper activity;
    private final int kind;

    public ClickListener(Act_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Loads the token and the categories again, as onCreate does when online.
                if (Common.isConnected(activity)) {
                    // The views return to their loading state before the request goes out;
                    // TokenCallback receives the token response.
                    activity.internetConnection.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.tabLayout.setVisibility(View.VISIBLE);
                    activity.viewPager.setVisibility(View.VISIBLE);
                    WP_Api_Interface apiInterface = WP_API_Client.getClient().create(WP_Api_Interface.class);
                    apiInterface.get_Token().enqueue(new TokenCallback(activity, apiInterface));
                } else {
                    // Offline, only the toast appears, so the no-connection panel stays as it was.
                    ToastHelper.showToast(activity, activity.getString(R.string.no_internet));
                }
                return;
            case 1:
                // Below Android 13 the saved images need the read permission first.
                if (PermissionChecker.needsReadPermission(activity)) {
                    // When the permission is needed, this click only starts the check; the
                    // fragment is shown only in the else branch.
                    Act_Wallpaper.checkPermission();
                } else {
                    activity.showFragment();
                }
                return;
            default:
                activity.onBackPressed();
        }
    }
}
