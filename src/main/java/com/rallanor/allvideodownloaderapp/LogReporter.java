/*
 * Wraps log messages at three levels in entries that share one metadata object, and hands each one
 * to a scheduled executor as a task. A periodic flush task can be scheduled on the same executor.
 * serializeLogs turns a list of entries into one JSON document, adding app and device details to
 * each entry. The five untyped fields change meaning with the constructor used. They hold a view
 * and its container for cancelTransition, or the parts that buildExceptionInfo, buildStackFrame
 * and buildEvent check for nulls before they build a value.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The fields serve several roles, chosen by the constructor used: log reporter,
// transition cancel listener, or builder for crash report parts.
public final class LogReporter implements TransitionListener {

    /**
     * Each field's real type depends on the constructor that filled it, and the methods cast
     * without checking. Calling a method meant for another role throws ClassCastException.
     */
    public Object logMetadata;
    public Object primary;
    public Object executor;
    public Object secondary;
    public Object map;

    /**
     * In the reporter role, primary holds the batch, executor the service, and map the base pairs
     * that each serialized event starts from. Every entry this reporter creates points at the
     * single LogMetadata made here.
     */
    public LogReporter(LogBatch logBatch, ScheduledExecutorService executorService, HashMap<String, String> hashmapData) {
        this.primary = logBatch;
        this.executor = executorService;
        this.map = hashmapData;
        this.secondary = new ArrayList<>();
        this.logMetadata = new LogMetadata();
    }

    /**
     * LogBatch(4) exposes a LogEntry as its content. Level 0 is set on it, along with the shared
     * metadata and the message, and the built entry then goes to submitLog under the same lock.
     */
    public final synchronized void logInfo(String logMessage) {
        LogBatch batch = new LogBatch(4);
        Object content = batch.content;
        ((LogEntry) content).level = 0;
        LogMetadata metadata = (LogMetadata) this.logMetadata;
        ((LogEntry) content).metadata = metadata;
        ((LogEntry) content).message = logMessage;
        submitLog(batch.build());
    }

    /**
     * Same steps as logInfo, but with level 1.
     */
    public final synchronized void logWarning(String logMessage) {
        LogBatch batch = new LogBatch(4);
        Object content = batch.content;
        ((LogEntry) content).level = 1;
        LogMetadata metadata = (LogMetadata) this.logMetadata;
        ((LogEntry) content).metadata = metadata;
        ((LogEntry) content).message = logMessage;
        submitLog(batch.build());
    }

    /**
     * The flush task first runs after 5 units and then every 5 units, so TimeUnit.SECONDS gives
     * runs at 5s, 10s, 15s and so on. If the executor is shut down, or any RuntimeException such
     * as a rejection occurs, nothing is scheduled and the caller is not told.
     */
    public final synchronized void scheduleFlush(TimeUnit unit) {
        try {
            if (!((ScheduledExecutorService) executor).isShutdown() && !((ScheduledExecutorService) executor).isTerminated()) {
                ((ScheduledExecutorService) executor).scheduleAtFixedRate(new LogFlushTask(this, 10), 5L, 5L, unit);
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Each entry travels as a PairTask tagged 17 that carries this reporter and the entry. A
     * shut-down executor or a rejection drops the entry silently. Other runtime exceptions still
     * reach the caller.
     */
    public final synchronized void submitLog(LogEntry entry) {
        try {
            if (!((ScheduledExecutorService) executor).isShutdown() && !((ScheduledExecutorService) executor).isTerminated()) {
                ((ScheduledExecutorService) executor).submit(new PairTask(17, this, entry));
            }
        } catch (RejectedExecutionException ignored) {
        }
    }

    /**
     * Top-level keys are index, environment and version from the metadata, plus a logs array with
     * one object per entry in list order. An empty list gives an empty logs array. Any
     * JSONException from put reaches the caller.
     */
    public final String serializeLogs(LogMetadata metadata, List<LogEntry> logEntries) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        synchronized (jsonObject) {
            jsonObject.put("index", metadata.index);
        }
        synchronized (jsonObject) {
            jsonObject.put("environment", metadata.environment);
        }
        synchronized (jsonObject) {
            jsonObject.put("version", metadata.version);
        }

        LogBatch logs = new LogBatch(3);
        for (LogEntry entry : logEntries) {
            EventMap event;
            // The lock is held because the map field is read here. Each event starts from those
            // base pairs and then adds the entry's environment, level name, message and formatted
            // timestamp.
            synchronized (this) {
                event = new EventMap((HashMap) map);
                event.putString("environment", entry.metadata.environment);
                event.putString("level", entry.getLevelName());
                event.putString("message", entry.message);
                event.putString("clientTimestamp", LogEntry.TIMESTAMP_FORMAT.format(entry.timestamp));

                // Mediation and plugin details are read again for every entry. optString is used,
                // so a missing name or version does not throw.
                JSONObject mediationNetworkInfo = AppStatics.getController().getAppOptions().getMediationInfo();
                JSONObject pluginInfo = AppStatics.getController().getAppOptions().getPluginInfo();

                String mediationNetworkName;
                synchronized (mediationNetworkInfo) {
                    mediationNetworkName = mediationNetworkInfo.optString("name");
                }
                event.putString("mediation_network", mediationNetworkName);

                String mediationNetworkVersion;
                synchronized (mediationNetworkInfo) {
                    mediationNetworkVersion = mediationNetworkInfo.optString("version");
                }
                event.putString("mediation_network_version", mediationNetworkVersion);

                String pluginName;
                synchronized (pluginInfo) {
                    pluginName = pluginInfo.optString("name");
                }
                event.putString("plugin", pluginName);

                String pluginVersion;
                synchronized (pluginInfo) {
                    pluginVersion = pluginInfo.optString("version");
                }
                event.putString("plugin_version", pluginVersion);

                LogBatch options = AppStatics.getController().getConfig().options;
                // Battery info is added when no options exist or when their batteryInfo flag is
                // set, so it is on by default.
                boolean addBatteryInfo = options == null || options.getBoolean("batteryInfo");
                if (addBatteryInfo) {
                    AppStatics.getController().getDeviceInfo();
                    event.putValue(DeviceInfo.getBatteryInfo(), "batteryInfo");
                }

                // The options are merged only after all the other fields have been set on the
                // event.
                if (options != null) {
                    event.merge(options);
                }
            }
            // Adding to the batch happens outside the reporter lock.
            logs.add(event);
        }

        synchronized (jsonObject) {
            jsonObject.put("logs", (JSONArray) logs.content);
        }

        String jsonString;
        synchronized (jsonObject) {
            jsonString = jsonObject.toString();
        }

        return jsonString;
    }

    public final synchronized void logError(String errorMessage) {
        LogBatch batch = new LogBatch(4);
        Object content = batch.content;
        ((LogEntry) content).level = 2;
        LogMetadata metadata = (LogMetadata) this.logMetadata;
        ((LogEntry) content).metadata = metadata;
        ((LogEntry) content).message = errorMessage;
        submitLog(batch.build());
    }

    /**
     * Used only with the View constructor. It clears the view's running animation and then ends
     * the container's transition for that view. The other three stored values are not read here.
     */
    @Override
    public final void cancelTransition() {
        View view = (View) this.primary;
        view.clearAnimation();
        ViewGroup container = (ViewGroup) this.executor;
        container.endViewTransition(view);
    }

    /**
     * Requires primary, secondary and logMetadata, while executor and map may be null. Each
     * missing name is appended in turn: if primary and logMetadata are null, the message reads
     * "Missing required properties: type overflowCount".
     */
    public final ExceptionInfo buildExceptionInfo() {
        String str = "";
        if (this.primary == null) {
            str = " type";
        }
        if (this.secondary == null) {
            str = str + " frames";
        }
        if (this.logMetadata == null) {
            str = str + " overflowCount";
        }
        if (str.isEmpty()) {
            return new ExceptionInfo((String) this.primary, (String) this.executor, (FrameList) this.secondary, (ExceptionCause) this.map, (Integer) this.logMetadata);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Requires primary, executor, map and logMetadata, and does not check secondary. With all four
     * null, the message lists " pc symbol offset importance" in that order.
     */
    public final StackFrame buildStackFrame() {
        String str = "";
        if (this.primary == null) {
            str = " pc";
        }
        if (this.executor == null) {
            str = str + " symbol";
        }
        if (this.map == null) {
            str = str + " offset";
        }
        if (this.logMetadata == null) {
            str = str + " importance";
        }
        if (str.isEmpty()) {
            return new StackFrame((Long) this.primary, (String) this.executor, (String) this.secondary, (Long) this.map, (Integer) this.logMetadata);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Requires timestamp, type, app and device. logMetadata is passed as the log part without a
     * null check, so the event may have no log.
     */
    public final SessionEvent buildEvent() {
        String str = "";
        if (((Long) this.primary) == null) {
            str = " timestamp";
        }
        if (((String) this.executor) == null) {
            str = str + " type";
        }
        if (((EventApp) this.secondary) == null) {
            str = str + " app";
        }
        if (((EventDevice) this.map) == null) {
            str = str + " device";
        }
        if (str.isEmpty()) {
            return new SessionEvent((Long) this.primary, (String) this.executor, (EventApp) this.secondary, (EventDevice) this.map, (EventLog) this.logMetadata);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Copies an existing event into the builder slots, so buildEvent can rebuild it after single
     * fields are changed.
     */
    public LogReporter(SessionEvent event) {
        primary = event.timestamp;
        executor = event.type;
        secondary = event.app;
        map = event.device;
        logMetadata = event.log;
    }

    /**
     * Stores the five sources in slot order: primary, executor, secondary, map, logMetadata.
     */
    public LogReporter(PrimarySource primarySource, DependencySource first, DependencySource second,
            DependencySource third, DependencySource fourth) {
        this.primary = primarySource;
        this.executor = first;
        this.secondary = second;
        this.map = third;
        this.logMetadata = fourth;
    }

    public LogReporter(View view, ViewGroup group, Object effect, Object controller,
            Object operation) {
        logMetadata = controller;
        primary = view;
        executor = group;
        secondary = effect;
        map = operation;
    }
}
