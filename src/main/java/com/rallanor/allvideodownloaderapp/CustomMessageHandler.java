/*
 * Dispatches a received message to one behavior chosen by the command code fixed at construction.
 * Code 0 replies with success. Codes 4, 5 and 6 reply with a CRC32, a SHA-1 or a list of UUIDs
 * computed from the payload. Codes 2 and 7 go to the controller manager, 1 and 8 post tasks, and 3
 * sets the log level. Any other code submits a task to the shared executor and disables the SDK
 * state if the executor refuses it. Only the no-argument constructor registers the instance for
 * controller messages.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

public final class CustomMessageHandler implements MessageListener {
    /**
     * Selects the branch in onMessage; any value outside 0 to 8 takes the executor-submission
     * branch.
     */
    public final int command;

    public CustomMessageHandler(int command) {
        this.command = command;
    }

    // Command 8 handles messages sent by the controller and registers itself for them.
    public CustomMessageHandler() {
        // Set before registering, so the field is already assigned once the instance is published
        // to the message registry.
        this.command = 8;
        SdkCore.register("CustomMessage.controller_send", this);
    }

    @Override // MessageListener
    public final void onMessage(Message message) {
        int i = this.command;
        if (i != 0) {
            if (i == 1) {
                SdkUtil.post(new MessageTask(message, 0));
                return;
            } else if (i == 2) {
                ControllerManager.getInstance().handle(message);
                return;
            } else if (i == 3) {
                LogSettings.level = message.payload.getInt("level");
                return;
            } else if (i == 4) {
                String data = message.payload.getString("data");
                JsonMap result = new JsonMap();
                ThreadPoolExecutor threadPoolExecutor = SdkUtil.executor;
                CRC32 crc32 = new CRC32();
                int length = data.length();
                for (int index = 0; index < length; index++) {
                    // CRC32.update(int) uses only the low 8 bits, so only the low byte of each
                    // char is hashed.
                    crc32.update(data.charAt(index));
                }
                // getValue returns 0 to 2^32-1, so the int cast wraps large values negative, for
                // example 0xFFFFFFFF becomes -1.
                JsonUtil.putInt((int) crc32.getValue(), result, "crc32");
                message.reply(result).send();
                return;
            } else if (i == 5) {
                String data = message.payload.getString("data");
                JsonMap result = new JsonMap();
                JsonUtil.putString(result, "sha1", SdkUtil.sha1(data));
                message.reply(result).send();
                return;
            } else if (i == 6) {
                int count = message.payload.getInt("number");
                JsonMap result = new JsonMap();
                ThreadPoolExecutor threadPoolExecutor = SdkUtil.executor;
                JsonList uuids = JsonUtil.newArray();
                // A count of zero or less leaves the array empty, and the reply still carries it.
                for (int index = 0; index < count; index++) {
                    uuids.add(SdkUtil.randomUuid());
                }
                JsonUtil.putArray(result, "uuids", uuids);
                message.reply(result).send();
                return;
            } else if (i == 7) {
                ControllerManager.getInstance().stop();
            } else if (i == 8) {
                JsonMap payload = message.payload;
                String type = payload.getString("type");
                String text = payload.getString("message");
                SdkUtil.post(new CustomMessageTask(0, type, text, 0));
            } else {
                MessageTask task = new MessageTask(message, 1);
                ThreadPoolExecutor threadPoolExecutor = SdkUtil.executor;
                boolean submitted = false;
                try {
                    threadPoolExecutor.execute(task);
                    submitted = true;
                } catch (RejectedExecutionException unused) {
                }
                // A rejected submission is caught above rather than thrown, so refusal is handled
                // here by logging and disabling.
                if (!submitted) {
                    String error = ((StringBuilder) LogMessage.create(2, "Error retrieving device info, disabling AdColony.").text)
                            .toString();
                    SdkCore.get().getLogger().log(0, 0, error, true);
                    SdkState.disable();
                }
            }
        } else {
            JsonMap result = new JsonMap();
            JsonUtil.putBoolean(result, "success", true);
            message.reply(result).send();
        }
    }
}
