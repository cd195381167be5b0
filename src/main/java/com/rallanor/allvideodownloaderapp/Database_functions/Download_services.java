package com.rallanor.allvideodownloaderapp.Database_functions;

import android.content.Context;

import com.rallanor.allvideodownloaderapp.DownloadRepository;
import com.rallanor.allvideodownloaderapp.ManageInterfaces;

/**
 * Locator for the one process-wide download repository; every getter returns the same object,
 * built with the application context.
 */
public final class Download_services {
    private static DownloadRepository repository;

    private Download_services() {
    }

    /**
     * synchronized so two threads calling first at the same time still build only one repository.
     */
    public static synchronized DownloadRepository getRepository(Context context) {
        if (repository == null) {
            // The application context keeps the long-lived repository from holding on to an
            // activity.
            repository = new DownloadRepository(context.getApplicationContext());
        }
        return repository;
    }

    public static DownloadRepository getInstance(Context context) {
        return getRepository(context);
    }

    /**
     * The same object as getRepository, seen through its ManageInterfaces side.
     */
    public static ManageInterfaces getManageInterfaces(Context context) {
        return getRepository(context);
    }
}
