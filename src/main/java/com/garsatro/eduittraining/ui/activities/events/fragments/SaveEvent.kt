/*
 * Saves the event from the add/edit dialog and then closes the dialog. When eventForEdit is null,
 * newEvent is added together with a NewEventIdSetter callback that sets newEvent's id. When
 * editing, any difference in the compared fields first removes the event's pending notifications;
 * the event is then marked as edited and added. Being suspend, it must be called from a coroutine.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import androidx.lifecycle.ViewModelProvider
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory

suspend fun saveEvent(
    eventForEdit: Event?,
    newEvent: Event,
    addEditEvent: AddEditEvent,
    eventClass: Events
) {
    // A null eventForEdit means a new event, which is handled by the elvis branch.
    eventForEdit?.let { eventForEdit ->

        // Any changed field invalidates the pending notifications of the edited event
        if (newEvent.is_online != eventForEdit.is_online ||
            newEvent.name_of_event != eventForEdit.name_of_event ||
            newEvent.type_of_event != eventForEdit.type_of_event ||
            newEvent.date_of_event != eventForEdit.date_of_event ||
            newEvent.job_position != eventForEdit.job_position ||
            newEvent.job_offer != eventForEdit.job_offer ||
            newEvent.date_end_of_event != eventForEdit.date_end_of_event ||
            newEvent.event_start_time != eventForEdit.event_start_time ||
            newEvent.event_end_time != eventForEdit.event_end_time ||
            newEvent.localization != eventForEdit.localization ||
            newEvent.remind != eventForEdit.remind ||
            newEvent.notes != eventForEdit.notes
        ) {
            val allNotificationsLive =
                UserRepositories(addEditEvent.activity).getAllNotLiveNotifications()
            val selectNotificationsLiveOfEvent = allNotificationsLive.filter {
                it.eventId == newEvent.id
            }

            // The loop body ignores its element, so it runs once per matching notification. Each
            // pass refetches the notifications and deletes those whose eventId equals
            // eventForEdit.id.
            selectNotificationsLiveOfEvent.forEach { _ ->

                val userRepo = UserRepositories(addEditEvent.activity)
                // The cast requires the hosting activity to be a BaseActivity; any other activity
                // throws ClassCastException.
                val userViewModel =
                    ViewModelProvider(
                        addEditEvent.activity as BaseActivity,
                        UserViewModelFactory(userRepo)
                    ).get(UserViewModel::class.java)
                val allNotificationsLiveOfUser =
                    userViewModel.getAllNotLiveNotifications()
                val selectedNotificationsLiveOfAllUsers =
                    allNotificationsLiveOfUser.filter { it.eventId == eventForEdit.id }
                selectedNotificationsLiveOfAllUsers.forEach { notification ->
                    UserRepositories(addEditEvent.activity).deleteNotification(
                        notification.id
                    )
                }

            }
        }
        // The flag is set before addEvent so the saved record carries it.
        newEvent.isEdited = true
        eventClass.addEvent(newEvent)
    } ?: eventClass.addEvent(newEvent, NewEventIdSetter(newEvent))

    // Runs after either save path has returned, so the dialog closes only once the suspend calls
    // finish.
    addEditEvent.alertDialog.dismiss()
}
