/*
 * Holds one static Controller for library code; getController returns null until controller is
 * assigned.
 */
package com.rallanor.allvideodownloaderapp;

import org.json.JSONObject;

/**
 * The SDK controller shared by the library pieces.
 */
final class AppStatics {
    static Controller controller;

    private AppStatics() {
    }

    static Controller getController() {
        return controller;
    }

    /**
     * Gives app options as mediation and plugin JSON, a config, and device info typed only as
     * Object.
     */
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
