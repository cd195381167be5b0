package com.rallanor.allvideodownloaderapp;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Static checks and the SDK controller shared by the library pieces.
 */
final class AppStatics {
    static Controller controller;

    private AppStatics() {
    }

    static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    static Controller getController() {
        return controller;
    }

    interface Controller {
        AppOptions getAppOptions();

        Config getConfig();

        Object getDeviceInfo();
    }

    interface AppOptions {
        JSONObject getMediationInfo();

        JSONObject getPluginInfo();
    }

    static final class Config {
        LogBatch options;
    }
}
