package com.garsatro.eduittraining.ui.activities.events

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification

// Hands a click in the event details view to Events together with the event and its notification.
class ShowEventDetailsClickListener(
    val events: Events,
    val textView: TextView,
    val checkBox: CheckBox,
    val checkBox2: CheckBox,
    val checkBox3: CheckBox,
    val checkBox4: CheckBox,
    val switchCompat: SwitchCompat,
    val event: Event,
    val notification: Notification
) : View.OnClickListener {

    /**
     * The event and notification are fixed when the listener is built, so a click always acts on
     * that pair, never on a later selection.
     */
    override fun onClick(view: View) {
        Events.onShowEventDetailsClick(events, textView, checkBox, checkBox2, checkBox3, checkBox4, switchCompat, event, notification, view)
    }
}
