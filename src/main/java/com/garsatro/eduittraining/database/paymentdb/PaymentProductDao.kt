/*
 * Room access to paymentProduct rows filtered by the user_id column, with plain and LiveData reads
 * of the same query.
 */
package com.garsatro.eduittraining.database.paymentdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PaymentProductDao {
    /**
     * Returns the generated row id.
     */
    @Insert
    fun insert(paymentProduct: PaymentProduct): Long


    @Query("SELECT * FROM paymentProduct WHERE user_id = :userId")
    fun getAllPaymentProductLiveData(userId: Long): LiveData<List<PaymentProduct>>

    @Query("SELECT * FROM paymentProduct WHERE user_id = :userId")
    fun getAllPaymentProductNotLiveData(userId: Long): MutableList<PaymentProduct>

    /**
     * Unlike the overload below, clears rows of every user.
     */
    @Query("DELETE FROM paymentProduct")
    fun deleteAll()

    @Query("DELETE FROM paymentProduct WHERE user_id = :userId")
    fun deleteAll(userId: Long)
}
