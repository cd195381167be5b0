/*
 * Immutable record of one crash-report frame; every field is a boxed type, so any of them can be
 * null.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * One stack frame of a crash report.
 */
final class StackFrame {
    final Long pc;
    final String symbol;
    final String file;
    final Long offset;
    final Integer importance;

    /**
     * Stores the five values exactly as passed, with no checks.
     */
    StackFrame(Long pc, String symbol, String file, Long offset, Integer importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
