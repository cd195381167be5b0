package com.rallanor.allvideodownloaderapp;

/**
 * Receives SDK messages of the type it registered for.
 */
interface MessageListener {
    /**
     * Each call gets one message; any answer goes out through message.reply.
     */
    void onMessage(Message message);
}
