/*
 * A (Long) -> Unit that forwards its id unchanged to userRepositories.deleteCertificateById; this
 * action makes no check on the id.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteCertificateByIdAction (private val userRepositories: UserRepositories)
    : (Long) -> Unit{
    override fun invoke(id: Long) {
        userRepositories.deleteCertificateById(id)
    }
}
