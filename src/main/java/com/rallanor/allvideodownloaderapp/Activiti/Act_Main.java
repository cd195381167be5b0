/*
 * Main screen of the app: it hosts a three-page pager (browser, in-progress downloads, finished
 * downloads) that is switched only through the bottom navigation bar, and routes shared or viewed
 * links and launch extras into it. onCreate builds the pager, the exit dialog and the banner, and
 * decides from the notification and full-screen-intent state whether the one-time startup dialogs
 * run now or wait for onActivityResult. Fragments, the pager, the bar and the permission handler
 * are held in static fields that the back, pause and resume handlers read. The first-run info
 * dialog and the rate dialog are gated by counters in SharedPreferences plus static
 * once-per-process flags.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ads.control.admob.AppOpenManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallanor.allvideodownloaderapp.ActivityCallbacks;
import com.rallanor.allvideodownloaderapp.ActivityLifecycleTracker;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.AllowClickListener;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.AppDataStore;
import com.rallanor.allvideodownloaderapp.AppInitializer;
import com.rallanor.allvideodownloaderapp.AppPreferences;
import com.google.android.material.badge.BadgeDrawable;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.Database_functions.Download_services;
import com.rallanor.allvideodownloaderapp.DialogClickListener;
import com.rallanor.allvideodownloaderapp.DialogKeyListener;
import com.rallanor.allvideodownloaderapp.DownloadRepository;
import com.rallanor.allvideodownloaderapp.ExitClickListener;
import com.rallanor.allvideodownloaderapp.ExitDialog;
import com.rallanor.allvideodownloaderapp.FinishedFragment;
import com.rallanor.allvideodownloaderapp.FullScreenIntentHelper;
import com.rallanor.allvideodownloaderapp.HomeFragment;
import com.rallanor.allvideodownloaderapp.MainActivityListener;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.MainCallback;
import com.rallanor.allvideodownloaderapp.MainPagerAdapter;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.NotificationHelper;
import com.rallanor.allvideodownloaderapp.NotificationPrefs;
import com.rallanor.allvideodownloaderapp.NotificationScheduler;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import com.rallanor.allvideodownloaderapp.ProgressFragment;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.RateUsClickListener;
import androidx.activity.result.ActivityResultLauncher;
import com.rallanor.allvideodownloaderapp.UrlOpenRunnable;
import com.rallanor.allvideodownloaderapp.WindowUtils;
import com.rallanor.allvideodownloaderapp.util.Common;
import com.rallanor.allvideodownloaderapp.util.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Act_Main extends BaseActivity implements MainCallback, ActivityCallbacks {
    /**
     * Static, so each new Act_Main in the same process sees the instance left by the previous one;
     * onCreate reads it before replacing it.
     */
    public static ProgressFragment progressFragment;
    public FinishedFragment finishedFragment;
    public static HomeFragment browserFragment;
    public static Act_Main currentActivity;
    public static NonSwipeableViewPager viewPager;
    public static BottomNavigationView bottomNavigation;
    public static PermissionHandler permissionHandler;

    /**
     * Process-wide one-shot flags: each is cleared the first time its startup block runs, so the
     * dialogs are considered at most once per process, however many times the activity is
     * recreated.
     */
    public static boolean shouldShowRateDialog = true;
    public static boolean shouldShowOpenAd = true;

    public static boolean interstitialShown;
    public int progressCount=0;
    public static boolean storagePermissionGranted;
    public Dialog rateUsDialog;
    public static FrameLayout adsBannerContainer;
    public static LinearLayout bannerAdLayout;

    private static final int NOTIFICATION_PERMISSION_CODE = 1;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context returned by LocalForLang.onAttach is passed to super, so resources loaded by
        // this activity come from that wrapped context.
        Context context = LocalForLang.onAttach(newBase);
        super.attachBaseContext(context);
    }

    public static BannerAdHelper bannerAd;

    /**
     * Runs each dialog block at most once per process. The info dialog appears only when the
     * stored "openCount" is 1, which is also the default, and the count is then raised by 4. So
     * the first run sees 1, shows the dialog and stores 5, and later runs see 5, 9 and so on,
     * never 1 again. The rate dialog uses its own file and counter, which starts at 0 and rises by
     * 1. It shows only on the run that reads 1, which is the second run.
     */
    public final void showStartupDialogs() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences1 = getSharedPreferences("MyPrefs_rate", Context.MODE_PRIVATE);

        if (shouldShowOpenAd) {
            shouldShowOpenAd = false;
            int openCount = sharedPreferences.getInt("openCount", 1);
            // Both isFinishing and isDestroyed are checked so no dialog is attached to an activity
            // that is going away.
            if(openCount==1&&!isFinishing()) {
                if(!Act_Main.this.isDestroyed()) {
                    showInfoDialog();
                }
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The counter is written even when no dialog was shown, so the check is not repeated
            // on later launches.
            editor.putInt("openCount", openCount + 4);
            editor.apply();
        }

        if (shouldShowRateDialog) {
            shouldShowRateDialog = false;
            int openCount_rate = sharedPreferences1.getInt("openCount_rate", 0);

            // Show rate dialog only when conditions are met
            if(openCount_rate==1) {


                rateUsDialog = new Dialog(this, R.style.Theme_CustomDialog);

                // The content view is set before getWindow() is styled, and show() comes before
                // findViewById, so the star and button views exist when they are looked up.
                rateUsDialog.setContentView(R.layout.dilaog_rateus);
                Window window = rateUsDialog.getWindow();
                WindowUtils.setBackground(0, window);
                // The dialog is full width, sized to its content and docked to the bottom edge.
                rateUsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rateUsDialog.getWindow().setGravity(Gravity.BOTTOM);
                rateUsDialog.show();
                ImageView dismis = rateUsDialog.findViewById(R.id.cancel);
                ImageView img = rateUsDialog.findViewById(R.id.img);
                ImageView un1 = rateUsDialog.findViewById(R.id.un1);
                ImageView un2 = rateUsDialog.findViewById(R.id.un2);
                ImageView un3 = rateUsDialog.findViewById(R.id.un3);
                ImageView un4 = rateUsDialog.findViewById(R.id.un4);
                ImageView un5 = rateUsDialog.findViewById(R.id.un5);
                LinearLayout homaActUserRateRl = rateUsDialog.findViewById(R.id.rateus);
                // Touches outside do not close it; only the cancel view, the rate row or the key
                // listener (code 1) can act on it.
                rateUsDialog.setCanceledOnTouchOutside(false);

                rateUsDialog.setOnKeyListener(new DialogKeyListener(this, 1));
                dismis.setOnClickListener(new DialogClickListener(this, 4));
                homaActUserRateRl.setOnClickListener(new DialogClickListener(this, 5));

                // Each star gets the same five views plus its own index, 0 to 4, so one listener
                // class can tell which star was tapped.
                un1.setOnClickListener(new RateUsClickListener(this, img, un1, un2, un3, un4, un5, 0));
                un2.setOnClickListener(new RateUsClickListener(this, img, un1, un2, un3, un4, un5, 1));
                un3.setOnClickListener(new RateUsClickListener(this, img, un1, un2, un3, un4, un5, 2));
                un4.setOnClickListener(new RateUsClickListener(this, img, un1, un2, un3, un4, un5, 3));
                un5.setOnClickListener(new RateUsClickListener(this, img, un1, un2, un3, un4, un5, 4));
            }

            SharedPreferences.Editor editor = sharedPreferences1.edit();
            // Incremented after every block run, so the 0 to 1 step on the first run is what sets
            // up the dialog for the next run.
            editor.putInt("openCount_rate", openCount_rate + 1);
            editor.apply();
        }
    }


    public static FullScreenIntentHelper fullScreenIntentHelper ;
    public Dialog exitDialog, infoDialog;
    /** The notification-settings dialog; it has its own field so the exit dialog stays intact. */
    public Dialog settingsDialog;
    public NotificationManager notificationManager;
    public DownloadRepository downloadService;
    /**
     * Launcher for the single POST_NOTIFICATIONS request. It is registered at field-initialisation
     * time because registerForActivityResult must be called before the activity is started; the
     * result goes to MainActivityListener.
     */
    public boolean enable=false;
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityListener(this));

    /**
     * Public flag, consumed and reset in onResume, where the notification check is repeated once.
     */
    public boolean notificationCheckPending = false;

    /**
     * App-open ads on resume are disabled first, so returning from the system permission UI or
     * settings does not bring up an app-open ad. Work happens only on API 33+ while
     * POST_NOTIFICATIONS is not granted. If the platform says a rationale is due and notifications
     * are off, the settings dialog is shown unless it is already up. If notifications are on, the
     * reminder is scheduled when enabled and the full-screen check runs. With no rationale due,
     * the system prompt is launched. Below API 33 only the ad toggle happens.
     */
    public final void checkNotificationPermission() {
        AppOpenManager.getInstance().disableAppResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (com.rallanor.allvideodownloaderapp.PermissionChecker.shouldShowRationale(this)) {
                    if (!areNotificationsEnabled()) {
                        // The isShowing test keeps repeated calls from stacking a second settings
                        // dialog over the first.
                        if (settingsDialog != null) {
                            if (!settingsDialog.isShowing()) {
                                showPermissionSettingsDialog();
                            }
                        } else {
                            showPermissionSettingsDialog();
                        }
                    } else {
                        if (AppConfig.scheduleNotifications) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                NotificationScheduler.schedule(this, AppConfig.notifyTitle, AppConfig.notifyMessage, AppConfig.notifyChannelId, AppConfig.notifyChannelName, AppConfig.notifyIcon, AppConfig.notifyImage, AppConfig.notifyUrl);
                            }
                        }
                        fullScreenIntentHelper.check();
                    }
                } else {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
    }

    /**
     * Below API 33 this always returns true, so callers skip the permission flow on older systems.
     * From 33 on, the answer comes from NotificationManager.areNotificationsEnabled, which
     * reflects the user's per-app switch.
     */
    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationManager managerCompat = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (!managerCompat.areNotificationsEnabled()) {
                return false;
            }
            return true;
        }

        return true;
    }

    public final void extractAndOpenUrls(String text) {

        ArrayList<String> links = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\b((?:https?|ftp|file):\\/\\/[a-zA-Z0-9+&@#\\/%?=~_|!:,.;]*[a-zA-Z0-9+&@#\\/%=~_|])", Pattern.CASE_INSENSITIVE).matcher(text);

        while (matcher.find()) {
            links.add(matcher.group());
        }

        if (!links.isEmpty()) {
            for (final String url : links) {
                if (!url.isEmpty()) {
                    new Handler().postDelayed(new UrlOpenRunnable(this, url), 500L);
                }
            }
        }
    }

    /**
     * A null action returns early, so intents without an action are ignored. A SEND intent with
     * EXTRA_TEXT has its text scanned for links, and a VIEW intent has its data URI scanned. Both
     * are passed through extractAndOpenUrls, not opened directly.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (action.equals("android.intent.action.SEND")) {
                // The extra is read as an Object and converted with toString, so a CharSequence or
                // any other type stored under EXTRA_TEXT is accepted.
                Object sharedText = extras.get("android.intent.extra.TEXT");
                if (sharedText != null) {
                    extractAndOpenUrls(sharedText.toString());
                }
            }
        }
        if (intent.getDataString() != null && intent.getAction().equals("android.intent.action.VIEW")) {
            extractAndOpenUrls(intent.getDataString());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below; every view lookup in this
        // method depends on it.
        setContentView(R.layout.act_main);

        notificationManager = (NotificationManager) AppConfig.appContext.getSystemService(NOTIFICATION_SERVICE);

        fullScreenIntentHelper = new FullScreenIntentHelper(this);
        bottomNavigation = findViewById(R.id.bottom);

        // The preference, data-store and initializer singletons are created here with this
        // activity as context, before the code below that reads app state.
        AppPreferences.getInstance(this);
        AppDataStore.getInstance(this);
        AppInitializer.init(this);

        adsBannerContainer = findViewById(R.id.flAdsBanner1);
        bannerAdLayout = findViewById(R.id.lin_banner_ads);

        // The download repository is obtained here and again further down, where the result is
        // kept in downloadService.
        Download_services.getRepository(this);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // ActivityLifecycleTracker is registered only on API 29 and above.
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }

        Intent intent3 = getIntent();
        if (intent3 != null) {
            // A link from a share or view intent and a link passed as USER_SUBMITTED_URL are each
            // handled; both paths use extractAndOpenUrls.
            handleIntent(intent3);
        }

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("USER_SUBMITTED_URL")) {
            extractAndOpenUrls(intent.getStringExtra("USER_SUBMITTED_URL"));
        }

        // The exit dialog is built once here and only shown later from onBackPressed, so its
        // listeners are wired a single time per activity.
        if (!isFinishing()) {
            exitDialog = new ExitDialog(this);
            Window window = exitDialog.getWindow();
            WindowUtils.setBackground(0, window);
            // The window is full width, wraps its content, and is docked to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.getWindow().setGravity(Gravity.BOTTOM);
            exitDialog.setContentView(R.layout.dialog_exit);
            exitDialog.setCanceledOnTouchOutside(false);
            TextView exit = exitDialog.findViewById(R.id.exit);
            ImageView cancel = exitDialog.findViewById(R.id.cancel);
            ImageView un1 = exitDialog.findViewById(R.id.un1);
            ImageView un2 = exitDialog.findViewById(R.id.un2);
            ImageView un3 = exitDialog.findViewById(R.id.un3);
            ImageView un4 = exitDialog.findViewById(R.id.un4);
            ImageView un5 = exitDialog.findViewById(R.id.un5);
            LinearLayout homaActUserRateRl = exitDialog.findViewById(R.id.rateus);

            exit.setOnClickListener(new AllowClickListener(this, 7));
            exitDialog.setOnKeyListener(new DialogKeyListener(this, 0));

            cancel.setOnClickListener(new DialogClickListener(this, 2));
            homaActUserRateRl.setOnClickListener(new DialogClickListener(this, 3));

            // Same pattern as the rate dialog: each star carries its index 0 to 4, but this
            // listener gets no image view.
            un1.setOnClickListener(new ExitClickListener(this, un1, un2, un3, un4, un5, 0));
            un2.setOnClickListener(new ExitClickListener(this, un1, un2, un3, un4, un5, 1));
            un3.setOnClickListener(new ExitClickListener(this, un1, un2, un3, un4, un5, 2));
            un4.setOnClickListener(new ExitClickListener(this, un1, un2, un3, un4, un5, 3));
            un5.setOnClickListener(new ExitClickListener(this, un1, un2, un3, un4, un5, 4));
        }

        // On API 32 and below areNotificationsEnabled is true, so the permission check runs only
        // on API 33+ with notifications off.
        boolean areNotificationsEnabled = areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            checkNotificationPermission();
        }

        // android 14 + noti enabled = show dialogs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NotificationHelper mNotificationHelper = NotificationHelper.from(this);
            if (mNotificationHelper.areNotificationsEnabled() && !AppConfig.fullScreenPromptShown) {
                boolean hasPermission = false;
                hasPermission = notificationManager.canUseFullScreenIntent();
                if (!hasPermission) {
                   fullScreenIntentHelper.check();
                } else {
                    showStartupDialogs();
                }
            }
        } else{
            showStartupDialogs();
        }

        // Banner visibility follows AppConfig.bannerEnabled: both the container and its wrapper
        // are shown and a banner is attached and loaded, or both are set to GONE.
        if(AppConfig.bannerEnabled) {
            adsBannerContainer.setVisibility(View.VISIBLE);
            bannerAdLayout.setVisibility(View.VISIBLE);
            bannerAd = new BannerAdHelper(this, this,
                    new AdUnitId("YOUR_BANNER_AD_UNIT_ID"));
            bannerAd.attachTo(adsBannerContainer);
            bannerAd.load(AdConfig.DEFAULT);
        } else{
            adsBannerContainer.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.GONE);
        }

        // A non-null value here is the fragment from an earlier activity instance in this process,
        // so the refresh uses that old fragment's state before the new one is created.
        if (progressFragment != null) {
            ProgressFragment.refresh(this);
        }

        permissionHandler = new PermissionHandler(this, NOTIFICATION_PERMISSION_CODE);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        boolean isDesktopMode = sharedPreferences.getBoolean("desktopMode", false);
        Fragment firstFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDesktopMode", isDesktopMode);
        firstFragment.setArguments(args);

        // Published statically so code holding no reference to this activity can reach the current
        // instance.
        Act_Main.currentActivity = this;

        final Intent intent2 = getIntent();
        final int processExtra = intent2.getIntExtra("process", 1);

        downloadService = Download_services.getRepository(this);

        Act_Main.viewPager = findViewById(R.id.viewpager);

        AppConfig.applyWindowStyle(Act_Main.this.getWindow());
        MainPagerAdapter viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        Act_Main.browserFragment = new HomeFragment();
        Act_Main.progressFragment = new ProgressFragment();

        // Run before the adapter is set so the new ProgressFragment is asked to refresh as soon as
        // it exists.
        ProgressFragment.refresh(this);

        // Page order fixes the pager indexes: 0 browser, 1 progress, 2 finished. onBackPressed
        // relies on these numbers.
        viewPagerAdapter.addFragment(Act_Main.browserFragment);
        viewPagerAdapter.addFragment(Act_Main.progressFragment);


        finishedFragment = new FinishedFragment();
        viewPagerAdapter.addFragment(finishedFragment);

        Act_Main.viewPager.setAdapter(viewPagerAdapter);
        // Swiping is off, so the bottom navigation is the only way to change pages. The offscreen
        // limit of 3 covers all three pages, so none is torn down when it leaves the screen.
        Act_Main.viewPager.setSwipeEnabled(false);
        Act_Main.viewPager.setOffscreenPageLimit(3);

        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString title = new SpannableString(item.getTitle());
            // Apply bold style to the title
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(title);
        }

        bottomNavigation.setOnNavigationItemSelectedListener(new MainActivityListener(this));
        // Selecting nav_home after the listener is attached routes the initial selection through
        // the same listener as user taps.
        bottomNavigation.setSelectedItemId(R.id.nav_home);

        // ColorStateList returns the color of the first state set that matches. The checked entry
        // comes first, and the negative attribute in the second entry means "not checked", so
        // every item gets exactly one of the two colors.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] { -android.R.attr.state_checked }  // unchecked
        };

        int[] colors = new int[] {
                getResources().getColor(R.color.colorSelectedsss), // checked color
                getResources().getColor(R.color.gray)     // unselected color
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

// Apply color state list to text and icons
        bottomNavigation.setItemTextColor(colorStateList);
        bottomNavigation.setItemIconTintList(colorStateList);

        // The SELECTED_FRAGMENT extra overrides the home page chosen above. "wallpaper_fragment"
        // opens a separate activity instead of a page, and an unknown or missing value leaves home
        // selected.
        String selectedFragment = getIntent().getStringExtra("SELECTED_FRAGMENT");
        if (selectedFragment != null && selectedFragment.equals("progress_fragment")) {
            bottomNavigation.setSelectedItemId(R.id.nav_progress);
        } else if (selectedFragment != null && selectedFragment.equals("finish_fragment")) {
            bottomNavigation.setSelectedItemId(R.id.nav_finish);
        } else if (selectedFragment != null&&selectedFragment.equals("home_fragment")) {
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        } else if (selectedFragment != null&&selectedFragment.equals("wallpaper_fragment")) {

            Intent intent4= new Intent(Act_Main.this, Act_Wallpaper.class);
            startActivity(intent4);
        }

        // copy the bundled wallpaper image once when the flag is set
        if(NotificationPrefs.instance.hasPendingWallpaper()) {
            Common.copyImageFromDrawableToDirectory(this, R.drawable.birds_animal_12_big, Common.getfile_directory(this), "image_" + System.currentTimeMillis() + ".jpg");
            NotificationPrefs.instance.clearPendingWallpaper();
        }

        // A loaded value of -1 means nothing is saved, and AppConfig.savedTime is left unchanged.
        long unpackedTime = AppConfig.loadSavedTime();
        if (unpackedTime != -1) {
            AppConfig.savedTime=unpackedTime;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // A running main screen (singleTask) gets notification and splash starts here rather than
        // in onCreate, so the link and the page they carry are opened here as well.
        if (intent.hasExtra("USER_SUBMITTED_URL")) {
            extractAndOpenUrls(intent.getStringExtra("USER_SUBMITTED_URL"));
        }
        String selectedFragment = intent.getStringExtra("SELECTED_FRAGMENT");
        if ("progress_fragment".equals(selectedFragment)) {
            bottomNavigation.setSelectedItemId(R.id.nav_progress);
        } else if ("finish_fragment".equals(selectedFragment)) {
            bottomNavigation.setSelectedItemId(R.id.nav_finish);
        } else if ("home_fragment".equals(selectedFragment)) {
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        } else if ("wallpaper_fragment".equals(selectedFragment)) {
            startActivity(new Intent(this, Act_Wallpaper.class));
        }
    }

    /**
     * Builds a fresh dialog on every call and stores it in infoDialog, which onPause and onResume
     * inspect. It is bottom-docked and full width, and cannot be closed by tapping outside; its
     * view and dismiss buttons and key handling go through listener codes 0, 1 and 3.
     */
    public final void showInfoDialog() {
        infoDialog = new Dialog(this, R.style.Theme_CustomDialog);
        infoDialog.setContentView(R.layout.dialog_view);
        Window window2 = infoDialog.getWindow();
        WindowUtils.setBackground(0, window2);
        infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoDialog.getWindow().setGravity(Gravity.BOTTOM);
        infoDialog.show();
        infoDialog.setCanceledOnTouchOutside(false);
        TextView home_view = infoDialog.findViewById(R.id.view);
        ImageView dismiss = infoDialog.findViewById(R.id.dismiss);

        infoDialog.setOnKeyListener(new DialogKeyListener(this, 3));

        home_view.setOnClickListener(new DialogClickListener(this, 0));

        dismiss.setOnClickListener(new DialogClickListener(this, 1));
    }

    /**
     * Centered, full-width dialog that tapping outside or the back button cannot cancel. Key
     * events still reach DialogKeyListener with code 2. The dismiss icon (code 6) and the
     * go-to-settings text (code 7) are the exits. Each call replaces settingsDialog, so callers
     * check isShowing first to avoid stacking.
     */
    public final void showPermissionSettingsDialog() {
        settingsDialog = new Dialog(this, R.style.Theme_CustomDialog);
        settingsDialog.setContentView(R.layout.dialog_per_setting);
        settingsDialog.getWindow().setGravity(Gravity.CENTER);
        settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window w = settingsDialog.getWindow();
        WindowUtils.setBackground(0, w);
        settingsDialog.show();
        TextView des = settingsDialog.findViewById(R.id.des);
        TextView ges = settingsDialog.findViewById(R.id.gotosetting);
        ImageView dismiss = settingsDialog.findViewById(R.id.dismiss);
        dismiss.setVisibility(View.VISIBLE);
        des.setText(getString(R.string.settdes));
        settingsDialog.setCanceledOnTouchOutside(false);
        settingsDialog.setCancelable(false);

        dismiss.setOnClickListener(new DialogClickListener(this, 6));
        settingsDialog.setOnKeyListener(new DialogKeyListener(this, 2));

        ges.setOnClickListener(new DialogClickListener(this, 7));

    }

    /**
     * getOrCreateBadge makes the badge on first use. A count of 0 or less hides it rather than
     * showing a zero, and a positive count is shown as a number.
     */
    public final void updateProgressBadge(int progressCount) {
        BadgeDrawable badgeHolder = bottomNavigation.getOrCreateBadge(R.id.nav_progress);

        if (progressCount > 0) {
            badgeHolder.setVisible(true);
            badgeHolder.setNumber(progressCount);
        } else {
            badgeHolder.setVisible(false);
        }
    }

    /**
     * HomeFragment reports a queued download: the progress page and its badge are brought up to
     * date.
     */
    @Override
    public final void onDownloadStarted() {
        ProgressFragment.refresh(this);
    }

    /**
     * Only request code 1003 with RESULT_OK is handled. It repeats the info-dialog half of
     * showStartupDialogs, using the same "openCount" rule and once-per-process flag, so the
     * first-run dialog still appears when onCreate deferred it for the full-screen prompt. On API
     * 34+ the full-screen check is then run again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1003 && resultCode == RESULT_OK) {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            if (shouldShowOpenAd) {
                shouldShowOpenAd = false;
                int openCount = sharedPreferences.getInt("openCount", 1);
                if(openCount==1&&!isFinishing()) {
                    if(!Act_Main.this.isDestroyed()) {
                        showInfoDialog();
                    }
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("openCount", openCount + 4);
                editor.apply();
            }
            if(Build.VERSION.SDK_INT >=34) {
                fullScreenIntentHelper.check();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (Act_Main.viewPager.getCurrentItem() == 0) {
            // The search panel counts as open only when both the history list and the top search
            // bar are visible; null checks cover a fragment whose views are not yet created.
            if (HomeFragment.historyRecycler != null && HomeFragment.historyRecycler.getVisibility() == View.VISIBLE &&
                    HomeFragment.topSearchBar != null && HomeFragment.topSearchBar.getVisibility() == View.VISIBLE) {
                HomeFragment.webView.getUrl();
                HomeFragment.historyRecycler.setVisibility(View.GONE);
                HomeFragment.topSearchBar.setVisibility(View.GONE);
                HomeFragment.noHistoryLayout.setVisibility(View.GONE);
                // The home content and native layout come back while the bottom layout is hidden,
                // returning the page to its idle layout.
                HomeFragment.homeContent.setVisibility(View.VISIBLE);
                HomeFragment.homeNativeLayout.setVisibility(View.VISIBLE);
                HomeFragment.bottomLayout.setVisibility(View.GONE);

                if (HomeFragment.searchText != null) {
                    browserFragment.hideKeyboard();
                }
            } else if (HomeFragment.webContainer != null && HomeFragment.webContainer.getVisibility() == View.VISIBLE) {

                if (HomeFragment.searchText != null) {
                    browserFragment.hideKeyboard();
                }
                // Back moves through the WebView's own history first; only when there is no
                // earlier page is the WebView paused and the browser closed.
                if (HomeFragment.webView.canGoBack()) {
                    HomeFragment.webView.goBack();
                } else {
                    HomeFragment.webView.getUrl();
                    HomeFragment.webView.onPause();
                    browserFragment.closeBrowser();
                }
            } else {
                HomeFragment.webView.getUrl();
                exitDialog.show();
            }
        } else if (Act_Main.viewPager.getCurrentItem() == 2) {
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        } else if (Act_Main.viewPager.getCurrentItem() == 1) {
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        } else {
            HomeFragment.webView.getUrl();
        }
        Analytics.logEvent(MainApplication.instance, "mainActOnBackPressed");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The empty branches mean the permission handler's dialog is called only when none of the
        // rate, exit or info dialogs is showing.
        if (this.rateUsDialog != null && this.rateUsDialog.isShowing()) {
        } else if (this.exitDialog != null && this.exitDialog.isShowing()) {
        } else if (this.infoDialog != null && this.infoDialog.isShowing()) {
        } else {

            if (Act_Main.permissionHandler != null) {
                Act_Main.permissionHandler.ad_SettingandPermission_Dialog();
            }
        }
        // The flag is reset here and again in onResume, so a pending finished-list refresh does
        // not outlive a pause.
        if (FinishedFragment.pendingRefresh) {
            FinishedFragment.pendingRefresh = false;
        }
        Analytics.logEvent(MainApplication.instance, "mainActonPause");

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is first forwarded to the browser fragment, whatever its request
        // code.
        browserFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && requestCode == NOTIFICATION_PERMISSION_CODE) {
            // An empty result array, which happens when the request is cancelled, is treated as
            // not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Act_Main.permissionHandler != null) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        String[] notificationPermissions = {"android.permission.POST_NOTIFICATIONS"};
                        if (Act_Main.permissionHandler.isPermissionGranted(notificationPermissions[0])) {
                            if (Build.VERSION.SDK_INT > 32 && !Act_Main.permissionHandler.isPermissionGranted("android.permission.POST_NOTIFICATIONS")) {
                                Act_Main.permissionHandler.requestPermission(notificationPermissions);
                            }
                        } else {
                            AppOpenManager.getInstance().disableAppResume();
                            Act_Main.permissionHandler.requestPermission(notificationPermissions);
                        }

                    }
                }
                // After a grant, the full-screen-intent check runs and, when enabled in AppConfig,
                // the notification reminder is scheduled with the configured title, message,
                // channel, icon, image and URL.
                fullScreenIntentHelper.check();
                if(AppConfig.scheduleNotifications ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        NotificationScheduler.schedule(this, AppConfig.notifyTitle, AppConfig.notifyMessage, AppConfig.notifyChannelId, AppConfig.notifyChannelName, AppConfig.notifyIcon, AppConfig.notifyImage, AppConfig.notifyUrl);

                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These branches are empty, so the open dialogs do not change what onResume does next.
        if (this.rateUsDialog != null && this.rateUsDialog.isShowing()) {

        } else if (this.exitDialog != null && this.exitDialog.isShowing()) {

        } else if (this.infoDialog != null && this.infoDialog.isShowing()) {

        }

             // Consumed once: the flag is cleared before checking, so one return from settings
             // triggers at most one re-check. The settings dialog is shown again only if
             // notifications are still off and it is not already on screen.
             if (notificationCheckPending) {
                notificationCheckPending = false;
                boolean areNotificationsEnabled = areNotificationsEnabled();
                if (!areNotificationsEnabled) {
                    if (settingsDialog != null) {
                        if (settingsDialog.isShowing()) {

                        } else {
                            showPermissionSettingsDialog();
                        }
                    } else {
                        showPermissionSettingsDialog();
                    }
                }
            }

        if (FinishedFragment.pendingRefresh) {
            FinishedFragment.pendingRefresh = false;
        }
        // App-open ads on resume are suppressed while the WebView shows a real page, meaning a
        // non-null URL other than "about:blank". Otherwise they follow AppConfig.appOpenEnabled.
        // If the WebView was never created, the current setting is left as it is.
        if (HomeFragment.webView != null) {
            if (HomeFragment.webView.getUrl() != null && !HomeFragment.webView.getUrl().matches("about:blank")) {
                AppOpenManager.getInstance().disableAppResume();
            } else {
                if (AppConfig.appOpenEnabled) {
                    AppOpenManager.getInstance().enableAppResume();
                } else {
                    AppOpenManager.getInstance().disableAppResume();

                }
            }
            HomeFragment.webView.getUrl();
        }
        Analytics.logEvent(MainApplication.instance, "mainActonResume");

    }

    @Override
    public final void onStop() {
        super.onStop();
        Analytics.logEvent(MainApplication.instance, "mainActonStop");

    }
}
