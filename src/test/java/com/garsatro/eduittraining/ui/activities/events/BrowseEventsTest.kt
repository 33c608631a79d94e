/*
 * Checks the events screen's three tabs under Robolectric. Four past events in several languages
 * are posted for a new account from another device before it signs in, and three future events are
 * added in the app. The test checks each tab's starting list, then a type filter on one tab, name
 * sorting with all languages on another, and the name search on the upcoming tab. Finally it
 * checks that a tab's choices are still set when its filter dialog opens again.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.EventExamTypePostData
import com.garsatro.eduittraining.models.EventJobInterviewTypePostData
import com.garsatro.eduittraining.models.EventMeetupTypePostData
import com.garsatro.eduittraining.models.EventTrainingTypePostData
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.registration.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BrowseEventsTest {

    /** "yyyy-MM-dd" (the server's form) of today plus [days]. */
    private fun serverDay(days: Int) = day(days).split(".").reversed().joinToString("-")

    @Test
    fun eachTabListsItsEventsWithItsOwnFilterAndSortAndUpcomingIsSearchedByName() {
        val email = AppDriver.newAccount()
        // The app is only started to registration, not signed in, so the four posts below are on
        // the server before the sign-in loads them.
        val app = AppDriver().launch().waitFor(Registration::class.java)
        app.fromOtherDevice(email, "POST", "api/exam/add", EventExamTypePostData("Past exam B", serverDay(-40),
            notification = false, language = "en"))
        app.fromOtherDevice(email, "POST", "api/meetup/add", EventMeetupTypePostData("Past meetup A", serverDay(-20),
            null, null, null, true, null, null, null, null, false, null, "pl"))
        app.fromOtherDevice(email, "POST", "api/training/add", EventTrainingTypePostData("Past training C",
            serverDay(-10), null, null, null, true, null, null, null, null, false, null, "en"))
        // an English job interview keeps its language when the sign-in stores it
        app.fromOtherDevice(email, "POST", "api/job-interview/add", EventJobInterviewTypePostData(null, "Tester",
            "Past interview D", serverDay(-30), null, null, null, place = null, url = null, twitter = null, notes = null,
            notification = false, language = "en"))
        app.signIn(email)
        app.addEvent(1, "Zeta exam", 10)
        app.addEvent(3, "Alpha conference", 12)
        // The Polish meetup is the one future event that the starting English filter leaves out.
        app.addEvent(4, "Polish meetup", 11, polish = true)

        // each tab starts with the app language's filter (English) and its own sort
        app.tab(2).waitUntil(what = "past events") { names() == listOf("Past training C", "Past interview D", "Past exam B") }
        // My events list the two English events in date order, the day-10 exam before the day-12
        // conference.
        app.tab(0).waitUntil(what = "my events") { names() == listOf("Zeta exam", "Alpha conference") }

        // Taps each given choice in the filter dialog, saves, and idles so the tab's list is
        // rebuilt.
        fun filter(vararg choices: Int) {
            app.click(R.id.filter)
            val dialog = app.dialogWith(R.id.button_save)
            for (id in choices) dialog.findViewById<android.view.View>(id).performClick()
            dialog.click(R.id.button_save)
            app.idle(500)
        }
        // Tapping the exam box on this tab leaves only the conference.
        filter(R.id.checkbox_exam)
        app.waitUntil(what = "my events without exams") { names() == listOf("Alpha conference") }

        app.tab(2)
        // Name order with all languages brings the Polish past meetup in, sorted among the other
        // past events.
        filter(R.id.btn_sort_by_name_asc, R.id.btn_all_sort)
        app.waitUntil(what = "all past events by name") {
            names() == listOf("Past exam B", "Past interview D", "Past meetup A", "Past training C")
        }

        app.tab(1)
        app.waitUntil(what = "upcoming events") { names().contains("Zeta exam") }
        assertTrue(!app.names().contains("Polish meetup"))
        // The search ignores case and the trailing space and matches the typed text against the
        // event names.
        app.onPage<EditText>(R.id.search).setText("alpha ")
        app.waitUntil(what = "search result") { names() == listOf("Alpha conference") }

        // The past tab's dialog still shows its sort, language and exam choices, and its list
        // keeps the same order, so each tab keeps its own filter.
        app.tab(2).click(R.id.filter)
        val kept = app.dialogWith(R.id.button_save)
        assertTrue(kept.findViewById<RadioButton>(R.id.btn_sort_by_name_asc).isChecked)
        assertTrue(kept.findViewById<RadioButton>(R.id.btn_all_sort).isChecked)
        assertTrue(kept.findViewById<CheckBox>(R.id.checkbox_exam).isChecked)
        assertEquals(listOf("Past exam B", "Past interview D", "Past meetup A", "Past training C"), app.names())
        app.toastsGone()
    }
}
