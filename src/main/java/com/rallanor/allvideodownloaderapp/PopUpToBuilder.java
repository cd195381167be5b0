package com.rallanor.allvideodownloaderapp;

/**
 * Pop-up-to options of a navigation.
 */
final class PopUpToBuilder {
    /**
     * When true, the destination being popped up to is removed as well.
     */
    boolean inclusive;
}
