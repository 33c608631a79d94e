/*
 * Callback that writes a returned id into the event held by the Ref, so the same Event object
 * carries it.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Event
import kotlin.jvm.internal.Ref

class EventHolderIdSetter(private val event: Ref.ObjectRef<Event>) : (Long) -> Unit {
    override fun invoke(returnId: Long) {
        event.element.id = returnId
    }
}
