/*
 * Provides the app's Room database of exam info and exam history as one lazily built, process-wide
 * instance, and carries the schema from version 1 up to 7. Callers go through getTcDatabase, which
 * builds the database once with every migration registered, then reach the tables through
 * examInfoDao and examHistoryDao. destroyDataBase drops the cached reference, so the next
 * getTcDatabase call builds a fresh instance.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistoryDao
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfoDao
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo

/**
 * The version must equal the end of the last migration; Room chains them in order, so a version 3
 * file runs 3→4, 4→5, 5→6 and 6→7 on open.
 */
@Database(
    entities = [ExamInfo::class, ExamHistory::class],
    version = 7
)
abstract class TcDb : RoomDatabase() {

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked first check in
         * getTcDatabase on other threads.
         */
        @Volatile
        private var INSTANCE: TcDb? = null
        private var DB_NAME = "tc_db"

        /**
         * SQLite cannot reshape a table in place here, so each rebuild creates a new table, copies
         * rows, drops the old one and renames the new one back.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE examinfo_new (uuid INTEGER NOT NULL DEFAULT null, code TEXT NOT NULL DEFAULT null, result TEXT NOT NULL DEFAULT null, id TEXT NOT NULL DEFAULT null, lang TEXT NOT NULL DEFAULT null, name TEXT NOT NULL DEFAULT null, niceName TEXT NOT NULL DEFAULT null, time TEXT NOT NULL DEFAULT null, shortDescription TEXT NOT NULL DEFAULT null, numberOfQuestions TEXT NOT NULL DEFAULT null, pass INTEGER NOT NULL DEFAULT null, tried INTEGER NOT NULL DEFAULT null, PRIMARY KEY(uuid))")
                // Columns pair up by position, so the trailing '' in the SELECT fills lang for
                // every existing row.
                database.execSQL("INSERT INTO examinfo_new (uuid, code, result, id, name, niceName, time, shortDescription, numberOfQuestions, pass, tried, lang) SELECT uuid, code, result, id, name, niceName, time, shortDescription, numberOfQuestions, pass, tried, '' FROM examinfo")
                database.execSQL("DROP TABLE examinfo")
                database.execSQL("ALTER TABLE examinfo_new RENAME TO examinfo")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This step only creates the empty examhistory table; there is no earlier data to
                // carry over.
                database.execSQL("CREATE TABLE examhistory (uuid INTEGER NOT NULL DEFAULT null, examNiceName TEXT NOT NULL DEFAULT null, date TEXT NOT NULL DEFAULT null, result TEXT NOT NULL DEFAULT null, isPassed INTEGER NOT NULL DEFAULT null, PRIMARY KEY(uuid))")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The snake_case exam_history table is created beside examhistory rather than
                // renamed from it, so the old rows must be copied across explicitly.
                database.execSQL("CREATE TABLE exam_history (id INTEGER NOT NULL DEFAULT null,id_user INTEGER NOT NULL DEFAULT 0, id_server INTEGER NOT NULL DEFAULT -1, exam_nice_name TEXT DEFAULT NULL, source_id TEXT DEFAULT NULL, date TEXT NOT NULL, result TEXT NOT NULL, is_passed INTEGER NOT NULL, last_change_time INTEGER NOT NULL DEFAULT 0, is_deleted INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(id))")
                // Each copied row gets id_user 0, id_server -1, source_id null and is_deleted 0,
                // and uuid becomes id; last_change_time is the migration moment in milliseconds,
                // spliced into the SQL text as a quoted literal.
                database.execSQL("INSERT INTO exam_history (id,id_user, id_server, exam_nice_name, source_id, date, result, is_passed, last_change_time, is_deleted) SELECT uuid,0, -1, examNiceName, null, date, result, isPassed, '" + System.currentTimeMillis() + "',0 FROM examhistory")
                database.execSQL("DROP TABLE examhistory")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds examinfo to add isWeb and webUrl, which carry defaults of 0 and ''.
                database.execSQL("CREATE TABLE examinfo_new (uuid INTEGER NOT NULL DEFAULT null, code TEXT NOT NULL DEFAULT null, result TEXT NOT NULL DEFAULT null, id TEXT NOT NULL DEFAULT null, lang TEXT NOT NULL DEFAULT null, name TEXT NOT NULL DEFAULT null, niceName TEXT NOT NULL DEFAULT null, time TEXT NOT NULL DEFAULT null, shortDescription TEXT NOT NULL DEFAULT null, numberOfQuestions TEXT NOT NULL DEFAULT null, pass INTEGER NOT NULL DEFAULT null, tried INTEGER NOT NULL DEFAULT null, isWeb INTEGER NOT NULL DEFAULT 0, webUrl TEXT NOT NULL DEFAULT '', PRIMARY KEY(uuid))")
                // The literals '', 0 and '' fill lang, isWeb and webUrl for every copied row.
                database.execSQL("INSERT INTO examinfo_new (uuid, code, result, id, name, niceName, time, shortDescription, numberOfQuestions, pass, tried, lang,isWeb,webUrl) SELECT uuid, code, result, id, name, niceName, time, shortDescription, numberOfQuestions, pass, tried, '',0,'' FROM examinfo")
                database.execSQL("DROP TABLE examinfo")
                database.execSQL("ALTER TABLE examinfo_new RENAME TO examinfo")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds the source column; every row copied in the next statement gets 1.
                database.execSQL("CREATE TABLE exam_history_new (id INTEGER NOT NULL DEFAULT null, id_user INTEGER NOT NULL DEFAULT 0, id_server INTEGER NOT NULL DEFAULT -1, exam_nice_name TEXT DEFAULT NULL, source_id TEXT DEFAULT NULL, source INTEGER NOT NULL DEFAULT 1, date TEXT NOT NULL, result TEXT NOT NULL, is_passed INTEGER NOT NULL, last_change_time INTEGER NOT NULL DEFAULT 0, is_deleted INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(id))")
                database.execSQL("INSERT INTO exam_history_new (id, id_user, id_server, exam_nice_name, source_id, source, date, result, is_passed, last_change_time, is_deleted) SELECT id, id_user, id_server, exam_nice_name, source_id, 1, date, result, is_passed, last_change_time, is_deleted FROM exam_history")
                database.execSQL("DROP TABLE exam_history")
                database.execSQL("ALTER TABLE exam_history_new RENAME TO exam_history")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            // examinfo is dropped without copying, so exam_info starts empty with an AUTOINCREMENT
            // uuid, while exam_history is rebuilt with an AUTOINCREMENT id and a default of 0 for
            // is_passed, keeping all of its rows and columns. Room checks these tables against the
            // entity definitions when it opens the database, so the SQL here must match ExamInfo
            // and ExamHistory.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop old table
                database.execSQL("DROP TABLE examinfo")
                // Create table
                database.execSQL("CREATE TABLE IF NOT EXISTS exam_info (uuid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "code TEXT NOT NULL DEFAULT '', " +
                        "result TEXT NOT NULL DEFAULT '', " +
                        "server_id INTEGER NOT NULL DEFAULT 0, " +
                        "id TEXT NOT NULL DEFAULT '', " +
                        "lang TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "nice_name TEXT NOT NULL, " +
                        "time TEXT NOT NULL, " +
                        "short_description TEXT NOT NULL DEFAULT '', " +
                        "number_of_questions TEXT NOT NULL, " +
                        "pass INTEGER NOT NULL DEFAULT 0, " +
                        "tried INTEGER NOT NULL DEFAULT 0, " +
                        "is_web INTEGER NOT NULL DEFAULT 0, " +
                        "web_url TEXT NOT NULL DEFAULT '', " +
                        "status INTEGER NOT NULL DEFAULT 0)")

                // Create new table
                database.execSQL("CREATE TABLE IF NOT EXISTS exam_history_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id_user INTEGER NOT NULL DEFAULT 0, id_server INTEGER NOT NULL DEFAULT -1, exam_nice_name TEXT, source_id TEXT, source INTEGER NOT NULL DEFAULT 1, date TEXT NOT NULL, result TEXT NOT NULL, is_passed INTEGER NOT NULL DEFAULT 0, is_deleted INTEGER NOT NULL DEFAULT 0, last_change_time INTEGER NOT NULL DEFAULT 0)")
                // Copy old data
                database.execSQL(
                    "INSERT INTO exam_history_new (id, id_user, id_server, exam_nice_name, source_id, source, date, result, is_passed, is_deleted, last_change_time) " +
                            "SELECT id, id_user, id_server, exam_nice_name, source_id, source, date, result, is_passed, is_deleted, last_change_time FROM exam_history")
                // Drop old table and rename new table
                database.execSQL("DROP TABLE exam_history")
                // The rename runs only after the old table is dropped, because the name
                // exam_history is free only then.
                database.execSQL("ALTER TABLE exam_history_new RENAME TO exam_history")

            }
        }

        /**
         * Double-checked locking means the lock is taken only while no instance exists. The
         * application context is passed so the cached database does not hold on to an Activity.
         * Without fallbackToDestructiveMigration, Room throws when it opens a file whose version
         * has no migration path to 7.
         */
        fun getTcDatabase(context: Context): TcDb? {

            if (INSTANCE == null) {
                // The second null check is needed because another thread may have built the
                // instance between the first check and taking the lock.
                synchronized(TcDb::class) {
                    if (INSTANCE == null) INSTANCE =
                        Room.databaseBuilder(context.applicationContext, TcDb::class.java, DB_NAME)
                            .addMigrations(
                                MIGRATION_1_2,
                                MIGRATION_2_3,
                                MIGRATION_3_4,
                                MIGRATION_4_5,
                                MIGRATION_5_6,
                                MIGRATION_6_7
                            )
                            .build()
                }
            }

            return INSTANCE
        }

        /**
         * The reference is only cleared; the database object is not closed here, and the next
         * getTcDatabase call builds a new one.
         */
        fun destroyDataBase() {
            INSTANCE = null
        }
    }

    /**
     * Room generates the implementations of these DAO accessors for the concrete database class.
     */
    abstract fun examInfoDao(): ExamInfoDao
    abstract fun examHistoryDao(): ExamHistoryDao
}
