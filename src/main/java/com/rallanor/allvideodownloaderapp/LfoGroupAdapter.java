package com.rallanor.allvideodownloaderapp;

import java.util.List;

/** Language list of the LFO group screen (lfo_3): the languages of the opened group. */
public class LfoGroupAdapter extends LfoViewModel {
    public LfoGroupAdapter(List<LanguageModel> items) {
        // No behaviour of its own; only the item list differs from LfoViewModel.
        super(items);
    }
}
