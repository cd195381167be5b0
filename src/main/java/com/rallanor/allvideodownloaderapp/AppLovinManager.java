package com.rallanor.allvideodownloaderapp;

/**
 * The AppLovin ad manager a click listener belongs to.
 */
final class AppLovinManager {
}
