/*
 * Maps Speech objects to rows of the Speech table in a Room database and back. The constructor
 * builds one insertion adapter, one delete and one update adapter keyed by id, and three reusable
 * delete statements, all tied to the same database handle. Every write method runs its statement
 * inside its own begin, mark-successful, end transaction, so a throw leaves the table as it was.
 * Reads come in three shapes: LiveData lists or a single LiveData row that Room re-queries
 * whenever the speech table changes, and one blocking list read on the caller's thread. Each read
 * turns cursor rows into Speech objects by column name, keeping NULL text as null and turning the
 * integer is_delete flag into a boolean.
 */
package com.garsatro.eduittraining.database.userdb;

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
 * Implements SpeechesDao against one database; every adapter and statement below is bound to the
 * handle given to the constructor, so an instance works only with that database.
 */
@SuppressWarnings("unchecked")
public final class SpeechesDao_Impl implements SpeechesDao {
  /**
   * Database every statement runs against; it also supplies the transactions used by the writes
   * and the invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Speech into the ten-parameter INSERT OR REPLACE; used only by insert.
   */
  private final EntityInsertionAdapter<Speech> __insertionAdapterOfSpeech;

  /**
   * Binds just the id of a Speech into a DELETE by id; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<Speech> __deletionAdapterOfSpeech;

  /**
   * Binds all ten fields plus the id again for the WHERE clause; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<Speech> __updateAdapterOfSpeech;

  /**
   * Reusable statement for deleteById; each acquire below is paired with a release in a finally so
   * the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement for deleteAll(userId), paired with release in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  /**
   * Reusable statement for deleteAll(), which has no parameters to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpeechesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeech = new EntityInsertionAdapter<Speech>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Speech value) {
        // Parameter positions 1 to 10 follow the column list in createQuery; changing one without
        // the other would write each field into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        // Text fields are nullable: a null getter result is bound as SQL NULL instead of being
        // passed to bindString.
        if (value.getNameOfSpeech() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfSpeech());
        }
        if (value.getTopicOfTheSpeech() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTopicOfTheSpeech());
        }
        if (value.getTypeOfOccurrence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeOfOccurrence());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getUrlOfSpeech() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlOfSpeech());
        }
        // The change time is bound as a plain long with no conversion.
        stmt.bindLong(9, value.getLastChangeTime());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an unsaved Speech with id 0 does not claim key
        // 0 and SQLite can choose the key when id is the integer primary key; OR REPLACE makes a
        // clash on a unique key delete the old row and write the new one instead of failing.
        return "INSERT OR REPLACE INTO `Speech` (`id`,`id_user`,`id_server`,`name_of_speech`,`topic_of_the_speech`,`type_of_occurrence`,`date`,`url_of_speech`,`last_change_time`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfSpeech = new EntityDeletionOrUpdateAdapter<Speech>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Speech value) {
        // Only the id is bound, so every other field of the Speech is ignored; a Speech carrying
        // just the right id is enough to delete its row.
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `Speech` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfSpeech = new EntityDeletionOrUpdateAdapter<Speech>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, Speech value) {
        // The id is bound twice, here as the new value of id and at position 11 for the WHERE
        // clause; both come from getId, so the matching row keeps its key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        if (value.getNameOfSpeech() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfSpeech());
        }
        if (value.getTopicOfTheSpeech() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTopicOfTheSpeech());
        }
        if (value.getTypeOfOccurrence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeOfOccurrence());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getUrlOfSpeech() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlOfSpeech());
        }
        stmt.bindLong(9, value.getLastChangeTime());
        final int _tmp;
        _tmp = value.isDelete() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Fills the WHERE id = ? parameter; a Speech whose id matches no row makes the update
        // change nothing.
        stmt.bindLong(11, value.getId());
      }

      @Override
      protected String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with another row's unique constraint, SQLite
        // deletes that other row rather than rejecting the update.
        return "UPDATE OR REPLACE `Speech` SET `id` = ?,`id_user` = ?,`id_server` = ?,`name_of_speech` = ?,`topic_of_the_speech` = ?,`type_of_occurrence` = ?,`date` = ?,`url_of_speech` = ?,`last_change_time` = ?,`is_delete` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter's query but takes a bare id; SQLite table names ignore
        // case, so speech and `Speech` name the same table.
        final String _query = "DELETE FROM speech WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one user, whatever its is_delete flag.
        final String _query = "DELETE FROM speech WHERE id_user=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it empties the table for all users.
        final String _query = "DELETE FROM speech";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the written row as given by insertAndReturnId; for a Speech inserted
   * with id 0 this is the key SQLite assigned, which the caller needs to refer to the new row.
   */
  @Override
  public long insert(final Speech speech) {
    // Room check that throws when this blocking call is made from inside one of its coroutine
    // transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSpeech.insertAndReturnId(speech);
      // Marks the transaction for commit; if insertAndReturnId throws, this is skipped and
      // endTransaction in the finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Speech speech) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE by id; a Speech whose id matches no row is a no-op.
      __deletionAdapterOfSpeech.handle(speech);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Speech speech) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE by id inside the same commit-or-roll-back pattern as insert.
      __updateAdapterOfSpeech.handle(speech);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed here and returned by the outer finally, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Fills the single id=? parameter; the statement keeps this binding until the next caller
    // rebinds it.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so the caller cannot tell whether a row with that
        // id existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final long userId) {
    __db.assertNotSuspendingTransaction();
    // Same borrow, bind, execute, release order as deleteById, with the user id in place of the
    // row id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No binding step is needed because the query has no parameters.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public LiveData<List<Speech>> getAllSpeeches(final long userId) {
    // Filters by user only, so rows flagged is_delete = 1 are included; getAllSpeechesNotDelete is
    // the variant that drops them.
    final String _sql = "SELECT * FROM speech WHERE id_user=?";
    // The query object is acquired and bound once here and reused by every re-run of call(), so
    // the argument stays userId for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Observes the speech table: any write Room sees on it makes it run call() again and post the
    // fresh list; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"speech"}, false, new Callable<List<Speech>>() {
      @Override
      public List<Speech> call() throws Exception {
        // Runs with no cancellation signal; the cursor is closed in the finally after the rows are
        // copied out.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_speech");
          final int _cursorIndexOfTopicOfTheSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_of_the_speech");
          final int _cursorIndexOfTypeOfOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_occurrence");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUrlOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_speech");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          // Presized to the row count; no matching rows yields an empty list, never null.
          final List<Speech> _result = new ArrayList<Speech>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Speech _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfSpeech;
            // NULL text columns stay null in the Speech rather than becoming empty strings; the
            // same check repeats for each text field below.
            if (_cursor.isNull(_cursorIndexOfNameOfSpeech)) {
              _tmpNameOfSpeech = null;
            } else {
              _tmpNameOfSpeech = _cursor.getString(_cursorIndexOfNameOfSpeech);
            }
            final String _tmpTopicOfTheSpeech;
            if (_cursor.isNull(_cursorIndexOfTopicOfTheSpeech)) {
              _tmpTopicOfTheSpeech = null;
            } else {
              _tmpTopicOfTheSpeech = _cursor.getString(_cursorIndexOfTopicOfTheSpeech);
            }
            final String _tmpTypeOfOccurrence;
            if (_cursor.isNull(_cursorIndexOfTypeOfOccurrence)) {
              _tmpTypeOfOccurrence = null;
            } else {
              _tmpTypeOfOccurrence = _cursor.getString(_cursorIndexOfTypeOfOccurrence);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpUrlOfSpeech;
            if (_cursor.isNull(_cursorIndexOfUrlOfSpeech)) {
              _tmpUrlOfSpeech = null;
            } else {
              _tmpUrlOfSpeech = _cursor.getString(_cursorIndexOfUrlOfSpeech);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            // Any non-zero integer reads as true: a stored 1 gives true, a stored 0 gives false.
            _tmpIsDelete = _tmp != 0;
            // Constructor arguments follow the same ten-field order used when binding the insert.
            _item = new Speech(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfSpeech,_tmpTopicOfTheSpeech,_tmpTypeOfOccurrence,_tmpDate,_tmpUrlOfSpeech,_tmpLastChangeTime,_tmpIsDelete);
            _result.add(_item);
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
  public LiveData<List<Speech>> getAllSpeechesNotDelete(final long userId) {
    // is_delete = 0 keeps only rows written with isDelete false; for example, of three rows for
    // user 5 with flags 0, 1 and 0, two are returned.
    final String _sql = "SELECT * FROM speech where is_delete = 0 AND id_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Re-queried on any change to the speech table, including changes that only flip is_delete, so
    // a row drops out of the list as soon as it is flagged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"speech"}, false, new Callable<List<Speech>>() {
      @Override
      public List<Speech> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_speech");
          final int _cursorIndexOfTopicOfTheSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_of_the_speech");
          final int _cursorIndexOfTypeOfOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_occurrence");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUrlOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_speech");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final List<Speech> _result = new ArrayList<Speech>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Speech _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfSpeech;
            if (_cursor.isNull(_cursorIndexOfNameOfSpeech)) {
              _tmpNameOfSpeech = null;
            } else {
              _tmpNameOfSpeech = _cursor.getString(_cursorIndexOfNameOfSpeech);
            }
            final String _tmpTopicOfTheSpeech;
            if (_cursor.isNull(_cursorIndexOfTopicOfTheSpeech)) {
              _tmpTopicOfTheSpeech = null;
            } else {
              _tmpTopicOfTheSpeech = _cursor.getString(_cursorIndexOfTopicOfTheSpeech);
            }
            final String _tmpTypeOfOccurrence;
            if (_cursor.isNull(_cursorIndexOfTypeOfOccurrence)) {
              _tmpTypeOfOccurrence = null;
            } else {
              _tmpTypeOfOccurrence = _cursor.getString(_cursorIndexOfTypeOfOccurrence);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpUrlOfSpeech;
            if (_cursor.isNull(_cursorIndexOfUrlOfSpeech)) {
              _tmpUrlOfSpeech = null;
            } else {
              _tmpUrlOfSpeech = _cursor.getString(_cursorIndexOfUrlOfSpeech);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp != 0;
            _item = new Speech(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfSpeech,_tmpTopicOfTheSpeech,_tmpTypeOfOccurrence,_tmpDate,_tmpUrlOfSpeech,_tmpLastChangeTime,_tmpIsDelete);
            _result.add(_item);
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
  public List<Speech> getAllSpeechesNotLive(final long userId) {
    final String _sql = "SELECT * FROM speech WHERE id_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Checked after binding but before the query runs, so a wrong-context call fails before any
    // database work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfNameOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_speech");
      final int _cursorIndexOfTopicOfTheSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_of_the_speech");
      final int _cursorIndexOfTypeOfOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_occurrence");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUrlOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_speech");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final List<Speech> _result = new ArrayList<Speech>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Speech _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpNameOfSpeech;
        if (_cursor.isNull(_cursorIndexOfNameOfSpeech)) {
          _tmpNameOfSpeech = null;
        } else {
          _tmpNameOfSpeech = _cursor.getString(_cursorIndexOfNameOfSpeech);
        }
        final String _tmpTopicOfTheSpeech;
        if (_cursor.isNull(_cursorIndexOfTopicOfTheSpeech)) {
          _tmpTopicOfTheSpeech = null;
        } else {
          _tmpTopicOfTheSpeech = _cursor.getString(_cursorIndexOfTopicOfTheSpeech);
        }
        final String _tmpTypeOfOccurrence;
        if (_cursor.isNull(_cursorIndexOfTypeOfOccurrence)) {
          _tmpTypeOfOccurrence = null;
        } else {
          _tmpTypeOfOccurrence = _cursor.getString(_cursorIndexOfTypeOfOccurrence);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpUrlOfSpeech;
        if (_cursor.isNull(_cursorIndexOfUrlOfSpeech)) {
          _tmpUrlOfSpeech = null;
        } else {
          _tmpUrlOfSpeech = _cursor.getString(_cursorIndexOfUrlOfSpeech);
        }
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        final boolean _tmpIsDelete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp != 0;
        _item = new Speech(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfSpeech,_tmpTopicOfTheSpeech,_tmpTypeOfOccurrence,_tmpDate,_tmpUrlOfSpeech,_tmpLastChangeTime,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Speech> getLiveSpeech(final long id) {
    // Matches one exact id, and at most one row is read below.
    final String _sql = "SELECT * FROM speech WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Like the list reads, re-run on any write to the speech table, even one touching a different
    // row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"speech"}, false, new Callable<Speech>() {
      @Override
      public Speech call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_speech");
          final int _cursorIndexOfTopicOfTheSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_of_the_speech");
          final int _cursorIndexOfTypeOfOccurrence = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_occurrence");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUrlOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_speech");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final Speech _result;
          // Only the first row is mapped; when no row has this id the LiveData emits null, so
          // observers must handle a null Speech, for example after deleteById removes it.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfSpeech;
            if (_cursor.isNull(_cursorIndexOfNameOfSpeech)) {
              _tmpNameOfSpeech = null;
            } else {
              _tmpNameOfSpeech = _cursor.getString(_cursorIndexOfNameOfSpeech);
            }
            final String _tmpTopicOfTheSpeech;
            if (_cursor.isNull(_cursorIndexOfTopicOfTheSpeech)) {
              _tmpTopicOfTheSpeech = null;
            } else {
              _tmpTopicOfTheSpeech = _cursor.getString(_cursorIndexOfTopicOfTheSpeech);
            }
            final String _tmpTypeOfOccurrence;
            if (_cursor.isNull(_cursorIndexOfTypeOfOccurrence)) {
              _tmpTypeOfOccurrence = null;
            } else {
              _tmpTypeOfOccurrence = _cursor.getString(_cursorIndexOfTypeOfOccurrence);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpUrlOfSpeech;
            if (_cursor.isNull(_cursorIndexOfUrlOfSpeech)) {
              _tmpUrlOfSpeech = null;
            } else {
              _tmpUrlOfSpeech = _cursor.getString(_cursorIndexOfUrlOfSpeech);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp != 0;
            _result = new Speech(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfSpeech,_tmpTopicOfTheSpeech,_tmpTypeOfOccurrence,_tmpDate,_tmpUrlOfSpeech,_tmpLastChangeTime,_tmpIsDelete);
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

  /**
   * Empty because every field read or written here is a long, a String or a boolean converted
   * inline, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
