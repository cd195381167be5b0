package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public class DeviceInfo {
    /**
     * Read once, when the class loads.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /** Battery level as a fraction 0..1, or -1 when the system does not report it. */
    public static Object getBatteryInfo() {
        BatteryManager batteryManager = (BatteryManager) MainApplication.appContext.getSystemService(Context.BATTERY_SERVICE);
        // An unsupported property comes back as Integer.MIN_VALUE, which the negative check turns
        // into -1.
        int capacity = batteryManager == null ? -1 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // For example, a capacity of 57 gives 0.57. The result is a boxed Double.
        return capacity < 0 ? -1.0 : capacity / 100.0;
    }
}
