/*
 * Checks the badges the app works out from a user's data. Data is posted from a second session
 * before the first sign-in. After sign-in, the app stores each earned badge with the server's id,
 * shows one pop-up per badge, adds the points up into a level, and later drops a badge whose data
 * was removed on the server. The database reads run the repositories on a plain thread that the
 * test joins, off the main looper.
 */
package com.garsatro.eduittraining.ui.activities.achievements

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.shared.SharedLVLHelper
import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.models.CoursePostData
import com.garsatro.eduittraining.models.EducationPostData
import com.garsatro.eduittraining.models.EventExamTypePostData
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.models.PublicationPostData
import com.garsatro.eduittraining.models.SpeechPostData
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.registration.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class EarnBadgesTest {

    private fun stored(app: AppDriver): List<Achievement> {
        var list = listOf<Achievement>()
        // The worker writes the list and the test reads it after join, which makes the write
        // visible to this thread.
        Thread { list = AchievementsRepository(app.activity).getAllNotLiveAchievements() }.apply { start(); join() }
        return list
    }

    /** The new-badge dialog on screen, if any. */
    private fun popup(): Dialog? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<View>(R.id.new_achievement_title)?.visibility == View.VISIBLE }

    @Test
    fun theUsersDataEarnsItsBadgesAtSignInEachPopsUpAndIsStoredAndSentToTheServer() {
        val email = AppDriver.newAccount(public = true)
        // Registration must be on screen before fromOtherDevice is called, since the request
        // bodies are encrypted with a started screen.
        val app = AppDriver().launch().waitFor(Registration::class.java)
        fun remote(path: String, data: Any) = app.fromOtherDevice(email, "POST", path, data)
        // Five certificates are dated 2020-01-11 to 2020-01-15, each with its own number, so both
        // the 1+ and the 5+ certificate badges come due.
        for (i in 1..5) remote("api/certificate/add", CertificatePostData(0, "2020-01-1$i", null, true, "Cert $i", "C-$i-$email", null, "Somewhere"))
        remote("api/education/add", EducationPostData(2, "2010-10-01", "2013-06-30", false, "Physics", "Remote University"))
        remote("api/speech/add", SpeechPostData("A talk", "Testing", 3, "2019-04-05", null))
        remote("api/publication/add", PublicationPostData("A paper", false, "An article"))
        remote("api/course/add", CoursePostData(0, "2020-01-10", "2020-01-20", false, "Agile Tester course", null, null, null, "Garsatro"))
        // The exam lies 40 days back, so it is already past at sign-in.
        remote("api/exam/add", EventExamTypePostData("Past exam", LocalDate.now().minusDays(40).toString(), notification = false, language = "en"))
        // Three years and ten days back keeps the job past three years, whatever today's date is.
        remote("api/experience/add", ExperiencePostData(LocalDate.now().minusYears(3).minusDays(10).toString(), null, true, 1, "", "Test Corp", "Testing"))
        app.signIn(email)

        // experience level 5 (3 years), certificates 1+ and 5+, speeches, publications, secondary education (and so
        // primary), the course, events, first sign-in (PRO user) and the public profile; each one the server's
        val expected = listOf(5L, 22, 23, 27, 32, 42, 49, 51, 52, 54, 70)
        app.waitUntil(what = "badges stored with their server ids") {
            // Only rows with a server id above 0 count, so badges stored locally but not yet sent
            // are not enough.
            stored(this).filter { it.idServer > 0 }.map { it.badgeId }.sorted() == expected
        }
        val educationDates = stored(app).filter { it.badgeId in listOf(51L, 52L) }.map { it.date }
        // Both education badges take the entry's end date, 2013-06-30.
        assertEquals(listOf("2013-06-30", "2013-06-30"), educationDates)

        // each new badge pops up in turn
        val shown = mutableListOf<String>()
        while (true) {
            // Closing each pop-up lets the next one come, and the loop ends once none is showing.
            val dialog = popup() ?: break
            shown += dialog.findViewById<TextView>(R.id.text_achievement_name).text.toString().replace("\n", " ")
            dialog.findViewById<View>(R.id.btn_close).performClick()
            app.idle(200)
        }
        assertEquals(listOf("Become a PRO user", "Finish the course: Agile Tester course",
            "Finish your education: Primary education", "Finish your education: Secondary education",
            "Get 1+ certificates", "Get 5+ certificates", "Give 1+ speeches", "Keep sharing your profile",
            "Level 5 testing experience", "Take part in 1+ events", "Write 1+ publications"), shown.sorted())
        // their points (500 for experience level 5, 200 for 5+ certificates, secondary education and the course, 100
        // for each other) make level 2
        app.waitUntil(what = "points and level") { SharedLVLHelper.getPOINTS(activity) == 1800 && SharedLVLHelper.getLVL(activity) == 2 }
        // and the level-up dialog came up
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.text_new_lvl) != null })
    }

    @Test
    fun aBadgeWhoseDataIsGoneIsTakenBack() {
        val email = AppDriver.newAccount()
        val app = AppDriver().launch().waitFor(Registration::class.java)
        app.fromOtherDevice(email, "POST", "api/certificate/add",
            CertificatePostData(0, "2020-01-10", null, true, "Only cert", "C-$email", null, "Somewhere"))
        app.signIn(email)
        // Badge 22 is the one the single certificate earns, and once it has a server id it has
        // been sent.
        app.waitUntil(what = "certificate badge") { stored(this).any { it.badgeId == 22L && it.idServer > 0 } }

        var certificate = 0L
        // The remove call needs the server id of the one stored certificate.
        Thread { certificate = UserRepositories(app.activity).getAllCertificatesNotLive().single().idServer }.apply { start(); join() }
        app.fromOtherDevice(email, "DELETE", "api/certificate/remove/$certificate")
        // Launching again brings the app back to Events, and the badge goes once the app sees the
        // certificate is gone.
        app.launch().waitFor(Events::class.java, 30)
        app.waitUntil(what = "certificate badge taken back") { stored(this).none { it.badgeId == 22L } }
        // Badge 49 stays, so only the badge tied to the removed data is taken back.
        assertTrue(stored(app).any { it.badgeId == 49L })
    }
}
