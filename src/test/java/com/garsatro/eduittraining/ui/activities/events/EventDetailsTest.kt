/*
 * Exercises the event details dialog under Robolectric. It covers typed notes, the result form
 * with its field checks, preview, storage, server sync and deletion, and star ratings, which need
 * the user to take part first. Local state is read through events() and the rating view model, and
 * server state through ProfileScreens.serverValues. Many checks wait for an isEdited or isChange
 * flag to clear, the sign that the upload was confirmed.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EventDetailsTest {

    @Test
    fun notesAreKeptAsTypedAndSentToTheServerWhenTheDetailsClose() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.addEvent(2, "Kotlin course", 9)
        val details = app.tab(0).openEvent("Kotlin course")
        details.findViewById<EditText>(R.id.notes_edittext).setText("Bring a laptop")
        // The notes are stored as they are typed and marked edited; they are sent only when the
        // details close through the back image.
        app.waitUntil(what = "notes stored") { events().single().let { it.notes == "Bring a laptop" && it.isEdited } }
        details.click(R.id.imageBack)
        app.waitUntil(what = "notes confirmed by the server") { !events().single().isEdited }
        assertEquals("Bring a laptop", app.events().single().notes)
        // Reopening the details shows the notes as stored.
        assertEquals("Bring a laptop", app.tab(0).openEvent("Kotlin course").text(R.id.notes_edittext))
        app.toastsGone()
    }

    @Test
    fun aResultIsCheckedPreviewedStoredAndDeleted() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        app.addEvent(1, "Test analyst exam", 4)
        var details = app.tab(0).openEvent("Test analyst exam")
        details.click(R.id.add_result_btn)
        val form = app.dialogWith(R.id.save_result_button)
        // Both fields' errors are cleared before each save, so each assert sees only the error
        // from that attempt.
        fun save(yours: String, max: String) {
            form.findViewById<EditText>(R.id.event_your_result_edittext).apply { setText(yours); error = null }
            form.findViewById<EditText>(R.id.event_max_result_edittext).apply { setText(max); error = null }
            form.click(R.id.save_result_button)
            app.idle(200)
        }
        val wrong = app.activity.getString(R.string.wrong_field_error)
        val empty = app.activity.getString(R.string.error_empty_field)
        // A lone dot is no number, an empty maximum or own result counts as empty, a maximum of 0
        // is wrong, and 70 out of 60 goes over the maximum.
        save(".", "60")
        assertEquals(wrong, form.error(R.id.event_your_result_edittext))
        save("45", "")
        assertEquals(empty, form.error(R.id.event_max_result_edittext))
        save("", "60")
        assertEquals(empty, form.error(R.id.event_your_result_edittext))
        save("45", "0")
        assertEquals(wrong, form.error(R.id.event_max_result_edittext))
        save("70", "60")
        assertEquals(app.activity.getString(R.string.the_maximum_possible_result_error), form.error(R.id.event_max_result_edittext))
        form.findViewById<SwitchCompat>(R.id.completed_switch).isChecked = true
        // 45 of 60 with completed switched on passes and opens a preview: 45 / 60 = 0.75, shown as
        // 75.00 %.
        save("45", "60")

        val preview = app.dialogWith(R.id.button_blue)
        assertEquals("75.00 %", preview.text(R.id.results_value))
        preview.click(R.id.button_blue)
        app.waitUntil(what = "result stored") { events().single().actual_result == 45.0 }
        val stored = app.events().single()
        assertEquals(60.0, stored.result_max_val, 0.0)
        assertEquals(true, stored.actual_result_completed)
        app.waitUntil(what = "result shown") { details.text(R.id.results_value) == "75.00 %" }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.passed).visibility)
        // Reads the given field of the account's exams on the server; single expects exactly one
        // exam, and a value that is not a number gives null.
        fun onServer(field: String) = ProfileScreens.serverValues(email, "exams", field).single().toDoubleOrNull()
        details.click(R.id.imageBack)
        app.waitUntil(what = "result on the server") { onServer("actualResult") == 45.0 && onServer("maxResult") == 60.0 }
        // a following sync (a new start) downloads the server's copy of the exams: the result stays
        val synced = app.prefs.getLong("event_exam_type_time", 0)
        app.launch().waitFor(Events::class.java, 30)
        app.waitUntil(what = "exams synced") { prefs.getLong("event_exam_type_time", 0) != synced }
        assertEquals(45.0, app.events().single().actual_result, 0.0)

        details = app.tab(0).openEvent("Test analyst exam")
        // Deleting the result clears the completed flag, sets the maximum to zero locally and on
        // the server, and shows the add button again.
        details.click(R.id.delete_result)
        app.waitUntil(what = "result deleted") { events().single().actual_result_completed == null }
        assertEquals(0.0, app.events().single().result_max_val, 0.0)
        app.waitUntil(what = "add button back") { details.findViewById<View>(R.id.add_result_btn).visibility == View.VISIBLE }
        details.click(R.id.imageBack)
        app.waitUntil(what = "result deleted on the server") { onServer("maxResult") == 0.0 }
        app.toastsGone()
    }

    /**
     * Sends a single ACTION_DOWN at the centre of the star-th child, counting from 1, which the
     * box takes as the choice of that star.
     */
    private fun tapStar(box: CustomRatingBox, star: Int) {
        val child = box.getChildAt(star - 1)
        val x = (child.left + child.right) / 2f
        val y = (child.top + child.bottom) / 2f
        val time = SystemClock.uptimeMillis()
        box.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    }

    /** The ratings of the user's own events (related 1..6; 7..10 are public items other accounts rate too). */
    private fun AppDriver.ratings(): List<RatingValue> =
        offMain { (activity as BaseActivity).ratingViewModel.getAllRatingsNotLive() }.filter { it.related in 1..6 }

    @Test
    fun anEventIsRatedOnceTakenPartAndTheRatingAndItsChangeGoToTheServer() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // "Lean coffee for QA" is on the upcoming tab and the user has not taken part, so rating
        // it only shows a toast.
        app.tab(1)
        var details = app.openEvent("Lean coffee for QA")
        app.toastsGone()
        details.click(R.id.set_rating)
        app.toast(R.string.take_part_to_rate_event)
        details.cancel()

        val exam = app.addEvent(1, "Security tester exam", 6)
        details = app.tab(0).openEvent("Security tester exam")
        app.toastsGone()
        // Rating with no stars picked only shows a toast, and no rating is stored.
        details.click(R.id.set_rating)
        app.toast(R.string.set_1_5_stars_exam)
        assertTrue(app.ratings().isEmpty())
        tapStar(details.findViewById(R.id.rating_layout), 4)
        details.click(R.id.set_rating)
        app.waitUntil(what = "rated") { details.findViewById<View>(R.id.rate_again_layout).visibility == View.VISIBLE }
        assertEquals("4.0", details.text(R.id.text_exam_rate))
        details.click(R.id.imageBack)
        // A single rating with a server id and isChange cleared shows the upload has finished;
        // related is 1, the exam's type, and relatedId is the exam's server id.
        app.waitUntil(what = "rating sent") { ratings().let { it.size == 1 && it[0].idServer > 0 && !it[0].isChange } }
        val rating = app.ratings().single()
        assertEquals(4, rating.value)
        assertEquals(1, rating.related)
        assertEquals(exam.idServer.toString(), rating.relatedId)

        details = app.tab(0).openEvent("Security tester exam")
        app.waitUntil(what = "own rating shown") { details.findViewById<View>(R.id.rate_again_layout).visibility == View.VISIBLE }
        // Change reopens the stars; the new pick of 2 is confirmed by a toast, sent when the
        // details close, and replaces the value in the same single rating.
        details.click(R.id.change)
        app.idle(300)
        tapStar(details.findViewById(R.id.rating_layout), 2)
        app.toastsGone()
        details.click(R.id.set_rating)
        app.toast(R.string.your_rate_event_has_changed)
        details.click(R.id.imageBack)
        app.waitUntil(what = "change sent") { ratings().let { it.size == 1 && it[0].value == 2 && !it[0].isChange } }
        app.toastsGone()
    }
}
