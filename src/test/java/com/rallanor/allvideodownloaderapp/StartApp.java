/*
 * Drives the app from launch as a person would and records each screen it reaches, numbered in the
 * order they are reached. run registers the providers and starts the local server, then for each
 * open calls follow with the launcher intent and replays the configured clicks. follow builds the
 * activity, settles the looper, saves the screen and hands off to followStarted. followStarted
 * drains the intents the app started: it answers permission and folder prompts, logs and drops
 * those that leave the package, and recurses into follow for the app's own next activity. The
 * fields screen and current are shared by all these calls, and current must be set before any
 * save.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.rallanor.standins.MediaStoreStandIn;
import com.rallanor.standins.StatusDocumentsStandIn;

import wallpaperserver.WallpaperServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric is the app's host here. It launches the launcher activity, lets the
 * looper run, follows every activity the app starts, answers the system's permission requests as a
 * person tapping "Allow" (and the folder picker as one taking the folder offered), registers the
 * stand-ins of the media store and the documents provider, starts the wallpaper server on loopback,
 * and writes a PNG screenshot and the visible texts of each screen to
 * target/run/. Not a test: run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} and the options
 * -Dstart.text= (a shared text), -Dstart.extras=KEY=VALUE,... (launcher intent extras),
 * -Dstart.clicks=id_name,... (view ids to click in order), -Dstart.opens=N (open the app N times on
 * the same app data).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.RecordingWallpaperManager.class)
public class StartApp {
    /**
     * The action and extra keys of the system permission prompt. Started intents are matched
     * against them so the prompt is answered rather than launched as an activity.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * A relative path, so under Maven the files land in the module's target folder.
     */
    private final File out = new File("target/run");
    /**
     * Counts every save across all opens and clicks and gives the file its two-digit prefix. It
     * only rises, so a later open never overwrites an earlier file.
     */
    private int screen;
    /**
     * The activity on screen now. follow sets it; the click loop and save read it. It is null
     * until the first follow.
     */
    private Activity current;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        // Registered before any activity starts, so the app's queries reach them from its first
        // screen.
        MediaStoreStandIn.register(RuntimeEnvironment.getApplication());
        StatusDocumentsStandIn.register(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS choose a free port. The app reads the URL from a system property, so
        // the property is set before the first activity launches.
        WallpaperServer server = WallpaperServer.start(0);
        System.setProperty("wallpaper.api.url", server.getBaseUrl());
        // Integer.getInteger gives 1 when the property is absent or not a number.
        int opens = Integer.getInteger("start.opens", 1);
        for (int open = 1; open <= opens; open++) {
            follow(launcherIntent(), "open" + open);
            // An empty property splits to a single empty string, which the check below skips, so
            // no clicks run. Each click goes to whatever current holds at that moment, so a click
            // that opens a new screen sends later clicks to that screen.
            for (String id : System.getProperty("start.clicks", "").split(",")) {
                if (id.isEmpty() || current == null) continue;
                // getIdentifier returns 0 for an unknown name; that case is treated as "no view"
                // instead of passing 0 to findViewById.
                int res = current.getResources().getIdentifier(id, "id", current.getPackageName());
                View view = res == 0 ? null : current.getWindow().getDecorView().findViewById(res);
                if (view == null) {
                    System.out.println("start: no view '" + id + "' on " + current.getClass().getSimpleName());
                    continue;
                }
                view.performClick();
                settle();
                save("click-" + id);
                // Handles whatever the click started, such as a permission prompt or another
                // screen.
                followStarted(current, "open" + open);
            }
        }
        server.stop();
    }

    /**
     * Asks the package manager for this package's launcher activity and builds an explicit intent
     * to it. found.get(0) needs at least one match; when there are several, it takes the first.
     */
    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent intent = new Intent(main);
        intent.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        String text = System.getProperty("start.text", "");
        if (!text.isEmpty()) {
            // A shared text turns the launch into an ACTION_SEND of text/plain but keeps the
            // explicit component, so the launcher activity receives it as a share.
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            // Splits at the first '=' only, so "url=a=b" gives key "url" and value "a=b". Entries
            // with no '=', or starting with '=', are ignored, and every value is put as a string.
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        return intent;
    }

    private void follow(Intent intent, String prefix) throws Exception {
        // Loads the component class by name; asSubclass throws ClassCastException if it is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so the decor view
        // can be drawn by save.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        settle();
        save(prefix);
        // May recurse back into follow; each nested follow replaces current with the newer screen.
        followStarted(current, prefix);
    }

    /** Starts, as the system would, each activity the current one asked for (at most 12 screens). */
    private void followStarted(Activity from, String prefix) throws Exception {
        // The cap of 12 bounds chains of screens that keep starting others, and each prompt
        // answered also uses a pass. Intents beyond the cap stay in the queue.
        for (int i = 0; i < 12; i++) {
            // Takes and removes the oldest started intent from the application's queue, so each
            // intent is handled once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) return;
            if (REQUEST_PERMISSIONS.equals(next.getAction())) {
                grant(from, next);
                save(prefix);
                continue;
            }
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(next.getAction())) {
                // The folder answer comes from StatusDocumentsStandIn.answerTreePicker and is
                // delivered as a result to the activity that asked for it.
                shadowOf(from).receiveResult(next, Activity.RESULT_OK, StatusDocumentsStandIn.answerTreePicker(next));
                settle();
                save(prefix);
                continue;
            }
            // Intents with no explicit component, or aimed at another package, are logged and
            // dropped, not launched.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(from.getPackageName())) {
                System.out.println("start: leaves the app with " + next);
                continue;
            }
            // Only the first in-app activity is followed here. The loop returns because the nested
            // follow drains the rest of the queue from the new screen.
            follow(next, prefix);
            return;
        }
    }

    /** Answers the system's permission prompt as a person tapping "Allow" on each. */
    private static void grant(Activity from, Intent prompt) {
        // Grants exactly the names the prompt asked for, so later permission checks pass. It
        // returns one PERMISSION_GRANTED per name in the same order, the shape the activity's
        // permission result expects.
        String[] names = prompt.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent data = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(from).receiveResult(prompt, Activity.RESULT_OK, data);
        settle();
    }

    private static void settle() {
        // Runs five rounds because a task run in one round can post more tasks; work still queued
        // after the fifth round is left for a later settle.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private void save(String prefix) throws Exception {
        // For example, the third save with prefix open1 on Act_Main gives 03-open1-Act_Main.
        String name = String.format("%02d-%s-%s", ++screen, prefix, current.getClass().getSimpleName());
        View root = current.getWindow().getDecorView();
        // Clamped to 1 because createBitmap rejects a zero size, which a view that has not been
        // laid out would report.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter txt = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            for (String text : texts) txt.println(text);
        }
        System.out.println("start: " + name + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so recursion stops there. Texts are
        // collected depth first, in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
