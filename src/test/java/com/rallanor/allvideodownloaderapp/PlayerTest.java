/*
 * Exercises the video player reached from the finished-downloads page: moving between files, error
 * toasts for unreadable videos, the play button after a lifecycle round trip, deleting through the
 * system confirmation, and the app's sample image. Before each test, media() writes four small
 * files with staggered modification times into the app's file directory and opens Act_Main on its
 * finished page. open() waits until the page shows a row, taps it, and builds Act_Videoplayer from
 * the intent the tap started, keeping that controller in shown. The rows do not appear at once, so
 * callers poll with waitFor rather than reading the list a single time.
 */
package com.rallanor.allvideodownloaderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Videoplayer;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.util.Common;
import com.rallanor.standins.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The player opened from the finished page, next/end, delete and the sample image. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller so delete() can pause and resume Act_Main, which makes the finished
     * page reload.
     */
    private ActivityController<Act_Main> main;
    private File first, second;
    /** The player screen that open() started last. */
    private ActivityController<Act_Videoplayer> shown;

    /** Newest first, the finished page reads: [sample image,] first, photo, second, old photo. */
    @Before
    public void media() throws Exception {
        MediaStoreStandIn.register(app);
        File dir = new File(Common.getfile_directory(app));
        // The hour offsets, not the order of writing, decide the list order: 1 hour old is newest,
        // 4 hours old is oldest.
        first = file(dir, "first.mp4", 1);
        file(dir, "photo.png", 2);
        second = file(dir, "second.mp4", 3);
        file(dir, "old.png", 4);
        main = Robolectric.buildActivity(Act_Main.class).setup();
        // Switching to the finished page creates the fragment view that row() searches.
        main.get().findViewById(R.id.nav_finish).performClick();
    }

    /** A tiny file with an mp4 or png signature, {@code hoursAgo} old. */
    private static File file(File dir, String name, int hoursAgo) throws Exception {
        byte[] bytes = new byte[2048];
        byte[] head = (name.endsWith(".mp4") ? "\0\0\0\u0018ftypmp42" : "\u0089PNG\r\n\u001a\n").getBytes("ISO-8859-1");
        System.arraycopy(head, 0, bytes, 0, head.length);
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        file.setLastModified(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo));
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms (about 5 s). Sleeping lets other threads finish, and idling
        // moves the looper clock 20 ms so delayed posts run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Fails the test if the condition never became true within the time allowed.
        assertTrue(done.getAsBoolean());
    }

    /** The finished page's row showing {@code name}, or null. */
    private View row(String name) {
        ViewGroup list = main.get().finishedFragment.getView().findViewById(R.id.finished_recycler);
        // Only the children currently attached to the list are searched, so a row that is not laid
        // out counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.finished_name);
            if (text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row on the finished page and starts the activity it asks for. */
    private Act_Videoplayer open(String name) throws Exception {
        waitFor(() -> row(name) != null);
        row(name).performClick();
        // The player is built from the exact intent the tap started, so it receives the same
        // extras the page sends.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        shown = Robolectric.buildActivity(Act_Videoplayer.class, intent).setup();
        return shown.get();
    }

    private static String playing(Act_Videoplayer player) {
        // The path of the current media item's URI, compared with the test files' absolute paths.
        return player.player.getCurrentMediaItem().localConfiguration.uri.getPath();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nextAndPreviousSkipImagesAndTheEndKeepsTheVideo() throws Exception {
        Act_Videoplayer player = open("first.mp4");
        assertEquals(first.getAbsolutePath(), playing(player));
        assertEquals("first.mp4", ((TextView) player.findViewById(R.id.name)).getText().toString());

        click(player, R.id.next);
        assertEquals(second.getAbsolutePath(), playing(player));
        assertEquals("second.mp4", ((TextView) player.findViewById(R.id.name)).getText().toString());

        // Only an image follows: the player says so and keeps the second video.
        click(player, R.id.next);
        assertEquals(app.getString(R.string.no_video_found), ShadowToast.getTextOfLatestToast());
        assertEquals(second.getAbsolutePath(), playing(player));
        assertEquals("second.mp4", ((TextView) player.findViewById(R.id.name)).getText().toString());
        // ...and previous goes back from there, over the photo, to the first.
        click(player, R.id.preview);
        // Previous skips photo.png in the same way and lands on first.mp4.
        assertEquals(first.getAbsolutePath(), playing(player));
    }

    @Test
    public void unreadableVideosStillOpenOnNextAndPreviousWithAnError() throws Exception {
        Act_Videoplayer player = open("first.mp4");
        for (File video : new File[]{first, second}) {
            // Makes the metadata retriever throw for both videos, so reading a duration fails
            // while Next and Previous still switch files.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getAbsolutePath()), new IllegalArgumentException());
        }
        click(player, R.id.next);
        assertEquals(app.getString(R.string.error_duration), ShadowToast.getTextOfLatestToast());
        assertEquals(second.getAbsolutePath(), playing(player));
        // Clearing the toasts ensures the next check sees a toast made by Previous, not the one
        // left by Next.
        ShadowToast.reset();
        click(player, R.id.preview);
        assertEquals(app.getString(R.string.error_duration), ShadowToast.getTextOfLatestToast());
        assertEquals(first.getAbsolutePath(), playing(player));
    }

    /** After leaving and coming back, the rebuilt player still drives the play button. */
    @Test
    public void pauseAfterComingBackShowsThePlayIcon() throws Exception {
        Act_Videoplayer player = open("first.mp4");
        // A full lifecycle round trip back to resumed, which rebuilds the player as the comment
        // above describes.
        shown.pause().stop().restart().start().resume();
        click(player, R.id.resume);
        assertEquals(R.drawable.ic_puasess, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        // Pausing the player directly, not through the button, must still change the icon, which
        // shows that the rebuilt player's listener updates the button.
        player.player.pause();
        assertEquals(R.drawable.ic_playss, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
    }

    /** Delete as the player shows it, then the system's confirmation: the user allows, it deletes. */
    private void delete(String name) throws Exception {
        Act_Videoplayer player = open(name);
        assertTrue(player.findViewById(R.id.rel_more_photo).isShown());
        assertEquals(app.getString(R.string.delete), ((TextView) player.findViewById(R.id.txt_delete_more)).getText().toString());
        // For a video, this row shows the delete label and starts the system delete request.
        click(player, R.id.rel_more_photo);

        ShadowActivity.IntentSenderRequest request = shadowOf(player).getLastIntentSenderRequest();
        // Acts as the system would when the user allows: it deletes each URI from the started
        // request's ClipData through the content resolver, then reports RESULT_OK.
        ClipData uris = shadowOf(app).getNextStartedActivity().getClipData();
        for (int i = 0; i < uris.getItemCount(); i++) {
            app.getContentResolver().delete(uris.getItemAt(i).getUri(), null, null);
        }
        // The result is sent with the request code recorded for the IntentSender, so the player's
        // registered callback receives it.
        player.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.delete_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        // Pausing and resuming Act_Main makes the finished page reload its list.
        main.pause().resume();
    }

    @Test
    public void deleteRemovesTheVideoAndTheSampleImageOffersMorePhotos() throws Exception {
        delete("second.mp4");
        assertFalse(second.exists());
        // Waits until second.mp4 is gone while first.mp4 is still listed, which shows the list
        // refreshed and was not simply emptied.
        waitFor(() -> row("second.mp4") == null && row("first.mp4") != null);
        delete("first.mp4");
        assertFalse(first.exists());
        waitFor(() -> row("first.mp4") == null);

        // The app's own sample image offers more photos instead of delete, and leads to wallpapers.
        String sample = new File(NotificationPrefs.getStoredPath(app)).getName();
        Act_Videoplayer image = open(sample);
        assertEquals(View.VISIBLE, image.findViewById(R.id.image).getVisibility());
        // An image shows the image view and hides the video view.
        assertEquals(View.GONE, image.findViewById(R.id.player_view).getVisibility());
        assertEquals(app.getString(R.string.str_more_photo), ((TextView) image.findViewById(R.id.txt_delete_more)).getText().toString());
        click(image, R.id.rel_more_photo);
        assertEquals(Act_Wallpaper.class.getName(), shadowOf(image).getNextStartedActivity().getComponent().getClassName());
    }
}
