/*
 * Forwards a User to the repository's insert; it returns nothing, so callers receive no result.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertUser(private val userRepositories: UserRepositories) :
    (User) -> Unit {
    override fun invoke(user: User) {
        userRepositories.insertUser(user)
    }
}
