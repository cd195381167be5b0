/*
 * Retrofit service declaring three POST endpoints whose parameters all travel as request headers.
 * The Authorization value is sent exactly as the caller passes it.
 */
package com.rallanor.allvideodownloaderapp.Model;

import android.webkit.WebView;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WP_Api_Interface {

    @POST("catlist")
    Call<Category> GetCategory_list(
            @Header("Authorization") String api

    );

    @POST("wallpapers")
    Call<Wallpaper_Datas> getWallpapers(
            @Header("Authorization") String api,
            @Header("currentpage") String currentpage,
            @Header("indexnumber") String indexnumber

    );

    @POST("token")
    Call<Token> get_Token();

    void OnStart(WebView webview);


}
