/*
 * A () -> Unit that calls userRepositories.deleteAllEventsByType with the type fixed to
 * Event.JOB_INTERVIEW_TYPE, so callers supply no argument.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllJobInterviewTypeEventsAction(private val userRepositories: UserRepositories)
    : ()->Unit {
    override fun invoke() {
        userRepositories.deleteAllEventsByType(Event.JOB_INTERVIEW_TYPE)
    }
}
