package com.rallanor.allvideodownloaderapp;

/**
 * Node of an HTML tree.
 */
abstract class HtmlNode {
    /**
     * Each concrete node type supplies this; HtmlNode holds no links itself.
     */
    abstract HtmlNode nextSibling();
}
