/*
 * Saves an event through the repository, then builds a notification helper from the given context
 * and passes it the event.
 */
package com.garsatro.eduittraining.ui.viewModels

import android.content.Context

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.helpers.NotificationsAfterAddEventHelper
import com.garsatro.eduittraining.repositories.UserRepositories

class UserViewModelInsertEvent(private val userRepositories: UserRepositories) :
    (Event, Context) -> Long {
    override fun invoke(event: Event, context: Context): Long {
        // The returned id is written onto the event before checkEvent runs, so the helper and the
        // caller both see that id.
        event.id = userRepositories.insertEvent(event)
        val notificationsAfterAddEventHelper = NotificationsAfterAddEventHelper(context = context)
        notificationsAfterAddEventHelper.checkEvent(event = event)
        return event.id
    }
}
