/*
 * Stand-in for an obfuscated SDK class (com.facebook.u; ads are not rebuilt) that hands out the
 * SDK's background executor. It shows no ad and contacts no server.
 */
package com.facebook;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class u {

    public static Executor d() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
