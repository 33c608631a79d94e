/*
 * Runs the AGILE web exam end to end. It starts the exam from the list, checks the WebView's first
 * URL and fakes the exam centre's result page. It then checks that one history row is saved and
 * that the last exam's token preference is cleared. The result comes from a session the server
 * stub is given just before the page-finished callback fires.
 */
package com.garsatro.eduittraining.ui.utils.webview

import android.webkit.WebView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.exam.AGILE
import com.garsatro.eduittraining.ui.activities.exam.click
import com.garsatro.eduittraining.ui.activities.exam.openExam
import com.garsatro.eduittraining.ui.activities.exam.openExamList
import com.garsatro.eduittraining.ui.activities.exam.storedHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun aWebExamRunsInTheAppAndItsResultIsFetchedAndSaved() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.openExamList(2)
        app.openExam(AGILE).click(R.id.button_start_exam)
        app.waitFor(WebActivity::class.java)
        val web = app.view<WebView>(R.id.webView)
        assertEquals("https://exams.example/session/ready-to-run-demo/agile-testing-web-demo", shadowOf(web).lastLoadedUrl)

        // The exam centre ends the session on its result page; its token gives the result.
        val token = "session${System.nanoTime()}"
        AppDriver.server("POST", "stub/mitc-sessions",
            """{"token":"$token","maxScorePoints":40,"scorePoints":30,"cutOffScore":26,"examId":2}""")
        // Calling the client's onPageFinished directly stands in for the WebView reaching the
        // result page that carries the token.
        shadowOf(web).webViewClient.onPageFinished(web, "https://mitc.center/session/result/$token/demo")
        app.activity.onBackPressed()
        app.closeFinished()

        app.waitUntil(what = "the result saved") { storedHistory().isNotEmpty() }
        val row = app.storedHistory().single()
        // The 30 of 40 points give 30 / 40 = 0.75, stored as "75.0". Since 30 is at least the
        // cut-off of 26, isPassed is true.
        assertEquals(listOf(AGILE, "12", "2", "75.0", "true"),
            listOf(row.examNiceName, row.sourceId, row.source.toString(), row.result, row.isPassed.toString()))
        app.waitUntil(what = "the token forgotten") { prefs.getString("token_of_last_exam", null) == null }
    }
}
