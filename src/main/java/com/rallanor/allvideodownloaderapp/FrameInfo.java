package com.rallanor.allvideodownloaderapp;

/**
 * Frame range, progress and end values of an animated property.
 */
final class FrameInfo {
    /**
     * startValue and endValue are untyped; readers cast them to the property's type.
     */
    float startFrame;
    float endFrame;
    float linearProgress;
    float interpolatedProgress;
    float overallProgress;
    Object startValue;
    Object endValue;
}
