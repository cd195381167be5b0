package com.rallanor.allvideodownloaderapp;

/**
 * An SDK message: its type and JSON payload; a reply goes back under the same type.
 */
final class Message {
    final String type;
    /**
     * Not final: the payload may be replaced after construction.
     */
    JsonMap payload;

    Message(String type, JsonMap payload) {
        this.type = type;
        this.payload = payload;
    }

    Reply reply(JsonMap data) {
        return new Reply(type, data);
    }

    static final class Reply {
        final String type;
        final JsonMap data;

        Reply(String type, JsonMap data) {
            this.type = type;
            this.data = data;
        }

        void send() {
            // The reply goes out under the type plus ".reply"; for example, "ping" becomes
            // "ping.reply".
            SdkCore.send(type + ".reply", data);
        }
    }
}
