package com.rallanor.allvideodownloaderapp;

/**
 * View model created by the navigation initializer.
 */
final class NavHostInitializer {
}
