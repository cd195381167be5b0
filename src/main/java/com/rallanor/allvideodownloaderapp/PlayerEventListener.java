/*
 * Merges ExoPlayer's listener with playback, session and load event callbacks.
 */
package com.rallanor.allvideodownloaderapp;

import com.google.android.exoplayer2.Player;

public interface PlayerEventListener
    extends Player.Listener, PlaybackEventListener, SessionEventListener, LoadEventListener {
}
