package com.rallanor.allvideodownloaderapp;

/**
 * Kind of content an OMID ad session of the AdColony copy measures (only named in a cast).
 */
final class AdSessionTypeAdColony {
}
