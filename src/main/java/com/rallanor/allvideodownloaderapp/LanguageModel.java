package com.rallanor.allvideodownloaderapp;

import java.util.List;

/**
 * One row of an LFO language list: a language (code as the app's locale code) or a group of
 * languages, which opens its own list.
 */
public class LanguageModel {
    public final String code;
    public final String name;
    public final String nativeName;
    public final int flag;
    /** Languages of a group row; null for a single language. */
    public final List<GroupItem> children;
    /**
     * The only mutable field, so selection can change without building a new model.
     */
    private boolean selected;

    public LanguageModel(String code, String name, String nativeName, int flag, List<GroupItem> children) {
        this.code = code;
        this.name = name;
        this.nativeName = nativeName;
        this.flag = flag;
        this.children = children;
    }

    public boolean isGroup() {
        // Only null marks a single language; a group with an empty list still counts as a group.
        return children != null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
