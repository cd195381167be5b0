/*
 * Parser error for media content that can't be handled: it takes only a message, no cause, and is
 * not flagged as malformed.
 */
package com.rallanor.allvideodownloaderapp;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

public final class UnsupportedFormatException extends ParserException {
    public UnsupportedFormatException(String message) {
        super(message, null, false, C.DATA_TYPE_MEDIA);
    }
}
