/*
 * Wraps one media item taken from either a plain File or a DocumentFile. isApi30 tells which of
 * file or documentFile the constructor set. isVideo is fixed at construction from the item's name
 * and changes only through setVideo.
 */
package com.rallanor.allvideodownloaderapp.Model;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Objects;

public class Wp_Model {
    private File file;
    private DocumentFile documentFile;
    private boolean isApi30;
    private String title;
    private String path;
    private boolean isVideo;

    /**
     * Marks the File form. isVideo is true only for names ending in lower-case .mp4.
     */
    public Wp_Model(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
        this.isApi30 = false;
        this.isVideo = file.getName().endsWith(".mp4");
    }

    /**
     * Marks the DocumentFile form and leaves file, title and path null. requireNonNull throws
     * NullPointerException when the document has no name.
     */
    public Wp_Model(DocumentFile documentFile) {
        this.isApi30 = true;
        this.documentFile = documentFile;
        this.isVideo = Objects.requireNonNull(documentFile.getName()).endsWith(".mp4");
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isApi30() {
        return isApi30;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setApi30(boolean api30) {
        isApi30 = api30;
    }

    public void setDocumentFile(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
