/*
 * Gson-mapped entry of a category list that pairs a category name with its IndexNumber; both stay
 * null when the JSON lacks the key.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category_Datas {

    /**
     * Kept as a String, the same type that WP_Api_Interface.getWallpapers takes for its
     * indexnumber header.
     */
    @SerializedName("IndexNumber")
    @Expose
    public String indexNumber;
    @SerializedName("Category")
    @Expose
    public String category;

    public String getCategory() {
        return category;
    }

    public String getIndexNumber() {
        return indexNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIndexNumber(String indexNumber) {
        this.indexNumber = indexNumber;
    }

}
