/*
 * Calls UserRepositories.getAllEventsByTypeNotLive with the type fixed to
 * Event.JOB_INTERVIEW_TYPE, so callers get a plain List<Event> from a no-argument invoke.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllJobInterviewTypeEventsLambda(private val userRepositories: UserRepositories) : () -> List<Event> {
    override fun invoke(): List<Event> {
        return userRepositories.getAllEventsByTypeNotLive(Event.JOB_INTERVIEW_TYPE)
    }
}
