/*
 * Supplies Room's open helper, invalidation tracker and DAO for DB_Tab. The open helper creates or
 * drops tab_table, and on each open it stores the database and starts invalidation tracking. The
 * DAO is created lazily, once per instance.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room implementation of DB_Tab, written by hand in the shape room-compiler gives it (the build
 * runs no annotation processor). Room.databaseBuilder finds it by its name.
 */
public final class DB_Tab_Impl extends DB_Tab {
  private volatile TabDao _tabDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version, and "tab_table_v1" is the identity hash
    // Room records for this schema and compares on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageData` BLOB, `webLink` TEXT, `webTitle` TEXT)");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tab_table`");
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Setting mDatabase and initialising the tracker here is what lets invalidation observers
        // learn of changes to tab_table.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The schema is always reported valid, so no column check is made on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "tab_table_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped; only tab_table itself is tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "tab_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. The delete runs in a transaction, so it either commits
    // fully or is rolled back by endTransaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tab_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TabDao tabDao() {
    // Double-checked on this instance so that concurrent callers share a single TabDao_Impl.
    if (_tabDao == null) {
      synchronized (this) {
        if (_tabDao == null) {
          _tabDao = new TabDao_Impl(this);
        }
      }
    }
    return _tabDao;
  }
}
