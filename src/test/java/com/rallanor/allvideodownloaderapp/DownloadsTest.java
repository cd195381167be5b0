/*
 * Exercises a whole download in Robolectric. A loopback server sends mp4 bodies in two halves held
 * apart by a latch, so a test can see a download in progress before releasing the rest. The tests
 * follow a download from the quality dialog through the progress page and badge to the finished
 * page and the saved file, and they check failure and no-network reporting.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.util.Common;
import com.rallanor.standins.MediaStoreStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The download dialog, the engine, the progress page and the finished page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 6000 bytes, so the 720 file is 6000 bytes and the 360 file 3000.
     */
    private final byte[] video = new byte[6000];
    /**
     * Counted down once to let every held response finish. stop() counts it down too, so no
     * handler waits out its 10 seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    /** Serves *.mp4 (360p: the first half of 720p's bytes) with Content-Length, the body held
     * halfway until {@code release}; anything else is 404. */
    @Before
    public void serve() throws IOException {
        // Each byte depends on its position: index 7 gives 7*31+1 = 218, stored as -38. A shifted
        // or truncated copy therefore fails assertArrayEquals.
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31 + i / 7);
        MediaStoreStandIn.register(app);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the dialog's size checks and a held download be served at the same
        // time instead of queueing behind each other.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith(".mp4")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            // Paths ending in 360.mp4 get 3000 bytes; the others get 6000.
            int length = exchange.getRequestURI().getPath().endsWith("360.mp4") ? video.length / 2 : video.length;
            exchange.sendResponseHeaders(200, length);
            try (OutputStream body = exchange.getResponseBody()) {
                // Half the body goes out and is flushed, then the handler blocks on release for up
                // to 10 seconds before sending the rest.
                body.write(video, 0, length / 2);
                body.flush();
                release.await(10, TimeUnit.SECONDS);
                body.write(video, length / 2, length - length / 2);
            } catch (IOException | InterruptedException ignored) {
                // the size check of the dialog hangs up after the headers
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        release.countDown();
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 seconds. Each round advances the main looper clock by
        // 20 ms, so delayed posts fire too.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, so hidden labels never match.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The browser's page with two qualities found on it; Download pressed as a user would. */
    private HomeFragment openDialog(Act_Main main) {
        HomeFragment home = Act_Main.browserFragment;
        HomeFragment.webView.loadUrl(base + "/page.html");
        // Items are added directly rather than found by a page scan; the 720 item comes second, at
        // index 1.
        home.downloadItems.add(new DownloadData(base + "/v360.mp4", "360", "", "0"));
        home.downloadItems.add(new DownloadData(base + "/v720.mp4", "720", "", "0"));
        main.findViewById(R.id.btn_download).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void downloadFromTheDialogRunsOnTheProgressPageAndEndsOnTheFinishedPage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        HomeFragment home = openDialog(main);

        // One row per quality, each with its size from Content-Length; a tap selects the row.
        Dialog dialog = home.downloadDialog;
        RecyclerView rows = dialog.findViewById(R.id.down_recycler);
        String size = Common.convertSize(video.length);
        // The 720 row's size is its 6000 bytes converted, taken from the Content-Length of a
        // response that is still held.
        waitFor(() -> rows.getChildCount() == 2 && texts(rows.getChildAt(1)).contains(size));
        assertTrue(texts(rows.getChildAt(1)).contains("720P"));
        rows.getChildAt(1).performClick();
        assertEquals(1, home.selectedIndex);
        // The title text is the file name the download is saved under, checked later on the
        // finished page and on disk.
        String name = ((TextView) dialog.findViewById(R.id.tittle)).getText().toString();
        dialog.findViewById(R.id.dwn).performClick();
        assertFalse(dialog.isShowing());

        // While it runs, the progress page lists it and the badge counts it.
        main.findViewById(R.id.nav_progress).performClick();
        View progress = Act_Main.progressFragment.getView();
        // The download is still held at half, so it stays listed on the progress page.
        waitFor(() -> texts(progress).contains(name));
        assertEquals(View.GONE, progress.findViewById(R.id.empty_label).getVisibility());
        BadgeDrawable badge = Act_Main.bottomNavigation.getBadge(R.id.nav_progress);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());

        // Done: the same bytes in DCIM/<app_name>; the open finished page reloads and shows it.
        main.findViewById(R.id.nav_finish).performClick();
        View finished = main.finishedFragment.getView();
        // A file named by NotificationPrefs' stored path is listed first. That proves the page has
        // loaded while the held download is still absent from it.
        String sample = new File(NotificationPrefs.getStoredPath(app)).getName();
        waitFor(() -> texts(finished).contains(sample));
        assertFalse(texts(finished).contains(name));
        // Releasing the latch lets the server send the second half, which completes the download.
        release.countDown();
        waitFor(() -> texts(finished).contains(name));
        File file = new File(Common.getfile_directory(app), name);
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertEquals(app.getString(R.string.downloads_com), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.empty_label).getVisibility());
        assertFalse(badge.isVisible());
    }

    /**
     * A URL the server answers with 404 (any non-mp4 path) must end in the download_failed toast,
     * with nothing left downloading and no file written.
     */
    @Test
    public void failedDownloadAndMissingNetworkAreReported() throws Exception {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.nav_progress).performClick();
        main.downloadService.enqueue(base + "/gone.html", "gone.mp4", "720");
        // Called directly after enqueue, since this test bypasses the dialog.
        main.onDownloadStarted();
        waitFor(() -> app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.downloadService.find_all_downloading().isEmpty());
        assertEquals(View.VISIBLE, Act_Main.progressFragment.emptyLabel.getVisibility());
        assertFalse(new File(Common.getfile_directory(app), "gone.mp4").exists());

        // Without a network the dialog does not open.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeFragment home = openDialog(main);
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // downloadDialog stays null, so no dialog was ever built for this activity.
        assertNull(home.downloadDialog);
    }
}
