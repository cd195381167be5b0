package com.rallanor.allvideodownloaderapp;

/**
 * Tag of an HTML element.
 */
final class HtmlTag {
    boolean isBlock;
    /**
     * Fields start false and null until the tag is filled in.
     */
    String name;
}
