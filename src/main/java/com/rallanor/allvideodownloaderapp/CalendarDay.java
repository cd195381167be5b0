/*
 * Builds the first instant of a month in UTC: clear() drops every field of the current time, so no
 * hour or millisecond survives, then day 1 is set; month is 0-based as in Calendar.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * First day of a month, in UTC.
 */
final class CalendarDay {
    final Calendar calendar;
    final int month;

    private CalendarDay(Calendar calendar) {
        this.calendar = calendar;
        this.month = calendar.get(Calendar.MONTH);
    }

    static CalendarDay create(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new CalendarDay(calendar);
    }
}
