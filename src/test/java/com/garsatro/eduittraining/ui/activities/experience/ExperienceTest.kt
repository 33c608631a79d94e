/*
 * Checks how the testing career start date, typed into a settings preference, drives the
 * experience screen. The first test sees the screen with no date, then stores a date two years,
 * three months and four days back. It then expects the timer to show that period and the badges to
 * split into the latest, the earned and the not yet earned. The second test sends a row of bad
 * entries through the same preference dialog and collects the toast each one raises. It then
 * checks that a valid entry is stored and that an empty one clears it.
 */
package com.garsatro.eduittraining.ui.activities.experience

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.main.MainActivity
import com.garsatro.eduittraining.ui.activities.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.Period

@RunWith(RobolectricTestRunner::class)
class ExperienceTest {

    /** MainActivity is the only way to these screens, and nothing in the app starts it: a test starts it. */
    private fun main() = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))

    /**
     * Reaches settings from MainActivity's button and returns its preference fragment. single()
     * fails the test if the activity holds any number of fragments other than one.
     */
    private fun openSettings(app: AppDriver): PreferenceFragmentCompat {
        app.click(R.id.button_settings).waitFor(SettingsActivity::class.java).idle(200)
        return (app.activity as SettingsActivity).supportFragmentManager.fragments.single() as PreferenceFragmentCompat
    }

    /** Types [value] into the "testing career start" preference's dialog and presses OK; returns the toast. */
    private fun enter(app: AppDriver, settings: PreferenceFragmentCompat, value: String): String? {
        // Clears earlier toasts, so a null result below means this entry raised none, which the
        // tests read as accepted.
        ShadowToast.reset()
        settings.findPreference<EditTextPreference>("testing_career_start")!!.performClick()
        app.idle(200)
        // The preference's dialog is the last fragment added; its AlertDialog holds the text field
        // under android.R.id.edit.
        val dialog = (settings.parentFragmentManager.fragments.last() as DialogFragment).requireDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(value)
        // OK hands the text to the app's check, which either stores it or answers with a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(200)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theStartDateSetInSettingsDrivesTheTestingCareerTimerAndItsBadges() {
        val app = main()
        app.click(R.id.button_experience).waitFor(ExperienceActivity::class.java)
        // With no date, the timer shows this text and the latest-badge card stays gone.
        assertEquals("Testing career start date not set", app.view<TextView>(R.id.text_testing_experience_timer).text.toString())
        assertTrue(app.view<View>(R.id.text_testing_experience_timer).isShown)
        assertEquals(View.GONE, app.view<View>(R.id.card_latest_badge).visibility)
        app.activity.onBackPressed()
        app.waitFor(MainActivity::class.java)

        val settings = openSettings(app)
        assertTrue(settings.requireView().isShown)
        // The expected period is worked out again below with Period.between, so months of
        // different lengths cannot break the check.
        val start = LocalDate.now().minusYears(2).minusMonths(3).minusDays(4)
        assertEquals(null, enter(app, settings, start.toString()))
        // The preference holds the text as typed, which here is LocalDate's ISO form.
        assertEquals(start.toString(), app.prefs.getString("testing_career_start", ""))
        app.activity.onBackPressed()
        app.waitFor(MainActivity::class.java)

        app.click(R.id.button_experience).waitFor(ExperienceActivity::class.java)
        val period = Period.between(start, LocalDate.now())
        // The app separates the parts with two spaces.
        assertEquals("${period.years} years  ${period.months} months  ${period.days} days",
            app.view<TextView>(R.id.text_testing_experience_timer).text.toString())
        // two years: level 4 is the latest badge, levels 1-3 earned before it, 5-17 still ahead
        assertEquals("Level 4", app.view<TextView>(R.id.text_latest_badge_name).text.toString())
        // Three earned, plus the latest, plus 13 ahead covers all 17 levels.
        assertEquals(3, app.view<RecyclerView>(R.id.recycler_badges_earned).adapter!!.itemCount)
        assertEquals(13, app.view<RecyclerView>(R.id.recycler_badges_not_earned).adapter!!.itemCount)
    }

    @Test
    fun aStartDateMustBeAPastDateOfAtMostThreeParts() {
        val app = main()
        val settings = openSettings(app)
        // year - 123 is a year far back; the app answers it with the range message, not the format
        // one.
        val year = LocalDate.now().year
        // Each entry is pairs with its toast so the order survives into one assertion. "2020-13"
        // has no month 13, "2021-02-29" is not a leap day, and "2020-1-1-1" has four parts.
        val rejected = listOf("2020/03", "20", "${year - 123}", "2020-13", "2021-02-29", "2020-1-1-1",
            LocalDate.now().plusDays(1).toString())
            .map { it to enter(app, settings, it) }
        assertEquals(listOf("Wrong date format", "Wrong date format", "The date range is exceeded", "Wrong date format",
            "Wrong date format", "Wrong date format", "The date can't be in the future"), rejected.map { it.second })
        // None of the rejected entries reached the preference.
        assertEquals("", app.prefs.getString("testing_career_start", ""))

        // Single-digit month and day are accepted and stored exactly as typed. 2020 is a leap
        // year, so day 29 of month 2 exists there, unlike in the 2021 entry rejected above.
        assertEquals(null, enter(app, settings, "2020-2-29"))
        assertEquals("2020-2-29", app.prefs.getString("testing_career_start", ""))
        // an empty entry clears the date
        assertEquals(null, enter(app, settings, ""))
        assertEquals("", app.prefs.getString("testing_career_start", ""))
    }
}
