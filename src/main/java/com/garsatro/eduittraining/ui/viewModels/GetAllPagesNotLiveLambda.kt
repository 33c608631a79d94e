/*
 * Wraps UserRepositories.getAllPagesNotLive as a () -> List<Page> function object; invoke returns
 * the repository's plain list directly, not LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllPagesNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Page> {
    override fun invoke(): List<Page> {
        return userRepositories.getAllPagesNotLive()
    }
}
