/*
 * Hands a Page to the repository's insert and returns the repository's Long result unchanged to
 * the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertPage(private val userRepositories: UserRepositories) :
    (Page) -> Long {
    override fun invoke(page: Page): Long {
        return userRepositories.insertPage(page)
    }
}
