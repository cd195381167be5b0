/*
 * A single shared instance answers each controller message with a success reply while running;
 * after stop(), messages go unanswered, and nothing here sets running back to true.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * SDK controller: answers controller messages while running.
 */
final class ControllerManager {
    private static final ControllerManager INSTANCE = new ControllerManager();
    boolean running = true;

    static ControllerManager getInstance() {
        return INSTANCE;
    }

    void handle(Message message) {
        if (running) {
            JsonMap result = new JsonMap();
            JsonUtil.putBoolean(result, "success", true);
            message.reply(result).send();
        }
    }

    void stop() {
        running = false;
    }
}
