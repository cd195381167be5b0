package com.rallanor.allvideodownloaderapp.Model;

/**
 * One entry of the search history: what the user typed (a link or search words).
 */
public class History {
    private final String url;

    public History(String url) {
        // Stored exactly as typed; nothing checks that it is a URL.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
