package com.garsatro.eduittraining.utils.notification.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garsatro.eduittraining.utils.notification.NotificationReminder

/**
 * Woken by the alarm that AlarmClass sets; checks every stored event for reminders to post.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationReminder(context.applicationContext).checkEvents()
    }
}
