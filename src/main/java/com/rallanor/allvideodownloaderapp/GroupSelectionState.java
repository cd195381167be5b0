package com.rallanor.allvideodownloaderapp;

import androidx.lifecycle.MutableLiveData;

/** The language group opened in the LFO flow, observed by the group-select screen. */
public final class GroupSelectionState {
    public static final MutableLiveData<PendingResult> selected = new MutableLiveData<>();

    public static void select(PendingResult group) {
        // setValue must run on the main thread; observers get only the latest group.
        selected.setValue(group);
    }
}
