/*
 * Displays one entry of a static Video_model playlist, showing images with Glide in an ImageView
 * and playing videos with an ExoPlayer fed by a progressive media source. The playlist is filled
 * through setPlaylist, the start index arrives as the "pos" intent extra, and onCreate picks the
 * item, wires every control in View_Click and requests audio focus. A single player lives across
 * the lifecycle: onStop releases it, onStart rebuilds it and seeks to the time onPause stored
 * under the PLAYBACK_POSITION preference, and onDestroy resets that preference to 0. Next and
 * previous step through the list past image entries and rebuild the player for each move. Deletion
 * goes through MediaStore, where from API 30 a system confirmation returns its outcome through the
 * result launcher.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ads.control.admob.AppOpenManager;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.rallanor.allvideodownloaderapp.NextStepCallback;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.SavedImagesFragment;
import com.rallanor.allvideodownloaderapp.AudioFocusListener;
import com.rallanor.allvideodownloaderapp.Analytics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import androidx.activity.result.contract.ActivityResultContracts;
import com.rallanor.allvideodownloaderapp.DeviceInfo;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import java.util.Objects;
import androidx.activity.result.IntentSenderRequest;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.Video_model;
import com.rallanor.allvideodownloaderapp.NotificationPrefs;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.SeekBarListener;
import com.rallanor.allvideodownloaderapp.ToastHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Act_Videoplayer extends BaseActivity {


    Dialog dialog;
    /**
     * Null between releasePlayer and the next initializePlayer, for example after onStop until
     * onStart, which is why most methods check it before use.
     */
    public SimpleExoPlayer player;
    private ImageView share, previos, zoom, lock, next;
    public ImageView playButton;
    TextView name, current, total;

    PlayerView playerView;
    ImageView back;
    SeekBar seekBar;
    BannerAdHelper bannerAdHelper;
    FrameLayout flAdsBanner1;
    /**
     * Static and shared by every instance of this activity. setPlaylist replaces its contents, and
     * onCreate reads the entry at pos from it.
     */
    public static ArrayList<Video_model> arrayList = new ArrayList<>();
    /**
     * Static index into arrayList. onCreate overwrites it with the "pos" intent extra (default 0),
     * so the value stored by setPlaylist counts only when the launching intent carries the same
     * index.
     */
    public static int pos = 0;
    /**
     * The entry currently shown. playNextVideo and playPreviousVideo reassign it only after a
     * valid target has been found.
     */
    Video_model video;
    /**
     * Created in onCreate only when the playlist and index are valid. While it is null,
     * updateSeekBarAndTime posts nothing.
     */
    public Handler handler;
    public boolean isSeeking = false;
    boolean isBottomVisible = true, isLockOnVisible = false;
    TextView txt_delete_more;
    ImageView lock_on, image;
    /**
     * Records the requested play state set by startPlayback, stopPlayback and pausePlayback, not
     * the player's own isPlaying result, which togglePlay reads instead.
     */
    public boolean isPlaying = false;
    /**
     * One-shot marker set by DeleteItem and cleared by the next onPause or onResume, whichever
     * runs first.
     */
    boolean externalFlowStarted = false;


    /**
     * When true, togglePlay rewinds to 0 before playing and then clears it.
     */
    public boolean isVideoEnded = false;
    /**
     * onResume reads this to decide whether to keep the screen on.
     */
    boolean isVideoPlaying = false;
    RelativeLayout bottom2, rel_more_photo, bottom, wallpaper, header;

    // Khai báo AudioFocusChangeListener
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioFocusListener(this, 0);

    /**
     * Fetched in onCreate. Every focus request and release below assumes onCreate has already
     * assigned it.
     */
    private AudioManager audioManager;

    /**
     * AUDIOFOCUS_GAIN on the music stream asks apps that honour audio focus to stop their own
     * playback. The returned code is not checked here.
     */
    private void pauseOtherAppsMusic() {
        int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    /**
     * Sets playWhenReady only when it is not already set. isPlaying becomes true even when there
     * is no player.
     */
    public final void startPlayback() {
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
        isPlaying = true;
    }

    /**
     * Which branch runs depends on the player's live isPlaying state. While the video is buffering
     * that reports false, so a tap then takes the play branch.
     */
    public final void togglePlay() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playButton.setImageResource(R.drawable.ic_playss);
            } else {
                // After the end of playback a plain play() would stay at the end, so the position
                // is moved back to 0 first.
                if (isVideoEnded) {
                    player.seekTo(0);
                    isVideoEnded = false;
                }
                player.play();
                playButton.setImageResource(R.drawable.ic_puasess);
                updateSeekBarAndTime();
            }
            // The player is queried again after the toggle, so focus is requested only when
            // playback is now running.
            if (player.isPlaying()) {
                int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                } else {
                    // A refused focus request still leads to startPlayback. When focus is granted,
                    // nothing further is done.
                    startPlayback();
                }
            }
        } else {
            // Reached when the button is tapped while no player exists, for example during the gap
            // between onStop and onStart.
            android.widget.Toast.makeText(this, R.string.player_null, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identical in effect to pausePlayback: both clear playWhenReady, reset the icon only when the
     * player was set to play, and always clear isPlaying.
     */
    public final void stopPlayback() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            playButton.setImageResource(R.drawable.ic_playss);
        }
        isPlaying = false;
    }

    public final void pausePlayback() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            playButton.setImageResource(R.drawable.ic_playss);

        }
        isPlaying = false;

    }

    /**
     * Setting the field to null after release is what lets initializePlayer and onStart tell that
     * a new player must be built.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(focusChangeListener);
    }

    /**
     * Copies the item references into the static list, so later changes to archiveList itself do
     * not affect it. size is computed but not used.
     */
    public static void setPlaylist(ArrayList<Video_model> archiveList, int pos1) {
        arrayList.clear();
        arrayList.addAll(archiveList);
        pos = pos1;
        int size = arrayList.size();
    }


    /**
     * Holds the list index of the item for which the API 30+ delete request was launched. It
     * starts at -1 until then.
     */
    private int pos_Video = -1;

    /**
     * Deletes the media behind videoitem. Below API 30 the row is removed directly through the
     * content resolver by its _id. From API 30 the system must ask the user, so a delete request
     * is launched and the outcome arrives in DeleteList_Videos. externalFlowStarted is set so that
     * the next onPause and onResume skip their else branch once.
     */
    final void DeleteItem(int positions, Video_model videoitem) {
        this.externalFlowStarted = true;
        if (Build.VERSION.SDK_INT < 30) {
            Uri delete_uri;
            int deleted = 0;
            // Images and videos live in separate MediaStore tables, so the Uri and the id lookup
            // must come from the matching one.
            if (videoitem.isImage()) {
                delete_uri = get_ImageUri(new File(videoitem.getPath()));
                String selection = "_id = ?";
                // getImageId falls back to the absolute path when no row matches. That string
                // never equals an _id, so the delete then removes nothing.
                String[] selectionArgs = {getImageId(this, new File(videoitem.getPath()))};
                if (delete_uri != null) deleted = getContentResolver().delete(delete_uri, selection, selectionArgs);
            } else {
                delete_uri = get_VideoUri(new File(videoitem.getPath()));
                String selection = "_id = ?";
                String[] selectionArgs = {getVideo_id(this, new File(videoitem.getPath()))};
                if (delete_uri != null) deleted = getContentResolver().delete(delete_uri, selection, selectionArgs);
            }
            // A missing file has no Uri and an id that matches no row: nothing is deleted, so the
            // activity stays open without a message, as when no delete request can be made below.
            if (deleted == 0) {
                return;
            }
            boolean mediaChanged = SavedImagesFragment.mediaChanged;
            finish();
            ToastHelper.showToast(this, getString(R.string.delete_successfully));
        } else {
            Uri delete_uri;
            if (videoitem.isImage()) {
                delete_uri = get_ImageUri(new File(videoitem.getPath()));
            } else {
                delete_uri = get_VideoUri(new File(videoitem.getPath()));
            }
            List<Uri> uris = Collections.singletonList(delete_uri);
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uris);
            // createDeleteRequest is documented to return a PendingIntent. This guard only covers
            // a null return.
            if (pi == null) {
                return;
            }
            IntentSender intentSender = pi.getIntentSender();
            // Throws a NullPointerException carrying the message "intentSender" if the sender is
            // missing, before any builder is created.
            Objects.requireNonNull(intentSender, "intentSender");
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
            // Stored before launch so the index is available when the system result arrives.
            pos_Video = positions;
            result_Delete.launch(intentSenderRequest);
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires this before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<IntentSenderRequest> result_Delete = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new NextStepCallback(this, 2));



    /**
     * Shows the success toast and then finishes, which is the reverse of the order used on the
     * pre-30 path.
     */
    public void DeleteList_Videos(ActivityResult result) {
        // RESULT_OK means the user confirmed the deletion. On cancel nothing happens.
        if (result.getResultCode() == RESULT_OK) {
            boolean mediaChanged = SavedImagesFragment.mediaChanged;
            ToastHelper.showToast(this, getString(R.string.delete_successfully));
            finish();
        }
    }



    /**
     * Resolves a file path to its MediaStore image Uri through the DATA column. For example, a
     * matching row with _id 42 gives EXTERNAL_CONTENT_URI with "42" appended.
     */
    private Uri get_ImageUri(File filePath) {
        String filePathLocal = filePath.getAbsolutePath();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = {filePathLocal};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        // A null cursor and an empty result both fall through to the else branch, and the cursor
        // is closed on both paths.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // When the file exists but has no row, a new row is inserted with only DATA set, and
            // its Uri is returned so the caller still gets a target. A missing file yields null.
            if (filePath.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePathLocal);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the row's _id as text, or the absolute path itself when no row matches or the query
     * returns null.
     */
    public String getImageId(Context context, File filePath) {
        String filePathLocal = filePath.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = {filePathLocal};
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return String.valueOf(id);
        }
        if (cursor != null) cursor.close();
        return filePathLocal;
    }

    /**
     * Same lookup and insert fallback as get_ImageUri, but against the video table.
     */
    private Uri get_VideoUri(File filePath) {
        String filePathLocal = filePath.getAbsolutePath();
        String[] projection = {MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = {filePathLocal};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (filePath.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePathLocal);
                return getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Video counterpart of getImageId, with the same fallback to the path string.
     */
    public String getVideo_id(Context context, File filePath) {
        String filePathLocal = filePath.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = {filePathLocal};
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return String.valueOf(id);
        }
        if (cursor != null) cursor.close();
        return filePathLocal;
    }

    /**
     * Builds a progressive (single-file) source for the given Uri with default extractors, which
     * detect the container format from the file contents.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int sdkVersion = DeviceInfo.sdkVersion;
        String versionName;
        try {
            String packageName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup does not stop playback. The version part of the user agent
            // simply becomes "?".
            versionName = "?";
        }
        // The user agent is assembled by Analytics helpers from the version name and
        // Build.VERSION.RELEASE. It is sent only on network requests, not on file or content
        // reads.
        String userAgent = Analytics.appendAndBuild(Analytics.startBuilder("app-name/", versionName, " (Linux;Android "), Build.VERSION.RELEASE, ") ExoPlayerLib/2.19.1");
        // DefaultDataSourceFactory handles file, content and asset Uris as well as http, so local
        // paths parsed at 353 can be played.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        // Sử dụng mediaSourceFactory để tạo MediaSource từ URI
        MediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
        return mediaSource;
    }

    //////xử lý video
    private void initializePlayer(String videoPath) {
        // A player is built only when none exists, so repeated calls reuse it and only swap its
        // media through prepare.
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            player = new SimpleExoPlayer.Builder(this)
                    .setTrackSelector(trackSelector)
                    .build();
            playerView.setPlayer(player);
        }

        // A plain path such as one from video.getPath() parses to a Uri with no scheme, which the
        // default data source reads as a local file.
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoPath));

        player.prepare(mediaSource);
        // Playback starts on its own once the source is prepared, whatever the previous play state
        // was.
        player.setPlayWhenReady(true);
    }

    //cập nhật thời gian chạy video
    final void updatePlaybackState() {
        // getDuration is known only from STATE_READY onward. The seek bar counts whole seconds, so
        // 125500 ms gives a max of 125 and a total of "02:05".
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            long duration = player.getDuration();
            total.setText(formatDuration(duration));
            seekBar.setMax((int) (duration / 1000));
            updateSeekBarAndTime();
        }
    }

    // Cập nhật SeekBar và currentTextView định kỳ
    final void updateSeekBarAndTime() {
        // Nothing is posted when handler is null, which is the case when onCreate found no valid
        // entry.
        if (handler != null) {
            handler.post(new PlayerActionRunnable(this, 1));
        }
    }

    /**
     * Truncates to whole seconds and does not roll minutes into hours. For example, 3725000 ms
     * becomes 3725 s, then 62 min and 5 s, shown as "62:05".
     */
    final String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Sets up the banner or hides its container, binds the views, then shows the entry at pos as
     * either an image or a video. An invalid index finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_player);
        AppConfig.setupWindow(this.getWindow());
        flAdsBanner1 = this.findViewById(R.id.flAdsBanner1);
        if (AppConfig.bannerEnabled)
        {
            bannerAdHelper = new BannerAdHelper(this, this, new AdUnitId("/229445249,23064777068/DWTag-DFPNew_RS90_4KVideodownloader_Globalsolution_Banner_080524_InApp_2"));
            bannerAdHelper.setContainer(flAdsBanner1);
            bannerAdHelper.loadBanner(AdConfig.DEFAULT);
        }
        else
        {
            flAdsBanner1.setVisibility(View.GONE);
        }
        image = findViewById(R.id.image);
        back = findViewById(R.id.back);
        bottom2 = findViewById(R.id.bottom2);
        rel_more_photo = findViewById(R.id.rel_more_photo);
        txt_delete_more = findViewById(R.id.txt_delete_more);
        wallpaper = findViewById(R.id.wallpaper);
        lock_on = findViewById(R.id.lock_on);
        header = findViewById(R.id.header);
        bottom = findViewById(R.id.bottom);
        name = findViewById(R.id.name);
        share = findViewById(R.id.share);
        total = findViewById(R.id.total);
        current = findViewById(R.id.current);
        zoom = findViewById(R.id.zoom);
        lock = findViewById(R.id.lock);
        next = findViewById(R.id.next);
        previos = findViewById(R.id.preview);
        playerView = findViewById(R.id.player_view);
        seekBar = findViewById(R.id.seekbar);
        playButton = findViewById(R.id.resume);
        // This overwrites the pos set by setPlaylist, and the range check below guards against an
        // extra that lies outside the list.
        pos = getIntent().getIntExtra("pos", 0);
        // Fetched before the range check, so the focus request at 455 still has a manager when the
        // activity is finishing.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (arrayList != null && !arrayList.isEmpty() && pos >= 0 && pos < arrayList.size())
        {
            video = arrayList.get(pos);
            View_Click();
            // Created after View_Click, but before any focus change or control can call
            // updateSeekBarAndTime through it.
            handler = new Handler();
            pauseOtherAppsMusic();
            // View_Click has already prepared the player with this path. For an image, the player
            // view is hidden and the ImageView with the lighter header is shown instead.
            if (video.isImage())
            {
                if (arrayList.get(pos).isImage()) {
                    video.getPath();
                    Glide.with(this).load(video.getPath()).into(image);
                }
                image.setVisibility(View.VISIBLE);
                bottom2.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
                playerView.setVisibility(View.GONE);
                header.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                name.setTextColor(ContextCompat.getColor(this, R.color.black));
                share.setImageResource(R.drawable.ic_share_wallpaper);
                back.setImageResource(R.drawable.ic_back);
                Analytics.logEvent(MainApplication.instance, "sample_photo_view");
            }
            else
            {
                // Only the video branch goes full screen and shows the playback controls in
                // bottom.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                image.setVisibility(View.GONE);
                bottom2.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }

        // Runs on both the valid and the finishing path. When focus is granted, startPlayback sets
        // playWhenReady on the player built in View_Click.
        int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            startPlayback();
        }

        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onCreate");
    }




    /**
     * Builds the player for the current path, then attaches a separate listener instance to each
     * control, the seek bar and the player.
     */
    public void View_Click() {
        if (video.getPath() != null) {
            initializePlayer(video.getPath());
        }

        wallpaper.setOnClickListener(new VideoPlayerClickListener(this, 4));

        // Compares the stored path with the current one to choose the label, so getStoredPath must
        // not return null here.
        if (NotificationPrefs.getStoredPath(this).equals(video.getPath())) {
            txt_delete_more.setText(getString(R.string.str_more_photo));
        } else {
            txt_delete_more.setText(getString(R.string.delete));

        }




        rel_more_photo.setOnClickListener(new VideoPlayerClickListener(this, 9));

        //chuyển đến video kế

        next.setOnClickListener(new VideoPlayerClickListener(this, 10));

        // chuyển tới video trước
        previos.setOnClickListener(new VideoPlayerClickListener(this, 5));


        //chia sẻ video
        share.setOnClickListener(new VideoPlayerClickListener(this, 0));
        // The title is set once here. playNextVideo and playPreviousVideo update it when the item
        // changes.
        name.setText(video.getName());

        //zoom video
        zoom.setOnClickListener(new VideoPlayerClickListener(this, 6));
        playerView.setOnClickListener(new VideoPlayerClickListener(this, 1));

        // nút khoá video
        lock.setOnClickListener(new VideoPlayerClickListener(this, 2));

        //nút mở video
        lock_on.setOnClickListener(new VideoPlayerClickListener(this, 3));

        // đóng activity
        back.setOnClickListener(new VideoPlayerClickListener(this, 7));

        playButton.setOnClickListener(new VideoPlayerClickListener(this, 8));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        // The player exists at this point only because initializePlayer ran at the top of this
        // method, so a null path would leave nothing to attach to.
        player.addListener(new VideoPlayerListener(this));

    }

    /**
     * Logs the event after the default back handling has already started finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onBackPressed");
    }


    /**
     * On the first start the player from onCreate is reused, and initializePlayer prepares the
     * same path on it again.
     */
    @Override
    public void onStart() {
        super.onStart();

        // onStop releases the player, so it is rebuilt here and moved to the position saved in
        // onPause. On first start that saved value is 0, unless an earlier session stopped without
        // onDestroy.
        // A player rebuilt after onStop needs its listener again, or the end of playback and
        // the ready state no longer reach the UI. The first start reuses the onCreate player.
        boolean rebuilt = player == null;
        initializePlayer(video.getPath());
        if (rebuilt) {
            player.addListener(new VideoPlayerListener(this));
        }

        long playbackPosition = Common.getLongPreference(this, "PLAYBACK_POSITION", 0);
        // Đặt trạng thái phát lại về vị trí đã lưu
        if (player != null) {
            player.seekTo(playbackPosition);
        }
        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onStart");

    }

    /**
     * Runs after onPause, so the position to restore has already been saved when the player is
     * released.
     */
    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();

        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onStop");

    }

    /**
     * Clears keep-screen-on, saves the playback position and pauses a running video, so nothing
     * plays while the activity is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // externalFlowStarted is true only right after DeleteItem. This branch clears it so the flag
        // affects one pause/resume cycle.
        if (externalFlowStarted) {
            externalFlowStarted = false;
        } else {
            video.isImage();
        }

        // Both branches save getCurrentPosition under the same key, which onStart reads back.
        if (player != null && player.isPlaying()) {
            player.pause(); // Dừng phát video

            // Cập nhật trạng thái phát để tạm dừng
            player.setPlayWhenReady(false);
            playButton.setImageResource(R.drawable.ic_playss);

            // Lưu vị trí phát lại hiện tại
            long currentPosition = player.getCurrentPosition();
            Common.putLongPreference(this, "PLAYBACK_POSITION", currentPosition);

        } else if (player != null) {
            // A paused video keeps its own position too, so onStart returns to it and not to a
            // time saved earlier or for another item.
            Common.putLongPreference(this, "PLAYBACK_POSITION", player.getCurrentPosition());
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
            } else {
            }
        }
        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onPause");

    }

    /**
     * Applies the app-open resume setting on every resume, so a change in AppConfig takes effect
     * the next time the activity returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.appResumeEnabled) {
            AppOpenManager.getInstance().enableAppResume();
        } else {
            AppOpenManager.getInstance().disableAppResume();
        }
        if (isVideoPlaying) {
            // This flag will prevent the screen from locking
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (externalFlowStarted) {
            externalFlowStarted = false;
        } else {
            video.isImage();
        }

        if (player != null) {
            // Resumes without checking the earlier state, so a video paused before leaving starts
            // playing again on return.
            player.setPlayWhenReady(true); // Bắt đầu hoặc tiếp tục phát video

            playButton.setImageResource(R.drawable.ic_puasess);

            // Focus is requested again on each resume. A refused request still keeps playback on
            // through startPlayback.
            int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Không thể yêu cầu quyền kiểm soát âm thanh chính xác
                startPlayback();
            }
            updateSeekBarAndTime();

        }
        if (dialog != null) {
            if (dialog.isShowing()) {
            } else {
            }
        }
        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onResume");

    }

    /**
     * Resets the saved position to 0 so the next opened item starts from the beginning, then
     * releases the player and audio focus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Common.putLongPreference(this, "PLAYBACK_POSITION", 0);
        releasePlayer();

        // Giải phóng AudioFocus
        releaseAudioFocus();
        if (audioManager != null && focusChangeListener != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            focusChangeListener = null; // Đặt AudioFocusChangeListener về null

        }
        Analytics.logEvent(MainApplication.instance, "Video_player_Act_onDestroy");
    }

    /**
     * Passing null removes the artwork set by showPlaceholder.
     */
    private void hidePlaceholder() {
        // Ẩn hình ảnh placeholder khi video đã sẵn sàng phát
        playerView.setDefaultArtwork(null);
    }

    /**
     * Sets the play icon as default artwork while the player is rebuilt for another item.
     */
    private void showPlaceholder() {
        // Hiển thị hình ảnh placeholder trước khi video được tải và sẵn sàng phát
        Drawable drawable = getResources().getDrawable(R.drawable.ic_playss);
        playerView.setDefaultArtwork(drawable);
    }

    /**
     * Moves to the next video and skips image entries. If no video follows or the file is
     * missing, pos and video stay on what is playing.
     */
    final void playNextVideo() {
        // Guarding with size minus 1 makes the last index fall through to the no_video_more toast.
        // For example, with size 5 and pos 4, nothing changes.
        if (arrayList != null && pos < arrayList.size() - 1) {
            // The target is searched with a local index; pos and video change only once it is
            // known to be a video whose file exists, so a failure leaves the current one playing.
            int nextPos = pos + 1;
            Video_model target = arrayList.get(nextPos);

            // For example, with pos 2, an image at 3 and a video at 4, the loop stops at 4. If
            // every later entry is an image, the toast at 676 is shown and the method returns.
            while (target.isImage()) {
                nextPos++;
                if (nextPos >= arrayList.size()) {
                    ToastHelper.showToast(this, getString(R.string.no_video_found));
                    return;
                }
                target = arrayList.get(nextPos);
            }

            if (new File(target.getPath()).exists()) {
            } else {
                ToastHelper.showToast(this, getString(R.string.no_files_found));

                return;
            }
            pos = nextPos;
            video = target;

            name.setText(video.getName());
            showPlaceholder();
            // Releasing first forces initializePlayer to build a fresh player instead of reusing
            // the old one with its listeners.
            releasePlayer();

            // Khởi tạo lại ExoPlayer với video kế tiếp
            initializePlayer(video.getPath());
            hidePlaceholder();

            // Cập nhật thời gian
            current.setText("00:00");
            seekBar.setProgress(0);

            // This retriever only opens the file, so a bad path fails here and goes to the catch.
            // getVideoDuration opens its own retriever for the actual value.
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(video.getPath());
                String durationStr = getVideoDuration(video.getPath());
                metadataRetriever.release();
                if (durationStr != null) {
                    // The duration metadata is in milliseconds. A non-numeric value throws
                    // NumberFormatException, which the RuntimeException catch also handles.
                    long duration = Long.parseLong(durationStr);
                    total.setText(formatDuration(duration));
                    seekBar.setMax((int) (duration / 1000));
                }
            } catch (IOException | RuntimeException e) {
                // A missing or unreadable file makes setDataSource throw a RuntimeException.
                e.printStackTrace();
                ToastHelper.showToast(this, getString(R.string.error_duration));
            }

            updateSeekBarAndTime();
            // Replaces the share handler so that it refers to the new item instead of the one
            // captured in View_Click.
            share.setOnClickListener(new ShareClickListener(this, 0, video));
            // The fresh player from 696 has no listeners, so one is attached here.
            player.addListener(new NextVideoListener(this));


            // initializePlayer always sets playWhenReady, so the pause icon is normally shown.
            if (player != null && player.getPlayWhenReady()) {
                playButton.setImageResource(R.drawable.ic_puasess);
            } else {
                playButton.setImageResource(R.drawable.ic_playss);
            }
        } else {
            ToastHelper.showToast(this, getString(R.string.no_video_more));
        }
    }

    /**
     * Moves back to the previous video, skipping images. The loop stops at index 0, so an image
     * there means no earlier video exists. pos then stays on what is playing.
     */
    final void playPreviousVideo() {

        // At index 0 there is nothing earlier, so the previous_video_not_found toast is shown.
        if (arrayList != null && pos > 0) {
            // Same as playNextVideo: pos and video change only after a video has been found.
            int prevPos = pos;
            Video_model target;
            do {
                prevPos--;
                target = arrayList.get(prevPos);
            }
            while (target.isImage() && prevPos > 0);
            if (target.isImage()) {
                ToastHelper.showToast(this, getString(R.string.no_previous_video));
                return;
            }
            pos = prevPos;
            video = target;

            name.setText(video.getName());
            showPlaceholder();
            // As in playNextVideo, releasing first makes the next call build a new player with no
            // listeners.
            releasePlayer();

            // Khởi tạo lại ExoPlayer với video trước
            initializePlayer(video.getPath());
            hidePlaceholder();

            // Cập nhật thời gian
            current.setText("00:00");
            seekBar.setProgress(0);

            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(video.getPath());
                String durationStr = getVideoDuration(video.getPath());
                metadataRetriever.release();

                if (durationStr != null) {
                    long duration = Long.parseLong(durationStr);
                    total.setText(formatDuration(duration));
                    seekBar.setMax((int) (duration / 1000));
                }
            } catch (IOException | RuntimeException e) {
                // A missing or unreadable file makes setDataSource throw a RuntimeException.
                e.printStackTrace();
                ToastHelper.showToast(this, getString(R.string.error_duration));
            }

            updateSeekBarAndTime();
            // Rebinds share to the newly selected video.
            share.setOnClickListener(new ShareClickListener(this, 1, video));
            // Attaches a listener to the fresh player built at 761.
            player.addListener(new PreviousVideoListener(this));

            if (player != null && player.getPlayWhenReady()) {
                playButton.setImageResource(R.drawable.ic_puasess);
            } else {
                playButton.setImageResource(R.drawable.ic_playss);
            }
        } else {
            ToastHelper.showToast(this, getString(R.string.previous_video_not_found));
        }
    }

    /**
     * Returns the duration in milliseconds as text, or null when the file cannot be read. The
     * retriever is released in finally on both paths.
     */
    private String getVideoDuration(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration = null;
        try {
            retriever.setDataSource(path);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return duration;
    }

    /**
     * The activity's base context is whatever LocalForLang.onAttach returns, so resources and
     * strings are looked up through it.
     */
    @Override
    public void attachBaseContext(Context newBase) {
       super.attachBaseContext(LocalForLang.onAttach(newBase));
    }
}
