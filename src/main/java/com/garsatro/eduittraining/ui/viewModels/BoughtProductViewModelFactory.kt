/*
 * Hands ViewModelProvider a new BoughtProductsViewModel built on the repository given to the
 * factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.BoughtProductsRepository

/**
 * Lets ViewModelProvider build a BoughtProductsViewModel around the given repository.
 */
class BoughtProductViewModelFactory(private val boughtProductsRepository: BoughtProductsRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: modelClass is never looked at, so any request yields this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BoughtProductsViewModel(boughtProductsRepository) as T
    }
}
