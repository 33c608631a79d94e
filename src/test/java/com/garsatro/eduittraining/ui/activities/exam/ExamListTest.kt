package com.garsatro.eduittraining.ui.activities.exam

import android.widget.SeekBar
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamListTest {

    @Test
    fun theCatalogueIsListedWithPricesSearchedFilteredAndSorted() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // The app's language (English) shows the English exams of the server's catalogue, web exams first.
        app.openExamList(2)
        assertEquals(listOf(AGILE, BASICS), app.examNames())
        assertEquals("19,99 zł", app.examRow(BASICS).findViewById<TextView>(R.id.price_value).text.toString())

        // The search ignores case and a trailing space.
        app.type(R.id.search, "BASICS ").idle(300)
        assertEquals(listOf(BASICS), app.examNames())
        app.type(R.id.search, "").idle(300)

        // All languages, by time: web exams first, then 10 before 15 minutes; Save tells how many are shown.
        app.click(R.id.filter)
        var filters = shownDialog(R.id.btn_sort_by_time_asc)!!
        filters.click(R.id.btn_all_sort)
        filters.click(R.id.btn_sort_by_time_asc)
        assertEquals("Show results (3)", filters.text(R.id.button_save))
        filters.click(R.id.button_save)
        app.idle(300)
        assertEquals(listOf(AGILE, PODSTAWY, BASICS), app.examNames())

        // By questions, most first, at most 5 questions: only the 5-question exam is left.
        app.click(R.id.filter)
        filters = shownDialog(R.id.btn_sort_by_number_des)!!
        filters.click(R.id.btn_sort_by_number_des)
        assertEquals("Show results (3)", filters.text(R.id.button_save))
        filters.findViewById<SeekBar>(R.id.seekBar_questions).progress = 4
        assertEquals("5", filters.text(R.id.number_questions))
        assertEquals("Show results (1)", filters.text(R.id.button_save))
        filters.click(R.id.button_save)
        app.idle(300)
        assertEquals(listOf(PODSTAWY), app.examNames())

        // At most 12 minutes and Polish only, by name.
        app.click(R.id.filter)
        filters = shownDialog(R.id.btn_sort_by_name_asc)!!
        filters.findViewById<SeekBar>(R.id.seekBar_questions).progress = 19
        filters.findViewById<SeekBar>(R.id.seekBar_time).progress = 11
        filters.click(R.id.btn_polish_entry)
        filters.click(R.id.btn_sort_by_name_asc)
        assertEquals("Show results (1)", filters.text(R.id.button_save))
        filters.click(R.id.btn_english_entry)
        assertEquals("Show results (0)", filters.text(R.id.button_save))
        filters.click(R.id.button_save)
        app.idle(300)
        assertEquals(emptyList<String>(), app.examNames())
    }
}
