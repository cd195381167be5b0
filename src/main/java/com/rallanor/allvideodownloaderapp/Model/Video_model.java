/*
 * Record for one saved media file: its path, name, size, MIME type, modification time, duration or
 * resolution, and an image flag, plus a selection flag. LoadVideo builds it with the
 * eight-argument constructor, and the class is Serializable.
 */
package com.rallanor.allvideodownloaderapp.Model;

import java.io.Serializable;

public class Video_model implements Serializable {

    public long id;
    public String Name;
    public String Path;
    public String url;
    public long Size;
    public String MiMeType;
    /**
     * LoadVideo fills this from MediaStore's DATE_MODIFIED, not from a creation time.
     */
    public long DateCreated;
    private boolean isImage;
    public long duration;
    public String Resolution;
    private boolean isSelected;

    /**
     * This constructor leaves id, url and isSelected at 0, null and false.
     */
    public Video_model(String path, String name, boolean isImage, long size, String mime, long date_created, long duration, String resolution) {
        this.Path = path;
        this.Name = name;
        this.isImage = isImage;
        this.Size = size;
        this.MiMeType = mime;
        this.DateCreated = date_created;
        this.duration = duration;
        this.Resolution = resolution;
    }

    /**
     * Every field other than path and name keeps its default, so size, duration and isImage read
     * 0, 0 and false.
     */
    public Video_model(String path, String name) {
        this.Path = path;
        this.Name = name;
    }

    public long getId() {
        return this.id;
    }

    /**
     * The name, path and url getters return an empty string instead of null.
     */
    public String getName() {
        return Name == null ? "" : Name;
    }

    public String getPath() {
        return Path == null ? "" : Path;
    }

    public long getSize() {
        return this.Size;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isImage() {
        return this.isImage;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(boolean isImage) {
        this.isImage = isImage;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPath(String path) {
        this.Path = path;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setSize(long size) {
        this.Size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
