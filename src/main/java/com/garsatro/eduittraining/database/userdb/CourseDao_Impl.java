/*
 * Stores and reads Course rows in the course table of a Room database, either for one user or for
 * the whole table. Writes go through three entity adapters and three reusable delete statements:
 * the adapters insert or replace, delete by id, or rewrite a full row. Each write runs in its own
 * transaction on the shared RoomDatabase, so a batch either fully applies or rolls back. Reads
 * either return a plain list on the calling thread or wrap the query in LiveData, which the
 * invalidation tracker re-runs when an observed table changes. Every read maps the same thirteen
 * columns into the Course constructor, turning 0/1 integers into booleans and SQL NULL into null
 * strings.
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
 * The adapter and statement fields are built once in the constructor and reused by every call.
 * Each method borrows one of them for a single operation and hands it back, so none stays bound to
 * one caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // The database every statement is compiled against and every transaction is opened on. It also
  // supplies the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Insert-or-replace adapter used by insert. It binds all thirteen course columns from one
  // Course.
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  // Deletes the row whose id equals the Course's id. No other field of the Course is read.
  private final EntityDeletionOrUpdateAdapter<Course> __deletionAdapterOfCourse;

  // Rewrites every column of the row whose id matches. Position 14 repeats the id for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<Course> __updateAdapterOfCourse;

  // Reusable statement for deleteById. acquire and release let the one compiled statement be
  // shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement that removes one user's courses, used by deleteAll(long).
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that empties the table, used by the no-argument deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNoArgs;

  // Only builds the adapters and statements; no SQL runs here. Queries are supplied later through
  // createQuery when a statement is first needed.
  public CourseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Course value) {
        // Positions 1 to 13 must follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both together. An id of 0 is bound as is; the SQL
        // turns it into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        // Nullable text fields are bound as SQL NULL rather than an empty string, so the readers
        // get null back, not "".
        if (value.getNameOfCourse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfCourse());
        }
        if (value.getNameOfInstitution() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameOfInstitution());
        }
        // Dates are stored as the text held in Course. No parsing or format check happens here, so
        // whatever string the Course carries is written.
        if (value.getDateStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateEnd());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below treat any nonzero value as true.
        _tmp = value.getCurrently() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getAgenda() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAgenda());
        }
        if (value.getCoachFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoachFirstName());
        }
        if (value.getCoachLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCoachLastName());
        }
        // lastChangeTime is bound as a plain long, so its unit and meaning are whatever the Course
        // holds.
        stmt.bindLong(12, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Course built with id 0 gets a key
        // chosen by the database. OR REPLACE means a row that collides with an existing key
        // replaces it instead of raising an error. Example: inserting a Course with id 7 twice
        // leaves one row holding the second set of values.
        return "INSERT OR REPLACE INTO `course` (`id`,`id_user`,`id_server`,`name_of_course`,`name_of_institution`,`date_start`,`date_end`,`currently`,`agenda`,`coach_s_first_name`,`coach_s_last_name`,`last_change_time`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Course value) {
        // Only the id is bound, so a Course whose other fields are stale still deletes the stored
        // row with that id. If no row has that id, nothing is deleted and no error is raised.
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `course` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Course value) {
        // Binds the new values in SET order. The id written at position 1 is the same value
        // matched at position 14, so the key itself never changes through this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        if (value.getNameOfCourse() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfCourse());
        }
        if (value.getNameOfInstitution() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameOfInstitution());
        }
        if (value.getDateStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateEnd());
        }
        final int _tmp;
        // The same 1/0 encoding as the insert adapter, so updated rows read back identically to
        // inserted ones.
        _tmp = value.getCurrently() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getAgenda() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAgenda());
        }
        if (value.getCoachFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoachFirstName());
        }
        if (value.getCoachLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCoachLastName());
        }
        stmt.bindLong(12, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // The WHERE clause matches on the current id. If no course row has that id, nothing
        // is updated and no error is raised.
        stmt.bindLong(14, value.getId());
      }

      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement and throw. The
        // surrounding transaction in update then ends without success and rolls back.
        return "UPDATE OR ABORT `course` SET `id` = ?,`id_user` = ?,`id_server` = ?,`name_of_course` = ?,`name_of_institution` = ?,`date_start` = ?,`date_end` = ?,`currently` = ?,`agenda` = ?,`coach_s_first_name` = ?,`coach_s_last_name` = ?,`last_change_time` = ?,`is_delete` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches a single id, the same key the delete adapter uses, but takes the raw value
        // instead of a Course.
        final String _query = "DELETE FROM course WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every course of one user and leaves other users' rows in place.
        final String _query = "DELETE FROM course WHERE id_user = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNoArgs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the whole course table for all users.
        final String _query = "DELETE FROM course";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Course course) {
    // Room's check on the calling context runs before any transaction is opened, so a refused call
    // leaves nothing half-done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCourse.insertAndReturnId(course);
      // setTransactionSuccessful must come after the write and before endTransaction. If the
      // insert throws, this line is skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Course course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourse.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<Course> courses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourse.handleMultiple(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Course course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCourse.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long courseID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Binding happens on the shared statement while this call holds it, so another caller cannot
    // see this id between acquire and release.
    _stmt.bindLong(1, courseID);
    try {
      __db.beginTransaction();
      try {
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
  public void deleteAll(final long idUser) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, idUser);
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNoArgs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllNoArgs.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Course>> getAllCourses(final long idUser) {
    final String _sql = "SELECT * FROM course WHERE id_user = ? ";
    // The bound statement lives as long as the LiveData. Every re-run of call() reuses it with the
    // same idUser, and it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // false means the callable is not wrapped in a transaction, so each re-run is a single plain
    // read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"course"}, false, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        // The cursor is closed in finally on every run, including when a column lookup or the
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a named column is missing from the result, so a
          // renamed column fails here instead of silently reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_course");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfCoachFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_first_name");
          final int _cursorIndexOfCoachLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_last_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          // getCount sizes the list up front. The loop then adds one Course per row in the order
          // the cursor returns them.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCourse;
            // The isNull check keeps NULL text as null; reading it with getString alone would not
            // distinguish NULL from stored text.
            if (_cursor.isNull(_cursorIndexOfNameOfCourse)) {
              _tmpNameOfCourse = null;
            } else {
              _tmpNameOfCourse = _cursor.getString(_cursorIndexOfNameOfCourse);
            }
            final String _tmpNameOfInstitution;
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getString(_cursorIndexOfDateStart);
            }
            final String _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getString(_cursorIndexOfDateEnd);
            }
            final boolean _tmpCurrently;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCurrently);
            // Any nonzero stored value reads as true; only 0 reads as false.
            _tmpCurrently = _tmp != 0;
            final String _tmpAgenda;
            if (_cursor.isNull(_cursorIndexOfAgenda)) {
              _tmpAgenda = null;
            } else {
              _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            }
            final String _tmpCoachFirstName;
            if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
              _tmpCoachFirstName = null;
            } else {
              _tmpCoachFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
            }
            final String _tmpCoachLastName;
            if (_cursor.isNull(_cursorIndexOfCoachLastName)) {
              _tmpCoachLastName = null;
            } else {
              _tmpCoachLastName = _cursor.getString(_cursorIndexOfCoachLastName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            // Arguments must match the parameter order of the Course constructor. Swapping two
            // same-typed columns, such as the two coach names, would still compile but mix the
            // values.
            _item = new Course(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCourse,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpAgenda,_tmpCoachFirstName,_tmpCoachLastName,_tmpLastChangeTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement back to Room's pool when the callable is collected. Until then,
        // the statement keeps its bound idUser.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Course>> getAllCoursesNotDelete(final long idUser) {
    final String _sql = "SELECT * FROM course where is_delete=0 and id_user = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // Observes the course table only, so flipping is_delete through update triggers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"course"}, false, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_course");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfCoachFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_first_name");
          final int _cursorIndexOfCoachLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_last_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCourse;
            if (_cursor.isNull(_cursorIndexOfNameOfCourse)) {
              _tmpNameOfCourse = null;
            } else {
              _tmpNameOfCourse = _cursor.getString(_cursorIndexOfNameOfCourse);
            }
            final String _tmpNameOfInstitution;
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getString(_cursorIndexOfDateStart);
            }
            final String _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getString(_cursorIndexOfDateEnd);
            }
            final boolean _tmpCurrently;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCurrently);
            // Rows reaching this point all have is_delete 0, so _tmpIsDelete below is false for
            // every item returned.
            _tmpCurrently = _tmp != 0;
            final String _tmpAgenda;
            if (_cursor.isNull(_cursorIndexOfAgenda)) {
              _tmpAgenda = null;
            } else {
              _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            }
            final String _tmpCoachFirstName;
            if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
              _tmpCoachFirstName = null;
            } else {
              _tmpCoachFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
            }
            final String _tmpCoachLastName;
            if (_cursor.isNull(_cursorIndexOfCoachLastName)) {
              _tmpCoachLastName = null;
            } else {
              _tmpCoachLastName = _cursor.getString(_cursorIndexOfCoachLastName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _item = new Course(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCourse,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpAgenda,_tmpCoachFirstName,_tmpCoachLastName,_tmpLastChangeTime,_tmpIsDelete);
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
  public List<Course> getAllCoursesNotLive(final long idUser) {
    final String _sql = "SELECT * FROM course  WHERE id_user = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // The context check comes after binding but before the cursor is opened, so a refused call
    // never touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfNameOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_course");
      final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
      final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
      final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
      final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
      final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
      final int _cursorIndexOfCoachFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_first_name");
      final int _cursorIndexOfCoachLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_last_name");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpNameOfCourse;
        if (_cursor.isNull(_cursorIndexOfNameOfCourse)) {
          _tmpNameOfCourse = null;
        } else {
          _tmpNameOfCourse = _cursor.getString(_cursorIndexOfNameOfCourse);
        }
        final String _tmpNameOfInstitution;
        if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
          _tmpNameOfInstitution = null;
        } else {
          _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
        }
        final String _tmpDateStart;
        if (_cursor.isNull(_cursorIndexOfDateStart)) {
          _tmpDateStart = null;
        } else {
          _tmpDateStart = _cursor.getString(_cursorIndexOfDateStart);
        }
        final String _tmpDateEnd;
        if (_cursor.isNull(_cursorIndexOfDateEnd)) {
          _tmpDateEnd = null;
        } else {
          _tmpDateEnd = _cursor.getString(_cursorIndexOfDateEnd);
        }
        final boolean _tmpCurrently;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCurrently);
        _tmpCurrently = _tmp != 0;
        final String _tmpAgenda;
        if (_cursor.isNull(_cursorIndexOfAgenda)) {
          _tmpAgenda = null;
        } else {
          _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
        }
        final String _tmpCoachFirstName;
        if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
          _tmpCoachFirstName = null;
        } else {
          _tmpCoachFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
        }
        final String _tmpCoachLastName;
        if (_cursor.isNull(_cursorIndexOfCoachLastName)) {
          _tmpCoachLastName = null;
        } else {
          _tmpCoachLastName = _cursor.getString(_cursorIndexOfCoachLastName);
        }
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        _item = new Course(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCourse,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpAgenda,_tmpCoachFirstName,_tmpCoachLastName,_tmpLastChangeTime,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping
      // throws. Unlike the LiveData reads, the statement is not kept for later re-runs.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Course> getCourseById(final int courseID) {
    final String _sql = "SELECT * FROM course WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseID);
    return __db.getInvalidationTracker().createLiveData(new String[]{"course"}, false, new Callable<Course>() {
      @Override
      public Course call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_course");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfCoachFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_first_name");
          final int _cursorIndexOfCoachLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_last_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final Course _result;
          // Only the first row is read. If the cursor is empty, the result is null instead of an
          // exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCourse;
            if (_cursor.isNull(_cursorIndexOfNameOfCourse)) {
              _tmpNameOfCourse = null;
            } else {
              _tmpNameOfCourse = _cursor.getString(_cursorIndexOfNameOfCourse);
            }
            final String _tmpNameOfInstitution;
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getString(_cursorIndexOfDateStart);
            }
            final String _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getString(_cursorIndexOfDateEnd);
            }
            final boolean _tmpCurrently;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCurrently);
            _tmpCurrently = _tmp != 0;
            final String _tmpAgenda;
            if (_cursor.isNull(_cursorIndexOfAgenda)) {
              _tmpAgenda = null;
            } else {
              _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            }
            final String _tmpCoachFirstName;
            if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
              _tmpCoachFirstName = null;
            } else {
              _tmpCoachFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
            }
            final String _tmpCoachLastName;
            if (_cursor.isNull(_cursorIndexOfCoachLastName)) {
              _tmpCoachLastName = null;
            } else {
              _tmpCoachLastName = _cursor.getString(_cursorIndexOfCoachLastName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _result = new Course(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCourse,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpAgenda,_tmpCoachFirstName,_tmpCoachLastName,_tmpLastChangeTime,_tmpIsDelete);
          } else {
            // Null here reaches observers as a LiveData value, so observers must handle a missing
            // course.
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
  public LiveData<Course> getCourseWithCertificate(final long certificateID, final long idUser) {
    final String _sql = "SELECT * FROM course LEFT JOIN certificate_of_course ON course.id==certificate_of_course.course_id LEFT JOIN  certificate  ON certificate.id = certificate_of_course.certificate_id  WHERE  certificate.id =? AND course.id_user = ? ";
    // Two placeholders: certificateID is bound at 1 and idUser at 2, in the order they appear in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, certificateID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idUser);
    // The LiveData observes all three tables, so adding or removing a link or a certificate
    // re-runs the query even when the course row itself is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"course","certificate_of_course","certificate"}, false, new Callable<Course>() {
      @Override
      public Course call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_course");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
          final int _cursorIndexOfCoachFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_first_name");
          final int _cursorIndexOfCoachLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_s_last_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final Course _result;
          // If the certificate links to several courses of the user, only the first row returned
          // is mapped. With no match, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCourse;
            if (_cursor.isNull(_cursorIndexOfNameOfCourse)) {
              _tmpNameOfCourse = null;
            } else {
              _tmpNameOfCourse = _cursor.getString(_cursorIndexOfNameOfCourse);
            }
            final String _tmpNameOfInstitution;
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getString(_cursorIndexOfDateStart);
            }
            final String _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getString(_cursorIndexOfDateEnd);
            }
            final boolean _tmpCurrently;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCurrently);
            _tmpCurrently = _tmp != 0;
            final String _tmpAgenda;
            if (_cursor.isNull(_cursorIndexOfAgenda)) {
              _tmpAgenda = null;
            } else {
              _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            }
            final String _tmpCoachFirstName;
            if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
              _tmpCoachFirstName = null;
            } else {
              _tmpCoachFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
            }
            final String _tmpCoachLastName;
            if (_cursor.isNull(_cursorIndexOfCoachLastName)) {
              _tmpCoachLastName = null;
            } else {
              _tmpCoachLastName = _cursor.getString(_cursorIndexOfCoachLastName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _result = new Course(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCourse,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpAgenda,_tmpCoachFirstName,_tmpCoachLastName,_tmpLastChangeTime,_tmpIsDelete);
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

  // Empty because every Course field maps directly to a long, String or 0/1 integer column, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
