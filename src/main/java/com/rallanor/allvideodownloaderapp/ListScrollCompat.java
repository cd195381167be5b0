package com.rallanor.allvideodownloaderapp;

import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

/**
 * Scrolls a ListView by a pixel distance, through androidx ListViewCompat.
 */
final class ListScrollCompat {
    private ListScrollCompat() {
    }

    static void scrollListBy(ListView listView, int y) {
        ListViewCompat.scrollListBy(listView, y);
    }
}
