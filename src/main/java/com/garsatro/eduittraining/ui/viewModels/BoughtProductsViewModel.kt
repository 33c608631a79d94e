/*
 * Delegates bought-product reads and writes to its repository; the LiveData is created once at
 * construction, and each method returns whatever the matching repository call returns.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.repositories.BoughtProductsRepository

class BoughtProductsViewModel(
    private val boughtProductsRepository: BoughtProductsRepository
): ViewModel() {
    val allBoughtProducts: LiveData<List<BoughtProduct>> = boughtProductsRepository.getAllBoughtProducts()
    fun getAllNotLiveBoughtProducts() = boughtProductsRepository.getAllNotLiveBoughtProducts()

    fun insertBoughtProduct(boughtProduct: BoughtProduct) = boughtProductsRepository.insertBoughtProduct(boughtProduct)

    fun insertBoughtProducts(boughtProduct: List<BoughtProduct>) = boughtProductsRepository.insertBoughtProducts(boughtProduct)

    /**
     * The overload that takes an id passes idUser to the repository's deleteAll, while the
     * overload below calls the repository's deleteAll with no argument.
     */
    fun deleteAll(idUser: Long) = boughtProductsRepository.deleteAll(idUser)

    fun deleteAll() = boughtProductsRepository.deleteAll()
}
