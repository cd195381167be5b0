/*
 * Gson-mapped record for one item of a wallpaper page: a numeric ID plus a title, a category and
 * two strings under the Small and Large keys.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallpaper {

    /**
     * This is a boxed Integer, so a missing or null ID in the JSON stays null rather than becoming
     * 0. Unboxing getID into an int would then throw.
     */
    @SerializedName("ID")
    @Expose
    public Integer iD;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Category")
    @Expose
    public String category;
    @SerializedName("Small")
    @Expose
    public String small;
    @SerializedName("Large")
    @Expose
    public String large;

    public String getCategory() {
        return category;
    }

    public Integer getID() {
        return iD;
    }

    public String getLarge() {
        return large;
    }

    public String getSmall() {
        return small;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
