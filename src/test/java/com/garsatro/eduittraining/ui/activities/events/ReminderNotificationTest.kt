/*
 * Tests the day-before reminder from the alarm to the screen it opens. The alarm that the splash
 * screen sets targets AlarmReceiver, and firing it posts a system notification. The app then keeps
 * the reminder in its notifications table and flags the event as reminded. Tapping the
 * notification starts a new Events activity that shows the reminder and the event and marks the
 * reminder seen. Before each test the default time zone moves so that local time is about noon,
 * and after it the zone is put back.
 */
package com.garsatro.eduittraining.ui.activities.events

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.utils.notification.alarm.AlarmReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReminderNotificationTest {

    private val zone = TimeZone.getDefault()

    /** Reminders go out between 08:00 and 19:59 local time: the device is where it is about noon now. */
    @Before
    fun aroundNoon() {
        // Example: at 15:xx UTC east is -3, giving Etc/GMT+3 (Etc names carry the inverted sign),
        // which is UTC−3, so local time is 12:xx. At 04:xx UTC east is 8, giving Etc/GMT-8, which
        // is UTC+8. Hours 0 to 23 give offsets from +12 to −11, and each of them names an existing
        // zone.
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        val east = 12 - hour
        TimeZone.setDefault(TimeZone.getTimeZone(if (east >= 0) "Etc/GMT-$east" else "Etc/GMT+${-east}"))
    }

    @After
    fun backHome() = TimeZone.setDefault(zone)

    @Test
    fun theAppsAlarmPostsTheDayBeforeReminderWhichOpensTheEventInEvents() {
        // the splash screen sets the alarm with its own context: keep the splash screens the app starts
        val splashes = mutableListOf<Activity>()
        // Registered before sign-in, so every splash screen created from then on is recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is SplashActivity) splashes += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val app = AppDriver().signIn(AppDriver.newAccount())
        // A start date of tomorrow makes the one-day reminder due, and without a place the event
        // is saved as online.
        val exam = app.addEvent(1, "Automation engineer exam", 1)
        app.toastsGone()

        // The single scheduled alarm whose PendingIntent targets AlarmReceiver; null if there is
        // none or more than one.
        fun AlarmManager.check() = shadowOf(this).scheduledAlarms
            .singleOrNull { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        // The newest splash screen whose AlarmManager holds that alarm; last throws if none does.
        val alarms = splashes.map { it.getSystemService(Context.ALARM_SERVICE) as AlarmManager }.last { it.check() != null }
        assertEquals(AlarmManager.INTERVAL_HOUR, alarms.check()!!.interval)
        // Runs the alarm now instead of waiting for its time.
        shadowOf(alarms).fireAlarm(alarms.check()!!)
        val posted = shadowOf(app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Group summaries are skipped, so only the reminder itself counts.
        app.waitUntil(what = "the reminder") { posted.allNotifications.any { !it.isGroupSummary() } }
        val reminder = posted.allNotifications.single { !it.isGroupSummary() }
        assertEquals(app.activity.getString(R.string.time_to_relax), reminder.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.activity.getString(R.string.remind_days_exam_type_one_days), reminder.extras.getString(Notification.EXTRA_TEXT))
        // The exam's stored reminder of type 5 gets a lastShow time once it is posted.
        app.waitUntil(what = "the reminder kept") { notifications().any { it.eventId == exam.id && it.typeOfNotification == 5 && it.lastShow > 0 } }
        app.waitUntil(what = "the reminder marked sent") { events().single().remind_1_day_notification_is_showed }

        // Kept so the wait can tell the new Events activity from the one already open.
        val before = app.activity
        reminder.contentIntent.send()
        app.waitUntil(what = "Events opened from the reminder") { activity is Events && activity !== before }
        val shown = app.dialogWith(R.id.title_of_notification)
        // The dialog's title uses the online wording, since the exam was saved without a place.
        assertEquals(app.activity.getString(R.string.remind_days_exam_type_one_days_online), shown.text(R.id.title_of_notification))
        assertEquals("Automation engineer exam", app.dialogWith(R.id.start_watching).text(R.id.name))
        // The reminder counts as seen only after the Events dialog has shown it.
        app.waitUntil(what = "the reminder marked seen") {
            notifications().single { it.eventId == exam.id && it.typeOfNotification == 5 }.isShow
        }
        app.toastsGone()
    }

    /**
     * True when the group-summary bit is set in the notification's flags.
     */
    private fun Notification.isGroupSummary() = (flags and Notification.FLAG_GROUP_SUMMARY) != 0
}
