/*
 * Adapts UserRepositories.getLiveSpeeches into a (Long) -> LiveData<Speech> function object;
 * invoke forwards the id unchanged and returns the repository's LiveData as is.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GelSpeechesByIdLambda(private val userRepositories: UserRepositories) : (Long) -> LiveData<Speech> {
    override fun invoke(id: Long): LiveData<Speech> {
        return userRepositories.getLiveSpeeches(id)
    }
}
