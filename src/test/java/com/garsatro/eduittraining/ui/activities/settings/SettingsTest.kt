/*
 * Walks the settings screen of a fresh account and checks each control by the preferences it
 * writes: the news image group, the ranking image group, the licences entry and the language
 * spinner. Panel heights change through an animation, so they are polled with waitUntil. Changing
 * the language must finish the settings screen and start the app again in that language.
 */
package com.garsatro.eduittraining.ui.activities.settings

import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun imageSwitchesFollowTheirRulesLicencesOpenAndAnotherLanguageRestartsTheApp() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val home = app.activity
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more
        app.idle(300).click(R.id.settings)
        val settings = app.waitFor(Settings::class.java).activity
        // A new account starts on position 0 of the language spinner.
        assertEquals(0, app.view<Spinner>(R.id.language_spinner).selectedItemPosition)

        // news images: switching both networks off switches loading off; switching it on again allows both
        fun news() = listOf("imageLoad", "imageLoadWiFiNetwork", "imageLoadMobileNetwork").map { app.prefs.getBoolean(it, false) }
        fun newsPanel() = app.view<View>(R.id.relative_loadImage).layoutParams.height
        // open at its height in activity_settings.xml once the screen's animation has grown it
        val fullPanel = (150 * app.activity.resources.displayMetrics.density).toInt()
        app.waitUntil(what = "news panel opened") { newsPanel() == fullPanel }
        assertEquals(listOf(true, true, true), news())
        app.click(R.id.wiFiNetwork_switch)
        // A network switch clears only its own key while the other network stays on.
        assertEquals(listOf(true, false, true), news())
        app.click(R.id.mobile_network_switch)
        // With both networks off the main imageLoad key turns false as well, and its switch shows
        // unchecked.
        assertEquals(listOf(false, false, false), news())
        assertEquals(false, app.view<SwitchCompat>(R.id.loadImage_switch).isChecked)
        app.waitUntil(what = "news panel closed") { newsPanel() == 0 }
        app.click(R.id.loadImage_switch)
        // Turning the main switch on again sets all three keys to true.
        assertEquals(listOf(true, true, true), news())
        app.waitUntil(what = "news panel open") { newsPanel() == fullPanel }

        // ranking images: the same rules on their own switches and keys
        fun ranking() = listOf("imageRankingLoad", "imageRankingLoadWiFiNetwork", "imageRankingLoadMobileNetwork")
            .map { app.prefs.getBoolean(it, false) }
        app.click(R.id.load_image_ranking_switch)
        // Turning ranking loading off clears only the main key and leaves both network keys on.
        assertEquals(listOf(false, true, true), ranking())
        app.click(R.id.wiFiNetwork_ranking_switch).click(R.id.mobile_network_ranking_switch)
        assertEquals(listOf(false, false, false), ranking())
        app.click(R.id.load_image_ranking_switch)
        assertEquals(listOf(true, true, true), ranking())

        app.click(R.id.licenses)
        // The licences entry sends an explicit intent to OssLicensesMenuActivity, read from the
        // last intent in app.outside.
        assertEquals(OssLicensesMenuActivity::class.java.name, app.outside.last().component!!.className)

        // Polish: stored, and the app starts again through the splash screen in Polish
        settings.findViewById<Spinner>(R.id.language_spinner).setSelection(1)
        app.idle(200)
        assertEquals("pl", app.prefs.getString("language", ""))
        // The settings screen finishes at once; the wait then wants an Events instance other than
        // the one shown before.
        assertEquals(true, settings.isFinishing)
        app.waitUntil(what = "Events started anew") { activity is Events && activity !== home }
        assertEquals("pl", app.activity.resources.configuration.locales[0].language)
    }
}
