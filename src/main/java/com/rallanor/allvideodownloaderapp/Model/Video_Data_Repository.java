package com.rallanor.allvideodownloaderapp.Model;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the saved media scan off the main thread and delivers the result on it.
 */
public class Video_Data_Repository {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final LoadVideo loadVideoData;

    public Video_Data_Repository(Context context) {
        loadVideoData = new LoadVideo(context);
    }
    /**
     * Scan runs on a worker thread, then the result is posted to the main thread, so the listener
     * never runs on the worker.
     */
    public void get_Saved(Data_Repository.Load_Listener<Video_model> loadListener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                List<Video_model> list = loadVideoData.Load_Saved();
                // Load_Saved never returns null, but a null would reach onError and on_LoadError
                // rather than onSuccess.
                if (list == null) {
                    throw new NullPointerException("value is null");
                }
                mainThread.post(() -> loadListener.on_Load_Success(list));
            } catch (Exception e) {
                mainThread.post(loadListener::on_LoadError);
            }
        });
    }
}
