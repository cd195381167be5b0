/*
 * Supports no message type: isSupported always answers false, so messageInfoFor should never be
 * reached and throws if it is.
 */
package com.rallanor.allvideodownloaderapp;

public final class NoOpMessageInfoFactory implements MessageInfoFactory {
    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }

    @Override
    public MessageInfo messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
