package com.rallanor.allvideodownloaderapp;

/**
 * First and last selectable month.
 */
final class DateRange {
    /**
     * Both are null until set; nothing here checks that start comes before end.
     */
    CalendarDay start;
    CalendarDay end;
}
