/*
 * Tests the own profile's list tabs, each by its pager index, and each test uses one shared path.
 * profile() signs in a new account, optionally seeds items from another device, then opens the
 * profile. The test waits for the seeded item to be pulled, then uses addForm, editForm, save and
 * sorted on that tab's page. It finishes with deleteWithUndo. The fields app and email are set by
 * profile(), so every test calls profile() before any other helper. Checks go both to the page
 * (texts, shows) and to the server (onServer, serverValues, serverList), and server checks compare
 * sorted values because the server's order is not asserted.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.CertificatePostData
import com.garsatro.eduittraining.models.CoursePostData
import com.garsatro.eduittraining.models.EducationPostData
import com.garsatro.eduittraining.models.ExamResultPostData
import com.garsatro.eduittraining.models.ExperiencePostData
import com.garsatro.eduittraining.models.PublicationPostData
import com.garsatro.eduittraining.models.SpeechPostData
import com.garsatro.eduittraining.models.WebSitePostData
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.choose
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.count
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.dialog
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.error
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.rowMenu
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.serverList
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.serverValues
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.sort
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.texts
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.type
import com.garsatro.eduittraining.ui.activities.user.ProfileScreens.unique
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.garsatro.eduittraining.ui.activities.user.BackgroundFilter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The lists of the own profile: each is pulled from the server when the server's area time is newer (another
 * device added an item before the profile opened), then added to (with the form's checks), edited, sorted and
 * deleted (4 s undo) through its own tab, and each change reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BackgroundFilter::class])
class ProfileListsTest {

    /**
     * Set in profile(). Using a helper before that throws, because the property is still
     * uninitialized.
     */
    private lateinit var app: AppDriver
    private lateinit var email: String

    /** A new account signed in; [before] runs as another device of the account, before the profile opens. */
    private fun profile(before: () -> Unit = {}) {
        email = AppDriver.newAccount()
        app = AppDriver().signIn(email)
        // Runs after sign-in but before the profile opens, so the seeded items exist only on the
        // server and have to be pulled.
        before()
        ProfileScreens.open(app)
    }

    /**
     * Posts to the server as the same account through another device, in contrast to
     * fromOtherDevice calls made with other accounts.
     */
    private fun remote(path: String, data: Any) = app.fromOtherDevice(email, "POST", path, data)

    /**
     * Waits for the exact order given, because right after the pull the page shows only the seeded
     * items.
     */
    private fun pulled(page: View, rowText: Int, items: List<String>) =
        app.waitUntil(30, "$items pulled from the server") { texts(page, rowText) == items }

    /**
     * The add form is found after opening as the dialog that holds a save_button.
     */
    private fun addForm(page: View): Dialog {
        page.findViewById<View>(R.id.add_btn).performClick()
        app.idle(300)
        return dialog(R.id.save_button)
    }

    private fun editForm(page: View, rowText: Int, item: String): Dialog {
        // Picks the row by where the item's text appears on the page, then chooses edit in that
        // row's menu.
        rowMenu(app, page, texts(page, rowText).indexOf(item), R.id.edit_btn)
        app.idle(500) // the forms set their check boxes 300 ms after opening
        return dialog(R.id.save_button)
    }

    private fun save(form: Dialog) {
        form.findViewById<View>(R.id.save_button).performClick()
        // Gives validation or the save time to run before the caller checks errors or the list.
        app.idle(300)
    }

    /**
     * The message each empty required field must show.
     */
    private fun empty() = app.activity.getString(R.string.error_empty_field)

    private fun assertEmptyErrors(form: Dialog, vararg fields: Int) =
        fields.forEach { assertEquals(app.activity.resources.getResourceEntryName(it), empty(), error(form, it)) }

    private fun onServer(section: String, field: String, values: List<String>) =
        app.waitUntil(30, "$section on the server: $values") { serverValues(email, section, field).sorted() == values.sorted() }

    private fun shows(page: View, rowText: Int, items: List<String>) =
        app.waitUntil(what = "the list showing $items") { texts(page, rowText).sorted() == items.sorted() }

    private fun sorted(page: View, rowText: Int, menuItem: Int, expected: List<String>) {
        // Applies the sort from the page's menu and checks the exact order at once, with no wait.
        sort(app, page, menuItem)
        assertEquals(expected, texts(page, rowText))
    }

    /**
     * Deletes [item], takes it back with the snackbar's undo (the server keeps it past the 4 s), then deletes it
     * for good: the server and the list lose it.
     */
    private fun deleteWithUndo(
        page: View, rowText: Int, item: String, section: String, field: String,
        confirm: Boolean = false, onServerAs: (String) -> String = { it }
    ) {
        // Snapshot of the list before the delete. Later checks compare against it without the
        // item.
        val all = texts(page, rowText)
        fun delete() {
            rowMenu(app, page, texts(page, rowText).indexOf(item), R.id.delete_btn)
            if (confirm) {
                val yes = app.activity.getString(R.string.yes)
                // Takes the latest showing AlertDialog whose positive button reads yes, and
                // presses that button to confirm the delete.
                ShadowDialog.getShownDialogs().last { it.isShowing && (it as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.text == yes }
                    .let { (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
                app.idle(300)
            }
        }
        delete()
        // all - item removes only the first matching entry, which is the expected list while the
        // undo is still possible.
        assertEquals(all - item, texts(page, rowText))
        ProfileScreens.undo(app)
        // Compared sorted because after the undo the item may come back at a different position.
        assertEquals(all.sorted(), texts(page, rowText).sorted())
        // Waits 4.5 s, past the 4 s undo window, so a delete that still went out would show up on
        // the server.
        Thread.sleep(4500)
        app.idle(500)
        // onServerAs maps shown texts to the values the server keeps. By default it leaves them
        // unchanged.
        assertEquals(all.map(onServerAs).sorted(), serverValues(email, section, field).sorted())
        // This second delete gets no undo, so it is final.
        delete()
        onServer(section, field, (all - item).map(onServerAs))
        app.waitUntil(what = "$item gone") { texts(page, rowText).sorted() == (all - item).sorted() }
    }

    /** Hands the picker's result (an image file) to the screen that asked for it. */
    private fun pickImage() {
        // Lets the picker request go out before it is answered.
        app.idle(300)
        val png = ProfileScreens.picture(app.activity.cacheDir, 30, 45)
        // Answers the last outside request with a file address. Unlike the avatar test, no content
        // stream is registered.
        shadowOf(app.activity).receiveResult(app.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        app.idle(300)
    }

    @Test
    fun certificates() {
        // unique() gives codes that no other test's data can collide with.
        val code = unique("R-")
        val codeOfAnother = unique("T-")
        val another = AppDriver.newAccount()
        profile {
            // Another account holds codeOfAnother. Its certificate must never appear in this
            // profile.
            app.fromOtherDevice(another, "POST", "api/certificate/add",
                CertificatePostData(0, "2020-01-01", null, true, "Not mine", codeOfAnother, null, "Elsewhere"))
            remote("api/certificate/add", CertificatePostData(0, "2019-02-03", null, true, "Remote cert", code, null, "Remote Institute"))
        }
        val page = ProfileScreens.tab(app, 3)
        val name = R.id.name_of_certificate
        // Only "Remote cert" is pulled, not "Not mine", because the pull is limited to this
        // account's items.
        pulled(page, name, listOf("Remote cert"))

        val form = addForm(page)
        // Saving the empty form must mark every required field as empty.
        save(form)
        assertEmptyErrors(form, R.id.name_of_certificate_edittext, R.id.name_of_institution_edittext,
            R.id.certificate_id_edittext, R.id.date_start_edittext, R.id.date_end_edittext)

        // institution names come from the server as one types
        val institution = form.findViewById<DelayAutoCompleteTextView>(R.id.name_of_institution_edittext)
        institution.setText("Remote Inst")
        // Suggestions arrive from the server after a delay, so the adapter is polled until it has
        // items.
        app.waitUntil(what = "institution suggestions") { institution.adapter.count > 0 }
        assertEquals("Remote Institute", institution.adapter.getItem(0))

        // a code already in the own list (in any case), then a code another account holds
        type(form, R.id.name_of_certificate_edittext, "Agile Tester")
        type(form, R.id.date_start_edittext, "15.03.2021")
        form.findViewById<CheckBox>(R.id.checkboxNotExpire).isChecked = true
        // The own code in lower case must still be rejected as already in the list, so the
        // comparison ignores case.
        type(form, R.id.certificate_id_edittext, code.lowercase())
        save(form)
        assertEquals(app.activity.getString(R.string.this_certificate_is_included_in_your_certificate_list),
            error(form, R.id.certificate_id_edittext))
        type(form, R.id.certificate_id_edittext, codeOfAnother)
        save(form)
        val inUse = app.activity.getString(R.string.certificate_with_this_code_is_already_use_check_if_this_code_is_correct_of_contact_with_us)
        // A code held by another account is only rejected after the server answers, so the error
        // is polled. The form stays open.
        app.waitUntil(what = "the server's answer on the code") { error(form, R.id.certificate_id_edittext) == inUse }
        assertTrue(form.isShowing)

        // with a photo
        form.findViewById<View>(R.id.new_photo_card).performClick()
        pickImage()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.image_of_certificate).visibility)
        // A fresh code lets the form pass its checks, and the certificate is saved with the photo
        // chosen above.
        type(form, R.id.certificate_id_edittext, unique("A-"))
        save(form)
        shows(page, name, listOf("Remote cert", "Agile Tester"))
        app.waitUntil(30, "the photo on the server") {
            // The photo is uploaded separately, so the wait requires a non-null photoUrl on "Agile
            // Tester".
            serverList(email, "certificates").any { it.asJsonObject["name"].asString == "Agile Tester" && !it.asJsonObject["photoUrl"].isJsonNull }
        }

        val edit = editForm(page, name, "Agile Tester")
        assertEquals("Agile Tester", edit.findViewById<EditText>(R.id.name_of_certificate_edittext).text.toString())
        type(edit, R.id.name_of_certificate_edittext, "Agile Tester Pro")
        save(edit)
        onServer("certificates", "name", listOf("Remote cert", "Agile Tester Pro"))
        shows(page, name, listOf("Remote cert", "Agile Tester Pro"))

        sorted(page, name, R.id.sort_by_name_descending, listOf("Remote cert", "Agile Tester Pro"))
        sorted(page, name, R.id.sort_by_name_ascending, listOf("Agile Tester Pro", "Remote cert"))
        // By date "Remote cert" (2019-02-03) comes before "Agile Tester Pro" (2021-03-15).
        sorted(page, name, R.id.sort_by_date_ascending, listOf("Remote cert", "Agile Tester Pro"))
        sorted(page, name, R.id.sort_by_date_descending, listOf("Agile Tester Pro", "Remote cert"))

        deleteWithUndo(page, name, "Remote cert", "certificates", "name")
    }

    @Test
    fun coursesWithTheirCertificates() {
        profile {
            remote("api/certificate/add", CertificatePostData(0, "2021-05-01", null, true, "Scrum cert", unique("S-"), null, "Scrum Org"))
            remote("api/course/add", CoursePostData(0, "2018-01-10", "2018-02-10", false, "Remote course", null, null, null, "Remote Academy"))
        }
        val page = ProfileScreens.tab(app, 2)
        val name = R.id.name_of_course
        pulled(page, name, listOf("Remote course"))
        // The seeded certificate must also be pulled into tab 3 before the course form can offer
        // it.
        app.waitUntil(what = "the certificate pulled") { count(ProfileScreens.tab(app, 3)) == 1 }
        // Returns to the courses tab before its add button is used.
        ProfileScreens.tab(app, 2)

        val form = addForm(page)
        // "J0hn" contains the digit zero, so it gets the general field error while the other
        // required fields are empty.
        type(form, R.id.coach_s_first_name_edittext, "J0hn")
        save(form)
        assertEquals(app.activity.getString(R.string.wrong_field_error), error(form, R.id.coach_s_first_name_edittext))
        assertEmptyErrors(form, R.id.name_of_course_edittext, R.id.name_of_institution_edittext,
            R.id.date_start_edittext, R.id.date_end_edittext)

        // the course's certificate, chosen from those without a course
        form.findViewById<View>(R.id.add_btn_certificate).performClick()
        app.idle(300)
        val choice = dialog(R.id.certificates_list)
        val offered = choice.findViewById<RecyclerView>(R.id.certificates_list)
        // Only "Scrum cert" is offered, as the one certificate not yet tied to a course.
        assertEquals(listOf("Scrum cert"), (0 until offered.adapter!!.itemCount).map {
            ProfileScreens.text(ProfileScreens.row(offered, it), R.id.name_of_certificate)
        })
        // Tapping an offered certificate closes the choice and adds it to the form's own list.
        ProfileScreens.row(offered, 0).findViewById<View>(R.id.body_content).performClick()
        app.idle(300)
        assertTrue(!choice.isShowing)
        assertEquals(1, form.findViewById<RecyclerView>(R.id.certificates_list).adapter!!.itemCount)

        // "remote COURSE" matches "Remote course" apart from case, so it is rejected as a
        // duplicate.
        type(form, R.id.name_of_course_edittext, "remote COURSE")
        save(form)
        assertEquals(app.activity.getString(R.string.this_course_is_included_in_your_course_list), error(form, R.id.name_of_course_edittext))

        type(form, R.id.coach_s_first_name_edittext, "John")
        type(form, R.id.coach_s_last_name_edittext, "Smith")
        type(form, R.id.name_of_course_edittext, "Agile course")
        type(form, R.id.name_of_institution_edittext, "Garsatro")
        type(form, R.id.date_start_edittext, "01.02.2022")
        form.findViewById<CheckBox>(R.id.checkboxCurrently).isChecked = true
        save(form)
        shows(page, name, listOf("Remote course", "Agile course"))
        // The account has a single certificate, so index 0 is the Scrum one whose id the course
        // must reference.
        val scrumId = serverList(email, "certificates")[0].asJsonObject["id"].asLong
        app.waitUntil(30, "the course and its certificate on the server") {
            serverList(email, "courses").any { c ->
                c.asJsonObject["name"].asString == "Agile course" && c.asJsonObject["certificateIds"].asJsonArray.any { it.asLong == scrumId }
            }
        }

        val edit = editForm(page, name, "Agile course")
        assertEquals(1, edit.findViewById<RecyclerView>(R.id.certificates_list).adapter!!.itemCount)
        // Renaming an existing course to another course's name is rejected the same way as adding
        // a duplicate.
        type(edit, R.id.name_of_course_edittext, "Remote course")
        save(edit)
        assertEquals(app.activity.getString(R.string.this_course_is_included_in_your_course_list), error(edit, R.id.name_of_course_edittext))
        type(edit, R.id.name_of_course_edittext, "Agile course II")
        save(edit)
        onServer("courses", "name", listOf("Remote course", "Agile course II"))
        shows(page, name, listOf("Remote course", "Agile course II"))

        sorted(page, name, R.id.sort_by_name_descending, listOf("Remote course", "Agile course II"))
        sorted(page, name, R.id.sort_by_name_ascending, listOf("Agile course II", "Remote course"))
        // "Remote course" starts 2018-01-10 and "Agile course II" starts 2022-02-01, so ascending
        // date puts the remote one first.
        sorted(page, name, R.id.sort_by_date_ascending, listOf("Remote course", "Agile course II"))
        sorted(page, name, R.id.sort_by_date_descending, listOf("Agile course II", "Remote course"))

        deleteWithUndo(page, name, "Remote course", "courses", "name")
    }

    @Test
    fun educations() {
        profile { remote("api/education/add", EducationPostData(2, "2010-10-01", "2013-06-30", false, "Physics", "Remote University")) }
        val page = ProfileScreens.tab(app, 1)
        val name = R.id.specialization_name
        pulled(page, name, listOf("Physics"))

        val form = addForm(page)
        save(form)
        assertEmptyErrors(form, R.id.specialization_edittext, R.id.name_of_institution_edittext,
            R.id.date_start_edittext, R.id.date_end_edittext)
        type(form, R.id.specialization_edittext, "Computer science")
        type(form, R.id.name_of_institution_edittext, "Tech University")
        // The level is set only through the spinner position.
        form.findViewById<Spinner>(R.id.spinner_education_lvl).setSelection(2)
        type(form, R.id.date_start_edittext, "01.10.2014")
        type(form, R.id.date_end_edittext, "30.06.2016")
        save(form)
        shows(page, name, listOf("Physics", "Computer science"))
        onServer("educations", "specialization", listOf("Physics", "Computer science"))
        // The seeded education was posted with level 2, so the new one, saved at spinner position
        // 2, must reach the server as "3".
        assertEquals(listOf("2", "3"), serverValues(email, "educations", "level").sorted())

        val edit = editForm(page, name, "Computer science")
        // The edit form restores the saved level to the same spinner position.
        assertEquals(2, edit.findViewById<Spinner>(R.id.spinner_education_lvl).selectedItemPosition)
        type(edit, R.id.specialization_edittext, "Software engineering")
        save(edit)
        onServer("educations", "specialization", listOf("Physics", "Software engineering"))
        shows(page, name, listOf("Physics", "Software engineering"))

        // "Physics" starts in 2010 and "Software engineering" in 2014.
        sorted(page, name, R.id.sort_by_date_ascending, listOf("Physics", "Software engineering"))
        sorted(page, name, R.id.sort_by_date_descending, listOf("Software engineering", "Physics"))

        deleteWithUndo(page, name, "Physics", "educations", "specialization")
    }

    @Test
    fun experienceSharedAndEdited() {
        profile {
            remote("api/experience/add", ExperiencePostData("2012-01-01", "2014-12-31", false, 3, "", "Remote Corp", "Test analysis"))
        }
        val page = ProfileScreens.tab(app, 0)
        val place = R.id.name_of_institution
        pulled(page, place, listOf("Remote Corp"))

        val form = addForm(page)
        form.findViewById<Spinner>(R.id.spinner_type_of_specialization).setSelection(11)
        // The idle lets the form react to the selection. The empty save below then expects
        // specialization_edittext among the required fields.
        app.idle(200)
        save(form)
        assertEmptyErrors(form, R.id.specialization_edittext, R.id.name_of_institution_edittext,
            R.id.date_start_edittext, R.id.date_end_edittext)
        type(form, R.id.specialization_edittext, "Release manager")
        type(form, R.id.name_of_institution_edittext, "Acme")
        type(form, R.id.responsibilities_edittext, "Releases")
        type(form, R.id.date_start_edittext, "01.01.2015")
        form.findViewById<CheckBox>(R.id.checkboxCurrently).isChecked = true
        save(form)
        shows(page, place, listOf("Remote Corp", "Acme"))
        // The dotted field name reaches the institution's nested name in each experience.
        onServer("experiences", "institution.name", listOf("Remote Corp", "Acme"))
        // The typed specialization is stored as specializationName on the Acme entry.
        assertEquals("Release manager", serverList(email, "experiences")
            .first { it.asJsonObject["institution"].asJsonObject["name"].asString == "Acme" }.asJsonObject["specializationName"].asString)

        // share: the details card of the entry
        ProfileScreens.row(page, texts(page, place).indexOf("Remote Corp")).findViewById<View>(R.id.body_content).performClick()
        app.idle(300)
        val card = dialog(R.id.name_of_institution_value)
        // The card shows the jobs_list entry at index 3, the same value the seeded experience was
        // posted with.
        assertEquals(app.activity.resources.getStringArray(R.array.jobs_list)[3], card.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Remote Corp", card.findViewById<TextView>(R.id.name_of_institution_value).text.toString())
        // The card shows both dates in day.month.year form, joined by " - ".
        assertEquals("01.01.2012 - 31.12.2014", card.findViewById<TextView>(R.id.date_value).text.toString())
        card.dismiss()

        val edit = editForm(page, place, "Acme")
        assertEquals("Release manager", edit.findViewById<EditText>(R.id.specialization_edittext).text.toString())
        type(edit, R.id.name_of_institution_edittext, "Acme Labs")
        save(edit)
        onServer("experiences", "institution.name", listOf("Remote Corp", "Acme Labs"))
        shows(page, place, listOf("Remote Corp", "Acme Labs"))

        sorted(page, place, R.id.sort_by_name_descending, listOf("Remote Corp", "Acme Labs"))
        sorted(page, place, R.id.sort_by_date_descending, listOf("Acme Labs", "Remote Corp"))

        // Deleting an experience needs a yes in a confirmation dialog before the row goes.
        deleteWithUndo(page, place, "Remote Corp", "experiences", "institution.name", confirm = true)
    }

    @Test
    fun speeches() {
        profile { remote("api/speech/add", SpeechPostData("Remote talk", "Testing in production", 3, "2019-04-05", null)) }
        val page = ProfileScreens.tab(app, 5)
        val name = R.id.name_of_conference
        pulled(page, name, listOf("Remote talk"))

        val form = addForm(page)
        // An invalid address gets its own error, in addition to the empty-field errors checked
        // next.
        type(form, R.id.url_of_speech_edittext, "not a url")
        save(form)
        assertEquals(app.activity.getString(R.string.incorrect_url), error(form, R.id.url_of_speech_edittext))
        assertEmptyErrors(form, R.id.name_of_speech_edittext, R.id.topic_of_the_speech_edittext,
            R.id.type_of_occurrence_edittext, R.id.date_edittext)
        type(form, R.id.name_of_speech_edittext, "Agile talk")
        type(form, R.id.topic_of_the_speech_edittext, "Pairing")
        form.findViewById<View>(R.id.type_of_occurrence_edittext).performClick()
        // The occurrence type is chosen through a picker and not typed.
        choose(app, R.id.type_presentation)
        type(form, R.id.date_edittext, "10.09.2022")
        type(form, R.id.url_of_speech_edittext, "talks.example/agile")
        save(form)
        shows(page, name, listOf("Remote talk", "Agile talk"))
        onServer("speeches", "name", listOf("Remote talk", "Agile talk"))
        // The seeded speech was posted with type 3, so the presentation chosen here reaches the
        // server as "2".
        assertEquals(listOf("2", "3"), serverValues(email, "speeches", "type").sorted())

        val edit = editForm(page, name, "Agile talk")
        // The edit form shows the chosen type by its presentation text.
        assertEquals(app.activity.getString(R.string.presentation), edit.findViewById<EditText>(R.id.type_of_occurrence_edittext).text.toString())
        type(edit, R.id.name_of_speech_edittext, "Agile talk 2")
        save(edit)
        onServer("speeches", "name", listOf("Remote talk", "Agile talk 2"))
        shows(page, name, listOf("Remote talk", "Agile talk 2"))

        sorted(page, name, R.id.sort_by_name_descending, listOf("Remote talk", "Agile talk 2"))
        // "Remote talk" is dated 2019-04-05 and "Agile talk 2" 2022-09-10.
        sorted(page, name, R.id.sort_by_date_ascending, listOf("Remote talk", "Agile talk 2"))

        deleteWithUndo(page, name, "Remote talk", "speeches", "name")
    }

    @Test
    fun publications() {
        profile { remote("api/publication/add", PublicationPostData("Remote paper", false, "A journal article")) }
        val page = ProfileScreens.tab(app, 6)
        val name = R.id.name_of_publication
        pulled(page, name, listOf("Remote paper"))

        val form = addForm(page)
        save(form)
        assertEmptyErrors(form, R.id.name_of_publication_edittext, R.id.description_of_publication_edittext)
        // Marking the publication as an e-book makes the address field required too.
        form.findViewById<CheckBox>(R.id.checkbox_e_book).isChecked = true
        save(form)
        assertEmptyErrors(form, R.id.url_of_publication_edittext)
        type(form, R.id.name_of_publication_edittext, "Testing e-book")
        type(form, R.id.url_of_publication_edittext, "books.example/testing")
        save(form)
        shows(page, name, listOf("Remote paper", "Testing e-book"))
        onServer("publications", "name", listOf("Remote paper", "Testing e-book"))
        // An e-book's address is stored on the server in its description field.
        assertEquals("books.example/testing", serverList(email, "publications")
            .first { it.asJsonObject["ebook"].asBoolean }.asJsonObject["description"].asString)

        val edit = editForm(page, name, "Testing e-book")
        assertEquals("books.example/testing", edit.findViewById<EditText>(R.id.url_of_publication_edittext).text.toString())
        type(edit, R.id.name_of_publication_edittext, "Testing e-book 2")
        save(edit)
        onServer("publications", "name", listOf("Remote paper", "Testing e-book 2"))
        shows(page, name, listOf("Remote paper", "Testing e-book 2"))

        // "Testing e-book 2" sorts after "Remote paper" by name, so it comes first when
        // descending.
        sorted(page, name, R.id.sort_by_name_descending, listOf("Testing e-book 2", "Remote paper"))
        sorted(page, name, R.id.sort_by_name_ascending, listOf("Remote paper", "Testing e-book 2"))

        deleteWithUndo(page, name, "Remote paper", "publications", "name")
    }

    @Test
    fun pages() {
        profile { remote("api/website/add", WebSitePostData("Remote blog", "blog.example")) }
        val page = ProfileScreens.tab(app, 7)
        val name = R.id.name_of_page
        pulled(page, name, listOf("Remote blog"))

        val form = addForm(page)
        save(form)
        assertEmptyErrors(form, R.id.name_of_page_edittext, R.id.url_of_page_edittext)
        type(form, R.id.name_of_page_edittext, "My site")
        // "BLOG.example" matches the seeded "blog.example" apart from case, so the address is
        // rejected as already in the list.
        type(form, R.id.url_of_page_edittext, "BLOG.example")
        save(form)
        assertEquals(app.activity.getString(R.string.this_page_is_included_in_your_page_list), error(form, R.id.url_of_page_edittext))
        type(form, R.id.url_of_page_edittext, "site.example")
        save(form)
        shows(page, name, listOf("Remote blog", "My site"))
        // Pages are compared on the server by url, the field that was checked for duplicates.
        onServer("websites", "url", listOf("blog.example", "site.example"))

        val edit = editForm(page, name, "My site")
        assertEquals("site.example", edit.findViewById<EditText>(R.id.url_of_page_edittext).text.toString())
        type(edit, R.id.name_of_page_edittext, "My home page")
        save(edit)
        onServer("websites", "name", listOf("Remote blog", "My home page"))
        shows(page, name, listOf("Remote blog", "My home page"))

        sorted(page, name, R.id.sort_by_name_descending, listOf("Remote blog", "My home page"))
        sorted(page, name, R.id.sort_by_name_ascending, listOf("My home page", "Remote blog"))

        deleteWithUndo(page, name, "Remote blog", "websites", "name")
    }

    @Test
    fun examResultsListedAndDeleted() {
        profile {
            // Exam results are only seeded from another device. This tab has no add form.
            remote("api/exam-result/add", ExamResultPostData("2024-05-01 10:00:00", 10, 80.0, true))
            remote("api/exam-result/add", ExamResultPostData("2024-06-02 11:00:00", 12, 40.0, false))
        }
        val page = ProfileScreens.tab(app, 4)
        val exam = R.id.text_exam_name
        // Waits on the row count, because the rows show exam names that the seeded data does not
        // contain.
        app.waitUntil(30, "the results pulled from the server") { count(page) == 2 }
        // The rows show names for the posted exam ids 10 and 12, not the ids themselves.
        assertEquals(listOf("Agile testing - web demo exam", "Software testing basics - practice exam"), texts(page, exam).sorted())
        assertEquals(View.GONE, page.findViewById<View>(R.id.add_btn).visibility)

        // Maps each shown exam name to the externalExamId it was posted with, so the server's
        // values can be compared.
        val examIds = mapOf("Software testing basics - practice exam" to "10", "Agile testing - web demo exam" to "12")
        // Deletes the result of exam 12, then expects only "10" to remain among the server's
        // externalExamId values.
        deleteWithUndo(page, exam, "Agile testing - web demo exam", "examResults", "externalExamId", onServerAs = { examIds.getValue(it) })
    }
}
