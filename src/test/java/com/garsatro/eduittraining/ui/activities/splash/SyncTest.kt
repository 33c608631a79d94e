/*
 * Checks that a signed-in start downloads a change made on another device. A certificate is posted
 * to the server for the same account, then a fresh launch must store it locally and move the
 * certificate_time preference past its old value.
 */
package com.garsatro.eduittraining.ui.activities.splash

import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    @Test
    fun signedInStartDownloadsAnAreaChangedOnAnotherDeviceAndGoesOn() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        val savedTime = app.prefs.getLong("certificate_time", 0)
        val added = app.fromOtherDevice(email, "POST", "api/certificate/add",
            CertificatePostData(0, "2024-01-10", null, true, "Added elsewhere", "C-$email", null, "Somewhere"))
        // The reply text is the assertion message, so a refused post shows why it was refused.
        assertTrue(added, "\"message\":\"ok\"" in added)

        app.launch().waitFor(Events::class.java, 30)
        app.waitUntil(what = "certificate stored") {
            var names = listOf<String>()
            // The repository is read on a new thread that is joined at once, keeping the database
            // read off the main thread.
            Thread { names = UserRepositories(activity).getAllCertificatesNotLive().map { it.nameOfCertificate } }
                .apply { start(); join() }
            "Added elsewhere" in names
        }
        assertTrue(app.prefs.getLong("certificate_time", 0) > savedTime)
    }
}
