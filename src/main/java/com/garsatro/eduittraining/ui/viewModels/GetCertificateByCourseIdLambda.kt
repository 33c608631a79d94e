/*
 * Maps a Long course id to UserRepositories.getCertificatesByCourseId and returns
 * LiveData<List<Certificate>>; the List result type lets one course id match zero or more
 * certificates.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetCertificateByCourseIdLambda(private val userRepositories: UserRepositories) : (Long) -> LiveData<List<Certificate>> {
    override fun invoke(id: Long): LiveData<List<Certificate>> {
        return userRepositories.getCertificatesByCourseId(id)
    }
}
