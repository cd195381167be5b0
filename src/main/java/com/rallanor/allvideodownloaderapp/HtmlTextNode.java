/*
 * Holds a text node's full text and tests whether built-up output ends in a space.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * HTML text node.
 */
abstract class HtmlTextNode extends HtmlNode {
    String wholeText;

    /**
     * Only a plain space counts, not other whitespace; an empty builder gives false.
     */
    static boolean endsWithWhitespace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }
}
