/*
 * Hands a Publication to the repository's insert and returns the repository's Long result
 * unchanged to the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertPublication(private val userRepositories: UserRepositories) :
    (Publication) -> Long {
    override fun invoke(publication: Publication): Long {
        return userRepositories.insertPublication(publication)
    }
}
