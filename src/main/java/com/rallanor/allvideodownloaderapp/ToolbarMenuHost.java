package com.rallanor.allvideodownloaderapp;

import android.view.Menu;
import android.view.Window;

/**
 * Action bar host whose options menu DispatchRunnable kind 1 repopulates.
 */
abstract class ToolbarMenuHost {
    Window.Callback windowCallback;

    /**
     * The options menu the host shows, which kind 1 fills again.
     */
    abstract Menu getMenu();
}
