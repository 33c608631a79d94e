/*
 * Drives the exam details dialog for a signed-in user. An attempt at BASICS is posted from another
 * device and pulled into local history before any dialog opens. The test then checks three things
 * in order. AGILE has no attempt, so it hides the history button and refuses a rating with a
 * toast. BASICS shows its server details and store price while still unbought. BASICS takes a
 * rating of 4 stars and then 5 stars, and the list row shows the new rating.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.view.MotionEvent
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamDetailsTest {

    private lateinit var app: AppDriver

    /**
     * Runs after each test so that toasts raised here are gone before the next test draws its
     * screen.
     */
    @After
    fun toastsGone() {
        app.toastsGone()
    }

    /**
     * Dispatches one ACTION_DOWN at the centre of the n-th star, counted from 1; for n = 4 that is
     * child index 3. No UP event follows, and the later assertions show the box takes the rating
     * from this event alone.
     */
    private fun CustomRatingBox.touchStar(n: Int) {
        val star = getChildAt(n - 1)
        // Child bounds are relative to their parent, and the parent is the view that receives the
        // event, so this midpoint is already in its coordinates.
        val x = (star.left + star.right) / 2f
        val y = (star.top + star.bottom) / 2f
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
    }

    @Test
    fun detailsShowThePriceAndRatingNeedsAnAttemptAndOneToFiveStars() {
        val email = AppDriver.newAccount()
        app = AppDriver().signIn(email)
        // An attempt at BASICS made on another device reaches this one.
        app.fromOtherDevice(email, "POST", "api/exam-result/add", ExamResultPostData("2024-05-01 10:00:00", 10, 80.0, true))
        app.openExamList(2)
        // Both the attempts-history button and the right to rate depend on a locally stored
        // attempt, so the test waits for the pull first.
        app.waitUntil(what = "the attempt pulled") { storedHistory().size == 1 }

        // No attempt at the web exam: it can't be rated yet.
        var details = app.openExam(AGILE)
        assertFalse(details.visible(R.id.button_attempts_history))
        app.toast(app.activity.getString(R.string.take_part_to_rate_exam)) { details.click(R.id.set_rating) }
        details.click(R.id.backArrow)
        // Gives the closing dialog time to go before the next row is tapped.
        app.idle(200)

        // The app exam's details come from the quiz server, its price from the store; it isn't bought.
        details = app.openExam(BASICS)
        assertEquals(BASICS, details.text(R.id.text_exam_name))
        assertEquals("Six questions on the basic terms of software testing.", details.text(R.id.text_exam_short_description))
        // The trailing space is part of the text as the app formats it.
        assertEquals("6 ", details.text(R.id.text_exam_number_of_questions))
        assertEquals("15 Minutes", details.text(R.id.text_exam_time))
        assertEquals("English", details.text(R.id.language_value))
        assertEquals("19,99 zł", details.text(R.id.price_value))
        assertTrue(details.visible(R.id.google_button))
        assertFalse(details.visible(R.id.button_start_exam))
        // The history button shows up after the dialog does, so the test waits for it rather than
        // asserting at once.
        app.waitUntil(what = "attempts history offered") { details.visible(R.id.button_attempts_history) }

        // Zero stars are refused; 4 stars are kept; changing them to 5 says so.
        app.toast(app.activity.getString(R.string.set_1_5_stars_exam)) { details.click(R.id.set_rating) }
        val stars = details.findViewById<CustomRatingBox>(R.id.rating_layout)
        stars.touchStar(4)
        details.click(R.id.set_rating)
        app.idle(200)
        assertTrue(details.visible(R.id.rate_again_layout))
        assertEquals("4.0", details.text(R.id.text_exam_rate))
        // Change brings back the same rating box, so the earlier `stars` reference still reaches
        // it.
        details.click(R.id.change)
        stars.touchStar(5)
        app.toast(app.activity.getString(R.string.your_rate_exam_has_changed)) { details.click(R.id.set_rating) }
        assertEquals("5.0", details.text(R.id.text_exam_rate))

        // The list shows the exam's rating.
        details.click(R.id.backArrow)
        app.idle(300)
        // The row is bound again from the adapter, so it reflects the rating saved in the dialog.
        assertEquals("5.0", app.examRow(BASICS).findViewById<TextView>(R.id.rating_text).text.toString())
    }
}
