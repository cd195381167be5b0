package com.rallanor.allvideodownloaderapp;

/**
 * Base of loader callbacks.
 */
interface BaseCallback {
}
