/*
 * Opens the detail dialog for a stored notification and marks it shown, looking it up by id first
 * and only then by event, type and date. The dialog is posted to the UI thread. The flag is saved
 * through UserRepositories.insertNotification, or in a GlobalScope coroutine in the fallback.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun Events.dialogNotificationInfo(notification: Notification) {
    val storedNotification = userViewModel.getNotLiveNotificationById(notification.id)
    storedNotification?.let {
        runOnUiThread {
            dialogNotificationDetails(it)
        }
        it.isShow = true
        UserRepositories(this).insertNotification(it)
    } ?: run {

        // Not stored by id yet: look for the same notification by event, type and date
        val notLiveNotifications = userViewModel.getAllNotLiveNotifications()
        val n = notLiveNotifications.find {
            it.eventId == notification.eventId && it.typeOfNotification == notification.typeOfNotification
                    && it.date == notification.date
        }
        // If neither lookup finds a match, no dialog is shown and nothing is saved.
        n?.let {
            runOnUiThread {
                dialogNotificationDetails(it)
            }
            it.isShow = true
            GlobalScope.launch { userViewModel.updateNotification(it) }
        }

    }
}
