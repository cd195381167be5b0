package com.rallanor.allvideodownloaderapp;

/**
 * Base of holder types.
 */
class HolderBase {
}
