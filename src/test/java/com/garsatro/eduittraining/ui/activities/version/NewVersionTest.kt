/*
 * Checks that a new-API-version reply from the server sends the app to its update screen, and that
 * this build stays there on its next start. The stub is switched off in a finally block, so a
 * failed wait cannot leave it answering "new version".
 */
package com.garsatro.eduittraining.ui.activities.version

import android.content.Intent
import android.view.View
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewVersionTest {

    @Test
    fun newApiVersionReplyOpensTheUpdateScreenUntilTheAppIsUpdated() {
        val app = AppDriver()
        AppDriver.server("POST", "stub/new-api-version", """{"on":true}""")
        try {
            app.launch().waitFor(NewVersionActivity::class.java)
        } finally {
            AppDriver.server("POST", "stub/new-api-version", """{"on":false}""")
        }
        assertEquals(app.activity.getString(R.string.versionName), app.prefs.getString("version", ""))
        // Only the English store button shows. Its click must leave an ACTION_VIEW intent with the
        // market URI of this package.
        assertEquals(View.GONE, app.view<View>(R.id.play_store_pl).visibility)
        app.click(R.id.play_store_en)
        val store = app.outside.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.activity.packageName}", store.dataString)

        // The server answers normally again, but this build stays blocked at its next start.
        app.launch().waitFor(NewVersionActivity::class.java)
    }
}
