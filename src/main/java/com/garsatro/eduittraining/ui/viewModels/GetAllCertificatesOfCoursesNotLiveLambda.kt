/*
 * Turns UserRepositories.getAllCertificatesCourseListNotLive into a no-argument function object
 * returning List<CertificateOfCourse>; each invoke makes one repository call and returns its plain
 * list, not LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllCertificatesOfCoursesNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<CertificateOfCourse> {
    override fun invoke(): List<CertificateOfCourse> {
        return userRepositories.getAllCertificatesCourseListNotLive()
    }
}
