/*
 * Room access to paymentSMSModel rows, with every read sorted by time, newest first.
 */
package com.garsatro.eduittraining.database.paymentdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PaymentsMethodDao {
    @Insert
    fun insert(paymentMethodModel: PaymentMethodModel): Long

    /**
     * Has no user filter, so it returns payments of all users.
     */
    @Query("SELECT * FROM paymentSMSModel ORDER BY time DESC")
    fun getAllPaymentMethodModelNotLiveData(): MutableList<PaymentMethodModel>

    @Query("SELECT * FROM paymentSMSModel WHERE user_id = :userId ORDER BY time DESC")
    fun getAllPaymentMethodModelNotLiveData(userId: Long): MutableList<PaymentMethodModel>

    /**
     * Same query as the list overload, but Room reruns it and emits again whenever the table
     * changes.
     */
    @Query("SELECT * FROM paymentSMSModel WHERE user_id = :userId ORDER BY time DESC")
    fun getAllPaymentMethodModelLiveData(userId: Long): LiveData<List<PaymentMethodModel>>

    @Query("DELETE FROM paymentSMSModel")
    fun deleteAll()

    @Query("DELETE FROM paymentSMSModel WHERE user_id = :userId")
    fun deleteAll(userId: Long)
}
