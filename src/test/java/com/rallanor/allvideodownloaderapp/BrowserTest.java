/*
 * Drives Act_Main's browser in Robolectric against a loopback HttpServer that serves test
 * resources. Helpers open the screen, type into the search box, feed the WebView's client the
 * resources a page would load, and replay the injected script's report through the MyBridg
 * interface. The tests then check download items, history, tabs, and the back and empty-entry
 * cases. Static HomeFragment fields hold the views the tests read, and each helper idles the main
 * looper so that posted work has run before asserting.
 */
package com.rallanor.allvideodownloaderapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.Model.History;
import com.rallanor.allvideodownloaderapp.Model.TabEntity;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_History;
import com.rallanor.allvideodownloaderapp.util.Common;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The in-app browser of Act_Main's home page, against pages served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static HttpServer server;
    private static String base;
    private ActivityController<Act_Main> controller;

    /** Serves src/test/resources/browser/; "BASE" in a playlist becomes this server's address. */
    @BeforeClass
    public static void serve() throws IOException {
        // Port 0 lets the system pick a free port, which is then read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BrowserTest::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // The leading slash is dropped, so /page.html maps to the resource /browser/page.html.
        String name = exchange.getRequestURI().getPath().substring(1);
        InputStream in = BrowserTest.class.getResourceAsStream("/browser/" + name);
        if (in == null) {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = in.readAllBytes();
        String type = "text/html";
        if (name.endsWith(".m3u8")) {
            // Playlists name their URLs with BASE, so their entries point at whatever port this
            // run got.
            body = new String(body, UTF_8).replace("BASE", base).getBytes(UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".mp4")) {
            type = "video/mp4";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // The body length is sent as Content-Length; the HLS test reads 1500 back through
        // getContentLength.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Opens the app's main screen; its WebView reports each load as done, as Robolectric allows. */
    private HomeFragment start() {
        // setup runs create, start and resume. Idling first runs the posted start-up work before
        // the page-load callbacks are fired.
        controller = Robolectric.buildActivity(Act_Main.class).setup();
        idle();
        shadowOf(HomeFragment.webView).performSuccessfulPageLoadClientCallbacks();
        return Act_Main.browserFragment;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each round so
        // that results posted from other threads get handled. The final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        idle();
    }

    /** Home page search box, then the keyboard's Go. */
    private void search(String entry) {
        click(R.id.searchview);
        HomeFragment.searchText.setText(entry);
        HomeFragment.searchText.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private static String lastLoaded() {
        return shadowOf(HomeFragment.webView).getLastLoadedUrl();
    }

    /** Robolectric has no web engine: as one would, report each src of the page as a loaded resource. */
    private static List<String> loadResources(String page) throws Exception {
        WebView web = HomeFragment.webView;
        // The page is fetched over HTTP from the test server, giving the same bytes the WebView
        // would receive.
        String html = new String(new URL(page).openStream().readAllBytes(), UTF_8);
        List<String> sources = new ArrayList<>();
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        while (src.find()) {
            // Each src is resolved against the page URL, so a relative src such as clip.mp4 on
            // base/page.html becomes base/clip.mp4.
            sources.add(new URL(new URL(page), src.group(1)).toString());
            // One onLoadResource call per src, in document order, as a browser would make while
            // loading.
            shadowOf(web).getWebViewClient().onLoadResource(web, sources.get(sources.size() - 1));
        }
        return sources;
    }

    /** What the injected script posts to MyBridg for the page's videos, on a JavaBridge-like thread. */
    private static void runInjectedScript(List<String> videoSources) throws Exception {
        WebView web = HomeFragment.webView;
        // The bridge script must already have been evaluated on the page before its report is
        // replayed.
        assertEquals(JsBridge.SCRIPT, shadowOf(web).getLastEvaluatedJavascript());
        JSONArray found = new JSONArray();
        for (String source : videoSources) {
            // Every found source is reported with a null quality, leaving the quality to the app.
            found.put(new JSONObject().put("url", source).put("quality", JSONObject.NULL));
        }
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("MyBridg");
        // A separate thread runs onMediaFound off the main thread, as a page's call would. waitFor
        // keeps idling the looper while that thread runs and until it ends.
        Thread thread = new Thread(() -> bridge.onMediaFound(found.toString()));
        thread.start();
        waitFor(() -> !thread.isAlive());
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // Children are ordered by their top edge, giving on-screen order rather than child-index
        // order.
        rows.sort((a, b) -> a.getTop() - b.getTop());
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * A page with one video: the bridge report yields one item whose size is the served clip's
     * 1500 bytes, and Download opens the dialog once notifications are granted.
     */
    @Test
    public void pageWithVideoShowsDownloadButtonWithItsUrl() throws Exception {
        HomeFragment home = start();
        search(base + "/page.html");
        assertEquals(base + "/page.html", lastLoaded());
        runInjectedScript(loadResources(base + "/page.html"));

        waitFor(() -> home.downloadButton.isShown());
        assertFalse(home.invisibleDownloadButton.isShown());
        assertEquals(1, home.downloadItems.size());
        DownloadData video = (DownloadData) home.downloadItems.get(0);
        assertEquals(base + "/clip.mp4", video.getUrl());
        assertEquals(Common.convertSize(1500), video.getSize());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        click(R.id.btn_download);
        assertTrue(home.downloadDialog.isShowing());

        // With storage granted as well, one tap still opens one dialog.
        home.downloadDialog.dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The count is taken before the tap, so exactly one new dialog is allowed.
        int shown = ShadowDialog.getShownDialogs().size();
        click(R.id.btn_download);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * An HLS master playlist: each variant gives one DownloadData named clip.mp4, ordered 380,
     * 480, 720, with the playlist's query kept in each URL. The 480 entry's length is read back
     * from the server.
     */
    @Test
    public void hlsMasterGivesOneItemPerQualityWithCleanUrls() throws Exception {
        HomeFragment home = start();
        List<String> sources = null;
        // Twice: a playlist turns the link inspection off, each new page turns it on again.
        for (int visit = 0; visit < 2; visit++) {
            click(R.id.home_screen);
            search(base + "/hls.html");
            // Before the resources are reported, no download button shows for the new page.
            assertFalse(home.downloadButton.isShown());
            sources = loadResources(base + "/hls.html");
            waitFor(() -> home.downloadButton.isShown());
        }
        // Only the second visit's sources are replayed to the bridge.
        runInjectedScript(sources);
        idle();

        List<String> qualities = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Object item : home.downloadItems) {
            qualities.add(((DownloadData) item).getQuality());
            urls.add(((DownloadData) item).getUrl());
        }
        // The 480 line has one codec, so its attributes stand one place earlier than the others'.
        assertEquals(Arrays.asList("380", "480", "720"), qualities);
        assertEquals(Arrays.asList(base + "/clip.mp4?q=380&sig=k=v", base + "/clip.mp4?q=480", base + "/clip.mp4?q=720&sig=k=v"), urls);
        assertEquals("clip.mp4", ((DownloadData) home.downloadItems.get(0)).getName());
        // getContentLength asks the server, which sends the clip's 1500 bytes.
        assertEquals(1500, HomeFragment.getContentLength(urls.get(1)));
    }

    /**
     * A plain phrase is searched on Google, with %20 for the space, while a URL is loaded as
     * typed. Both are stored as typed, oldest first, and listed newest first.
     */
    @Test
    public void searchIsSavedListedNewestFirstAndOpensAgain() throws Exception {
        start();
        search("funny cats");
        assertEquals("https://www.google.com/search?q=funny%20cats", lastLoaded());
        click(R.id.home_screen);
        search(base + "/page.html");
        assertEquals(base + "/page.html", lastLoaded());

        List<String> saved = new ArrayList<>();
        // Read straight from the database, in id order, to see exactly what was stored.
        for (History item : new DB_Helper_History(controller.get()).getAllHistoryItems()) {
            saved.add(item.getUrl());
        }
        assertEquals(Arrays.asList("funny cats", base + "/page.html"), saved);

        click(R.id.home_screen);
        click(R.id.searchview);
        assertEquals(Arrays.asList(base + "/page.html", "funny cats"), texts(HomeFragment.historyRecycler, R.id.history_text));
        // Child index 0 holds the oldest entry, shown at the bottom of the reversed list, so
        // tapping it searches funny cats again.
        HomeFragment.historyRecycler.getChildAt(0).performClick();
        idle();
        assertEquals("https://www.google.com/search?q=funny%20cats", lastLoaded());
    }

    /**
     * With no history the overlay shows its empty layout, and the first back closes the overlay
     * instead of opening the exit dialog.
     */
    @Test
    public void backClosesTheSearchOverlayWithNoHistoryBeforeAskingToExit() {
        start();
        click(R.id.searchview);
        assertEquals(View.VISIBLE, HomeFragment.noHistoryLayout.getVisibility());
        controller.get().onBackPressed();
        assertEquals(View.GONE, HomeFragment.topSearchBar.getVisibility());
        assertFalse(controller.get().exitDialog.isShowing());
    }

    /**
     * Tabs live in the Room database. After the activity is destroyed, a fresh start lists the
     * same two tabs, keeps the page tab's thumbnail, and shows 2 in the tab count text.
     */
    @Test
    public void tabsSurviveARestart() throws Exception {
        HomeFragment home = start();
        waitFor(() -> !home.tabs.isEmpty());
        click(R.id.tabss);
        // Deleting all tabs leaves a single blank tab.
        HomeFragment.tabsDialog.findViewById(R.id.delete).performClick();
        waitFor(() -> home.tabs.size() == 1 && "blank:page".equals(((TabEntity) home.tabs.get(0)).getWebLink()));

        search(base + "/page.html");
        // The loaded page replaces the first tab's link; the wait covers that update arriving
        // later.
        waitFor(() -> (base + "/page.html").equals(((TabEntity) home.tabs.get(0)).getWebLink()));
        click(R.id.tab);
        HomeFragment.tabsDialog.findViewById(R.id.addtab).performClick();
        waitFor(() -> home.tabs.size() == 2);

        controller.pause().stop().destroy();
        // start replaces controller, so later clicks reach the new activity.
        HomeFragment restarted = start();
        waitFor(() -> restarted.tabs.size() == 2);
        click(R.id.tabss);
        ViewGroup list = HomeFragment.tabsDialog.findViewById(R.id.tab_recycler);
        // The added blank tab is titled with the browser_tab_home string.
        assertEquals(Arrays.asList(base + "/page.html", controller.get().getString(R.string.browser_tab_home)),
                texts(list, R.id.tab_title));
        assertNotNull(((TabEntity) restarted.tabs.get(0)).getImageData());
        assertEquals("2", restarted.tabsText.getText().toString());

        // Closing child 1, the home tab, leaves only the page tab and a count of 1.
        list.getChildAt(1).findViewById(R.id.tab_close).performClick();
        waitFor(() -> restarted.tabs.size() == 1 && "1".equals(restarted.tabsText.getText().toString()));
        assertEquals(base + "/page.html", ((TabEntity) restarted.tabs.get(0)).getWebLink());
    }

    /**
     * An empty entry only toasts enter_url and saves no history. A phrase whose page has no video
     * shows the hint button, whose dialog the got-it button then closes.
     */
    @Test
    public void emptyEntryShowsEnterUrlAndNoVideoShowsTheHint() throws Exception {
        HomeFragment home = start();
        search("");
        assertEquals(controller.get().getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertTrue(new DB_Helper_History(controller.get()).getAllHistoryItems().isEmpty());

        search("no video here");
        assertTrue(home.invisibleDownloadButton.isShown());
        assertFalse(home.downloadButton.isShown());
        click(R.id.btn_invisibledownload);
        assertEquals(View.VISIBLE, home.dialogView.getVisibility());
        click(R.id.lin_no_video_gotit);
        assertEquals(View.GONE, home.dialogView.getVisibility());
    }
}
