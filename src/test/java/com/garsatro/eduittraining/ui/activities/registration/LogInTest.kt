/*
 * Tests Registration's log-in page (page 1) against the server. A good sign-in stores a token, and
 * failed field checks or a refused password keep the user on the page. An inactive account may
 * have its activation mail resent three times before the request is refused, and a password reset
 * mails a link. Skipping opens Events now and on the next start. An empty "user_token" preference
 * is the proof that no session was stored.
 */
package com.garsatro.eduittraining.ui.activities.registration

import android.os.SystemClock
import android.view.View
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class LogInTest {

    @Test
    fun logInStoresTheUsersDataAndOpensEvents() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        assertTrue(app.prefs.getString("user_token", "")!!.isNotEmpty())
    }

    @Test
    fun wrongEmailOrPasswordShowsItsMessageAndStaysOnTheLogInPage() {
        val email = AppDriver.newAccount()
        val app = AppDriver().openLogInPage()
        val s = app.activity

        // Each click is followed by one fix, so the messages come one field at a time: empty
        // e-mail, then malformed e-mail, then the empty password once the e-mail is valid.
        app.clickOn(1, R.id.button_log_in)
        assertEquals(s.getString(R.string.error_empty_field), app.errorOn(1, R.id.mail_edit))
        app.typeOn(1, R.id.mail_edit, "ada.example.com").clickOn(1, R.id.button_log_in)
        assertEquals(s.getString(R.string.email_address_invalid), app.errorOn(1, R.id.mail_edit))
        app.typeOn(1, R.id.mail_edit, email).clickOn(1, R.id.button_log_in)
        assertEquals(s.getString(R.string.error_empty_field), app.errorOn(1, R.id.text_password_edit))

        app.typeOn(1, R.id.text_password_edit, "Wrong123!").clickOn(1, R.id.button_log_in)
        // The account exists, so only the password is wrong; the refusal shows as the app's own
        // toast.
        app.waitForToast(s.getString(R.string.something_wrong_email_password))
        assertTrue(app.activity is Registration)
        assertEquals(1, app.pager.currentItem)
        assertEquals("", app.prefs.getString("user_token", ""))
        app.waitForToastsToEnd()
    }

    @Test
    fun inactiveUserMayAskForTheActivationMailThreeTimesThenMustWait() {
        // The app compares its own clock with the calendar's; let Robolectric's clock read the date as a device's does.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - SystemClock.uptimeMillis()))
        // A new address each run, since the server keeps accounts from earlier runs.
        val email = "inactive${System.nanoTime()}@mail.example"
        AppDriver.server("POST", "stub/users",
            """{"email":"$email","password":"${AppDriver.PASSWORD}","firstName":"Ina","lastName":"Active","active":false}""")
        val app = AppDriver().openLogInPage()
        val s = app.activity
        app.typeOn(1, R.id.mail_edit, email).typeOn(1, R.id.text_password_edit, AppDriver.PASSWORD)

        // Worked count: the outbox already holds one activation mail, so requests 1 to 3 give 2, 3
        // and 4 mails; the fourth request is turned down and the count stays at 4.
        for (sent in 1..4) {
            app.clickOn(1, R.id.button_log_in)
            val offer = app.waitForSnackbar(s.getString(R.string.please_activate_account))
            // The snackbar's button_2 asks for the activation mail again.
            offer.findViewById<View>(R.id.button_2).performClick()
            if (sent <= 3) {
                app.waitForSnackbar(s.getString(R.string.url_activate_profile))
                assertEquals(1 + sent, mails(email, "activation"))
            } else {
                app.waitForSnackbar(s.getString(R.string.mail_request_too_often))
                assertEquals(4, mails(email, "activation"))
            }
            app.idle(500)
        }
        assertEquals("", app.prefs.getString("user_token", ""))
    }

    @Test
    fun resetPasswordMailsALinkForTheGivenAddress() {
        val email = AppDriver.newAccount()
        val app = AppDriver().openLogInPage()

        // An address without @ fails the same check as on log-in, before any request is made.
        app.typeOn(1, R.id.mail_edit, "nobody").clickOn(1, R.id.button_reset_password)
        assertEquals(app.activity.getString(R.string.email_address_invalid), app.errorOn(1, R.id.mail_edit))

        app.typeOn(1, R.id.mail_edit, email).clickOn(1, R.id.button_reset_password)
        app.waitForToast(app.activity.getString(R.string.url_reset_password))
        assertEquals(1, mails(email, "password-reset"))
        app.waitForToastsToEnd()
    }

    @Test
    fun skipOpensEventsAndTheNextStartsGoThereToo() {
        val app = AppDriver().openLogInPage()
        app.clickOn(1, R.id.skip).waitFor(Events::class.java)
        assertTrue(app.prefs.getBoolean("registration_is_skip", false))

        // With the skip flag stored, a second launch goes straight to Events, still without a
        // token.
        app.launch().waitFor(Events::class.java)
        assertEquals("", app.prefs.getString("user_token", ""))
    }
}
