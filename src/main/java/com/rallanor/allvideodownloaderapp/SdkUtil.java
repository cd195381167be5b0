/*
 * Static helpers for the SDK classes: one background thread for queued work, posting to the main
 * looper, SHA-1 hex digests and random UUID strings.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * SDK utilities: the background executor, main-thread posting, SHA-1 and UUIDs.
 */
final class SdkUtil {
    /**
     * Core and maximum size are both one and the queue is unbounded, so submitted tasks run one at
     * a time in the order they were submitted.
     */
    static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SdkUtil() {
    }

    static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    static String sha1(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits (for example, -1 gives "ff"), so a
                // 20-byte digest yields 40 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    static Object randomUuid() {
        return UUID.randomUUID().toString();
    }
}
