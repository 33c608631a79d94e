/*
 * Saves the event's notes as the user types, unless the noteSetValue flag shared with the caller
 * is raised. Each real edit also sets noteEdit, so the caller can tell that the user changed the
 * notes.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.text.Editable
import android.text.TextWatcher
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventNotesWatcher(
    private val noteSetValue: Ref.BooleanRef,
    private val noteEdit: Ref.BooleanRef,
    private val event: Ref.ObjectRef<Event?>,
    private val events: Events
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // While noteSetValue is true, changes are ignored, so text set with the flag raised is
        // neither copied to the event nor saved.
        if (!noteSetValue.element) {
            noteEdit.element = true
            event.element!!.notes = editable.toString()
            // Each change starts its own coroutine, which marks the event as edited and writes the
            // whole event, with its notes already updated, through a new repository.
            GlobalScope.launch {
                event.element!!.isEdited = true
                UserRepositories(events).insertEvent(event.element!!)
            }
        }
    }
}
