/*
 * Routes each click on the WhatsApp screen to Act_Whatsapp by the type code fixed at construction,
 * so one listener class serves every button. The two tab cases go through the ViewPager when it
 * can move, and otherwise switch the tab directly.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Clicks of the WhatsApp screen: 0 "allow access" overlay, 1 saved files, 2 back, 3 video tab,
 * 4 image tab, 5 closing the access dialog.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final Act_Whatsapp activity;
    public final int type;

    public WhatsAppClickListener(Act_Whatsapp activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.requestStoragePermission();
                return;
            case 1:
                Act_Whatsapp.showFragment(activity);
                return;
            case 2:
                activity.onBackPressed();
                return;
            case 3:
                // Moving the pager selects the tab through its page listener (PageChangeListener).
                if (activity.viewPager.getAdapter() != null && activity.viewPager.getCurrentItem() != 0) {
                    // With an adapter set and the pager on another page, moving to page 0 lets the
                    // page listener select the video tab. The direct call covers the cases with no
                    // adapter or with page 0 already current, where setCurrentItem would fire no
                    // page change.
                    activity.viewPager.setCurrentItem(0);
                } else {
                    Act_Whatsapp.showVideoTab(activity);
                }
                return;
            case 4:
                if (activity.viewPager.getAdapter() != null && activity.viewPager.getCurrentItem() != 1) {
                    activity.viewPager.setCurrentItem(1);
                } else {
                    Act_Whatsapp.showImageTab(activity);
                }
                return;
            // Type 5, and any other code, closes the access dialog.
            default:
                activity.dialog.dismiss();
                return;
        }
    }
}
