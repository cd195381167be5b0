package com.rallanor.allvideodownloaderapp;

import com.talroza.apero.languageopen.language.fragment.LfoGroupSelectFragment;

/** Restores the list scroll of the LFO group-select screen (kind 15) to its scrollY. */
public final class ResumeRunnable implements Runnable {
    private final LfoGroupSelectFragment fragment;
    private final int kind;

    public ResumeRunnable(LfoGroupSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skipped when the fragment has no view, because the binding belongs to that view.
        if (fragment.getView() != null) {
            // scrollBy is relative to the current position; for example, scrollY 300 from the top
            // lands 300 px down. kind is not read.
            fragment.getBinding().recyclerView.scrollBy(0, fragment.scrollY);
        }
    }
}
