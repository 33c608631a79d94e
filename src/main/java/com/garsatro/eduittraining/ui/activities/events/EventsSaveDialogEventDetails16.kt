/*
 * Saves or updates whichever event the Ref holds at call time.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Event
import kotlin.jvm.internal.Ref

fun Events.saveDialogEventDetails16(event: Ref.ObjectRef<Event>){
    addOrChangeEvent(event.element)
}
