package com.rallanor.allvideodownloaderapp;

import java.util.ArrayList;

/**
 * Base of the LFO group-select screen (lfo_3_2): the opened group's languages again, with the
 * one picked on the group screen selected.
 */
public abstract class BaseLanguageFragment extends BaseLfoFragment {
    /** List scroll offset to restore when the screen resumes. */
    public int scrollY;
    private GroupAdapter adapter;

    public GroupAdapter getAdapter() {
        if (adapter == null) {
            // The adapter gets its own copy of the opened group's list, so later changes to that
            // list do not reach it.
            adapter = new GroupAdapter(new ArrayList<>(BaseLfoGroupFragment.openedGroup()));
        }
        return adapter;
    }

    /** The selected language of the list becomes the LFO choice. */
    public void refreshState() {
        // Only the first selected item counts. With none selected, the earlier choice stays and
        // only the icon is refreshed.
        for (GroupItem item : getAdapter().items) {
            if (item.isSelected()) {
                LfoLanguages.chosen = item;
                break;
            }
        }
        updateChooseIcon();
    }
}
