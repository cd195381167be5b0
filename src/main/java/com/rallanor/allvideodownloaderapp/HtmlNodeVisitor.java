package com.rallanor.allvideodownloaderapp;

/**
 * Visits HTML nodes depth first.
 */
interface HtmlNodeVisitor {
    /**
     * head runs on entering a node, tail on leaving it after its children.
     */
    void head(HtmlNode node, int depth);

    void tail(HtmlNode node, int depth);
}
