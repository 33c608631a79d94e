/*
 * Persists and reads Rss rows through a Room database. Writes go through insertion, update and
 * deletion adapters or shared delete statements, each wrapped in its own transaction. Reads map
 * cursor rows into Rss or MixedRSS objects, where MixedRSS rows merge the rss table with those
 * fixed_rss rows whose url is not already in rss. Each query comes in two forms. The blocking form
 * releases its RoomSQLiteQuery in a finally block. The LiveData form keeps the query and reruns it
 * whenever the invalidation tracker reports a change to the watched tables. Booleans are stored as
 * 1 or 0 and read back as true for any nonzero value.
 */
package com.garsatro.eduittraining.database.rssdb;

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

import com.garsatro.eduittraining.models.MixedRSS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor; the adapters and shared statements hold
 * the SQL and binding logic, while the public methods add the transaction and statement handling
 * around them.
 */
public final class RssDao_Impl implements RssDao {
  /**
   * Database every adapter and statement is bound to; it also supplies the transactions and the
   * invalidation tracker used by the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an Rss whose id already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<Rss> __insertionAdapterOfRss;

  /**
   * Matches rows on id alone; the other fields of the passed Rss play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<Rss> __deletionAdapterOfRss;

  /**
   * Writes every column of the row found by its current id, using REPLACE as its conflict
   * resolution.
   */
  private final EntityDeletionOrUpdateAdapter<Rss> __updateAdapterOfRss;

