/*
 * Tests the status saver screens with the document and media providers from StatusDocumentsStandIn
 * and MediaStoreStandIn registered. setUp creates the status folder under external storage and
 * empties the fragments' static lists before each test; tests then copy resource files into that
 * folder with addStatus before opening the screen. openAndGrant walks the folder request: the
 * dialog, the picker intent, its answer, then a wait for both tabs' views. tapFirst and
 * assertSavedCopy carry a tab's first item into its viewer and compare the saved file byte for
 * byte with the source.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;
import com.rallanor.allvideodownloaderapp.Activiti.Act_WpImage;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;
import com.rallanor.standins.MediaStoreStandIn;
import com.rallanor.standins.StatusDocumentsStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The WhatsApp status saver over the folder granted with the system picker (API 29+). */
@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    private Application app;
    /**
     * The folder the app lists; its files also serve as the reference bytes for the saved copies.
     */
    private File statuses;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StatusDocumentsStandIn.register(app);
        MediaStoreStandIn.register(app);
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // These lists are static, so they are emptied before each test.
        VideoFragment.videoList.clear();
        ImageFragment.imagesList.clear();
    }

    private void addStatus(String name) throws Exception {
        // Reads from the test classpath under /whatsapp/; a missing resource gives a null stream
        // and the copy throws.
        try (InputStream in = getClass().getResourceAsStream("/whatsapp/" + name)) {
            Files.copy(in, new File(statuses, name).toPath());
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries 20 ms apart, about four seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static RecyclerView list(androidx.fragment.app.Fragment tab) {
        return tab.getView().findViewById(R.id.status_list);
    }

    /** Opens the screen, which asks for the folder; the user allows and picks the suggested one. */
    private static Act_Whatsapp openAndGrant() throws InterruptedException {
        Act_Whatsapp screen = Robolectric.buildActivity(Act_Whatsapp.class).setup().get();
        // On a first open with no grant, the screen shows the access dialog.
        assertTrue(screen.dialog.isShowing());
        screen.dialog.findViewById(R.id.allow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The folder answer from answerTreePicker is delivered back to the screen as the picker's
        // result.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, StatusDocumentsStandIn.answerTreePicker(picker.intent));
        waitFor(() -> screen.videoFragment != null && screen.videoFragment.getView() != null
                && screen.imageFragment.getView() != null);
        return screen;
    }

    @Test
    public void bothTabsListTheirStatuses() throws Exception {
        addStatus("status_image.png");
        addStatus("status_video.mp4");
        // The .nomedia file is in the folder but must not be listed: each tab expects exactly one
        // item.
        new File(statuses, ".nomedia").createNewFile();
        Act_Whatsapp screen = openAndGrant();
        waitFor(() -> list(screen.videoFragment).getAdapter().getItemCount() == 1);
        assertEquals(1, list(screen.imageFragment).getAdapter().getItemCount());
        assertEquals("status_video.mp4", VideoFragment.videoList.get(0).getDocumentFile().getName());
        assertEquals("status_image.png", ImageFragment.imagesList.get(0).getDocumentFile().getName());
        assertEquals(View.GONE, screen.videoFragment.getView().findViewById(R.id.empty).getVisibility());
        // The grant is kept, so the next opening lists at once without asking.
        Act_Whatsapp again = Robolectric.buildActivity(Act_Whatsapp.class).setup().get();
        // A null dialog shows that this open asked for nothing.
        assertEquals(null, again.dialog);
    }

    @Test
    public void noStatusesShowsTheEmptyState() throws Exception {
        Act_Whatsapp screen = openAndGrant();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.videoFragment.getView().findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, screen.imageFragment.getView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void accessStillMissingAfterTheRequestKeepsTheAppsData() {
        Act_Whatsapp screen = Robolectric.buildActivity(Act_Whatsapp.class).setup().get();
        // Calls the result callback directly with a denied storage permission under code 1234; the
        // package manager must then record no clearing of app data.
        screen.onRequestPermissionsResult(1234, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowApplicationPackageManager packages = Shadow.extract(screen.getPackageManager());
        assertEquals(0, packages.getClearedApplicationUserDataPackages().size());
    }

    /** Lays the tab's grid out and taps its first status; returns the screen that opens. */
    private static Intent tapFirst(Act_Whatsapp screen, androidx.fragment.app.Fragment tab) {
        RecyclerView grid = list(tab);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // After the 480x800 layout, child 0 is the row of the first status.
        grid.getChildAt(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private void assertSavedCopy(String name) throws Exception {
        // Saved copies are expected under DCIM, in a folder named after the app.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name) + "/" + name);
        assertArrayEquals(Files.readAllBytes(new File(statuses, name).toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(app.getString(R.string.saved_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingPutsIdenticalFilesInDcimAndShareSendsTheStatus() throws Exception {
        addStatus("status_video.mp4");
        addStatus("status_image.png");
        Act_Whatsapp screen = openAndGrant();
        waitFor(() -> list(screen.videoFragment).getAdapter().getItemCount() == 1);

        // The viewer is built from the intent that the tap started.
        Act_Wp_Videoplayer player = Robolectric.buildActivity(Act_Wp_Videoplayer.class, tapFirst(screen, screen.videoFragment)).setup().get();
        player.findViewById(R.id.dwnbtn).performClick();
        assertSavedCopy("status_video.mp4");
        // The saved-status record stops a second copy.
        player.findViewById(R.id.dwnbtn).performClick();
        assertEquals(app.getString(R.string.img_already), ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.share).performClick();
        // Share starts a chooser, with the send intent carried inside it as EXTRA_INTENT; that
        // intent's stream must be the status's document Uri.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(VideoFragment.videoList.get(0).getDocumentFile().getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Act_WpImage image = Robolectric.buildActivity(Act_WpImage.class, tapFirst(screen, screen.imageFragment)).setup().get();
        image.findViewById(R.id.dwnbtn).performClick();
        assertSavedCopy("status_image.png");
    }
}
