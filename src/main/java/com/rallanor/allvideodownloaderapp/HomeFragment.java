/*
 * Runs the app's home screen and its built-in browser. onCreateView inflates the layout, wires
 * every listener, loads saved history, opens the tab database and configures a WebView whose page
 * script reports media back through JsBridge to onMediaFound. Many views are static fields, so the
 * static helpers showHomeScreen and showWebView can switch between the home panel and the browser
 * panel, and they depend on onCreateView having run first. Found media becomes downloadItems,
 * which controls which download button is visible. A download tap passes through
 * requestStoragePermissions and checkNotificationPermission before showDownloadDialog lists the
 * options and fetches the first item's size in the background.
 */
package com.rallanor.allvideodownloaderapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.ads.control.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Database_functions.Download_services;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.Model.History;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.Media;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.Model.TabEntity;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_History;
import com.rallanor.allvideodownloaderapp.databasess.DB_Tab;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Implements JsBridgeCallback so the bridge object added to the WebView can hand found media to
 * onMediaFound. Because most views are static, the fragment whose onCreateView ran last owns them,
 * and instance points to that fragment.
 */
public class HomeFragment extends Fragment implements JsBridgeCallback {
    /**
     * Static so showHomeScreen, which is itself static, can show the ad area again when it returns
     * to the home panel.
     */
    public static FrameLayout nativeAdsFirstContainer;
    public static LinearLayout homeNativeLayout;
    public RelativeLayout dialogView;
    public LinearLayout noVideoGotItLayout;
    /**
     * Assigned in onCreateView from DB_Tab.getDatabase. showTabsDialog observes its tab list.
     */
    public static DB_Tab tabDatabase;
    public ImageView deleteButton, searchArrow, arrowButton, menuButton, settingButton;
    public ImageView refreshButton, homeScreenButton, downloadButton, invisibleDownloadButton, menusButton;
    public static ImageView searchBackButton;
    public EditText urlEdit;
    public static EditText searchText;
    public ProgressBar progressBar;
    public TextView secondLineText, tabsText;
    public static TextView pastUrlText;
    public LinearLayout vimeoLayout, dmoLayout, twitterLayout, wpLayout, instaLayout, fbLayout, searchView;
    public LinearLayout wallpaperLayout;
    public static LinearLayout topSearchBar, bottomLayout;
    public RelativeLayout htdLayout;
    public static RelativeLayout homeContent, pasteLinkLayout;
    public static TextView headerText;
    /**
     * Loaded from the "rate_dwnBtn" key in the "MyPrefs" preferences, with false when the key is
     * absent.
     */
    public static boolean rateDownloadButton;
    public View headerView;
    public Context context;
    public DownloadRepository downloadServices;
    public static Dialog settingsDialog;
    /**
     * Set twice in onCreateView, both times before the method returns, so other classes can reach
     * the live fragment without holding a reference to it.
     */
    public static HomeFragment instance;
    /**
     * Static so the static panel switches and other classes can pause, resume, hide or load pages
     * in the one browser view.
     */
    public static WebView webView;
    public OnDownloadListener downloadListener;
    public static AlertDialog tabsDialog;
    /**
     * Raw list of DownloadData. setDownloadItems replaces it as a whole. showDownloadDialog and
     * updateDownloadButtons only read it, so its size decides which button the user sees.
     */
    public ArrayList downloadItems = new ArrayList();
    public static TextView dialogTitleText;
    public PermissionHandler permissionHandler;
    public boolean permissionPending = false;
    public static boolean webReady;
    public static boolean webVisible;
    public SharedPreferences prefs;

    public AlertDialog alertDialog;
    public static boolean tabsLoaded;
    public AlertDialog secondaryDialog;
    public Dialog downloadDialog;

    /**
     * Static and built in onCreateView over the tabs list. refreshHomeView writes a saved position
     * into the fragment this adapter was built with.
     */
    public static TabAdapter tabsAdapter;
    public RecyclerView tabRecycler;
    /**
     * A fresh TabEntity is created in onCreateView. saveDownloadedData copies its id into
     * currentTabId before saving.
     */
    public TabEntity currentTab;
    public int currentTabId;
    public static TextView tabLabel;
    public static RecyclerView historyRecycler;
    public static RelativeLayout noHistoryLayout;

    public HistoryAdapter historyAdapter;
    /**
     * Backing list shared with historyAdapter. It is cleared and refilled from historyDb, and
     * notifyDataSetChanged follows, so the adapter never draws a half-updated list.
     */
    public ArrayList historyList;
    public DB_Helper_History historyDb;
    public Dialog pendingDialog;
    public static RelativeLayout webContainer;
    public Dialog thirdDialog;
    public static RelativeLayout fragmentContainer;
    public RelativeLayout suggestionLayout;

    /**
     * Stays null unless AppConfig.showNativeAds is true when onCreateView runs.
     */
    @Nullable
    public NativeAdLoader nativeAdLoaderFirst;

    @Nullable
    public ShimmerFrameLayout shimmerFirst;

    @Nullable
    public ShimmerFrameLayout shimmerSmall;

    @Nullable
    public FrameLayout smallAdsContainer;

