package com.rallanor.allvideodownloaderapp;

/** Row clicks of an LFO language list. */
public interface LanguageClickListener {
    /**
     * position is the index of the clicked row in its list.
     */
    void onItemClick(LanguageModel language, int position);
}
