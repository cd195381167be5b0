package com.rallanor.allvideodownloaderapp;

/**
 * Date picker state: the month shown and the allowed range.
 */
abstract class RangeSelector {
    /**
     * Month on display; range limits which days can be picked.
     */
    CalendarDay current;
    DateRange range;

    abstract void setSelectedDay(CalendarDay day);

    abstract void setMode(int mode);
}
