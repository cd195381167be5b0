package com.rallanor.allvideodownloaderapp;

import java.util.List;

/** Prepares the languages of an opened LFO group for a fresh pick. */
public final class PendingItemsHelper {

    /**
     * Clears the old selection of the group's languages; with preselect, the language at index
     * starts selected (and is marked active).
     */
    public static void prepareItems(String key, List<GroupItem> items, int index, boolean preselect) {
        for (int i = 0; i < items.size(); i++) {
            GroupItem item = items.get(i);
            // Example: index 2 with preselect leaves only item 2 active and selected; without
            // preselect, or out of range, none is.
            item.isActive = preselect && i == index;
            item.setSelected(item.isActive);
        }
    }
}
