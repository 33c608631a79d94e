package com.garsatro.eduittraining.ui.activities.user

import android.view.View
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    @Test
    fun headerShowsTheSignedInUser() {
        val email = AppDriver.newAccount("Grace", "Hopper")
        val app = AppDriver().signIn(email)
        app.view<View>(R.id.user).performClick()
        app.waitFor(UserActivity::class.java)
        app.waitUntil(what = "name") { view<TextView>(R.id.name).text.toString() == "Grace" }
        assertEquals("Hopper", app.view<TextView>(R.id.surname).text.toString())
    }
}
