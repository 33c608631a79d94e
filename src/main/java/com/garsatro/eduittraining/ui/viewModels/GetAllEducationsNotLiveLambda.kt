/*
 * Wraps UserRepositories.getAllEducationsNotLive as a () -> List<Education> function object;
 * invoke hands back the repository's plain list directly, without LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllEducationsNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Education> {
    override fun invoke(): List<Education> {
        return userRepositories.getAllEducationsNotLive()
    }
}
