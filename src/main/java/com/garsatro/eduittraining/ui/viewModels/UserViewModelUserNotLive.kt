/*
 * Returns the user the repository gives from getUserNotLive, or a freshly constructed default User
 * when that call yields null.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelUserNotLive(private val userRepositories: UserRepositories) :
    () -> User {
    override fun invoke(): User {

        return userRepositories.getUserNotLive() ?: User()
    }
}
