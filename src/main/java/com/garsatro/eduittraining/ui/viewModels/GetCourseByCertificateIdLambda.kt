/*
 * Forwards an Int id to UserRepositories.getCourseByCertificateId; being an (Int) -> Unit
 * function, invoke hands nothing back to its caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetCourseByCertificateIdLambda(private val userRepositories: UserRepositories) : (Int) -> Unit {
    override fun invoke(id: Int) {
        userRepositories.getCourseByCertificateId(id)
    }
}
