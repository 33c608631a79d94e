/*
 * Stores and reads `bought_product` rows through a `RoomDatabase`. Inserts take one product or a
 * list, deletes remove either one user's rows or every row, and reads return one user's rows
 * either as `LiveData` or as a one-time list. Each write runs between `beginTransaction` and
 * `endTransaction`, with `setTransactionSuccessful` reached only when the statement did not throw,
 * so a failed write leaves no changes. The two delete statements are compiled once and acquired
 * and released around each call. Both readers map cursor rows into `BoughtProduct` objects by
 * column name.
 */
package com.garsatro.eduittraining.database.boughtdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
public final class BoughtProductDao_Impl implements BoughtProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BoughtProduct> __insertionAdapterOfBoughtProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  public BoughtProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // `INSERT OR REPLACE` overwrites a row with a clashing key instead of failing, and `nullif(?,
    // 0)` turns an id of 0 into NULL so SQLite assigns a new rowid. For example, `getId()` 0
    // inserts a new row, while `getId()` 7 replaces the existing row 7.
    this.__insertionAdapterOfBoughtProduct = new EntityInsertionAdapter<BoughtProduct>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bought_product` (`id`,`idServer`,`userId`,`related`,`relatedId`,`paymentProductId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BoughtProduct value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdServer());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getRelated());
        stmt.bindLong(5, value.getRelatedId());
        // `paymentProductId` is the only nullable value bound here, so a null is bound as SQL NULL
        // rather than passed to `bindString`.
        if (value.getPaymentProductId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentProductId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bought_product WHERE userId = ?";
        return _query;
      }
    };
    // Has no `WHERE` clause, so it removes every user's rows.
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bought_product ";
        return _query;
      }
    };
  }

  @Override
  public long insert(BoughtProduct product) {
    // Throws when called from inside a suspending (coroutine) transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; if this throws, `setTransactionSuccessful` is
      // skipped and `endTransaction` rolls back.
      long _result = __insertionAdapterOfBoughtProduct.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<BoughtProduct> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list go in one transaction, so a failure on any row keeps none of them; an
      // empty list commits nothing.
      __insertionAdapterOfBoughtProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and returned in the outer `finally`, so it goes
    // back to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, run and release order as the per-user delete, but with no argument to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllProducts.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BoughtProduct>> getAllProductsLiveData(final long userId) {
    final String _sql = "SELECT * FROM bought_product WHERE userId = ? ";
    // The query reserves one argument slot, bound once here and reused by every later run of
    // `call()`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The callable re-runs while the `LiveData` is observed and `bought_product` is reported as
    // changed; `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bought_product"}, false, new Callable<List<BoughtProduct>>() {
      @Override
      public List<BoughtProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idServer");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
          final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedId");
          final int _cursorIndexOfPaymentProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProductId");
          // The list is presized from the row count, so no matching rows gives an empty list, not
          // null.
          final List<BoughtProduct> _result = new ArrayList<BoughtProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BoughtProduct _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpIdServer;
            _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpRelated;
            // `related` is read as an int although the insert binds it with `bindLong`.
            _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
            final long _tmpRelatedId;
            _tmpRelatedId = _cursor.getLong(_cursorIndexOfRelatedId);
            final String _tmpPaymentProductId;
            if (_cursor.isNull(_cursorIndexOfPaymentProductId)) {
              _tmpPaymentProductId = null;
            } else {
              _tmpPaymentProductId = _cursor.getString(_cursorIndexOfPaymentProductId);
            }
            _item = new BoughtProduct(_tmpId,_tmpIdServer,_tmpUserId,_tmpRelated,_tmpRelatedId,_tmpPaymentProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must live as long as the `LiveData` can re-run it, so it is released only when
      // this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<BoughtProduct> getAllProductNotLiveData(long userId) {
    // Runs once on the calling thread; the query is not reused.
    final String _sql = "SELECT * FROM bought_product WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "idServer");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "related");
      final int _cursorIndexOfRelatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedId");
      final int _cursorIndexOfPaymentProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProductId");
      final List<BoughtProduct> _result = new ArrayList<BoughtProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BoughtProduct _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdServer;
        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmpRelated;
        _tmpRelated = _cursor.getInt(_cursorIndexOfRelated);
        final long _tmpRelatedId;
        _tmpRelatedId = _cursor.getLong(_cursorIndexOfRelatedId);
        final String _tmpPaymentProductId;
        if (_cursor.isNull(_cursorIndexOfPaymentProductId)) {
          _tmpPaymentProductId = null;
        } else {
          _tmpPaymentProductId = _cursor.getString(_cursorIndexOfPaymentProductId);
        }
        _item = new BoughtProduct(_tmpId,_tmpIdServer,_tmpUserId,_tmpRelated,_tmpRelatedId,_tmpPaymentProductId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released here, after the cursor is closed, because nothing else holds it.
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to a primitive or a `String`.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
