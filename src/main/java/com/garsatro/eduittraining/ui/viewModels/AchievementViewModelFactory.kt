/*
 * Hands ViewModelProvider a new AchievementViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.AchievementsRepository

/**
 * Lets ViewModelProvider build a AchievementViewModel around the given repository.
 */
class AchievementViewModelFactory(private val achievementsRepository: AchievementsRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: modelClass is ignored, so any requested class yields this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AchievementViewModel(achievementsRepository) as T
    }
}
