/*
 * Drives the main activity under Robolectric through page navigation, the download badge, its
 * dialogs, shared and re-delivered intents, push messages and the lock-screen card, and checks
 * each result through shadows of the activity, dialogs, notification manager and alarm manager.
 * Most tests build Act_Main with startMain, which runs the whole start-up lifecycle and then
 * drains the main looper, so posted work and dialogs already exist when the assertions run.
 * Several checks read static fields of Act_Main and HomeFragment (viewPager, bottomNavigation,
 * webContainer, webView), so they see whatever the most recently built activity put there. Only
 * the download test starts a local HTTP server; it is kept in a field so stopServer can shut it
 * after every test.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.RemoteMessage;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Activiti.LockScreenActivity;
import com.rallanor.allvideodownloaderapp.fb.Fb_Service_Class;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The main screen's pages, dialogs, shared links, notifications and lock-screen card. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the download test and null in every other test, which is why stopServer checks
     * it first.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the listener without waiting for exchanges that are still open.
            server.stop(0);
        }
    }

    private Act_Main startMain(Intent intent) {
        // setup() carries the activity through create, start, post-create, resume and visible;
        // idling afterwards runs whatever those steps posted.
        Act_Main main = Robolectric.buildActivity(Act_Main.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Notifications off: the main screen asks for them; the user answers the system prompt. */
    private Act_Main answerNotificationPrompt(boolean allow) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, Act_Main asks for POST_NOTIFICATIONS when it starts, as the next
        // assertion checks.
        shadowOf(manager).setNotificationsEnabled(false);
        Act_Main main = startMain(new Intent(app, Act_Main.class));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        if (allow) {
            // Both the grant and the manager's enabled flag change before the result arrives, so
            // code that reads either one sees the allowed state.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            shadowOf(manager).setNotificationsEnabled(true);
        }
        // Delivers the answer with the request's own code; 0 is PackageManager.PERMISSION_GRANTED
        // and -1 is PERMISSION_DENIED.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {allow ? 0 : -1});
        // Runs the dialogs or scheduling that the result handler posted, before the caller asserts
        // on them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // performClick runs the listener at once; idling then runs anything the listener posted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bottomNavigationSwitchesPagesAndBadgeCountsActiveDownloads() throws Exception {
        // A server that holds each download open until released, then refuses it (404).
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the download URL is
        // built; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two threads let both requests wait on the latch at the same time.
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.createContext("/", exchange -> {
            try {
                // The wait is capped at 10 seconds, so a failing test cannot keep the handler
                // threads blocked forever.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        Act_Main main = startMain(new Intent(app, Act_Main.class));
        View decor = main.getWindow().getDecorView();

        click(decor, R.id.nav_progress);
        assertEquals(1, Act_Main.viewPager.getCurrentItem());
        click(decor, R.id.nav_finish);
        assertEquals(2, Act_Main.viewPager.getCurrentItem());
        // Back on a page other than the first returns to page 0; the exit dialog is not involved
        // here.
        main.onBackPressed();
        assertEquals(0, Act_Main.viewPager.getCurrentItem());

        // Downloads left running by earlier tests in this process count too.
        int before = main.downloadService.find_all_downloading().size();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
        main.downloadService.enqueue(url, "one", "720p");
        main.downloadService.enqueue(url, "two", "360p");
        // The badge is refreshed from the service state; two held downloads raise its number from
        // before to before + 2.
        main.onDownloadStarted();
        BadgeDrawable badge = Act_Main.bottomNavigation.getBadge(R.id.nav_progress);
        assertTrue(badge.isVisible());
        assertEquals(before + 2, badge.getNumber());

        // Both downloads fail: the workers refresh the page and the badge counts them no more.
        release.countDown();
        // Polls at most 200 times, 20 ms apart (about 4 s), and idles the looper each time so the
        // refresh the workers post can run; the loop stops once progressCount falls back to
        // before.
        for (int i = 0; i < 200 && main.progressCount > before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The badge is hidden once nothing is downloading. With before = 0 it must now be
        // invisible; if earlier downloads remain, it stays visible.
        assertEquals(before > 0, badge.isVisible());
    }

    @Test
    public void backShowsExitDialogAfterNotificationSettingsDialog() {
        // Refusing notifications brings the dialog that leads to the notification settings.
        Act_Main main = answerNotificationPrompt(false);
        assertTrue(main.settingsDialog.isShowing());
        // getLatestDialog shows that this is the dialog shown most recently, so nothing was opened
        // over it.
        assertSame(main.settingsDialog, ShadowDialog.getLatestDialog());

        // "Go to settings" opens the app's notification settings and closes the dialog.
        click(main.settingsDialog.getWindow().getDecorView(), R.id.gotosetting);
        assertFalse(main.settingsDialog.isShowing());
        // getNextStartedActivity takes the oldest started intent that has not yet been read.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertSame(main.exitDialog, ShadowDialog.getLatestDialog());
        click(main.exitDialog.getWindow().getDecorView(), R.id.cancel);
        assertFalse(main.exitDialog.isShowing());
        // Cancel only closes the dialog; the activity keeps running.
        assertFalse(main.isFinishing());

        // Four or five stars rate the app in the store.
        main.onBackPressed();
        // Tapping R.id.un5 closes the dialog and starts an intent whose data is the store URI
        // built from the package name.
        click(main.exitDialog.getWindow().getDecorView(), R.id.un5);
        assertFalse(main.exitDialog.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        main.onBackPressed();
        click(main.exitDialog.getWindow().getDecorView(), R.id.exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void infoDialogOnFirstOpenRateDialogOnSecond() {
        // All three opens run in one test, so anything Act_Main persists carries over from one
        // open to the next, while the static flags below are reset each time. The info dialog is
        // expected only on the first open, the rate dialog only on the second, and neither on the
        // third.
        for (int open = 1; open <= 3; open++) {
            // Each open is a new process: the once-per-process flags start over.
            Act_Main.shouldShowOpenAd = true;
            Act_Main.shouldShowRateDialog = true;
            AppConfig.fullScreenPromptShown = false;
            Act_Main main = startMain(new Intent(app, Act_Main.class));
            // Android 14+ without full-screen access: its prompt comes first, the dialogs after it.
            Dialog prompt = ShadowDialog.getLatestDialog();
            // The latest dialog must be the full-screen prompt, recognised by its description
            // text; it has to be dismissed before the other dialogs are checked.
            assertEquals(app.getString(R.string.fullscreen_des), ((TextView) prompt.findViewById(R.id.des)).getText().toString());
            click(prompt.getWindow().getDecorView(), R.id.dismiss);
            assertEquals(open == 1, main.infoDialog != null && main.infoDialog.isShowing());
            assertEquals(open == 2, main.rateUsDialog != null && main.rateUsDialog.isShowing());
        }
    }

    @Test
    public void sharedTextLinkOpensInBrowser() {
        // In the shared text the link is followed by a full stop, which must not become part of
        // the loaded URL.
        String link = "http://127.0.0.1:8080/watch/clip.html";
        Intent share = new Intent(app, Act_Main.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this: " + link + ".");
        Act_Main main = startMain(share);
        // Advances the clock 500 ms so that delayed posts, such as the page load, run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(0, Act_Main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, HomeFragment.webContainer.getVisibility());
        // The WebView receives only the link, without the text around it or the trailing full
        // stop.
        assertEquals(link, shadowOf(HomeFragment.webView).getLastLoadedUrl());

        // Back with no earlier page closes the browser; the next Back asks to exit.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, HomeFragment.webContainer.getVisibility());
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
    }

    @Test
    public void selectedFragmentOpensNamedPageOrWallpapers() {
        // "finish_fragment" selects page 2.
        Act_Main main = startMain(new Intent(app, Act_Main.class).putExtra("SELECTED_FRAGMENT", "finish_fragment"));
        assertEquals(2, Act_Main.viewPager.getCurrentItem());

        // When the running activity receives "wallpaper_fragment", it starts Act_Wallpaper instead
        // of switching pages.
        main.onNewIntent(new Intent(app, Act_Main.class).putExtra("SELECTED_FRAGMENT", "wallpaper_fragment"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Wallpaper.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pushNotificationOpensSplashWithItsExtras() {
        // setupService creates the service and calls its onCreate.
        Fb_Service_Class service = Robolectric.setupService(Fb_Service_Class.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A data-only message posts nothing.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("promo", "spring");
        // The message has only a data entry and no notification part; a null at id 0 shows that
        // nothing was posted under that id.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertNull(shadowOf(manager).getNotification(0));

        Bundle push = new Bundle();
        // These keys give the RemoteMessage a notification part with a title and body; "promo"
        // stays an ordinary data entry.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New videos");
        push.putString("gcm.n.body", "Fresh clips are here");
        push.putString("promo", "spring");
        service.onMessageReceived(new RemoteMessage(push));

        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("notification_channel", posted.getChannelId());
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        assertEquals("New videos", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh clips are here", posted.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries the data entry as two extras: the name "promo" under "key" and
        // "spring" under "value".
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Splash_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals("promo", tap.getStringExtra("key"));
        assertEquals("spring", tap.getStringExtra("value"));
    }

    @Test
    public void lockScreenCardShowsStoredTextsAndOpensWallpapers() {
        // Allowing notifications schedules the promo and stores the card's texts; the alarm posts
        // the notification whose full-screen intent is the lock-screen card.
        Act_Main main = answerNotificationPrompt(true);
        // Throws away any activities Act_Main started during start-up, so none of them stay
        // queued.
        shadowOf(main).clearNextStartedActivities();
        // Allowing notifications scheduled this alarm; the test reads the next alarm the shadow
        // holds.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        // Calls the receiver directly with the alarm's saved intent instead of moving the clock
        // forward.
        new NotificationScheduler().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification promo = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationScheduler.NOTIFICATION_ID);
        // The notification's full-screen PendingIntent holds the intent that launches
        // LockScreenActivity.
        Intent cardIntent = shadowOf(promo.fullScreenIntent).getSavedIntent();
        assertEquals(LockScreenActivity.class.getName(), cardIntent.getComponent().getClassName());

        // Switches the clock to 12-hour format; the minutes must still be exactly two digits.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        LockScreenActivity card = Robolectric.buildActivity(LockScreenActivity.class, cardIntent).setup().get();
        // The card shows the title and message that AppConfig stored when notifications were
        // allowed.
        assertEquals(AppConfig.notifyTitle, ((TextView) card.findViewById(R.id.number_detail)).getText().toString());
        assertEquals(AppConfig.notifyMessage, ((TextView) card.findViewById(R.id.txtDescription)).getText().toString());
        assertEquals(app.getString(R.string.noti_ctabutton), ((TextView) card.findViewById(R.id.tv_button)).getText().toString());
        // Minutes are zero-padded: 5 past the hour reads "05".
        assertTrue(card.minutesText.getText().toString().matches("\\d\\d"));
        assertFalse(card.dateText.getText().toString().isEmpty());

        card.widgetView.performClick();
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals(Splash_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("wallpaper_fragment", open.getStringExtra("SELECTED_FRAGMENT"));
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the card starts a fresh task
        // through Splash_Activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());
        assertTrue(card.isFinishing());

        // A second card from the same intent checks the close button: it finishes the card and
        // starts nothing.
        LockScreenActivity closed = Robolectric.buildActivity(LockScreenActivity.class, cardIntent).setup().get();
        closed.closeImage.performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
