/*
 * Exposes UserRepositories.getAllCertificatesNotLive as a no-argument function returning a plain
 * List<Certificate> rather than LiveData, so each invoke yields that call's list.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllCertificatesNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> {
        return userRepositories.getAllCertificatesNotLive()
    }
}
