/*
 * Returns a single Certificate directly from UserRepositories.getCertificateByIdNotLive for a Long
 * id, wrapped as a (Long) -> Certificate function object without LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetCertificateByIdNotLiveLambda(private val userRepositories: UserRepositories) : (Long) -> Certificate {
    override fun invoke(id: Long): Certificate {
        return userRepositories.getCertificateByIdNotLive(id)
    }
}
