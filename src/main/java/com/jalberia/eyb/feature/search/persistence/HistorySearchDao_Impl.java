/*
 * Stores and reads the search-history table through Room, where each entry is one
 * HistorySearchModel row keyed by its keys text. The constructor builds the statement adapters
 * once. insertSearch, deleteSearch and clearHistorySearch then run synchronously, each inside its
 * own transaction. Reads return Flowables from RxRoom that watch the HistorySearchModel table and
 * run their query again when it changes, so subscribers see history edits without polling.
 */
package com.jalberia.eyb.feature.search.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class HistorySearchDao_Impl implements HistorySearchDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfHistorySearchModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistorySearchModel;

  /**
   * A single DELETE-all statement shared across calls; clearHistorySearch must acquire it and then
   * release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearHistorySearch;

  public HistorySearchDao_Impl(RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE means saving a keys value that already exists overwrites that row instead
    // of failing on the primary key.
    this.__insertionAdapterOfHistorySearchModel = new EntityInsertionAdapter<HistorySearchModel>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistorySearchModel`(`keys`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistorySearchModel value) {
        // The keys value is bound to parameter 1, the only placeholder in the statement.
        if (value.getKeys() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeys());
        }
      }
    };
    // Deletes by primary key, so only the row whose keys equals the model's keys is removed; a
    // model with no matching row deletes nothing.
    this.__deletionAdapterOfHistorySearchModel = new EntityDeletionOrUpdateAdapter<HistorySearchModel>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HistorySearchModel` WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistorySearchModel value) {
        if (value.getKeys() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeys());
        }
      }
    };
    this.__preparedStmtOfClearHistorySearch = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HistorySearchModel";
        return _query;
      }
    };
  }

  @Override
  public long insertSearch(HistorySearchModel searchModel) {
    // -1L is only a starting value: insertAndReturnId replaces it with the new row id, and if the
    // insert throws, the exception propagates and this value is never returned.
    long _result = -1L;
    db.beginTransaction();
    try {
      _result = __insertionAdapterOfHistorySearchModel.insertAndReturnId(searchModel);
      // Marked successful only after the write; if the insert throws, endTransaction in finally
      // runs without this mark and the work is rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    return _result;
  }

  @Override
  public void deleteSearch(HistorySearchModel searchModel) {
    db.beginTransaction();
    try {
      // handle binds the model's keys into the DELETE, removing at most one row.
      __deletionAdapterOfHistorySearchModel.handle(searchModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearHistorySearch() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistorySearch.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearHistorySearch.release(_stmt);
    }
  }

  @Override
  public Flowable<HistorySearchModel> getSearchByKeys(String searchKeys) {
    // Filters on the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM HistorySearchModel WHERE keys = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and because keys = NULL is never true in SQL, the query
    // then finds no row.
    if (searchKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKeys);
    }
    // Naming the table makes the Flowable run call() again whenever HistorySearchModel is
    // invalidated.
    return RxRoom.createFlowable(db, new String[]{"HistorySearchModel"}, new Callable<HistorySearchModel>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public HistorySearchModel call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final HistorySearchModel _result;
          // Only the first row is read; an empty result yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpKeys;
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _result = new HistorySearchModel(_tmpKeys);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<HistorySearchModel>> getSearchList() {
    // Sorted by the keys text in descending order, so for example "zoo" comes before "apple"; save
    // order plays no part.
    final String _sql = "SELECT * FROM HistorySearchModel  ORDER BY keys DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, new String[]{"HistorySearchModel"}, new Callable<List<HistorySearchModel>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<HistorySearchModel> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          // Capacity is sized from the row count; an empty table yields an empty list, not null.
          final List<HistorySearchModel> _result = new ArrayList<HistorySearchModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistorySearchModel _item;
            final String _tmpKeys;
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _item = new HistorySearchModel(_tmpKeys);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
