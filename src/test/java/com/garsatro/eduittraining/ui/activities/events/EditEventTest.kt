/*
 * Adds an exam 20 days ahead, then edits its name and date through the details' edit dialog. It
 * checks that the stored row keeps its local and server ids, that the server confirms the change,
 * and that the details show the new name. It also checks that the three reminders move with the
 * new date.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.widget.EditText
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EditEventTest {

    @Test
    fun anEditedEventIsStoredSentAgainAndItsRemindersArePlannedAnew() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val added = app.addEvent(1, "Agile tester exam", 20)
        val at = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT)
        // Maps each of this event's reminder types to its time as dd.MM.yyyy HH:mm; associate
        // keeps only the last reminder of a given type.
        fun reminderDays() = app.notifications().filter { it.eventId == added.id }
            .associate { it.typeOfNotification to at.format(it.date) }
        app.waitUntil(what = "reminders of the new event") { reminderDays().size == 3 }
        // For an exam on day 20, reminder types 4, 2 and 5 fall 2, 7 and 1 days before it at
        // 09:00; moving the exam to day 25 moves all three by five days.
        assertEquals(mapOf(4 to "${day(18)} 09:00", 2 to "${day(13)} 09:00", 5 to "${day(19)} 09:00"), reminderDays())

        val details = app.tab(0).openEvent("Agile tester exam")
        details.click(R.id.edit_btn)
        val form = app.dialogWith(R.id.spinner_type_of_event)
        assertEquals("Agile tester exam", form.text(R.id.event_edittext))
        form.findViewById<EditText>(R.id.event_edittext).setText("Advanced tester exam")
        app.pickDate(form, R.id.date_of_event_edittext, 25)
        form.click(R.id.save_button)

        app.waitUntil(what = "the edited event confirmed by the server") {
            // isEdited turns false once the server has confirmed the change, so this wait covers
            // both the local save and the upload.
            events().single().let { it.name_of_event == "Advanced tester exam" && !it.isEdited }
        }
        val edited = app.events().single()
        assertEquals(added.id, edited.id)
        assertEquals(added.idServer, edited.idServer)
        assertEquals(day(25), edited.date_of_event)
        // Waits on type 2 alone, which moves from day 13 to day 18, and then checks all three
        // reminders.
        app.waitUntil(what = "reminders planned anew") { reminderDays()[2] == "${day(18)} 09:00" }
        assertEquals(mapOf(4 to "${day(23)} 09:00", 2 to "${day(18)} 09:00", 5 to "${day(24)} 09:00"), reminderDays())
        assertEquals("Advanced tester exam", details.text(R.id.name))
        app.toastsGone()
    }
}
