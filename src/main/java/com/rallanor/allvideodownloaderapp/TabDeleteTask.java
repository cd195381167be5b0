package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

/**
 * Deletes one tab row by id, off the UI thread.
 */
public class TabDeleteTask implements Runnable {
    public final int id;

    public TabDeleteTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        // Looked up by id first, since the row may already be gone; a missing row is skipped.
        TabEntity tab = HomeFragment.tabDatabase.tabDao().getTabById(id);
        if (tab != null) {
            HomeFragment.tabDatabase.tabDao().deleteTab(tab);
        }
    }
}
