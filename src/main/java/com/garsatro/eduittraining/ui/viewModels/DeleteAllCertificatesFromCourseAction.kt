/*
 * Packages userRepositories.deleteAllCertificatesFromCourse() as a parameterless () -> Unit; no
 * course id passes through this action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllCertificatesFromCourseAction(private val userRepositories: UserRepositories)
    : () -> Unit{
    override fun invoke() {
        userRepositories.deleteAllCertificatesFromCourse()
    }
}
