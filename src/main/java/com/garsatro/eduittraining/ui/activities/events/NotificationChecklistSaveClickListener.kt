package com.garsatro.eduittraining.ui.activities.events

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification

// Hands a click on the notification checklist's save button to Events together with the event and its notification.
class NotificationChecklistSaveClickListener(
    val events: Events,
    val saveBtn: TextView,
    val cheek1: CheckBox,
    val cheek2: CheckBox,
    val cheek3: CheckBox,
    val cheek4: CheckBox,
    val notificationSwitch: SwitchCompat,
    val event: Event,
    val notification: Notification
) : View.OnClickListener {

    /**
     * The event and notification are fixed when the listener is built, so a click always acts on
     * that pair, never on a later selection.
     */
    override fun onClick(view: View) {
        Events.onNotificationChecklistSaveClick(events, saveBtn, cheek1, cheek2, cheek3, cheek4, notificationSwitch, event, notification, view)
    }
}
