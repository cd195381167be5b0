/*
 * Writes whole lines to either a PrintStream or a PrintWriter, chosen by the kind code passed in
 * with the target.
 */
package com.rallanor.allvideodownloaderapp;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LineSink extends SinkBase {
    // 0: target is a PrintStream, otherwise a PrintWriter
    public final int kind;
    public final Object target;

    public LineSink(Object target, int kind) {
        super(9);
        this.kind = kind;
        this.target = target;
    }

    public final void writeLine(String str) {
        switch (kind) {
            case 0:
                ((PrintStream) target).println(str);
                return;
            // Any kind other than 0 casts to PrintWriter, so a mismatched target throws
            // ClassCastException on the first write.
            default:
                ((PrintWriter) target).println(str);
                return;
        }
    }
}
