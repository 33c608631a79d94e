/*
 * Stores and loads Event objects in the `event` table through a Room database, with one row per
 * Event and 36 columns per row. Writes go through three entity adapters and four reusable delete
 * statements. The adapters are insert-or-replace, delete-by-id and update-or-replace-by-id. Each
 * write method runs its work in its own transaction on the shared database handle. Reads bind
 * their arguments into a pooled query, walk a cursor, look up every column by name and rebuild
 * each Event field by field. Three reads return LiveData that re-queries whenever the `event`
 * table is written; the other three run once on the calling thread and return plain values.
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
 * Every helper built in the constructor is created once and reused for the life of this object.
 * Read queries, by contrast, are built fresh on each call. All of them work through the single
 * RoomDatabase passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
    // Database handle shared by every adapter, shared statement and query in this class. Write
    // methods open and close transactions on it, and the LiveData reads register with its
    // invalidation tracker so they re-run after writes to `event`.
    private final RoomDatabase __db;

    // Writes all 36 Event fields with INSERT OR REPLACE; only insert uses it.
    private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    // Binds only the id, so delete and deleteItems remove rows by id and ignore every other field
    // of the Event they are given.
    private final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

    // Binds all 36 fields plus the id a second time for the WHERE clause; only update uses it.
    private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

    // Reusable DELETE by id for deleteById. Unlike the deletion adapter, it needs just the numeric
    // id rather than a whole Event.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Reusable DELETE on type_of_event alone. The statement has no id_user condition, so it
    // reaches the rows of every user.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEventsByType;

    // Deletes only the rows whose id_user matches the bound value; it backs deleteAll(long), not
    // the no-argument deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Deletes every row of the table and takes no parameter; it backs the no-argument deleteAll().
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    // Builds every write helper against the given database. Each helper's SQL comes from its
    // createQuery and is compiled when a statement is first acquired from it, so this constructor
    // issues no SQL of its own.
    public EventDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The bind order below must match the column list in createQuery exactly, because
        // parameter n fills the n-th listed column. Adding, removing or moving a column means
        // changing both places, and the update adapter and the read mapping too.
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            // Called once per Event to be inserted, with a statement already compiled from
            // createQuery; every one of the 36 parameters is set on each call, so no value can
            // leak over from a previous Event.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Event entity) {
                // Parameter 1 feeds nullif(?, 0) in the SQL. An Event whose id is 0 is therefore
                // written with NULL in the id column, while any other id, such as 7, is written as
                // given.
                statement.bindLong(1, entity.getId());
                // User and server ids are primitive longs, so they are bound directly without a
                // null branch.
                statement.bindLong(2, entity.getIdUser());
                statement.bindLong(3, entity.getIdServer());
                // Each String field binds SQL NULL when it is null and its text otherwise. The
                // branch keeps null away from bindString, which on Android rejects a null
                // argument. Every nullable column below repeats this pattern.
                if (entity.getName_of_event() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName_of_event());
                }
                // type_of_event is a primitive int widened to long. It is the value that
                // deleteEventsByType and getAllEventsByTypeNotLive match against.
                statement.bindLong(5, entity.getType_of_event());
                // Date and time fields (parameters 6, 9, 10 and 11) are kept as plain text.
                // Nothing here parses or validates their format, so whatever string the Event
                // holds is stored unchanged.
                if (entity.getDate_of_event() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDate_of_event());
                }
                // Job position and job offer (parameters 7 and 8) are optional strings stored
                // under the same null-or-text rule.
                if (entity.getJob_position() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getJob_position());
                }
                if (entity.getJob_offer() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getJob_offer());
                }
                if (entity.getDate_end_of_event() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDate_end_of_event());
                }
                if (entity.getEvent_start_time() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getEvent_start_time());
                }
                if (entity.getEvent_end_time() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEvent_end_time());
                }
                // Booleans are stored as the integers 1 and 0 because the statement can bind only
                // long, double, text, blob or NULL. The readers turn them back with != 0. For
                // example, remind true becomes 1 in column 12.
                final int _tmp;
                _tmp = entity.getRemind() ? 1 : 0;
                statement.bindLong(12, _tmp);
                final int _tmp_1;
                // is_online follows the same 1-or-0 encoding in parameter 13.
                _tmp_1 = entity.is_online() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                // localization is an optional string, bound as NULL or text at parameter 14.
                if (entity.getLocalization() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getLocalization());
                }
                // Parameters 15 to 18 carry the four reminder switches, each as 1 or 0, in the
                // same order as the column list.
                final int _tmp_2;
                _tmp_2 = entity.getRemind_7_days_notification() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.getRemind_5_days_notification() ? 1 : 0;
                statement.bindLong(16, _tmp_3);
                final int _tmp_4;
                _tmp_4 = entity.getRemind_2_days_after_create_notification() ? 1 : 0;
                statement.bindLong(17, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.getRemind_1_day_notification() ? 1 : 0;
                statement.bindLong(18, _tmp_5);
                final int _tmp_6;
                // Parameters 19 to 24 hold the shown markers, with the 7-day last-show value
                // placed at 20 between them. The column list, not the getter names, decides where
                // each value lands.
                _tmp_6 = entity.getRemind_7_days_notification_is_showed() ? 1 : 0;
                statement.bindLong(19, _tmp_6);
                // The 7-day last-show value is a primitive long and is bound as is. This code
                // neither sets nor checks its unit.
                statement.bindLong(20, entity.getRemind_7_days_notification_last_show());
                final int _tmp_7;
                _tmp_7 = entity.getRemind_5_days_notification_is_showed() ? 1 : 0;
                statement.bindLong(21, _tmp_7);
                final int _tmp_8;
                // The value of getRemind_2_days_after_create_notification_is_showed goes to
                // parameter 22, whose column is named remind_2_days_notification_is_showed. Every
                // reader looks up that same column name, so the value round-trips under it.
                _tmp_8 = entity.getRemind_2_days_after_create_notification_is_showed() ? 1 : 0;
                statement.bindLong(22, _tmp_8);
                final int _tmp_9;
                _tmp_9 = entity.getRemind_1_day_notification_is_showed() ? 1 : 0;
                statement.bindLong(23, _tmp_9);
                final int _tmp_10;
                // The fingers-crossed shown marker takes parameter 24, as 1 or 0.
                _tmp_10 = entity.getFingers_crossed_today_notification_is_showed() ? 1 : 0;
                statement.bindLong(24, _tmp_10);
                final int _tmp_11;
                // ask_end_event is parameter 25, encoded as 1 or 0 like the other flags.
                _tmp_11 = entity.getAsk_end_event() ? 1 : 0;
                statement.bindLong(25, _tmp_11);
                // The two result numbers are primitive doubles bound with bindDouble. Because they
                // can never be null, these two columns always receive a number.
                statement.bindDouble(26, entity.getResult_max_val());
                statement.bindDouble(27, entity.getActual_result());
                // actual_result_completed is a nullable Boolean with three states: null binds SQL
                // NULL, true binds 1 and false binds 0. The Integer in between keeps the null case
                // from being unboxed, which would throw a NullPointerException.
                final Integer _tmp_12;
                if (entity.getActual_result_completed() == null) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = entity.getActual_result_completed() ? 1 : 0;
                }
                // Only a null Integer reaches bindNull. For example, a false value arrives here as
                // 0 and is stored as 0, not as NULL.
                if (_tmp_12 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, _tmp_12);
                }
                // Notes, source id, language and the two urls (parameters 29 to 33) are optional
                // strings and follow the null-or-text rule.
                if (entity.getNotes() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getNotes());
                }
                if (entity.getSourceId() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSourceId());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getLanguage());
                }
                if (entity.getUrl_of_event() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getUrl_of_event());
                }
                if (entity.getUrl_twitter() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getUrl_twitter());
                }
                // last_change_time is a primitive long, bound unconditionally at 34.
                statement.bindLong(34, entity.getLastChangeTime());
                // is_edited and is_delete close the 36 parameters. A row written with is_delete
                // true stays in the table, but getAllEventsNotDelete filters it out because that
                // query keeps only rows where is_delete = 0.
                final int _tmp_13;
                _tmp_13 = entity.isEdited() ? 1 : 0;
                statement.bindLong(35, _tmp_13);
                final int _tmp_14;
                _tmp_14 = entity.isDelete() ? 1 : 0;
                statement.bindLong(36, _tmp_14);
            }

            // Supplies the SQL text that is compiled once and then reused for every Event this
            // adapter inserts.
            @Override
            protected String createQuery() {
                // The statement has 36 columns and 36 placeholders, and only the first is wrapped
                // in nullif. Under OR REPLACE, an existing row that conflicts on a uniqueness
                // constraint is deleted before the new row goes in, so one call both creates and
                // overwrites. For example, inserting id 7 while row 7 exists replaces that row in
                // full.
                return "INSERT OR REPLACE INTO `event` (`id`,`id_user`,`id_server`,`name_of_event`,`type_of_event`,`date_of_event`,`job_position`,`job_offer`,`date_end_of_event`,`event_start_time`,`event_end_time`,`remind`,`is_online`,`localization`,`remind_7_days_notification`,`remind_5_days_notification`,`remind_2_days_after_create_notification`,`remind_1_day_notification`,`remind_7_days_notification_is_showed`,`remind_7_days_notification_last_show`,`remind_5_days_notification_is_showed`,`remind_2_days_notification_is_showed`,`remind_1_day_notification_is_showed`,`fingers_crossed_today_notification_is_showed`,`ask_end_event`,`result_max_val`,`actual_result`,`actual_result_completed`,`notes`,`sourceId`,`language`,`url_of_event`,`url_twitter`,`last_change_time`,`is_edited`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by id alone. handle returns the affected-row count, but delete and deleteItems
        // discard it, so deleting an Event whose id has no row is a silent no-op.
        this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Event entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            protected String createQuery() {
                // Only the id is matched; every other field of the passed Event plays no part in
                // the delete.
                return "DELETE FROM `event` WHERE `id` = ?";
            }
        };
        // Binds the same 36 values in the same order as the insertion adapter, then binds the id
        // once more as parameter 37 for the WHERE clause.
        this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Event entity) {
                // SET id takes the entity's own id while WHERE also matches that id, so the key is
                // rewritten to its current value and the row keeps its identity.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getIdUser());
                statement.bindLong(3, entity.getIdServer());
                // Parameters 1 to 36 must stay identical to the insertion adapter's bind, or
                // inserted and updated rows would store fields in different columns.
                if (entity.getName_of_event() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName_of_event());
                }
                statement.bindLong(5, entity.getType_of_event());
                if (entity.getDate_of_event() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDate_of_event());
                }
                if (entity.getJob_position() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getJob_position());
                }
                if (entity.getJob_offer() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getJob_offer());
                }
                if (entity.getDate_end_of_event() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDate_end_of_event());
                }
                if (entity.getEvent_start_time() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getEvent_start_time());
                }
                if (entity.getEvent_end_time() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEvent_end_time());
                }
                // Booleans again become 1 or 0, in the same positions as on insert.
                final int _tmp;
                _tmp = entity.getRemind() ? 1 : 0;
                statement.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.is_online() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                if (entity.getLocalization() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getLocalization());
                }
                // The reminder switches take 15 to 18, exactly as in the insert bind.
                final int _tmp_2;
                _tmp_2 = entity.getRemind_7_days_notification() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.getRemind_5_days_notification() ? 1 : 0;
                statement.bindLong(16, _tmp_3);
                final int _tmp_4;
                _tmp_4 = entity.getRemind_2_days_after_create_notification() ? 1 : 0;
                statement.bindLong(17, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.getRemind_1_day_notification() ? 1 : 0;
                statement.bindLong(18, _tmp_5);
                final int _tmp_6;
                _tmp_6 = entity.getRemind_7_days_notification_is_showed() ? 1 : 0;
                statement.bindLong(19, _tmp_6);
                // The last-show long goes to parameter 20 here too.
                statement.bindLong(20, entity.getRemind_7_days_notification_last_show());
                final int _tmp_7;
                _tmp_7 = entity.getRemind_5_days_notification_is_showed() ? 1 : 0;
                statement.bindLong(21, _tmp_7);
                final int _tmp_8;
                // As on insert, this flag is written to the column named
                // remind_2_days_notification_is_showed.
                _tmp_8 = entity.getRemind_2_days_after_create_notification_is_showed() ? 1 : 0;
                statement.bindLong(22, _tmp_8);
                final int _tmp_9;
                _tmp_9 = entity.getRemind_1_day_notification_is_showed() ? 1 : 0;
                statement.bindLong(23, _tmp_9);
                final int _tmp_10;
                _tmp_10 = entity.getFingers_crossed_today_notification_is_showed() ? 1 : 0;
                statement.bindLong(24, _tmp_10);
                final int _tmp_11;
                _tmp_11 = entity.getAsk_end_event() ? 1 : 0;
                statement.bindLong(25, _tmp_11);
                // The result doubles take 26 and 27; they can never be null, so both columns are
                // always overwritten.
                statement.bindDouble(26, entity.getResult_max_val());
                statement.bindDouble(27, entity.getActual_result());
                // Same three-state encoding as on insert: null goes to SQL NULL, true to 1 and
                // false to 0.
                final Integer _tmp_12;
                if (entity.getActual_result_completed() == null) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = entity.getActual_result_completed() ? 1 : 0;
                }
                if (_tmp_12 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, _tmp_12);
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getNotes());
                }
                if (entity.getSourceId() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSourceId());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getLanguage());
                }
                if (entity.getUrl_of_event() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getUrl_of_event());
                }
                if (entity.getUrl_twitter() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getUrl_twitter());
                }
                // last_change_time is overwritten with whatever the Event holds; this code does
                // not set it itself.
                statement.bindLong(34, entity.getLastChangeTime());
                // is_edited and is_delete are overwritten with the Event's flags. Setting isDelete
                // true and calling update therefore hides the row from getAllEventsNotDelete
                // without removing it.
                final int _tmp_13;
                _tmp_13 = entity.isEdited() ? 1 : 0;
                statement.bindLong(35, _tmp_13);
                final int _tmp_14;
                _tmp_14 = entity.isDelete() ? 1 : 0;
                statement.bindLong(36, _tmp_14);
                // Parameter 37 fills WHERE id = ?. An Event whose id matches no row updates
                // nothing and raises no error.
                statement.bindLong(37, entity.getId());
            }

            // Supplies the UPDATE text that is compiled once and reused for every Event passed to
            // update.
            @Override
            protected String createQuery() {
                // With UPDATE OR REPLACE, if the new values collide on a uniqueness constraint
                // with another row, SQLite deletes that other row so the update can go through.
                return "UPDATE OR REPLACE `event` SET `id` = ?,`id_user` = ?,`id_server` = ?,`name_of_event` = ?,`type_of_event` = ?,`date_of_event` = ?,`job_position` = ?,`job_offer` = ?,`date_end_of_event` = ?,`event_start_time` = ?,`event_end_time` = ?,`remind` = ?,`is_online` = ?,`localization` = ?,`remind_7_days_notification` = ?,`remind_5_days_notification` = ?,`remind_2_days_after_create_notification` = ?,`remind_1_day_notification` = ?,`remind_7_days_notification_is_showed` = ?,`remind_7_days_notification_last_show` = ?,`remind_5_days_notification_is_showed` = ?,`remind_2_days_notification_is_showed` = ?,`remind_1_day_notification_is_showed` = ?,`fingers_crossed_today_notification_is_showed` = ?,`ask_end_event` = ?,`result_max_val` = ?,`actual_result` = ?,`actual_result_completed` = ?,`notes` = ?,`sourceId` = ?,`language` = ?,`url_of_event` = ?,`url_twitter` = ?,`last_change_time` = ?,`is_edited` = ?,`is_delete` = ? WHERE `id` = ?";
            }
        };
        // A SharedSQLiteStatement hands out its compiled statement for reuse. Each caller must
        // release what it acquires, which the delete methods below do in their outer finally
        // blocks.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM event WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEventsByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the type code; there is no user filter.
                final String _query = "DELETE FROM event WHERE type_of_event = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the user id; only that user's rows are matched.
                final String _query = "DELETE FROM event WHERE id_user=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every user's events are removed.
                final String _query = "DELETE FROM event";
                return _query;
            }
        };
    }

    // Inserts or replaces one Event and returns the row id that insertAndReturnId reports for it.
    // Callers that passed id 0 can use this value to learn the id under which the row was stored.
    @Override
    public long insert(final Event event) {
        // Rejects calls made from inside a suspending transaction before any database work starts.
        __db.assertNotSuspendingTransaction();
        // The result is captured before setTransactionSuccessful. If the insert throws, the
        // transaction is never marked successful, and endTransaction in finally rolls it back;
        // otherwise it commits.
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row whose id equals event's id, in its own transaction; the other fields of
    // event do not matter.
    @Override
    public void delete(final Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and the finally block rolls
            // the transaction back.
            __deletionAdapterOfEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every Event in the list inside a single transaction. Either every matched row goes
    // or, if one delete throws, none do.
    @Override
    public void deleteItems(final List<Event> event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is bound and executed in turn. An empty list runs nothing and commits
            // an empty transaction, and a duplicate id is harmless because its second DELETE
            // matches no row.
            __deletionAdapterOfEvent.handleMultiple(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites every column of the row whose id equals event's id, inside its own transaction. If
    // no row has that id, nothing changes.
    @Override
    public void update(final Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, but it is dropped here, so callers cannot
            // tell a missing row from a successful update.
            __updateAdapterOfEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with the given id. The shared statement is acquired and bound before the
    // transaction, and the outer finally returns it to the shared holder even if the delete or the
    // commit throws.
    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete reports how many rows went, and that count is discarded; an
                // id with no row removes nothing and is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Release must follow every acquire, otherwise later acquires cannot reuse the cached
            // statement.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Deletes every event of the given type for all users, committed as one transaction.
    @Override
    public void deleteEventsByType(final int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsByType.acquire();
        _stmt.bindLong(1, type);
        try {
            __db.beginTransaction();
            try {
                // For example, type 3 removes each row whose type_of_event is 3, whichever id_user
                // owns it.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteEventsByType.release(_stmt);
        }
    }

    // Deletes only the events of userId, leaving other users' rows in place. The transaction and
    // statement handling match deleteById.
    @Override
    public void deleteAll(final long userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        _stmt.bindLong(1, userId);
        try {
            __db.beginTransaction();
            try {
                // A user with no events leaves the table unchanged and raises no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Empties the whole event table for all users. No binding step is needed because the statement
    // has no placeholder.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
        try {
            __db.beginTransaction();
            try {
                // Because the LiveData reads watch this table, their observers receive empty
                // results after this commits.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll_1.release(_stmt);
        }
    }

    // Returns LiveData listing every event of one user, rows flagged is_delete included. userId is
    // bound once into the query object, which is reused on every re-run, so the filter is fixed
    // for the life of the returned LiveData.
    @Override
    public LiveData<List<Event>> getAllEvents(final long userId) {
        final String _sql = "SELECT * FROM event  WHERE id_user=?";
        // acquire takes a query holder sized for one argument from a shared pool. This holder
        // returns to the pool only when finalize runs further down.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // createLiveData watches the `event` table. The callable runs off the main thread when the
        // LiveData becomes active and again after each write to that table, and false means each
        // run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"event"}, false, new Callable<List<Event>>() {
            @Override
            public List<Event> call() throws Exception {
                // maybeCopy is false, so the cursor reads rows straight from the query, and no
                // cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run, before the loop.
                    // getColumnIndexOrThrow fails if a name is missing from the result, so a
                    // renamed column breaks here rather than returning wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
                    final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
                    final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
                    final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
                    final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
                    final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
                    final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
                    final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
                    final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
                    final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
                    final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
                    final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
                    final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
                    final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
                    final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
                    final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
                    final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
                    final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
                    // The index for the 2-days-after-create shown flag comes from the column
                    // remind_2_days_notification_is_showed, the same name the adapters write to.
                    final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
                    final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
                    final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
                    final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
                    final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
                    final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
                    final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
                    final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
                    final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
                    final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                    // The list is presized to the row count. A user with no events gets an empty
                    // list, never null.
                    final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
                    // Each row becomes one Event, in cursor order. The query has no ORDER BY, so
                    // that order is whatever SQLite returns.
                    while (_cursor.moveToNext()) {
                        final Event _item;
                        final long _tmpId;
                        // Primitive columns are read without a null check, so they rely on the
                        // stored values never being NULL.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpIdUser;
                        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                        final long _tmpIdServer;
                        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                        final String _tmpName_of_event;
                        // String columns check isNull first, so a stored NULL comes back as a Java
                        // null rather than text.
                        if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                            _tmpName_of_event = null;
                        } else {
                            _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                        }
                        final int _tmpType_of_event;
                        // The type code comes back as an int, matching the int the adapters
                        // stored.
                        _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                        final String _tmpDate_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                            _tmpDate_of_event = null;
                        } else {
                            _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                        }
                        final String _tmpJob_position;
                        if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                            _tmpJob_position = null;
                        } else {
                            _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                        }
                        final String _tmpJob_offer;
                        if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                            _tmpJob_offer = null;
                        } else {
                            _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                        }
                        final String _tmpDate_end_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                            _tmpDate_end_of_event = null;
                        } else {
                            _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                        }
                        final String _tmpEvent_start_time;
                        if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                            _tmpEvent_start_time = null;
                        } else {
                            _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                        }
                        final String _tmpEvent_end_time;
                        if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                            _tmpEvent_end_time = null;
                        } else {
                            _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                        }
                        // Integer flags become booleans through != 0, so any nonzero value reads
                        // as true, not just 1. For example, a stored 2 yields true and 0 yields
                        // false.
                        final boolean _tmpRemind;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRemind);
                        _tmpRemind = _tmp != 0;
                        final boolean _tmpIs_online;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIs_online = _tmp_1 != 0;
                        final String _tmpLocalization;
                        if (_cursor.isNull(_cursorIndexOfLocalization)) {
                            _tmpLocalization = null;
                        } else {
                            _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                        }
                        final boolean _tmpRemind_7_days_notification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                        _tmpRemind_7_days_notification = _tmp_2 != 0;
                        final boolean _tmpRemind_5_days_notification;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                        _tmpRemind_5_days_notification = _tmp_3 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                        _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                        final boolean _tmpRemind_1_day_notification;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                        _tmpRemind_1_day_notification = _tmp_5 != 0;
                        final boolean _tmpRemind_7_days_notification_is_showed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                        _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                        final long _tmpRemind_7_days_notification_last_show;
                        // The last-show value is read as a long with no conversion, exactly as
                        // written.
                        _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                        final boolean _tmpRemind_5_days_notification_is_showed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                        _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                        _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                        final boolean _tmpRemind_1_day_notification_is_showed;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                        _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                        final boolean _tmpFingers_crossed_today_notification_is_showed;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                        _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                        final boolean _tmpAsk_end_event;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                        _tmpAsk_end_event = _tmp_11 != 0;
                        final double _tmpMax_result_val;
                        // The result doubles are read straight back; together with the long above,
                        // they are the only non-flag numeric fields besides the ids, type and
                        // change time.
                        _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                        final double _tmpActual_result;
                        _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                        final Boolean _tmpActual_result_completed;
                        // This reverses the three-state write: SQL NULL gives null, 0 gives false,
                        // and any other integer gives true. Reading into an Integer first keeps
                        // NULL distinct from 0.
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                        }
                        if (_tmp_12 == null) {
                            _tmpActual_result_completed = null;
                        } else {
                            _tmpActual_result_completed = _tmp_12 != 0;
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final String _tmpSourceId;
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final String _tmpUrl_of_event;
                        if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                            _tmpUrl_of_event = null;
                        } else {
                            _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                        }
                        final String _tmpUrlTwitter;
                        if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                            _tmpUrlTwitter = null;
                        } else {
                            _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                        }
                        final long _tmpLastChangeTime;
                        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                        final boolean _tmpIsEdited;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                        // is_edited and is_delete are decoded like every other flag; this query
                        // does not filter on is_delete, so soft-deleted rows arrive with isDelete
                        // true.
                        _tmpIsEdited = _tmp_13 != 0;
                        final boolean _tmpIsDelete;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                        _tmpIsDelete = _tmp_14 != 0;
                        // Arguments are passed by position in the table's column order, so Event's
                        // constructor must take its 36 parameters in this same order. Many
                        // neighbours share a type, for example the run of booleans, so swapping
                        // two of them would still compile.
                        _item = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
                        _result.add(_item);
                    }
                    // The finished list is returned while finally still closes the cursor; each
                    // Event holds values already copied out of the cursor.
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a
                    // constructor throws.
                    _cursor.close();
                }
            }

            // Runs when the callable is garbage-collected, which cannot happen while the LiveData
            // still holds it. Only then does the pooled query go back to the pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Like getAllEvents, but it keeps only rows whose is_delete is exactly 0, so events flagged
    // for deletion stay stored yet hidden. For example, a row with is_delete 1 is left out.
    @Override
    public LiveData<List<Event>> getAllEventsNotDelete(final long userId) {
        // The user filter and the is_delete filter are combined with AND; both must hold for a row
        // to appear.
        final String _sql = "SELECT * FROM event where is_delete = 0 and id_user=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // Every write to `event` triggers a re-run, including an update that only flips is_delete.
        // A flagged row therefore drops out of the list at the next emission.
        return __db.getInvalidationTracker().createLiveData(new String[]{"event"}, false, new Callable<List<Event>>() {
            @Override
            public List<Event> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column lookup and row mapping below match getAllEvents step for step; only
                    // the WHERE clause differs.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
                    final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
                    final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
                    final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
                    final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
                    final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
                    final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
                    final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
                    final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
                    final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
                    final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
                    final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
                    final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
                    final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
                    final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
                    final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
                    final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
                    final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
                    final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
                    final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
                    final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
                    final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
                    final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
                    final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
                    final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
                    final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
                    final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
                    final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                    // Presized to the row count; when the user has no live events, the LiveData
                    // emits an empty list.
                    final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
                    // Rows map to Events in the order SQLite returns them, as there is no ORDER
                    // BY.
                    while (_cursor.moveToNext()) {
                        final Event _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpIdUser;
                        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                        final long _tmpIdServer;
                        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                        final String _tmpName_of_event;
                        if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                            _tmpName_of_event = null;
                        } else {
                            _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                        }
                        final int _tmpType_of_event;
                        _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                        final String _tmpDate_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                            _tmpDate_of_event = null;
                        } else {
                            _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                        }
                        final String _tmpJob_position;
                        if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                            _tmpJob_position = null;
                        } else {
                            _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                        }
                        final String _tmpJob_offer;
                        if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                            _tmpJob_offer = null;
                        } else {
                            _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                        }
                        final String _tmpDate_end_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                            _tmpDate_end_of_event = null;
                        } else {
                            _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                        }
                        final String _tmpEvent_start_time;
                        if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                            _tmpEvent_start_time = null;
                        } else {
                            _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                        }
                        final String _tmpEvent_end_time;
                        if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                            _tmpEvent_end_time = null;
                        } else {
                            _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                        }
                        final boolean _tmpRemind;
                        final int _tmp;
                        // Flags decode with != 0, as in getAllEvents.
                        _tmp = _cursor.getInt(_cursorIndexOfRemind);
                        _tmpRemind = _tmp != 0;
                        final boolean _tmpIs_online;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIs_online = _tmp_1 != 0;
                        final String _tmpLocalization;
                        if (_cursor.isNull(_cursorIndexOfLocalization)) {
                            _tmpLocalization = null;
                        } else {
                            _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                        }
                        final boolean _tmpRemind_7_days_notification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                        _tmpRemind_7_days_notification = _tmp_2 != 0;
                        final boolean _tmpRemind_5_days_notification;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                        _tmpRemind_5_days_notification = _tmp_3 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                        _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                        final boolean _tmpRemind_1_day_notification;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                        _tmpRemind_1_day_notification = _tmp_5 != 0;
                        final boolean _tmpRemind_7_days_notification_is_showed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                        _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                        final long _tmpRemind_7_days_notification_last_show;
                        _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                        final boolean _tmpRemind_5_days_notification_is_showed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                        _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                        _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                        final boolean _tmpRemind_1_day_notification_is_showed;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                        _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                        final boolean _tmpFingers_crossed_today_notification_is_showed;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                        _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                        final boolean _tmpAsk_end_event;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                        _tmpAsk_end_event = _tmp_11 != 0;
                        final double _tmpMax_result_val;
                        _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                        final double _tmpActual_result;
                        _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                        final Boolean _tmpActual_result_completed;
                        final Integer _tmp_12;
                        // The three-state completion column maps NULL to null here as well, which
                        // keeps "not set" apart from false.
                        if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                        }
                        if (_tmp_12 == null) {
                            _tmpActual_result_completed = null;
                        } else {
                            _tmpActual_result_completed = _tmp_12 != 0;
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final String _tmpSourceId;
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final String _tmpUrl_of_event;
                        if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                            _tmpUrl_of_event = null;
                        } else {
                            _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                        }
                        final String _tmpUrlTwitter;
                        if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                            _tmpUrlTwitter = null;
                        } else {
                            _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                        }
                        final long _tmpLastChangeTime;
                        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                        final boolean _tmpIsEdited;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                        _tmpIsEdited = _tmp_13 != 0;
                        final boolean _tmpIsDelete;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                        // is_delete is still decoded although the filter guarantees it is 0 for
                        // every row here, so isDelete is always false in this list.
                        _tmpIsDelete = _tmp_14 != 0;
                        // Same positional construction as getAllEvents; any change to the column
                        // order has to be made in every read method.
                        _item = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only once the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Runs the getAllEvents query once on the calling thread and returns a plain list,
    // soft-deleted rows included. It blocks until all rows are read, so it belongs on a background
    // thread.
    @Override
    public List<Event> getAllEventsNotLive(final long userId) {
        final String _sql = "SELECT * FROM event WHERE id_user=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // The assertion runs after binding but before the cursor opens, so a call from inside a
        // suspending transaction fails before any query runs.
        __db.assertNotSuspendingTransaction();
        // Each call compiles and runs its own query, so the result is a snapshot that later writes
        // do not update.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
            final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
            final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
            final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
            final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
            final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
            final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
            final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
            final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
            final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
            final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
            final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
            final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
            final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
            final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
            final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
            final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
            final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
            final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
            final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
            final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
            final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
            final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
            final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
            final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
            // A user with no events yields an empty list.
            final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Event _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpIdUser;
                _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                final long _tmpIdServer;
                _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                final String _tmpName_of_event;
                if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                    _tmpName_of_event = null;
                } else {
                    _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                }
                final int _tmpType_of_event;
                _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                final String _tmpDate_of_event;
                if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                    _tmpDate_of_event = null;
                } else {
                    _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                }
                final String _tmpJob_position;
                if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                    _tmpJob_position = null;
                } else {
                    _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                }
                final String _tmpJob_offer;
                if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                    _tmpJob_offer = null;
                } else {
                    _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                }
                final String _tmpDate_end_of_event;
                if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                    _tmpDate_end_of_event = null;
                } else {
                    _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                }
                final String _tmpEvent_start_time;
                if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                    _tmpEvent_start_time = null;
                } else {
                    _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                }
                final String _tmpEvent_end_time;
                if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                    _tmpEvent_end_time = null;
                } else {
                    _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                }
                final boolean _tmpRemind;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRemind);
                _tmpRemind = _tmp != 0;
                final boolean _tmpIs_online;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                // Flags decode with != 0 here as in the LiveData reads, so every read method
                // returns the same Event for the same row.
                _tmpIs_online = _tmp_1 != 0;
                final String _tmpLocalization;
                if (_cursor.isNull(_cursorIndexOfLocalization)) {
                    _tmpLocalization = null;
                } else {
                    _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                }
                final boolean _tmpRemind_7_days_notification;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                _tmpRemind_7_days_notification = _tmp_2 != 0;
                final boolean _tmpRemind_5_days_notification;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                _tmpRemind_5_days_notification = _tmp_3 != 0;
                final boolean _tmpRemind_2_days_after_create_notification;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                final boolean _tmpRemind_1_day_notification;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                _tmpRemind_1_day_notification = _tmp_5 != 0;
                final boolean _tmpRemind_7_days_notification_is_showed;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                final long _tmpRemind_7_days_notification_last_show;
                _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                final boolean _tmpRemind_5_days_notification_is_showed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                final boolean _tmpRemind_1_day_notification_is_showed;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                final boolean _tmpFingers_crossed_today_notification_is_showed;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                final boolean _tmpAsk_end_event;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                _tmpAsk_end_event = _tmp_11 != 0;
                final double _tmpMax_result_val;
                _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                final double _tmpActual_result;
                _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                final Boolean _tmpActual_result_completed;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                }
                if (_tmp_12 == null) {
                    _tmpActual_result_completed = null;
                } else {
                    // NULL, 0 and nonzero map to null, false and true respectively.
                    _tmpActual_result_completed = _tmp_12 != 0;
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpUrl_of_event;
                if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                    _tmpUrl_of_event = null;
                } else {
                    _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                }
                final String _tmpUrlTwitter;
                if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                    _tmpUrlTwitter = null;
                } else {
                    _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                }
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                final boolean _tmpIsEdited;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_13 != 0;
                final boolean _tmpIsDelete;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_14 != 0;
                // Constructor arguments follow table-column order, as in every read method here.
                _item = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here because nothing outlives this
            // call; the LiveData reads instead keep their query until finalize.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one user's events of one type, soft-deleted rows included. Arguments are bound by
    // position, type first and then userId, matching the placeholder order. For example, type 2
    // and userId 5 run WHERE type_of_event = 2 AND id_user = 5.
    @Override
    public List<Event> getAllEventsByTypeNotLive(final int type, final long userId) {
        final String _sql = "SELECT * FROM event WHERE type_of_event =? AND id_user=?";
        // The pooled holder is sized for two arguments, one for each placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // The index moves to 2 so userId fills the second placeholder; binding them in the other
        // order would swap the filters.
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
            final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
            final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
            final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
            final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
            final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
            final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
            final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
            final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
            final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
            final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
            final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
            final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
            final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
            final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
            final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
            final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
            final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
            final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
            final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
            final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
            final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
            final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
            final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
            final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
            // An empty result, such as a type the user has no events of, yields an empty list
            // rather than null.
            final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Event _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpIdUser;
                _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                final long _tmpIdServer;
                _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                final String _tmpName_of_event;
                if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                    _tmpName_of_event = null;
                } else {
                    _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                }
                final int _tmpType_of_event;
                _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                final String _tmpDate_of_event;
                if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                    _tmpDate_of_event = null;
                } else {
                    _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                }
                final String _tmpJob_position;
                if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                    _tmpJob_position = null;
                } else {
                    _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                }
                final String _tmpJob_offer;
                if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                    _tmpJob_offer = null;
                } else {
                    _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                }
                final String _tmpDate_end_of_event;
                if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                    _tmpDate_end_of_event = null;
                } else {
                    _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                }
                final String _tmpEvent_start_time;
                if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                    _tmpEvent_start_time = null;
                } else {
                    _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                }
                final String _tmpEvent_end_time;
                if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                    _tmpEvent_end_time = null;
                } else {
                    _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                }
                final boolean _tmpRemind;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRemind);
                _tmpRemind = _tmp != 0;
                final boolean _tmpIs_online;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                _tmpIs_online = _tmp_1 != 0;
                final String _tmpLocalization;
                if (_cursor.isNull(_cursorIndexOfLocalization)) {
                    _tmpLocalization = null;
                } else {
                    _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                }
                final boolean _tmpRemind_7_days_notification;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                _tmpRemind_7_days_notification = _tmp_2 != 0;
                final boolean _tmpRemind_5_days_notification;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                _tmpRemind_5_days_notification = _tmp_3 != 0;
                final boolean _tmpRemind_2_days_after_create_notification;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                final boolean _tmpRemind_1_day_notification;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                _tmpRemind_1_day_notification = _tmp_5 != 0;
                final boolean _tmpRemind_7_days_notification_is_showed;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                final long _tmpRemind_7_days_notification_last_show;
                _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                final boolean _tmpRemind_5_days_notification_is_showed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                final boolean _tmpRemind_1_day_notification_is_showed;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                final boolean _tmpFingers_crossed_today_notification_is_showed;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                final boolean _tmpAsk_end_event;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                _tmpAsk_end_event = _tmp_11 != 0;
                final double _tmpMax_result_val;
                _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                final double _tmpActual_result;
                _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                final Boolean _tmpActual_result_completed;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                }
                if (_tmp_12 == null) {
                    _tmpActual_result_completed = null;
                } else {
                    // Nonzero becomes true and 0 becomes false, while NULL stays null.
                    _tmpActual_result_completed = _tmp_12 != 0;
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpUrl_of_event;
                if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                    _tmpUrl_of_event = null;
                } else {
                    _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                }
                final String _tmpUrlTwitter;
                if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                    _tmpUrlTwitter = null;
                } else {
                    _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                }
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                final boolean _tmpIsEdited;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_13 != 0;
                final boolean _tmpIsDelete;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_14 != 0;
                // Each row is built positionally, in the same column order as the other read
                // methods.
                _item = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes and the query goes back to the pool on every exit path, including
            // exceptions.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns LiveData of the single Event with the given id, or null when there is none. It is
    // not limited to one user or to undeleted rows.
    @Override
    public LiveData<Event> getEventById(final long id) {
        final String _sql = "SELECT * FROM event WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The callable returns one Event rather than a list, and it re-runs after any write to
        // `event`, not only writes to this row.
        return __db.getInvalidationTracker().createLiveData(new String[]{"event"}, false, new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
                    final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
                    final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
                    final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
                    final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
                    final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
                    final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
                    final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
                    final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
                    final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
                    final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
                    final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
                    final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
                    final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
                    final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
                    final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
                    final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
                    final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
                    final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
                    final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
                    final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
                    final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
                    final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
                    final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
                    final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
                    final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
                    final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
                    final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                    // Only the first row is read. Any further rows with the same id would be
                    // ignored.
                    final Event _result;
                    // moveToFirst returns false on an empty cursor, which sends control to the
                    // null branch.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpIdUser;
                        _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                        final long _tmpIdServer;
                        _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                        final String _tmpName_of_event;
                        if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                            _tmpName_of_event = null;
                        } else {
                            _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                        }
                        final int _tmpType_of_event;
                        _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                        final String _tmpDate_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                            _tmpDate_of_event = null;
                        } else {
                            _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                        }
                        final String _tmpJob_position;
                        if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                            _tmpJob_position = null;
                        } else {
                            _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                        }
                        final String _tmpJob_offer;
                        if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                            _tmpJob_offer = null;
                        } else {
                            _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                        }
                        final String _tmpDate_end_of_event;
                        if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                            _tmpDate_end_of_event = null;
                        } else {
                            _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                        }
                        final String _tmpEvent_start_time;
                        if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                            _tmpEvent_start_time = null;
                        } else {
                            _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                        }
                        final String _tmpEvent_end_time;
                        if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                            _tmpEvent_end_time = null;
                        } else {
                            _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                        }
                        final boolean _tmpRemind;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRemind);
                        _tmpRemind = _tmp != 0;
                        final boolean _tmpIs_online;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIs_online = _tmp_1 != 0;
                        final String _tmpLocalization;
                        if (_cursor.isNull(_cursorIndexOfLocalization)) {
                            _tmpLocalization = null;
                        } else {
                            _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                        }
                        final boolean _tmpRemind_7_days_notification;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                        _tmpRemind_7_days_notification = _tmp_2 != 0;
                        final boolean _tmpRemind_5_days_notification;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                        _tmpRemind_5_days_notification = _tmp_3 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                        _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                        final boolean _tmpRemind_1_day_notification;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                        _tmpRemind_1_day_notification = _tmp_5 != 0;
                        final boolean _tmpRemind_7_days_notification_is_showed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                        _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                        final long _tmpRemind_7_days_notification_last_show;
                        _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                        final boolean _tmpRemind_5_days_notification_is_showed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                        _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                        final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                        _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                        final boolean _tmpRemind_1_day_notification_is_showed;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                        _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                        final boolean _tmpFingers_crossed_today_notification_is_showed;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                        _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                        final boolean _tmpAsk_end_event;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                        _tmpAsk_end_event = _tmp_11 != 0;
                        final double _tmpMax_result_val;
                        _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                        final double _tmpActual_result;
                        _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                        final Boolean _tmpActual_result_completed;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                        }
                        if (_tmp_12 == null) {
                            _tmpActual_result_completed = null;
                        } else {
                            // The completion flag keeps its three states here as well: NULL gives
                            // null, 0 gives false and nonzero gives true.
                            _tmpActual_result_completed = _tmp_12 != 0;
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final String _tmpSourceId;
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final String _tmpUrl_of_event;
                        if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                            _tmpUrl_of_event = null;
                        } else {
                            _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                        }
                        final String _tmpUrlTwitter;
                        if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                            _tmpUrlTwitter = null;
                        } else {
                            _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                        }
                        final long _tmpLastChangeTime;
                        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                        final boolean _tmpIsEdited;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                        _tmpIsEdited = _tmp_13 != 0;
                        final boolean _tmpIsDelete;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                        _tmpIsDelete = _tmp_14 != 0;
                        // The Event is built positionally in the same column order as the list
                        // reads.
                        _result = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
                    } else {
                        // With no matching row, the LiveData emits null. For example, after
                        // deleteById removes the observed row, observers receive null on the next
                        // run.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the single-argument query once the callable is collected, as in the
            // list-returning LiveData reads.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking counterpart of getEventById: one query on the calling thread, returning the Event
    // or null if no row has that id.
    @Override
    public Event getNotLiveEventById(final long id) {
        final String _sql = "SELECT * FROM event WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The check precedes the query, so a call from inside a suspending transaction fails
        // before the cursor opens.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
            final int _cursorIndexOfIdServer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_server");
            final int _cursorIndexOfNameOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_event");
            final int _cursorIndexOfTypeOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_event");
            final int _cursorIndexOfDateOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_event");
            final int _cursorIndexOfJobPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "job_position");
            final int _cursorIndexOfJobOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "job_offer");
            final int _cursorIndexOfDateEndOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end_of_event");
            final int _cursorIndexOfEventStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_start_time");
            final int _cursorIndexOfEventEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_end_time");
            final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfRemind7DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification");
            final int _cursorIndexOfRemind5DaysNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification");
            final int _cursorIndexOfRemind2DaysAfterCreateNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_after_create_notification");
            final int _cursorIndexOfRemind1DayNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification");
            final int _cursorIndexOfRemind7DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_is_showed");
            final int _cursorIndexOfRemind7DaysNotificationLastShow = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_7_days_notification_last_show");
            final int _cursorIndexOfRemind5DaysNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_5_days_notification_is_showed");
            final int _cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_2_days_notification_is_showed");
            final int _cursorIndexOfRemind1DayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "remind_1_day_notification_is_showed");
            final int _cursorIndexOfFingersCrossedTodayNotificationIsShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "fingers_crossed_today_notification_is_showed");
            final int _cursorIndexOfAskEndEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "ask_end_event");
            final int _cursorIndexOfMaxResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result_max_val");
            final int _cursorIndexOfActualResult = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result");
            final int _cursorIndexOfActualResultCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_result_completed");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfUrlOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "url_of_event");
            final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "url_twitter");
            final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change_time");
            final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
            final Event _result;
            // Only the first row is used, and an empty result falls through to null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpIdUser;
                _tmpIdUser = _cursor.getLong(_cursorIndexOfIdUser);
                final long _tmpIdServer;
                _tmpIdServer = _cursor.getLong(_cursorIndexOfIdServer);
                final String _tmpName_of_event;
                if (_cursor.isNull(_cursorIndexOfNameOfEvent)) {
                    _tmpName_of_event = null;
                } else {
                    _tmpName_of_event = _cursor.getString(_cursorIndexOfNameOfEvent);
                }
                final int _tmpType_of_event;
                _tmpType_of_event = _cursor.getInt(_cursorIndexOfTypeOfEvent);
                final String _tmpDate_of_event;
                if (_cursor.isNull(_cursorIndexOfDateOfEvent)) {
                    _tmpDate_of_event = null;
                } else {
                    _tmpDate_of_event = _cursor.getString(_cursorIndexOfDateOfEvent);
                }
                final String _tmpJob_position;
                if (_cursor.isNull(_cursorIndexOfJobPosition)) {
                    _tmpJob_position = null;
                } else {
                    _tmpJob_position = _cursor.getString(_cursorIndexOfJobPosition);
                }
                final String _tmpJob_offer;
                if (_cursor.isNull(_cursorIndexOfJobOffer)) {
                    _tmpJob_offer = null;
                } else {
                    _tmpJob_offer = _cursor.getString(_cursorIndexOfJobOffer);
                }
                final String _tmpDate_end_of_event;
                if (_cursor.isNull(_cursorIndexOfDateEndOfEvent)) {
                    _tmpDate_end_of_event = null;
                } else {
                    _tmpDate_end_of_event = _cursor.getString(_cursorIndexOfDateEndOfEvent);
                }
                final String _tmpEvent_start_time;
                if (_cursor.isNull(_cursorIndexOfEventStartTime)) {
                    _tmpEvent_start_time = null;
                } else {
                    _tmpEvent_start_time = _cursor.getString(_cursorIndexOfEventStartTime);
                }
                final String _tmpEvent_end_time;
                if (_cursor.isNull(_cursorIndexOfEventEndTime)) {
                    _tmpEvent_end_time = null;
                } else {
                    _tmpEvent_end_time = _cursor.getString(_cursorIndexOfEventEndTime);
                }
                final boolean _tmpRemind;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRemind);
                _tmpRemind = _tmp != 0;
                final boolean _tmpIs_online;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
                _tmpIs_online = _tmp_1 != 0;
                final String _tmpLocalization;
                if (_cursor.isNull(_cursorIndexOfLocalization)) {
                    _tmpLocalization = null;
                } else {
                    _tmpLocalization = _cursor.getString(_cursorIndexOfLocalization);
                }
                final boolean _tmpRemind_7_days_notification;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRemind7DaysNotification);
                _tmpRemind_7_days_notification = _tmp_2 != 0;
                final boolean _tmpRemind_5_days_notification;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRemind5DaysNotification);
                _tmpRemind_5_days_notification = _tmp_3 != 0;
                final boolean _tmpRemind_2_days_after_create_notification;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotification);
                _tmpRemind_2_days_after_create_notification = _tmp_4 != 0;
                final boolean _tmpRemind_1_day_notification;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRemind1DayNotification);
                _tmpRemind_1_day_notification = _tmp_5 != 0;
                final boolean _tmpRemind_7_days_notification_is_showed;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfRemind7DaysNotificationIsShowed);
                _tmpRemind_7_days_notification_is_showed = _tmp_6 != 0;
                final long _tmpRemind_7_days_notification_last_show;
                _tmpRemind_7_days_notification_last_show = _cursor.getLong(_cursorIndexOfRemind7DaysNotificationLastShow);
                final boolean _tmpRemind_5_days_notification_is_showed;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfRemind5DaysNotificationIsShowed);
                _tmpRemind_5_days_notification_is_showed = _tmp_7 != 0;
                final boolean _tmpRemind_2_days_after_create_notification_is_showed;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfRemind2DaysAfterCreateNotificationIsShowed);
                _tmpRemind_2_days_after_create_notification_is_showed = _tmp_8 != 0;
                final boolean _tmpRemind_1_day_notification_is_showed;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfRemind1DayNotificationIsShowed);
                _tmpRemind_1_day_notification_is_showed = _tmp_9 != 0;
                final boolean _tmpFingers_crossed_today_notification_is_showed;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfFingersCrossedTodayNotificationIsShowed);
                _tmpFingers_crossed_today_notification_is_showed = _tmp_10 != 0;
                final boolean _tmpAsk_end_event;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfAskEndEvent);
                _tmpAsk_end_event = _tmp_11 != 0;
                final double _tmpMax_result_val;
                _tmpMax_result_val = _cursor.getDouble(_cursorIndexOfMaxResult);
                final double _tmpActual_result;
                _tmpActual_result = _cursor.getDouble(_cursorIndexOfActualResult);
                final Boolean _tmpActual_result_completed;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfActualResultCompleted)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfActualResultCompleted);
                }
                if (_tmp_12 == null) {
                    _tmpActual_result_completed = null;
                } else {
                    // Nonzero is true and 0 is false; a NULL stays null.
                    _tmpActual_result_completed = _tmp_12 != 0;
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _tmpSourceId = null;
                } else {
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpUrl_of_event;
                if (_cursor.isNull(_cursorIndexOfUrlOfEvent)) {
                    _tmpUrl_of_event = null;
                } else {
                    _tmpUrl_of_event = _cursor.getString(_cursorIndexOfUrlOfEvent);
                }
                final String _tmpUrlTwitter;
                if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
                    _tmpUrlTwitter = null;
                } else {
                    _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
                }
                final long _tmpLastChangeTime;
                _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
                final boolean _tmpIsEdited;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsEdited);
                _tmpIsEdited = _tmp_13 != 0;
                final boolean _tmpIsDelete;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_14 != 0;
                // Built positionally in table-column order, like every other read method.
                _result = new Event(_tmpId,_tmpIdUser,_tmpIdServer,_tmpName_of_event,_tmpType_of_event,_tmpDate_of_event,_tmpJob_position,_tmpJob_offer,_tmpDate_end_of_event,_tmpEvent_start_time,_tmpEvent_end_time,_tmpRemind,_tmpIs_online,_tmpLocalization,_tmpRemind_7_days_notification,_tmpRemind_5_days_notification,_tmpRemind_2_days_after_create_notification,_tmpRemind_1_day_notification,_tmpRemind_7_days_notification_is_showed,_tmpRemind_7_days_notification_last_show,_tmpRemind_5_days_notification_is_showed,_tmpRemind_2_days_after_create_notification_is_showed,_tmpRemind_1_day_notification_is_showed,_tmpFingers_crossed_today_notification_is_showed,_tmpAsk_end_event,_tmpMax_result_val,_tmpActual_result,_tmpActual_result_completed,_tmpNotes,_tmpSourceId,_tmpLanguage,_tmpUrl_of_event,_tmpUrlTwitter,_tmpLastChangeTime,_tmpIsEdited,_tmpIsDelete);
            } else {
                // A missing id gives null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released on every path, since the returned
            // Event does not depend on them.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports which type converters this DAO depends on. The list is empty because every field
    // stored here is a long, int, double, String, boolean or nullable Boolean, all of which are
    // mapped inline above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
