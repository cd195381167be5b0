package com.rallanor.allvideodownloaderapp.Model;

import android.content.Context;

import com.rallanor.allvideodownloaderapp.CallableSource;
import com.rallanor.allvideodownloaderapp.DelaySource;
import com.rallanor.allvideodownloaderapp.MainSchedulers;
import com.rallanor.allvideodownloaderapp.ObserveScheduler;
import com.rallanor.allvideodownloaderapp.ResultDisposable;
import com.rallanor.allvideodownloaderapp.ResultObserver;
import com.rallanor.allvideodownloaderapp.SubscribeSource;
import com.rallanor.allvideodownloaderapp.TaskScheduler;
import com.rallanor.allvideodownloaderapp.TaskSchedulers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the saved media scan off the main thread and delivers the result on it.
 */
public class Video_Data_Repository {
    private final LoadVideo loadVideoData;

    public Video_Data_Repository(Context context) {
        loadVideoData = new LoadVideo(context);
    }
    /**
     * Scan runs on the work scheduler after a delay step, then the result is observed on the main
     * thread, so the listener never runs on the worker.
     */
    public void get_Saved(Data_Repository.Load_Listener<Video_model> loadListener) {
        Callable<Object> videoDataList = () -> {
            List<Video_model> list = loadVideoData.Load_Saved();
            // Load_Saved never returns null, but a null would reach onError and on_LoadError
            // rather than onSuccess.
            if (list == null) {
                throw new NullPointerException("value is null");
            }
            return new CallableSource(list, 1);
        };
        CallableSource source = new CallableSource(videoDataList, 0);
        // These null checks mirror preconditions of the source constructors; a missing scheduler
        // throws on the caller's thread before anything is scheduled.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        TaskScheduler delayScheduler = TaskSchedulers.delayScheduler;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (delayScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        DelaySource delayed = new DelaySource(source, unit, delayScheduler);
        TaskScheduler workScheduler = TaskSchedulers.workScheduler;
        if (workScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        SubscribeSource subscribed = new SubscribeSource(delayed, workScheduler, 1);
        ObserveScheduler mainScheduler = MainSchedulers.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        new SubscribeSource(subscribed, mainScheduler, 0)
                .subscribe(new ResultObserver<List<Video_model>>() {
                    @Override
                    public void onSubscribe(ResultDisposable disposable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadListener.on_LoadError();
                    }

                    @Override
                    public void onSuccess(List<Video_model> videoModels) {
                        loadListener.on_Load_Success(videoModels);
                    }
                });
    }
}
