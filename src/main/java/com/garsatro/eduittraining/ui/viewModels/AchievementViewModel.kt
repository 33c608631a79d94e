/*
 * Exposes the repository's achievements in two ways: a LiveData fetched once when the model is
 * built, and a lambda that returns a fresh plain list from the repository each time it is called.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.repositories.AchievementsRepository

class AchievementViewModel(
    achievementsRepository: AchievementsRepository
): ViewModel() {
    val achievements: LiveData<List<Achievement>> = achievementsRepository.getAllAchievements()

    val notLiveAchievements: () -> List<Achievement> = { achievementsRepository.getAllNotLiveAchievements() }
}
