/*
 * Runs the wallpaper screen. onCreate finds the views and loads a banner when AppConfig allows it.
 * When online it requests a token through the API client; when offline it runs a DelayedTask after
 * 1.5 seconds. The static PermissionHandler made in onCreate is shared with the static
 * checkPermission, so onCreate must run first. Back presses go through WallpaperListInterstitial,
 * with a press counter kept in AppConfig. Permission results go to the grid fragment and, for
 * request code 1, to the handler.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.admob.AppOpenManager;
import com.google.android.material.tabs.TabLayout;
import com.rallanor.allvideodownloaderapp.NextStepCallback;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AdEventParams;
import com.rallanor.allvideodownloaderapp.AdManager;
import com.rallanor.allvideodownloaderapp.WallpaperListInterstitial;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.SavedImagesFragment;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.ClickListener;
import com.rallanor.allvideodownloaderapp.DelayedTask;
import com.rallanor.allvideodownloaderapp.InterstitialAdWrapper;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.Model.WP_API_Client;
import com.rallanor.allvideodownloaderapp.Model.WP_Api_Interface;
import com.rallanor.allvideodownloaderapp.PermissionDeniedCallback;
import com.rallanor.allvideodownloaderapp.WallpaperGridFragment;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.TaskRunnable;
import com.rallanor.allvideodownloaderapp.TokenCallback;
import com.rallanor.allvideodownloaderapp.util.Common;

public class Act_Wallpaper extends BaseActivity {
    public ImageView downloadImage, ivBackButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public LinearLayout tryAgain, internetConnection;
    public BannerAdHelper bannerAdHelper;
    public FrameLayout flAdsBanner1;
    public LinearLayout linBottom;
    public WallpaperGridFragment wallpaperGrid;
    /**
     * Static so the static checkPermission can reach it. Each onCreate replaces it, so it points
     * at the handler of the most recently created instance and stays null until the first
     * onCreate.
     */
    public static PermissionHandler permissionHandler;


    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LocalForLang.onAttach before the activity is built on
        // it, so resources resolve through the wrapped context.
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    /**
     * Replaces the content of fragment_container with a new SavedImagesFragment. The transaction
     * goes on the back stack, so a back press pops it and brings back the earlier content.
     */
    public final void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, new SavedImagesFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Every path sets WallpaperListInterstitial.adCallback before showing or skipping an ad, so the same callback
     * runs whether or not an ad appears.
     */
    @Override
    public final void onBackPressed() {
        // Built once before any branch, so every path below can hand the same callback to
        // WallpaperListInterstitial.
        NextStepCallback backPressCallback = new NextStepCallback(this, 3);

        InterstitialAdWrapper interstitialAd = WallpaperListInterstitial.interstitialAd;
        if (interstitialAd != null) {

            interstitialAd.isReady();
        }
        WallpaperListInterstitial.adCallback = backPressCallback;
        // With interstitials switched off, the counter is left unchanged and control goes straight
        // to showAd.
        if (!AppConfig.interstitialEnabled) {
            WallpaperListInterstitial.showAd();
            return;
        }
        if (AppConfig.canShowInterstitial(this)) {
            // The counter advances only when canShowInterstitial passes. It lives in AppConfig, so
            // it carries across instances of this screen.
            AppConfig.backPressCount++;
            // Worked example with threshold 3 and interval 2: press 3 matches the threshold, press
            // 4 gives (4-3)%2=1 and is skipped, press 5 gives 2%2=0 and shows. The interval must
            // be nonzero, because any count above the threshold is taken modulo it.
            int showThreshold = AppConfig.backPressThreshold;
            int interval = AppConfig.backPressInterval;
            int backPressCount = AppConfig.backPressCount;
            // Show the ad on the threshold press and then every interval presses after it
            if (backPressCount == showThreshold || backPressCount > showThreshold && (backPressCount - showThreshold) % interval == 0) {
                InterstitialAdWrapper interstitial = WallpaperListInterstitial.interstitialAd;
                // A missing or unready ad starts a load for a later press, and showAd is called
                // now so this press does not wait for the load.
                if (interstitial == null || !interstitial.isReady()) {
                    WallpaperListInterstitial.loadAd(this);
                    WallpaperListInterstitial.showAd();

                } else {
                    // A ready ad is shown through AdManager with the event name
                    // "Wallpaper_backpress".
                    AdManager.getInstance().showInterstitial(this, WallpaperListInterstitial.interstitialAd, new AdEventParams("Wallpaper_backpress", 1));
                }
            } else {
                WallpaperListInterstitial.showAd();
            }
        } else {


            // When canShowInterstitial fails, the counter is not touched.
            WallpaperListInterstitial.showAd();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallpaper);
        AppConfig.setupWindow(getWindow());
        // Created before anything that can reach checkPermission, which reads this static field.
        permissionHandler = new PermissionHandler(this, 1);

        flAdsBanner1 = findViewById(R.id.flAdsBanner1);
        linBottom = findViewById(R.id.lin_bottom);

        // With banners off, both the banner frame and the bottom bar are hidden.
        if (AppConfig.bannerEnabled) {
            bannerAdHelper = new BannerAdHelper(this, this, new AdUnitId("YOUR_BANNER_AD_UNIT_ID")); // Replace with your ad unit ID
            bannerAdHelper.loadBanner(flAdsBanner1);

            // Apply the ad configuration for the banner
            bannerAdHelper.setAdConfig(AdConfig.DEFAULT);
        } else {
            flAdsBanner1.setVisibility(View.GONE);
            linBottom.setVisibility(View.GONE);
        }
        // Created here so onRequestPermissionsResult always has a non-null fragment to forward to.
        wallpaperGrid = new WallpaperGridFragment();
        tryAgain = findViewById(R.id.tryagain);
        internetConnection = findViewById(R.id.connection);
        downloadImage = findViewById(R.id.dow);
        ivBackButton = findViewById(R.id.back);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        // The progress bar is shown before either branch, so it is visible both while the token
        // loads and while the offline delay runs.
        progressBar.setVisibility(View.VISIBLE);
        if (Common.isConnected(Act_Wallpaper.this)) {
            internetConnection.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            WP_Api_Interface apiInterface = WP_API_Client.getClient().create(WP_Api_Interface.class);
            // The callback receives this activity and the same interface instance.
            apiInterface.get_Token().enqueue(new TokenCallback(this, apiInterface));
        } else {
            Handler handler = new Handler();
            // A Handler made with no argument posts to the current thread's looper, here the main
            // thread, so DelayedTask runs on the UI thread after 1500 ms.
            handler.postDelayed(new DelayedTask(this, 0), 1500);

        }
        // All three buttons share ClickListener; the int argument tells them apart.
        tryAgain.setOnClickListener(new ClickListener(this, 0));
        downloadImage.setOnClickListener(new ClickListener(this, 1));
        ivBackButton.setOnClickListener(new ClickListener(this, 2));

        Analytics.logEvent(MainApplication.instance, "wallpaper_screen_view");

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs on every pause as long as a handler exists; onResume makes the same call.
        if (permissionHandler != null) {
            permissionHandler.ad_SettingandPermission_Dialog();
        }

        Analytics.logEvent(MainApplication.instance, "Wallpaper_act_onPause");
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The wallpaper grid sees every result; only request code 1 goes on to the handler.
        wallpaperGrid.
                onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Passes the raw grant results with TaskRunnable(18) and PermissionDeniedCallback as
            // the two outcomes.
            permissionHandler.handlePermissionResult(grantResults,
                    new TaskRunnable(18),
                    new PermissionDeniedCallback(this, 0)


            );
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Re-applied on every resume from the AppConfig flag, so the setting holds each time this
        // screen returns to the front.
        if (AppConfig.appResumeEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }

        if (permissionHandler != null) {
            permissionHandler.ad_SettingandPermission_Dialog();
        }


        Analytics.logEvent(MainApplication.instance, "Wallpaper_act_onResume");
    }

    /**
     * Needs permissionHandler to be set by onCreate first, or the first call throws a
     * NullPointerException. Only READ_EXTERNAL_STORAGE (index 1) is checked. When it is granted,
     * the shared flag in Act_Main is set; otherwise both permissions are requested together.
     */
    public static void checkPermission() {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (permissionHandler.isPermissionGranted(permissions[1])) {
            //i've permission
            Act_Main.storagePermissionGranted = true;


        } else {


            permissionHandler.requestPermission(permissions);


        }
    }


}
