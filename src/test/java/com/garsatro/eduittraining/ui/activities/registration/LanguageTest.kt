/*
 * Picks entry 1 on Registration's language page and follows the restart it causes, through
 * SplashActivity, back to Registration. After the restart, the "language" preference, the
 * activity's locale, the spinner position, the pager's page 0 and its next button's label must all
 * show Polish instead of the default "en".
 */
package com.garsatro.eduittraining.ui.activities.registration

import android.widget.Spinner
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun languageChosenOnTheFirstPageRestartsTheAppInIt() {
        val app = AppDriver().launch().waitFor(Registration::class.java)
        assertEquals("en", app.prefs.getString("language", ""))
        // Kept so the restart can be recognised: this instance must be finishing and a different
        // activity current.
        val first = app.activity

        app.view<Spinner>(R.id.language_spinner).setSelection(1)
        app.waitUntil(what = "restart") { first.isFinishing && app.activity !== first }
        assertTrue(app.activity is SplashActivity)
        app.waitFor(Registration::class.java)

        assertEquals("pl", app.prefs.getString("language", ""))
        assertEquals("pl", app.activity.resources.configuration.locales[0].language)
        assertEquals(1, app.view<Spinner>(R.id.language_spinner).selectedItemPosition)
        assertEquals(0, app.pager.currentItem)
        assertEquals("Dalej", app.page(0).findViewById<TextView>(R.id.button_next).text.toString())
    }
}
