/*
 * Wraps UserRepositories.getAllCoursesNotLive as a () -> List<Course> function object; invoke
 * returns the repository's plain list directly, with no LiveData involved.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllCoursesNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Course> {
    override fun invoke(): List<Course> {
        return userRepositories.getAllCoursesNotLive()
    }
}
