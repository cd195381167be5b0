/*
 * Shows wallpapers in a horizontal, snap-scrolling pager and lets the user act on the wallpaper on
 * screen: download it, pass it to Common.shareSingleImage, or apply it through a chooser dialog.
 * onCreate reads the list from shared preferences and the paging state from the intent. It then
 * builds the adapter with the native preview spacing and scrolls to the adapter position that
 * matches the start index. The static wallpaperarraylist and pos hold the list and the current
 * index for every method here and for the helper objects, which receive this activity along with
 * an integer code. Storage permission prompts, the loading and wallpaper dialogs, and the
 * back-press interstitial all run through those helpers.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.admob.AppOpenManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallanor.allvideodownloaderapp.NextStepCallback;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AdEventParams;
import com.rallanor.allvideodownloaderapp.AdManager;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.BannerAdController;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.WallpaperPermissionAction;
import com.rallanor.allvideodownloaderapp.InterstitialAdHolder;
import com.rallanor.allvideodownloaderapp.InterstitialAdManager;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.Model.WP_API_Client;
import com.rallanor.allvideodownloaderapp.Model.WP_Api_Interface;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ToastHelper;
import com.rallanor.allvideodownloaderapp.WallpaperPagerAdapter;
import com.rallanor.allvideodownloaderapp.WindowUtils;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Act_display_Wallpaper extends BaseActivity {
    /**
     * Title of the wallpaper last selected or downloaded; Init_Wall and Download_Wallpaper
     * overwrite it.
     */
    String imgname;
    TextView name;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    boolean last_page = false;
    /**
     * Raised by Get_WallpaperData just before it sends a request.
     */
    boolean DataLoading =false;
    ImageView share;
    ImageView back;
    String categoryId;
    RelativeLayout download;
    RelativeLayout wallpaper;
    int current = -1;
    RelativeLayout rel_swipe_info;
    RelativeLayout header;
    RelativeLayout bottom2;
    int pageSize = 20;
    /**
     * API page counter that getData sends as a decimal string. It starts at the "currentpage"
     * extra, and Get_WallpaperData increments it, so with an extra of 2 a later getData call asks
     * for "3".
     */
    int Currentpage = 0;
    /**
     * Static and measured in onCreate; gotoNormalView uses it as the header's top margin.
     */
    public static int statusBarHeight;
    List<Wallpaper> arrayList = new ArrayList<>();
    WallpaperPagerAdapter show_wallpaper_adapter;
    /**
     * Static list shared by all instances and the helper classes. It is set either by the static
     * getData or by onCreate from preferences.
     */
    public static ArrayList<Wallpaper> wallpaperarraylist;
    /**
     * Index into wallpaperarraylist, not an adapter position, because adapter positions also count
     * native preview items. onCreate takes it from the "position" extra and Init_Wall updates it.
     */
    public static int pos = 0;
    /**
     * Set by Download_Wallpaper only in mode 2; onResume and onPause both clear it.
     */
    boolean externalFlowStarted = false;
    /**
     * When raised, the next state save or restore repaints the two action buttons and lowers the
     * flag again.
     */
    boolean clicked_dwn = false;
    boolean clicked_wall = false;
    BannerAdController bannerAdHelper;

    FrameLayout flAdsBanner1;
    Integer totalPage;
    /**
     * The first preview slot sits at wallpaper index nativeFullPreviewSwipe, and the slots repeat
     * every nativeFullPreviewStep wallpapers after that, as getAdjustedPosition counts them.
     */
    private int nativeFullPreviewStep = AppConfig.previewStep;
    private int nativeFullPreviewSwipe = AppConfig.previewSwipe;
    /**
     * Static flag that onCreate resets to false each time the screen opens.
     */
    public static boolean click = false;
    private PermissionHandler permissionHandler;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ImageView q1;
    ImageView q2;
    TextView text1;
    TextView text2;
    LinearLayout lin_bottom;
    /**
     * Static reference to a view in this layout, reassigned on every onCreate.
     */
    public static ImageView img_close_meta;

    /**
     * Hands over a list and start index ahead of launch. onCreate replaces both when the intent
     * carries extras, so these values survive only when it has none.
     */
    public static void getData(ArrayList<Wallpaper> wallpaperarraylist1, int poss) {
        wallpaperarraylist = wallpaperarraylist1;
        pos = poss;
        int wallList = wallpaperarraylist.size();

    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context before any inflation, so resources loaded later come from the
        // context LocalForLang returns.
        super.attachBaseContext(LocalForLang.onAttach(context));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_display_wallpaper);
        AppConfig.applyWindowSettings(getWindow());

        // "MyPrefs_Swipe" stores only whether the swipe hint has been shown; the default of false
        // makes a fresh install show it.
        sharedPreferences = getSharedPreferences("MyPrefs_Swipe", MODE_PRIVATE);
        boolean isFirstTime = sharedPreferences.getBoolean("is_firstime", false);


        Intent intent = getIntent();
        // pos, the list and categoryId are assigned only when extras exist; getData needs
        // categoryId to be non-null, and this is the only place it is set.
        if (intent != null && intent.getExtras() != null) {
            pos = intent.getIntExtra("position", 0);
            Type type = new TypeToken<ArrayList<Wallpaper>>() {
            }.getType();
            SharedPreferences wallpaperPrefs = getSharedPreferences("Wall_paper_Pref", MODE_PRIVATE);
            // The list does not travel in the intent. It is read as JSON from "Wall_paper_Pref"
            // under "wallpaper_list", so the opener has to write it there before launching.
            wallpaperarraylist = new Gson().fromJson(wallpaperPrefs.getString("wallpaper_list", ""), type);
            categoryId = intent.getExtras().getString("category_id");
        }
        if (click) {
            click = false;
        }
        // Request code 1 is the one onRequestPermissionsResult filters on.
        permissionHandler = new PermissionHandler(this, 1);
        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        name = findViewById(R.id.name);
        share = findViewById(R.id.share);
        back = findViewById(R.id.back);
        download = findViewById(R.id.download);
        wallpaper = findViewById(R.id.wallpaper);
        recyclerView = findViewById(R.id.down_recycler);
        flAdsBanner1 = findViewById(R.id.flAdsBanner1);
        rel_swipe_info = findViewById(R.id.rel_swipe_info);
        header = findViewById(R.id.header);
        bottom2 = findViewById(R.id.bottom2);
        lin_bottom = findViewById(R.id.lin_bottom);
        img_close_meta = findViewById(R.id.img_close_meta);

        // On the first visit the hint is shown and the flag is saved with apply, which writes
        // asynchronously. A runnable is then posted to the main looper to run 3000 ms later.
        if (!isFirstTime) {
            rel_swipe_info.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_firstime", true);
            editor.apply();

            new Handler(Looper.getMainLooper()).postDelayed(new PlayerActionRunnable(this, 5), 3000);
        }


        // When banners are off, the container is set to GONE so it takes no space in the layout.
        if (AppConfig.bannerEnabled) {
            bannerAdHelper = new BannerAdController(this, this,
                    new AdUnitId("YOUR_BANNER_AD_UNIT_ID"));
            bannerAdHelper.attachTo(flAdsBanner1);
            bannerAdHelper.load(AdConfig.defaultConfig);
        } else {
            flAdsBanner1.setVisibility(View.GONE);
        }

        // Both extras default to 0 when absent.
        Currentpage = getIntent().getIntExtra("currentpage", 0);
        totalPage = getIntent().getIntExtra("totalpage", 0);

        // The first preview slot is shifted by the start position before the adapter is built
        // below. The adapter gets these values at construction, so this step has to stay ahead
        // of it. As a result, the wallpaper the user opened never needs an offset.
        nativeFullPreviewSwipe += pos;


        try {
            // The title is set only when the list exists and pos is inside it, so a bad extra
            // leaves the name view untouched.
            if (wallpaperarraylist != null && !wallpaperarraylist.isEmpty() && pos >= 0 && pos < wallpaperarraylist.size()) {
                name.setText(wallpaperarraylist.get(pos).getTitle());
            }
        } catch (Exception e) {

        }
        // The list is horizontal, so with the snap helper attached below, each swipe lands on one
        // wallpaper page.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        show_wallpaper_adapter = new WallpaperPagerAdapter(this, this, wallpaperarraylist,
                nativeFullPreviewStep, nativeFullPreviewSwipe);
        // Stable ids require the adapter's getItemId to return the same id for the same item
        // across updates.
        show_wallpaper_adapter.setHasStableIds(true);
        recyclerView.setAdapter(show_wallpaper_adapter);
        statusBarHeight = getStatusBarHeight();
        back.setOnClickListener(new ButtonClickListener(this, 3));

        // The listener receives isFirstTime as it was read before the preference was updated, so
        // on a first visit it gets false.
        recyclerView.addOnScrollListener(new WallpaperScrollListener(this, isFirstTime));
        // scrollToPosition takes an adapter position, so the wallpaper index is converted first.
        int actualPos = getAdjustedPosition(pos);
        recyclerView.scrollToPosition(actualPos);
        Analytics.logScreen(MainApplication.firebaseAnalytics, "Show_Wallpaper_act_onCreate");

    }

    // Entry points used by WallpaperPermissionAction.
    public static void callAllowClick(Act_display_Wallpaper wallpaper) {
        wallpaper.onAllowClick();
    }

    public static void callGoToSettingClick(Act_display_Wallpaper wallpaper) {
        wallpaper.onGoToSettingClick();
    }

    public static void callCheckPermission(Act_display_Wallpaper wallpaper) {
        wallpaper.onCheckPermission();
    }

    public static void callDismissClick(Act_display_Wallpaper wallpaper) {
        wallpaper.onDismissClick();
    }

    public static void callPermissionDialogs(Act_display_Wallpaper wallpaper) {
        wallpaper.onPermissionDialogs();
    }

    private void onCheckPermission() {
        checkPermission();
    }

    /**
     * Acts only on API 32 and below; on newer versions it does nothing. The settings dialog is
     * shown when neither read nor write is granted, and every other case gets the permission
     * dialog. Each dialog gets its own pair of action codes.
     */
    private void onPermissionDialogs() {
        if (Build.VERSION.SDK_INT <= 32) {
            boolean readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            if (!readPermission && !writePermission) {
                permissionHandler.showSettingDialog(
                        R.layout.dialog_per_setting,
                        getString(R.string.settdes),
                        new WallpaperPermissionAction(this, 2),
                        new WallpaperPermissionAction(this, 3));
            } else {
                permissionHandler.showPermissionDialog(
                        R.layout.dialog_allow_permission,
                        getString(R.string.settdes),
                        new WallpaperPermissionAction(this, 4),
                        new WallpaperPermissionAction(this, 5));
            }
        }
    }

    private void onAllowClick() {
        checkPermission();
    }

    private void onDismissClick() {
        if (permissionHandler != null) {
            permissionHandler.dismiss_Dialog();
        }
    }

    /**
     * Switches off app-resume handling before leaving for the settings screen; onResume decides it
     * again on return.
     */
    private void onGoToSettingClick() {
        AppOpenManager.getInstance().disableAppResume();
        permissionHandler.startAppSettings();
    }

    /**
     * Only READ_EXTERNAL_STORAGE, which is index 1, is checked. When it is granted, Act_Main's
     * static flag is set; otherwise both permissions are requested and the result arrives in
     * onRequestPermissionsResult.
     */
    final void checkPermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (permissionHandler.isPermissionGranted(permissions[1])) {
            Act_Main.storagePermissionGranted = true;
        } else {
            permissionHandler.requestPermission(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored; the handler gets the actions with codes
        // 0 and 1 to run on its outcome.
        if (requestCode == 1) {
            permissionHandler.handlePermissionResult(
                    grantResults,
                    new WallpaperPermissionAction(this, 0),
                    new WallpaperPermissionAction(this, 1)
            );
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pending button repaints run and their flags are cleared before the position is saved.
        if (clicked_dwn) {
            updateUIAfterSettingDownload();
            clicked_dwn = false;
        }
        if (clicked_wall) {
            updateUIAfterSettingWallpaper();
            clicked_wall = false;
        }

        // This is the first visible adapter position, which is NO_POSITION (-1) when nothing is
        // laid out.
        int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        outState.putInt("scroll_position", scrollPosition);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, so a bundle without it scrolls to the start.
        int savedScrollPosition = savedInstanceState.getInt("scroll_position");


        // Pending button repaints are handled here only when a real position was saved.
        if (savedScrollPosition != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(savedScrollPosition);
            if (clicked_dwn) {
                updateUIAfterSettingDownload();
                clicked_dwn = false;
            }
            if (clicked_wall) {
                updateUIAfterSettingWallpaper();
                clicked_wall = false;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // App-resume ads are enabled only when resumeAdEnabled is true and resumeAdBlocked is
        // false; every other combination disables them.
        if (AppConfig.resumeAdEnabled) {
            if (!AppConfig.resumeAdBlocked) {
                AppOpenManager.getInstance().enableAppResume();
            } else {
                AppOpenManager.getInstance().disableAppResume();
            }

        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
        if (externalFlowStarted) {
            externalFlowStarted = false;
        }
        // The handler's dialog method runs only when neither the wallpaper dialog nor the loading
        // dialog is showing.
        if (dialog != null && dialog.isShowing()) {
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {

            } else {
                if (permissionHandler != null) {
                    permissionHandler.ad_SettingandPermission_Dialog();
                }


            }
        }

        Analytics.logScreen(MainApplication.firebaseAnalytics, "Show_Wallpaper_act_onResume");
    }

    /**
     * Holds the latest wallpaper chooser dialog. dialog() replaces it on each call, and onResume
     * and onPause read it.
     */
    Dialog dialog;

    public int getStatusBarHeight() {
        int result = 0;
        // The system dimension is looked up by name; an id of 0 means it was not found, and the
        // method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen decorations; gotoNormalView
     * clears it again.
     */
    public static final void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (externalFlowStarted) {
            externalFlowStarted = false;
        }
        // Same check as in onResume, so the handler call runs on both pause and resume.
        if (dialog != null && dialog.isShowing()) {
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {

            } else {
                if (permissionHandler != null) {
                    permissionHandler.ad_SettingandPermission_Dialog();
                }
            }
        }

        Analytics.logScreen(MainApplication.firebaseAnalytics, "Show_Wallpaper_act_onPause");
    }

    /**
     * The pos parameter shadows the static field and has to be a valid list index, or get throws.
     * value picks the action: 2, 3, or anything else.
     */
    final void Download_Wallpaper(int pos, int value) {
        MainApplication.firebaseAnalytics.logEvent(new Bundle(), "preview_photo_download");

        String fileDirectory = Common.getfile_directory(this);
        imgname = wallpaperarraylist.get(pos).getTitle();
        String imageUrl = wallpaperarraylist.get(pos).getLarge();
        // The file name comes only from the title plus ".jpg", so two wallpapers with the same
        // title resolve to the same file and pass the same exists check.
        File file = new File(fileDirectory, Analytics.buildFileName(new StringBuilder(), imgname, ".jpg"));

        // Mode 2 marks externalFlowStarted whether it reuses the file on disk or downloads first.
        if (value == 2) {
            if (file.exists()) {
                externalFlowStarted = true;
                Common.shareSingleImage(this, file.getPath());
            } else {
                externalFlowStarted = true;
                new DownloadTask(this, value).execute(imageUrl);
            }
        } else if (value == 3) {
            if (file.exists()) {
                String filepath = file.getPath();
                dialog(filepath);
            } else {
                // Only mode 3 checks connectivity; without a connection it shows a toast instead
                // of starting the task.
                if (Common.isConnected(this)) {
                    new DownloadTask(this, value).execute(imageUrl);
                } else {
                    ToastHelper.showToast(this, getString(R.string.no_internet));
                }
            }
        } else {
            // For any other value, an existing file gives a toast and a missing one starts the
            // download.
            if (file.exists()) {
                ToastHelper.showToast(this, getString(R.string.img_already));
            } else {
                new DownloadTask(this, value).execute(imageUrl);
            }
        }

    }

    /**
     * The dialog is stored in the field so the lifecycle methods can see whether it is showing.
     * Cancel gets ButtonClickListener code 2, and the three targets share filepath with codes 2, 0
     * and 1.
     */
    public void dialog(String filepath) {
        dialog = new Dialog(this, R.style.Theme_CustomDialog);
        dialog.setContentView(R.layout.dialog_wallpaper);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Full width, with height wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowUtils.setStatusBarColor(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();

        ImageView cancel = dialog.findViewById(R.id.cancel);
        RelativeLayout home = dialog.findViewById(R.id.home1);
        RelativeLayout lock = dialog.findViewById(R.id.lock1);
        RelativeLayout both = dialog.findViewById(R.id.both1);

        cancel.setOnClickListener(new ButtonClickListener(this, 2));
        home.setOnClickListener(new SetWallpaperClickListener(this, filepath, 2));
        lock.setOnClickListener(new SetWallpaperClickListener(this, filepath, 0));
        both.setOnClickListener(new SetWallpaperClickListener(this, filepath, 1));
    }

    /**
     * DataLoading is raised and Currentpage incremented before the call goes out; the response
     * goes to WallpaperCallback with code 1.
     */
    public void Get_WallpaperData() {
        DataLoading = true;
        Currentpage++;
        WP_Api_Interface apiService = WP_API_Client.getClient().create(WP_Api_Interface.class);
        apiService.get_Token().enqueue(new WallpaperCallback(this, 1));
    }

    /**
     * An out-of-range index is ignored, leaving pos, the title and the listeners unchanged. In
     * range, the whole adapter rebinds and the three buttons get fresh listeners for the new
     * state.
     */
    public void Init_Wall(int temppos) {
        if (temppos >= 0 && temppos < wallpaperarraylist.size()) {
            pos = temppos;
            show_wallpaper_adapter.notifyDataSetChanged();
            imgname = wallpaperarraylist.get(pos).getTitle();
            share.setOnClickListener(new ButtonClickListener(this, 4));
            download.setOnClickListener(new ButtonClickListener(this, 0));
            wallpaper.setOnClickListener(new ButtonClickListener(this, 1));
        }
    }

    @Override
    public void onBackPressed() {


        // The callback is stored as pendingCallback before any branch, so every proceed() below
        // continues with it.
        NextStepCallback adCallback = new NextStepCallback(this, 4);

        InterstitialAdHolder currentAd = InterstitialAdManager.currentAd;
        if (currentAd != null) {
            currentAd.isLoaded();
        }
        InterstitialAdManager.pendingCallback = adCallback;

        // With interstitials off, the screen continues at once and the counter is not advanced.
        if (!AppConfig.interstitialEnabled) {
            InterstitialAdManager.proceed();
            return;
        }
        if (AppConfig.canShowInterstitial(this)) {
            Objects.toString(InterstitialAdManager.currentAd);
            // The counter advances only when canShowInterstitial passes. An ad is due when the
            // count equals the start value or sits a multiple of the interval past it; with start
            // 2 and interval 3, counts 2, 5 and 8 try to show one, while 3 and 4 just proceed.
            int count = AppConfig.interstitialCount + 1;
            AppConfig.interstitialCount = count;
            if (count == AppConfig.interstitialStart || (count > AppConfig.interstitialStart && (count - AppConfig.interstitialStart) % AppConfig.interstitialInterval == 0)) {
                if (InterstitialAdManager.currentAd != null && InterstitialAdManager.currentAd.isLoaded()) {
                    AdManager.getInstance().showInterstitial(this, InterstitialAdManager.currentAd,
                            new AdEventParams("preview_photo_click_back", 0));
                } else {
                    // If no ad is loaded, a load is requested for later and navigation continues
                    // now instead of waiting.
                    InterstitialAdManager.loadAd(this);
                    InterstitialAdManager.proceed();
                }
            } else {
                InterstitialAdManager.proceed();
            }
        } else {
            InterstitialAdManager.proceed();
        }
    }

    /**
     * The dialog is created once and reused, so the context argument matters only on the first
     * call. It is shown only while the activity is not finishing.
     */
    public void showLoading(Context context) {
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            WindowUtils.setStatusBarColor(Color.TRANSPARENT, progressDialog.getWindow());
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
        }

        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideloading() {
        // Dismisses only a showing dialog, and only while the activity is not finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * onResume and onPause check this before calling the permission handler.
     */
    public Dialog progressDialog;
    TextView txt_progress;
    Dialog progress;

    /**
     * When categoryId is "1", the third argument is "0"; otherwise it is categoryId itself, with
     * cat_id and Currentpage filling the other two. The response goes to WallpaperCallback with
     * code 0.
     */
    public void getData(String cat_id) {
        (categoryId.equals("1")
                ? WP_API_Client.getClient().create(WP_Api_Interface.class)
                .getWallpapers(cat_id, String.valueOf(Currentpage), "0")
                : WP_API_Client.getClient().create(WP_Api_Interface.class)
                .getWallpapers(cat_id, String.valueOf(Currentpage), categoryId))
                .enqueue(new WallpaperCallback(this, 0));
    }

    /**
     * Mirror of updateUIAfterSettingDownload: the wallpaper button gets bg, white text and its
     * selected icon, while download is greyed.
     */
    void updateUIAfterSettingWallpaper() {
        download.setBackgroundResource(R.drawable.white_shape);
        text1.setTextColor(ContextCompat.getColor(this, R.color.gray));
        q1.setImageResource(R.drawable.ic_download_unselected_wp);
        wallpaper.setBackgroundResource(R.drawable.bg);
        text2.setTextColor(ContextCompat.getColor(this, R.color.white));
        q2.setImageResource(R.drawable.ic_wallpepar_selected);
    }

    /**
     * Highlights download and greys the wallpaper button; each of the six properties is set to the
     * opposite of the method above.
     */
    void updateUIAfterSettingDownload() {
        download.setBackgroundResource(R.drawable.bg);
        text1.setTextColor(ContextCompat.getColor(this, R.color.white));
        q1.setImageResource(R.drawable.ic_download_selected_wp);
        wallpaper.setBackgroundResource(R.drawable.white_shape);
        text2.setTextColor(ContextCompat.getColor(this, R.color.gray));
        q2.setImageResource(R.drawable.ic_wallpaper_icon);
    }

    // Maps a wallpaper index to its adapter position, skipping the inserted native preview items.
    int getAdjustedPosition(int currentPosition) {
        // Worked example with swipe 3 and step 4: index 2 stays 2, index 3 becomes 3 + 0/4 + 1 =
        // 4, and index 11 becomes 11 + 8/4 + 1 = 14. Integer division is used, and step has to be
        // nonzero once the index reaches swipe.
        int adjustedPosition = currentPosition;
        return adjustedPosition + (currentPosition >= nativeFullPreviewSwipe ? (currentPosition - nativeFullPreviewSwipe) / nativeFullPreviewStep + 1 : 0);
    }

    public final void gotoNormalView() {
        // Pushes the header down by the status bar height so it sits below the bar again.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        header.setLayoutParams(layoutParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        int currentapiVersion = Build.VERSION.SDK_INT;

        // There are three paths: above R (API 31+) the insets controller is used, exactly R mixes
        // it with legacy flags, and older versions use legacy flags only.
        if (currentapiVersion > Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            }
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
            }
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        } else if (currentapiVersion == Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Dark status bar icons are needed because the bar is painted white just after.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    public final void gotoFullScreenView() {
        final Window window = getWindow();
        // Keeps the screen on until gotoNormalView clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From P, the content may extend into the short-edge display cutout.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Each setSystemUiVisibility call replaces the whole flag set, which is why these flags
        // are combined into one value.
        int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiFlags);
        fullScreen(this);

        // On API 31+, both bars are hidden and reappear transiently on a swipe, and the decor
        // stops fitting system windows so content spans the bar areas.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {

            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            }
        } else {
            // Because each call replaces the flags, the set left in effect on these versions is
            // FULLSCREEN with HIDE_NAVIGATION.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
