/*
 * Packages userRepositories.deleteAllCourses() as a parameterless () -> Unit that callers can pass
 * around and invoke.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllCoursesAction (private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteAllCourses()
    }
}
