/*
 * Wraps UserRepositories.getAllExperienceNotLive as a () -> List<Experience> function object;
 * invoke returns the repository's plain list directly, not LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllExperienceNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Experience> {
    override fun invoke(): List<Experience> {
        return userRepositories.getAllExperienceNotLive()
    }
}
