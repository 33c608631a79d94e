/*
 * Checks the dialog that a signed-in user who has accepted neither agreement document must answer.
 * Accepting needs both boxes ticked, then confirms both documents on the server while the session
 * stays. Signing out from it clears the stored session and opens Events afresh. Each test makes
 * its own account through the server's stub route and drives the app through AppDriver.
 */
package com.garsatro.eduittraining.ui.activities

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsAndPolicyTest {

    /** An active account that has accepted neither agreement document; signed in on a first run. */
    private fun signedInWithoutAgreements(): AppDriver {
        // System.nanoTime keeps each test's address unique, so the server never meets an account
        // from an earlier test.
        val email = "noterms${System.nanoTime()}@mail.example"
        AppDriver.server("POST", "stub/users",
            """{"email":"$email","password":"${AppDriver.PASSWORD}","firstName":"Ada","lastName":"Tester","agree1":false,"agree2":false}""")
        return AppDriver().signIn(email)
    }

    private fun AppDriver.termsDialog(): Dialog {
        var dialog: Dialog? = null
        waitUntil(what = "terms dialog") {
            // The last showing dialog that holds an accept button is taken, so any other dialog
            // shown after sign-in is passed over.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.accept_btn) != null }
            dialog != null
        }
        return dialog!!
    }

    private fun agreementsStillToAccept(token: String) = AppDriver.server("GET", "api/agree/list-by-user", null, token)

    @Test
    fun termsMustBeTickedBeforeTheyAreAccepted() {
        val app = signedInWithoutAgreements()
        val dialog = app.termsDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        // The token is read before accepting, so the server's list can be asked with it and the
        // test can see that it survives the acceptance.
        val token = app.prefs.getString("user_token", "")!!

        // With neither box ticked, both fields get the same error and the dialog stays up.
        dialog.findViewById<View>(R.id.accept_btn).performClick()
        val accept = app.activity.getString(R.string.this_field_should_be_accepted)
        assertEquals(accept, dialog.findViewById<EditText>(R.id.check_agreement_terms_and_conditions_edit).error?.toString())
        assertEquals(accept, dialog.findViewById<EditText>(R.id.check_private_policy_agreement_edit).error?.toString())
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.check_terms_and_conditions_agreement).performClick()
        dialog.findViewById<View>(R.id.check_private_policy_agreement).performClick()
        dialog.findViewById<View>(R.id.accept_btn).performClick()
        assertFalse(dialog.isShowing)
        // The list of documents still to accept is polled with that token until its reply holds
        // the fixed text the test reads as both documents confirmed.
        app.waitUntil(what = "both documents confirmed") { "Nie znaleziono nowych danych." in agreementsStillToAccept(token) }
        assertTrue(app.activity is Events)
        assertEquals(token, app.prefs.getString("user_token", ""))
    }

    @Test
    fun signingOutOfTheTermsDialogLogsOut() {
        val app = signedInWithoutAgreements()
        val first = app.activity
        val dialog = app.termsDialog()

        dialog.findViewById<View>(R.id.sign_out_btn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("", app.prefs.getString("user_token", ""))
        // The default of -1 tells a missing key apart from this case: 0 means sign-out wrote the
        // id as zero.
        assertEquals(0L, app.prefs.getLong("user_id", -1))
        app.waitUntil(what = "Events started again") { app.activity !== first && app.activity is Events }
        assertTrue(first.isFinishing)
    }
}
