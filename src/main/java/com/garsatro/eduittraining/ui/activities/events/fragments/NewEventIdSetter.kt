/*
 * Callback that writes a received id into the wrapped Event, changing it in place.
 */
package com.garsatro.eduittraining.ui.activities.events.fragments

import com.garsatro.eduittraining.database.userdb.Event

class NewEventIdSetter(private val newEvent: Event) : (Long) -> Unit {
    override fun invoke(id: Long) {
        newEvent.id = id
    }
}
