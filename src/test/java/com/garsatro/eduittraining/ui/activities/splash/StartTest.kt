package com.garsatro.eduittraining.ui.activities.splash

import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.registration.Registration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromSplashToTheLanguagePageOfRegistration() {
        val app = AppDriver().launch()
        assert(app.activity is SplashActivity)
        app.waitFor(Registration::class.java)
        assertEquals("Choose your language", app.view<TextView>(R.id.title).text.toString())
    }
}
