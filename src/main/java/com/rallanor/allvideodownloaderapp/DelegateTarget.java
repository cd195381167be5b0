package com.rallanor.allvideodownloaderapp;

/**
 * Target a DelegateHolder delegates to.
 */
final class DelegateTarget {
}
