package com.rallanor.allvideodownloaderapp;

/**
 * Visibility state of an ad session.
 */
enum AdSessionState {
    /**
     * Same three constants, in the same order, as AdViewState.
     */
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE
}
