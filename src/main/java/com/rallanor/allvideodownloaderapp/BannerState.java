package com.rallanor.allvideodownloaderapp;

/**
 * State of a banner ad.
 */
abstract class BannerState {
}
