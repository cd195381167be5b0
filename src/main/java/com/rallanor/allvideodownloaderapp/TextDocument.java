package com.rallanor.allvideodownloaderapp;

/**
 * Text and style of an animated text layer.
 */
final class TextDocument {
    /**
     * Set field by field; until then each field holds the Java default of null, zero or false.
     */
    String text;
    String fontName;
    float size;
    int justification;
    int tracking;
    float lineHeight;
    float baselineShift;
    int color;
    int strokeColor;
    float strokeWidth;
    boolean strokeOverFill;
}
