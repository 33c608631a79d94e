/*
 * A () -> Unit that calls userRepositories.deleteNotificationByEventType with Event.OTHER_TYPE,
 * the notification counterpart of the other-type events action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllOtherTypeNotificationsEventsAction(private val userRepositories: UserRepositories) : () ->Unit {
    override fun invoke() {
        userRepositories.deleteNotificationByEventType(Event.OTHER_TYPE)
    }
}
