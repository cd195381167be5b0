package com.rallanor.allvideodownloaderapp;

/**
 * Marker for the views of the MVP presenters (see BasePresenter).
 */
public interface BaseView {
}
