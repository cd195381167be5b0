/*
 * Plays one status video in a full-screen activity and lets the user save or share it. onCreate
 * copies the shared list from VideoFragment.videoList and reads the video source, title and list
 * position from intent extras. It then attaches helper listener objects to the views and starts
 * playback; each listener takes this activity plus an int selector. Saving runs checkPermission
 * and then downloadVideo, which uses DB_Helper_Wp as a record of saved paths so the same file is
 * not saved twice. The static helpers give the listener classes time formatting, the one-second
 * progress schedule on the shared handler, and audio focus.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.AdConfig;
import com.rallanor.allvideodownloaderapp.AdUnitId;
import com.rallanor.allvideodownloaderapp.AudioFocusListener;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.BaseActivity;
import com.rallanor.allvideodownloaderapp.BannerAdHelper;
import com.rallanor.allvideodownloaderapp.StatusVideoClickListener;
import com.rallanor.allvideodownloaderapp.CompletionListener;
import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.LocalForLang;
import com.rallanor.allvideodownloaderapp.Model.PermissionHandler;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;
import com.rallanor.allvideodownloaderapp.PermissionCallback;
import com.rallanor.allvideodownloaderapp.PreparedListener;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.SeekBarListener;
import com.rallanor.allvideodownloaderapp.VideoFragment;
import com.rallanor.allvideodownloaderapp.databasess.DB_Helper_Wp;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Act_Wp_Videoplayer extends BaseActivity {
    public VideoView videoView;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView shareButton;
    public LinearLayout downloadButton;
    public ImageView backButton;
    public RelativeLayout controlsLayout;
    public TextView urlText;
    /**
     * Snapshot of the list taken in onCreate, so later changes to VideoFragment.videoList do not
     * move what position points at here.
     */
    public ArrayList<Wp_Model> items;
    /**
     * Created in the constructor, which the framework runs on the main thread, so runnables posted
     * here run on the UI thread and may touch views.
     */
    public final Handler handler;
    public TextView currentDurationText;
    public TextView totalDurationText;
    public String videoUri,videoPath,titleUri,titlePath;
    public boolean isRunning = false;
    /**
     * Index into items for the video being shown, taken from the "pos" extra; downloadVideo checks
     * it against the snapshot before use.
     */
    public int position;
    public BannerAdHelper bannerAdHelper;
    public FrameLayout bannerContainer;

    public DB_Helper_Wp dbHelper;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this,1);
    public Wp_Model currentItem;
    public PermissionHandler permissionHandler;
    /**
     * Default for a missing "pos" extra, so an intent without it acts on the first item.
     */
    public static final int DEFAULT_VALUE = 0;
    public PlayerActionRunnable progressRunnable;
    public Act_Wp_Videoplayer() {
        this.handler = new Handler();
        this.items = new ArrayList<Wp_Model>();
        currentItem = null;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalForLang.onAttach(newBase));
    }

    public final void checkPermission() {
        // Only the read permission (index 1) is checked before downloading; write is requested
        // alongside it but never tested here.
        // From API 29 the save goes through MediaStore, which needs no storage permission (and
        // Android 13+ never grants READ_EXTERNAL_STORAGE).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadVideo();
            return;
        }
        final String[] Permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (permissionHandler.isPermissionGranted(Permissions[1])) {
            downloadVideo();
        } else {
            // The download is not started here; the result comes back through
            // onRequestPermissionsResult, which hands it to PermissionCallback.
            permissionHandler.requestPermission(Permissions);
        }
    }

    public final void downloadVideo() {
        // An empty list or an out-of-range position ends the save with no message, for example
        // position 5 with only 3 items.
        if (items.isEmpty() || position < 0 || position >= items.size())
            return;
        currentItem = items.get(position);
        // The click is logged before the null check, so a null entry in the list is still counted.
        Analytics.logEvent(MainApplication.appContext, "whatsapp_click_download");
        // Check and download single item
        if (currentItem != null) {
            String directory = Common.getfile_directory(this);
            File localDirectory = new File(directory);
            // The target path is the app save directory plus the source file name, so two statuses
            // with the same name map to the same path and count as already saved.
            File path = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(localDirectory.getPath() + File.separator + currentItem.getDocumentFile().getName().toString()) : new File(localDirectory.getPath() + File.separator + currentItem.getFile().getName().toString());
            // The database holds paths recorded after earlier saves, and this lookup is the only
            // duplicate guard; the file system is not checked.
            if (!dbHelper.isPathExists(path)) {
                boolean saved;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29+ the source is read through the DocumentFile Uri; below that the
                    // plain File's absolute path is used.
                    saved = Common.saveVideoQ(currentItem.getDocumentFile().getName().toString(), currentItem.getDocumentFile().getUri(), AppConfig.currentContext);
                } else {
                    saved = Common.saveVideoBelow30(currentItem.getFile().getName(), currentItem.getFile().getAbsolutePath(), AppConfig.currentContext);
                }
                // Only a save that worked is recorded, so a failed one can be tried again.
                if (saved) {
                    dbHelper.insertPath(path);
                }
            } else {
                // Shown when the path is already recorded, so pressing download again leaves the
                // existing copy alone.
                Toast.makeText(this, getString(R.string.img_already), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Analytics.logEvent(MainApplication.appContext, "WP_VideoPlayer_Act_onBackPressed");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wp_videoplayer);
        AppConfig.setupWindow(getWindow());
        // The copy is made here, before any listener can call downloadVideo.
        items = new ArrayList<>(VideoFragment.videoList);
        permissionHandler = new PermissionHandler(this, 1);
        bannerContainer = findViewById(R.id.flAdsBanner1);
        if (AppConfig.isBannerEnabled) {
            bannerAdHelper = new BannerAdHelper(this, this, new AdUnitId("YOUR_BANNER_AD_UNIT_ID"));
            bannerAdHelper.setContainer(bannerContainer);
            bannerAdHelper.load(AdConfig.DEFAULT);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        controlsLayout = findViewById(R.id.one);
        seekBar = findViewById(R.id.seekbar);
        playButton = findViewById(R.id.play);
        currentDurationText = findViewById(R.id.currentduration);
        totalDurationText = findViewById(R.id.totalduration);
        downloadButton = findViewById(R.id.dwnbtn);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.share);
        urlText = findViewById(R.id.urls);
        videoView = findViewById(R.id.videoView);
        Intent intent = this.getIntent();
        videoUri = intent.getStringExtra("videoUri");
        videoPath = intent.getStringExtra("videoPath");
        titleUri = intent.getStringExtra("tittleuri");
        titlePath = intent.getStringExtra("tittlepath");
        position = intent.getIntExtra("pos", DEFAULT_VALUE);
        // A Uri extra takes precedence over a path extra; if neither is present, no source is set
        // and the title text is left unchanged.
        if (videoUri != null) {
            videoView.setVideoURI(Uri.parse(videoUri));
            urlText.setText(titleUri);
        } else if (videoPath != null) {
            videoView.setVideoPath(videoPath);
            urlText.setText(titlePath);
        }

        dbHelper = new DB_Helper_Wp(this);

        // The same listener class serves download, share, back and tapping the video, told apart
        // only by the int it is built with.
        downloadButton.setOnClickListener(new StatusVideoClickListener(this, 0));

        shareButton.setOnClickListener(new StatusVideoClickListener(this, 1));

        // VideoView records a start requested before preparation and begins playing once the
        // asynchronous prepare finishes, so the prepared listener set below is still in place in
        // time.
        videoView.start();
        backButton.setOnClickListener(new StatusVideoClickListener(this, 2));

        videoView.setOnPreparedListener(new PreparedListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));

        videoView.setOnClickListener(new StatusVideoClickListener(this, 3));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this,1));
        Analytics.logEvent(MainApplication.appContext, "WP_VideoPlayer_Act_onCreate");
    }

    /**
     * Whole minutes are not wrapped into hours: 125000 ms gives 125 s, which is "02:05", and
     * 3725000 ms gives 3725 s, which is "62:05"; leftover milliseconds are dropped.
     */
    public static String formatTime(Act_Wp_Videoplayer player, int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static void startProgressUpdates(Act_Wp_Videoplayer player)
    {
        // A new runnable replaces the stored reference on every call, and its first run is one
        // second later on the UI handler.
        player.progressRunnable = new PlayerActionRunnable(player,12);
        player.handler.postDelayed(player.progressRunnable,1000);
    }

    public static void requestAudioFocus(Act_Wp_Videoplayer player)
    {
        AudioManager audioManager = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Requests long-term focus for the music stream, with this activity's listener receiving
        // later focus changes.
        audioManager.requestAudioFocus(player.audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both pause and resume re-run the handler's dialog check, so its state is updated when
        // the user leaves and returns.
        if (permissionHandler != null) {
            permissionHandler.ad_SettingandPermission_Dialog();
        }
        Analytics.logEvent(MainApplication.appContext, "WP_VideoPlayer_Act_onPause");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only request code 1 is passed on; the two PermissionCallback objects are the granted and
        // denied branches, told apart by their int.
        if (requestCode == 1) {
            permissionHandler.handlePermissionResult(grantResults,new PermissionCallback(this,0),new PermissionCallback(this,1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-applied on each resume, so the app-open ad setting follows AppConfig as it is when
        // this screen comes back.
        if (AppConfig.isAppResumeEnabled) {AppOpenManager.getInstance().enableAppResume();}
        else { AppOpenManager.getInstance().disableAppResume();}
        if (permissionHandler != null) {
            permissionHandler.ad_SettingandPermission_Dialog();
        }
        Analytics.logEvent(MainApplication.appContext, "WP_VideoPlayer_Act_onResume");
    }
}
