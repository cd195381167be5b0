package com.rallanor.allvideodownloaderapp.Model;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the wallpaper service. The base URL is a setting: the system
 * property "wallpaper.api.url" (it must end with "/"), by default a server on loopback.
 */
public class WP_API_Client {

    public static final String BASE_URL_PROPERTY = "wallpaper.api.url";
    /**
     * Retrofit rejects a base URL that does not end in "/", so any override must keep the trailing
     * slash.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    /**
     * Guarded by the class lock through the synchronized getClient.
     */
    private static Retrofit retrofit;

    /**
     * Built once per base URL; a changed setting gives a new client on the next call.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // Replies reach the callbacks on the main thread.
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
