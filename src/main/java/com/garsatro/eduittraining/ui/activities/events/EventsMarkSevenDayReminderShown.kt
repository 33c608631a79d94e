/*
 * Reloads the event by id, sets its seven-day reminder flag and writes it back; only the
 * argument's id is used.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

suspend fun Events.markSevenDayReminderShown(original: Event){
    // The cast throws if no event comes back for that id.
    val event = userViewModel.getNotLiveEventById.invoke(original.id) as Event
    event.remind_7_days_notification_is_showed = true
    UserRepositories(this).insertEvent(event)
}
