package com.rallanor.allvideodownloaderapp;

/**
 * HTML element node.
 */
abstract class HtmlElement extends HtmlNode {
    HtmlTag tag;

    /** Appends the node's text with each run of whitespace collapsed to one space. */
    static void appendNormalizedText(StringBuilder accum, HtmlTextNode textNode) {
        String text = textNode.wholeText;
        // Starts from how accum ends, so a space already there is not doubled.
        boolean lastWasWhite = HtmlTextNode.endsWithWhitespace(accum);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                // No leading space at the very start of accum.
                if (!lastWasWhite && accum.length() > 0) {
                    accum.append(' ');
                }
                lastWasWhite = true;
            } else {
                accum.append(c);
                lastWasWhite = false;
            }
        }
    }
}
