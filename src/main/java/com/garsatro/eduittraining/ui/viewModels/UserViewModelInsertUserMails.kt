/*
 * Forwards a UserMail to the repository's insertUserMail; it returns nothing, so callers receive
 * no result.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.UserMail
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertUserMails(private val userRepositories: UserRepositories) :
    (UserMail) -> Unit {
    override fun invoke(userMails: UserMail) {
        userRepositories.insertUserMail(userMails)
    }

}
