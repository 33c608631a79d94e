/*
 * Posts four attempts from another device: three carry source id 10, which is BASICS, and one
 * carries 11. It then opens BASICS's attempts history and checks that only those three are listed,
 * newest first. After that it checks that the filter dialog re-sorts them by result, descending,
 * and by date, ascending. Rows are built through the list's adapter and compared as the user reads
 * them.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamHistoryTest {

    /**
     * Joins date and result with one space. The date text itself has a double space before the
     * time, so the checks below take the result after the last single space and the date before
     * the double space.
     */
    private fun AppDriver.shown() = rows(view<RecyclerView>(R.id.recycler_exam_history)).map {
        it.findViewById<TextView>(R.id.text_exam_date).text.toString() + " " + it.findViewById<TextView>(R.id.text_result).text
    }

    /**
     * Finds the filter dialog by its radio group, picks [radio] and saves.
     */
    private fun AppDriver.sortBy(radio: Int) {
        click(R.id.filter)
        val filters = shownDialog(R.id.radio_group_filters)!!
        filters.click(radio)
        filters.click(R.id.button_save)
        // Lets the list redraw before its rows are read again.
        idle(200)
    }

    @Test
    fun theAttemptsOfAnExamAreListedNewestFirstAndSortedByResult() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        listOf(
            ExamResultPostData("2024-05-01 10:00:00", 10, 80.0, true),
            ExamResultPostData("2024-06-02 11:05:00", 10, 40.0, false),
            ExamResultPostData("2024-04-03 09:00:00", 10, 90.0, true),
            ExamResultPostData("2024-04-04 09:00:00", 11, 20.0, false),
        ).forEach { app.fromOtherDevice(email, "POST", "api/exam-result/add", it) }
        app.openExamList(2)
        // All four attempts must be stored before the exam opens; the one for exam 11 must then
        // stay out of BASICS's list.
        app.waitUntil(what = "the attempts pulled") { storedHistory().size == 4 }

        app.openExam(BASICS).let { details ->
            app.waitUntil(what = "attempts history offered") { details.visible(R.id.button_attempts_history) }
            details.click(R.id.button_attempts_history)
        }
        app.waitFor(ExamHistoryActivity::class.java)
        assertEquals(BASICS, app.view<TextView>(R.id.text_exam_name).text.toString())
        app.waitUntil(what = "the attempts listed") { shown().size == 3 }
        // Newest first gives June, May, April. The results then read 40, 80, 90, which shows the
        // default order is by date, not by score.
        assertEquals(listOf("2 June 2024  11:05 40.0%", "1 May 2024  10:00 80.0%", "3 April 2024  09:00 90.0%"), app.shown())

        app.sortBy(R.id.radio_filter_result_descending)
        assertEquals(listOf("90.0%", "80.0%", "40.0%"), app.shown().map { it.substringAfterLast(' ') })
        app.sortBy(R.id.radio_filter_date_ascending)
        assertEquals(listOf("3 April 2024", "1 May 2024", "2 June 2024"), app.shown().map { it.substringBefore("  ") })
    }
}
