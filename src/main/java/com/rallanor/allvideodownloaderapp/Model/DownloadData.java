package com.rallanor.allvideodownloaderapp.Model;

/**
 * One downloadable video: a quality found on a page (download dialog rows), and, once queued, a
 * row of the downloads store with its id, byte counts and state.
 */
public class DownloadData {
    /**
     * Stays 0 until the item is queued in the downloads store.
     */
    public long id;
    private String url;
    private String quality;
    private String name;
    /** Formatted size as reported by the page, may be null or empty. */
    private String size;
    /** Percent done, "0" for a new item. */
    private String progress;
    /**
     * Byte counts and state are public and set directly, unlike the page fields behind getters.
     */
    public long totalBytes;
    public long doneBytes;
    public String state;

    public DownloadData() {
    }

    /**
     * name stays null until setName is called.
     */
    public DownloadData(String url, String quality, String size, String progress) {
        this.url = url;
        this.quality = quality;
        this.size = size;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no setter, so size comes only from the constructor.
     */
    public String getSize() {
        return size;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadData{url=" + url + ", quality=" + quality + ", name=" + name + ", size=" + size
                + ", progress=" + progress + "}";
    }
}
