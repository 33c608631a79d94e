/*
 * Builds and posts event reminder notifications, each grouped under a summary notification. The
 * caller gets a base builder from getNotificationBuilder and adds its own content. It then passes
 * the builder to sentEventNotification, which makes sure both channels exist on Android O and
 * later, attaches a shared group, icon, sound and tap intent, and posts the event notification and
 * then the summary. The summary uses bundleNotificationId as its notification id and request code,
 * so posting again with the same value replaces the earlier summary.
 */
package com.garsatro.eduittraining.utils.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.ui.activities.events.Events

class NotificationCustom(val context: Context) {

    private var notificationManager: NotificationManager

    /**
     * Serves as the summary's id, its pending intent request code and the group suffix; it stays 0
     * unless a caller sets it.
     */
    var bundleNotificationId = 0

    val groupKey = "bundle_notification"

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun createChannelIfNeeded(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Checking by id first means repeated calls create nothing new; before Android O there
            // are no channels and the method does nothing.
            if (notificationManager.notificationChannels.find { it.id == GROUP_CHANNEL_ID_REMIND } == null) {
                val channel = NotificationChannel(GROUP_CHANNEL_ID_REMIND, "bundle_channel_name", NotificationManager.IMPORTANCE_LOW)
                notificationManager.createNotificationChannel(channel)
            }
            if (notificationManager.notificationChannels.find { it.id == CHANNEL_ID_REMIND } == null) {
                val channel = NotificationChannel(CHANNEL_ID_REMIND, "channel_name", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    fun getNotificationBuilder(): NotificationCompat.Builder{
        return this.getSingleNotification()
    }

    @SuppressLint("WrongConstant")
    fun sentEventNotification(notificationBuilder: NotificationCompat.Builder, event: Event, notification: Notification) {
        val icon = BitmapFactory.decodeResource(context.resources, R.drawable.logo_garsatro_style1_rgb)
        val soundSought = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // This group name replaces the groupKey set in getGroupNotification, so the child and the
        // summary share one group, for example bundle_notification_0.
        val group = "bundle_notification_" + bundleNotificationId
        val groupedIntent = Intent(context, Events::class.java)
        val pendingGroupedIntent = PendingIntent.getActivity(context, bundleNotificationId, groupedIntent, PendingIntent.FLAG_IMMUTABLE)

        createChannelIfNeeded()
        val groupBuilder = getGroupNotification()
            .setGroup(group)
            .setLargeIcon(icon)
            .setContentIntent(pendingGroupedIntent)

        val intent = Intent(context, Events::class.java)
        intent.putExtra("notification", notification)
        // Using the event id as the request code gives each event its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras if one already exists for that id.
        val pendingIntent = PendingIntent.getActivity(context, event.id.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = notificationBuilder
            .setGroup(group)
            .setLargeIcon(icon)
            .setSound(soundSought)
            .setContentIntent(pendingIntent)

        // The child is posted first and then the summary; the child's id is the event id, so a
        // second reminder for the same event replaces the first.
        notificationManager.notify(event.id.toInt(), builder.build())
        notificationManager.notify(bundleNotificationId, groupBuilder.build())
    }

    private fun getSingleNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, CHANNEL_ID_REMIND)
            .setSmallIcon(R.drawable.logo_garsatro_style1_rgb)
            .setAutoCancel(true)
            .setGroupSummary(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
    }

    private fun getGroupNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, GROUP_CHANNEL_ID_REMIND)
            .setGroup(groupKey)
            .setGroupSummary(true)
            .setSmallIcon(R.drawable.logo_garsatro_style1_rgb)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
    }

    companion object{
        const val CHANNEL_ID_REMIND = "remind"
        const val GROUP_CHANNEL_ID_REMIND = "group_remind"
        const val CHANNEL_ID_NEW_EVENT = "New event"
    }

}
