/*
 * Presents UserRepositories.getAllEventsNotLive as a () -> List<Event> function object with no
 * type filter, unlike the per-type event lambdas in this package.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllEventsNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Event> {
    override fun invoke(): List<Event> {
        return userRepositories.getAllEventsNotLive()
    }
}
