/*
 * Promotes a service to the foreground with a given notification and type. It catches both
 * ForegroundServiceStartNotAllowedException and SecurityException, so the caller carries on
 * whether or not the start was allowed.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.Logger;

public abstract class ForegroundServiceCompat {
    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            logger.getClass();
        } catch (SecurityException e) {
            Logger logger = Logger.get();
            logger.getClass();
        }
    }
}
