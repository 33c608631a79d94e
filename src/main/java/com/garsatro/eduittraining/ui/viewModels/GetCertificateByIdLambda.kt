/*
 * Looks up a certificate through UserRepositories.getCertificateById as an (Int) ->
 * LiveData<Certificate> function object; its id is an Int, while GetCertificateByIdNotLiveLambda
 * takes a Long.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetCertificateByIdLambda(private val userRepositories: UserRepositories) : (Int) -> LiveData<Certificate> {
    override fun invoke(id: Int): LiveData<Certificate> {
        return userRepositories.getCertificateById(id)
    }
}
