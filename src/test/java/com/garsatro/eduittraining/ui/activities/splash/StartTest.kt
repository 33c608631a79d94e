/*
 * Checks where the app goes on start. A first run without an account must reach the language page
 * of registration. A signed-in user whose stored lastAppVersion is older passes the splash screen
 * once, has the stored version raised to 3, keeps token and user id, and ends on Events.
 */
package com.garsatro.eduittraining.ui.activities.splash

import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.registration.Registration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromSplashToTheLanguagePageOfRegistration() {
        val app = AppDriver().launch().waitFor(Registration::class.java)
        assertEquals("Choose your language", app.view<TextView>(R.id.title).text.toString())
    }

    @Test
    fun signedInUserOfAnOlderDataFormatIsDownloadedAgainOnceThenGoesToEvents() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val token = app.prefs.getString("user_token", "")
        val userId = app.prefs.getLong("user_id", 0)
        // A stored lastAppVersion of 2 marks an older data format.
        app.prefs.edit().putInt("lastAppVersion", 2).apply()

        app.launch()
        val shown = mutableListOf(app.activity)
        app.waitUntil(30, "Events") {
            // Each change of activity is recorded, so the splash screen's appearances can be
            // counted.
            if (shown.lastOrNull() !== activity) shown += activity
            // !isFinishing skips an Events instance that is already closing.
            activity is Events && !activity.isFinishing
        }
        assertEquals(1, shown.count { it is SplashActivity })
        assertEquals(3, app.prefs.getInt("lastAppVersion", 0))
        assertEquals(token, app.prefs.getString("user_token", ""))
        assertEquals(userId, app.prefs.getLong("user_id", 0))
    }
}
