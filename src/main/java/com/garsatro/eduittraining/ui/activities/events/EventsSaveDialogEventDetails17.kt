/*
 * Persists whatever event the Ref currently holds via addOrChangeEvent, returning nothing.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Event
import kotlin.jvm.internal.Ref

fun Events.saveDialogEventDetails17(event: Ref.ObjectRef<Event>){
    addOrChangeEvent(event.element)
}
