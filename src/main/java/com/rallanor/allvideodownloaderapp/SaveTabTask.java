package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;
import com.rallanor.allvideodownloaderapp.databasess.TabDao;

/**
 * Saves a tab's link, title and thumbnail into the row of the tab at tabIndex; with no tab row at
 * all it adds the first one. Runs off the UI thread; the tab writers lock on this class.
 */
public class SaveTabTask implements Runnable {
    public final HomeFragment fragment;
    public final int tabId;
    public final String url;
    public final String title;
    public final byte[] imageData;

    public SaveTabTask(HomeFragment fragment, int tabIndex, String url, String title, byte[] imageData) {
        this.fragment = fragment;
        // The row id is resolved now on the calling thread, so a later change to tabs cannot
        // retarget the save. An index out of range gives -1.
        this.tabId = tabIndex >= 0 && tabIndex < fragment.tabs.size() ? ((TabEntity) fragment.tabs.get(tabIndex)).getId() : -1;
        this.url = url;
        this.title = title;
        this.imageData = imageData;
    }

    public static TabEntity newTab(String url, String title, byte[] imageData) {
        TabEntity tab = new TabEntity();
        tab.setWebLink(url);
        tab.setWebTitle(title);
        tab.setImageData(imageData);
        return tab;
    }

    @Override
    public void run() {
        TabDao dao = HomeFragment.tabDatabase.tabDao();
        // Locked on the class so the lookup and the update or insert run as one step against the
        // other tab writers.
        synchronized (SaveTabTask.class) {
            if (dao.getTabById(tabId) != null) {
                dao.updateTab(tabId, url, title, imageData);
            } else if (dao.getTabCount() == 0) {
                dao.insertTab(newTab(url, title, imageData));
            }
        }
        // Runs after the lock is released.
        fragment.updateTabsUi();
    }
}
