/*
 * Shows saved statuses in a two-page pager, video first and image second, once storage access is
 * confirmed. On API 29 and above, access means at least one persisted URI permission. Below 29, it
 * means both storage permissions are granted. onCreate calls requestStoragePermission, which
 * either builds the pager at once or asks for access through a bottom dialog or a runtime request.
 * Answers come back through activityResultLauncher and onRequestPermissionsResult. Static
 * bannerLayout, bottomLayout and permissionHandler are shared with the static helpers, which take
 * the activity as a parameter where they need instance state.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.PageChangeListener;
import com.rallanor.allvideodownloaderapp.ActivityResultHandler;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AllowClickListener;
import com.rallanor.allvideodownloaderapp.SavedImagesFragment;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import androidx.core.content.ContextCompat;
import com.rallanor.allvideodownloaderapp.FragmentAdapter;
import com.rallanor.allvideodownloaderapp.ImageFragment;
import com.rallanor.allvideodownloaderapp.KeyListener;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.R;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.rallanor.allvideodownloaderapp.StatusLoader;
import com.rallanor.allvideodownloaderapp.TaskRunnable;
import com.rallanor.allvideodownloaderapp.VideoFragment;
import com.rallanor.allvideodownloaderapp.WhatsAppClickListener;
import com.rallanor.allvideodownloaderapp.WindowUtils;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Act_Whatsapp extends BaseActivity {
    public ImageView ivDownloadImage;
    public ImageView ivBackButton;
    public ViewPager viewPager;
    public VideoFragment videoFragment;
    public ImageFragment imageFragment;
    public BannerAdHelper bannerAdHelper;
    /**
     * Static so the static checkPermission can hide the bar. setupPager sets its visibility again
     * afterwards.
     */
    public static LinearLayout bottomLayout;
    public TextView videoTab;
    public TextView imageTab;
    public Context appContext;
    public Dialog dialog;
    public static FrameLayout bannerLayout;
    /**
     * Registered as a field initialiser because AndroidX requires registerForActivityResult to run
     * before the activity is started. Results go to ActivityResultHandler with index 4.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this,4));
    /**
     * Read by needsStorageAccess below API 29; every entry must be granted before access counts as
     * present.
     */
    public final static String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final String statusPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    public RelativeLayout open;
    public LinearLayout whole;
    /**
     * Static and replaced on each onCreate, like the one on the wallpaper screen.
     */
    public static PermissionHandler permissionHandler;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_whatsapp);
        AppConfig.setupWindow(getWindow());
        // Set before requestStoragePermission runs, because the pre-29 path reaches
        // checkPermission, which reads this field.
        permissionHandler = new PermissionHandler(this, 1);
        appContext = getApplicationContext();


        bannerLayout = findViewById(R.id.flAdsBanner1);
        bottomLayout = findViewById(R.id.lin_bottom);
        whole = findViewById(R.id.whole);
        open = findViewById(R.id.open);
        viewPager = findViewById(R.id.viewpager);
        ivDownloadImage = findViewById(R.id.dow);
        ivBackButton = findViewById(R.id.back);
        videoTab = findViewById(R.id.video);
        imageTab = findViewById(R.id.image);

        // Runs only after every view is found, since setupPager and checkPermission use viewPager,
        // whole and bottomLayout.
        requestStoragePermission();
        if (ImageFragment.imagesList.isEmpty() && VideoFragment.videoList.isEmpty()) {
        }

        // The five controls share WhatsAppClickListener with indexes 0 to 4; the dialog's dismiss
        // button uses index 5.
        open.setOnClickListener(new WhatsAppClickListener(this, 0));
        ivDownloadImage.setOnClickListener(new WhatsAppClickListener(this, 1));
        ivBackButton.setOnClickListener(new WhatsAppClickListener(this, 2));
        videoTab.setOnClickListener(new WhatsAppClickListener(this, 3));
        imageTab.setOnClickListener(new WhatsAppClickListener(this, 4));
        Analytics.logEvent(MainApplication.instance, "whatsApp_screen_view");

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skips the handler call while the permission dialog is on screen; onResume applies the
        // same guard.
        if (dialog==null ||
                !dialog.isShowing()) {
            if (permissionHandler != null) {
                permissionHandler.ad_SettingandPermission_Dialog();
            }
        }

        Analytics.logEvent(MainApplication.instance, "whatsapp_act_onPause");
    }

    /**
     * Same check as on the wallpaper screen, except the bottom bar is hidden while permission is
     * requested.
     */
    public static void checkPermission() {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (permissionHandler.isPermissionGranted(permissions[1])) {
            //i've permission
            Act_Main.storagePermissionGranted = true;


        } else {
            bottomLayout.setVisibility(View.GONE);

            permissionHandler.requestPermission(permissions);


        }
    }
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // imageFragment stays null until setupPager runs, so results that arrive before the pager
        // exists are not forwarded.
        if (imageFragment != null) {
            imageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // If access is still missing, the activity is recreated, so it asks for access again.
        if (requestCode == 1234) {
            // Returning here also skips the code-1 branch below, which cannot match this request
            // code anyway.
            if (grantResults.length <= 0) {
                //if the user has cancelled permissions request, the grantResults are empty
                return;
            }

                if (needsStorageAccess()) {
                    recreate();
                }
        }


        if (requestCode == 1) {
            // Grant results are passed with two StatusLoader instances, indexes 1 and 2, as the
            // two outcomes.
            permissionHandler.handlePermissionResult(grantResults,
                    new StatusLoader(this, 1),
                    new StatusLoader(this, 2)
            );
        }
    }

    /**
     * needsStorageAccess() returns true when access is missing. In that case the dialog or
     * request is shown; otherwise the pager is built straight away.
     */
    public final void requestStoragePermission() {
        // From API 29 the app asks through its own dialog. Below that it makes a runtime request,
        // and only from API 23, where runtime permissions exist.
        if (Build.VERSION.SDK_INT>=29){
            if (needsStorageAccess()) {
                showPermissionDialog();
            } else {
                setupPager();
            }

        }else{
            if (needsStorageAccess()) {
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPermission();
                }

            } else {
                setupPager();
            }
        }

    }

