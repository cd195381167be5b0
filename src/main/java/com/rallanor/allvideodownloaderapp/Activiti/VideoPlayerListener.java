/*
 * Connects an ExoPlayer to one Act_Videoplayer. When playback starts, it posts a single position
 * refresh. A false play-when-ready swaps in the play icon. Reaching READY fills in the duration,
 * sets isVideoPlaying and keeps the screen on. Reaching ENDED pins the time and seek bar at the
 * end, sets isVideoEnded, clears isVideoPlaying and gives the play button a new
 * PermissionAllowListener. The activity's isSeeking flag gates the start-of-playback refresh.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.rallanor.allvideodownloaderapp.R;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.text.CueGroup;
import com.rallanor.allvideodownloaderapp.PermissionAllowListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.List;

/**
 * Forwards most player events to the interface's default handlers. Only playing, play-when-ready and
 * playback-state changes update the Act_Videoplayer UI.
 */
public final class VideoPlayerListener implements Player.Listener {
    /**
     * Every active handler reads or writes this activity's views, player and flags.
     */
    public final Act_Videoplayer videoPlayer;

    public VideoPlayerListener(Act_Videoplayer videoplayer) {
        this.videoPlayer = videoplayer;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        // ExoPlayer calls onEvents after the individual callbacks of the same batch, so delegating
        // here adds no second UI update.
        Player.Listener.super.onEvents(player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    /**
     * ExoPlayer reports isPlaying as true only when the player is ready, play-when-ready is set
     * and nothing suppresses playback.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        Act_Videoplayer act_Videoplayer = this.videoPlayer;
        if (!act_Videoplayer.isSeeking && isPlaying) {
            // Type 0 refreshes the time and seek bar once and does not repost. Posting runs it on
            // the handler's thread after this callback returns.
            act_Videoplayer.handler.post(new PlayerActionRunnable(this, 0));
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onLoadingChanged(boolean isLoading) {
        // The older form of onIsLoadingChanged, kept as a plain delegation next to the newer one.
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only the false transition changes the icon; true leaves it untouched here.
        if (!playWhenReady) {
            this.videoPlayer.playButton.setImageResource(R.drawable.ic_playss);
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        Act_Videoplayer act_Videoplayer = this.videoPlayer;
        // Buffering and idle leave the UI as it is.
        if (playbackState == Player.STATE_READY) {
            // Duration is in milliseconds and the seek-bar max is in seconds, so 125400 ms gives a
            // max of 125. That matches the / 1000 progress used by PlayerActionRunnable. The two
            // update calls run after the max is set.
            long duration = act_Videoplayer.player.getDuration();
            act_Videoplayer.total.setText(act_Videoplayer.formatDuration(duration));
            act_Videoplayer.seekBar.setMax((int) (duration / 1000));
            act_Videoplayer.updateSeekBarAndTime();
            act_Videoplayer.updatePlaybackState();
            act_Videoplayer.isVideoPlaying = true;
            // The screen stays on while the video plays; the flag is cleared when it ends.
            act_Videoplayer.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (playbackState == Player.STATE_ENDED) {
            // Sets the time text and progress to the full duration, so the bar reads complete; for
            // example, 125400 ms gives progress 125.
            long duration2 = act_Videoplayer.player.getDuration();
            act_Videoplayer.current.setText(act_Videoplayer.formatDuration(duration2));
            act_Videoplayer.seekBar.setProgress((int) (duration2 / 1000));
            act_Videoplayer.playButton.setVisibility(View.VISIBLE);
            act_Videoplayer.playButton.setImageResource(R.drawable.ic_playss);
            // A new listener object is attached on each end of playback. The keep-screen-on flag
            // added at READY is cleared here.
            act_Videoplayer.playButton.setOnClickListener(new PermissionAllowListener(this, 1));
            act_Videoplayer.isVideoEnded = true;
            act_Videoplayer.isVideoPlaying = false;
            act_Videoplayer.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        // Errors are passed to the default handler only, so the UI keeps whatever state it last
        // had.
        Player.Listener.super.onPlayerError(playbackException);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The older combined state callback. State changes are handled in onPlaybackStateChanged
        // and onPlayWhenReadyChanged above.
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
        // The single-argument form; the three-argument overload at the end of the class receives
        // the positions.
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        // Newer cue overload, alongside the List form above. Both only delegate, so no subtitles
        // are drawn by this listener.
        Player.Listener.super.onCues(cueGroup);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Receives old and new positions on a jump such as a seek. The seek bar is not updated
        // here; it follows READY or the position runnables.
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
