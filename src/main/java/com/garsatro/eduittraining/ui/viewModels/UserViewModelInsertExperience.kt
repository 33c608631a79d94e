/*
 * Hands an Experience entry to the repository's insert and returns the repository's Long result
 * unchanged to the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertExperience(private val userRepositories: UserRepositories) :
    (Experience) -> Long {
    override fun invoke(experience: Experience): Long {
        return userRepositories.insertExperience(experience)
    }
}
