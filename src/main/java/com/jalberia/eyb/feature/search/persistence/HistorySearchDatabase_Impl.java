/*
 * Creates and opens the SQLite database that holds search history, at schema version 1, with one
 * table, HistorySearchModel, whose only column keys is the text primary key. createOpenHelper
 * hands RoomOpenHelper a delegate that creates or drops the table and checks its shape after
 * migrations. On open, the delegate stores the database and starts the invalidation tracking that
 * the DAO's Flowables depend on. The DAO is built lazily, and one instance is shared per database
 * object.
 */
package com.jalberia.eyb.feature.search.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 定义数据库
 */
@SuppressWarnings("unchecked")
public class HistorySearchDatabase_Impl extends HistorySearchDatabase {
  private volatile HistorySearchDao _historySearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash passed at the end let RoomOpenHelper tell whether the stored
    // schema still matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistorySearchModel` (`keys` TEXT NOT NULL, PRIMARY KEY(`keys`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 stores the same identity hash that is passed to RoomOpenHelper; the two
        // strings must match for the check on open to pass.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f7b51f1d298d52cde555b68a65df418\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HistorySearchModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs builder-registered callbacks once the tables exist; a null list means none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the tracker are set before user callbacks run, so those callbacks already
        // see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape is keys as a non-null TEXT column at primary-key position 1, with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsHistorySearchModel = new HashMap<String, TableInfo.Column>(1);
        _columnsHistorySearchModel.put("keys", new TableInfo.Column("keys", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearchModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySearchModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySearchModel = new TableInfo("HistorySearchModel", _columnsHistorySearchModel, _foreignKeysHistorySearchModel, _indicesHistorySearchModel);
        final TableInfo _existingHistorySearchModel = TableInfo.read(_db, "HistorySearchModel");
        // Any difference from the table read from disk throws with both shapes printed, so the
        // database never opens with a table the DAO cannot use.
        if (! _infoHistorySearchModel.equals(_existingHistorySearchModel)) {
          throw new IllegalStateException("Migration didn't properly handle HistorySearchModel(com.jalberia.eyb.feature.search.persistence.HistorySearchModel).\n"
                  + " Expected:\n" + _infoHistorySearchModel + "\n"
                  + " Found:\n" + _existingHistorySearchModel);
        }
      }
    }, "7f7b51f1d298d52cde555b68a65df418");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, using the configured file name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, and deletes inside a transaction so the table is emptied
    // all at once or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HistorySearchModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only HistorySearchModel, which is the table the DAO's Flowables observe.
    return new InvalidationTracker(this, "HistorySearchModel");
  }

  @Override
  public HistorySearchDao HistorySearchDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside synchronized stops two threads from each building a DAO.
    if (_historySearchDao != null) {
      return _historySearchDao;
    } else {
      synchronized(this) {
        if(_historySearchDao == null) {
          _historySearchDao = new HistorySearchDao_Impl(this);
        }
        return _historySearchDao;
      }
    }
  }
}
