/*
 * Runs the wallpaper category screen and the preview against WallpaperServer on loopback. The
 * server is started once for the class, and the app is pointed at it through the wallpaper.api.url
 * property before each test. Loads have not finished when a call returns, so waitFor alternates
 * short sleeps with looper idling until a condition holds. grid and openPreview build on waitFor
 * to reach a laid-out tab grid and the preview of the first wallpaper. RecordingWallpaperManager
 * stores the bitmaps passed to setBitmap in static fields, which are reset before each test, for
 * the assertions.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Activiti.Act_display_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/** The wallpaper screens against the stand-in wallpaper server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.RecordingWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Shared by every test in the class: started before the first one and stopped after the last.
     */
    private static WallpaperServer server;

    /**
     * Robolectric's own WallpaperManager shadow fails at sdk 35 once a bitmap is set
     * (android.app.wallpaper.WallpaperDescription is missing); this one records what is set.
     */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {
        /**
         * The last bitmap set for the home screen and for the lock screen.
         */
        static Bitmap home, lock;
        private static WallpaperManager instance;

        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // Created once and then reused, so every getInstance call returns the same object and
            // its setBitmap calls reach the method below. Shadow.newInstanceOf builds the object
            // without running the real constructor.
            if (instance == null) {
                instance = Shadow.newInstanceOf(WallpaperManager.class);
            }
            return instance;
        }

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            // which is a bit mask: FLAG_SYSTEM|FLAG_LOCK stores the same bitmap in both fields.
            // The returned 1 serves as a nonzero wallpaper id.
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) home = bitmap;
            if ((which & WallpaperManager.FLAG_LOCK) != 0) lock = bitmap;
            return 1;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = WallpaperServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        System.setProperty("wallpaper.api.url", server.getBaseUrl());
        // Cleared so each test sees only the bitmaps it set itself.
        RecordingWallpaperManager.home = RecordingWallpaperManager.lock = null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 tries 25 ms apart, about 10 seconds. The condition is checked once more after
        // the loop, so a timeout fails with a message.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The laid-out grid of one category tab, once its first page is in. */
    private static RecyclerView grid(Act_Wallpaper screen, int tab) throws InterruptedException {
        // The page is the adapter's item for the tab. The test waits until that page has a view
        // and its adapter holds the first page of results.
        screen.viewPager.setCurrentItem(tab);
        WallpaperGridFragment page = (WallpaperGridFragment) ((FragmentStatePagerAdapter) screen.viewPager.getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null && page.adapter.getItemCount() > 0);
        RecyclerView grid = page.getView().findViewById(R.id.wallpaper_grid);
        // A fixed 480x800 layout, so rows get view holders and scrolling works without a window.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static List<Wallpaper> shown(RecyclerView grid) {
        return ((WallpaperGridAdapter) grid.getAdapter()).wallpapers;
    }

    private static Act_Wallpaper openCategories() throws InterruptedException {
        Act_Wallpaper screen = Robolectric.buildActivity(Act_Wallpaper.class).setup().get();
        // Five tabs mean the category list has arrived.
        waitFor(() -> screen.tabLayout.getTabCount() == 5);
        return screen;
    }

    /** Opens the preview by tapping the first wallpaper of "Latest" once two pages are loaded. */
    private static Act_display_Wallpaper openPreview() throws InterruptedException {
        Act_Wallpaper screen = openCategories();
        RecyclerView grid = grid(screen, 0);
        // Scrolling far past the end asks for the next page; 40 items is two pages of 20.
        // Scrolling back to the top lays out position 0 again so its view holder exists for the
        // tap.
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 40);
        grid.scrollBy(0, -100000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The preview is built from the intent that the grid tap started.
        Act_display_Wallpaper preview = Robolectric.buildActivity(Act_display_Wallpaper.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return preview;
    }

    @Test
    public void categoriesAndTheirPagesShowTheirWallpapers() throws Exception {
        Act_Wallpaper screen = openCategories();
        assertEquals("Latest", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("City", screen.tabLayout.getTabAt(4).getText().toString());

        RecyclerView latest = grid(screen, 0);
        // The first page holds 20 wallpapers.
        assertEquals(20, latest.getAdapter().getItemCount());
        assertTrue(latest.getChildCount() > 0);
        assertEquals("Nature_01", shown(latest).get(0).getTitle());

        // Scrolling to the end of the page loads page 2 after it.
        latest.scrollBy(0, 100000);
        waitFor(() -> latest.getAdapter().getItemCount() == 40);
        Set<Integer> ids = new HashSet<>();
        for (Wallpaper wallpaper : shown(latest)) {
            ids.add(wallpaper.getID());
        }
        // Forty distinct ids mean the second page repeated nothing from the first.
        assertEquals(40, ids.size());

        // A category tab asks for its own category only.
        RecyclerView city = grid(screen, 4);
        // The City tab is expected to fill to 6 items.
        waitFor(() -> city.getAdapter().getItemCount() == 6);
        for (Wallpaper wallpaper : shown(city)) {
            assertEquals("City", wallpaper.getCategory());
        }
        // Back goes through the interstitial stand-in, which lets the screen close at once.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void previewLoadsThePageAfterTheGridsLastPage() throws Exception {
        Act_display_Wallpaper preview = openPreview();
        assertEquals("Nature_01", ((TextView) preview.findViewById(R.id.name)).getText().toString());
        RecyclerView pager = preview.findViewById(R.id.down_recycler);
        // Keeps scrolling to the last item, for at most 40 rounds, until the static list reaches
        // 55 entries, so a slow load cannot hang the test.
        for (int i = 0; i < 40 && Act_display_Wallpaper.wallpaperarraylist.size() < 55; i++) {
            pager.scrollToPosition(pager.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        Set<Integer> ids = new HashSet<>();
        for (Wallpaper wallpaper : Act_display_Wallpaper.wallpaperarraylist) {
            ids.add(wallpaper.getID());
        }
        // Page 3 follows the grid's two pages: 55 wallpapers, none twice.
        assertEquals(55, Act_display_Wallpaper.wallpaperarraylist.size());
        assertEquals(55, ids.size());
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void settingBothScreensHandsTheImageToWallpaperManager() throws Exception {
        Act_display_Wallpaper preview = openPreview();
        preview.findViewById(R.id.wallpaper).performClick();
        // Waits for the choice dialog that offers the both1 option.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.both1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.both1).performClick();
        ShadowLooper.idleMainLooper();

        // The large placeholder of Nature_01 is 360x640 of #207A1E.
        for (Bitmap set : new Bitmap[] {RecordingWallpaperManager.home, RecordingWallpaperManager.lock}) {
            assertEquals(360, set.getWidth());
            // 0xFF is the full alpha byte of the expected colour.
            assertEquals(0xFF207A1E, set.getPixel(10, 10));
        }
        assertEquals(preview.getString(R.string.wall_set_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorShowsTheErrorStateAndTryAgainRecovers() throws Exception {
        // A second server on a free loopback port answers every path with status 500 and no body
        // (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Points the app at the failing server, so the screen's first load fails.
            System.setProperty("wallpaper.api.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            Act_Wallpaper screen = Robolectric.buildActivity(Act_Wallpaper.class).setup().get();
            waitFor(() -> screen.internetConnection.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.tabLayout.getVisibility());

            // Switched back before try again, so the retry reaches the working server. The finally
            // block stops the failing server whatever the outcome.
            System.setProperty("wallpaper.api.url", server.getBaseUrl());
            screen.findViewById(R.id.tryagain).performClick();
            waitFor(() -> screen.tabLayout.getTabCount() == 5);
            assertEquals(View.GONE, screen.internetConnection.getVisibility());
        } finally {
            failing.stop(0);
        }
    }
}
