/*
 * Hands a Speech to the repository's insert and returns the repository's Long result unchanged to
 * the caller.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertSpeech(private val userRepositories: UserRepositories) :
    (Speech) -> Long {
    override fun invoke(speech: Speech): Long {
        return userRepositories.insertSpeech(speech)
    }

}
