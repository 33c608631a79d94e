/*
 * A () -> Unit that calls userRepositories.deleteNotificationByEventType with Event.EXAM_TYPE, the
 * notification counterpart of the exam events action.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllExamTypeNotificationsEventsAction(private val userRepositories: UserRepositories)
    : () -> Unit {
    override fun invoke() {
        userRepositories.deleteNotificationByEventType(Event.EXAM_TYPE)
    }
}
