package com.rallanor.allvideodownloaderapp;

import android.graphics.drawable.Drawable;

/**
 * Drawable container stepping its enter/exit fade; DispatchRunnable kind 2 advances one frame.
 */
abstract class AnimatedDrawable extends Drawable {
    /**
     * Each call steps the fade once; the flag comes from the caller every time.
     */
    abstract void update(boolean schedule);
}
