package com.garsatro.eduittraining.ui.activities.registration

import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogInTest {

    @Test
    fun logInStoresTheUsersDataAndOpensEvents() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        assertTrue(app.activity is Events)
        assertTrue(app.prefs.getString("user_token", "")!!.isNotEmpty())
    }
}
