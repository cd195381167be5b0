/*
 * CompositeMediaSource manages a set of child media sources, each keyed by an id. It keeps every
 * child's enabled, disabled and released state in step with its own. prepareChildSource registers
 * a child with a per-id caller and event forwarder. The enable, disable, error-check and release
 * methods then walk every stored entry. A subclass maps child media ids and reacts to child
 * timeline refreshes through the abstract methods. handler and playerId must both be set before
 * any child is prepared, so preparing children only makes sense once this source is itself being
 * prepared.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Handler;

import com.google.android.exoplayer2.Timeline;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CompositeMediaSource extends BaseSource {
    public Handler handler;
    public MediaTransferListener transferListener;
    /**
     * Maps each child id to its ChildSourceEntry, which holds the source, the caller that receives
     * its timelines, and the forwarder that relays its events.
     */
    public final HashMap childSources;

    public CompositeMediaSource() {
        this.childSources = new HashMap();
    }

    @Override
    public final void enableInternal() {
        // Each child is enabled with its own caller rather than with this source, so timeline
        // callbacks arrive tagged with the child's id.
        Iterator entries = this.childSources.values().iterator();

        while(entries.hasNext()) {
            ChildSourceEntry entry = (ChildSourceEntry)entries.next();
            MediaSourceApi source = entry.source;
            SourceCaller caller = entry.caller;
            ((BaseSource)source).enable(caller);
        }
    }

    @Override
    public final void disableInternal() {
        Iterator entries = this.childSources.values().iterator();

        while(entries.hasNext()) {
            ChildSourceEntry entry = (ChildSourceEntry)entries.next();
            MediaSourceApi source = entry.source;
            SourceCaller caller = entry.caller;
            ((BaseSource)source).disable(caller);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        // A refresh error from any child is rethrown here, so the first failing child in map
        // iteration order surfaces its error.
        Iterator entries = this.childSources.values().iterator();
        while(entries.hasNext()) {
            ((ChildSourceEntry)entries.next()).source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void releaseSourceInternal() {
        Iterator entries = this.childSources.values().iterator();

        while(entries.hasNext()) {
            ChildSourceEntry entry = (ChildSourceEntry)entries.next();
            MediaSourceApi source = entry.source;
            SourceCaller caller = entry.caller;
            ((BaseSource)source).releaseSource(caller);
            MediaSourceApi childSource = entry.source;
            BaseSource baseSource = (BaseSource)entry.source;
            ChildEventForwarder forwarder = entry.listener;
            baseSource.removeEventListener(forwarder);
            ((BaseSource)childSource).removeDrmEventListener(forwarder);
        }

        // Clearing the map lets the same ids be prepared again after a later prepare of this
        // source.
        this.childSources.clear();
    }

    /**
     * The default keeps child times unchanged, for example 5000 in gives 5000 out; an override can
     * shift them into this source's timeline.
     */
    public long mapChildTime(Object childId, long time) {
        return time;
    }

    /**
     * The default keeps the child's window index unchanged, so index 2 stays 2.
     */
    public int mapChildWindowIndex(Object childId, int windowIndex) {
        return windowIndex;
    }

    public abstract MediaPeriodKey mapMediaId(Object id, MediaPeriodKey mediaPeriodId);

    public abstract void onChildSourceInfoRefreshed(Object id, MediaSourceApi mediaSource, Timeline timeline);

    public final void prepareChildSource(Object id, MediaSourceApi mediaSource) {
        // Each id may be prepared only once; a repeated id fails this check before anything is
        // created or registered.
        Checks.checkArgument(!this.childSources.containsKey(id));
        SourceCaller caller = new ChildSourceCaller(this, id);
        ChildEventForwarder forwarder = new ChildEventForwarder(this, id);
        this.childSources.put(id, new ChildSourceEntry(mediaSource, caller, forwarder));
        Handler eventHandler = this.handler;
        // getClass() on a null handler throws NullPointerException, so handler must be set before
        // a child is prepared.
        eventHandler.getClass();
        BaseSource source = (BaseSource)mediaSource;
        SourceEventDispatcher dispatcher = source.eventDispatcher;
        dispatcher.getClass();
        ((CopyOnWriteArrayList)dispatcher.listeners).add(new ListenerEntry(eventHandler, forwarder));
        Handler drmHandler = this.handler;
        drmHandler.getClass();
        DrmEventDispatcher drmDispatcher = source.drmEventDispatcher;
        drmDispatcher.getClass();
        drmDispatcher.listeners.add(new DrmListenerEntry(drmHandler, forwarder));
        MediaTransferListener transferListener = this.transferListener;
        PlayerIdHolder playerIdHolder = this.playerId;
        // playerId is set when this source itself is prepared, so a child prepared earlier fails
        // this check.
        Checks.checkNotNull(playerIdHolder);
        source.prepareSource(caller, transferListener, playerIdHolder);
        // prepareSource enables the child; it is disabled again while this source has no enabled
        // callers, so the child follows this source's state.
        if (enabledCallers.isEmpty()) {
            source.disable(caller);
        }
    }
}
