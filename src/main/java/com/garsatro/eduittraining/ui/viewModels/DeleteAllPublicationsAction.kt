/*
 * Packages userRepositories.deleteAllPublications() as a parameterless () -> Unit that callers can
 * pass around and invoke.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllPublicationsAction (private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteAllPublications()
    }
}
