/*
 * Keeps one process-wide Room database for BoughtProduct rows. getBoughtProductDatabase builds it
 * on first request and caches it until destroyDataBase clears the reference.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.boughtdb.BoughtProductDao

@Database(entities = [BoughtProduct::class], version = 1, exportSchema = false)
abstract class BoughtProductDB : RoomDatabase() {

    abstract fun boughtProductDao(): BoughtProductDao

    companion object {
        @Volatile
        private var INSTANCE : BoughtProductDB? = null
        private var DB_NAME = "bought_product_db"

        /**
         * The two null checks around the lock make concurrent first calls build only one instance.
         * addMigrations is called with nothing, so no upgrade path exists; raising the version
         * above 1 needs a Migration registered here.
         */
        fun getBoughtProductDatabase(context: Context): BoughtProductDB? {
            if (INSTANCE == null){
                synchronized(BoughtProductDB::class){
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                            BoughtProductDB::class.java, DB_NAME)
                            .addMigrations()
                            .build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyDataBase(){
            INSTANCE = null
        }
    }
}
