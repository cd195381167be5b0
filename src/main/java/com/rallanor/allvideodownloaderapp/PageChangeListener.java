package com.rallanor.allvideodownloaderapp;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;
import com.rallanor.allvideodownloaderapp.Activiti.PlayerActionRunnable;

/**
 * Page listener holding its screen. Kind 2: the WhatsApp pager, whose pages select the video
 * (0) or image (1) tab. Any other kind (Act_Bordering passes 6): host is the onboarding screen,
 * and turning a page posts the one-time native ad preload (PlayerActionRunnable kind 6).
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object host;
    public final int type;

    public PageChangeListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    /**
     * Only selections matter here; scrolling is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 selects images, so a third page would too.
        if (type == 2) {
            if (position == 0) {
                Act_Whatsapp.showVideoTab((Act_Whatsapp) host);
            } else {
                Act_Whatsapp.showImageTab((Act_Whatsapp) host);
            }
        } else {
            // Posted on every page change; this listener does not limit the preload to once.
            new Handler(Looper.getMainLooper()).post(new PlayerActionRunnable(this, 6));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
