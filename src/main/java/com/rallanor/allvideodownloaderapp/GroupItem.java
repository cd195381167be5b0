package com.rallanor.allvideodownloaderapp;

/** A language inside a language group (the lists of the LFO group screens). */
public class GroupItem extends LanguageModel {
    /** True for the entry a freshly opened group starts with selected. */
    public boolean isActive;

    public GroupItem(String code, String name, String nativeName, int flag) {
        // Group entries pass null for the last LanguageModel field.
        super(code, name, nativeName, flag, null);
    }
}
