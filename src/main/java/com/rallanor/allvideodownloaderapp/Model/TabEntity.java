/*
 * Room entity for rows of tab_table, each holding an image as raw bytes plus a web link and a
 * title.
 */
package com.rallanor.allvideodownloaderapp.Model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tab_table")
public class TabEntity {
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Stored as a BLOB column.
     */
    private byte[] imageData;

    private String webLink;
    private String webTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String web_link) {
        this.webLink = web_link;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }


    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }
}
