/*
 * Forwards an Int id to UserRepositories.getEducationById; the (Int) -> Unit type means invoke
 * hands nothing back.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetEducationByIdLambda(private val userRepositories: UserRepositories) : (Int) -> Unit {
    override fun invoke(id: Int) {
        userRepositories.getEducationById(id)
    }
}
