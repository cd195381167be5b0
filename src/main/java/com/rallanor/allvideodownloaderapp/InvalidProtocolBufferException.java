package com.rallanor.allvideodownloaderapp;

import java.io.IOException;

/**
 * Thrown when protocol buffer data cannot be parsed.
 */
final class InvalidProtocolBufferException extends IOException {
    /**
     * An IOException, so parse callers can handle it along with their other read errors.
     */
    InvalidProtocolBufferException(String message) {
        super(message);
    }
}
