/*
 * Packs the message type and text into a JSON payload and sends it on a channel named after the
 * type, so type "x" goes to "CustomMessage.x"; kind and flags are not read.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * Hands a controller's custom message to the listener registered for its type.
 */
final class CustomMessageTask implements Runnable {
    final int kind;
    final String type;
    final String text;
    final int flags;

    CustomMessageTask(int kind, String type, String text, int flags) {
        this.kind = kind;
        this.type = type;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public void run() {
        JsonMap payload = new JsonMap();
        JsonUtil.putString(payload, "type", type);
        JsonUtil.putString(payload, "message", text);
        SdkCore.send("CustomMessage." + type, payload);
    }
}
