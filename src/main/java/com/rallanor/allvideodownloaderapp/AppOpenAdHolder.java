package com.rallanor.allvideodownloaderapp;

/**
 * Holds the app open ad request state.
 */
final class AppOpenAdHolder {
    /**
     * Untyped and null until assigned.
     */
    Object target;
}
