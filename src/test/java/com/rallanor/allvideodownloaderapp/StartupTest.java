/*
 * Tests the first-run path: splash screen, then language selection, onboarding, the permission
 * gate and finally the main screen, all under Robolectric. The helpers read the application's
 * queue of started activities (nextStarted skips permission prompts), run queued looper work
 * (idle), answer the pending permission prompt through the activity result (answer), and find and
 * tap rows in the language lists. Each test builds its own activities. The language test also
 * clears the static LfoLanguages.chosen, since it expects nothing to be chosen at first.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Bordering;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Permission;
import com.talroza.apero.languageopen.language.LFOActivity;
import com.talroza.apero.languageopen.language.fragment.LFOSelectFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Launcher, language first open (LFO), onboarding and the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Extra keys of the permission prompt intent, used to read the requested names and to send
     * back the results.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The media pair the gate must request first. assertArrayEquals also checks order, so video
     * must come before images.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Next activity the app started, past the system's permission prompts. */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission requests are recorded as started activities too, so they are skipped to reach
        // the real next screen. The result is null once the queue is empty.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static void idle() {
        // Idles the main looper, then runs UI-thread tasks including delayed ones, so posted and
        // delayed work has run before the assertions.
        ShadowLooper.idleMainLooper();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Answers the pending permission prompt the way the system does: through the activity's results. */
    private void answer(Activity activity, int result) {
        // Takes the oldest start-for-result of this activity, which the callers expect to be the
        // permission prompt.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = prompt.intent.getStringArrayExtra(NAMES);
        // Grants in the shadow only on PERMISSION_GRANTED, so after a denial the app's permission
        // checks still report denied, as after a real denial.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        Intent data = new Intent().putExtra(NAMES, names).putExtra(RESULTS, results);
        // Delivering RESULT_OK with per-name results is how the activity reaches its
        // onRequestPermissionsResult under Robolectric.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, data);
    }

    /** The screen the LFO nav host shows now. */
    private static Fragment lfoScreen(LFOActivity activity) {
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostLfo);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row of an LFO list that shows the given language code. */
    private static void tapLanguage(Fragment screen, String code) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        LfoViewModel rows = (LfoViewModel) list.getAdapter();
        // If several rows match, the last one wins. If none matches, position stays -1,
        // findViewHolderForAdapterPosition returns null and the click throws.
        int position = -1;
        for (int i = 0; i < rows.items.size(); i++) {
            if (rows.items.get(i).code.equals(code)) position = i;
        }
        list.scrollToPosition(position);
        // Measured and laid out at a fixed 1080x1920 so the row just scrolled to is bound and has
        // a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void firstOpenGoesToLanguageFlow() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertEquals(LFOActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lfoChoiceIsSavedAndLeadsToOnboarding() {
        LfoLanguages.chosen = null; // a fresh process
        LFOActivity lfo = Robolectric.buildActivity(LFOActivity.class).setup().get();
        idle();
        Fragment first = lfoScreen(lfo);
        View confirm = first.requireView().findViewById(R.id.imgChooseLanguage);
        assertFalse("nothing chosen yet", confirm.isEnabled());

        // Tapping a language on the first screen moves navigation to the select screen, which is
        // checked next.
        tapLanguage(first, "fr");
        Fragment select = lfoScreen(lfo);
        assertTrue(select instanceof LFOSelectFragment);
        // The choice made on the select screen is the one saved, so "de" rather than "fr" is
        // expected below.
        tapLanguage(select, "de");
        select.requireView().findViewById(R.id.imgChooseLanguage).performClick();
        idle();

        SharedPreferences prefs = app.getSharedPreferences("MyPrefLang", Context.MODE_PRIVATE);
        assertEquals("de", prefs.getString("langCode", null));
        assertEquals("Deutsch", prefs.getString("translatedName", null));
        assertEquals(Act_Bordering.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(lfo.isFinishing());
        // The next screen runs in the chosen language.
        Act_Bordering onboarding = Robolectric.buildActivity(Act_Bordering.class).setup().get();
        // Built after the preference was saved, so the locale reflects what the activity reads
        // when it is created.
        assertEquals("de", onboarding.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void onboardingLeadsToPermissionThenLaterOpensGoToMain() {
        Act_Bordering onboarding = Robolectric.buildActivity(Act_Bordering.class).setup().get();
        // Nothing may start before each of the three taps. The first two taps only turn pages, and
        // the third leaves onboarding.
        for (int page = 0; page < 3; page++) {
            assertNull(nextStarted());
            onboarding.nextButton.performClick();
            idle();
        }
        assertEquals(Act_Permission.class.getName(), nextStarted().getComponent().getClassName());

        // A later open in the same test, after onboarding has run: splash goes straight to main
        // and passes the fragment selector and the extras through.
        Intent open = new Intent(app, Splash_Activity.class)
                .putExtra("SELECTED_FRAGMENT", "wallpaper_fragment").putExtra("key", "k").putExtra("value", "v");
        Robolectric.buildActivity(Splash_Activity.class, open).setup();
        Intent main = nextStarted();
        assertEquals(Act_Main.class.getName(), main.getComponent().getClassName());
        assertEquals("wallpaper_fragment", main.getStringExtra("SELECTED_FRAGMENT"));
        assertEquals("v", main.getStringExtra("value"));
    }

    @Test
    public void grantingMediaThenNotificationsOpensMain() {
        Act_Permission gate = Robolectric.buildActivity(Act_Permission.class).setup().get();
        gate.findViewById(R.id.allow).performClick();
        ShadowActivity.PermissionsRequest media = shadowOf(gate).getLastRequestedPermission();
        // The gate uses request code 1 for media and 111 for notifications.
        assertEquals(1, media.requestCode);
        assertArrayEquals(MEDIA, media.requestedPermissions);
        answer(gate, PackageManager.PERMISSION_GRANTED);

        ShadowActivity.PermissionsRequest notify = shadowOf(gate).getLastRequestedPermission();
        assertEquals(111, notify.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, notify.requestedPermissions);
        // Main must not open until the notification prompt is answered.
        assertNull(nextStarted());
        answer(gate, PackageManager.PERMISSION_GRANTED);
        assertEquals(Act_Main.class.getName(), nextStarted().getComponent().getClassName());
        assertNull("no explanation dialog on the way", ShadowDialog.getLatestDialog());
    }

    @Test
    public void permanentDenialShowsSettingsDialogThatOpensAppSettings() {
        Act_Permission gate = Robolectric.buildActivity(Act_Permission.class).setup().get();
        gate.findViewById(R.id.allow).performClick();
        // No rationale is set, so the shadow reports that no rationale is needed; the denial is
        // treated as permanent and the settings dialog appears.
        answer(gate, PackageManager.PERMISSION_DENIED);

        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.findViewById(R.id.gotosetting).performClick();
        assertFalse(settings.isShowing());
        Intent open = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The data URI names this package, so settings opens this app's details page.
        assertEquals("package:" + app.getPackageName(), open.getData().toString());
    }

    @Test
    public void denialWithRationaleAsksAgainAndEmptyNotificationResultCountsAsDenied() {
        Act_Permission gate = Robolectric.buildActivity(Act_Permission.class).setup().get();
        // With a rationale set for the video permission, the denial is treated as retryable and an
        // explanation dialog without the settings button appears.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO, true);
        gate.findViewById(R.id.allow).performClick();
        answer(gate, PackageManager.PERMISSION_DENIED);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertNull("not the settings dialog", explain.findViewById(R.id.gotosetting));
        // The explanation dialog's allow button asks for media again, with code 1.
        explain.findViewById(R.id.allow).performClick();
        assertEquals(1, shadowOf(gate).getLastRequestedPermission().requestCode);
        answer(gate, PackageManager.PERMISSION_GRANTED);
        assertEquals(111, shadowOf(gate).getLastRequestedPermission().requestCode);

        // A cancelled notification prompt returns no results (Act_Permission.onRequestPermissionsResult).
        shadowOf(gate).receiveResult(shadowOf(gate).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data counts as a denial. No rationale is set for
        // notifications, so the settings dialog appears and leads to the app's notification
        // settings.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotNull(settings.findViewById(R.id.gotosetting));
        settings.findViewById(R.id.gotosetting).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
    }
}
