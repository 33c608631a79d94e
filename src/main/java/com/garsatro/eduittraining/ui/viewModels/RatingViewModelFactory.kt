/*
 * Hands ViewModelProvider a new RatingViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.RatingRepository

/**
 * Lets ViewModelProvider build a RatingViewModel around the given repository.
 */
class RatingViewModelFactory(private val ratingRepository: RatingRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields a RatingViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RatingViewModel(ratingRepository) as T
    }
}
