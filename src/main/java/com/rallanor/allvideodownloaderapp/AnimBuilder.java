package com.rallanor.allvideodownloaderapp;

/**
 * Enter and exit animations of a navigation.
 */
final class AnimBuilder {
    /**
     * Both start at 0 until the caller sets them.
     */
    int enterAnim;
    int exitAnim;
}
