/*
 * Implements TabDao against a RoomDatabase. Each write runs in a transaction that commits only
 * after setTransactionSuccessful, and reads map cursor rows to TabEntity by column name. Insert
 * and delete go through entity adapters that bind fields from a TabEntity. updateTab and
 * deleteAllTabs reuse shared prepared statements that are acquired before binding and released in
 * finally. getAllTabs returns LiveData that re-runs its query whenever tab_table is invalidated,
 * whereas getTabById and getTabCount query once on the calling thread.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TabDao_Impl implements TabDao {
  /**
   * Every statement and adapter below is bound to this database, and all methods use its
   * transactions and invalidation tracking.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TabEntity> __insertionAdapterOfTabEntity;

  private final EntityDeletionOrUpdateAdapter<TabEntity> __deletionAdapterOfTabEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTabs;

  public TabDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabEntity = new EntityInsertionAdapter<TabEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an unset id is not written as 0. OR
        // REPLACE overwrites a row that already has the same key.
        return "INSERT OR REPLACE INTO `tab_table` (`id`,`webLink`,`webTitle`,`imageData`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final TabEntity entity) {
        // Columns bind by position in the order listed in the query, and a null field becomes SQL
        // NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getWebLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWebLink());
        }
        if (entity.getWebTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWebTitle());
        }
        if (entity.getImageData() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.getImageData());
        }
      }
    };
    this.__deletionAdapterOfTabEntity = new EntityDeletionOrUpdateAdapter<TabEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity do not affect which row
        // is deleted.
        return "DELETE FROM `tab_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final TabEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateTabId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders are positional: link, title, image, then id. updateTab binds them in
        // exactly this order.
        final String _query = "UPDATE tab_table SET webLink= ?, webTitle= ? , Imagedata= ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTabs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tab_table";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertTab(final TabEntity tab) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTabEntity.insert(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTab(final TabEntity tab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete for this one entity; an id that matches no row changes nothing.
      __deletionAdapterOfTabEntity.handle(tab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTab(final int itemid, final String webLink, final String webTitle,
      final byte[] Imagedata) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and given back in the outer finally, so it can
    // be reused even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabId.acquire();
    int _argIndex = 1;
    if (webLink == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, webLink);
    }
    _argIndex = 2;
    if (webTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, webTitle);
    }
    _argIndex = 3;
    if (Imagedata == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, Imagedata);
    }
    _argIndex = 4;
    // Index 4 is the WHERE id placeholder. Binding in any other order than the query's would write
    // values into the wrong columns.
    _stmt.bindLong(_argIndex, itemid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTabId.release(_stmt);
    }
  }

  @Override
  public void deleteAllTabs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTabs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTabs.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TabEntity>> getAllTabs() {
    final String _sql = "SELECT * FROM tab_table ";
    // Acquired once and kept for the life of the LiveData. Each re-run of the callable reuses it,
    // and it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not run inside a transaction. The observed table name
    // makes Room call the callable again after changes to tab_table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tab_table"}, false, new Callable<List<TabEntity>>() {
      @Override
      @Nullable
      public List<TabEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name throws if a column is missing, rather than reading the
          // wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
          final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<TabEntity> _result = new ArrayList<TabEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TabEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWebLink;
            // Each nullable column is checked first so that a SQL NULL stays null in the entity.
            if (_cursor.isNull(_cursorIndexOfWebLink)) {
              _tmpWebLink = null;
            } else {
              _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
            }
            final String _tmpWebTitle;
            if (_cursor.isNull(_cursorIndexOfWebTitle)) {
              _tmpWebTitle = null;
            } else {
              _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
            }
            final byte[] _tmpImageData;
            if (_cursor.isNull(_cursorIndexOfImageData)) {
              _tmpImageData = null;
            } else {
              _tmpImageData = _cursor.getBlob(_cursorIndexOfImageData);
            }
            _item = new TabEntity();
            _item.setId(_tmpId);
            _item.setWebLink(_tmpWebLink);
            _item.setWebTitle(_tmpWebTitle);
            _item.setImageData(_tmpImageData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TabEntity getTabById(final long tabId) {
    final String _sql = "SELECT * FROM tab_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
      final int _cursorIndexOfWebTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "webTitle");
      final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageData");
      final TabEntity _result;
      // Only the first row is read, and when no row has the id the result is null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWebLink;
        if (_cursor.isNull(_cursorIndexOfWebLink)) {
          _tmpWebLink = null;
        } else {
          _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
        }
        final String _tmpWebTitle;
        if (_cursor.isNull(_cursorIndexOfWebTitle)) {
          _tmpWebTitle = null;
        } else {
          _tmpWebTitle = _cursor.getString(_cursorIndexOfWebTitle);
        }
        final byte[] _tmpImageData;
        if (_cursor.isNull(_cursorIndexOfImageData)) {
          _tmpImageData = null;
        } else {
          _tmpImageData = _cursor.getBlob(_cursorIndexOfImageData);
        }
        _result = new TabEntity();
        _result.setId(_tmpId);
        _result.setWebLink(_tmpWebLink);
        _result.setWebTitle(_tmpWebTitle);
        _result.setImageData(_tmpImageData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTabCount() {
    final String _sql = "SELECT COUNT(*) FROM tab_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns a single row; the fallback of 0 covers a cursor with none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
