/*
 * Provides one shared Room database named payment_db with PaymentProduct and PaymentMethodModel
 * tables, each reached through its own DAO. It is built lazily with double-checked locking on the
 * class, and destroyDataBase only clears the cached reference, so the next call builds a fresh
 * instance.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct
import com.garsatro.eduittraining.database.paymentdb.PaymentProductDao
import com.garsatro.eduittraining.database.paymentdb.PaymentsMethodDao

@Database(entities = [PaymentProduct::class, PaymentMethodModel::class], version = 1, exportSchema = false)
abstract class PaymentDB : RoomDatabase() {
    abstract fun paymentProductDao(): PaymentProductDao
    abstract fun paymentsMethodDao(): PaymentsMethodDao

    companion object {
        @Volatile
        private var INSTANCE: PaymentDB? = null
        private var DB_NAME = "payment_db"

        fun getPaymentDatabase(context: Context): PaymentDB? {
            if (INSTANCE == null) {
                synchronized(PaymentDB::class) {
                    if (INSTANCE == null) {
                        // No migrations are registered at version 1, so raising the version needs
                        // a Migration passed here, or Room refuses to open an older database on
                        // disk.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, PaymentDB::class.java, DB_NAME)
                                .addMigrations()
                                .build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            INSTANCE = null
        }
    }
}
