package com.rallanor.allvideodownloaderapp;

/**
 * Identifies a media period within a source.
 */
final class MediaPeriodKey {
}
