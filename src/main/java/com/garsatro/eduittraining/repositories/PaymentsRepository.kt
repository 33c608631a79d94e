/*
 * Gives access to two DAOs taken from one PaymentDB instance: one for payment methods and one for
 * payment products. Each method forwards to the matching DAO call. The user-id overloads pass that
 * id through, and the parameterless ones call the DAO's parameterless variant. Inserts return the
 * DAO's Long result unchanged.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.PaymentDB
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct

class PaymentsRepository(var context: Context) {

    private val database = PaymentDB.getPaymentDatabase(context)
    private val paymentsMethodDao = database!!.paymentsMethodDao()
    /**
     * If the database were null, the !! on the line above would already have thrown, so this
     * second !! never meets null.
     */
    private val paymentProductDao = database!!.paymentProductDao()

    //Payments Methods
    fun getAllPaymentMethodModelLiveData(userId: Long): LiveData<List<PaymentMethodModel>> =
        paymentsMethodDao.getAllPaymentMethodModelLiveData(userId)

    /**
     * The DAO query receives the given user id. The overload below calls the DAO method that takes
     * no id.
     */
    fun getAllPaymentMethodModelNotLiveData(userId: Long): List<PaymentMethodModel> =
        paymentsMethodDao.getAllPaymentMethodModelNotLiveData(userId)

    fun getAllPaymentMethodModelNotLiveData(): List<PaymentMethodModel> =
        paymentsMethodDao.getAllPaymentMethodModelNotLiveData()

    /**
     * Returns the Long that the DAO insert produces, without changing it.
     */
    fun insertMethod(paymentMethodModel: PaymentMethodModel): Long = paymentsMethodDao.insert(paymentMethodModel)

    /**
     * deleteAllMethods(userId) and deleteAllMethods() map to the DAO's two deleteAll variants.
     */
    fun deleteAllMethods(userId: Long) = paymentsMethodDao.deleteAll(userId)

    fun deleteAllMethods() = paymentsMethodDao.deleteAll()

    //Payments Products
    fun getAllPaymentProductLiveData(userId: Long): LiveData<List<PaymentProduct>> =
        paymentProductDao.getAllPaymentProductLiveData(userId)

    fun getAllPaymentProductNotLiveData(userId: Long): List<PaymentProduct> =
        paymentProductDao.getAllPaymentProductNotLiveData(userId)

    /**
     * Like insertMethod, this hands back the DAO's Long result unchanged.
     */
    fun insertProduct(paymentProduct: PaymentProduct): Long = paymentProductDao.insert(paymentProduct)

    fun deleteAllProducts(userId: Long) = paymentProductDao.deleteAll(userId)

    fun deleteAllProducts() = paymentProductDao.deleteAll()

}
