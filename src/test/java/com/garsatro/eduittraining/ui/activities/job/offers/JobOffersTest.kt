/*
 * Exercises the job offers screen through three flows. The first covers listing, search and the
 * filter dialog. The second likes and unlikes an offer and checks that the change reaches the
 * server. The third shows a guest refused a like. Rows are read by binding fresh view holders from
 * the list's adapter, and details come from the dialog that a row's tap opens. Stored state is
 * checked by querying the offers database on a separate thread. The server's side is read back
 * with a direct GET, using the token the app saved in its preferences.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.OfferDB
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.ExternalJobOfferData
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.job.offers.adapter.OfferListAdapter
import com.garsatro.eduittraining.ui.activities.registration.clickOn
import com.garsatro.eduittraining.ui.activities.registration.openLogInPage
import com.garsatro.eduittraining.ui.activities.registration.waitForToast
import com.garsatro.eduittraining.ui.activities.registration.waitForToastsToEnd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class JobOffersTest {

    @Test
    fun offersAreListedPromotedFirstAndSearchedAndFiltered() {
        val app = openOffers(AppDriver().signIn(AppDriver.newAccount()))
        assertEquals(listOf("Mobile QA engineer", "Junior manual tester", "Security tester", "Performance tester",
            "QA lead", "Test automation engineer"), titles(app))
        // "remote" shows as the badge, beside the other cities
        val security = holder(app, 2)
        assertEquals(View.VISIBLE, security.remote.visibility)
        assertEquals("Łódź", security.cities.text.toString())

        // Case and extra spaces do not stop a match. "qa  " finds both QA titles, and "TEST
        // automation" with its double space still finds one offer.
        app.type(R.id.search, "qa  ").idle()
        assertEquals(listOf("Mobile QA engineer", "QA lead"), titles(app))
        app.type(R.id.search, "TEST  automation").idle()
        assertEquals(listOf("Test automation engineer"), titles(app))
        app.type(R.id.search, "").idle()
        assertEquals(6, titles(app).size)

        app.click(R.id.filter)
        // The filter dialog is found by its Save button.
        val dialog = shown(R.id.button_save)
        val cities = dialog.findViewById<LinearLayout>(R.id.filter_layout_cities)
        val companies = dialog.findViewById<LinearLayout>(R.id.filter_layout_company)
        assertEquals(app.activity.getString(R.string.remote), label(cities, 0))
        // Seven city rows exist, remote first, but five show; companies have six rows with five
        // shown. The "more" links reveal the rest.
        assertEquals(listOf(7, 5), listOf(cities.childCount, visible(cities)))
        assertEquals(listOf(6, 5), listOf(companies.childCount, visible(companies)))
        dialog.findViewById<View>(R.id.cities_more).performClick()
        dialog.findViewById<View>(R.id.companies_more).performClick()
        assertEquals(listOf(7, 6), listOf(visible(cities), visible(companies)))

        // English offers only, without one company and without "remote"
        dialog.findViewById<View>(R.id.btn_english_entry).performClick()
        assertEquals(listOf("Blue Harbor Systems", "Granite Security", "Orchard Labs", "Riverbend Analytics"),
            (0 until companies.childCount).map { label(companies, it) })
        box(companies, "Blue Harbor Systems").performClick()
        box(cities, app.activity.getString(R.string.remote)).performClick()
        // Unticking one company and remote leaves two of the English offers.
        dialog.findViewById<View>(R.id.button_save).performClick()
        app.idle()
        assertEquals(listOf("Security tester", "Performance tester"), titles(app))
    }

    @Test
    fun anOfferIsShownLikedAndUnlikedAndTheLikesReachTheServer() {
        val app = openOffers(AppDriver().signIn(AppDriver.newAccount()))
        val details = details(app, "Test automation engineer")
        assertEquals("Blue Harbor Systems", text(details, R.id.text_company_name))
        assertEquals("Warszawa", text(details, R.id.localization_value))
        // The salary shows the range, then the localized per-month word.
        assertEquals("14000 - 19000 / " + app.activity.getString(R.string.month), text(details, R.id.salary_value))
        details.findViewById<View>(R.id.url_value).performClick()
        app.idle()
        // The link leaves the app as an ACTION_VIEW intent, which the driver records in `outside`.
        assertEquals(Intent.ACTION_VIEW, app.outside.last().action)
        assertEquals("https://jobs.example/offers/502", app.outside.last().dataString)
        details.findViewById<View>(R.id.imageBack).performClick()

        val qa = details(app, "QA lead")
        // A remote-only offer shows the remote badge and hides the city line.
        assertEquals(View.VISIBLE, qa.findViewById<View>(R.id.remote).visibility)
        assertEquals(View.GONE, qa.findViewById<View>(R.id.localization_value).visibility)
        // image_dislike is the icon shown while the offer is not liked; tapping it likes the
        // offer.
        qa.findViewById<View>(R.id.image_dislike).performClick()
        app.waitUntil(what = "liked") { liked(app).any { it.idOffer == "503" } }
        // The liked offer rises from fifth to third, behind the first two rows.
        app.waitUntil(what = "liked offer listed") { titles(app).getOrNull(2) == "QA lead" }
        assertEquals(listOf("Mobile QA engineer", "Junior manual tester", "QA lead"), titles(app).take(3))
        qa.findViewById<View>(R.id.imageBack).performClick()

        // the next screen's sync sends the like
        go(app, R.id.event, Events::class.java)
        // The server lists the id as the Long 503, while the local row holds "503" as a string.
        app.waitUntil(what = "like on the server") { serverLikes(app) == listOf(503L) }
        // isEdited marks a like not yet sent; it clears once the sync has sent it.
        app.waitUntil(what = "like sent") { liked(app).none { it.isEdited } }

        // the sync of the screen after brings the server's list of likes (the one sent)
        go(app, R.id.exams, ExamListActivity::class.java)
        // A positive job_offer_like_time shows the server's likes list has been pulled.
        app.waitUntil(what = "likes synced") { app.prefs.getLong("job_offer_like_time", 0) > 0 }
        app.idle(1000)
        go(app, R.id.job_offers, JobOffers::class.java)
        // Still a single like, now rebuilt from the server's list.
        app.waitUntil(what = "offers") { titles(app).size == 6 && liked(app).single().idOffer == "503" }
        val again = details(app, "QA lead")
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.image_like).visibility)
        again.findViewById<View>(R.id.image_like).performClick()
        // An unlike first marks the row delete; the row goes only after the server has been told,
        // as the last wait shows.
        app.waitUntil(what = "unliked") { liked(app).all { it.delete } }
        again.findViewById<View>(R.id.imageBack).performClick()
        go(app, R.id.event, Events::class.java)
        app.waitUntil(what = "like removed on the server") { serverLikes(app).isEmpty() }
        app.waitUntil(what = "like removed") { liked(app).isEmpty() }
    }

    @Test
    fun aUserWithoutAccountIsAskedToRegisterToLikeAndNothingIsStored() {
        val app = AppDriver().openLogInPage()
        // Skipping login gives a session without an account, starting on the Events screen.
        app.clickOn(1, R.id.skip).waitFor(Events::class.java)
        openOffers(app)
        val details = details(app, "QA lead")
        details.findViewById<View>(R.id.image_dislike).performClick()
        app.waitForToast(app.activity.getString(R.string.registrate_to_like_offer))
        // The icons stay as they were, because the like was refused.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.image_dislike).visibility)
        assertEquals(View.INVISIBLE, details.findViewById<View>(R.id.image_like).visibility)
        app.idle(1000)
        // No stored offer is marked favourite after the refusal.
        assertTrue(db(app) { it.offerDao().getAllOfferNotLiveData() }.none { it.isFavorites })
        app.waitForToastsToEnd()
    }

    // ---------------------------------------------------------------------------------------------

    private fun openOffers(app: AppDriver): AppDriver {
        go(app, R.id.job_offers, JobOffers::class.java)
        return app.waitUntil(what = "offers") { titles(app).size == 6 }
    }

    /**
     * Selecting the bottom-navigation item starts its screen; waitFor blocks until that screen is
     * current.
     */
    private fun go(app: AppDriver, item: Int, screen: Class<out android.app.Activity>) {
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        app.waitFor(screen)
    }

    /**
     * Null before the list has an adapter; titles counts that as no rows.
     */
    private fun adapter(app: AppDriver): OfferListAdapter? =
        app.view<RecyclerView>(R.id.recycler_offers).adapter as OfferListAdapter?

    /** The row at [position] as the list binds it. */
    private fun holder(app: AppDriver, position: Int): OfferListAdapter.ViewHolder {
        val recycler = app.view<RecyclerView>(R.id.recycler_offers)
        val adapter = adapter(app)!!
        val holder = adapter.onCreateViewHolder(recycler, 0)
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    private fun titles(app: AppDriver): List<String> =
        (0 until (adapter(app)?.itemCount ?: 0)).map { holder(app, it).textOfferName.text.toString() }

    /** Taps the offer [title] and returns its details dialog. */
    private fun details(app: AppDriver, title: String): Dialog {
        // The row is found by title, so the index follows any reordering, such as a liked offer
        // moving up.
        holder(app, titles(app).indexOf(title)).item.performClick()
        app.idle()
        // The dialog is found by its like icon; the name check makes sure it belongs to this
        // offer.
        val dialog = shown(R.id.image_dislike)
        assertEquals(title, text(dialog, R.id.name))
        return dialog
    }

    /**
     * last() throws if no matching dialog is showing, which fails the test at the step that
     * expected one.
     */
    private fun shown(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    private fun label(rows: LinearLayout, i: Int) = rows.getChildAt(i).findViewById<CheckBox>(R.id.checkbox).text.toString()

    /**
     * single() fails if no box, or more than one, carries the label.
     */
    private fun box(rows: LinearLayout, label: String): CheckBox =
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.checkbox) }.single { it.text.toString() == label }

    /**
     * Counts only the shown rows; the hidden ones are those behind the "more" links.
     */
    private fun visible(rows: LinearLayout) = (0 until rows.childCount).count { rows.getChildAt(it).visibility == View.VISIBLE }

    /**
     * Runs the query on a new thread and joins it before returning the result.
     */
    private fun <T> db(app: AppDriver, query: (OfferDB) -> T): T {
        var result: T? = null
        val t = Thread { result = query(OfferDB.getOfferDatabase(app.activity)!!) }
        t.start()
        t.join()
        return result!!
    }

    private fun liked(app: AppDriver): List<Offer> = db(app) { it.offerDao().getAllOfferNotLiveData() }.filter { it.isFavorites }

    /** The ids of the offers the server lists as liked by the signed-in user. */
    private fun serverLikes(app: AppDriver): List<Long> {
        // Asks the server directly with the app's stored user token, so the answer reflects the
        // server's state, not the app's.
        val reply = AppDriver.server("GET", "api/external-job-offer-like/list-by-user", null, app.prefs.getString("user_token", ""))
        // getDataClass unpacks the reply's data as an array of offers, and only their ids are kept
        // for comparison.
        return Gson().fromJson(reply, ExternalJobOfferResponse::class.java)
            .getDataClass(app.activity as BaseActivity, Array<ExternalJobOfferData>::class.java, false)!!.map { it.id }
    }
}
