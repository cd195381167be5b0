package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the LFO group screen (lfo_3): an LFO screen whose list holds the languages of the
 * group opened last.
 */
public abstract class BaseLfoGroupFragment extends BaseLfoFragment {
    private LfoGroupAdapter adapter;

    /** Languages of the group opened last (none before a group was opened). */
    public static List<GroupItem> openedGroup() {
        // Before any group was opened the pending result is null, and the screen shows an empty
        // list.
        PendingResult group = AppHolder.pendingResult;
        return group != null ? group.getResults() : Collections.<GroupItem>emptyList();
    }

    public LfoGroupAdapter getAdapter() {
        if (adapter == null) {
            // Built once, on first use, from a copy of the group opened at that moment. A group
            // opened later does not reach this adapter.
            adapter = new LfoGroupAdapter(new ArrayList<LanguageModel>(openedGroup()));
        }
        return adapter;
    }

    /** Navigation of this screen, only while it is resumed and still the current one. */
    public Navigator getNavigator() {
        // Null while the fragment is detached or not resumed, so callers must check before
        // navigating.
        if (!isAdded() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return null;
        }
        NavController controller = NavHostFragment.findNavController(this);
        NavDestination current = controller.getCurrentDestination();
        // A Navigator is given only while lfoGroupFragment is the current destination. A late
        // click after leaving the screen gets null.
        return current != null && current.getId() == R.id.lfoGroupFragment ? new Navigator(controller) : null;
    }

    /** The selected language of the list becomes the LFO choice. */
    public void onSelectionChanged() {
        // The first selected language wins. With none selected, the previous LFO choice is kept.
        for (LanguageModel language : getAdapter().items) {
            if (language.isSelected()) {
                LfoLanguages.chosen = language;
                break;
            }
        }
        updateChooseIcon();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Syncs the LFO choice and its icon with the list as soon as the view exists.
        onSelectionChanged();
    }
}
