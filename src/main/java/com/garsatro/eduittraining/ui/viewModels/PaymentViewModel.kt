/*
 * Groups payment method and payment product access over one repository; every member is a
 * single-expression call that forwards its arguments and returns the repository's result.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.paymentdb.PaymentMethodModel
import com.garsatro.eduittraining.database.paymentdb.PaymentProduct
import com.garsatro.eduittraining.repositories.PaymentsRepository

/**
 * Methods and products each have a per-user live read, a blocking per-user read, an insert
 * returning a Long, and deletes with or without a user id; only methods add a blocking read across
 * all users.
 */
class PaymentViewModel(val paymentsRepository: PaymentsRepository) : ViewModel() {
    /* Payment methods */
    fun getAllPaymentMethodModelLiveData(userId: Long): LiveData<List<PaymentMethodModel>> =
        paymentsRepository.getAllPaymentMethodModelLiveData(userId)
    fun getAllPaymentMethodsNotLiveData(userId: Long): List<PaymentMethodModel> =
        paymentsRepository.getAllPaymentMethodModelNotLiveData(userId)
    /**
     * This overload calls the repository's no-argument query instead of passing a userId like the
     * one above.
     */
    fun getAllPaymentMethodsNotLiveData(): List<PaymentMethodModel> =
        paymentsRepository.getAllPaymentMethodModelNotLiveData()

    fun insertMethod(paymentMethodModel: PaymentMethodModel): Long =
        paymentsRepository.insertMethod(paymentMethodModel)

    fun deleteAllMethods(userId: Long): Unit =
        paymentsRepository.deleteAllMethods(userId)
    fun deleteAllMethods(): Unit =
        paymentsRepository.deleteAllMethods()
    /* Payment products */
    fun getAllPaymentProductLiveData(userId: Long): LiveData<List<PaymentProduct>> =
        paymentsRepository.getAllPaymentProductLiveData(userId)
    fun getAllPaymentProductNotLiveData(userId: Long): List<PaymentProduct> =
        paymentsRepository.getAllPaymentProductNotLiveData(userId)

    fun insertProduct(paymentProduct: PaymentProduct): Long =
        paymentsRepository.insertProduct(paymentProduct)

    fun deleteAllProducts(userId: Long): Unit =
        paymentsRepository.deleteAllProducts(userId)
    /**
     * Calls the repository's no-argument deleteAllProducts; the overload above passes the user id
     * instead.
     */
    fun deleteAllProducts(): Unit =
        paymentsRepository.deleteAllProducts()
}
