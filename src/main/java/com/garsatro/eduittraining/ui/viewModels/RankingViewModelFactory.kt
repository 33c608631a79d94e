/*
 * Hands ViewModelProvider a new RankingViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.RankingRepository

/**
 * Lets ViewModelProvider build a RankingViewModel around the given repository.
 */
class RankingViewModelFactory(private val rankingRepository: RankingRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields a RankingViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RankingViewModel(rankingRepository) as T
    }
}
