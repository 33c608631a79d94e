/*
 * Stores and reads Experience rows through Room, with every write wrapped in its own transaction
 * on the shared database. Inserts and updates map each entity field to a positional parameter.
 * Deletes go either through the entity's id or through reusable prepared DELETE statements. Reads
 * bind a pooled query and rebuild Experience objects from cursor columns looked up by name. Two of
 * the reads return LiveData, which reruns the same query whenever the invalidation tracker sees a
 * change to the experience table. The third read runs once on the calling thread. Each write
 * follows the same order: assert, begin the transaction, execute, mark it successful, then end it
 * in a finally block.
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
 * An implementation of ExperienceDao needed for Room (SQLite library that facilitates working with a database)
 **/
public final class ExperienceDao_Impl implements ExperienceDao {
  /**
   * Shared by every method and by all the adapters and statements built in the constructor. Every
   * transaction and query in this DAO runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. Room compiles its SQL lazily and keeps the compiled
   * statement for later calls.
   */
  private final EntityInsertionAdapter<Experience> __insertionAdapterOfExperience;

  /**
   * Deletes by primary key only. The other columns of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Experience> __deletionAdapterOfExperience;

  /**
   * Rewrites every column of the row whose id matches the entity. It binds the id twice: once as a
   * new value and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Experience> __updateAdapterOfExperience;

  /**
   * Each prepared statement is held in a SharedSQLiteStatement, which hands out one compiled
   * statement. Callers must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEverything;

  /**
   * All adapters are anonymous subclasses bound to the same database. Constructing them prepares
   * no SQL; the queries are created when first used.
   */
  public ExperienceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExperience = new EntityInsertionAdapter<Experience>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an existing row with the same key is replaced, not rejected. nullif(?,
        // 0) turns an id of 0 into NULL, so an unsaved entity with id 0 lets SQLite choose the
        // key. For example, id 0 is bound as NULL, while id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `Experience` (`id`,`id_user`,`id_server`,`name_of_institution`,`specialization`,`responsibilities`,`date_start`,`date_end`,`currently`,`last_change_time`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Experience value) {
        // Parameter positions follow the column list in createQuery. Adding or reordering a column
        // means changing both, or values land in the wrong fields.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        // Nullable strings need bindNull, because bindString does not take a null value.
        if (value.getNameOfInstitution() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfInstitution());
        }
        if (value.getSpecialization() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpecialization());
        }
        if (value.getResponsibilities() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponsibilities());
        }
        if (value.getDateStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateEnd());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The readers turn them
        // back with != 0.
        _tmp = value.getCurrently() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__deletionAdapterOfExperience = new EntityDeletionOrUpdateAdapter<Experience>(__db) {
      @Override
      protected String createQuery() {
        // The key for this DELETE comes only from getId(). An entity whose id has no matching row
        // deletes nothing and raises no error.
        return "DELETE FROM `Experience` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Experience value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExperience = new EntityDeletionOrUpdateAdapter<Experience>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE also applies here. If the new values clash with another row's unique
        // constraint, that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `Experience` SET `id` = ?,`id_user` = ?,`id_server` = ?,`name_of_institution` = ?,`specialization` = ?,`responsibilities` = ?,`date_start` = ?,`date_end` = ?,`currently` = ?,`last_change_time` = ?,`is_delete` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Experience value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        if (value.getNameOfInstitution() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfInstitution());
        }
        if (value.getSpecialization() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpecialization());
        }
        if (value.getResponsibilities() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponsibilities());
        }
        if (value.getDateStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateEnd());
        }
        final int _tmp;
        _tmp = value.getCurrently() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // The twelfth parameter is the WHERE key. Because it uses the same getId() as parameter 1,
        // the update can never move a row to a different id.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names without regard to case, so lowercase experience refers to
        // the same table the adapters write as `Experience`.
        final String _query = "DELETE FROM experience WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row belonging to one user and leaves other users' rows untouched.
        final String _query = "DELETE FROM experience WHERE id_user = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEverything = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table for all users.
        final String _query = "DELETE FROM experience";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Experience experience) {
    // Fails fast if called inside a Room suspending transaction. Starting a blocking transaction
    // there could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. When id was 0, that is the
      // newly assigned key.
      long _result = __insertionAdapterOfExperience.insertAndReturnId(experience);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even if the insert throws. Because setTransactionSuccessful was then skipped, the
      // transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Experience experience) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count of affected rows is discarded, so callers cannot tell whether a row
      // existed.
      __deletionAdapterOfExperience.handle(experience);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<Experience> experience) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every entity in the list inside one transaction, so either all the deletes commit
      // or none do. An empty list commits a transaction that changes nothing.
      __deletionAdapterOfExperience.handleMultiple(experience);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Experience experience) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no matching row updates nothing. Unlike insert, it does not create
      // the row.
      __updateAdapterOfExperience.handle(experience);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // Acquiring before the transaction and releasing in the outer finally returns the shared
    // statement to its holder even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The value is bound outside the try. The statement is reused across calls, so each call must
    // bind again before it executes.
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
      // Releasing lets the next caller reuse the compiled statement rather than compiling a new
      // one.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final long idUser) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction and release order as deleteById, but keyed on id_user. One
    // call can remove many rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idUser);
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
    // No parameters are bound, since the statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEverything.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEverything.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Experience>> getAllExperiences(final long idUser) {
    // The query has no ORDER BY, so the order of the returned list is not defined by the query.
    final String _sql = "SELECT * FROM experience WHERE id_user = ? ";
    // Takes a pooled query object sized for one argument. It is bound once here and reused on
    // every LiveData refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // Watches the experience table. Any committed change to it, even to another user's rows,
    // reruns call() and emits a fresh list. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"experience"}, false, new Callable<List<Experience>>() {
      @Override
      public List<Experience> call() throws Exception {
        // Runs on the background thread that LiveData refreshes use, not on the caller's thread.
        // That is why the method itself does not assert.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on column order in the
          // table. A missing column throws instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfSpecialization = CursorUtil.getColumnIndexOrThrow(_cursor, "specialization");
          final int _cursorIndexOfResponsibilities = CursorUtil.getColumnIndexOrThrow(_cursor, "responsibilities");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          // Presizing to the row count avoids regrowing the list. For a user with no rows the
          // result is an empty list, not null.
          final List<Experience> _result = new ArrayList<Experience>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Experience _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfInstitution;
            // isNull is checked before reading so that a SQL NULL becomes a Java null rather than
            // a driver-dependent default.
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpSpecialization;
            if (_cursor.isNull(_cursorIndexOfSpecialization)) {
              _tmpSpecialization = null;
            } else {
              _tmpSpecialization = _cursor.getString(_cursorIndexOfSpecialization);
            }
            final String _tmpResponsibilities;
            if (_cursor.isNull(_cursorIndexOfResponsibilities)) {
              _tmpResponsibilities = null;
            } else {
              _tmpResponsibilities = _cursor.getString(_cursorIndexOfResponsibilities);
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
            // Any non-zero stored value reads as true. For example, 2 gives true and only 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfCurrently);
            _tmpCurrently = _tmp != 0;
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            // Constructor arguments follow the Experience constructor's parameter order. Swapping
            // two String columns here would compile but silently mix up the fields.
            _item = new Experience(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfInstitution,_tmpSpecialization,_tmpResponsibilities,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpLastChangeTime,_tmpIsDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each refresh. The query object is kept, because later
          // refreshes reuse it.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected. It is therefore
      // held for as long as the LiveData that uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking variant of getAllExperiences. It runs the same query once on the calling thread and
   * returns a plain list.
   */
  @Override
  public List<Experience> getAllExperiencesNotLive(final long idUser) {
    final String _sql = "SELECT * FROM experience WHERE id_user = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUser);
    // Asserted here because the query runs right away on the caller's thread, unlike the LiveData
    // readers.
    __db.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal and no copying of the cursor before mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
      final int _cursorIndexOfSpecialization = CursorUtil.getColumnIndexOrThrow(_cursor, "specialization");
      final int _cursorIndexOfResponsibilities = CursorUtil.getColumnIndexOrThrow(_cursor, "responsibilities");
      final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
      final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
      final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final List<Experience> _result = new ArrayList<Experience>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Experience _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpNameOfInstitution;
        if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
          _tmpNameOfInstitution = null;
        } else {
          _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
        }
        final String _tmpSpecialization;
        if (_cursor.isNull(_cursorIndexOfSpecialization)) {
          _tmpSpecialization = null;
        } else {
          _tmpSpecialization = _cursor.getString(_cursorIndexOfSpecialization);
        }
        final String _tmpResponsibilities;
        if (_cursor.isNull(_cursorIndexOfResponsibilities)) {
          _tmpResponsibilities = null;
        } else {
          _tmpResponsibilities = _cursor.getString(_cursorIndexOfResponsibilities);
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
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        _item = new Experience(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfInstitution,_tmpSpecialization,_tmpResponsibilities,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpLastChangeTime,_tmpIsDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally because this query runs only once. This differs from the LiveData
      // methods, which keep their query for re-runs.
      _statement.release();
    }
  }

  /**
   * Emits null while no row has the given id. It emits a new object each time the table changes,
   * even when this row did not change.
   */
  @Override
  public LiveData<Experience> getExperienceById(final int experienceId) {
    final String _sql = "SELECT * FROM experience WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. Ids above the int range cannot be requested
    // through this method.
    _statement.bindLong(_argIndex, experienceId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"experience"}, false, new Callable<Experience>() {
      @Override
      public Experience call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfSpecialization = CursorUtil.getColumnIndexOrThrow(_cursor, "specialization");
          final int _cursorIndexOfResponsibilities = CursorUtil.getColumnIndexOrThrow(_cursor, "responsibilities");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfCurrently = CursorUtil.getColumnIndexOrThrow(_cursor, "currently");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final Experience _result;
          // Only the first row is read. Because the lookup is by id, at most one row is expected.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfInstitution;
            if (_cursor.isNull(_cursorIndexOfNameOfInstitution)) {
              _tmpNameOfInstitution = null;
            } else {
              _tmpNameOfInstitution = _cursor.getString(_cursorIndexOfNameOfInstitution);
            }
            final String _tmpSpecialization;
            if (_cursor.isNull(_cursorIndexOfSpecialization)) {
              _tmpSpecialization = null;
            } else {
              _tmpSpecialization = _cursor.getString(_cursorIndexOfSpecialization);
            }
            final String _tmpResponsibilities;
            if (_cursor.isNull(_cursorIndexOfResponsibilities)) {
              _tmpResponsibilities = null;
            } else {
              _tmpResponsibilities = _cursor.getString(_cursorIndexOfResponsibilities);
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
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            _result = new Experience(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfInstitution,_tmpSpecialization,_tmpResponsibilities,_tmpDateStart,_tmpDateEnd,_tmpCurrently,_tmpLastChangeTime,_tmpIsDelete);
          } else {
            // The LiveData emits null when no row matches, for example after the row is deleted,
            // so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllExperiences, the bound query stays pooled-out until this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, meaning this DAO relies on no type converters. Every column maps to a
   * primitive, a String, or a boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
