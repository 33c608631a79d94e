/*
 * Hands ViewModelProvider a new ExamListViewModel built on the exams repository given to the
 * factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.ExamsRepository

/**
 * Lets ViewModelProvider build a ExamListViewModel around the given repository.
 */
class ExamViewModelFactory(private val examsRepository: ExamsRepository) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields an ExamListViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExamListViewModel(examsRepository) as T
    }
}
