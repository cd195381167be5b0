/*
 * StyleMapper adapts a string-valued frame callback to text-document keyframes. For each frame it
 * copies the timing into a reused FrameInfo whose values are the documents' text strings. It asks
 * the delegate for the text and then fills a reused TextDocument with that text plus styling
 * copied from one keyframe. Because both scratch objects are reused, each call overwrites the
 * result returned by the previous one.
 */
package com.rallanor.allvideodownloaderapp;

public final class StyleMapper extends FrameValueCallback {
    public final FrameInfo scratchInput;
    public final FrameValueCallback delegate;
    public final TextDocument scratchOutput;
    public StyleMapper(FrameInfo frameInfo, FrameValueCallback valueCallback, TextDocument textDocument) {
        // The value 9 is passed to the FrameValueCallback constructor.
        super(9);
        this.scratchInput = frameInfo;
        this.delegate = valueCallback;
        this.scratchOutput = textDocument;
    }

    @Override
    public final Object getValue(FrameInfo input) {
        // The scratch frame is overwritten on every call, so it must not be shared by two
        // evaluations running at the same time.
        FrameInfo textFrame = this.scratchInput;
        textFrame.startFrame = input.startFrame;
        textFrame.endFrame = input.endFrame;
        textFrame.startValue = ((TextDocument)input.startValue).text;
        textFrame.endValue = ((TextDocument)input.endValue).text;
        textFrame.linearProgress = input.linearProgress;
        textFrame.interpolatedProgress = input.interpolatedProgress;
        textFrame.overallProgress = input.overallProgress;
        Object mappedText = this.delegate.getValue(textFrame);
        // Styling comes from the end document only when interpolated progress is exactly 1.0; at
        // 0.4 or 0.999 it comes from the start document.
        TextDocument source = (input.interpolatedProgress == 1.0F) ? (TextDocument)input.endValue : (TextDocument)input.startValue;
        TextDocument dest = this.scratchOutput;
        // The delegate must return a String, otherwise this cast throws ClassCastException.
        dest.text = (String)mappedText;
        dest.fontName = source.fontName;
        dest.size = source.size;
        dest.justification = source.justification;
        dest.tracking = source.tracking;
        dest.lineHeight = source.lineHeight;
        dest.baselineShift = source.baselineShift;
        dest.color = source.color;
        dest.strokeColor = source.strokeColor;
        dest.strokeWidth = source.strokeWidth;
        dest.strokeOverFill = source.strokeOverFill;
        // The same scratchOutput instance is returned on every call, so a caller that keeps it
        // sees later frames' values.
        return dest;
    }
}
