/*
 * Tests the Events screen's upcoming tab against the server's list of external events. Each test
 * signs in a fresh account and drives the screen through the shared steps: it picks a tab, opens a
 * row's details dialog and taps its buttons, then waits for the stored events or the rows to
 * change. Watching an external event stores it as one of the user's events and changes its row,
 * and stopping watching or deleting removes it again. The tall-screen qualifier gives the list
 * room to lay out every row, since rows() reads only the children the RecyclerView has attached.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ExternalEventsTest {

    /**
     * first throws when no row has that name, so callers wait for the row before they ask for it.
     */
    private fun AppDriver.row(name: String) = rows().first { it.findViewById<TextView>(R.id.name).text.toString() == name }

    /** Answers OK in the app's are-you-sure dialog. */
    private fun AppDriver.confirm() {
        // waitUntil returns the driver, which let drops in favour of the newest showing
        // AlertDialog, the one the last tap opened.
        val sure = waitUntil(what = "are you sure") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
            .let { ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog }
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gives the confirmed action time to post its work before the next step checks its result.
        idle(300)
    }

    @Test
    fun upcomingListsTheServersExternalEventsAndAWatchedOneOnceAsTheUsers() {
        // A new account starts with no events, which lets single() and isEmpty() below stand for
        // this test's events alone.
        val app = AppDriver().signIn(AppDriver.newAccount())
        // The external list comes from the server, so the names are read only after its first
        // entry shows.
        app.tab(1).waitUntil(what = "external events") { names().contains("Lean coffee for QA") }
        val names = app.names()
        // the English ones of the server's list (the app language's filter), by date
        assertEquals(listOf("Lean coffee for QA", "API testing workshop", "Testing Craft Summit", "Remote Test Automation Day"), names)
        assertEquals("Meetup", app.row("Lean coffee for QA").findViewById<TextView>(R.id.event_type).text.toString())
        assertEquals("Training", app.row("API testing workshop").findViewById<TextView>(R.id.event_type).text.toString())
        assertEquals("Conference", app.row("Testing Craft Summit").findViewById<TextView>(R.id.event_type).text.toString())
        // A hidden added_btn marks an external event not yet watched; it turns visible once it is.
        assertEquals(View.GONE, app.row("API testing workshop").findViewById<View>(R.id.added_btn).visibility)

        val details = app.openEvent("API testing workshop")
        details.click(R.id.start_watching)
        // An idServer above -1 means the server has given the stored event its id.
        app.waitUntil(what = "the watched event stored with a server id") { events().any { it.idServer > -1 } }
        val watched = app.events().single()
        // The stored event keeps the external event's source id and type, as given in the server's
        // list.
        assertEquals("22", watched.sourceId)
        assertEquals(2, watched.type_of_event)
        app.waitUntil(what = "the watched row") { row("API testing workshop").findViewById<View>(R.id.added_btn).visibility == View.VISIBLE }
        // The same names in the same order: the watched event is still listed once, in its place,
        // not twice.
        assertEquals(names, app.names())
        app.toastsGone()
    }

    @Test
    fun stopWatchingAndDeletingRemoveTheEventHereAndOnTheServer() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // An own event that stays stored, which is why stopping watching is checked by source id
        // and not by an empty list.
        app.addEvent(6, "Team retro", 5)
        app.tab(1)
        var details = app.openEvent("Testing Craft Summit")
        details.click(R.id.start_watching)
        // Both must hold: the dialog has switched to its end-watching button and the event is
        // stored with a server id.
        app.waitUntil(what = "watching") { details.findViewById<View>(R.id.end_watching).isShown && events().any { it.sourceId == "12" && it.idServer > -1 } }

        details.click(R.id.end_watching)
        app.confirm()
        app.waitUntil(what = "stopped watching") { events().none { it.sourceId == "12" } }
        // the dialog hears of it when the events' list comes back from the database
        app.waitUntil(what = "the deleted label") { details.findViewById<View>(R.id.deleted_event).visibility == View.VISIBLE }
        // The row goes back to its unwatched look once the event is gone.
        app.waitUntil(what = "the external row again") { row("Testing Craft Summit").findViewById<View>(R.id.added_btn).visibility == View.GONE }
        // Closing this dialog leaves the next openEvent to find only the newly opened details
        // dialog.
        details.cancel()

        details = app.tab(0).openEvent("Team retro")
        details.click(R.id.delete_event)
        app.confirm()
        // Empty now: the watched event went earlier and the own event is deleted.
        app.waitUntil(what = "deleted") { events().isEmpty() }
        app.waitUntil(what = "my events emptied") { !names().contains("Team retro") }
        app.toastsGone()
    }
}
