/*
 * Stores and reads rating rows in the SQLite table ratings_values through Room's RoomDatabase.
 * Single-row writes go through two entity adapters that bind a RatingValue's fields: an INSERT OR
 * REPLACE for insert and a delete by id for deleteRating. Bulk writes use fixed parameterless
 * statements that are acquired, run inside a transaction, and then released. Every reader maps
 * cursor rows by column name into new RatingValue objects, turning the integer flags back into
 * booleans and a NULL related_id into null. The LiveData readers rerun their bound query whenever
 * ratings_values changes, while the NotLive readers query once on the calling thread.
 */
package com.garsatro.eduittraining.database.ratingdb;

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

/**
 * Implements RatingValueDao over the RoomDatabase given to the constructor; all statement holders
 * are built once there and shared by every call on this instance.
 */
public final class RatingValueDao_Impl implements RatingValueDao {
  /**
   * Runs every statement and query, supplies the begin, mark and end transaction calls used by
   * each write, and provides the invalidation tracker that reruns the LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; binds ten RatingValue fields into the INSERT OR REPLACE statement built
   * by its createQuery.
   */
  private final EntityInsertionAdapter<RatingValue> __insertionAdapterOfRatingValue;

  /**
   * Used only by deleteRating; it matches a row on id alone, so every other field of the passed
   * RatingValue is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RatingValue> __deletionAdapterOfRatingValue;

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL text with no parameters. acquire reuses a
   * compiled statement when it is free, so every acquire must be paired with release, as each bulk
   * method does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTypePrivate;

  private final SharedSQLiteStatement __preparedStmtOfResetAllTypePublic;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExternal;

  public RatingValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 10 follow the column list in createQuery one to one. Adding or
    // reordering a column means changing both together, or values land in the wrong columns.
    this.__insertionAdapterOfRatingValue = new EntityInsertionAdapter<RatingValue>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, RatingValue entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdServer());
        statement.bindDouble(3, entity.getTotal());
        statement.bindLong(4, entity.getValue());
        statement.bindLong(5, entity.getNumberOfVotes());
        statement.bindLong(6, entity.getRelated());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers turn any nonzero integer back into true.
        _tmp = entity.isPrivate() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // A null related_id is bound as SQL NULL rather than passed to bindString, so the column
        // can hold NULL, which the readers map back to null.
        if (entity.getRelatedId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRelatedId());
        }
        final int _tmp_1;
        _tmp_1 = entity.isChange() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so SQLite picks the key when id is the table's
        // integer primary key. A nonzero id that already exists makes OR REPLACE remove the old
        // row and write this one in its place. For example, id 0 gives a fresh key, while id 5
        // with row 5 present overwrites row 5.
        return "INSERT OR REPLACE INTO `ratings_values` (`id`,`id_server`,`total`,`value`,`number_of_votes`,`related`,`is_private`,`related_id`,`is_change`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRatingValue = new EntityDeletionOrUpdateAdapter<RatingValue>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, RatingValue entity) {
        // Only the id is bound. A row is removed only when its id equals the entity's id, and no
        // match deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `ratings_values` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row and leaves the table in place, so the LiveData readers then deliver an
        // empty list or null.
        final String _query = "DELETE FROM ratings_values";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTypePrivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose is_private is exactly 1; rows with 0 are untouched.
        final String _query = "DELETE FROM ratings_values where is_private = 1";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllTypePublic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets value to 0 in every row with is_private 0 whose value is nonzero, whatever its
        // related_id. Total, number_of_votes and the flags are left as they are. Rows already at 0
        // are excluded by the WHERE, so they are not counted as updated.
        final String _query = "UPDATE ratings_values SET value = CASE WHEN value <> 0 THEN 0 ELSE value END WHERE value != 0 AND is_private = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose related code is one of 1 through 6; rows with any other code,
        // including 7 through 10, are kept.
        final String _query = "DELETE FROM ratings_values where related in (1,2,3,4,5,6)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose related code is one of 7 through 10. Together with deleteAllByUser
        // this covers codes 1 through 10, and neither method touches rows with any other code.
        final String _query = "DELETE FROM ratings_values where related in (7,8,9,10)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RatingValue ratingValue) {
    // Throws when the calling thread is inside a suspending Room transaction, where this blocking
    // call may not run. The check happens before any work, so nothing is written in that case.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert, so OR REPLACE's delete of an old row and its write
    // of the new one commit or roll back together.
    __db.beginTransaction();
    try {
      // Returns the rowid of the row just written. For a replaced row that is the reused id, and
      // for id 0 it is the key SQLite picked. Android's executeInsert returns -1 when the insert
      // fails.
      long _result = __insertionAdapterOfRatingValue.insertAndReturnId(ratingValue);
      // Without this mark, endTransaction in the finally block rolls the insert back; it is
      // reached only if the insert did not throw.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRating(final RatingValue ratingValue) {
    // Same guard as insert: the method refuses to run from a suspending transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and executes the delete. The affected-row count is not
      // returned here, so callers cannot tell whether a row existed.
      __deletionAdapterOfRatingValue.handle(ratingValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally,
    // so it goes back to its holder even when begin, execute or end throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows returned by executeUpdateDelete is discarded.
        _stmt.executeUpdateDelete();
        // Marked only after the delete succeeds; if executeUpdateDelete throws, endTransaction
        // rolls back and no rows are removed.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllTypePrivate() {
    __db.assertNotSuspendingTransaction();
    // The order of steps is the same as in deleteAll: guard, acquire, transaction around the
    // execute, then release. Only the SQL differs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTypePrivate.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes only private rows, so public rows stay; use resetAllTypePublic to clear their
        // value instead.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTypePrivate.release(_stmt);
    }
  }

  @Override
  public void resetAllTypePublic() {
    __db.assertNotSuspendingTransaction();
    // Unlike the deletes, this keeps every row. For example, public rows with value 3 and 0 and a
    // private row with value 5 end up as 0, 0 and 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllTypePublic.acquire();
    try {
      __db.beginTransaction();
      try {
        // Only public rows with a nonzero value are written, so rows already at 0 leave the table
        // unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetAllTypePublic.release(_stmt);
    }
  }

  @Override
  public void deleteAllByUser() {
    __db.assertNotSuspendingTransaction();
    // Each bulk method runs its own transaction. Calling deleteAllByUser and then
    // deleteAllExternal commits the first even if the second fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row with related 1 through 6 at once, regardless of is_private or
        // is_deleted.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByUser.release(_stmt);
    }
  }

  @Override
  public void deleteAllExternal() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release bracket the transaction here as in the other bulk methods, so the held
    // statement is never left checked out after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExternal.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row with related 7 through 10 at once; rows flagged private are removed
        // too.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllExternal.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RatingValue>> getAllRatings() {
    // The columns of SELECT * are read by name through getColumnIndexOrThrow, so the column order
    // does not matter, but a missing column makes that call throw IllegalArgumentException.
    final String _sql = "SELECT * FROM ratings_values";
    // Room's pooled query object is bound with zero arguments. It is kept for the whole life of
    // the LiveData and returned only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only ratings_values. The Callable runs when the LiveData becomes active and again
    // after each committed write to that table, and false means it runs without an enclosing
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_values"}, false, new Callable<List<RatingValue>>() {
      @Override
      public List<RatingValue> call() throws Exception {
        // Every rerun opens a fresh cursor over the same query object, and the finally block
        // closes it after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
          final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
          final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
          final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          // The list is sized to the row count, so an empty table gives an empty list rather than
          // null.
          final List<RatingValue> _result = new ArrayList<RatingValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RatingValue _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServ;
            _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final int _tmpVotes;
            _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
            final int _tmpRelated;
            _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            // Any nonzero integer reads as true, so 1 or 2 give true and only 0 gives false; the
            // same rule applies to is_change and is_deleted.
            _tmpIsPrivate = _tmp != 0;
            final String _tmpRelatedId;
            // Checked first so that a NULL related_id reaches RatingValue as null instead of as
            // text.
            if (_cursor.isNull(_cursorIndexOfRelatedId)) {
              _tmpRelatedId = null;
            } else {
              _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
            }
            final boolean _tmpIsChange;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
            _tmpIsChange = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            // Arguments are passed by position in the same order the insert binds them; a change
            // to RatingValue's constructor order must be mirrored in every reader.
            _item = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is shared by every rerun of call, so it can only be returned once the
        // Callable itself is collected; when that happens is up to the garbage collector.
        _statement.release();
      }
    });
  }

  @Override
  public List<RatingValue> getAllRatingsNotLive() {
    final String _sql = "SELECT * FROM ratings_values";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Must not be called from a suspending transaction's thread, like the writes above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      // An empty table gives an empty list, never null.
      final List<RatingValue> _result = new ArrayList<RatingValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RatingValue _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public List<RatingValue> getAllRatingsWithPrivateStatusNotLive() {
    // Returns only rows whose is_private equals 1, which is what insert writes for isPrivate true.
    final String _sql = "SELECT * FROM ratings_values Where is_private = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      // Holds only rows that deleteAllTypePrivate would remove.
      final List<RatingValue> _result = new ArrayList<RatingValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RatingValue _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
        _result.add(_item);
      }
      // Each call builds new RatingValue objects, so changing them does not affect the table until
      // they are passed to insert.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This is the counterpart of the method above. Between them the two lists hold each row of the
   * table exactly once.
   */
  @Override
  public List<RatingValue> getAllRatingsWithPublicStatusNotLive() {
    // Returns only rows with is_private 0, which are the rows resetAllTypePublic may rewrite.
    final String _sql = "SELECT * FROM ratings_values Where is_private = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      // An empty list results when no public row exists.
      final List<RatingValue> _result = new ArrayList<RatingValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RatingValue _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<RatingValue> getRatingById(final int id) {
    final String _sql = "SELECT * FROM ratings_values WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int id is widened to a long and bound at position 1.
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_values"}, false, new Callable<RatingValue>() {
      @Override
      public RatingValue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
          final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
          final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
          final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final RatingValue _result;
          // Only the first row is mapped. When no row has this id, the LiveData emits null, and it
          // emits null again if the row is later deleted.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServ;
            _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final int _tmpVotes;
            _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
            final int _tmpRelated;
            _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final String _tmpRelatedId;
            if (_cursor.isNull(_cursorIndexOfRelatedId)) {
              _tmpRelatedId = null;
            } else {
              _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
            }
            final boolean _tmpIsChange;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
            _tmpIsChange = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _result = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RatingValue getRatingByIdNotLive(final int id) {
    final String _sql = "SELECT * FROM ratings_values WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The guard runs after the query object is acquired but before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final RatingValue _result;
      // moveToFirst is false when no row matches, and the method then returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike the LiveData form, because no rerun will use it again.
      _statement.release();
    }
  }

  @Override
  public LiveData<RatingValue> getRatingByRelatedId(final int relatedId) {
    final String _sql = "SELECT * FROM ratings_values WHERE related_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int is bound as an integer value against the related_id column, which insert fills with
    // a string or NULL.
    _statement.bindLong(1, relatedId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_values"}, false, new Callable<RatingValue>() {
      @Override
      public RatingValue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
          final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
          final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
          final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final RatingValue _result;
          // When several rows share a related_id, only the first row the cursor returns is mapped.
          // Without ORDER BY, SQLite does not fix which row that is.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServ;
            _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final int _tmpVotes;
            _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
            final int _tmpRelated;
            _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final String _tmpRelatedId;
            if (_cursor.isNull(_cursorIndexOfRelatedId)) {
              _tmpRelatedId = null;
            } else {
              _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
            }
            final boolean _tmpIsChange;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
            _tmpIsChange = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _result = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
          } else {
            // No match gives null, and a row with a NULL related_id never matches, since NULL
            // equals nothing in SQL.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RatingValue getRatingByRelatedIdNotLive(final int relatedId) {
    final String _sql = "SELECT * FROM ratings_values WHERE related_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, relatedId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final RatingValue _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
      } else {
        _result = null;
      }
      // Callers must handle null, which is returned when no row has the given related_id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RatingValue> getRatingWithStatusChangeNotLive() {
    // Selects rows flagged as changed. In this class is_change is written only by insert, and the
    // bulk reset leaves it unchanged, so a row leaves this list only when it is re-inserted with
    // isChange false or deleted.
    final String _sql = "SELECT * FROM ratings_values WHERE is_change=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfNumberOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_votes");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_id");
      final int _cursorIndexOfIsChange = CursorUtil.getColumnIndexOrThrow(_cursor, "is_change");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      // Rows are mapped in the order the cursor yields them, and no ordering is requested.
      final List<RatingValue> _result = new ArrayList<RatingValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RatingValue _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServ;
        _tmpIdServ = _cursor.getLong(_cursorIndexOfIdServer);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final int _tmpVotes;
        _tmpVotes = _cursor.getInt(_cursorIndexOfNumberOfVotes);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        final String _tmpRelatedId;
        if (_cursor.isNull(_cursorIndexOfRelatedId)) {
          _tmpRelatedId = null;
        } else {
          _tmpRelatedId = _cursor.getString(_cursorIndexOfRelatedId);
        }
        final boolean _tmpIsChange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChange);
        _tmpIsChange = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item = new RatingValue(_tmpId,_tmpIdServ,_tmpTotal,_tmpValue,_tmpVotes,_tmpRelated,_tmpIsPrivate,_tmpRelatedId,_tmpIsChange,_tmpIsDeleted);
        _result.add(_item);
      }
      // An empty list means no row currently has is_change 1.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type-converter classes this DAO needs. It is empty because every column maps
   * directly to a long, double, int, an integer-stored boolean, or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
