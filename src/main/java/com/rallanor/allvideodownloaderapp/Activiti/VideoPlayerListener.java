package com.rallanor.allvideodownloaderapp.Activiti;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.am4;
import com.rallanor.allvideodownloaderapp.dp0;
import com.rallanor.allvideodownloaderapp.PermissionAllowListener;
import com.rallanor.allvideodownloaderapp.ml2;
import com.rallanor.allvideodownloaderapp.qf3;
import com.rallanor.allvideodownloaderapp.tv4;
import com.rallanor.allvideodownloaderapp.wq;

import java.util.List;

/**
 * Forwards most player events to default handlers in qf3. Only playing, play-when-ready and
 * playback-state changes update the Act_Videoplayer UI.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final Act_Videoplayer videoPlayer;

    public VideoPlayerListener(Act_Videoplayer videoplayer) {
        this.videoPlayer = videoplayer;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(wq audioAttributes) {
        qf3.a(this, audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        qf3.b(this, audioSessionId);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        qf3.c(this, commands);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(List list) {
        qf3.e(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        qf3.g(this, volume, muted);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        qf3.h(this, player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean isLoading) {
        qf3.i(this, isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        Act_Videoplayer act_Videoplayer = this.videoPlayer;
        // Posts a single progress refresh (type 0) when playback starts. Repeated ticking is done
        // by PlayerActionRunnable type 1.
        if (!act_Videoplayer.isSeeking && isPlaying) {
            act_Videoplayer.handler.post(new PlayerActionRunnable(this, 0));
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onLoadingChanged(boolean isLoading) {
        qf3.k(this, isLoading);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        qf3.l(this, maxSeekToPreviousPositionMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        qf3.m(this, mediaItem, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        qf3.n(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(ml2 metadata) {
        qf3.o(this, metadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only the paused case is handled here. The play icon after playback ends is set in
        // onPlaybackStateChanged.
        if (!playWhenReady) {
            this.videoPlayer.playButton.setImageResource(R.drawable.ic_puasess);
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        qf3.q(this, playbackParameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        Act_Videoplayer act_Videoplayer = this.videoPlayer;
        // 3 is Player.STATE_READY and 4 is Player.STATE_ENDED. Buffering and idle leave the UI as
        // it is.
        if (playbackState == 3) {
            long duration = act_Videoplayer.player.getDuration();
            act_Videoplayer.total.setText(act_Videoplayer.formatDuration(duration));
            // The seek bar max is in seconds, for example 125000 ms gives max 125. An unknown
            // duration (negative) would give a negative max.
            act_Videoplayer.seekBar.setMax((int) (duration / 1000));
            act_Videoplayer.updateSeekBarAndTime();
            act_Videoplayer.updatePlaybackState();
            act_Videoplayer.isVideoPlaying = true;
            // 128 is FLAG_KEEP_SCREEN_ON, held while the video plays and cleared when it ends.
            act_Videoplayer.getWindow().addFlags(128);
        } else if (playbackState == 4) {
            long duration2 = act_Videoplayer.player.getDuration();
            act_Videoplayer.current.setText(act_Videoplayer.formatDuration(duration2));
            // Moves the bar to the end so that it shows full even if the last tick came before the
            // end.
            act_Videoplayer.seekBar.setProgress((int) (duration2 / 1000));
            act_Videoplayer.playButton.setVisibility(0);
            act_Videoplayer.playButton.setImageResource(R.drawable.ic_playss);
            // After playback ends, the play button gets a new listener, so its click action from
            // now on differs from the one used during playback.
            act_Videoplayer.playButton.setOnClickListener(new PermissionAllowListener(this, 1));
            act_Videoplayer.isVideoEnded = true;
            act_Videoplayer.isVideoPlaying = false;
            act_Videoplayer.getWindow().clearFlags(128);
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        qf3.s(this, playbackSuppressionReason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        qf3.t(this, playbackException);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        qf3.u(this, playbackException);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        qf3.v(this, playWhenReady, playbackState);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        qf3.w(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(int reason) {
        qf3.x(this, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRenderedFirstFrame() {
        qf3.z(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int repeatMode) {
        qf3.A(this, repeatMode);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        qf3.B(this, seekBackIncrementMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        qf3.C(this, seekForwardIncrementMs);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        qf3.D(this, shuffleModeEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        qf3.E(this, skipSilenceEnabled);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int width, int height) {
        qf3.F(this, width, height);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int reason) {
        qf3.G(this, timeline, reason);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTrackSelectionParametersChanged(am4 parameters) {
        qf3.H(this, parameters);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        qf3.I(this, tracks);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(tv4 videoSize) {
        qf3.J(this, videoSize);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float volume) {
        qf3.K(this, volume);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(dp0 cueGroup) {
        qf3.d(this, cueGroup);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        qf3.f(this, deviceInfo);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        qf3.y(this, oldPosition, newPosition, reason);
    }
}
