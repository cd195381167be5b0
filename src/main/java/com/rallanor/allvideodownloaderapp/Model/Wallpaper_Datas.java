/*
 * Gson-mapped page of a wallpaper listing, returned by WP_Api_Interface.getWallpapers: paging
 * counters, a message and the Wallpaper items on the current page.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wallpaper_Datas {

    /**
     * Several JSON keys contain spaces or a slash, so only these explicit names let Gson bind them
     * to Java fields.
     */
    @SerializedName("Total Pages")
    @Expose
    public Integer totalPages;
    @SerializedName("Total Records")
    @Expose
    public Integer totalRecords;
    @SerializedName("Records/Page")
    @Expose
    public Integer recordsPage;
    /**
     * All counters are boxed Integers, so a key absent from the response leaves null. Unboxing one
     * in arithmetic then throws NullPointerException.
     */
    @SerializedName("Current Page")
    @Expose
    public Integer currentPage;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Stays null when the Data key is absent, so callers must check it before iterating.
     */
    @SerializedName("Data")
    @Expose
    public List<Wallpaper> data = null;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Wallpaper> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getRecordsPage() {
        return recordsPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Wallpaper> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordsPage(Integer recordsPage) {
        this.recordsPage = recordsPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
