/*
 * Wraps UserRepositories.getAllSpeechesNotLive as a () -> List<Speech> function object; invoke
 * returns the repository's plain list directly, without LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllSpeechesNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Speech> {
    override fun invoke(): List<Speech> {
        return userRepositories.getAllSpeechesNotLive()
    }
}
