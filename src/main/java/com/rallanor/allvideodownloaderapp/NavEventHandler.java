/*
 * Callbacks only: handleEvent takes a NavEvent, and the other ten methods each mark a lifecycle or
 * visibility step without arguments.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * Receives navigation and lifecycle events.
 */
interface NavEventHandler {
    void handleEvent(NavEvent event);

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onShow();

    void onHide();

    void onOpen();

    void onClose();

    void onEnter();

    void onExit();
}
