/*
 * Holds one shared Room database for ranking_person rows and exposes its DAO through an abstract
 * accessor that Room implements. Callers get the database from getOfferDatabase, which builds it
 * lazily once per process with the 1-to-2 migration attached. destroyDataBase clears the cached
 * reference, so the next call builds a new one.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.ranking.RankingPerson
import com.garsatro.eduittraining.database.ranking.RankingPersonDao

@Database(entities = [RankingPerson::class], version = 2, exportSchema = false)
abstract class RankingDB : RoomDatabase() {
    abstract fun rankingPersonDao(): RankingPersonDao

    companion object {
        /**
         * Volatile makes a reference written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: RankingDB? = null
        private var DB_NAME = "ranking_db"

        /**
         * Double-checked lazy build. The outer null test skips the lock once the database exists,
         * and the inner test keeps two threads that both passed it from building twice.
         */
        fun getOfferDatabase(context: Context): RankingDB? {
            if (INSTANCE == null) {
                synchronized(RankingDB::class) {
                    // opret databasen
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        RankingDB::class.java,
                        DB_NAME
                    )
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
                // Upgrading from version 1 discards all stored ranking rows. The table must exist,
                // because DROP TABLE without IF EXISTS fails otherwise.
                database.execSQL("DROP TABLE ranking_person")
                database.execSQL("CREATE TABLE ranking_person (" +
                        "id INTEGER NOT NULL DEFAULT null, " +
                        "points INTEGER NOT NULL, " +
                        "user_id INTEGER DEFAULT null, " +
                        "first_name TEXT NOT NULL DEFAULT null, " +
                        "last_name TEXT NOT NULL DEFAULT null, " +
                        "country TEXT DEFAULT null, " +
                        "avatar_url TEXT DEFAULT null, " +
                        "number INTEGER NOT NULL, " +
                        "top INTEGER NOT NULL DEFAULT 0, " +
                        " PRIMARY KEY(id)" +
                        ")")
            }

        }


    }
}
