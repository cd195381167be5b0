package com.rallanor.allvideodownloaderapp;

/**
 * Keys of the two entry actions.
 */
final class EntryActionKeys {
    static final Object FIRST_KEY = "first";
    static final Object SECOND_KEY = "second";

    /**
     * Holds constants only, so the constructor is private and never called.
     */
    private EntryActionKeys() {
    }
}
