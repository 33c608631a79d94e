/*
 * Stores and reads `estimate_info` rows through a `RoomDatabase`, with the same
 * transaction-wrapped writes and shared-statement reuse as a plain table DAO. Rows can be removed
 * by entity, by raw id, or all at once for one user. The `LiveData` reader returns only rows whose
 * `is_delete` is 0, newest id first. The one-time reader returns every row of the user, including
 * those with `is_delete` set, in no stated order. Booleans are stored as 0/1 and nullable columns
 * round-trip as null.
 */
package com.garsatro.eduittraining.database.estimatedb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EstimateDao_Impl implements EstimateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EstimationInfo> __insertionAdapterOfEstimationInfo;

  private final EntityDeletionOrUpdateAdapter<EstimationInfo> __deletionAdapterOfEstimationInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EstimateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // `nullif(?, 0)` turns an id of 0 into NULL so SQLite generates the key, and `REPLACE`
    // overwrites a row whose key already exists.
    this.__insertionAdapterOfEstimationInfo = new EntityInsertionAdapter<EstimationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `estimate_info` (`id`,`id_server`,`user_id`,`name_of_project`,`test_table_result`,`test_result`,`test_man_day`,`test_day`,`rate`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstimationInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        // The user id is a nullable `Long`; null binds SQL NULL, which the `user_id = ?` queries
        // never match.
        if (value.getIdUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdUser());
        }
        if (value.getNameOfProject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfProject());
        }
        if (value.getTestTableResult() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTestTableResult());
        }
        // The test result and man-day values are bound as plain numbers with no null check.
        stmt.bindLong(6, value.getTestResult());
        stmt.bindLong(7, value.getTestManDay());
        if (value.getTestDay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTestDay());
        }
        // The rate is bound as a double but read back with `getFloat` in both queries.
        stmt.bindDouble(9, value.getRate());
        final int _tmp;
        // `isDelete()` is stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // Matches on `id` only, so the other fields of the passed entity do not affect which row is
    // removed.
    this.__deletionAdapterOfEstimationInfo = new EntityDeletionOrUpdateAdapter<EstimationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `estimate_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EstimationInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Same condition as the entity delete, but takes the id directly, so no entity is needed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM estimate_info WHERE id=?";
        return _query;
      }
    };
    // Removes every row of one user regardless of `is_delete`; rows with a NULL `user_id` are
    // untouched.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM estimate_info WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(EstimationInfo estimationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEstimationInfo.insertAndReturnId(estimationInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EstimationInfo estimationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by `handle` is discarded, so an id with no row is silently
      // a no-op.
      __deletionAdapterOfEstimationInfo.handle(estimationInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer `finally`, so it is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll(long user_id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run and release order as `delete(long)`, bound to the user id instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, user_id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EstimationInfo>> getAllEstimates(final long user_id) {
    // Rows with `is_delete = 1` are hidden, and `ORDER BY id DESC` puts the highest id first. For
    // example, ids 3, 5 and 9 come back as 9, 5, 3.
    final String _sql = "SELECT * FROM estimate_info WHERE user_id = ? AND is_delete = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    // The callable re-runs whenever the `estimate_info` table changes while the `LiveData` is
    // observed, reusing the statement bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"estimate_info"}, false, new Callable<List<EstimationInfo>>() {
      @Override
      public List<EstimationInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNameOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_project");
          final int _cursorIndexOfTestTableResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_table_result");
          final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_result");
          final int _cursorIndexOfTestManDay = CursorUtil.getColumnIndexOrThrow(_cursor, "test_man_day");
          final int _cursorIndexOfTestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "test_day");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          // The list is presized from the row count; no matches yields an empty list.
          final List<EstimationInfo> _result = new ArrayList<EstimationInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EstimationInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final Long _tmpIdUser;
            // Nullable columns are checked with `isNull` before reading, so a NULL stays null
            // instead of being read as a number or string.
            if (_cursor.isNull(_cursorIndexOfIdUser)) {
              _tmpIdUser = null;
            } else {
              _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            }
            final String _tmpNameOfProject;
            if (_cursor.isNull(_cursorIndexOfNameOfProject)) {
              _tmpNameOfProject = null;
            } else {
              _tmpNameOfProject = _cursor.getString(_cursorIndexOfNameOfProject);
            }
            final String _tmpTestTableResult;
            if (_cursor.isNull(_cursorIndexOfTestTableResult)) {
              _tmpTestTableResult = null;
            } else {
              _tmpTestTableResult = _cursor.getString(_cursorIndexOfTestTableResult);
            }
            final int _tmpTestResult;
            _tmpTestResult = _cursor.getInt(_cursorIndexOfTestResult);
            final int _tmpTestManDay;
            _tmpTestManDay = _cursor.getInt(_cursorIndexOfTestManDay);
            final String _tmpTestDay;
            if (_cursor.isNull(_cursorIndexOfTestDay)) {
              _tmpTestDay = null;
            } else {
              _tmpTestDay = _cursor.getString(_cursorIndexOfTestDay);
            }
            final float _tmpRate;
            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
            final boolean _tmpIsDelete;
            final int _tmp;
            // Any nonzero stored value maps to true, not just 1.
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp != 0;
            _item = new EstimationInfo(_tmpId,_tmpIdServer,_tmpIdUser,_tmpNameOfProject,_tmpTestTableResult,_tmpTestResult,_tmpTestManDay,_tmpTestDay,_tmpRate,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays alive for every re-run and is released only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<EstimationInfo> getAllNotLiveEstimates(long user_id) {
    // Unlike `getAllEstimates`, this has no `is_delete` filter and no `ORDER BY`, so rows with the
    // flag set are included and the order is whatever SQLite returns.
    final String _sql = "SELECT * FROM estimate_info WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    // Called after binding but before the query runs, so a call from inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfNameOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_project");
      final int _cursorIndexOfTestTableResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_table_result");
      final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "test_result");
      final int _cursorIndexOfTestManDay = CursorUtil.getColumnIndexOrThrow(_cursor, "test_man_day");
      final int _cursorIndexOfTestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "test_day");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      // The cursor-to-object mapping matches the `LiveData` reader column for column, so a schema
      // change must be made in both.
      final List<EstimationInfo> _result = new ArrayList<EstimationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EstimationInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final Long _tmpIdUser;
        if (_cursor.isNull(_cursorIndexOfIdUser)) {
          _tmpIdUser = null;
        } else {
          _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        }
        final String _tmpNameOfProject;
        if (_cursor.isNull(_cursorIndexOfNameOfProject)) {
          _tmpNameOfProject = null;
        } else {
          _tmpNameOfProject = _cursor.getString(_cursorIndexOfNameOfProject);
        }
        final String _tmpTestTableResult;
        if (_cursor.isNull(_cursorIndexOfTestTableResult)) {
          _tmpTestTableResult = null;
        } else {
          _tmpTestTableResult = _cursor.getString(_cursorIndexOfTestTableResult);
        }
        final int _tmpTestResult;
        _tmpTestResult = _cursor.getInt(_cursorIndexOfTestResult);
        final int _tmpTestManDay;
        _tmpTestManDay = _cursor.getInt(_cursorIndexOfTestManDay);
        final String _tmpTestDay;
        if (_cursor.isNull(_cursorIndexOfTestDay)) {
          _tmpTestDay = null;
        } else {
          _tmpTestDay = _cursor.getString(_cursorIndexOfTestDay);
        }
        final float _tmpRate;
        _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
        _item = new EstimationInfo(_tmpId,_tmpIdServer,_tmpIdUser,_tmpNameOfProject,_tmpTestTableResult,_tmpTestResult,_tmpTestManDay,_tmpTestDay,_tmpRate,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, since this one-time query is not kept for reuse.
      _statement.release();
    }
  }

  /**
   * No type converters are needed: the boolean, nullable `Long` and `String` columns are all
   * handled inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
