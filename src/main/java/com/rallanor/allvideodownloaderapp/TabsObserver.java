package com.rallanor.allvideodownloaderapp;

import androidx.lifecycle.Observer;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

import java.util.List;

/**
 * Follows the tab table (kind 1): refills the home page's tab list, keeps the current tab index
 * inside it and updates the counters.
 */
public class TabsObserver implements Observer<List<TabEntity>> {
    public final HomeFragment fragment;
    public final int kind;

    public TabsObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<TabEntity> list) {
        // Refilled in place rather than replaced, so anything holding this list sees the new rows.
        fragment.tabs.clear();
        fragment.tabs.addAll(list);
        // Clamps the index after tabs are closed: with 5 tabs cut to 3, index 4 becomes 2, and an
        // empty list gives 0.
        if (fragment.currentTabIndex >= list.size()) {
            fragment.currentTabIndex = Math.max(0, list.size() - 1);
        }
        TabAdapter adapter = HomeFragment.tabsAdapter;
        adapter.currentPosition = fragment.currentTabIndex;
        // With no tabs there is no id to select, so selectedTabId keeps its previous value.
        if (!list.isEmpty()) {
            adapter.selectedTabId = list.get(fragment.currentTabIndex).getId();
        }
        fragment.updateTabsUi();
    }
}
