/*
 * Gson-mapped response holding a category count, a message and the list of Category_Datas entries.
 * Each field is public and also has a getter and setter, so both routes read and change the same
 * value.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    /**
     * The JSON key contains a space, so the explicit name is required. Its getter and setter are
     * named getTotalCategory and setTotalCategory.
     */
    @SerializedName("Total Category")
    @Expose
    public Integer totalWallCategory;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public List<Category_Datas> data = null;

    public List<Category_Datas> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalCategory() {
        return totalWallCategory;
    }

    public void setData(List<Category_Datas> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalCategory(Integer totalWallCategory) {
        this.totalWallCategory = totalWallCategory;
    }

}
