/*
 * Robolectric tests drive the own profile screen and another user's profile through AppDriver and
 * ProfileScreens, and check each result on the screen and on the server. A test signs in a new
 * account, opens the profile, acts through views, dialogs and popups, then polls with waitUntil
 * until the screen, the server (onServer) or the local store shows the expected values. Server
 * checks are polled because uploads happen after the UI has already changed. The private helpers
 * at the end supply what the screen cannot produce by itself: a picked image, a view inside a
 * popup window, and the rows of a ranking list.
 */
package com.garsatro.eduittraining.ui.activities.user

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.ranking.Ranking
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.dialog
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.onServer
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackgroundFilter::class])
class UserActivityTest {

    /**
     * Reads a view's text as a String, so assertions compare plain strings and not the
     * CharSequence a TextView holds.
     */
    private fun AppDriver.text(id: Int) = view<TextView>(id).text.toString()
    private fun AppDriver.string(id: Int) = activity.getString(id)

    @Test
    fun headerShowsTheUserAndTheLevelRisesWithNewPoints() {
        val email = AppDriver.newAccount("Grace", "Hopper")
        val app = AppDriver().signIn(email)
        ProfileScreens.open(app)
        assertEquals("Grace", app.text(R.id.name))
        assertEquals("Hopper", app.text(R.id.surname))
        assertEquals(email, app.text(R.id.email))
        assertNotNull("flag of the account's country", app.view<ImageView>(R.id.countryImage).drawable)
        assertEquals("no avatar yet", View.VISIBLE, app.view<View>(R.id.no_image_profile).visibility)

        // 20 years as a software tester: the experience badge's points raise the level
        ProfileScreens.tab(app, 0).findViewById<View>(R.id.add_btn).performClick()
        // Gives the add form time to open before dialog() looks it up by its save button.
        app.idle(300)
        // The add form is found as the shown dialog that holds a save_button view.
        val form = dialog(R.id.save_button)
        form.findViewById<Spinner>(R.id.spinner_type_of_specialization).setSelection(1)
        type(form, R.id.name_of_institution_edittext, "Navy Lab")
        type(form, R.id.date_start_edittext, "01.01.2005")
        form.findViewById<CheckBox>(R.id.checkboxCurrently).isChecked = true
        form.findViewById<View>(R.id.save_button).performClick()

        // Waits with a longer limit (30) for a showing dialog that holds text_new_lvl, since the
        // level-up only follows the server's answer to the new experience.
        app.waitUntil(30, "the level-up dialog") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.text_new_lvl) != null } == true
        }
        // Keeps a reference to the level-up dialog, so the count-up check below reads that dialog
        // and not one opened later.
        val levelUp = ShadowDialog.getLatestDialog()
        // Polls for a lower bound of 1900 so the wait ends once the sync lands, then the next
        // assertion pins the exact total.
        app.waitUntil(what = "the points on the server") {
            onServer(email).getAsJsonObject("achievementResult")["points"].asInt >= 1900
        }
        // 17 experience levels (16 x 100 + 300) and the pro-user badge (100); level 2 runs from 1400 to 2400 points
        assertEquals(2000, onServer(email).getAsJsonObject("achievementResult")["points"].asInt)
        // The dialog counts the level up over time, so its lvl text is polled until it reaches "2"
        // instead of being read at once.
        app.waitUntil(what = "the count up to the new level") {
            levelUp.findViewById<TextView>(R.id.lvl).text.toString() == "2"
        }
        assertEquals("2", app.text(R.id.viewLvl))
        // The header's progress text is the _pt format filled with the point total, here "2000".
        assertEquals(String.format(app.string(R.string._pt), "2000"), app.text(R.id.status_progress))
    }

    @Test
    fun personalDataAreCheckedSavedAndSentOnTheNextSync() {
        val email = AppDriver.newAccount("Ada", "Tester")
        val app = AppDriver().signIn(email)
        val profile = ProfileScreens.open(app)
        app.click(R.id.edit_information)

        // checks of the names, as coded
        app.type(R.id.name_edit, "Al").type(R.id.lastName_edit, "Smith3").click(R.id.save_button)
        // "Al" has two characters, so the first name gets the minimum-length error. "Smith3"
        // contains a digit, so the last name gets the general field error.
        assertEquals(app.string(R.string.wrong_field_error_min_3_char), app.view<EditText>(R.id.name_edit).error?.toString())
        assertEquals(app.string(R.string.wrong_field_error), app.view<EditText>(R.id.lastName_edit).error?.toString())

        // birthday: at least 18 and at most 90 years ago
        app.click(R.id.dateOfBirthdayEditText)
        // The picker opens asynchronously after the click, so the test waits until the latest
        // dialog is a DatePickerDialog.
        app.waitUntil(what = "the date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Builds the expected bound from the test's own clock, N calendar years before now.
        fun yearsAgo(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }.timeInMillis
        // One day in milliseconds (86,400,000). The app's bounds and the test's are computed at
        // slightly different moments, so each bound only has to fall within a day of the expected
        // one.
        val day = 24 * 3600 * 1000L
        assertTrue(abs(picker.datePicker.maxDate - yearsAgo(18)) < day)
        assertTrue(abs(picker.datePicker.minDate - yearsAgo(90)) < day)
        // Fires the date-set callback directly. The month is zero-based, so 4 means May and the
        // field must read "17.05.1990".
        shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, 1990, 4, 17)
        picker.dismiss()
        assertEquals("17.05.1990", app.text(R.id.dateOfBirthdayEditText))

        // country list: search, pick
        app.click(R.id.countryEditText)
        val countries = dialog(R.id.list_view)
        // the whole list, the divider after Poland included, scrolls to its last row
        val all = countries.findViewById<RecyclerView>(R.id.list_view)
        // Scrolls far past any real list height, so the list stops at its end and the last row
        // must be the last visible one.
        all.scrollBy(0, 1_000_000)
        app.idle(200)
        assertEquals(all.adapter!!.itemCount - 1, (all.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        // Typing "Germ" filters the country list down to a single row.
        countries.findViewById<EditText>(R.id.search).setText("Germ")
        app.idle(200)
        val list = countries.findViewById<RecyclerView>(R.id.list_view)
        assertEquals(1, list.adapter!!.itemCount)
        val germany = ProfileScreens.row(list, 0)
        assertEquals("Germany", ProfileScreens.text(germany, R.id.name_of_country))
        // Tapping a country row's check view picks it and closes the country dialog.
        germany.findViewById<View>(R.id.checkIsHide).performClick()
        app.idle(200)
        assertTrue(!countries.isShowing)
        assertEquals("Germany", app.text(R.id.countryEditText))

        // a new avatar from the picker
        app.click(R.id.addPhoto)
        // Hands the screen a picked picture as if the gallery app had returned it.
        pickAvatar(app)
        assertEquals(View.VISIBLE, app.view<View>(R.id.cardView_image_profile_edit).visibility)

        app.type(R.id.name_edit, "Ada").type(R.id.lastName_edit, "Lovelace").click(R.id.save_button)
        // Saving is asynchronous, so the header is polled until it shows both new names.
        app.waitUntil(what = "the saved names in the header") { text(R.id.name) == "Ada" && text(R.id.surname) == "Lovelace" }
        app.waitUntil(what = "the saved avatar in the header") { view<View>(R.id.cardView_image_profile).visibility == View.VISIBLE }

        // the next sync (Events checks the server for changes) sends the edit and the avatar
        profile.onBackPressed()
        // Leaving the profile returns to Events, whose server check uploads the edit.
        app.waitFor(Events::class.java)
        app.waitUntil(30, "the edit on the server") {
            // The edit and the avatar may arrive in separate requests, so the wait needs both: the
            // new first name and a non-null avatarUrl.
            onServer(email).getAsJsonObject("user").let { it["firstName"].asString == "Ada" && !it["avatarUrl"].isJsonNull }
        }
        val user = onServer(email).getAsJsonObject("user")
        assertEquals("Lovelace", user["lastName"].asString)
        // On the server the birthday is stored as year-month-day ("1990-05-17"), not in the form's
        // "17.05.1990" format.
        assertEquals("1990-05-17", user["dateOfBirthday"].asString)
        // Picking "Germany" is stored as the country code "DE".
        assertEquals("DE", user["country"].asString)
    }

    @Test
    fun anAvatarThatCannotBeStoredIsReported() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val profile = ProfileScreens.open(app)
        // Puts a plain file where the avatars' folder belongs, so storing the picked avatar has to
        // fail.
        File(profile.dataDir, "app_user_profile_image").writeText("a file where the avatars' folder belongs")
        app.click(R.id.edit_information).click(R.id.addPhoto)
        pickAvatar(app)
        app.click(R.id.save_button)
        // The failure is reported only through the error_picking_photo toast.
        app.waitUntil(what = "the message") { ShadowToast.getTextOfLatestToast() == string(R.string.error_picking_photo) }
        // The header keeps its no-avatar placeholder because nothing was stored.
        assertEquals(View.VISIBLE, app.view<View>(R.id.no_image_profile).visibility)
        // the form slides shut on a thread of its own, which would post into the next test's set-up
        app.waitUntil(what = "the form closed") { !(activity as UserActivity).collapsingPersonalData.dialogIsOpen() }.idle(300)
    }

    @Test
    fun theAvatarMakesTheProfilePublicOrPrivate() {
        // Each test uses a fresh account, so server state from other tests cannot change the
        // expected values.
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        ProfileScreens.open(app)
        // Runs twice: the first pass makes the profile public, the second makes it private again.
        for (public in listOf(true, false)) {
            app.click(R.id.show_user)
            // The switch is in a popup window, not in the activity's views, so it is found through
            // popupView.
            val switch = popupView<SwitchCompat>(R.id.switch_public_user)
            // Before each click the switch shows the opposite of the state that click should set.
            assertEquals(!public, switch.isChecked)
            switch.performClick()
            app.waitUntil(what = "public = $public on the server") { onServer(email).getAsJsonObject("user")["public"].asBoolean == public }
            // The local user row is read off the main thread through offMain, and polled until its
            // isPublic flag matches the server.
            app.waitUntil(what = "public = $public stored") { ProfileScreens.offMain { UserRepositories(activity).getUserNotLive()!!.isPublic } == public }
        }
    }

    @Test
    fun rankingOpensAnotherUsersProfileReadOnly() {
        // Both accounts are public, because the ranking in this test only lists public users.
        val other = AppDriver.newAccount("Linus", "Remote", public = true)
        val app = AppDriver().signIn(AppDriver.newAccount("Ada", "Viewer", public = true))
        // Posts Linus's experience as if from Linus's own device, so the signed-in user's data is
        // untouched.
        app.fromOtherDevice(other, "POST", "api/experience/add",
            ExperiencePostData("2015-03-01", null, true, 1, "", "Kernel Org", "Reviews patches"))
        // the most points of all public users: first in the ranking's top list
        app.fromOtherDevice(other, "PUT", "api/achievement-result/change", EditionRequestDataPoints((System.currentTimeMillis() / 1000).toInt()))

        // Opens the ranking and waits for its activity before searching its lists.
        app.click(R.id.ranking_list)
        app.waitFor(Ranking::class.java)
        // The row is assigned inside the wait's lambda, so it is declared here as a var that the
        // lambda can capture.
        var row: View? = null
        app.waitUntil(30, "Linus in the ranking") {
            // Looks through every ranking list on the screen for a bound row whose tester name
            // contains "Linus".
            row = rankingRows(activity.window.decorView).firstOrNull {
                it.findViewById<TextView>(R.id.name_of_tester).text.contains("Linus")
            }
            row != null
        }
        Thread.sleep(1100) // the list ignores taps in its first second
        // Tapping the row's item view opens Linus's profile in a new UserActivity.
        row!!.findViewById<View>(R.id.item).performClick()
        app.waitFor(UserActivity::class.java, 30)

        assertEquals("Linus", app.text(R.id.name))
        assertEquals("Remote", app.text(R.id.surname))
        // The profile is read-only: editing, the email and the bottom navigation are hidden.
        assertEquals(View.GONE, app.view<View>(R.id.edit_information).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.email).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.bottom_navigation_layout).visibility)
        // The other user's profile pager has 7 pages.
        assertEquals(7, app.view<ViewPager>(R.id.view_pager_edit).adapter!!.count)
        val experience = ProfileScreens.tab(app, 0)
        assertEquals(View.GONE, experience.findViewById<View>(R.id.add_btn).visibility)
        // The experience tab lists only the entry posted from Linus's device.
        assertEquals(listOf("Kernel Org"), ProfileScreens.texts(experience, R.id.name_of_institution))
        ProfileScreens.row(experience, 0).findViewById<View>(R.id.more).performClick()
        // On another user's entry, the row's more button opens no popup menu.
        assertNull("no edit or delete menu", ShadowPopupMenu.getLatestPopupMenu())
    }

    /**
     * The picker (another app) hands back a picture by its content address (Robolectric's ImageView shows pictures
     * read as streams, not from file descriptors).
     */
    private fun pickAvatar(app: AppDriver) {
        // Writes a 40 by 40 picture into the cache directory to act as the gallery's image.
        val png = ProfileScreens.picture(app.activity.cacheDir, 40, 40)
        // A content address, because the picture is read through the content resolver as a stream.
        val picked = Uri.parse("content://gallery.example/images/${png.name}")
        // Makes the content resolver return the picture's bytes whenever that address is opened.
        shadowOf(app.activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        // Answers the last intent the app sent outside (the picker request) with RESULT_OK and the
        // picture's address.
        shadowOf(app.activity).receiveResult(app.outside.last(), Activity.RESULT_OK, Intent().setData(picked))
        // Lets the result be processed and the image be loaded before the caller checks the views.
        app.idle(200)
    }

    /** A view of the popup window the app shows (popups are windows of their own). */
    private fun <T : View> popupView(id: Int): T {
        // Reads WindowManagerGlobal's private mViews list by reflection. It holds the root view of
        // every window, popups included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Searches the newest window first. firstNotNullOf throws if no window holds a view with
        // this id.
        return views.reversed().firstNotNullOf { (it as View).findViewById<T>(id) }
    }

    /** The bound rows of every ranking list on the screen. */
    private fun rankingRows(root: View): List<View> = when {
        // A RecyclerView with a RankingListAdapter gives one bound row per adapter position.
        root is RecyclerView && root.adapter is RankingListAdapter ->
            (0 until root.adapter!!.itemCount).map { ProfileScreens.row(root, it) }
        // Any other ViewGroup is searched through all its children recursively. Views that are not
        // groups add nothing.
        root is ViewGroup -> (0 until root.childCount).flatMap { rankingRows(root.getChildAt(it)) }
        else -> emptyList()
    }
}
