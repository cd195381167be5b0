/*
 * Shows one image full screen with a title, using Glide. It loads from the "url" extra parsed as a
 * Uri, or else from the "path" extra, and pairs each source with its own title extra. A banner is
 * loaded when AppConfig allows it. Share, back and download go through StatusImageClickListener
 * with indexes 0 to 2. Analytics events are logged on create, back and resume.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.control.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.StatusImageClickListener;

public class Act_WpImage extends BaseActivity {
    public ImageView ivImageDisplay;
    public ImageView ivBackImage;
    public ImageView ivShareImage;
    /**
     * Filled from the launching intent in onCreate; any of them may stay null when the extra is
     * absent.
     */
    public String strOnlineImagePath, strFilePath,strTittleUri ,strTittlePath;
    public TextView tittle;
    public FrameLayout bannerLayout;
    public BannerAdHelper bannerAdHelper;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wp_imagedisplay);
        AppConfig.setupWindow(getWindow());

        bannerLayout = findViewById(R.id.flAdsBanner1);
        if (AppConfig.bannerEnabled) {
            bannerAdHelper = new BannerAdHelper(this, this, new AdUnitId("YOUR_BANNER_AD_UNIT_ID")); // Replace with your ad unit ID
            bannerAdHelper.loadBanner(bannerLayout);

            // Apply the ad configuration for the banner
            bannerAdHelper.setAdConfig(AdConfig.DEFAULT);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        ivBackImage = findViewById(R.id.back);
        ivShareImage = findViewById(R.id.share);
        ivImageDisplay = findViewById(R.id.image);
        tittle = findViewById(R.id.tittle);
        Intent intent = getIntent();
        if (intent != null) {
            strOnlineImagePath = intent.getStringExtra("url");
            strFilePath = intent.getStringExtra("path");
            strTittleUri= intent.getStringExtra("tittleuri");
            strTittlePath=intent.getStringExtra("tittlepath");

            // The url extra wins when both are present. When neither is present, the image and the
            // title are left unset.
            if (strOnlineImagePath != null) {

                Glide.with(this)
                        .load(Uri.parse(strOnlineImagePath))
                        .into(ivImageDisplay);
                // "tittleuri" goes with the url source and "tittlepath" with the file path source.
                tittle.setText(strTittleUri);
            } else if (strFilePath != null) {

                Glide.with(this)
                        .load(strFilePath)
                        .into(ivImageDisplay);
                tittle.setText(strTittlePath);

            }
        }


        ivShareImage.setOnClickListener(new StatusImageClickListener(this,0));
        ivBackImage.setOnClickListener(new StatusImageClickListener(this,1));
        // Saves the shown status into DCIM/<app_name>, like the download button of the video screen.
        findViewById(R.id.dwnbtn).setOnClickListener(new StatusImageClickListener(this,2));

        Analytics.logEvent(MainApplication.instance,"WP_ImageShow_act_onCreate");

    }
    @Override
    public final void onBackPressed() {

       super.onBackPressed();
        Analytics.logEvent(MainApplication.instance,"WP_ImageShow_act_onBackPressed");
    }

    @Override
    public final void onResume() {
        // Logged before super.onResume.
        Analytics.logEvent(MainApplication.instance, "wp_imageshow_onResume");
        super.onResume();
        // Re-applied on each resume from the AppConfig flag, as on the other status screens.
        if (AppConfig.appResumeEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
    }

}
