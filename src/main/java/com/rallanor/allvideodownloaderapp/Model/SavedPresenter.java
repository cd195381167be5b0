/*
 * Presenter that asks Video_Data_Repository for saved media and hands the list to its
 * VideoAllView. The repository delivers the callback on the main thread.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.rallanor.allvideodownloaderapp.BasePresenter;

import java.util.List;

public class SavedPresenter extends BasePresenter<VideoAllView> {
    private Video_Data_Repository videoDataRepository;

    public SavedPresenter(VideoAllView view, Video_Data_Repository repository) {
        super(view);
        this.videoDataRepository = repository;
    }


    public void Get_VideosData() {
        videoDataRepository.get_Saved(new Data_Repository.Load_Listener<Video_model>() {
            @Override
            public void on_Load_Success(List<Video_model> videoModels) {
                // Delivery is skipped when mView is null, and a load error produces no view call.
                if (mView != null) {
                    mView.on_Load_VideoList(videoModels);
                }
            }

            @Override
            public void on_LoadError() {
            }
        });
    }
}
