package com.garsatro.eduittraining.ui.activities.exam

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamActivityTest {

    @After
    fun storeAnswersUnpaidAgain() = unpaid()

    private fun AppDriver.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun anAppExamRunsOnTimeWithSingleAndMultipleAnswersFlagsAndTheQuestionGrid() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.openExamList(2)
        // Bought, started: the quiz server's questions of the exam, and its 15 minutes running down.
        app.startPaidExam()
        assertEquals(BASICS, app.text(R.id.title))
        assertEquals("1", app.text(R.id.text_question_number))
        assertEquals("6", app.text(R.id.text_questions_numbers))
        assertEquals("What is the main aim of testing?", app.text(R.id.text_question).trim())
        app.idle(2000)
        assertTrue(app.text(R.id.text_timer), app.text(R.id.text_timer).matches(Regex("14:5[0-9]")))

        // A single answer: choosing another one replaces it. The question is flagged.
        assertEquals(View.INVISIBLE, app.view<View>(R.id.button_previous).visibility)
        app.choose(0).choose(1)
        assertEquals(listOf(1), app.chosen())
        app.click(R.id.image_mark_question)

        // Multiple answers: check boxes keep each choice.
        app.click(R.id.button_next)
        assertEquals("Which of these are static techniques?", app.text(R.id.text_question).trim())
        assertTrue(app.answers().all { it.findViewById<CheckBox>(R.id.checkbox_btn) != null })
        app.choose(0, 1)
        assertEquals(listOf(0, 1), app.chosen())

        // The question grid lists all six, or only the flagged one, and goes to the question tapped.
        app.click(R.id.more)
        val grid = shownDialog(R.id.recycler_questions)!!
        assertEquals(6, rows(grid.findViewById<RecyclerView>(R.id.recycler_questions)).size)
        assertTrue(grid.visible(R.id.layout_of_checkbox_marked))
        grid.click(R.id.marked_checkbox)
        val flagged = rows(grid.findViewById<RecyclerView>(R.id.recycler_questions))
        assertEquals(listOf("1"), flagged.map { it.findViewById<TextView>(R.id.text_question_number).text.toString() })
        flagged[0].performClick()
        app.idle(200)
        assertEquals("1", app.text(R.id.text_question_number))
        assertEquals(listOf(1), app.chosen())

        // Finish shows on the last question once every question is answered.
        app.click(R.id.button_next).click(R.id.button_next)
        listOf(listOf(2), listOf(2), listOf(1)).forEach { app.choose(*it.toIntArray()).click(R.id.button_next) }
        assertEquals("6", app.text(R.id.text_question_number))
        assertEquals(View.GONE, app.view<View>(R.id.button_finish).visibility)
        app.choose(1, 2).idle(1000)
        assertEquals(View.VISIBLE, app.view<View>(R.id.button_finish).visibility)

        // With a flagged question the end is asked again; confirmed, the answers go to the result.
        app.click(R.id.button_finish)
        val ask = shownDialog(R.id.button_blue)!!
        assertTrue(ask.texts().contains(app.activity.getString(R.string.you_have_marked_questions_do_you_really_want_to_end_exam)))
        app.confirm()
        app.waitFor(ExamResultsActivity::class.java)
    }
}
