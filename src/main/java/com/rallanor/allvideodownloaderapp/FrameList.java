package com.rallanor.allvideodownloaderapp;

/**
 * Stack frames of a crash report.
 */
final class FrameList {
}
