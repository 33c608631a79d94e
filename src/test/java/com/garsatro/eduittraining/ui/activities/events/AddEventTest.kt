/*
 * Checks the add-event form under Robolectric. It stores one event of each of the six types and
 * checks the form's field checks, including that the type is asked for only once every field is
 * valid. It also checks that changing the type clears the form with a snackbar undo, and the
 * limits the date and time pickers set on each other. The dialog is driven through shared helpers
 * such as addEvent, pickDate and dialogWith, and what was stored is read back with events().
 */
package com.garsatro.eduittraining.ui.activities.events

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AddEventTest {

    @Test
    fun anEventOfEachTypeIsStoredAndSentToTheServer() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val names = listOf("ISTQB Foundation", "Selenium course", "Test Days", "QA Beers", "Acme Ltd", "Team lunch")
        // Types 1 to 6 get their own names and days 21 to 26 ahead; only type 4 is given a place.
        for (type in 1..6) {
            app.addEvent(type, names[type - 1], 20 + type, place = if (type == 4) "Warsaw centre" else null)
        }
        val stored = app.events()
        assertEquals(6, stored.size)
        for (type in 1..6) {
            // single fails if a type is stored twice or not at all, so the loop also proves there
            // is one event per type.
            val event = stored.single { it.type_of_event == type }
            assertEquals(names[type - 1], event.name_of_event)
            assertEquals(day(20 + type), event.date_of_event)
            // Only type 4 is stored as not online, and only type 6 is stored without a reminder.
            assertEquals(type != 4, event.is_online)
            assertEquals(type != 6, event.remind)
        }
        assertEquals("Warsaw centre", stored.single { it.type_of_event == 4 }.localization)
        assertEquals("Tester", stored.single { it.type_of_event == 5 }.job_position)
        // Six distinct server ids show that each event was sent and got its own id back.
        assertTrue(stored.map { it.idServer }.toSet().size == 6)
        app.toastsGone()
    }

    @Test
    fun theFormChecksEveryFieldAndAskForTheTypeLastAndATypeChangeClearsTheFormWithUndo() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val empty = app.activity.getString(R.string.error_empty_field)
        val wrong = app.activity.getString(R.string.wrong_field_error)
        app.click(R.id.add_btn)
        val form = app.dialogWith(R.id.spinner_type_of_event)
        fun set(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)

        // Saving the blank form marks the place, the date and the name as empty.
        form.click(R.id.save_button)
        assertEquals(empty, form.error(R.id.localization_value))
        assertEquals(empty, form.error(R.id.date_of_event_edittext))
        assertEquals(empty, form.error(R.id.event_edittext))

        set(R.id.event_edittext, "A")
        set(R.id.localization_value, "12")
        set(R.id.url_value, "h")
        set(R.id.twitter_value, "t")
        app.pickDate(form, R.id.date_of_event_edittext, 3)
        // The date, picked 3 days ahead, passes; the one-letter name, url and twitter values each
        // get the wrong-field error, and the all-digit place gets the numbers-only error.
        form.click(R.id.save_button)
        assertEquals(wrong, form.error(R.id.event_edittext))
        assertEquals(app.activity.getString(R.string.error_field_contain_only_numbers), form.error(R.id.localization_value))
        assertEquals(wrong, form.error(R.id.url_value))
        assertEquals(wrong, form.error(R.id.twitter_value))
        set(R.id.localization_value, "ab")
        // A two-letter place gets the three-character minimum error instead.
        form.click(R.id.save_button)
        assertEquals(app.activity.getString(R.string.wrong_field_error_min_3_char), form.error(R.id.localization_value))

        set(R.id.event_edittext, "Spring meetup")
        set(R.id.localization_value, "Main street 1")
        set(R.id.url_value, "https://meet.example")
        set(R.id.twitter_value, "meetup")
        // With every field valid but no type chosen, saving only shows a toast, and the empty
        // events list after the idle shows nothing was stored.
        form.click(R.id.save_button)
        app.toast(R.string.please_select_the_type_of_event)
        app.idle(500)
        assertTrue(app.events().isEmpty())

        val type = form.findViewById<Spinner>(R.id.spinner_type_of_event)
        // Choosing a type clears the name and the date and then offers an undo.
        type.setSelection(4)
        app.idle(300)
        assertEquals("", form.text(R.id.event_edittext))
        assertEquals("", form.text(R.id.date_of_event_edittext))
        // The snackbar sits in the dialog's own window, not the activity's, and it is polled for
        // because it appears after the change.
        val snackbar = form.window!!.decorView
        app.waitUntil(what = "snackbar") { snackbar.findViewById<View>(MaterialR.id.snackbar_action) != null }
        assertEquals(app.activity.getString(R.string.all_fields_are_cleared),
            snackbar.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        // Undo restores the name and the day-3 date and sets the spinner back to position 0.
        snackbar.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        app.idle(300)
        assertEquals("Spring meetup", form.text(R.id.event_edittext))
        assertEquals(day(3), form.text(R.id.date_of_event_edittext))
        assertEquals(0, type.selectedItemPosition)
        app.toastsGone()
    }

    @Test
    fun thePickersKeepTheDatesAndTimesInOrder() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.click(R.id.add_btn)
        val form = app.dialogWith(R.id.spinner_type_of_event)
        // A type is chosen first, because a type change clears the form.
        form.findViewById<Spinner>(R.id.spinner_type_of_event).setSelection(1)
        app.idle(200)
        // opened taps a field and returns the newest showing dialog of the requested picker class.
        fun <T : Dialog> opened(id: Int, cls: Class<T>): T {
            form.click(id)
            app.idle(200)
            return cls.cast(ShadowDialog.getShownDialogs().last { cls.isInstance(it) && it.isShowing })
        }
        // Midnight of a dd.MM.yyyy day in the default time zone, in milliseconds, for comparison
        // with the pickers' limits.
        fun midnight(text: String) = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(text)!!.time

        val start = opened(R.id.date_of_event_edittext, DatePickerDialog::class.java)
        // The start picker allows no day before today.
        assertEquals(day(0), SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(start.datePicker.minDate))
        start.dismiss()
        app.pickDate(form, R.id.date_of_event_edittext, 3)
        val end = opened(R.id.date_end_edittext, DatePickerDialog::class.java)
        // With the start 3 days ahead, the end picker's minimum is that day's midnight; once the
        // end is on the same day, it is also the start picker's maximum.
        assertEquals(midnight(day(3)), end.datePicker.minDate)
        end.dismiss()
        app.pickDate(form, R.id.date_end_edittext, 3)
        assertEquals(midnight(day(3)), opened(R.id.date_of_event_edittext, DatePickerDialog::class.java).let {
            it.dismiss(); it.datePicker.maxDate })

        // The time is set and confirmed through the picker's own OK button, so the form's listener
        // runs.
        val startTime = opened(R.id.event_start_time_edittext, TimePickerDialog::class.java)
        startTime.updateTime(10, 0)
        startTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("10:00", form.text(R.id.event_start_time_edittext))
        // the same day: the end can't be earlier than the start
        val endTime = opened(R.id.event_end_time_edittext, TimePickerDialog::class.java)
        endTime.updateTime(9, 0)
        endTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Choosing 09:00 as the end leaves 10:00 in the end field.
        assertEquals("10:00", form.text(R.id.event_end_time_edittext))
        app.toastsGone()
    }
}
