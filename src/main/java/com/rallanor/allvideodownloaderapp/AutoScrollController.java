package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.widget.ListView;

/**
 * Auto-scroll helper state read by the frame runnable (DispatchRunnable kind 5).
 */
abstract class AutoScrollController {
    /**
     * Flags default to false and references to null until set.
     */
    boolean animating;
    boolean needsReset;
    boolean needsCancel;
    ScrollRamp scroller;
    View targetView;
    ListView targetList;

    abstract boolean shouldAnimate();
}
