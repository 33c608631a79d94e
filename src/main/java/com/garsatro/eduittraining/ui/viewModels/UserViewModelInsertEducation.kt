/*
 * Hands an Education entry to the repository's insert and returns the repository's Long result
 * unchanged to the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertEducation(private val userRepositories: UserRepositories) :
    (Education) -> Long {
    override fun invoke(education: Education): Long {
        return userRepositories.insertEducation(education)
    }
}
