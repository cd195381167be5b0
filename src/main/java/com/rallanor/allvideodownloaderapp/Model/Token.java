package com.rallanor.allvideodownloaderapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response body of the token call; the token string is sent back as the Authorization header of
 * the category and wallpaper calls.
 */
public class Token {

    @SerializedName("Token")
    @Expose
    public String token;

    public String getToken() {
        return token;
    }

}
