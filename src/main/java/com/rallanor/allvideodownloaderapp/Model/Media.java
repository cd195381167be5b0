package com.rallanor.allvideodownloaderapp.Model;

/**
 * One media entry reported by the page's JavaScript (JsBridge); the field names match the JSON
 * keys, so Gson can fill it too.
 */
public class Media {
    /**
     * The field names must stay url, quality and formattedSize for Gson to map the JSON keys.
     */
    private String url;
    private String quality;
    private String formattedSize;

    public Media(String url, String quality, String formattedSize) {
        this.url = url;
        this.quality = quality;
        this.formattedSize = formattedSize;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormattedSize() {
        return formattedSize;
    }
}
