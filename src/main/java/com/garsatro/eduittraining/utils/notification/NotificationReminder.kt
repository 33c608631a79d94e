/*
 * Runs a reminder check for each event that is not live, loading the events in a global coroutine
 * off the caller's thread and handing each one to a new NotificationRemindHelper.
 */
package com.garsatro.eduittraining.utils.notification

import android.content.Context
import com.garsatro.eduittraining.helpers.NotificationRemindHelper
import com.garsatro.eduittraining.repositories.UserRepositories
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationReminder(private var context: Context) {

    fun checkEvents(){
        GlobalScope.launch {
            UserRepositories(context).getAllEventsNotLive().forEach {
                NotificationRemindHelper(context).checkTypeNotificationOfEvent(it)
            }
        }
    }

}
