package com.rallanor.allvideodownloaderapp;

import android.os.Build;

/**
 * Answers an SDK message off the caller's thread: kind 0 acknowledges it, kind 1 replies with the
 * device info.
 */
final class MessageTask implements Runnable {
    final Message message;
    final int kind;

    MessageTask(Message message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonMap result = new JsonMap();
        // Kind 0 replies with success; every other kind, not only 1, replies with the device info.
        if (kind == 0) {
            JsonUtil.putBoolean(result, "success", true);
        } else {
            JsonUtil.putString(result, "os_name", "android");
            JsonUtil.putString(result, "os_version", Build.VERSION.RELEASE);
            JsonUtil.putString(result, "device_model", Build.MODEL);
        }
        // The reply is sent on whichever thread runs this task.
        message.reply(result).send();
    }
}
