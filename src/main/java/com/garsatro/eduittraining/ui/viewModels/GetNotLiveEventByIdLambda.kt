/*
 * Returns one Event directly from UserRepositories.getNotLiveEvent for a Long id, unlike
 * GetEventByIdLambda, which returns LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetNotLiveEventByIdLambda(private val userRepositories: UserRepositories) : (Long) -> Event {
    override fun invoke(id: Long): Event {
        return userRepositories.getNotLiveEvent(id)
    }
}
