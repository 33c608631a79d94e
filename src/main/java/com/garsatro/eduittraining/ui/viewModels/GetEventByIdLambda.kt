/*
 * Wraps UserRepositories.getLiveEvent as a (Long) -> LiveData<Event> function object; invoke
 * passes the id through unchanged and returns the repository's LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetEventByIdLambda(private val userRepositories: UserRepositories) : (Long) -> LiveData<Event> {
    override fun invoke(id: Long): LiveData<Event> {
        return userRepositories.getLiveEvent(id)
    }
}
