/*
 * Forwards a CertificateOfCourse to the repository's insert; unlike most sibling inserters here,
 * it returns nothing, so callers get no id back.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertCertificateOfCourse(private val userRepositories: UserRepositories) :
    (CertificateOfCourse) -> Unit {
    override fun invoke(certificateOfCourse: CertificateOfCourse) {
        userRepositories.insertCertificateOfCourse(certificateOfCourse)
    }
}
