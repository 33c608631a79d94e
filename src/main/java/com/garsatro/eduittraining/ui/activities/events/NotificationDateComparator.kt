/*
 * Orders notifications by ascending date; both arguments must be non-null because of the !! casts.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Notification

class NotificationDateComparator : Comparator<Notification> {
    override fun compare(first: Notification?, second: Notification?): Int = compareValues(first!!.date, second!!.date)
}
