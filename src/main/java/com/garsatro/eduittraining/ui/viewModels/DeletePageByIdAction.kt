/*
 * A (Long) -> Unit that forwards its id unchanged to userRepositories.deletePage, with no check on
 * the id here.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeletePageByIdAction (private val userRepositories: UserRepositories)
    : (Long) -> Unit {
    override fun invoke(id: Long) {
        userRepositories.deletePage(id)
    }
}
