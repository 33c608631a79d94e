/*
 * Hands ViewModelProvider a new RssArticlesViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.RssArticlesRepository

/**
 * Lets ViewModelProvider build a RssArticlesViewModel around the given repository.
 */
class RssArticlesViewModelFactory(private val rssArticlesRepository: RssArticlesRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields an RssArticlesViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RssArticlesViewModel(rssArticlesRepository) as T
    }
}
