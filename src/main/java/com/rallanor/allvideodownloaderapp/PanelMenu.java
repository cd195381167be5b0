package com.rallanor.allvideodownloaderapp;

import android.view.Menu;

/**
 * Panel menu whose item-change dispatch can be paused while it is rebuilt (DispatchRunnable kind
 * 1).
 */
abstract class PanelMenu implements Menu {
    /**
     * Pair each stop with a start, or item changes stay silenced.
     */
    abstract void stopDispatchingItemsChanged();

    abstract void startDispatchingItemsChanged();
}
