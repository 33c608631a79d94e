/*
 * Forwards an Int id to UserRepositories.getExperienceById; the (Int) -> Unit type means invoke
 * hands nothing back.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetExperienceByIdLambda(private val userRepositories: UserRepositories) : (Int) -> Unit {
    override fun invoke(id: Int) {
        userRepositories.getExperienceById(id)
    }
}
