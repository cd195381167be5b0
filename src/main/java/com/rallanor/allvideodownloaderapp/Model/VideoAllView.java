/*
 * View callback that receives the loaded Video_model list from SavedPresenter.
 */
package com.rallanor.allvideodownloaderapp.Model;

import com.rallanor.allvideodownloaderapp.BaseView;

import java.util.List;

public interface VideoAllView extends BaseView{
    void on_Load_VideoList(List<Video_model> video_models);
}
