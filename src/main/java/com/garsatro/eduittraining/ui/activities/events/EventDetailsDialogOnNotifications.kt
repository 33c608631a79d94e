/*
 * Counts an event's upcoming notifications from the list it receives and shows the count in a
 * badge, then shows or hides the notification section by the shared showNotifications flag.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.utils.DateUtils

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

internal class EventDetailsDialogOnNotifications(val event: Ref.ObjectRef<Event>, val roundBlueNumberOfNotifications: TextView,
                                        val showNotifications: kotlin.jvm.internal.Ref.BooleanRef,
                                        val notificationLayout: LinearLayout) :
    Function1<List<Notification>, Unit>
{
    override fun invoke(it: List<Notification>) {
        // Past events never show a badge.
        if (!DateUtils().eventIsPast(event.element)) {
            val eventNotificationList = it.filter{
                it.eventId == event.element.id
            }
            var notNow = 0
            // Only notifications whose millisecond date is later than now are counted: three for
            // this event with one already passed show "2".
            for (n in eventNotificationList.sortedBy { it.date }.reversed()) {
                val date = Calendar.getInstance()
                date.time = Date(n.date)
                if (date.timeInMillis > Calendar.getInstance().timeInMillis) {
                    notNow++
                }
            }
            if (notNow > 0) {
                roundBlueNumberOfNotifications.visibility = View.VISIBLE
                roundBlueNumberOfNotifications.text = notNow.toString()
            } else {
                roundBlueNumberOfNotifications.visibility = View.GONE
            }
        }else{
            roundBlueNumberOfNotifications.visibility = View.GONE
        }
        // The section follows the flag alone, regardless of the date branch above.
        if (showNotifications.element) {
            notificationLayout.visibility = View.VISIBLE
        }else {
            notificationLayout.visibility = View.GONE
        }
    }
}
