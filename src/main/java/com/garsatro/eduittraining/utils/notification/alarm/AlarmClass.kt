package com.garsatro.eduittraining.utils.notification.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Schedules the reminder check: AlarmManager wakes AlarmReceiver about once an hour, starting now,
 * and the receiver runs NotificationReminder.checkEvents. Building it again replaces the earlier
 * alarm, because the PendingIntent is the same.
 */
class AlarmClass(context: Context) {

    init {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_HOUR,
            pendingIntent
        )
    }
}
