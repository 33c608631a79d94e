/*
 * Buys BASICS with test-paid billing, answers all six questions and follows the result to every
 * place it lands. Those places are the results screen, the local history row and its upload, the
 * exam's stored best result and pass flag, the achievement badge, the share intent and the
 * read-only review. The key gives 66.67%, a fractional score, so the screen's two decimals and the
 * gauge's whole number can both be checked. The @After step puts the unpaid billing store back,
 * because startPaidExam replaces it.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.content.Intent
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.pawelkleczkowski.customgauge.CustomGauge

@RunWith(RobolectricTestRunner::class)
class ExamResultsTest {

    @After
    fun storeAnswersUnpaidAgain() = unpaid()

    /**
     * Reads a view of the current activity, unlike Dialog.text, which reads a view of a dialog.
     */
    private fun AppDriver.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun theResultIsShownSavedUploadedReviewedAndShared() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.openExamList(2)
        app.startPaidExam()
        // Questions 2 and 6 half right: 4 of 6 is 66.67 %, above the exam's pass mark of 65 %.
        app.answerAndFinish(listOf(listOf(1), listOf(0), listOf(2), listOf(2), listOf(1), listOf(1)))
        app.waitFor(ExamResultsActivity::class.java)
        // The percent first reads 0% and is filled in later, so the test waits for it to change.
        app.waitUntil(what = "the result") { text(R.id.text_result_percent) != "0%" }
        assertEquals("Passed", app.text(R.id.text_result))
        assertEquals("66.67%", app.text(R.id.text_result_percent))
        // The gauge takes an Int: 66.67 becomes 66, with the fraction dropped rather than rounded
        // up to 67.
        assertEquals(66, app.view<CustomGauge>(R.id.gauge1).value)
        assertEquals("6", app.text(R.id.text_exam_number_of_questions))
        assertEquals("15 Minutes", app.text(R.id.text_exam_time))
        assertEquals("English", app.text(R.id.language_value))

        // Saved: the exam's best result, a history row, uploaded to the server.
        app.waitUntil(what = "the result uploaded") { storedHistory().singleOrNull()?.idServer?.let { it > 0 } == true }
        val row = app.storedHistory().single()
        // Comparing the four fields as strings lets one assertion check them all.
        assertEquals(listOf("10", "66.67", "1", "true"), listOf(row.sourceId, row.result, row.source.toString(), row.isPassed.toString()))
        app.waitUntil(what = "the best result") { storedExam(BASICS).result == "66.67" }
        assertTrue(app.storedExam(BASICS).pass)
        // Passed: the exam's badge (64 for exam 10), holding the score
        app.waitUntil(what = "the exam's badge") {
            // The badge's data holds the score without its fraction, matching the gauge.
            offMain { AchievementsRepository(activity).getAllNotLiveAchievements() }.any { it.badgeId == 64L && it.data == "66" }
        }

        // Shared as text.
        app.click(R.id.more)
        // If the app wrapped the share in a chooser, the inner intent is taken; otherwise the
        // recorded intent itself is used.
        val shared = app.outside.last().let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        val message = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message, message.contains(BASICS) && message.contains("66.67%"))

        // Reviewed: the answers given, read-only, the score in place of the timer.
        app.click(R.id.button_check_answers)
        app.waitFor(ExamActivity::class.java)
        // In review the timer view shows the final score instead of the time left.
        assertEquals("66.67%", app.text(R.id.text_timer))
        assertEquals(listOf(1), app.chosen())
        // Disabled choices make the review read-only.
        assertFalse(app.answers()[0].choice().isEnabled)
        app.click(R.id.button_next)
        assertEquals(listOf(0), app.chosen())
    }
}
