package com.rallanor.allvideodownloaderapp;

import androidx.room.RoomDatabase;

/**
 * Insertion adapter of a Room DAO.
 */
final class EntityAdapter {
    final Object owner;
    final RoomDatabase database;
    final int kind;

    /**
     * Holds the owning DAO, the database its inserts run against and its kind.
     */
    EntityAdapter(Object owner, RoomDatabase database, int kind) {
        this.owner = owner;
        this.database = database;
        this.kind = kind;
    }
}
