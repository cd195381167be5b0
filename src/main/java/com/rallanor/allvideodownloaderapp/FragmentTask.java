package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.databasess.TabDao;

/**
 * Home page work: 0 reloads the history list and 1 the tab list and counters (both on the UI
 * thread); 2 makes sure a first tab exists (on its own thread) and then runs 1.
 */
public class FragmentTask implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public FragmentTask(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Cleared and refilled in place rather than reassigned, so holders of this list
                // see the change.
                fragment.historyList.clear();
                fragment.historyList.addAll(fragment.historyDb.getAllHistoryItems());
                fragment.historyAdapter.notifyDataSetChanged();
                // Empty-state and list visibility change only while topSearchBar is visible.
                if (HomeFragment.topSearchBar.getVisibility() == View.VISIBLE) {
                    boolean empty = fragment.historyList.isEmpty();
                    HomeFragment.noHistoryLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                    HomeFragment.historyRecycler.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                // The tab list follows the database from the first run on (TabsObserver).
                if (!HomeFragment.tabsLoaded) {
                    // Set before observing, so a second run of kind 1 adds no second observer.
                    HomeFragment.tabsLoaded = true;
                    HomeFragment.tabDatabase.tabDao().getAllTabs().observe(fragment.requireActivity(), new TabsObserver(fragment, 1));
                }
                HomeFragment.tabsAdapter.notifyDataSetChanged();
                String count = String.valueOf(fragment.tabs.size());
                HomeFragment.tabLabel.setText(count);
                fragment.tabsText.setText(count);
                return;
            case 2:
                // Cleared so the next kind 1 run observes the database again.
                HomeFragment.tabsLoaded = false;
                TabDao dao = HomeFragment.tabDatabase.tabDao();
                // Count check and insert under one lock on SaveTabTask.class, so two callers
                // cannot both see 0 and insert twice.
                synchronized (SaveTabTask.class) {
                    if (dao.getTabCount() == 0) {
                        dao.insertTab(SaveTabTask.newTab("blank:page", null, null));
                    }
                }
                // Still on this task's own thread here.
                fragment.updateTabsUi();
                return;
        }
    }
}
