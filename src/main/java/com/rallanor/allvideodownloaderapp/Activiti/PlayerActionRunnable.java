/*
 * Packs many unrelated deferred actions into one Runnable. run() picks the action by type and
 * casts target to whatever that branch expects, so a mismatched type and target fails with
 * ClassCastException. Types 0 to 3 refresh the Act_Videoplayer position text and seek bar in whole
 * seconds, and 12 does the same for Act_Wp_Videoplayer in milliseconds. Types 1 and 12 keep going
 * by reposting themselves every second through the host's handler. Types 4 and 13 and the default
 * decode an image file, set it as wallpaper, toast the outcome and hide the loading view. The
 * remaining types hide the swipe hint, request a native ad once, call disableAppResume, or
 * delegate a seek-bar refresh.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ToastHelper;
import com.rallanor.allvideodownloaderapp.AdCallback;
import com.rallanor.allvideodownloaderapp.SeekBarListener;
import com.rallanor.allvideodownloaderapp.PageChangeListener;
import com.rallanor.allvideodownloaderapp.AppConfig;
import com.rallanor.allvideodownloaderapp.AdManager;

import java.io.IOException;
import java.util.Objects;

public final class PlayerActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 13 falls into the lock-screen
     * wallpaper default.
     */
    public final int type;
    /**
     * Typed as Object so one class can carry a VideoPlayerListener, SeekUpdateHolder,
     * ProgressUpdateHolder, Act_Videoplayer, SetWallpaperClickListener, Act_display_Wallpaper,
     * PageChangeListener or SeekBarListener. The casts in run() are the only type check.
     */
    public final Object target;

    public PlayerActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                // Position is in milliseconds while the seek bar counts seconds, so 83500 ms gives
                // progress 83. This branch runs once and does not repost.
                long currentPosition = ((VideoPlayerListener) obj).videoPlayer.player.getCurrentPosition();
                Act_Videoplayer act_Videoplayer = ((VideoPlayerListener) obj).videoPlayer;
                act_Videoplayer.current.setText(act_Videoplayer.formatDuration(currentPosition));
                act_Videoplayer.seekBar.setProgress((int) (currentPosition / 1000));
                return;
            case 1:
                Act_Videoplayer act_Videoplayer2 = (Act_Videoplayer) obj;
                // If the player is null or the user is seeking, nothing is updated and no next
                // tick is posted, so the loop stops until this runnable is posted again.
                if (act_Videoplayer2.player != null && !act_Videoplayer2.isSeeking) {
                    long currentPosition2 = act_Videoplayer2.player.getCurrentPosition();
                    Objects.toString(act_Videoplayer2.player);
                    act_Videoplayer2.player.isPlaying();
                    act_Videoplayer2.current.setText(act_Videoplayer2.formatDuration(currentPosition2));
                    act_Videoplayer2.seekBar.setProgress((int) (currentPosition2 / 1000));
                    // Reposts only while the position is below the duration, so the loop ends when
                    // playback reaches the end. An unknown duration, which ExoPlayer reports as a
                    // negative C.TIME_UNSET, also stops it.
                    if (currentPosition2 < act_Videoplayer2.player.getDuration()) {
                        act_Videoplayer2.handler.postDelayed(this, 1000L);
                    }
                }
                return;
            case 2:
                long currentPosition3 = ((SeekUpdateHolder) obj).videoPlayer.player.getCurrentPosition();
                Act_Videoplayer act_Videoplayer3 = ((SeekUpdateHolder) obj).videoPlayer;
                act_Videoplayer3.current.setText(act_Videoplayer3.formatDuration(currentPosition3));
                act_Videoplayer3.seekBar.setProgress((int) (currentPosition3 / 1000));
                return;
            case 3:
                long currentPosition4 = ((ProgressUpdateHolder) obj).videoPlayer.player.getCurrentPosition();
                Act_Videoplayer act_Videoplayer4 = ((ProgressUpdateHolder) obj).videoPlayer;
                act_Videoplayer4.current.setText(act_Videoplayer4.formatDuration(currentPosition4));
                act_Videoplayer4.seekBar.setProgress((int) (currentPosition4 / 1000));
                return;
            case 4:
                // decodeFile returns null for a missing or undecodable file, which leads to the
                // "not supported" toast instead of a wallpaper change.
                Bitmap decodeFile = BitmapFactory.decodeFile(((SetWallpaperClickListener) obj).imagePath);
                Act_display_Wallpaper act_display_Wallpaper = ((SetWallpaperClickListener) obj).wallpaperActivity;
                if (decodeFile != null) {
                    try {
                        // The single-argument setBitmap is used here on every API level. The
                        // IOException catch turns a failed write into the "not set" toast.
                        WallpaperManager.getInstance(((SetWallpaperClickListener) obj).wallpaperActivity).setBitmap(decodeFile);
                        ToastHelper.showToast(((SetWallpaperClickListener) obj).wallpaperActivity, ((SetWallpaperClickListener) obj).wallpaperActivity.getString(R.string.wall_set_success));
                    } catch (IOException unused) {
                        ToastHelper.showToast(act_display_Wallpaper, act_display_Wallpaper.getString(R.string.wall_set_not));
                    }
                    // Runs whenever decoding worked, even if setBitmap threw. It scrolls the list
                    // to the adjusted index of the static pos.
                    act_display_Wallpaper.recyclerView.scrollToPosition(act_display_Wallpaper.getAdjustedPosition(Act_display_Wallpaper.pos));
                } else {
                    ToastHelper.showToast(act_display_Wallpaper, act_display_Wallpaper.getString(R.string.file_not_support));
                }
                // Reached on success, on failure and for unsupported files alike, so the loading
                // view is hidden on every outcome.
                act_display_Wallpaper.hideloading();
                return;
            case 5:
                Act_display_Wallpaper act_display_Wallpaper2 = (Act_display_Wallpaper) obj;
                act_display_Wallpaper2.rel_swipe_info.setVisibility(View.GONE);
                return;
            case 6:
                // The static flag is set before nativeAdEnabled is checked. So once this runs,
                // later posts do nothing, even if ads were disabled the first time.
                if (!AppConfig.nativeAdRequested) {
                    AppConfig.nativeAdRequested = true;
                    Act_Bordering act_Bordering = (Act_Bordering) ((PageChangeListener) obj).host;
                    if (AppConfig.nativeAdEnabled) {
                        // The backup loader takes two ad unit strings and AdCallback 7. The plain
                        // loader takes one and AdCallback 0. Both use the fullscreen layout and
                        // the Act_Bordering host taken from the PageChangeListener.
                        if (AppConfig.useBackupNativeLoad) {
                            AdManager.getInstance().loadNativeAdWithBackup(act_Bordering, "/000000000/native_ad_unit_placeholder", "/000000000/native_ad_unit_placeholder", R.layout.fullscreen_admob_free_size, new AdCallback(7));
                            return;
                        } else {
                            AdManager.getInstance().loadNativeAd(act_Bordering, "/000000000/native_ad_unit_placeholder", R.layout.fullscreen_admob_free_size, new AdCallback(0));
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                // Types 7, 8, 9 and 11 all run this same single call.
                AppOpenManager.getInstance().disableAppResume();
                return;
            case 8:
                AppOpenManager.getInstance().disableAppResume();
                return;
            case 9:
                AppOpenManager.getInstance().disableAppResume();
                return;
            case 10:
                ((Act_Videoplayer) ((SeekBarListener) obj).host).updateSeekBarAndTime();
                return;
            case 11:
                AppOpenManager.getInstance().disableAppResume();
                return;
            case 12:
                // VideoView positions are used in milliseconds as seek-bar progress, unlike the
                // seconds scale of the Act_Videoplayer branches. This loop reposts with no stop
                // condition.
                Act_Wp_Videoplayer act_Wp_Videoplayer = (Act_Wp_Videoplayer) obj;
                int currentPosition5 = act_Wp_Videoplayer.videoView.getCurrentPosition();
                act_Wp_Videoplayer.seekBar.setProgress(currentPosition5);
                String formattedTime = Act_Wp_Videoplayer.formatTime(act_Wp_Videoplayer, currentPosition5);
                act_Wp_Videoplayer.currentDurationText.setText(formattedTime);
                act_Wp_Videoplayer.handler.postDelayed(this, 1000L);
                return;
            case 13:
                WallpaperManager instance = WallpaperManager.getInstance(((SetWallpaperClickListener) obj).wallpaperActivity);
                Bitmap decodeFile2 = BitmapFactory.decodeFile(((SetWallpaperClickListener) obj).imagePath);
                Act_display_Wallpaper act_display_Wallpaper3 = ((SetWallpaperClickListener) obj).wallpaperActivity;
                if (decodeFile2 != null) {
                    try {
                        // On API 24 and up, FLAG_SYSTEM with allowBackup true targets only the
                        // home screen. Older versions use the single-argument call.
                        if (Build.VERSION.SDK_INT >= 24) {
                            instance.setBitmap(decodeFile2, null, true, WallpaperManager.FLAG_SYSTEM);
                        } else {
                            instance.setBitmap(decodeFile2);
                        }
                        ToastHelper.showToast(((SetWallpaperClickListener) obj).wallpaperActivity, ((SetWallpaperClickListener) obj).wallpaperActivity.getString(R.string.wall_set_success));
                    } catch (IOException unused2) {
                        ToastHelper.showToast(act_display_Wallpaper3, act_display_Wallpaper3.getString(R.string.wall_set_not));
                    }
                } else {
                    ToastHelper.showToast(act_display_Wallpaper3, act_display_Wallpaper3.getString(R.string.file_not_support));
                }
                act_display_Wallpaper3.hideloading();
                return;
            // Handles every other type value, including negatives and anything above 13. Target
            // must be a SetWallpaperClickListener.
            default:
                Bitmap decodeFile3 = BitmapFactory.decodeFile(((SetWallpaperClickListener) obj).imagePath);
                Act_display_Wallpaper act_display_Wallpaper4 = ((SetWallpaperClickListener) obj).wallpaperActivity;
                WallpaperManager instance2 = WallpaperManager.getInstance(act_display_Wallpaper4);
                if (decodeFile3 != null) {
                    try {
                        // On API 24 and up, FLAG_LOCK targets only the lock screen. Older versions
                        // fall back to setBitmap(bitmap).
                        if (Build.VERSION.SDK_INT >= 24) {
                            instance2.setBitmap(decodeFile3, null, true, WallpaperManager.FLAG_LOCK);
                        } else {
                            instance2.setBitmap(decodeFile3);
                        }
                        ToastHelper.showToast(((SetWallpaperClickListener) obj).wallpaperActivity, ((SetWallpaperClickListener) obj).wallpaperActivity.getString(R.string.wall_set_success));
                    } catch (IOException unused3) {
                        ToastHelper.showToast(act_display_Wallpaper4, act_display_Wallpaper4.getString(R.string.wall_set_not));
                    }
                } else {
                    ToastHelper.showToast(act_display_Wallpaper4, act_display_Wallpaper4.getString(R.string.file_not_support));
                }
                act_display_Wallpaper4.hideloading();
                return;
        }
    }
}
