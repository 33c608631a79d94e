/*
 * Provides one shared Room database holding ExternalEvent rows, stored as ext_event_db at schema
 * version 2. Callers get it through getExternalEventDatabase, which builds it lazily with
 * double-checked locking and registers the single migration from version 1. destroyDataBase only
 * clears the cached reference, so the next get call builds a new instance.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.event.ExternalEvent
import com.garsatro.eduittraining.database.event.ExternalEventDao

@Database(entities = [ExternalEvent::class], version = 2, exportSchema = false)
abstract class ExternalEventDb : RoomDatabase() {

    /**
     * Room generates the implementation of this accessor when the database class is built.
     */
    abstract fun externalEventDao(): ExternalEventDao

    companion object {

        /**
         * Volatile so a thread that sees a non-null value outside the lock also sees the fully
         * built instance.
         */
        @Volatile
        private var INSTANCE: ExternalEventDb? = null
        private var DB_NAME = "ext_event_db"

        fun getExternalEventDatabase(context: Context): ExternalEventDb? {
            if (INSTANCE == null) {
                synchronized(ExternalEventDb::class) {
                    // This second check inside the lock stops two threads that both passed the
                    // first check from each building a database.
                    if (INSTANCE == null) {
                        // applicationContext keeps the singleton from holding on to an Activity or
                        // other short-lived context.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, ExternalEventDb::class.java, DB_NAME)
                                .addMigrations(MIGRATION_1_2)
                                .build()
                    }
                }
            }

            return INSTANCE
        }

        fun destroyDataBase() {
            INSTANCE = null
        }

        /**
         * Rebuilds external_event_info so the old camelCase columns (idServer, typeOfEvent,
         * startDate and so on) become snake_case ones. The INSERT gives no target column list, so
         * the thirteen selected values land by position and must stay in the same order as the
         * CREATE statement.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Création de la nouvelle table avec une colonne de type INTEGER NOT NULL pour 'online'
                database.execSQL("CREATE TABLE IF NOT EXISTS external_event_info_temp (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "id_server INTEGER NOT NULL DEFAULT -1, " +
                        "type_of_event INTEGER NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "start_date TEXT NOT NULL, " +
                        "start_time TEXT, " +
                        "end_date TEXT, " +
                        "end_time TEXT, " +
                        "online INTEGER NOT NULL DEFAULT 0, " +
                        "place TEXT, " +
                        "url TEXT, " +
                        "twitter TEXT, " +
                        "language TEXT NOT NULL )")

                // Copie des données de l'ancienne table vers la nouvelle
                database.execSQL("INSERT INTO external_event_info_temp SELECT id, idServer, typeOfEvent, name, startDate, startTime, endDate, endTime, online, place, url, twitter, language FROM external_event_info")

                // Suppression de l'ancienne table
                database.execSQL("DROP TABLE external_event_info")

                // Renommage de la table temporaire pour qu'elle prenne le nom de l'ancienne table
                database.execSQL("ALTER TABLE external_event_info_temp RENAME TO external_event_info")
            }
        }

    }

}
