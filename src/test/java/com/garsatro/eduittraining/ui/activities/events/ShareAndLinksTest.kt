/*
 * Tests what leaves the app from an event's details dialog. Sharing sends an ACTION_SEND intent,
 * naming the event, inside a chooser. The app also makes a broadcast PendingIntent to
 * ChooserSendReceiver, which the manifest declares. Tapping the event's page or Twitter handle
 * sends a view intent, and when nothing can open the page a toast says so.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.utils.broadcast.ChooserSendReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShareAndLinksTest {

    @Test
    fun anEventIsSharedThroughTheChooserThatReportsToTheReceiver() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        app.addEvent(3, "Quality Week", 30, url = "https://quality.example/week")
        val details = app.tab(0).openEvent("Quality Week")
        details.click(R.id.sent_btn)
        // The driver's outside list holds the intents sent out of the app; the chooser is waited
        // for because it follows the tap.
        app.waitUntil(what = "chooser") { outside.any { it.action == Intent.ACTION_CHOOSER } }
        val chooser = app.outside.last { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Quality Week"))

        // the chooser reports the chosen app through the app's broadcast (its sender, which Robolectric leaves
        // out of the chooser), declared for ChooserSendReceiver
        val report = PendingIntent.getBroadcast(app.activity, 0, Intent(app.activity, ChooserSendReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        val sent = shadowOf(report).savedIntent
        assertTrue(sent.hasExtra("id"))
        // The manifest must declare ChooserSendReceiver for the report intent.
        assertTrue(app.activity.packageManager.queryBroadcastReceivers(sent, 0)
            .any { it.activityInfo.name == ChooserSendReceiver::class.java.name })
        app.toastsGone()
    }

    @Test
    fun theEventsPageAndTwitterOpenOutsideAndAPageNothingOpensSaysSo() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // The URL is given with an upper-case scheme and a mixed-case host to check how it is
        // rewritten.
        app.addEvent(4, "Testers meetup", 8, url = "HTTP://Meetups.Example/Testers", twitter = "testersmeetup")
        val details = app.tab(0).openEvent("Testers meetup")
        details.click(R.id.url_value)
        app.idle(100)
        assertEquals(Uri.parse("https://Meetups.Example/Testers"), app.outside.last().data)
        assertEquals(Intent.ACTION_VIEW, app.outside.last().action)
        details.click(R.id.twitter)
        app.idle(100)
        // The handle opens in the Twitter app's user link.
        assertEquals(Uri.parse("twitter://user?screen_name=testersmeetup"), app.outside.last().data)

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves, so the same tap now shows the can't-open toast.
        shadowOf(app.activity.application).checkActivities(true)
        details.click(R.id.url_value)
        app.toast(R.string.can_t_open_this_url)
        app.toastsGone()
    }
}
