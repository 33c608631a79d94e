/*
 * Wraps UserRepositories.getLivePublication as a (Long) -> LiveData<Publication> function object,
 * so a caller can pass the publication lookup around as a plain function.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GelPublicationByIdLambda(private val userRepositories: UserRepositories) : (Long) -> LiveData<Publication> {
    override fun invoke(id: Long): LiveData<Publication> {
        return userRepositories.getLivePublication(id)
    }
}
