/*
 * Stores and reads user_mail rows, each an id, an email and three optional send times, through a
 * Room database handle. The constructor builds three reusable statement holders from that handle:
 * insert-or-replace, delete by id, and delete of every row. Each write method first runs Room's
 * check that no suspending transaction is open, then runs its statement inside its own
 * transaction. getLiveUserMails instead returns LiveData that re-runs a full-table SELECT whenever
 * Room's invalidation tracker sees user_mail change.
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

public final class UserMailDao_Impl implements UserMailDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and rebinds it for each entity passed to insert.
   */
  private final EntityInsertionAdapter<UserMail> __insertionAdapterOfUserMail;

  private final EntityDeletionOrUpdateAdapter<UserMail> __deletionAdapterOfUserMail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserMailDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMail = new EntityInsertionAdapter<UserMail>(__db) {
      // Binds parameters 1 to 5 in the INSERT's column order. Every field but id may be null and
      // is then bound as SQL NULL; for example, an entity with only send_1_time set binds NULL at
      // 2, 4 and 5.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserMail value) {
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getSend_1_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSend_1_time());
        }
        if (value.getSend_2_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSend_2_time());
        }
        if (value.getSend_3_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSend_3_time());
        }
      }

      // nullif(?, 0) turns an id of 0 into NULL and passes any other id unchanged, so 0 goes in as
      // NULL and 7 stays 7. OR REPLACE makes a clash on a unique key replace the old row instead
      // of failing.
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_mail` (`id`,`email`,`send_1_time`,`send_2_time`,`send_3_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    // Matches only on id, so the entity's other fields play no part. An id with no row deletes
    // nothing.
    this.__deletionAdapterOfUserMail = new EntityDeletionOrUpdateAdapter<UserMail>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserMail value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `user_mail` WHERE `id` = ?";
      }
    };
    // One shared statement that acquire hands out and release takes back, so deleteAll does not
    // recompile it on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_mail";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserMail userMail) {
    __db.assertNotSuspendingTransaction();
    // If anything throws before setTransactionSuccessful, endTransaction in the finally block
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMail.insert(userMail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserMail userMail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and executes the DELETE.
      __deletionAdapterOfUserMail.handle(userMail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally
    // block, so it goes back even when the transaction throws.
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
  public LiveData<List<UserMail>> getLiveUserMails() {
    final String _sql = "SELECT * FROM user_mail";
    // Has no bound arguments; the same statement object is reused on every re-run of the query
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which changes should re-run call. false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_mail"}, false, new Callable<List<UserMail>>() {
      @Override
      public List<UserMail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the order in which SELECT * returns them
          // does not matter. A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSend1Time = CursorUtil.getColumnIndexOrThrow(_cursor, "send_1_time");
          final int _cursorIndexOfSend2Time = CursorUtil.getColumnIndexOrThrow(_cursor, "send_2_time");
          final int _cursorIndexOfSend3Time = CursorUtil.getColumnIndexOrThrow(_cursor, "send_3_time");
          // Presized from the row count. An empty table yields an empty list, never null.
          final List<UserMail> _result = new ArrayList<UserMail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserMail _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail;
            // Checking isNull first keeps a NULL column as null in the entity, rather than
            // whatever getString or getLong would return for it.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Long _tmpSend_1_time;
            if (_cursor.isNull(_cursorIndexOfSend1Time)) {
              _tmpSend_1_time = null;
            } else {
              _tmpSend_1_time = _cursor.getLong(_cursorIndexOfSend1Time);
            }
            final Long _tmpSend_2_time;
            if (_cursor.isNull(_cursorIndexOfSend2Time)) {
              _tmpSend_2_time = null;
            } else {
              _tmpSend_2_time = _cursor.getLong(_cursorIndexOfSend2Time);
            }
            final Long _tmpSend_3_time;
            if (_cursor.isNull(_cursorIndexOfSend3Time)) {
              _tmpSend_3_time = null;
            } else {
              _tmpSend_3_time = _cursor.getLong(_cursorIndexOfSend3Time);
            }
            _item = new UserMail(_tmpId,_tmpEmail,_tmpSend_1_time,_tmpSend_2_time,_tmpSend_3_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query statement to Room's pool once the callable is garbage collected, since
      // the LiveData may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because no column here needs a type converter; each one is read as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
