/*
 * Keeps one process-wide Room database for EstimationInfo rows. getEstimateDatabase builds it once
 * from the application context, and destroyDataBase clears the cache so the next call rebuilds it.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garsatro.eduittraining.database.estimatedb.EstimateDao
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo

@Database(entities = [EstimationInfo::class], version = 1, exportSchema = false)
abstract class EstimateDB : RoomDatabase() {

    abstract fun estimateDao(): EstimateDao

    companion object {
        @Volatile private var INSTANCE : EstimateDB? = null
        private var DB_NAME = "estimate_db"

        /**
         * No migrations are registered, so opening works only while the stored file matches
         * version 1.
         */
        fun getEstimateDatabase(context: Context): EstimateDB? {
            if (INSTANCE == null){
                synchronized(EstimateDB::class){
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                        EstimateDB::class.java, DB_NAME)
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
