/*
 * Stores and reads certificates and their links to courses in two SQLite tables, `Certificate` and
 * `certificate_of_course`, through Room. Writes go through insertion, deletion and update adapters
 * or cached shared statements, and each write runs inside its own transaction. Reads copy cursor
 * rows, column by column, into Certificate or CertificateOfCourse objects. The LiveData reads bind
 * their arguments once and then re-run whenever Room's invalidation tracker reports a change to a
 * watched table. Every method shares the one RoomDatabase. Each shared statement must be released
 * after it is acquired so that later calls can reuse it.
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
 * Implements CertificateDao. All adapters and shared statements are built once in the constructor
 * and live as long as this object, so repeated calls reuse the same SQL text instead of building
 * new objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificateDao_Impl implements CertificateDao {
  // The database that every adapter, statement and query compiles against, and whose begin/end
  // transaction calls wrap each write below.
  private final RoomDatabase __db;

  // Writes a whole Certificate row with INSERT OR REPLACE; used only by insert(Certificate), which
  // also needs the returned rowid.
  private final EntityInsertionAdapter<Certificate> __insertionAdapterOfCertificate;

  // Writes one certificate_of_course link row; used only by insert(CertificateOfCourse), which
  // discards the result.
  private final EntityInsertionAdapter<CertificateOfCourse> __insertionAdapterOfCertificateOfCourse;

  // Deletes a Certificate by its id alone; every other field of the object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Certificate> __deletionAdapterOfCertificate;

  // Rewrites every column of the Certificate row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<Certificate> __updateAdapterOfCertificate;

  // Cached DELETE by primary key, used by deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Cached DELETE of link rows for one certificate, used by deleteFromCourse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromCourse;

  // Cached DELETE of one user's certificates, used by deleteAll(long).
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Cached DELETE of every certificate, used by the no-argument deleteAll().
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  // Cached DELETE of the link rows that belong to one user's certificates, used by
  // deleteAllFromCourse(long).
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromCourse;

  // Cached DELETE of the link rows whose certificate still exists, used by the no-argument
  // deleteAllFromCourse().
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromCourse_1;

  // Runs no SQL. Each anonymous object only supplies its query text and, for the adapters, how to
  // bind an entity's fields to that query's placeholders.
  public CertificateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificate = new EntityInsertionAdapter<Certificate>(__db) {
      @Override
      protected String createQuery() {
        // The 15 placeholders follow the column list in order, so bind() must use positions 1 to
        // 15 in exactly this order. nullif(?, 0) sends an id of 0 as NULL instead of 0. OR REPLACE
        // means a row that conflicts on a unique key is deleted and the new row written in its
        // place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `Certificate` (`id`,`id_user`,`id_server`,`name_of_certificate`,`name_of_institution`,`date_start`,`date_end`,`not_expire`,`certificate_id`,`certificate_url`,`certificate_image_name`,`last_change_time`,`is_delete`,`image_url`,`image_change`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Certificate value) {
        // The id is bound unchanged; the SQL's nullif does the 0-to-NULL step. For example, a new
        // Certificate built with id 0 is written with a NULL id, while id 12 is written as 12 and
        // replaces any existing row 12.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        // Each nullable String is checked first and bound as SQL NULL when absent, so it reads
        // back as null from the query methods below instead of as text.
        if (value.getNameOfCertificate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfCertificate());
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
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read side turns
        // any nonzero value back into true.
        _tmp = value.getNotExpire() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getCertificateID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificateID());
        }
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCertificateUrl());
        }
        if (value.getCertificateImageName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCertificateImageName());
        }
        // last_change_time is a primitive long, so it is bound directly and cannot be null.
        stmt.bindLong(12, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getImageURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageURL());
        }
        final int _tmp_2;
        _tmp_2 = value.getImageChange() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
      }
    };
    // All five link columns come from primitive longs, so this bind needs no null checks.
    this.__insertionAdapterOfCertificateOfCourse = new EntityInsertionAdapter<CertificateOfCourse>(__db) {
      @Override
      protected String createQuery() {
        // The same nullif rule as the Certificate insert: a link with id 0 is written with a NULL
        // id.
        return "INSERT OR REPLACE INTO `certificate_of_course` (`id`,`course_server_id`,`course_id`,`certificate_server_id`,`certificate_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CertificateOfCourse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCourseServerID());
        stmt.bindLong(3, value.getCourseID());
        stmt.bindLong(4, value.getCertificateServerID());
        stmt.bindLong(5, value.getCertificateID());
      }
    };
    // handle() binds only the id, so a stale or partly filled Certificate still deletes the row
    // with that id.
    this.__deletionAdapterOfCertificate = new EntityDeletionOrUpdateAdapter<Certificate>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Certificate` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Certificate value) {
        // The one placeholder is the WHERE id; if no row has this id, nothing is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCertificate = new EntityDeletionOrUpdateAdapter<Certificate>(__db) {
      @Override
      protected String createQuery() {
        // Sixteen placeholders: positions 1 to 15 set the columns in the same order as the insert,
        // and position 16 is the WHERE id. OR REPLACE means that if the new values would break a
        // unique constraint, the conflicting row is removed and the update goes ahead.
        return "UPDATE OR REPLACE `Certificate` SET `id` = ?,`id_user` = ?,`id_server` = ?,`name_of_certificate` = ?,`name_of_institution` = ?,`date_start` = ?,`date_end` = ?,`not_expire` = ?,`certificate_id` = ?,`certificate_url` = ?,`certificate_image_name` = ?,`last_change_time` = ?,`is_delete` = ?,`image_url` = ?,`image_change` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Certificate value) {
        // Positions 1 to 15 mirror the insert bind exactly; keep both methods in step when a
        // column is added.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUser());
        stmt.bindLong(3, value.getIdServer());
        if (value.getNameOfCertificate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfCertificate());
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
        _tmp = value.getNotExpire() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getCertificateID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificateID());
        }
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCertificateUrl());
        }
        if (value.getCertificateImageName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCertificateImageName());
        }
        stmt.bindLong(12, value.getLastChangeTime());
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getImageURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageURL());
        }
        final int _tmp_2;
        _tmp_2 = value.getImageChange() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        // The same getId() both sets id and selects the row, so an update never changes a row's
        // key. A Certificate whose id matches no row updates nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase `certificate` names the same table as the quoted `Certificate` in the
        // adapters, because SQLite table names ignore case.
        final String _query = "DELETE FROM certificate WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // certificate_id here is the link table's long column, which the other queries match
        // against certificate.id. It is not the Certificate entity's String certificate_id field.
        final String _query = "DELETE FROM certificate_of_course where certificate_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows whose id_user equals the bound user id; other users' certificates
        // stay.
        final String _query = "DELETE FROM certificate WHERE id_user=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every certificate of every user is removed.
        final String _query = "DELETE FROM certificate";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery reads the user's certificates at the moment this runs. Call it before
        // deleteAll(userId): once those certificates are gone, the subquery is empty and their
        // link rows are left behind.
        final String _query = "DELETE FROM certificate_of_course  WHERE certificate_of_course.certificate_id IN (SELECT id FROM certificate WHERE id_user = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromCourse_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the link rows whose certificate_id matches an existing certificate. For
        // example, link rows pointing at certificates 3 and 99, where only 3 exists, leave the row
        // for 99. This too must run before deleteAll() to have any effect.
        final String _query = "DELETE FROM certificate_of_course  WHERE certificate_of_course.certificate_id IN (SELECT id FROM certificate)";
        return _query;
      }
    };
  }

  // Returns the rowid that SQLite reports for the row just written, or -1 if the insert did not
  // happen.
  @Override
  public long insert(final Certificate certificate) {
    // Room refuses this blocking call while the database is inside a suspending transaction,
    // rather than risk deadlocking on it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the success flag below is never set, so endTransaction in finally
      // rolls the write back before the exception propagates.
      long _result = __insertionAdapterOfCertificate.insertAndReturnId(certificate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CertificateOfCourse certificateOfCourse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the Certificate insert, but the new rowid is not returned to
      // the caller.
      __insertionAdapterOfCertificateOfCourse.insert(certificateOfCourse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Certificate certificate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle() returns is dropped, so callers cannot tell whether
      // the id matched anything.
      __deletionAdapterOfCertificate.handle(certificate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<Certificate> certificates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each certificate by id inside this single transaction. If one delete throws, the
      // earlier ones are rolled back as well. An empty list commits an empty transaction.
      __deletionAdapterOfCertificate.handleMultiple(certificates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Certificate certificate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR REPLACE for this one object; the affected-row count is dropped.
      __updateAdapterOfCertificate.handle(certificate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the cached statement, binds the id, deletes inside a transaction, then releases the
  // statement. Every id-based delete below follows the same sequence.
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement when no other caller holds it, so each
    // call avoids recompiling the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed; it is ignored, so an unknown id
        // is silently a no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement can be reused even when the delete or the
      // transaction throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // id is a local certificate id; every link row pointing at it is deleted, whichever course it
  // belongs to.
  @Override
  public void deleteFromCourse(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromCourse.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Zero matching link rows is not an error; the transaction simply commits nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFromCourse.release(_stmt);
    }
  }

  // userId fills the single id_user placeholder; the link rows for these certificates are not
  // touched here.
  @Override
  public void deleteAll(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // Removes every certificate of the given user in one statement, inside one transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No binding step, because the statement has no placeholders.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release still follows the acquire even though nothing was bound.
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  // Must run while the user's certificates still exist, since its subquery looks up their ids in
  // the certificate table.
  @Override
  public void deleteAllFromCourse(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromCourse.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // Deletes every link row whose certificate belongs to this user, across all courses.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFromCourse.release(_stmt);
    }
  }

  // Affects only link rows that point at a certificate still present in the table.
  @Override
  public void deleteAllFromCourse() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromCourse_1.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFromCourse_1.release(_stmt);
    }
  }

  // Returns a LiveData list of one user's certificates, including those whose is_delete flag is
  // set. The list refreshes whenever the certificate table changes.
  @Override
  public LiveData<List<Certificate>> getAllCertificates(final long userId) {
    final String _sql = "SELECT * FROM certificate  WHERE id_user=?";
    // The query is bound once here, so every later refresh of this LiveData uses the same userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Only the certificate table is watched: a write to it marks the LiveData stale, and while it
    // is observed the callable below runs again. false means the callable is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate"}, false, new Callable<List<Certificate>>() {
      @Override
      public List<Certificate> call() throws Exception {
        // Runs on each refresh and builds a new list from a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name, so the order of SELECT * does not matter. A
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
          final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
          final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
          // Sized to the cursor's row count; no matching rows yields an empty list, not null.
          final List<Certificate> _result = new ArrayList<Certificate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Certificate _item;
            final long _tmpId;
            // id, id_user and id_server are read as primitive longs with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCertificate;
            // Each nullable text column is checked with isNull before getString, so SQL NULL maps
            // to a Java null.
            if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
              _tmpNameOfCertificate = null;
            } else {
              _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
            final boolean _tmpNotExpire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
            // Any stored value other than 0 reads as true; for example 1 and 2 both give true, and
            // 0 gives false.
            _tmpNotExpire = _tmp != 0;
            final String _tmpCertificateID;
            if (_cursor.isNull(_cursorIndexOfCertificateID)) {
              _tmpCertificateID = null;
            } else {
              _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
            }
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final String _tmpCertificateImageName;
            if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
              _tmpCertificateImageName = null;
            } else {
              _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final boolean _tmpImageChange;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
            _tmpImageChange = _tmp_2 != 0;
            // The constructor arguments follow the 15 columns in table order; a new column needs a
            // matching constructor argument here and in each query method below.
            _item = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      // The statement is kept alive for as long as the callable lives, because the LiveData may
      // re-run it many times. It is returned to Room's pool only when the callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The same refresh behaviour as getAllCertificates, but rows whose is_delete flag is set are
  // left out.
  @Override
  public LiveData<List<Certificate>> getAllCertificatesNotDelete(final long userId) {
    // is_delete = 0 keeps only rows stored with false. A row stored as 1 (true) is dropped and
    // reappears in the next refresh after an update sets it back to 0.
    final String _sql = "SELECT * FROM certificate WHERE is_delete = 0 AND id_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Watching the certificate table also catches writes that change is_delete, so items drop out
    // of the list as soon as they are flagged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate"}, false, new Callable<List<Certificate>>() {
      @Override
      public List<Certificate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
          final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
          final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
          // Pre-sized list; a user with no unflagged certificates gets an empty list.
          final List<Certificate> _result = new ArrayList<Certificate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Certificate _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCertificate;
            if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
              _tmpNameOfCertificate = null;
            } else {
              _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
            final boolean _tmpNotExpire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
            _tmpNotExpire = _tmp != 0;
            final String _tmpCertificateID;
            if (_cursor.isNull(_cursorIndexOfCertificateID)) {
              _tmpCertificateID = null;
            } else {
              _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
            }
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final String _tmpCertificateImageName;
            if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
              _tmpCertificateImageName = null;
            } else {
              _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            // is_delete is still read back, although every row that passes this query's filter
            // reads as false.
            _tmpIsDelete = _tmp_1 != 0;
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final boolean _tmpImageChange;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
            _tmpImageChange = _tmp_2 != 0;
            // Same 15-argument construction as getAllCertificates.
            _item = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, not after each run.
        _statement.release();
      }
    });
  }

  // Same rows as getAllCertificates, returned once as a plain list with no change tracking. The
  // call blocks while it runs the query.
  @Override
  public List<Certificate> getAllCertificatesNotLive(final long userId) {
    final String _sql = "SELECT * FROM certificate WHERE id_user=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Checked after binding but before querying, so the refused case never opens a cursor.
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the caller's thread instead of through the invalidation tracker.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
      final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
      final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
      final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
      final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
      final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
      final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
      final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
      // Capacity comes from the cursor's row count; an empty result returns an empty list.
      final List<Certificate> _result = new ArrayList<Certificate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Certificate _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpNameOfCertificate;
        if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
          _tmpNameOfCertificate = null;
        } else {
          _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
        final boolean _tmpNotExpire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
        // Nonzero is true, the same rule the LiveData readers use.
        _tmpNotExpire = _tmp != 0;
        final String _tmpCertificateID;
        if (_cursor.isNull(_cursorIndexOfCertificateID)) {
          _tmpCertificateID = null;
        } else {
          _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
        }
        final String _tmpCertificateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
          _tmpCertificateUrl = null;
        } else {
          _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
        }
        final String _tmpCertificateImageName;
        if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
          _tmpCertificateImageName = null;
        } else {
          _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
        }
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final String _tmpImageURL;
        if (_cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        }
        final boolean _tmpImageChange;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
        _tmpImageChange = _tmp_2 != 0;
        // The column-to-argument order matches every other Certificate reader in this class.
        _item = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the LiveData readers, this one-shot query closes the cursor and releases its
      // statement as soon as it finishes.
      _cursor.close();
      _statement.release();
    }
  }

  // Takes an int id, which is widened to long when bound. The LiveData emits one Certificate, or
  // null when no row has that id.
  @Override
  public LiveData<Certificate> getCertificateById(final int id) {
    final String _sql = "SELECT * FROM certificate WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches the certificate table, so the value is re-read after any certificate write, not only
    // writes to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate"}, false, new Callable<Certificate>() {
      @Override
      public Certificate call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
          final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
          final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
          final Certificate _result;
          // Only the first row is read; because the query filters on id, at most one row is
          // expected.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCertificate;
            if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
              _tmpNameOfCertificate = null;
            } else {
              _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
            final boolean _tmpNotExpire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
            _tmpNotExpire = _tmp != 0;
            final String _tmpCertificateID;
            if (_cursor.isNull(_cursorIndexOfCertificateID)) {
              _tmpCertificateID = null;
            } else {
              _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
            }
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final String _tmpCertificateImageName;
            if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
              _tmpCertificateImageName = null;
            } else {
              _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final boolean _tmpImageChange;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
            _tmpImageChange = _tmp_2 != 0;
            // Builds the single result with the same argument order as the list readers.
            _result = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
          } else {
            // No matching row, for example after deleteById, makes the LiveData emit null;
            // observers must handle it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound id stays with this statement until the callable is garbage collected.
        _statement.release();
      }
    });
  }

  // The blocking counterpart of getCertificateById: it takes a long id and returns at once.
  @Override
  public Certificate getCertificateByIdNotLive(final long id) {
    final String _sql = "SELECT * FROM certificate WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Placed before the query so the refused case never opens a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
      final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
      final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
      final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
      final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
      final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
      final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
      final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
      final Certificate _result;
      // Reads the first row only; an empty cursor falls through to null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdUser;
        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpNameOfCertificate;
        if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
          _tmpNameOfCertificate = null;
        } else {
          _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
        final boolean _tmpNotExpire;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
        _tmpNotExpire = _tmp != 0;
        final String _tmpCertificateID;
        if (_cursor.isNull(_cursorIndexOfCertificateID)) {
          _tmpCertificateID = null;
        } else {
          _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
        }
        final String _tmpCertificateUrl;
        if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
          _tmpCertificateUrl = null;
        } else {
          _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
        }
        final String _tmpCertificateImageName;
        if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
          _tmpCertificateImageName = null;
        } else {
          _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
        }
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final String _tmpImageURL;
        if (_cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        }
        final boolean _tmpImageChange;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
        _tmpImageChange = _tmp_2 != 0;
        _result = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
      } else {
        // Returns null rather than throwing when the id is not in the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closed and released together once the single row has been copied out.
      _statement.release();
    }
  }

  // Lists one user's certificates that are linked to the given course through
  // certificate_of_course.
  @Override
  public LiveData<List<Certificate>> getAllCertificatesOfCourse(final long courseID,
      final long userId) {
    // The subquery takes every certificate_id linked to course_id, and certificate.id_user inside
    // it refers to the outer row. For example, links (course 5, cert 3) and (course 5, cert 7)
    // with cert 3 owned by user 1 and cert 7 by user 2 give user 1 only certificate 3.
    final String _sql = "select * from certificate where id in (select certificate_id from certificate_of_course WHERE course_id =? AND certificate.id_user=? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are bound by position: 1 is courseID and 2 is userId, matching their order in
    // the SQL.
    _statement.bindLong(_argIndex, courseID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // Both tables are watched, because adding or removing a link changes the result even when no
    // certificate row changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate",
        "certificate_of_course"}, false, new Callable<List<Certificate>>() {
      @Override
      public List<Certificate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
          final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
          final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
          // Courses with no linked certificates for this user produce an empty list.
          final List<Certificate> _result = new ArrayList<Certificate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Certificate _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCertificate;
            if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
              _tmpNameOfCertificate = null;
            } else {
              _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
            final boolean _tmpNotExpire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
            // Same nonzero-means-true rule as the other readers.
            _tmpNotExpire = _tmp != 0;
            final String _tmpCertificateID;
            if (_cursor.isNull(_cursorIndexOfCertificateID)) {
              _tmpCertificateID = null;
            } else {
              _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
            }
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final String _tmpCertificateImageName;
            if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
              _tmpCertificateImageName = null;
            } else {
              _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final boolean _tmpImageChange;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
            _tmpImageChange = _tmp_2 != 0;
            // The same 15-column mapping as the other list readers.
            _item = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the statement lives on until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, so the two bound ids stay in place for
        // every refresh.
        _statement.release();
      }
    });
  }

  // Lists the user's certificates that have no link row in certificate_of_course for any course.
  @Override
  public LiveData<List<Certificate>> getAllCertificatesWhoseDonTHaveCourse(final long userId) {
    // The subquery covers link rows of every course and user. Under SQL NOT IN rules, a single
    // NULL certificate_id in certificate_of_course would make the test unknown for every row and
    // the list would come back empty.
    final String _sql = "SELECT * FROM certificate WHERE id NOT IN  (SELECT certificate_id FROM certificate_of_course) AND  certificate.id_user=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Both tables are watched, so linking a certificate to a course removes it from this list on
    // the next refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate",
        "certificate_of_course"}, false, new Callable<List<Certificate>>() {
      @Override
      public List<Certificate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfNameOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_certificate");
          final int _cursorIndexOfNameOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_institution");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfNotExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "not_expire");
          final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_url");
          final int _cursorIndexOfCertificateImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_image_name");
          final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "image_change");
          // A user whose certificates are all linked gets an empty list.
          final List<Certificate> _result = new ArrayList<Certificate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Certificate _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdUser;
            _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpNameOfCertificate;
            if (_cursor.isNull(_cursorIndexOfNameOfCertificate)) {
              _tmpNameOfCertificate = null;
            } else {
              _tmpNameOfCertificate = _cursor.getString(_cursorIndexOfNameOfCertificate);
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
            final boolean _tmpNotExpire;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotExpire);
            // Nonzero reads as true, as in every other reader here.
            _tmpNotExpire = _tmp != 0;
            final String _tmpCertificateID;
            if (_cursor.isNull(_cursorIndexOfCertificateID)) {
              _tmpCertificateID = null;
            } else {
              _tmpCertificateID = _cursor.getString(_cursorIndexOfCertificateID);
            }
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final String _tmpCertificateImageName;
            if (_cursor.isNull(_cursorIndexOfCertificateImageName)) {
              _tmpCertificateImageName = null;
            } else {
              _tmpCertificateImageName = _cursor.getString(_cursorIndexOfCertificateImageName);
            }
            final long _tmpLastChangeTime;
            _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final boolean _tmpImageChange;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfImageChange);
            _tmpImageChange = _tmp_2 != 0;
            // The constructor call matches the column order used throughout this class.
            _item = new Certificate(_tmpId,_tmpIdUser,_tmpIdServer,_tmpNameOfCertificate,_tmpNameOfInstitution,_tmpDateStart,_tmpDateEnd,_tmpNotExpire,_tmpCertificateID,_tmpCertificateUrl,_tmpCertificateImageName,_tmpLastChangeTime,_tmpIsDelete,_tmpImageURL,_tmpImageChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed on every path; the statement is released later by finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound userId stays with this statement for every refresh until the callable is
        // collected.
        _statement.release();
      }
    });
  }

  // Returns every link row for all users and courses in one blocking call, with no change
  // tracking.
  @Override
  public List<CertificateOfCourse> getAllCertificatesCourseListNotLive() {
    final String _sql = "SELECT * FROM certificate_of_course";
    // Zero arguments: the query has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "course_server_id");
      final int _cursorIndexOfCourseID = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCertificateServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_server_id");
      final int _cursorIndexOfCertificateID = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_id");
      // An empty link table yields an empty list, not null.
      final List<CertificateOfCourse> _result = new ArrayList<CertificateOfCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CertificateOfCourse _item;
        final long _tmpId;
        // All five link columns are read as primitive longs with no null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseServerID;
        _tmpCourseServerID = _cursor.getLong(_cursorIndexOfCourseServerID);
        final long _tmpCourseID;
        _tmpCourseID = _cursor.getLong(_cursorIndexOfCourseID);
        final long _tmpCertificateServerID;
        _tmpCertificateServerID = _cursor.getLong(_cursorIndexOfCertificateServerID);
        final long _tmpCertificateID;
        _tmpCertificateID = _cursor.getLong(_cursorIndexOfCertificateID);
        // Arguments follow the table's column order: id, course_server_id, course_id,
        // certificate_server_id, certificate_id.
        _item = new CertificateOfCourse(_tmpId,_tmpCourseServerID,_tmpCourseID,_tmpCertificateServerID,_tmpCertificateID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released right away, as in the other blocking readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because every field here maps directly to a long, a String or a boolean
  // stored as 0 or 1, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
