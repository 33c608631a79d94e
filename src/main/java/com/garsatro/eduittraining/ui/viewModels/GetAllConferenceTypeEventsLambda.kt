/*
 * Fetches events through UserRepositories.getAllEventsByTypeNotLive with the type fixed to
 * Event.CONFERENCE_TYPE, so callers invoke it without arguments and get a plain List.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllConferenceTypeEventsLambda(private val userRepositories: UserRepositories) : () -> List<Event> {
    override fun invoke(): List<Event> {
        return userRepositories.getAllEventsByTypeNotLive(Event.CONFERENCE_TYPE)
    }
}
