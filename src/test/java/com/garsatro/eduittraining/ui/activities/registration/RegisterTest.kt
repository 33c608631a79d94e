/*
 * Tests Registration's personal-data page (page 2). It covers the client's check on each field and
 * the server's error for an address that is already taken. It also covers the creation of an
 * inactive account with one activation mail. For an app used without an account, it covers the
 * offer to send local data with the new account. The helpers fill the form and tick both
 * agreements through the shared page steps. The last test follows the whole path: skip, add an
 * education that earns badges, register, send the data, activate through the mailed link, log in
 * and find the education imported.
 */
package com.garsatro.eduittraining.ui.activities.registration

import android.view.View
import android.widget.Spinner
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.user.BackgroundFilter
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /**
     * The confirmation gets the same password by default, so one later typeOn can break just that
     * field.
     */
    private fun AppDriver.fillPersonalData(email: String, password: String = AppDriver.PASSWORD): AppDriver =
        typeOn(2, R.id.first_name_edit, "Ada").typeOn(2, R.id.last_name_edit, "Lovelace")
            .typeOn(2, R.id.password_edit, password).typeOn(2, R.id.password_confirmation_edit, password)
            .typeOn(2, R.id.email_edit, email)

    private fun AppDriver.acceptAgreements(): AppDriver =
        clickOn(2, R.id.check_terms_and_conditions_agreement).clickOn(2, R.id.check_private_policy_agreement)

    private fun AppDriver.badges(): List<Long> =
        ProfileScreens.offMain { AchievementsRepository(activity).getAllNotLiveAchievements() }.map { it.badgeId }

    private fun newEmail() = "new${System.nanoTime()}@mail.example"

    @Test
    fun everyFieldCheckShowsItsMessage() {
        val app = AppDriver().openLogInPage().openPersonalDataPage()
        val s = app.activity
        val empty = s.getString(R.string.error_empty_field)
        val accept = s.getString(R.string.this_field_should_be_accepted)

        // On an untouched form, the required fields show the empty-field message and both unticked
        // agreements ask to be accepted.
        app.clickOn(2, R.id.button_next)
        assertEquals(empty, app.errorOn(2, R.id.first_name_edit))
        assertEquals(empty, app.errorOn(2, R.id.last_name_edit))
        assertEquals(empty, app.errorOn(2, R.id.password_edit))
        assertEquals(empty, app.errorOn(2, R.id.email_edit))
        assertEquals(accept, app.errorOn(2, R.id.check_agreement_terms_and_conditions_edit))
        assertEquals(accept, app.errorOn(2, R.id.check_private_policy_agreement_edit))

        // Each value breaks one rule: "Al" has two letters, "Ad4m" contains a digit, "Short1!" has
        // seven characters against eight, and "ada@" has no domain.
        app.typeOn(2, R.id.first_name_edit, "Al").typeOn(2, R.id.last_name_edit, "Ad4m")
            .typeOn(2, R.id.password_edit, "Short1!").typeOn(2, R.id.email_edit, "ada@")
            .clickOn(2, R.id.button_next)
        assertEquals(s.getString(R.string.wrong_field_error_min_3_char), app.errorOn(2, R.id.first_name_edit))
        assertEquals(s.getString(R.string.wrong_field_error), app.errorOn(2, R.id.last_name_edit))
        assertEquals(s.getString(R.string.min_value_8_symbols), app.errorOn(2, R.id.password_edit))
        assertEquals(s.getString(R.string.email_address_invalid), app.errorOn(2, R.id.email_edit))

        // Everything is valid except the confirmation; ticking the agreements clears their error
        // at once, before any click.
        app.fillPersonalData(newEmail()).typeOn(2, R.id.password_confirmation_edit, "Short1!").acceptAgreements()
        assertNull(app.errorOn(2, R.id.check_agreement_terms_and_conditions_edit))
        app.clickOn(2, R.id.button_next)
        assertEquals(s.getString(R.string.min_value_8_symbols), app.errorOn(2, R.id.password_confirmation_edit))
        // Length is checked before matching: "Short1!" got the length message, while "Secret123?"
        // is long enough but differs from the password.
        app.typeOn(2, R.id.password_confirmation_edit, "Secret123?").clickOn(2, R.id.button_next)
        assertEquals(s.getString(R.string.password_not_match), app.errorOn(2, R.id.password_confirmation_edit))
        // A second later the pager is still on page 2: failed checks never move the form on.
        app.idle(1000)
        assertEquals(2, app.pager.currentItem)
    }

    @Test
    fun registrationShowsTheServersFieldErrorThenCreatesAnInactiveAccount() {
        // This address already has an account, so the client checks pass and the server's error
        // lands on the e-mail field.
        val taken = AppDriver.newAccount()
        val app = AppDriver().openLogInPage().openPersonalDataPage()
        app.fillPersonalData(taken).acceptAgreements().clickOn(2, R.id.button_next)
        val exists = app.activity.getString(R.string.email_is_exist)
        app.waitUntil(what = "e-mail error") { app.errorOn(2, R.id.email_edit) == exists }
        assertEquals(2, app.pager.currentItem)

        val email = newEmail()
        app.typeOn(2, R.id.email_edit, email).clickOn(2, R.id.button_next)
        app.waitUntil(what = "congratulations page") { app.pager.currentItem == 3 }
        assertEquals(1, mails(email, "activation"))
        app.clickOn(3, R.id.start_button)
        assertEquals(1, app.pager.currentItem)
    }

    @Test
    @Config(shadows = [BackgroundFilter::class])
    fun localDataIsSentWithTheNewAccountWhenTheUserAgrees() {
        val institution = "Local School ${System.nanoTime()}"
        val app = AppDriver()
        // used without an account: the profile's form adds an education, which earns its badges (51, 52)
        app.openLogInPage().clickOn(1, R.id.skip).waitFor(Events::class.java)
        app.click(R.id.user).waitFor(UserActivity::class.java)
        ProfileScreens.tab(app, 1).findViewById<View>(R.id.add_btn).performClick()
        app.idle(300)
        val form = ProfileScreens.dialog(R.id.save_button)
        ProfileScreens.type(form, R.id.specialization_edittext, "Testing")
        ProfileScreens.type(form, R.id.name_of_institution_edittext, institution)
        form.findViewById<Spinner>(R.id.spinner_education_lvl).setSelection(1)
        ProfileScreens.type(form, R.id.date_start_edittext, "01.09.2015")
        ProfileScreens.type(form, R.id.date_end_edittext, "30.06.2019")
        form.findViewById<View>(R.id.save_button).performClick()
        app.waitUntil(what = "the education's badges") { badges().containsAll(listOf(51L, 52L)) }
        val email = newEmail()
        // From Events, the log_in button opens Registration; the personal data page is then
        // reached without a fresh launch.
        app.click(R.id.log_in).waitFor(Registration::class.java)
        app.openPersonalDataPage()
        app.fillPersonalData(email).acceptAgreements().clickOn(2, R.id.button_next)

        // Submitting while local data exists asks first; the question is the dialog that has a
        // button_yes.
        app.waitUntil(what = "the question about local data") {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.button_yes) != null }
        }
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.button_yes) != null }.findViewById<View>(R.id.button_yes).performClick()
        app.waitUntil(what = "congratulations page") { app.pager.currentItem == 3 }
        // The server already holds both badges for the new account, sent with it before
        // activation.
        assertEquals(listOf("51", "52"), ProfileScreens.serverValues(email, "achievements", "badge.id").sorted())

        // The code is cut from the mailed link and requested directly, as the user's click on the
        // link would.
        val code = Regex("api/user/activate/([0-9a-f]+)").find(AppDriver.server("GET", "stub/mail?to=$email"))!!.groupValues[1]
        AppDriver.server("GET", "api/user/activate/$code")
        app.clickOn(3, R.id.start_button)
            .typeOn(1, R.id.mail_edit, email).typeOn(1, R.id.text_password_edit, AppDriver.PASSWORD)
            .clickOn(1, R.id.button_log_in)
            .waitFor(Events::class.java, 40)
        var imported = listOf<Education>()
        // Read on a thread of its own and joined, so imported is set before the assertion.
        Thread { imported = UserRepositories(app.activity).getAllEducationsNotLive() }.apply { start(); join() }
        // A positive idServer shows the education came back from the server; on failure the list
        // is printed.
        assertTrue(imported.toString(), imported.any { it.nameOfInstitution == institution && it.idServer > 0 })
    }
}
