/*
 * Hands ViewModelProvider a new UserViewModel built on the repository given to the factory.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.repositories.UserRepositories

/**
 * Lets ViewModelProvider build a UserViewModel around the given repository.
 */
class UserViewModelFactory(private val userRepositories: UserRepositories) : ViewModelProvider.Factory {
    /**
     * Unchecked cast: modelClass is ignored, so every request yields a UserViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserViewModel(userRepositories) as T
    }
}
