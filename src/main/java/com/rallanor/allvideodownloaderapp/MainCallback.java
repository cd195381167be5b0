package com.rallanor.allvideodownloaderapp;

/**
 * What the main screen offers its pages: it is the download listener that HomeFragment.onAttach
 * requires of its host activity.
 */
public interface MainCallback extends OnDownloadListener {
}
