package com.rallanor.allvideodownloaderapp.databasess;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

/**
 * The browser's tab store: one table of saved tabs, opened once per process.
 */
@Database(entities = {TabEntity.class}, version = 1, exportSchema = false)
public abstract class DB_Tab extends RoomDatabase {
    private static volatile DB_Tab instance;

    public abstract TabDao tabDao();

    public static DB_Tab getDatabase(Context context) {
        if (instance == null) {
            synchronized (DB_Tab.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DB_Tab.class, "tab_database").build();
                }
            }
        }
        return instance;
    }
}
