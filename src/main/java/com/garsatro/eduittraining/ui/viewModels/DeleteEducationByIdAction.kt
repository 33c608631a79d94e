/*
 * A (Long) -> Unit that forwards its id unchanged to userRepositories.deleteEducationById, with no
 * check on the id here.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteEducationByIdAction (private val userRepositories: UserRepositories)
    : (Long) -> Unit {
    override fun invoke(id: Long) {
        userRepositories.deleteEducationById(id)
    }
}
