package com.rallanor.allvideodownloaderapp;

/**
 * Options of one AdColony ad request.
 */
final class AdOptions {
}
