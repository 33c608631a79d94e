/*
 * Packages userRepositories.deleteAllPages() as a parameterless () -> Unit for callers to invoke.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllPagesAction (private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteAllPages()
    }
}
