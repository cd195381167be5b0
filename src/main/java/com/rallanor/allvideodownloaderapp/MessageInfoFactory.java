package com.rallanor.allvideodownloaderapp;

/**
 * Gives schema info for message classes.
 */
interface MessageInfoFactory {
    boolean isSupported(Class<?> messageType);

    /**
     * Callers check isSupported first; this interface defines no result for unsupported classes.
     */
    MessageInfo messageInfoFor(Class<?> messageType);
}
