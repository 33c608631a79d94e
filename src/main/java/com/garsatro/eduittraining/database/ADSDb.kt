/*
 * Keeps one process-wide Room database for AdsInfo rows. getAdDatabase builds it on first use,
 * caches it, and upgrades a version 1 file with MIGRATION_1_2. destroyDataBase clears the cache so
 * the next call builds it again.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.ads.AdsDao
import com.garsatro.eduittraining.database.ads.AdsInfo

@Database(entities = [AdsInfo::class], version = 2, exportSchema = false)
abstract class ADSDb  : RoomDatabase() {

    abstract fun adsDao(): AdsDao

    companion object {
        @Volatile
        private var INSTANCE : ADSDb? = null
        private var DB_NAME = "ad_db"

        /**
         * Version 1 to 2 only adds a nullable language column to ads_info, so existing rows keep
         * their data and read language as null.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ads_info " +
                        "ADD COLUMN language TEXT DEFAULT NULL")
            }
        }

        /**
         * The volatile check skips the lock once the instance exists. The second check inside the
         * lock stops two racing callers from each building a database.
         */
        fun getAdDatabase(context: Context): ADSDb? {
            if (INSTANCE == null){
                synchronized(ADSDb::class){
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                        ADSDb::class.java, DB_NAME)
                        .addMigrations(MIGRATION_1_2)
                        .build()
                }
            }
            return INSTANCE
        }

        fun destroyDataBase(){
            INSTANCE = null
        }
    }
}
