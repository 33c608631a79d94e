/*
 * Passes a Certificate to the repository's insert and returns its Long result unchanged, so
 * callers can invoke instances like functions.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertCertificate(private val userRepositories: UserRepositories) :
    (Certificate) -> Long {
    override fun invoke(certificate: Certificate): Long {
        return userRepositories.insertCertificate(certificate)
    }
}
