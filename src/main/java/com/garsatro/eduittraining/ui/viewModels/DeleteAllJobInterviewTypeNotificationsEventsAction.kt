/*
 * A () -> Unit that calls userRepositories.deleteNotificationByEventType with
 * Event.JOB_INTERVIEW_TYPE, the notification counterpart of the job interview events action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllJobInterviewTypeNotificationsEventsAction(private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteNotificationByEventType(Event.JOB_INTERVIEW_TYPE)
    }
}
