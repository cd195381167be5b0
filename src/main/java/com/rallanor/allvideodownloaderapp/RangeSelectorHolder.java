package com.rallanor.allvideodownloaderapp;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a date range selector's year grid.
 */
abstract class RangeSelectorHolder extends RecyclerView.Adapter {
    /**
     * Selector whose state this grid belongs to; it is null until assigned.
     */
    RangeSelector rangeSelector;
}
