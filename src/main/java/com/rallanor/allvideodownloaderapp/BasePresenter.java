package com.rallanor.allvideodownloaderapp;

/**
 * Base of the MVP presenters: holds the view the presenter reports to.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public BasePresenter(V view) {
        // The view is kept as given; nothing here checks it for null.
        this.mView = view;
    }
}
