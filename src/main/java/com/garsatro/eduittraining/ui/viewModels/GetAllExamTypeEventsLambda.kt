/*
 * Calls UserRepositories.getAllEventsByTypeNotLive with the type fixed to Event.EXAM_TYPE, giving
 * callers a no-argument function that returns a plain List<Event>.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllExamTypeEventsLambda(private val userRepositories: UserRepositories) : () -> List<Event> {
    override fun invoke(): List<Event> {
        return userRepositories.getAllEventsByTypeNotLive(Event.EXAM_TYPE)
    }
}
