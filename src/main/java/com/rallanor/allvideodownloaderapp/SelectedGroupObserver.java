/*
 * Kotlin callback that copies an observed group's results into the fragment's adapter when they
 * differ from the current items, then asks the fragment to refresh its state.
 */
package com.rallanor.allvideodownloaderapp;

import com.talroza.apero.languageopen.language.fragment.LfoGroupSelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 14: the LFO group-select screen follows the opened group: it lists the group's
 * languages and takes over its selection.
 */
public final class SelectedGroupObserver implements Function1<Object, Unit> {
    private final LfoGroupSelectFragment fragment;
    private final int kind;

    public SelectedGroupObserver(LfoGroupSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        PendingResult group = (PendingResult) value;
        GroupAdapter adapter = fragment.getAdapter();
        // A null value or an equal list skips the reload and the full redraw that comes with it;
        // refreshState still runs in both cases.
        if (group != null && !adapter.items.equals(group.getResults())) {
            adapter.items.clear();
            adapter.items.addAll(group.getResults());
            adapter.notifyDataSetChanged();
        }
        fragment.refreshState();
        return Unit.INSTANCE;
    }
}
