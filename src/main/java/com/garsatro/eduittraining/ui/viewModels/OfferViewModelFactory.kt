/*
 * Hands ViewModelProvider a new OfferViewModel built on the offers repository given to the
 * factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.OffersRepository

/**
 * Lets ViewModelProvider build a OfferViewModel around the given repository.
 */
class OfferViewModelFactory(private val offersRepository: OffersRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields an OfferViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OfferViewModel(offersRepository) as T
    }
}
