/*
 * Hands ViewModelProvider a new EstimationViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.EstimationRepository

/**
 * Lets ViewModelProvider build a EstimationViewModel around the given repository.
 */
class EstimationViewModelFactory(private val estimationRepository: EstimationRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so any requested class gets this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EstimationViewModel(estimationRepository) as T
    }
}
