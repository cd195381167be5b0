package com.rallanor.allvideodownloaderapp;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceCompat {
    /**
     * Failures to enter the foreground are caught and only logged, so the service keeps running
     * without foreground status and the caller is never told.
     */
    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            LogManager logger = LogManager.get();
            int tag = SystemForegroundService.h;
            logger.getClass();
        } catch (SecurityException e) {
            LogManager logger = LogManager.get();
            int tag = SystemForegroundService.h;
            logger.getClass();
        }
    }
}
