/*
 * Keeps a single Room database of ratings_values rows, reached through the Room-generated
 * ratingValueDao. getRatingDatabase creates it on first use from the application context and
 * caches it in INSTANCE under a class lock. destroyDataBase only drops that cached reference.
 * Opening a version 1 file runs MIGRATION_1_2, which rebuilds the table from scratch.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.ratingdb.RatingValueDao

@Database(entities = [RatingValue::class], version = 2, exportSchema = false)
abstract class RatingDB : RoomDatabase() {
    abstract fun ratingValueDao(): RatingValueDao

    companion object {
        @Volatile
        private var INSTANCE: RatingDB? = null
        /**
         * Name of the SQLite file Room opens. A different value points the app at a separate,
         * empty database.
         */
        private var DB_NAME = "rating_db"


        /**
         * After the first call this returns the cached instance, and any context passed later is
         * ignored.
         */
        fun getRatingDatabase(context: Context): RatingDB? {
            if (INSTANCE == null) {
                synchronized(RatingDB::class) {
                    // opret databasen
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        RatingDB::class.java,
                        DB_NAME
                    )      .addMigrations()
                        .addMigrations(MIGRATION_1_2)
                    .build()
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            INSTANCE = null
        }



        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All rating rows from version 1 are lost here. IF NOT EXISTS on the next
                // statement never takes effect, because the table was just dropped.
                database.execSQL("DROP TABLE ratings_values")
                database.execSQL("CREATE TABLE IF NOT EXISTS ratings_values (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "id_server INTEGER NOT NULL DEFAULT -1, " +
                        "total REAL NOT NULL DEFAULT 0.0, " +
                        "value INTEGER NOT NULL, " +
                        "number_of_votes INTEGER NOT NULL DEFAULT 1, " +
                        "related INTEGER NOT NULL, related_id TEXT NOT NULL, " +
                        "is_private INTEGER NOT NULL DEFAULT 0, " +
                        "is_change INTEGER NOT NULL DEFAULT 0, " +
                        "is_deleted INTEGER NOT NULL DEFAULT 0)")
            }
        }


    }
}
