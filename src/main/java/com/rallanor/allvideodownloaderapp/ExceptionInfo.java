/*
 * Holds one exception of a crash report in five final fields set once by the constructor;
 * overflowCount is a boxed Integer, so it can be null.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * Exception part of a crash report.
 */
final class ExceptionInfo {
    final String type;
    final String reason;
    final FrameList frames;
    final ExceptionCause causedBy;
    final Integer overflowCount;

    ExceptionInfo(String type, String reason, FrameList frames, ExceptionCause causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
