/*
 * Tests the reminders an exam gets and the checklist its week-before reminder holds. An exam added
 * seven days ahead gets three stored reminders, which its details dialog counts and lists. Opening
 * the first reminder shows the equipment checklist; checking its three items and saving stores the
 * checklist as a string on that reminder. Saving also marks the reminder seen and flags the event.
 * Reopened, the checklist shows as read-only, with every item still checked.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RemindersTest {

    @Test
    fun anEventListsItsRemindersAndTheWeekBeforeReminderKeepsThePreparationChecklist() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // Seven days ahead, so the week-before reminder is already due.
        val exam = app.addEvent(1, "Mobile tester exam", 7)
        app.waitUntil(what = "reminders") { notifications().count { it.eventId == exam.id } == 3 }

        val details = app.tab(0).openEvent("Mobile tester exam")
        // Shows the count of stored reminders, which should match the three waited for above.
        app.waitUntil(what = "reminders shown") { details.text(R.id.number_of_notifications) == "3" }
        // Opens the reminders list, which the waits below then read.
        details.click(R.id.notification_layout)
        val list = details.findViewById<RecyclerView>(R.id.recycler_list)
        app.waitUntil(what = "reminder rows") { list.childCount == 3 }
        val days = app.activity.getString(R.string.days)
        // The second row is the after-two-days reminder, its format filled with 2 and the days
        // word.
        assertEquals(String.format(app.activity.getString(R.string.remind_days_exam_type_after_two_days), 2, days),
            list.getChildAt(1).findViewById<TextView>(R.id.text_exam_name).text.toString())

        // the week-before reminder (due today) holds the exam's checklist
        list.getChildAt(0).findViewById<View>(R.id.item).performClick()
        var reminder = app.dialogWith(R.id.title_of_notification)
        assertEquals(String.format(app.activity.getString(R.string.remind_days_exam_type_seven_days), 7, days),
            reminder.text(R.id.title_of_notification))
        assertEquals(app.activity.getString(R.string.preparation_and_configuration_of_equipment), reminder.text(R.id.chek_1))
        // The fourth item is hidden, so the loop checks every item shown.
        assertEquals(View.GONE, reminder.findViewById<View>(R.id.chek_4).visibility)
        for (id in listOf(R.id.chek_1, R.id.chek_2, R.id.chek_3)) reminder.findViewById<CheckBox>(id).performClick()
        reminder.click(R.id.save_button)
        app.toast(R.string.saved)
        app.waitUntil(what = "checklist stored") {
            // The week-before reminder is the one of type 2; the checklist string is stored on it
            // by the save.
            notifications().single { it.eventId == exam.id && it.typeOfNotification == 2 }.additionalObject != null
        }
        val week = app.notifications().single { it.eventId == exam.id && it.typeOfNotification == 2 }
        val checklist = StringUtils().essentialConditionsModelStringToClass(week.additionalObject!!)
        // isOver is expected once all three items are checked.
        assertTrue(checklist.chek_1 == true && checklist.chek_2 == true && checklist.chek_3 == true && checklist.isOver)
        assertTrue(week.isShow)
        app.waitUntil(what = "week reminder done") { events().single().remind_7_days_notification_is_showed }
        // Closed so the next dialogWith finds the reopened reminder.
        reminder.cancel()

        list.getChildAt(0).findViewById<View>(R.id.item).performClick()
        app.idle(300)
        reminder = app.dialogWith(R.id.title_of_notification)
        assertTrue(reminder.findViewById<CheckBox>(R.id.chek_2).isChecked)
        // After saving, the items can no longer be clicked and the save button is gone.
        assertFalse(reminder.findViewById<CheckBox>(R.id.chek_2).isClickable)
        assertEquals(View.GONE, reminder.findViewById<View>(R.id.save_button).visibility)
        app.toastsGone()
    }
}
