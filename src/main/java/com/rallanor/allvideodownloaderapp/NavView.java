package com.rallanor.allvideodownloaderapp;

/**
 * A navigation view.
 */
final class NavView {
}
