package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

/**
 * Opens one link shared into the app: switches to the home page and loads the link in the in-app
 * browser. The main screen keeps its pages in static fields, so only the link is stored.
 */
public class UrlOpenRunnable implements Runnable {
    private final String url;

    /**
     * The activity argument is not kept, because the pages are reached through Act_Main's static
     * fields.
     */
    public UrlOpenRunnable(Act_Main activity, String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // Home is selected before the link loads, so the browser page is current.
        Act_Main.bottomNavigation.setSelectedItemId(R.id.nav_home);
        HomeFragment.showWebView();
        Act_Main.browserFragment.searchOrOpenUrl(url);
    }
}
