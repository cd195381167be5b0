/*
 * Room database of the browser tabs, handed out by getDatabase as one instance per application
 * context; tabDao gives access to the tab table.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

/**
 * The browser's tab store: one table of saved tabs, opened once per application.
 */
@Database(entities = {TabEntity.class}, version = 1, exportSchema = false)
public abstract class DB_Tab extends RoomDatabase {
    private static volatile DB_Tab instance;
    private static Context openedFor;

    public abstract TabDao tabDao();

    public static DB_Tab getDatabase(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when the application context differs from the one it was opened
        // for, such as a newly created Application. The second check inside the class lock stops
        // two threads from both building it.
        if (instance == null || openedFor != app) {
            synchronized (DB_Tab.class) {
                if (instance == null || openedFor != app) {
                    instance = Room.databaseBuilder(app, DB_Tab.class, "tab_database").build();
                    openedFor = app;
                }
            }
        }
        return instance;
    }
}
