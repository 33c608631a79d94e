package com.garsatro.eduittraining.ui.activities.events

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.fragments.MyEvents
import com.garsatro.eduittraining.ui.activities.events.fragments.PastEventsFragment
import com.garsatro.eduittraining.ui.activities.events.fragments.UpComingEvents
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Steps the events tests share: the app's own dialogs, found as a user sees them. */

/** The shown dialog that holds a view [id] (the newest such). */
fun AppDriver.dialogWith(id: Int, seconds: Long = 20): Dialog {
    var found: Dialog? = null
    waitUntil(seconds, "a dialog with ${activity.resources.getResourceEntryName(id)}") {
        found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
        found != null
    }
    return found!!
}

fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Dialog.error(id: Int): String? = findViewById<EditText>(id).error?.toString()

/** "dd.MM.yyyy" of today plus [days]. */
fun day(days: Int): String {
    val c = Calendar.getInstance()
    c.add(Calendar.DAY_OF_MONTH, days)
    return SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(c.time)
}

/** Picks today plus [days] in the date picker the field [id] of [form] opens. */
fun AppDriver.pickDate(form: Dialog, id: Int, days: Int) {
    form.click(id)
    idle(200)
    val picker = ShadowDialog.getShownDialogs().last { it is DatePickerDialog && it.isShowing } as DatePickerDialog
    val c = Calendar.getInstance()
    c.add(Calendar.DAY_OF_MONTH, days)
    picker.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle(200)
}

/**
 * Opens the new-event form from the Events title bar and fills it as a user does: type, name, start date
 * (picker), place (or online), URL, the reminder switch and, for a job interview, position and offer.
 */
fun AppDriver.fillNewEvent(type: Int, name: String, days: Int, place: String? = null, remind: Boolean = true,
                           url: String? = null, twitter: String? = null, polish: Boolean = false): Dialog {
    click(R.id.add_btn)
    val form = dialogWith(R.id.spinner_type_of_event)
    form.findViewById<Spinner>(R.id.spinner_type_of_event).setSelection(type)
    idle(200)
    form.findViewById<EditText>(R.id.event_edittext).setText(name)
    pickDate(form, R.id.date_of_event_edittext, days)
    form.findViewById<CheckBox>(R.id.online_checkbox).isChecked = place == null
    if (place != null) form.findViewById<EditText>(R.id.localization_value).setText(place)
    if (url != null) form.findViewById<EditText>(R.id.url_value).setText(url)
    if (twitter != null) form.findViewById<EditText>(R.id.twitter_value).setText(twitter)
    if (type == 5) {
        form.findViewById<EditText>(R.id.position_edittext).setText("Tester")
        form.findViewById<EditText>(R.id.offer_edittext).setText("https://jobs.example/1")
    }
    if (polish) form.findViewById<Spinner>(R.id.spinner_language).setSelection(1)
    val switch = form.findViewById<SwitchCompat>(R.id.notification_switch)
    if (switch.isShown) switch.isChecked = remind
    idle(200)
    return form
}

/** Adds an event through the form and waits until the server has given it its id. */
fun AppDriver.addEvent(type: Int, name: String, days: Int, place: String? = null, remind: Boolean = true,
                       url: String? = null, twitter: String? = null, polish: Boolean = false): Event {
    val form = fillNewEvent(type, name, days, place, remind, url, twitter, polish)
    form.click(R.id.save_button)
    var saved: Event? = null
    waitUntil(what = "event $name stored with a server id") {
        saved = events().firstOrNull { it.name_of_event == name && it.idServer > -1 && !it.isEdited }
        saved != null
    }
    return saved!!
}

/** Room does not serve the main thread: reads go through a worker, as the app's own do. */
fun <T> offMain(read: () -> T): T {
    var result: Result<T>? = null
    val t = Thread { result = runCatching(read) }
    t.start()
    t.join()
    return result!!.getOrThrow()
}

fun AppDriver.events(): List<Event> = offMain { UserRepositories(activity).getAllEventsNotLive() }

fun AppDriver.notifications(): List<Notification> = offMain { UserRepositories(activity).getAllNotLiveNotifications() }

/** Waits until the app's own toast shows the message [resId]. */
fun AppDriver.toast(resId: Int): AppDriver {
    val text = activity.getString(resId)
    return waitUntil(what = "toast \"$text\"") { ToastCustom.listToShowText.contains(text) }
}

/** Shows the Events tab [index] (0 my, 1 upcoming, 2 past), as a tap on its title does. */
fun AppDriver.tab(index: Int): AppDriver {
    view<TabLayout>(R.id.tabs_event_types).getTabAt(index)!!.select()
    return idle(300)
}

/** The view [id] on the Events tab on screen. */
fun <T : View> AppDriver.onPage(id: Int): T {
    // the page of the tab's fragment (Robolectric draws nothing, so the pager's scroll never settles)
    val page = when (view<ViewPager>(R.id.view_pager_edit).currentItem) {
        0 -> MyEvents::class.java
        1 -> UpComingEvents::class.java
        else -> PastEventsFragment::class.java
    }
    val fragment = (activity as Events).supportFragmentManager.fragments.first { page.isInstance(it) }
    return fragment.requireView().findViewById(id)
}

/** The rows the Events tab on screen lists, top to bottom. */
fun AppDriver.rows(): List<View> {
    val list = onPage<RecyclerView>(R.id.list_recycler)
    return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
}

/** The names the Events tab on screen lists, top to bottom. */
fun AppDriver.names(): List<String> = rows().map { it.findViewById<TextView>(R.id.name).text.toString() }

/** Taps the row of [name] on the tab on screen and returns the event's details dialog. */
fun AppDriver.openEvent(name: String): Dialog {
    waitUntil(what = "row $name") { names().contains(name) }
    rows().first { it.findViewById<TextView>(R.id.name).text.toString() == name }.findViewById<View>(R.id.item).performClick()
    idle(300)
    return dialogWith(R.id.start_watching)
}

/**
 * Lets the app's toasts run out. Their thread outlives the test and would post into the next test's
 * looper (on a window that is gone), so a test that shows one ends with this.
 */
fun AppDriver.toastsGone() {
    waitUntil(what = "toasts gone") { ToastCustom.listToShowText.isEmpty() && !ToastCustom.isShow }
}
