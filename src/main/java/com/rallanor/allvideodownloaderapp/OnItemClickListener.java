package com.rallanor.allvideodownloaderapp;

/** Row clicks of an LFO group list. */
public interface OnItemClickListener {
    /**
     * Both the item and its position are passed, so handlers need no lookup.
     */
    void onItemClick(GroupItem item, int position);
}
