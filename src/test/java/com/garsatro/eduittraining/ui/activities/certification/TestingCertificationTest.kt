/*
 * Signs in, opens the certification list from the bottom navigation's more panel and checks the
 * short names of the listed certifications. It then checks that tapping the first row's link sends
 * a view intent for the same address out of the app. AppDriver runs the app under Robolectric, and
 * its idle and waitFor calls let queued UI work finish before each check.
 */
package com.garsatro.eduittraining.ui.activities.certification

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.exam.rows
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestingCertificationTest {

    @Test
    fun theCertificationsAreListedAndOpenTheirSite() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more
        app.idle(300).click(R.id.testingCertification)
        app.waitFor(TestingCertification::class.java)

        // Each row's name is cut at its first space, registered mark or hyphen, so only the
        // leading word of each name is compared.
        val certifications = rows(app.view<RecyclerView>(R.id.recycler_view))
        assertEquals(listOf("ISTQB", "BBST", "MITC", "ITCQF", "IREB"),
            certifications.map { it.findViewById<TextView>(R.id.name_of_certification).text.split(' ', '®', '-')[0] })
        val istqb = certifications[0].findViewById<TextView>(R.id.url_of_certification)
        assertEquals("https://itexam.eu/certification/istqb?language=0", istqb.text.toString())
        // The click should start an ACTION_VIEW intent carrying the label's address; app.outside
        // collects intents sent out of the app, and its last entry is checked after the short
        // idle.
        istqb.performClick()
        app.idle(100)
        assertEquals(Intent.ACTION_VIEW, app.outside.last().action)
        assertEquals("https://itexam.eu/certification/istqb?language=0", app.outside.last().dataString)
    }
}
