/*
 * Hands ViewModelProvider a new AdsViewModel built on the factory's repository.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.AdsRepository

/**
 * Lets ViewModelProvider build a AdsViewModel around the given repository.
 */
class AdViewModelFactory(private val adsRepository: AdsRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields an AdsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AdsViewModel(adsRepository) as T
    }
}
