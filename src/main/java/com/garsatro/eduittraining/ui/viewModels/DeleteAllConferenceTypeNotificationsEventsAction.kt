/*
 * A () -> Unit that calls userRepositories.deleteNotificationByEventType with
 * Event.CONFERENCE_TYPE, the notification counterpart of the conference events action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllConferenceTypeNotificationsEventsAction(private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteNotificationByEventType(Event.CONFERENCE_TYPE)
    }
}
