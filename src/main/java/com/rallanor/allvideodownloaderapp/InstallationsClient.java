package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.tasks.Task;

/**
 * Gives the installation id and auth token a realtime connection needs.
 */
interface InstallationsClient {
    /**
     * The Task is raw, so this interface does not fix its result type.
     */
    Task getId();

    Task getToken();
}
