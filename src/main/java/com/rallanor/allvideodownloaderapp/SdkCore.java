package com.rallanor.allvideodownloaderapp;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process SDK message bus: listeners by message type, and the SDK logger.
 */
final class SdkCore {
    /**
     * One listener per type: registering again replaces the previous one. The concurrent map
     * allows register and send from different threads.
     */
    private static final Map<String, MessageListener> listeners = new ConcurrentHashMap<>();
    private static final SdkCore INSTANCE = new SdkCore();
    private final Logger logger = new Logger();

    static void register(String type, MessageListener listener) {
        listeners.put(type, listener);
    }

    /** Delivers a message to the listener of its type; a type nobody listens to is dropped. */
    static void send(String type, JsonMap payload) {
        MessageListener listener = listeners.get(type);
        if (listener != null) {
            listener.onMessage(new Message(type, payload));
        }
    }

    static SdkCore get() {
        return INSTANCE;
    }

    Logger getLogger() {
        return logger;
    }

    static final class Logger {
        void log(int type, int level, String message, boolean toConsole) {
            if (toConsole) {
                // Level 0 logs as error and any other level as info. With toConsole false nothing
                // is logged, and type is never read.
                Log.println(level == 0 ? Log.ERROR : Log.INFO, "AdColony", message);
            }
        }
    }
}
