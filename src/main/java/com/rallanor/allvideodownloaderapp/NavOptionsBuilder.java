package com.rallanor.allvideodownloaderapp;

/**
 * Options of one navigation.
 */
final class NavOptionsBuilder {
    /**
     * False unless set, as for any boolean field.
     */
    boolean restoreState;
}