// Returns true while storage access is still missing
public final boolean needsStorageAccess(){
        if (Build.VERSION.SDK_INT>=29){
            ContentResolver contentResolver = getContentResolver();
            List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
            // Any single persisted grant counts as access, whatever its URI; only an empty list
            // means access is missing.
            return persistedUriPermissions.size() <= 0;
        }else {

            // Returns true at the first permission not granted, so false needs every entry
            // granted.
            for (String permission : Act_Whatsapp.permissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
}


    public final void setupPager() {
        if (AppConfig.bannerEnabled) {
            bannerAdHelper = new BannerAdHelper(this, this, new AdUnitId("YOUR_BANNER_AD_UNIT_ID")); // Replace with your ad unit ID
            bannerAdHelper.loadBanner(bannerLayout);

            // Apply the ad configuration for the banner
            bannerAdHelper.setAdConfig(AdConfig.DEFAULT);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Hides the whole layout once the pager is built.
        whole.setVisibility(View.GONE);
        // checkPermission may have hidden the bottom bar; it shows again only for the banner.
        bottomLayout.setVisibility(AppConfig.bannerEnabled ? View.VISIBLE : View.GONE);

        // Each fragment and its title are added in the same step, video then image, so the two
        // lists stay aligned by position.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        videoFragment = new VideoFragment();
        imageFragment = new ImageFragment();

        String videoTitle = getString(R.string.video);
        adapter.fragmentList.add(videoFragment);
        adapter.titleList.add(videoTitle);
        String imageTitle = getString(R.string.image);
        adapter.fragmentList.add(imageFragment);
        adapter.titleList.add(imageTitle);
        viewPager.setAdapter(adapter);

        // Tab switching on swipe goes through PageChangeListener with index 2.
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 2));
    }

    /**
     * Static counterpart of the wallpaper screen's showFragment. It puts a SavedImagesFragment in
     * fragment_container and allows back navigation.
     */
    public static void showFragment(Act_Whatsapp activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, new SavedImagesFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

    }


    /**
     * Highlights the video tab and dims the image tab. When access is missing it shows the dialog
     * instead of loading anything.
     */
    public static  void showVideoTab( Act_Whatsapp activity ) {
        activity.videoTab.setBackgroundResource(R.drawable.bg);
        activity.videoTab.setTextColor(activity.getResources().getColor(R.color.white));
        activity.imageTab.setBackgroundResource(R.drawable.shapess);
        activity.imageTab.setTextColor(activity.getResources().getColor(R.color.lightgray));
        if (activity.needsStorageAccess()) {
            activity.showPermissionDialog();
        } else {
            // API 29+ loads through StatusLoader from the granted tree. Lower versions use the
            // status directory, and only when it exists.
            if (Build.VERSION.SDK_INT>=29){
                // A new single-thread executor is created on each tab tap; shutdown lets its
                // thread end once the load is done.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.execute(new StatusLoader(activity, 0));
                newSingleThreadExecutor.shutdown();

            }else if (Common.STATUS_DIRECTORY.exists()) {
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.execute(new TaskRunnable(19));
                newSingleThreadExecutor.shutdown();

            }
        }
    }

    public static  void showImageTab( Act_Whatsapp activity) {
        activity.imageTab.setBackgroundResource(R.drawable.bg);
        activity.imageTab.setTextColor(activity.getResources().getColor(R.color.white));
        activity.videoTab.setBackgroundResource(R.drawable.shapess);
        activity.videoTab.setTextColor(activity.getResources().getColor(R.color.lightgray));
        if (activity.needsStorageAccess()) {
            activity.showPermissionDialog();
        } else {

            if (ImageFragment.imagesList.isEmpty() && VideoFragment.videoList.isEmpty()) {
            }

        }
    }
    /**
     * Each call builds a new Dialog and overwrites the dialog field, so the isShowing guards in
     * onPause and onResume see only the latest one.
     */
    public final void showPermissionDialog() {
        dialog = new Dialog(Act_Whatsapp.this,R.style.Theme_CustomDialog);
        dialog.setContentView(R.layout.dialog_wp_permission);
        WindowUtils.setBackground(0, dialog.getWindow());
        // Full width, content height and bottom gravity make the dialog a bottom sheet.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.setOnKeyListener(new KeyListener(this,4));
        // Outside taps cannot cancel it; only the key listener and the two buttons close or act on
        // it.
        dialog.setCanceledOnTouchOutside(false);
        // Looked up on the dialog, not the activity, because these views come from
        // dialog_wp_permission.
        TextView allow = dialog.findViewById(R.id.allow);
        ImageView dismiss = dialog.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new WhatsAppClickListener( this,5));
        allow.setOnClickListener(new AllowClickListener(this,8));





    }


    @Override
    public final void onResume() {
        super.onResume();
        if (AppConfig.appResumeEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }


        if (ImageFragment.imagesList.isEmpty() && VideoFragment.videoList.isEmpty()) {
        }
        // Common.APPDIR is static, so the app-specific "StatusDownloader" directory is filled in
        // only while it is null or empty.
        if (Common.APPDIR == null || Common.APPDIR.isEmpty()) {
            Common.APPDIR = getExternalFilesDir("StatusDownloader").getPath();

        }
        if (dialog==null ||
                !dialog.isShowing()) {
            if (permissionHandler != null) {
                permissionHandler.ad_SettingandPermission_Dialog();
            }
        }
        Analytics.logEvent(MainApplication.instance, "whatsapp_act_onResume");


    }


    @Override
    public final void onBackPressed() {
       // Performs the default back handling, then logs the event.
       super.onBackPressed();
        Analytics.logEvent(MainApplication.instance, "whatsapp_act_onBackPressed");
    }

}
