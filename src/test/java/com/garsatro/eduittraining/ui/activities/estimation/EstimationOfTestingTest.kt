/*
 * Runs the testing-estimation wizard end to end under Robolectric. Extension helpers on AppDriver
 * reach the wizard's pages through the ViewPager's adapter, pick answers by their visible labels,
 * find the newest dialog holding a given view, fire popup menu items directly and read the
 * estimation repository on another thread. The tests check the computed cost and how it is stored
 * and resumed, the enquiry form's field checks and the mail it sends, and saving, listing, undoing
 * and deleting estimations, including restarts that sync from the server. Most checks poll with
 * waitUntil because results arrive from background work and server round trips.
 */
package com.garsatro.eduittraining.ui.activities.estimation

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.estimation.adapter.PageAdapterTest
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import com.garsatro.eduittraining.utils.constants.Constants
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class EstimationOfTestingTest {

    /**
     * Today as dd-MM-yyyy, the form the result page and the save dialog show; estimations synced
     * from the server carry dots instead, hence the replace('-', '.') calls further down.
     */
    private val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

    /** The view of wizard page [i] (the pages share their views' ids). */
    private fun AppDriver.page(i: Int): View =
        (view<ViewPager>(R.id.view_pager_testing).adapter as PageAdapterTest).getItem(i).requireView()

    /**
     * The 200 ms idle lets the click's follow-up, such as a page change or a dialog, run before
     * the caller checks it.
     */
    private fun AppDriver.pageClick(i: Int, id: Int): AppDriver {
        page(i).findViewById<View>(id).performClick()
        return idle(200)
    }

    private fun AppDriver.text(i: Int, id: Int) = page(i).findViewById<TextView>(id).text.toString()

    /** Opens the estimation screen from the bottom menu's "more" panel, as a user does. */
    private fun AppDriver.openEstimation(): AppDriver {
        click(R.id.test_you)
        return waitFor(EstimationOfTesting::class.java)
    }

    /** Picks the answer of wizard page [i] that reads [label], as a user does, and goes on with Next. */
    private fun AppDriver.answer(i: Int, label: Int): AppDriver {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the label, ignoring case;
        // single() fails the test if the label matches no view or more than one.
        page(i).findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        return idle(200).pageClick(i, R.id.button_next)
    }

    /** Web / cloud, shop, small, [testing]: the answers picked by their labels. */
    private fun AppDriver.answers(testing: Int = R.string.functionality): AppDriver =
        answer(0, R.string.web_cloud).answer(1, R.string.shop).answer(2, R.string.small_1_5_functions).answer(3, testing)

    /** [answers] on 3 browsers; waits for the [cost] in EUR and the date. */
    private fun AppDriver.estimate(testing: Int = R.string.functionality, cost: String = "723 EUR"): AppDriver {
        answers(testing)
        page(4).findViewById<EditText>(R.id.edit_number).setText("3")
        pageClick(4, R.id.button_next)
        // The result page fills in after Next, so both the EUR cost and today's date are polled
        // for rather than read at once.
        return waitUntil(what = "cost and date") {
            text(5, R.id.value) == cost && text(5, R.id.date_value) == today
        }
    }

    private fun AppDriver.dialogWith(id: Int): Dialog {
        // waitUntil only takes a boolean condition, so the lambda keeps its match in found; the !!
        // below relies on the wait ending only after a match was stored.
        var found: Dialog? = null
        waitUntil(what = "dialog with ${activity.resources.getResourceEntryName(id)}") {
            // Takes the most recent dialog that is still showing and contains the id, so dismissed
            // dialogs and unrelated open ones are skipped.
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
            found != null
        }
        return found!!
    }

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Dialog.error(id: Int) = findViewById<EditText>(id).error?.toString()

    /**
     * Matches the resolved text against ToastCustom.listToShowText, the app's own list of toast
     * texts, instead of the toast on screen.
     */
    private fun AppDriver.toast(resId: Int) = activity.getString(resId).let { text ->
        waitUntil(what = "toast \"$text\"") { ToastCustom.listToShowText.contains(text) }
    }

    /** Picks [item] in the popup menu the app showed last. */
    private fun AppDriver.menu(item: Int): AppDriver {
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's item listener through its Robolectric shadow, as a tap on that item
        // would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        return idle(200)
    }

    private fun AppDriver.estimations(): List<EstimationInfo> {
        var list = listOf<EstimationInfo>()
        // The repository call runs on a separate thread that is joined at once, keeping the
        // blocking read off the test thread; join also makes the assigned list visible before it
        // is returned.
        Thread { list = (activity as BaseActivity).estimationRepository.getAllEstimatesNotLive() }
            .apply { start(); join() }
        return list
    }

    /** Starts the app anew: the splash screen syncs the changed areas from the server, then Events. */
    private fun AppDriver.restartAndSync(): AppDriver {
        // The estimations' last sync time is read before the restart; a changed value afterwards
        // shows the splash screen's sync has run, which Events appearing alone does not prove.
        val before = prefs.getLong("estimation_time", 0)
        launch().waitFor(Events::class.java, 30)
        return waitUntil(what = "estimations synced") { prefs.getLong("estimation_time", 0) != before }
    }

    @Test
    fun estimateIsComputedWithRateAndDateStoredAndResumed() {
        // answers() fills pages 0 to 3, which leaves the wizard on page 4, the number of
        // platforms.
        val app = AppDriver().signIn(AppDriver.newAccount()).openEstimation().answers()
        // platforms: 1..100, else no Next
        val number = app.page(4).findViewById<EditText>(R.id.edit_number)
        val next = app.page(4).findViewById<View>(R.id.button_next)
        // Next is hidden for 101 and for 0 and shown for 3, and each check follows its setText
        // directly, so the visibility is updated as the text changes.
        number.setText("101")
        assertEquals(View.INVISIBLE, next.visibility)
        number.setText("0")
        assertEquals(View.INVISIBLE, next.visibility)
        number.setText("3")
        assertEquals(View.VISIBLE, next.visibility)
        app.pageClick(4, R.id.button_next)
        assertEquals(5, app.view<ViewPager>(R.id.view_pager_testing).currentItem)

        // 800 * 2.2 + 800 (3 browsers) + 20 % = 3072 PLN; the server's 4.27 PLN/EUR taken down to 4.25
        app.waitUntil(what = "cost") { text(5, R.id.value) == "723 EUR" }
        // These are read only after the cost has appeared, when the result page has been filled.
        assertEquals("650 EUR", app.text(5, R.id.value_discount))
        assertEquals("7 MD", app.text(5, R.id.mandays_value))
        app.waitUntil(what = "date") { text(5, R.id.date_value) == today }
        assertEquals(4.25f, app.prefs.getFloat("rate", 0f))

        // back to Events and in again: the stored estimate comes back on the result page
        app.activity.onBackPressed()
        app.waitFor(Events::class.java).openEstimation()
        assertEquals(5, app.view<ViewPager>(R.id.view_pager_testing).currentItem)
        app.waitUntil(what = "stored cost") { text(5, R.id.value) == "723 EUR" && text(5, R.id.date_value) == today }
        assertEquals("3", app.text(5, R.id.number_of_pages_value))
        assertEquals(app.activity.getString(R.string.shop), app.text(5, R.id.page_type_value))
    }

    @Test
    fun enquiryIsCheckedAndMailedToTheCompany() {
        // The account's first and last names later head the mail subject; estimate() runs the
        // whole wizard to the 723 EUR result.
        val app = AppDriver().signIn(AppDriver.newAccount("Grace", "Hopper")).openEstimation().estimate()
        app.pageClick(5, R.id.button_sent)
        val form = app.dialogWith(R.id.button_send)

        // Sending the blank form sets the empty-field error on all three inputs.
        form.findViewById<View>(R.id.button_send).performClick()
        val empty = app.activity.getString(R.string.error_empty_field)
        assertEquals(empty, form.error(R.id.first_name_edit))
        assertEquals(empty, form.error(R.id.last_name_edit))
        assertEquals(empty, form.error(R.id.email_edit))

        // Two-letter names fail the three-character minimum, and an address with nothing after the
        // @ fails the e-mail check.
        form.type(R.id.first_name_edit, "Jo")
        form.type(R.id.last_name_edit, "Li")
        form.type(R.id.email_edit, "jo@")
        form.findViewById<View>(R.id.button_send).performClick()
        val short = app.activity.getString(R.string.wrong_field_error_min_3_char)
        assertEquals(short, form.error(R.id.first_name_edit))
        assertEquals(short, form.error(R.id.last_name_edit))
        assertEquals(app.activity.getString(R.string.email_address_invalid), form.error(R.id.email_edit))

        // nanoTime makes the address unique, so the mail picked from the shared outbox below is
        // the one sent in this run.
        val email = "enquiry${System.nanoTime()}@firm.example"
        form.type(R.id.first_name_edit, "Joan")
        form.type(R.id.last_name_edit, "Lin")
        form.type(R.id.email_edit, email)

        // a mail server that takes none of the app's ways to log in: failure, the form stays
        System.setProperty("mail.smtps.auth.mechanisms", "XOAUTH2")
        try {
            form.findViewById<View>(R.id.button_send).performClick()
            app.toast(R.string.cant_to_sent_the_message)
        } finally {
            System.getProperties().remove("mail.smtps.auth.mechanisms")
        }
        // A failed send keeps the dialog and its typed values, so the next click retries with the
        // same data.
        assertTrue(form.isShowing)

        form.findViewById<View>(R.id.button_send).performClick()
        app.toast(R.string.sent_the_message_sccess)
        assertFalse(form.isShowing)
        // The test server lists the mails sent to the app's fixed recipient as a JSON array;
        // taking the last one whose body holds the unique address skips mails left by other runs.
        val outbox = AppDriver.server("GET", "stub/mail?to=${Constants.SENT_EMAIL_TO}")
        val mail = JsonParser.parseString(outbox).asJsonArray.map { it.asJsonObject }
            .last { email in it["body"].asString }
        // The subject starts with the account's names followed by an id; the body carries the
        // typed names and the discounted 650 EUR.
        assertTrue("$mail", mail["subject"].asString.startsWith("Grace Hopper (id: "))
        assertTrue("$mail", "Joan Lin" in mail["body"].asString && "650 EUR" in mail["body"].asString)
        // the app's toasts outlive a test (a static queue): let them go while this screen is there
        app.waitUntil(what = "toasts gone") { !ToastCustom.isShow }
    }

    @Test
    fun estimationIsSavedListedViewedAndDeletedWithUndo() {
        // usability: 880 * 2.2 + 880 (3 browsers) + 20 % = 3379 PLN, 796 EUR
        val app = AppDriver().signIn(AppDriver.newAccount()).openEstimation().estimate(R.string.usability, "796 EUR")
        // Save is reached through the more menu, and its dialog suggests today's date as the
        // project name.
        app.click(R.id.more).menu(R.id.save_btn)
        val form = app.dialogWith(R.id.name_of_project_edittext)
        assertEquals(today, form.findViewById<EditText>(R.id.name_of_project_edittext).text.toString())
        // An empty name is refused with the empty-field error, and the dialog stays open.
        form.type(R.id.name_of_project_edittext, "")
        form.findViewById<View>(R.id.save_button).performClick()
        assertEquals(app.activity.getString(R.string.error_empty_field), form.error(R.id.name_of_project_edittext))
        // Typed with two spaces, the name is stored with one, as the wait for "Shop Front" below
        // shows.
        form.type(R.id.name_of_project_edittext, "Shop  Front")
        form.findViewById<View>(R.id.save_button).performClick()
        app.idle(200)
        assertFalse(form.isShowing)
        // An idServer above zero shows the upload was answered and the server's id was written
        // back to the local row.
        app.waitUntil(what = "estimation stored with a server id") { estimations().any { it.nameOfProject == "Shop Front" && it.idServer > 0 } }

        app.click(R.id.more).menu(R.id.save_btn)
        val again = app.dialogWith(R.id.name_of_project_edittext)
        // The duplicate check ignores case: the lower-case name is refused because "Shop Front" is
        // already stored.
        again.type(R.id.name_of_project_edittext, "shop front")
        again.findViewById<View>(R.id.save_button).performClick()
        assertEquals(app.activity.getString(R.string.this_name_of_project_is_exist_in_your_list),
            again.error(R.id.name_of_project_edittext))
        again.cancel()

        // a new start syncs the list from the server (its date comes back as dd.MM.yyyy)
        app.restartAndSync()
        // After the sync exactly one estimation is stored, and its date uses dots.
        assertEquals(listOf(today.replace('-', '.')), app.estimations().map { it.testDay })
        app.openEstimation().click(R.id.more).menu(R.id.list_btn)
        val list = app.dialogWith(R.id.recycler_list)
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_list)
        // The list dialog lays out its rows after it shows, so position 0 has no view holder at
        // first.
        app.waitUntil(what = "list row") { recycler.findViewHolderForAdapterPosition(0) != null }
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Shop Front", row.findViewById<TextView>(R.id.name_of_project).text.toString())

        // delete and undo: back in the list and in the database
        row.findViewById<View>(R.id.more).performClick()
        app.menu(R.id.delete_btn)
        assertEquals(0, recycler.adapter!!.itemCount)
        list.findViewById<View>(R.id.layout_button_1).performClick()
        app.idle(200)
        assertEquals(1, recycler.adapter!!.itemCount)
        app.waitUntil(what = "undo stored") { estimations().size == 1 }

        app.waitUntil(what = "list row") { recycler.findViewHolderForAdapterPosition(0) != null }
        // Tapping the row's body opens the details dialog, which is found by its send button.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.body_content).performClick()
        val details = app.dialogWith(R.id.button_sent_estimation_data)
        assertEquals("796 EUR", details.findViewById<TextView>(R.id.value).text.toString())
        // the details read back the answers picked
        assertEquals(listOf(R.string.web_cloud, R.string.shop, R.string.small_1_5_functions, R.string.usability).map { app.activity.getString(it) },
            listOf(R.id.application_type_value, R.id.page_type_value, R.id.application_size_value, R.id.type_of_testing_value)
                .map { details.findViewById<TextView>(it).text.toString() })
        assertEquals(today.replace('-', '.'), details.findViewById<TextView>(R.id.date_value).text.toString())
        // The details' send button opens the same enquiry form as the result page; both dialogs
        // are cancelled without sending anything.
        details.findViewById<View>(R.id.button_sent_estimation_data).performClick()
        app.dialogWith(R.id.button_send).cancel()
        details.cancel()

        // delete for good: gone here and, after 4 s, on the server
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.more).performClick()
        app.menu(R.id.delete_btn)
        assertTrue(app.prefs.getBoolean("estimation_edited", false))
        app.waitUntil(what = "delete sent") { !prefs.getBoolean("estimation_edited", true) }
        assertFalse(list.isShowing)
        // had the server kept it, the next sync would bring it back
        assertEquals(listOf<EstimationInfo>(), app.restartAndSync().estimations())
    }
}
