/*
 * Hands ViewModelProvider a new ExternalEventViewModel built on the repository given to the
 * factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.ExternalEventRepository

/**
 * Lets ViewModelProvider build a ExternalEventViewModel around the given repository.
 */
class ExternalEventViewModelFactory(private val externalEventRepository: ExternalEventRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: modelClass is ignored, so any request yields this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExternalEventViewModel(externalEventRepository) as T
    }
}
