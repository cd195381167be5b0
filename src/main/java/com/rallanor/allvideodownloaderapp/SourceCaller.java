package com.rallanor.allvideodownloaderapp;

/**
 * Caller a media source reports its timeline to.
 */
interface SourceCaller {
}
