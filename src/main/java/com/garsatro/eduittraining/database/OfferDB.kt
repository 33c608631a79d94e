/*
 * Provides one shared Room database for Offer rows, named offer_db and at schema version 3.
 * getOfferDatabase builds it lazily under a class lock and registers two migrations, which Room
 * chains so a version 1 database runs 1→2 then 2→3. destroyDataBase only drops the cached
 * reference, and the next get call builds a new instance.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.database.offers.OfferDao

@Database(entities = [Offer::class], version = 3, exportSchema = false)
abstract class OfferDB : RoomDatabase() {
    abstract fun offerDao(): OfferDao

    companion object {
        /**
         * Volatile so the unlocked null check sees an instance published by another thread.
         */
        @Volatile
        private var INSTANCE: OfferDB? = null
        private var DB_NAME = "offer_db"

        fun getOfferDatabase(context: Context): OfferDB? {
            if (INSTANCE == null) {
                synchronized(OfferDB::class) {
                    // The elvis inside the lock acts as the second null check, so a thread that
                    // waited on the lock keeps the instance another thread has just built.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(context.applicationContext, OfferDB::class.java, DB_NAME)
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build()
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            INSTANCE = null
        }

        /**
         * Adds id_user and is_favorites; a NOT NULL column added by ALTER TABLE needs a default,
         * so every existing row gets 0 for both.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Ajoutez les nouvelles colonnes à la table "Offer"
                database.execSQL("ALTER TABLE Offer ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Offer ADD COLUMN is_favorites INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Rebuilds the table to add is_delete and is_edited: it creates offer_new, copies rows
         * using explicit column lists so order does not matter, drops the old table, then renames.
         * Existing rows get 0 for both new flags from the SELECT literals. Offer and offer name
         * the same table because SQLite table names are case-insensitive.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Créez la nouvelle table "offer_new" avec les colonnes actuelles et les nouvelles colonnes
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS offer_new (" +
                                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "id_user INTEGER NOT NULL DEFAULT 0, " +
                                "is_favorites INTEGER NOT NULL DEFAULT 0, " +
                                "id_offer TEXT NOT NULL, " +
                                "title TEXT NOT NULL, " +
                                "company TEXT NOT NULL, " +
                                "promoted INTEGER NOT NULL DEFAULT 0, " +
                                "description TEXT NOT NULL, " +
                                "category TEXT NOT NULL, " +
                                "url TEXT NOT NULL, " +
                                "location TEXT NOT NULL, " +
                                "language TEXT NOT NULL, " +
                                "salary_min TEXT, " +
                                "salary_max TEXT, " +
                                "salary_frequency TEXT, " +
                                "salary_currency TEXT, " +
                                "is_delete INTEGER NOT NULL DEFAULT 0, " +
                                "is_edited INTEGER NOT NULL DEFAULT 0" +
                                ")"
                )

                // Copiez les données de l'ancienne table "offer" vers la nouvelle table "offer_new"
                database.execSQL("INSERT INTO offer_new (id, id_user, is_favorites, id_offer, title, company, promoted, description, category, url, location, language, salary_min, salary_max, salary_frequency, salary_currency, is_delete, is_edited) " +
                        "SELECT id, id_user, is_favorites, id_offer, title, company, promoted, description, category, url, location, language, salary_min, salary_max, salary_frequency, salary_currency, 0, 0 FROM offer")

                // Supprimez l'ancienne table "offer"
                database.execSQL("DROP TABLE offer")

                // Renommez la nouvelle table "offer_new" en "offer"
                database.execSQL("ALTER TABLE offer_new RENAME TO offer")
            }
        }

    }

}
