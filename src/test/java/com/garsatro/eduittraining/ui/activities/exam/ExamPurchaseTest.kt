package com.garsatro.eduittraining.ui.activities.exam

import android.view.View
import android.widget.ImageView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamPurchaseTest {

    @After
    fun storeAnswersUnpaidAgain() = unpaid()

    @Test
    fun anUnpaidPurchaseLeavesTheExamLockedAndAPaidOneOffersStart() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.openExamList(2)
        val details = app.openExam(BASICS)

        // The store (as the app gets it) ends the buy flow unpaid: the exam stays locked.
        details.click(R.id.google_button)
        app.idle(2000)
        assertFalse(details.visible(R.id.button_start_exam))
        assertTrue(details.visible(R.id.google_button))
        assertEquals(View.GONE, app.examRow(BASICS).findViewById<ImageView>(R.id.imageView).visibility)

        // Paid (test code only): the purchase goes to the server, the bought list comes back, Start shows.
        payForTheNextPurchase("tc_exam.10")
        details.click(R.id.google_button)
        app.waitUntil(what = "Start offered") { details.visible(R.id.button_start_exam) }
        assertFalse(details.visible(R.id.google_button))
        assertFalse(details.visible(R.id.price_layout))
        assertEquals(View.VISIBLE, app.examRow(BASICS).findViewById<ImageView>(R.id.imageView).visibility)
    }
}
