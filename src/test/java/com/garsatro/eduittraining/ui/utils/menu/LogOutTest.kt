/*
 * Signs in a fresh account, then logs out through the More entry of the bottom navigation. It
 * checks that the token and user id are cleared, the log-in entry returns, the first Events
 * activity finishes and the server refuses the old token.
 */
package com.garsatro.eduittraining.ui.utils.menu

import android.view.View
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun logOutFromTheMoreMenuEndsTheSessionAndForgetsTheUser() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val first = app.activity
        // The token is read before logout, because logout empties this preference and the later
        // server check needs the old value.
        val token = app.prefs.getString("user_token", "")!!
        assertEquals(View.GONE, app.view<View>(R.id.log_in).visibility)

        app.view<View>(R.id.bottom_navigation).findViewById<View>(R.id.more).performClick()
        app.click(R.id.log_out)
        // The identity check against first tells a restarted Events screen apart from the one that
        // was showing before logout.
        app.waitUntil(what = "Events started again") { app.activity !== first && app.activity is Events }

        assertEquals("", app.prefs.getString("user_token", ""))
        assertEquals(0L, app.prefs.getLong("user_id", -1))
        assertEquals(View.VISIBLE, app.view<View>(R.id.log_in).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.log_out).visibility)
        // Polled rather than checked once: a reply to the old token means the session is still
        // open, and only a failure whose message contains 401 ends the wait.
        app.waitUntil(what = "the session closed on the server") {
            try {
                AppDriver.server("GET", "api/user/profile", null, token)
                false
            } catch (e: AssertionError) {
                e.message!!.contains("401")
            }
        }
        assertTrue(first.isFinishing)
    }
}
