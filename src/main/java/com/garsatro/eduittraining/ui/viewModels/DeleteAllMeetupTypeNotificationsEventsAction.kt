/*
 * A () -> Unit that calls userRepositories.deleteNotificationByEventType with Event.MEETUP_TYPE,
 * the notification counterpart of the meetup events action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllMeetupTypeNotificationsEventsAction(private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteNotificationByEventType(Event.MEETUP_TYPE)
    }
}
