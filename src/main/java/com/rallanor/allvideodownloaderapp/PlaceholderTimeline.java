package com.rallanor.allvideodownloaderapp;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;

public final class PlaceholderTimeline extends TimelineWrapper {
    /**
     * A single shared instance created once in the static block; it equals only itself.
     */
    public static final Object placeholderUid;
    public final Object periodUid;
    public final Object windowUid;
    static {
        placeholderUid = new Object();
    }

    public PlaceholderTimeline(Timeline timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        Timeline timeline = this.timeline;
        // A lookup of placeholderUid uses the real periodUid when one is set; with a null
        // periodUid the placeholder itself is looked up.
        if (PlaceholderTimeline.placeholderUid.equals(obj)) {
            Object obj2 = this.periodUid;
            if (obj2 != null) {
                obj = obj2;
            }
        }
        return timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean setIds) {
        this.timeline.getPeriod(i, period, setIds);
        Timeline.Period period2 = period;
        // The uid is replaced only when the caller asked for uids (setIds true).
        if (Util.areEqual(period2.uid, this.periodUid) && setIds) {
            period2.uid = PlaceholderTimeline.placeholderUid;
        }
        return period2;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Object uidOfPeriod = this.timeline.getUidOfPeriod(i);
        boolean matches = Util.areEqual(uidOfPeriod, this.periodUid);
        // Only the period whose uid equals periodUid is reported as placeholderUid; every other
        // period keeps its own uid.
        return (matches ? placeholderUid : uidOfPeriod);
    }

    @Override
    public final Timeline.Window getWindow(int i, Timeline.Window window, long j) {
        this.timeline.getWindow(i, window, j);
        Timeline.Window window2 = window;
        // The window whose uid matches windowUid is reported under SINGLE_WINDOW_UID; other
        // windows are left unchanged.
        if (Util.areEqual(window2.uid, windowUid)) {
            window2.uid = Timeline.Window.SINGLE_WINDOW_UID;
        }
        return window2;
    }
}
