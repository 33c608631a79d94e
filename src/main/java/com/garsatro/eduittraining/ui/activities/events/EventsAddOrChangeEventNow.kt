/*
 * Saves or updates an event without the notification check or toast.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Event

fun Events.addOrChangeEventNow(event: Event) {
    this.addOrChangeEvent(event)
}