    @Nullable
    public NativeAdLoader nativeAdLoader;

    public boolean dialogShown = false;

    /**
     * Index into downloadItems that showDownloadDialog uses for the title. It is read only when it
     * is smaller than the list size.
     */
    public int selectedIndex = 0;
    public int lastIndex = 0;

    /**
     * Pixel width of a tab thumbnail. captureViewAsPng sets it from the _350sdp dimension on each
     * call.
     */
    public float thumbnailWidth;

    /**
     * Mirrors the "desktopMode" flag in "MyPrefs". When true, onCreateView gives the WebView a
     * desktop user agent and a wide viewport.
     */
    public boolean desktopMode = false;
    /**
     * Final list handed to TabAdapter. showTabsDialog assigns it to tabsAdapter.tabs again, so the
     * adapter and this fragment share one list object.
     */
    public final ArrayList tabs = new ArrayList<>();

    /**
     * A value of -1 means no saved tab position. refreshHomeView passes only values of 0 or more
     * to the tab adapter.
     */
    public int savedPosition = -1;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public HomeFragment() {
        new HashSet();
    }

    /**
     * Turns Media results into DownloadData rows in the same order, each with the media URL,
     * quality, formatted size and "0" as the last argument. Two Media give two rows and an empty
     * list gives an empty downloadItems, which updateDownloadButtons turns into the "no video"
     * button. It is static, so callers pass the fragment explicitly.
     */
    public static void setDownloadItems(HomeFragment fragment, List list) {
        // Builds a new list on every call instead of clearing the old one, so any reference to the
        // previous downloadItems keeps its old contents.
        fragment.downloadItems = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            DownloadData data = new DownloadData(((Media) list.get(index)).getUrl(), ((Media) list.get(index)).getQuality(),
                    ((Media) list.get(index)).getFormattedSize(), "0");
            data.toString();
            fragment.downloadItems.add(data);
        }
        list.size();
        if (list.size() > 1) {
            ((Media) list.get(1)).getQuality();
        }
    }

    // Returns the Content-Length reported by the server, or 0 when it cannot be read.
    public static long getContentLength(String fileUrl) {
        // Blocks the calling thread for up to 15 s to connect and 10 s per read, so it must not
        // run on the main thread. Only an HTTP 200 reaches getContentLength, which is -1 when the
        // server sends no length header, so -1 can be returned as well as 0.
        HttpURLConnection connection = null;
        URL url;
        try {
            url = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        // A malformed URL has already been logged and turned into null, so it returns 0 before any
        // connection is attempted.
        if (url == null) {
            return 0L;
        }
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            connection.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        connection.setDoInput(true);
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(15000);
        try {
            connection.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The first response-code read sends the request. HttpURLConnection keeps the code, so
            // the check below reads the same value without a second round trip.
            connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The int from getContentLength is widened to long. A length above about 2 GB does
                // not fit the int and comes back as -1.
                return connection.getContentLength();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on the 200 path too, after the return value has been
            // computed, so the connection is always released once a response code was read.
            connection.disconnect();
        }
        return 0L;
    }

    /**
     * Queues a SaveTabTask holding the tab adapter's current position, the page URL, the title and
     * the PNG thumbnail bytes. currentTabId is refreshed from currentTab first. Nothing is queued
     * once onDetach has cleared context.
     */
    public final void saveDownloadedData(String url, byte[] imageBytes, String title) {
        currentTabId = currentTab.getId();
        int tabIndex = tabsAdapter.currentPosition;

        if (currentTab == null || context == null) {
            return;
        }

        // AsyncTask.execute with a Runnable uses the serial executor, so saves run one after
        // another off the main thread, in the order they were requested.
        AsyncTask.execute(new SaveTabTask(this, tabIndex, url, title, imageBytes));
    }

    /**
     * Two callback objects that differ only by the integer passed in. nativeAdListener, built with
     * 1, is the one attached to nativeAdLoaderFirst in onCreateView.
     */
    public final NativeAdCallback firstAdListener = new NativeAdCallback(this, 0);
    public final NativeAdCallback nativeAdListener = new NativeAdCallback(this, 1);


    /**
     * Leaves the browser and returns to the home panel. It does nothing unless the fragment is
     * attached. It hides the browser, pauses the WebView, queues a mode-0 pre-draw pass on the
     * window root, and then restores the saved tab position in the tab list.
     */
    public final void refreshHomeView() {
        if (!isAdded() || isDetached()) {
            return;
        }
        showHomeScreen();
        // showHomeScreen has just loaded about:blank, so pausing afterwards suspends the WebView
        // on an empty page.
        webView.onPause();
        final View fragmentRoot = requireActivity().getWindow().getDecorView().getRootView();
        // A pre-draw listener runs just before the next frame is drawn, when the current layout is
        // measured and the root view can be read.
        fragmentRoot.getViewTreeObserver().addOnPreDrawListener(new RootPreDrawListener(this, fragmentRoot, 0));
        TabAdapter adapter = tabsAdapter;
        if (adapter != null) {
            int position = savedPosition;
            if (position >= 0) {
                adapter.fragment.savedPosition = position;
                // Redraws the whole tab list so the adapter picks up the new position.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Can be called from any thread. The update is posted to the main thread, and the context
     * check skips it after onDetach.
     */
    public final void updateHistoryUi() {
        if (context == null) {
            return;
        }
        requireActivity().runOnUiThread(new FragmentTask(this, 0));
    }

    /**
     * Same pattern as updateHistoryUi, with FragmentTask selector 1.
     */
    public final void updateTabsUi() {
        if (context == null) {
            return;
        }
        requireActivity().runOnUiThread(new FragmentTask(this, 1));
    }

    public final void searchOrOpenUrl(String rawInput) {
        if (urlEdit == null) {
            return;
        }
        String targetUrl = rawInput;
        if (rawInput != null) {
            if (rawInput.isEmpty()) {
                ToastHelper.showToast(
                        context,
                        getString(R.string.enter_url)
                );
                return;
            }
            // Only exact matches of these four start URLs log a screen-view event. Any other
            // address loads without logging.
            if (rawInput.equals("https://m.facebook.com/watch/")) {
                Analytics.logEvent(
                        MainApplication.instance,
                        "fb_screen_view"
                );
            } else if (rawInput.equals("https://www.instagram.com/explore")) {
                Analytics.logEvent(
                        MainApplication.instance,
                        "ig_screen_view"
                );
            } else if (rawInput.equals("https://vimeo.com/watch")) {
                Analytics.logEvent(
                        MainApplication.instance,
                        "vimeo_screen_view"
                );
            } else if (rawInput.equals("https://dailymotion.com/")) {
                Analytics.logEvent(
                        MainApplication.instance,
                        "dailymotion_screen_view"
                );
            }
            StringBuilder urlBuilder = new StringBuilder();
            // Anything that is not an http(s) URL is treated as a search query
            if (!rawInput.startsWith("https://") && !rawInput.startsWith("http://")) {
                urlBuilder.append("https://www.google.com/search?q=");
                // Only search text is percent-encoded, because it ends up inside the query string.
                // A URL with an http or https prefix is used exactly as typed.
                targetUrl = android.net.Uri.encode(rawInput);
            }
            urlBuilder.append(targetUrl);
            // Queued on the UI thread, so the history refresh runs after this method has returned.
            updateHistoryUi();
            // setText fires the InputTextWatcher attached to urlEdit in onCreateView, just as
            // typing would.
            urlEdit.setText(urlBuilder.toString());
            webView.loadUrl(urlBuilder.toString());
            String inputText = urlEdit.getText().toString();
        }
    }

    /**
     * Starts FragmentTask selector 2 on a new plain thread. onCreateView calls this once per view
     * creation.
     */
    public final void startWorker() {
        new Thread(new FragmentTask(this, 2)).start();
    }

    /**
     * Renders a view into a bitmap sized _350sdp by _250sdp and returns it as PNG bytes. The view
     * is scaled by one factor, thumbnail width divided by view width. For example, a 700 px
     * thumbnail of a 1080 px view gives 0.648, so a 1600 px tall page draws about 1037 px tall and
     * only its top fits. It returns null when the fragment has no context or the view is null.
     */
    public final byte[] captureViewAsPng(View view) {
        if (getContext() != null) {
            this.thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen._350sdp);
            float newHeight = context.getResources().getDimensionPixelSize(R.dimen._250sdp);
            float width = this.thumbnailWidth;
            Bitmap bitmap;
            if (view == null) {
                bitmap = null;
            } else {
                // Turns on the view's drawing cache the first time and leaves it on.
                if (!view.isDrawingCacheEnabled()) {
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                }
                bitmap = Bitmap.createBitmap((int) width, (int) newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int left = view.getLeft();
                int top = view.getTop();
                int saveCount = canvas.save();
                // Draw the view scaled down so that its width fits the thumbnail width
                canvas.translate(-left, -top);
                // A view of width 0 makes the scale infinite, and the drawing becomes unusable.
                float scale = width / view.getWidth();
                canvas.scale(scale, scale, left, top);
                view.draw(canvas);
                // Restores the canvas to its state before the translate and scale, using the count
                // returned by save.
                canvas.restoreToCount(saveCount);
            }

            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 is ignored by Bitmap.compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                return baos.toByteArray();
            }
        }
        return null;
    }

    /**
     * Starts the download path. If both storage permissions are granted, it goes straight to
     * checkNotificationPermission. Otherwise it requests them. On API 33 and up it then either
     * continues, if notifications are allowed, or requests the notification permission. Below API
     * 23 it always continues. On API 23 to 32 it waits for onRequestPermissionsResult.
     */
    public final void requestStoragePermissions() {
        String[] storagePermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        boolean hasStoragePermissions =
                permissionHandler.isPermissionGranted(storagePermissions[0]) && permissionHandler.isPermissionGranted(storagePermissions[1]);

        // Granted storage leads straight on; the checks below would open the dialog a second time.
        if (hasStoragePermissions) {
            checkNotificationPermission();
            return;
        } else {
            permissionHandler.requestPermission(storagePermissions);
        }

        // Below API 23, permissions are granted at install time, so the flow goes on without
        // waiting for a result.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 33) {
                String notificationPermission = Manifest.permission.POST_NOTIFICATIONS;
                if (permissionHandler.isPermissionGranted(notificationPermission)) {

                    checkNotificationPermission();
                } else {

                    String[] notificationPermissions = {notificationPermission};
                    permissionHandler.requestPermission(notificationPermissions);
                }
            }
        } else {
            checkNotificationPermission();
        }
    }

    /**
     * Queues one mode-1 pre-draw pass on the activity's root view. It runs at the end of
     * onCreateView and again when the tabs dialog opens with no tabs.
     */
    public final void scheduleLayoutRefresh() {
        final View root = requireActivity().getWindow().getDecorView().getRootView();
        root.getViewTreeObserver().addOnPreDrawListener(new RootPreDrawListener(this, root, 1));
    }

    /**
     * Rounds dp times screen density. At density 2.75, 16 dp is 44 px and 3 dp is 8.25, which
     * rounds to 8 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Copies the clipboard's first item, as text, into the paste-link row. It does nothing when
     * the fragment is not added or the clipboard is empty.
     */
    public final void pasteClipboardUrl() {
        if (!isAdded()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
            // coerceToText also turns a URI or intent clip into text, so a non-text clip still
            // yields a string.
            String pastedUrl = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getActivity()).toString();
            TextView textView = pastUrlText;
            if (textView != null) {
                textView.setText(pastedUrl.toString());
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK and data carries a URL, in the "RESULT_STRING"
        // extra. An empty string is ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            final String selectedUrl = data.getStringExtra("RESULT_STRING");
            if (!selectedUrl.isEmpty()) {
                final View decorView = requireActivity().getWindow().getDecorView().getRootView();

                // The URL is applied in a pre-draw pass on the decor root, so the layout exists
                // before the listener uses it.
                decorView.getViewTreeObserver().addOnPreDrawListener(new ResultUrlPreDrawListener(this, decorView, selectedUrl));
            }
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LocalForLang.onAttach(context);
        this.context = context;
        FragmentActivity activity = (FragmentActivity) context;
        if (context instanceof OnDownloadListener) {
            downloadListener = (OnDownloadListener) context;
            return;
        }
        throw new ClassCastException(context.toString() + " must implement OnDownloadListener");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_fragment, container, false);
        // onRequestPermissionsResult acts only on request code 1.
        permissionHandler = new PermissionHandler(getActivity(), 1);
        nativeAdsFirstContainer = view.findViewById(R.id.flAdsNative_first);
        shimmerFirst = view.findViewById(R.id.shimmerNativeAds_first);
        homeNativeLayout = view.findViewById(R.id.lin_home_native);
        smallAdsContainer = view.findViewById(R.id.flAdsNative_small);
        shimmerSmall = view.findViewById(R.id.shimmer_container_native);
        fragmentContainer = view.findViewById(R.id.fragment_container);
        tabsText = view.findViewById(R.id.tabss);
        historyRecycler = view.findViewById(R.id.history);
        noHistoryLayout = view.findViewById(R.id.rel_no_history);
        webContainer = view.findViewById(R.id.web);
        searchArrow = view.findViewById(R.id.searcharrowsss);
        suggestionLayout = view.findViewById(R.id.rel_sugesstion_link);
        arrowButton = view.findViewById(R.id.arrow);
        tabLabel = view.findViewById(R.id.tab);
        menuButton = view.findViewById(R.id.menu);
        settingButton = view.findViewById(R.id.setting);
        wpLayout = view.findViewById(R.id.wp);
        wallpaperLayout = view.findViewById(R.id.wallpaper);
        htdLayout = view.findViewById(R.id.htd);
        homeContent = view.findViewById(R.id.v);
        pasteLinkLayout = view.findViewById(R.id.rel_pest_link);
        topSearchBar = view.findViewById(R.id.top_searchbar);
        bottomLayout = view.findViewById(R.id.lin_bottom);
        searchText = view.findViewById(R.id.search_txt);
        searchBackButton = view.findViewById(R.id.img_back);
        ImageView imgGo = view.findViewById(R.id.img_go);
        searchView = view.findViewById(R.id.searchview);
        headerText = view.findViewById(R.id.header);
        pastUrlText = view.findViewById(R.id.txt_past_url);
        instaLayout = view.findViewById(R.id.insta);
        fbLayout = view.findViewById(R.id.fb);
        dmoLayout = view.findViewById(R.id.dmo);
        vimeoLayout = view.findViewById(R.id.vimeo);
        twitterLayout = view.findViewById(R.id.lin_twitter);
        secondLineText = view.findViewById(R.id.txt_second_line);
        downloadButton = view.findViewById(R.id.btn_download);
        dialogView = view.findViewById(R.id.lin_dialog_viwe);
        noVideoGotItLayout = view.findViewById(R.id.lin_no_video_gotit);
        invisibleDownloadButton = view.findViewById(R.id.btn_invisibledownload);
        menusButton = view.findViewById(R.id.menus);
        urlEdit = view.findViewById(R.id.urls);
        refreshButton = view.findViewById(R.id.refresh);
        homeScreenButton = view.findViewById(R.id.home_screen);
        progressBar = view.findViewById(R.id.progress);
        webView = view.findViewById(R.id.web_view1);
        String text1 = getString(R.string.str_second_line);
        String target = getString(R.string.str_second_part);
        SpannableString spannable = new SpannableString(text1);
        int highlightColor = ContextCompat.getColor(requireContext(), R.color.colorSelected);

        int blackColor = ContextCompat.getColor(requireContext(), android.R.color.black);
        // The span colours the first occurrence of the str_second_part text. If it is not inside
        // str_second_line, no highlight is added.
        int startIndex = text1.indexOf(target);
        if (startIndex >= 0) {
            spannable.setSpan(
                    new ForegroundColorSpan(highlightColor), startIndex, startIndex + target.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // indexOf matches the first "and" anywhere, even inside a longer word, and everything from
        // there to the end of the text is coloured black.
        int andIndex = text1.indexOf("and");
        if (andIndex >= 0) {
            spannable.setSpan(
                    new ForegroundColorSpan(blackColor), andIndex, text1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        secondLineText.setText(spannable);

        tabsText.setOnClickListener(new ViewClickHandler(this, 5));
        invisibleDownloadButton.setOnClickListener(new ViewClickHandler(this, 15));
        noVideoGotItLayout.setOnClickListener(new ViewClickHandler(this, 23));
        // The flag is read once per view creation. When it is false, the ad container and its
        // layout are hidden and no loader is made, so nativeAdLoaderFirst stays null.
        if (AppConfig.showNativeAds) {
            nativeAdsFirstContainer.setVisibility(View.VISIBLE);
            homeNativeLayout.setVisibility(View.VISIBLE);

            NativeAdLoader firstAdLoader = new NativeAdLoader(
                    getActivity(),
                    this,
                    new NativeAdConfig(
                            true,
                            R.layout.native_language_big_200,
                            "YOUR_NATIVE_AD_UNIT_ID"
                    )
            );

            nativeAdLoaderFirst = firstAdLoader;

            firstAdLoader.setAdContainer(nativeAdsFirstContainer);

            firstAdLoader.setShimmerContainer(shimmerFirst);
            nativeAdLoaderFirst.setReloadMode(NativeAdReloadMode.DEFAULT);
            nativeAdLoaderFirst.setAdCallback(nativeAdListener);
        } else {
            nativeAdsFirstContainer.setVisibility(View.GONE);
            homeNativeLayout.setVisibility(View.GONE);
        }
        searchBackButton.setOnClickListener(new ViewClickHandler(this, 26));
        urlEdit.setOnEditorActionListener(new EditorActionHandler(this, 1));
        searchArrow.setOnClickListener(new ActionClickHandler(this, 7));
        suggestionLayout.setOnClickListener(new ActionClickHandler(this, 8));
        urlEdit.addTextChangedListener(new InputTextWatcher(this, 1));

        // Opened before currentTab is set. The tabs dialog later observes this database's tab
        // list.
        tabDatabase = DB_Tab.getDatabase(requireContext());
        currentTab = new TabEntity();


        menuButton.setOnClickListener(new ViewClickHandler(this, 4));
        searchText.addTextChangedListener(new InputTextWatcher(this, 0));
        pasteLinkLayout.setOnClickListener(new ViewClickHandler(this, 6));
        searchText.setOnEditorActionListener(new EditorActionHandler(this, 0));
        arrowButton.setOnClickListener(new ViewClickHandler(this, 7));

        historyList = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, context, historyList);
        historyDb = new DB_Helper_History(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // A reversed layout with stack-from-end puts the last entry of historyList at the top of
        // the screen, next to the search bar.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        historyRecycler.setLayoutManager(linearLayoutManager);
        historyRecycler.setAdapter(historyAdapter);
        // Reads the whole history table on the main thread while the view is being created.
        List<History> historyItems = historyDb.getAllHistoryItems();
        historyList.clear();
        historyList.addAll(historyItems);
        historyAdapter.notifyDataSetChanged();
        int historyCount = historyList.size();


        // tabLabel gets a second listener further down, with selector 3. setOnClickListener keeps
        // only the last one, so selector 8 never runs for this view.
        tabLabel.setOnClickListener(new ViewClickHandler(this, 8));
        settingButton.setOnClickListener(new ViewClickHandler(this, 9));
        wallpaperLayout.setOnClickListener(new ViewClickHandler(this, 10));
        htdLayout.setOnClickListener(new ViewClickHandler(this, 11));
        fragmentContainer.setOnClickListener(new ViewClickHandler(this, 12));
        searchView.setOnClickListener(new ViewClickHandler(this, 13));
        fbLayout.setOnClickListener(new ViewClickHandler(this, 14));
        instaLayout.setOnClickListener(new ViewClickHandler(this, 16));
        dmoLayout.setOnClickListener(new ViewClickHandler(this, 17));
        vimeoLayout.setOnClickListener(new ViewClickHandler(this, 18));
        twitterLayout.setOnClickListener(new ViewClickHandler(this, 19));
        wpLayout.setOnClickListener(new ViewClickHandler(this, 20));


        // Same "MyPrefs" file that desktopMode is read from below, in private mode, so only this
        // app sees it.
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        rateDownloadButton = prefs.getBoolean("rate_dwnBtn", false);
        tabsAdapter = new TabAdapter(this, tabs);
        desktopMode = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("desktopMode", false);
        if (desktopMode) {
            // The desktop user agent plus a wide viewport and overview mode make sites serve and
            // fit their desktop layout.
            android.webkit.WebSettings webSettings = webView.getSettings();
            webSettings.setUserAgentString(
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.71 Safari/537.36"
            );
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
        }
        startWorker();
        // Set here and again after the WebView settings. Both assignments come before the bridge
        // is added, so the bridge never sees an older fragment.
        instance = this;
        downloadServices = Download_services.getInstance(context);
        webVisible = true;
        webView.getSettings().setJavaScriptEnabled(true);
        // Overridden by the true value set a few lines down. The last call on a setting wins.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // Lets page video start without a tap. This is set again further down with the same value.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setSupportZoom(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // File URLs may not read other file URLs or any other origin, even though general file
        // access is on.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setNeedInitialFocus(false);
        instance = this;
        // Page scripts call the bridge under the name "MyBridg". Only methods annotated with
        // JavascriptInterface are exposed to the page, and calls arrive on a background thread,
        // not the main thread.
        webView.addJavascriptInterface(new JsBridge(this), "MyBridg");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows enabled, pages that open a new window go through the
        // WebChromeClient's onCreateWindow instead of loading in place.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
        // Compatibility mode lets a secure page load some insecure content, such as images, while
        // blocking the rest.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        menusButton.setOnClickListener(new ActionClickHandler(this, 9));
        refreshButton.setOnClickListener(new ViewClickHandler(this, 0));
        homeScreenButton.setOnClickListener(new ViewClickHandler(this, 1));
        downloadButton.setOnClickListener(new ViewClickHandler(this, 2));
        // Replaces the selector-8 listener set on tabLabel earlier.
        tabLabel.setOnClickListener(new ViewClickHandler(this, 3));

        scheduleLayoutRefresh();
        Analytics.logEvent(MainApplication.instance, "home_view");
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (pendingDialog != null && pendingDialog.isShowing()) {
            return;
        }
        Dialog activeDialog = this.secondaryDialog;
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }
        Dialog dialog = tabsDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog anyDialog = alertDialog;
        if (anyDialog != null && anyDialog.isShowing()) {
            return;
        }
        Dialog anotherDialog = downloadDialog;
        if (anotherDialog != null && anotherDialog.isShowing()) {
            return;
        }
        Dialog anotherDialog2 = settingsDialog;
        if (anotherDialog2 != null && anotherDialog2.isShowing()) {
            return;
        }
        PermissionHandler handler = permissionHandler;
        if (handler != null) {
            handler.ad_SettingandPermission_Dialog();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, perms, results);
        PermissionHandler handler = permissionHandler;
        if (handler == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 33 && requestCode == 1) {
            handler.handlePermissionResult(
                    results,
                    new TaskRunnable(20),
                    new PermissionResultCallback(this, 0)
            );
        }

        if (Build.VERSION.SDK_INT >= 33 && requestCode == 1) {
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                requestStoragePermissions();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (searchText != null) {
            pasteClipboardUrl();
        }
        if (pendingDialog != null && pendingDialog.isShowing()) {
            return;
        }
        Dialog activeDialog = this.secondaryDialog;
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }
        Dialog dialog = tabsDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog anyDialog = alertDialog;
        if (anyDialog != null && anyDialog.isShowing()) {
            return;
        }
        Dialog anotherDialog = downloadDialog;
        if (anotherDialog != null && anotherDialog.isShowing()) {
            return;
        }
        Dialog anotherDialog2 = settingsDialog;
        if (anotherDialog2 != null && anotherDialog2.isShowing()) {
            return;
        }
        PermissionHandler handler = permissionHandler;
        if (handler != null) {
            handler.ad_SettingandPermission_Dialog();
        }
    }

    /**
     * Last step before the download dialog. On API 33 and up, a missing POST_NOTIFICATIONS
     * permission triggers a request, and the dialog waits for the permission result. Otherwise the
     * dialog opens at once. SDK_INT above 32 means API 33 and up.
     */
    public final void checkNotificationPermission() {
        boolean needsRuntimePermission = false;
        if (Build.VERSION.SDK_INT > 32) {
            needsRuntimePermission = true;
        }
        if (needsRuntimePermission) {
            boolean hasRequiredPermission = permissionHandler.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS);
            if (!hasRequiredPermission) {
                String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
                permissionHandler.requestPermission(permissions);
            } else {
                showDownloadDialog();
            }
            return;
        }

        showDownloadDialog();
    }

    /**
     * Delays handling of a finished page until the next pre-draw pass of the window root, with the
     * page's URL and title passed along.
     */
    public final void handleLoadedPage(final String currentUrl, final String pageTitle) {
        View decorView = requireActivity().getWindow().getDecorView().getRootView();

        decorView.getViewTreeObserver().addOnPreDrawListener(new PageLoadedPreDrawListener(
                this,
                decorView,
                currentUrl,
                pageTitle
        ));
    }

    /**
     * Static switch to the home panel. It hides the browser and keyboard and shows the header,
     * home content and native ad area. The history list becomes INVISIBLE, which keeps its space,
     * while the search bar and bottom bar are hidden. App-resume ads are re-enabled when
     * configured, and the banner is shown and loaded when AppConfig.showBannerAds is true.
     */
    public static void showHomeScreen() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        // Loading about:blank replaces the current page, so its media and scripts stop running
        // while home is shown.
        webView.loadUrl("about:blank");
        Common.Hide_Keyboard(Act_Main.currentActivity);
        webContainer.setVisibility(View.GONE);
        if (AppConfig.showAppOpenAds) {
            AppOpenManager.getInstance().enableAppResume();
        }
        headerText.setVisibility(View.VISIBLE);
        historyRecycler.setVisibility(View.INVISIBLE);
        topSearchBar.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.GONE);
        homeContent.setVisibility(View.VISIBLE);
        homeNativeLayout.setVisibility(View.VISIBLE);
        if (AppConfig.showBannerAds) {
            Act_Main.adsBannerContainer.setVisibility(View.VISIBLE);
            Act_Main.bannerAdLayout.setVisibility(View.VISIBLE);
            BannerAdHelper bannerAdHelper = Act_Main.bannerAd;
            if (bannerAdHelper != null) {
                bannerAdHelper.loadBanner(AdConfig.DEFAULT);
            }
        } else {
            Act_Main.adsBannerContainer.setVisibility(View.GONE);
            Act_Main.bannerAdLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Static switch to the browser panel. It hides history, the no-history view, the search bar,
     * home content, the bottom bar, ads and the banner, and turns off app-resume ads. It also
     * clears the WebView's back and forward list. The web container becomes visible, but the
     * WebView itself is left INVISIBLE here.
     */
    public static void showWebView() {
        webVisible = true;
        if (webView != null) {
            webView.onResume();
            webView.clearHistory();
            historyRecycler.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
            topSearchBar.setVisibility(View.GONE);
            homeContent.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
            homeNativeLayout.setVisibility(View.GONE);
            AppOpenManager.getInstance().disableAppResume();
            webView.getUrl();
            Act_Main.adsBannerContainer.setVisibility(View.GONE);
            Act_Main.bannerAdLayout.setVisibility(View.GONE);
            webView.setVisibility(View.INVISIBLE);
            // The home search box is emptied and loses focus, so returning home starts from a
            // blank query.
            if (searchText != null) {
                Common.Hide_Keyboard(Act_Main.currentActivity);
                searchText.clearFocus();
                searchText.setText("");
            }
        }
    }

    /**
     * Opens the bottom sheet for a download. It stops with a no_internet_connection toast when
     * offline. It logs a site-specific or generic click event, then fills the sheet from
     * downloadItems: size, thumbnail and quality from the first item, and an option list whose
     * choices go back through QualityPickCallback.
     */
    public final void showDownloadDialog() {
        if (!Common.isConnected(context)) {
            ToastHelper.showToast(context, getString(R.string.no_internet_connection));
            return;
        }
        String currentUrl = webView.getUrl();
        // The site is matched by substring in the current URL, so a page on any other host logs
        // "icon_download_click".
        if (currentUrl.contains("https://www.dailymotion.com/")) {
            Analytics.logEvent(
                    MainApplication.instance,
                    "dailymotion_click_download"
            );
        } else if (currentUrl.contains("https://www.instagram.com/")) {
            Analytics.logEvent(
                    MainApplication.instance,
                    "ig_click_download"
            );
        } else if (currentUrl.contains("https://m.facebook.com/")) {
            Analytics.logEvent(
                    MainApplication.instance,
                    "fb_click_download"
            );
        } else if (currentUrl.contains("https://www.vimeo.com")) {
            Analytics.logEvent(
                    MainApplication.instance,
                    "vimeo_click_download"
            );
        } else {
            Analytics.logEvent(MainApplication.instance, "icon_download_click");
        }
        downloadDialog = new Dialog(requireContext(), R.style.Theme_CustomDialog);
        downloadDialog.setContentView(R.layout.dialog_download);
        downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full width at the bottom of the screen, as tall as its content.
        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowUtils.setBackground(0, downloadDialog.getWindow());
        downloadDialog.show();
        RecyclerView recyclerView = downloadDialog.findViewById(R.id.down_recycler);
        TextView view = downloadDialog.findViewById(R.id.view);
        LinearLayout downloadButton = downloadDialog.findViewById(R.id.dwn);
        ImageView dismissButton = downloadDialog.findViewById(R.id.dismiss);
        ImageView thumbnailImage = downloadDialog.findViewById(R.id.thumbimg);
        dialogTitleText = downloadDialog.findViewById(R.id.tittle);
        TextView qualityText = downloadDialog.findViewById(R.id.quality);
        TextView customSize = downloadDialog.findViewById(R.id.customsize);
        downloadDialog.setOnKeyListener(new DialogKeyListener(1));
        if (!downloadItems.isEmpty()) {
            String downloadUrl = ((DownloadData) downloadItems.get(0)).getUrl();
            // FileSizeTask gets the first item's URL and the customSize view to fill. The size
            // request runs off the main thread.
            new FileSizeTask(this, customSize).execute(downloadUrl);
            Glide.with(context).load(((DownloadData) downloadItems.get(0)).getUrl()).into(thumbnailImage);
            if (((DownloadData) downloadItems.get(0)).getQuality() != null) {
                qualityText.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // A quality of "720" is shown as "720P". Without a quality, the label and its
                // companion view are hidden.
                qualityText.setText(((DownloadData) downloadItems.get(0)).getQuality() + "P");
            } else {
                view.setVisibility(View.GONE);
                qualityText.setVisibility(View.GONE);
            }
            if (((DownloadData) downloadItems.get(0)).getName() != null && ((DownloadData) downloadItems.get(0)).getName().endsWith(".mp4")) {
                // Both branches set the same name, "Video" plus the current time in milliseconds
                // plus ".mp4", so each dialog suggests a new file name.
                dialogTitleText.setText("Video" + System.currentTimeMillis() + ".mp4");
            } else {
                dialogTitleText.setText("Video" + System.currentTimeMillis() + ".mp4");
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new DownloadOptionsAdapter(downloadItems, context, new QualityPickCallback(this, 7)));
        // Sets the title again only when selectedIndex points inside the list. Index 0 with an
        // empty list skips it.
        if (downloadItems.size() > selectedIndex) {
            if (((DownloadData) downloadItems.get(selectedIndex)).getName() != null && ((DownloadData) downloadItems.get(selectedIndex)).getName().endsWith(".mp4")) {
                dialogTitleText.setText("Video" + System.currentTimeMillis() + ".mp4");
            } else {
                dialogTitleText.setText("Video" + System.currentTimeMillis() + ".mp4");
            }
        }
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        dismissButton.setOnClickListener(new ViewClickHandler(this, 24));
    }

    /**
     * Opens a full-screen dialog listing tabs through the shared tabsAdapter. It starts watching
     * the tab table, wires the add, delete and close buttons, and gives the window a white status
     * bar with dark icons.
     */
    public final void showTabsDialog() {
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_tabss_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.FullScreenDialog);
        builder.setView(dialogView);
        tabsDialog = builder.create();
        tabsDialog.show();
        deleteButton = tabsDialog.findViewById(R.id.delete);
        ImageView newTabButton = tabsDialog.findViewById(R.id.addtab);
        ImageView closeButton = tabsDialog.findViewById(R.id.back);
        tabRecycler = tabsDialog.findViewById(R.id.tab_recycler);
        requireContext();
        tabRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        tabRecycler.setAdapter(tabsAdapter);
        tabsAdapter.tabs = tabs;
        tabsAdapter.notifyDataSetChanged();
        tabsDialog.setOnKeyListener(new DialogKeyListener(4));

        // With no tabs loaded yet, a layout pass is queued.
        boolean first = tabs.isEmpty();

        if (first) {
            scheduleLayoutRefresh();
        }
        // Each call registers a new observer whose lifetime follows the activity's lifecycle, not
        // the dialog's. It keeps receiving updates after the dialog closes, until the activity is
        // destroyed.
        tabDatabase.tabDao().getAllTabs().observe(requireActivity(), new TabsObserver(this, 1));
        newTabButton.setOnClickListener(new NewTabClickListener(this, 9));
        deleteButton.setOnClickListener(new ActionClickHandler(this, 3));
        if (closeButton != null) {
            closeButton.setOnClickListener(new ActionClickHandler(this, 4));
        }

        Window window = tabsDialog.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag gives dark icons, which stay readable on the white status
            // bar set next. It needs API 23.
            tabsDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }


        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            // Stretches the dialog to the full screen, keeping every other window attribute copied
            // from the current ones.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /** Link sniffing switch of Get_Link_Dailymotion_Vimeo: on again for every new page. */
    public static boolean linkInspectionEnabled = true;
    public static boolean tabsDialogOpen;
    public int currentTabIndex;

    public final void hideKeyboard() {
        // searchText is the static home search box, so the method needs onCreateView to have run.
        Common.Hide_Keyboard(requireActivity());
        searchText.clearFocus();
    }

    /** Back with no page left to go back to: home again, saving the tab. */
    public final void closeBrowser() {
        // refreshHomeView returns early when the fragment is not attached, so this does nothing
        // after detach.
        refreshHomeView();
    }

    /** Media from the page's script (JsBridge, on the JavaBridge thread). */
    @Override
    public void onMediaFound(List<Media> media) {
        // The list is swapped on the bridge thread, and the button update is posted to the
        // WebView's thread because views may only be changed on the main thread.
        setDownloadItems(this, media);
        webView.post(this::updateDownloadButtons);
    }

    /** Found videos show the download button, none show the one that explains there is none. */
    public final void updateDownloadButtons() {
        // Toggles the parent containers, not the buttons. One item or more shows the download row
        // and hides the "no video" row. An empty list does the reverse.
        boolean found = !downloadItems.isEmpty();
        ((View) downloadButton.getParent()).setVisibility(found ? View.VISIBLE : View.GONE);
        ((View) invisibleDownloadButton.getParent()).setVisibility(found ? View.GONE : View.VISIBLE);
    }
}
