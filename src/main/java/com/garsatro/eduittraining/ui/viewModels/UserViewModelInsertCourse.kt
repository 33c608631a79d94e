/*
 * Hands a Course to the repository's insert and returns the repository's Long result unchanged to
 * the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertCourse(private val userRepositories: UserRepositories) :
    (Course) -> Long {
    override fun invoke(course: Course): Long {
        return userRepositories.insertCourse(course)
    }
}
