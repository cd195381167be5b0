package com.rallanor.allvideodownloaderapp;

/**
 * Extra response data of a native-ad result. A preloaded ad handed to a controller carries
 * none, so this holds nothing.
 */
public class AdResultExtras {
}