  /**
   * Reused across calls; each use must pair acquire with release so the statement is returned for
   * the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Same acquire and release contract as the delete-by-id statement; it takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RssDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRss = new EntityInsertionAdapter<Rss>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Rss value) {
        // Bind indices follow the column order in createQuery, so adding or reordering a column
        // means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        // A null url is written as SQL NULL instead of being passed to bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getFilterId());
        final int _tmp;
        // Stored as 1 or 0; the readers in this class treat any nonzero value as true, so the
        // round trip keeps the flag.
        _tmp = value.getShoving() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_edited() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; for example an
        // Rss with id 0 gets a new id, while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `Rss` (`id`,`id_server`,`url`,`name`,`filterId`,`shoving`,`is_delete`,`is_edited`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRss = new EntityDeletionOrUpdateAdapter<Rss>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Rss value) {
        stmt.bindLong(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `Rss` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfRss = new EntityDeletionOrUpdateAdapter<Rss>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Rss value) {
        // Index 1 sets id and index 9 selects the row by the same id, so an update never changes a
        // row's id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getFilterId());
        final int _tmp;
        _tmp = value.getShoving() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_edited() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getId());
      }

      @Override
      protected String createQuery() {
        // If the id matches no row, the statement changes nothing and no row is created.
        return "UPDATE OR REPLACE `Rss` SET `id` = ?,`id_server` = ?,`url` = ?,`name` = ?,`filterId` = ?,`shoving` = ?,`is_delete` = ?,`is_edited` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this lowercase rss is the same
        // table the adapters write as Rss.
        final String _query = "DELETE FROM rss WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the rss table only; fixed_rss rows are untouched.
        final String _query = "DELETE FROM rss";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Rss rss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRss.insertAndReturnId(rss);
      // Marked successful only after the write returns; if it throws, endTransaction in the
      // finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<Rss> rss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRss.insert(rss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Rss rss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRss.handle(rss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<Rss> rss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRss.handleMultiple(rss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Rss rss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRss.handle(rss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens; the outer finally releases
    // it even when the transaction or delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public LiveData<List<Rss>> getAllRss() {
    final String _sql = "SELECT * FROM rss ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the rss table; each reported change reruns the Callable below and posts a fresh
    // list, so edits to fixed_rss do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"rss"}, false, new Callable<List<Rss>>() {
      @Override
      public List<Rss> call() throws Exception {
        // The same RoomSQLiteQuery is run again on every invalidation, so it cannot be released
        // after a single run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfShoving = CursorUtil.getColumnIndexOrThrow(_cursor, "shoving");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
          // The list is presized to the cursor's row count; for an empty table the loop never runs
          // and an empty list is returned.
          final List<Rss> _result = new ArrayList<Rss>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Rss _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpFilterId;
            _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
            final boolean _tmpShoving;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShoving);
            // Any nonzero integer maps to true, matching the 1 or 0 the adapters write.
            _tmpShoving = _tmp != 0;
            final boolean _tmpIsDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_1 != 0;
            final boolean _tmp_is_edited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
            _tmp_is_edited = _tmp_2 != 0;
            _item = new Rss(_tmpId,_tmpIdServer,_tmpUrl,_tmpName,_tmpFilterId,_tmpShoving,_tmpIsDelete,_tmp_is_edited);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the kept query only when the Callable is finalized, since every rerun of the
      // LiveData needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Rss> getAllRssNotLive() {
    final String _sql = "SELECT * FROM rss ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfShoving = CursorUtil.getColumnIndexOrThrow(_cursor, "shoving");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final List<Rss> _result = new ArrayList<Rss>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rss _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpFilterId;
        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
        final boolean _tmpShoving;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShoving);
        _tmpShoving = _tmp != 0;
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final boolean _tmp_is_edited;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmp_is_edited = _tmp_2 != 0;
        _item = new Rss(_tmpId,_tmpIdServer,_tmpUrl,_tmpName,_tmpFilterId,_tmpShoving,_tmpIsDelete,_tmp_is_edited);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Rss getRss(final int id) {
    final String _sql = "SELECT * FROM rss WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
      final int _cursorIndexOfShoving = CursorUtil.getColumnIndexOrThrow(_cursor, "shoving");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final Rss _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpFilterId;
        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
        final boolean _tmpShoving;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShoving);
        _tmpShoving = _tmp != 0;
        final boolean _tmpIsDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = _tmp_1 != 0;
        final boolean _tmp_is_edited;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmp_is_edited = _tmp_2 != 0;
        _result = new Rss(_tmpId,_tmpIdServer,_tmpUrl,_tmpName,_tmpFilterId,_tmpShoving,_tmpIsDelete,_tmp_is_edited);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MixedRSS> getAllMixedRSSNotLive() {
    final String _sql = "SELECT  id, idServer, url, name, rss, filterId, nameInDB, shoving, isDelete, is_edited, imageId FROM (SELECT id, id_server as idServer, url, name, 'rss' AS rss, filterId, null AS nameInDB, shoving, is_delete AS isDelete, is_edited , null AS imageId FROM rss UNION  SELECT  id, null as idServer, url, name, 'fixed_rss' AS rss, null AS  filterId, nameInDB, shoving, '0' AS isDelete, '0' AS is_edited, imageId FROM  fixed_rss WHERE url NOT IN  (SELECT url FROM rss )) ORDER BY rss,  name ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position 0 to 10 in the order of the outer select list, so reordering
      // that list silently shifts every field.
      final List<MixedRSS> _result = new ArrayList<MixedRSS>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MixedRSS _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final Long _tmpIdServer;
        // idServer is NULL for fixed_rss rows, so it maps to a null Long rather than 0.
        if (_cursor.isNull(1)) {
          _tmpIdServer = null;
        } else {
          _tmpIdServer = _cursor.getLong(1);
        }
        final String _tmpUrl;
        if (_cursor.isNull(2)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(2);
        }
        final String _tmpName;
        if (_cursor.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(3);
        }
        final String _tmpRss;
        if (_cursor.isNull(4)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(4);
        }
        final Long _tmpFilterId;
        // filterId is NULL for every fixed_rss row, so callers can tell the two sources apart by
        // this null as well as by the rss tag.
        if (_cursor.isNull(5)) {
          _tmpFilterId = null;
        } else {
          _tmpFilterId = _cursor.getLong(5);
        }
        final String _tmpNameInDB;
        if (_cursor.isNull(6)) {
          _tmpNameInDB = null;
        } else {
          _tmpNameInDB = _cursor.getString(6);
        }
        final boolean _tmpShoving;
        final int _tmp;
        // shoving is read without a null check, so whatever getInt returns for a NULL becomes
        // false or true by the nonzero rule.
        _tmp = _cursor.getInt(7);
        _tmpShoving = _tmp != 0;
        final Boolean _tmpIsDelete;
        final Integer _tmp_1;
        // For fixed_rss rows this column holds the text '0', which getInt reads as 0 and so maps
        // to false; only a NULL maps to a null Boolean.
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpIsDelete = null;
        } else {
          _tmpIsDelete = _tmp_1 != 0;
        }
        final Boolean _tmpIs_edited;
        final Integer _tmp_2;
        if (_cursor.isNull(9)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(9);
        }
        if (_tmp_2 == null) {
          _tmpIs_edited = null;
        } else {
          _tmpIs_edited = _tmp_2 != 0;
        }
        final int _tmpImageId;
        // imageId is NULL for rss rows and is read without a null check, so their value is
        // whatever getInt returns for a NULL.
        _tmpImageId = _cursor.getInt(10);
        _item = new MixedRSS(_tmpId,_tmpIdServer,_tmpUrl,_tmpName,_tmpRss,_tmpFilterId,_tmpNameInDB,_tmpShoving,_tmpIsDelete,_tmpIs_edited,_tmpImageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MixedRSS>> getAllMixedRSS() {
    final String _sql = "SELECT  id, idServer, url, name, rss, filterId, nameInDB, shoving, isDelete, is_edited, imageId FROM (SELECT id, id_server as idServer, url, name, 'rss' AS rss, filterId, null AS nameInDB, shoving, is_delete AS isDelete, is_edited AS is_edited, null AS imageId FROM rss UNION  SELECT  id, null as idServer, url, name, 'fixed_rss' AS rss, null AS  filterId, nameInDB, shoving, '0' AS isDelete, '0' AS is_edited, imageId FROM  fixed_rss WHERE url NOT IN  (SELECT url FROM rss )) ORDER BY rss,  name ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both rss and fixed_rss, since a change to either table can change which rows the
    // union yields.
    return __db.getInvalidationTracker().createLiveData(new String[] {"rss","fixed_rss"}, false, new Callable<List<MixedRSS>>() {
      @Override
      public List<MixedRSS> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MixedRSS> _result = new ArrayList<MixedRSS>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MixedRSS _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final Long _tmpIdServer;
            if (_cursor.isNull(1)) {
              _tmpIdServer = null;
            } else {
              _tmpIdServer = _cursor.getLong(1);
            }
            final String _tmpUrl;
            if (_cursor.isNull(2)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(2);
            }
            final String _tmpName;
            if (_cursor.isNull(3)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(3);
            }
            final String _tmpRss;
            if (_cursor.isNull(4)) {
              _tmpRss = null;
            } else {
              _tmpRss = _cursor.getString(4);
            }
            final Long _tmpFilterId;
            if (_cursor.isNull(5)) {
              _tmpFilterId = null;
            } else {
              _tmpFilterId = _cursor.getLong(5);
            }
            final String _tmpNameInDB;
            if (_cursor.isNull(6)) {
              _tmpNameInDB = null;
            } else {
              _tmpNameInDB = _cursor.getString(6);
            }
            final boolean _tmpShoving;
            final int _tmp;
            _tmp = _cursor.getInt(7);
            _tmpShoving = _tmp != 0;
            final Boolean _tmpIsDelete;
            final Integer _tmp_1;
            if (_cursor.isNull(8)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(8);
            }
            if (_tmp_1 == null) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _tmp_1 != 0;
            }
            final Boolean _tmpIs_edited;
            final Integer _tmp_2;
            if (_cursor.isNull(9)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(9);
            }
            if (_tmp_2 == null) {
              _tmpIs_edited = null;
            } else {
              _tmpIs_edited = _tmp_2 != 0;
            }
            final int _tmpImageId;
            _tmpImageId = _cursor.getInt(10);
            _item = new MixedRSS(_tmpId,_tmpIdServer,_tmpUrl,_tmpName,_tmpRss,_tmpFilterId,_tmpNameInDB,_tmpShoving,_tmpIsDelete,_tmpIs_edited,_tmpImageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release-on-finalize pattern as getAllRss, keeping the query alive for every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because none of the queries here use a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
