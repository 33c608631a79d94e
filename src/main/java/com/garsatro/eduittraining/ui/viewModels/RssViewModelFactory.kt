/*
 * Hands ViewModelProvider a new RssViewModel built on the factory's repository.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.RssRepository

/**
 * Lets ViewModelProvider build a RssViewModel around the given repository.
 */
class RssViewModelFactory(private val rssRepository: RssRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields an RssViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RssViewModel(rssRepository) as T
    }
}
