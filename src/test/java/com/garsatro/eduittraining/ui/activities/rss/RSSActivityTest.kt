/*
 * Drives the news screen end to end under Robolectric: each test signs in a fresh account through
 * AppDriver, opens the feed screen, and checks what the article list, the source filter dialog and
 * the add or edit dialog show against what the local RssDb and the server hold. The private
 * helpers at the bottom find rows, dialogs, popup menus and snackbar buttons by their view ids and
 * texts. Most helpers poll through app.waitUntil, because feeds, database writes and server calls
 * finish on other threads. Database reads go through db, which runs the query on a worker thread
 * and joins it before the result is used.
 */
package com.garsatro.eduittraining.ui.activities.rss

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.models.RssResponse
import com.garsatro.eduittraining.models.RssResponseData
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.achievements.AchievementActivity
import com.garsatro.eduittraining.ui.activities.achievements.adapter.BadgesListAdapter
import com.garsatro.eduittraining.ui.activities.achievements.adapter.PageAdapterBadges
import com.garsatro.eduittraining.ui.activities.rss.adapters.ArticlesListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat

/**
 * Robolectric runs the activities on the JVM, so dialogs, popup menus and toasts are read back
 * through their shadows.
 */
@RunWith(RobolectricTestRunner::class)
class RSSActivityTest {

    @Test
    fun readsTheFeedsOfTheLastYearNewestFirstWithImages() {
        val app = openNews()
        // 15 entries of the built-in feeds are younger than a year (garsatro.pl is shown for "pl" only)
        app.waitUntil(40, "articles") { articles(app).size >= 15 }
        val list = articles(app)
        // The message lists the titles, so a failing count shows which entries came in or went
        // missing.
        assertEquals(list.map { it.title }.toString(), 15, list.size)
        val titles = list.map { it.title }
        // An entry older than a year must be dropped by the screen.
        assertFalse(titles.contains("Oracles, an old post"))
        assertTrue(list.none { it.name == "Garsatro.pl" })
        // Newest first: the most recent entry of all the feeds heads the list.
        assertEquals("Five signs your test suite needs care", titles[0])
        // pubDate is stored as dd-MM-yyyy text, so it is parsed back to compare dates; the list
        // passes only if sorting it descending leaves it unchanged.
        val day = SimpleDateFormat("dd-MM-yyyy")
        val dates = list.map { day.parse(it.pubDate!!)!! }
        assertEquals(dates.sortedDescending(), dates)
        val withImage = list.first { it.title == "Pairing with developers on tests" }
        assertEquals("https://www.shino.de/images/feeds/pairing.png", withImage.image)
        // Image loading is on here (openNews defaults images to true), so the picture must also
        // have been written to FileStore under the article's imageName.
        assertNotNull(FileStore(app.activity).getRssImage(withImage.imageName!!)!!.image)
    }

    @Test
    fun theFilterDialogHidesAndShowsASource() {
        val app = openNews()
        app.waitUntil(40, "articles") { articles(app).any { it.name == "Developsense.com" } }
        // other sources may still be loading: count this one's articles
        val shown = articles(app).count { it.name == "Developsense.com" }

        // Clearing checkIsShow on the source's row in the built-in list (recyclerOfP) must set its
        // shoving flag to false in the fixed-source table before the dialog is closed.
        var filters = toggle(app, "Developsense.com", R.id.checkIsShow)
        app.waitUntil(what = "stored") { fixed(app).first { it.name == "Developsense.com" }.shoving.not() }
        closeDialog(app, filters)
        // isNotEmpty keeps the wait from passing on a list that is empty while the screen reloads.
        app.waitUntil(40, "hidden") { articles(app).let { it.isNotEmpty() && it.none { a -> a.name == "Developsense.com" } } }

        // checkIsHide turns the source back on; as many of its articles as before must come back.
        filters = toggle(app, "Developsense.com", R.id.checkIsHide)
        app.waitUntil(what = "stored") { fixed(app).first { it.name == "Developsense.com" }.shoving }
        closeDialog(app, filters)
        app.waitUntil(40, "shown") { articles(app).count { it.name == "Developsense.com" } == shown }
    }

    @Test
    fun addingASourceChecksItsNameAndAddressAndStoresItOnTheServer() {
        val app = openNews()
        val filters = openFilters(app)
        filters.findViewById<View>(R.id.addBtn).performClick()
        app.idle()
        val dialog = shown(R.id.save_button)
        val name = dialog.findViewById<EditText>(R.id.name)
        val url = dialog.findViewById<EditText>(R.id.url)

        // A one-letter name padded with spaces is refused even though the raw text has four
        // characters.
        assertEquals(app.activity.getString(R.string.the_field_must_have_several_characters),
            save(app, dialog, name, " a  ", ""))
        // With a valid name, an empty address gets the empty-field error on the url field.
        assertEquals(app.activity.getString(R.string.error_empty_field), save(app, dialog, url, "Pairing", ""))
        // the address is checked on a worker thread: a field that can take the focus changes on the main thread alone
        url.isFocusable = true
        url.setText("htp//zly adres")
        url.error = null
        // save is not used here, because save makes the field unfocusable; the end of the worker's
        // check is seen as the save button becoming clickable again.
        dialog.findViewById<View>(R.id.save_button).performClick()
        app.waitUntil(what = "save button works again") { dialog.findViewById<View>(R.id.save_button).isClickable }
        assertEquals(app.activity.getString(R.string.incorrect_url), url.error?.toString())
        // The ConnectivityManager shadow switches the default network off to get the no-internet
        // message, and on again for the checks that follow.
        val network = shadowOf(app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        network.setDefaultNetworkActive(false)
        assertEquals(app.activity.getString(R.string.error_no_internet),
            save(app, dialog, url, "Pairing", "https://www.shino.de/category/pairing/feed/"))
        network.setDefaultNetworkActive(true)
        // The following cases reach the network: a missing page, an unknown host, and an address
        // that answers with an image rather than a feed each give the message asserted for them.
        assertEquals(app.activity.getString(R.string.Can_t_connect_server),
            save(app, dialog, url, "Pairing", "https://www.shino.de/no-such-page"))
        assertEquals(app.activity.getString(R.string.incorrect_url),
            save(app, dialog, url, "Pairing", "https://no-such-host.example/feed"))
        assertEquals(app.activity.getString(R.string.invalid_url),
            save(app, dialog, url, "Pairing", "https://www.shino.de/images/feeds/pairing.png"))

        // a page that advertises its feed: the feed's address is taken
        assertNull(save(app, dialog, url, "Pairing", "www.shino.de/category/pairing/"))
        // save returned null, so the dialog closed; the url field then holds the feed address
        // found on the page.
        app.waitUntil(what = "dialog closed") { !dialog.isShowing }
        assertEquals("https://www.shino.de/category/pairing/feed/", url.text.toString())
        // The wait ends once the stored source has a positive server id.
        app.waitUntil(what = "server id") { rss(app).any { it.idServer > 0 } }
        val stored = rss(app).single()
        assertEquals("Pairing", stored.name)
        assertEquals("https://www.shino.de/category/pairing/feed/", stored.url)
        // The local row's idServer must equal the id the server lists for the same url.
        assertEquals(stored.idServer, serverRss(app).single { it.url == stored.url }.id)

        // the same feed again
        app.waitUntil(what = "listed") { filters.findViewById<RecyclerView>(R.id.recyclerOfV).adapter?.itemCount == 1 }
        filters.findViewById<View>(R.id.addBtn).performClick()
        app.idle()
        val again = shown(R.id.save_button)
        // An address differing only in the case of its scheme is still found in the list, and
        // nothing new is stored.
        assertEquals(app.activity.getString(R.string.rss_list_contains_this_url),
            save(app, again, again.findViewById(R.id.url), "Pairing 2", "HTTPS://www.shino.de/category/pairing/feed/"))
        assertEquals(1, rss(app).size)
        again.findViewById<View>(R.id.imageBack).performClick()
        closeDialog(app, filters)
        // Closing the filter dialog must bring in the new source's articles.
        app.waitUntil(40, "its articles") { articles(app).any { it.title == "Pairing on exploratory charters" } }
    }

    @Test
    fun aSourceIsEditedAndDeletedWithUndo() {
        val app = openNews()
        val filters = openFilters(app)
        add(app, filters, "Pairing", "https://www.shino.de/category/pairing/feed/")

        menu(app, filters, "Pairing", R.id.edit_btn)
        val edit = shown(R.id.save_button)
        // The edit dialog opens with the stored name filled in.
        assertEquals("Pairing", edit.findViewById<EditText>(R.id.name).text.toString())
        assertNull(save(app, edit, edit.findViewById(R.id.url), "Pairing notes", "https://www.shino.de/category/pairing/feed/"))
        app.waitUntil(what = "renamed") { rss(app).single().name == "Pairing notes" }
        // Both the local row and the server's copy must carry the new name.
        app.waitUntil(what = "sent") { serverRss(app).single().name == "Pairing notes" }

        // undo within 4 s keeps the source
        app.idle(1500)
        // Delete hides the row's body at once (GONE) and offers undo in a snackbar; undo makes it
        // visible again.
        val row = menu(app, filters, "Pairing notes", R.id.delete_btn)
        assertEquals(View.GONE, row.visibility)
        clickUndo(app, filters)
        assertEquals(View.VISIBLE, row.visibility)
        // Thread.sleep lets real time pass beyond the delay, so a delete that was not cancelled
        // would have removed the source by now.
        Thread.sleep(4500)
        app.idle()
        assertEquals(1, rss(app).size)

        menu(app, filters, "Pairing notes", R.id.delete_btn)
        // Without undo the source leaves the local table and, as checked next, the server's list.
        app.waitUntil(what = "deleted") { rss(app).isEmpty() }
        assertTrue(serverRss(app).isEmpty())
    }

    @Test
    fun sourcesTheServerNoLongerListsAreRemovedAndTheOthersKeepTheirArticles() {
        val app = openNews()
        val filters = openFilters(app)
        add(app, filters, "Pairing", "https://www.shino.de/category/pairing/feed/")
        add(app, filters, "Satisfice", "https://www.satisfice.com/feed")
        add(app, filters, "Guild", "https://testguild.com/feed/")
        closeDialog(app, filters)
        val guild = rss(app).single { it.name == "Guild" }
        // The source is removed on the server only, through the API with the user's token, while
        // the app still stores it.
        api(app, "DELETE", "api/rss/remove/${guild.idServer}")

        // the screen syncs when it opens again
        app.activity.finish()
        app.start(Intent(app.activity, RSSActivity::class.java))
        // The wait ends once the rss_time preference holds a value above 0.
        app.waitUntil(40, "synced") { app.prefs.getLong("rss_time", 0) > 0 }
        assertEquals(listOf("Pairing", "Satisfice"), rss(app).map { it.name }.sorted())
        // Each remaining source keeps a filterId of its own.
        assertEquals(2, rss(app).map { it.filterId }.distinct().size)
        (app.activity as RSSActivity).onRefresh()
        val swipe = app.view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swiperefresh_articles)
        // idle(2000) gives the refresh time to begin, so that isRefreshing is not read before the
        // swipe spinner is set.
        app.idle(2000).waitUntil(40, "articles") { !swipe.isRefreshing && articles(app).any { it.name == "Satisfice" } }
        val titles = articles(app).map { it.title }
        // No title appears twice after the refresh.
        assertEquals(titles.distinct(), titles)
        assertTrue(titles.contains("Pairing on exploratory charters"))
        assertTrue(articles(app).none { it.name == "Guild" })
    }

    @Test
    fun anArticleOpensInTheBrowserAndOneWithoutLinkSaysSo() {
        // images = false stores imageLoad as false before the screen opens.
        val app = openNews(images = false)
        app.waitUntil(40, "articles") { articles(app).size >= 15 }
        // pictures are not downloaded when the settings say so
        val withImage = articles(app).first { it.title == "Pairing with developers on tests" }
        assertNull(FileStore(app.activity).getRssImage(withImage.imageName!!))
        val recycler = app.view<RecyclerView>(R.id.recycler_articles)
        val first = articles(app)[0]
        rowOf(app, recycler, first).performClick()
        app.idle()
        // app.outside records the intents the app sends out; the tap must have sent ACTION_VIEW
        // with the article's link.
        val browser = app.outside.last()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(first.link, browser.dataString)

        // The count of recorded intents before the tap: a tap on an article without a link must
        // add none and show a toast instead.
        val outside = app.outside.size
        val noLink = articles(app).first { it.title == "Notes from a meetup" }
        // The row is scrolled into view first, because rowOf searches only the children the
        // RecyclerView has laid out.
        recycler.scrollToPosition(articles(app).indexOf(noLink))
        app.idle()
        rowOf(app, recycler, noLink).performClick()
        app.idle()
        assertEquals(app.activity.getString(R.string.rss_no_link), ShadowToast.getTextOfLatestToast())
        assertEquals(outside, app.outside.size)
    }

    @Test
    fun theNewRssBadgeOpensTheNewsAndTheDialogThatAddsASource() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        openAchievements(app)
        badge(app, app.activity.getString(R.string.new_rss)).performClick()
        // Tapping the badge opens the news screen, which must show the filter dialog and, over it,
        // the add dialog whose title is the badge's name.
        app.waitFor(RSSActivity::class.java).idle()
        shown(R.id.addBtn)
        assertEquals(app.activity.getString(R.string.new_rss), shown(R.id.save_button).findViewById<TextView>(R.id.dialogTitle).text.toString())
    }

    // ---------------------------------------------------------------------------------------------

    private fun openNews(images: Boolean = true): AppDriver {
        val app = AppDriver().signIn(AppDriver.newAccount())
        // The preference is written before the news screen opens, so its first load already
        // follows it.
        app.prefs.edit().putBoolean("imageLoad", images).apply()
        // The news database as it is once created (built-in sources stored): the screen's first fetch reads the
        // sources while a database created by the screen itself is still being filled.
        app.waitUntil(what = "built-in sources") { fixed(app).size == 12 }
        // newsFeed is clicked on the signed-in screen, then the driver waits for RSSActivity to be
        // the current activity.
        return app.click(R.id.newsFeed).waitFor(RSSActivity::class.java)
    }

    private fun articles(app: AppDriver): List<Article> =
        (app.view<RecyclerView>(R.id.recycler_articles).adapter as ArticlesListAdapter?)?.getData()?.toList() ?: emptyList()

    private fun openAchievements(app: AppDriver) {
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more
        // The 300 ms idle lets the more menu appear before achievements is clicked.
        app.idle(300).click(R.id.achievements).waitFor(AchievementActivity::class.java)
    }

    /** The row of the not-achieved badge [name] on the achievements screen, bound as its list binds it. */
    private fun badge(app: AppDriver, name: String): View {
        var row: View? = null
        app.waitUntil(what = "badge $name") {
            val pager = app.view<ViewPager>(R.id.viewPager)
            // While the fragment of page 2 has no view yet, list is null, no row is found and the
            // wait goes on.
            val list = (pager.adapter as PageAdapterBadges).getFragment(2).view?.findViewById<RecyclerView>(R.id.recycler_badges)
            val adapter = list?.adapter as BadgesListAdapter?
            row = (0 until (adapter?.itemCount ?: 0)).map { i ->
                val holder = adapter!!.createViewHolder(list!!, 0)
                // Each position is bound into a new holder rather than read from the screen, so
                // rows not laid out are checked too.
                adapter.bindViewHolder(holder, i)
                holder
            }.firstOrNull { it.bodyBadge.visibility == View.VISIBLE && it.textBadgeName.text.toString() == name }?.item
            // The block returns true once a visible badge with the name is found.
            row != null
        }
        return row!!
    }

    private fun <T> db(app: AppDriver, query: (RssDb) -> T): T {
        var result: T? = null
        // The query runs on a new thread that is joined at once; if it throws or returns null,
        // result!! throws.
        val t = Thread { result = query(RssDb.getRssDatabase(app.activity)!!) }
        t.start()
        t.join()
        return result!!
    }

    private fun rss(app: AppDriver): List<Rss> = db(app) { it.rssDao().getAllRssNotLive() }

    /**
     * Reads the table of built-in sources; openNews waits for 12 rows in it.
     */
    private fun fixed(app: AppDriver) = db(app) { it.fixedRssDao().getAllRssNotLive() }

    private fun openFilters(app: AppDriver): Dialog {
        // shown then finds the filter dialog by its add button and throws if none is showing.
        app.click(R.id.filter)
        return shown(R.id.addBtn)
    }

    /** The last dialog shown that has a view [id] (achievement dialogs may show up meanwhile). */
    private fun shown(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** Opens the filter dialog and clicks [button] of the built-in source [name]; returns the dialog. */
    private fun toggle(app: AppDriver, name: String, button: Int): Dialog {
        val dialog = openFilters(app)
        val row = rowNamed(app, dialog.findViewById(R.id.recyclerOfP), name)
        row.findViewById<View>(button).performClick()
        app.idle()
        return dialog
    }

    private fun closeDialog(app: AppDriver, dialog: Dialog) {
        // imageBack is the dialog's back control; idle lets the close take effect.
        dialog.findViewById<View>(R.id.imageBack).performClick()
        app.idle()
    }

    private fun rowNamed(app: AppDriver, recycler: RecyclerView, name: String): View {
        var row: View? = null
        app.waitUntil(what = "row $name") {
            // Only attached children are searched, so the row must be laid out on screen; the wait
            // repeats until it is.
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.nameRSS).text.toString() == name }
            row != null
        }
        return row!!
    }

    private fun rowOf(app: AppDriver, recycler: RecyclerView, article: Article): View {
        var row: View? = null
        app.waitUntil(what = "row of ${article.title}") {
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { v ->
                val holder = recycler.getChildViewHolder(v) as ArticlesListAdapter.ViewHolder
                // Either title view may hold the article's title, so both are compared.
                holder.textArticleTitle.text.toString() == article.title || holder.textArticleTitleFirst.text.toString() == article.title
            }
            row != null
        }
        return row!!
    }

    /** Fills the add/edit dialog, saves, and returns the error the dialog shows (null: it closed). */
    private fun save(app: AppDriver, dialog: Dialog, field: EditText, name: String, url: String): String? {
        val nameField = dialog.findViewById<EditText>(R.id.name)
        val urlField = dialog.findViewById<EditText>(R.id.url)
        // not focusable: a focused field shows its error in a popup window, which Robolectric's layout trips over
        nameField.isFocusable = false
        urlField.isFocusable = false
        nameField.setText(name)
        urlField.setText(url)
        // Old errors are cleared so that an error found after the click is one this save set.
        nameField.error = null
        urlField.error = null
        dialog.findViewById<View>(R.id.save_button).performClick()
        // The wait ends on either outcome: an error on the watched field or the dialog closing; an
        // error on the other field alone does not end it.
        app.waitUntil(what = "result of $url") { field.error != null || !dialog.isShowing }
        return field.error?.toString()
    }

    /** Adds a source through the open filter dialog and waits for its server id. */
    private fun add(app: AppDriver, filters: Dialog, name: String, url: String) {
        filters.findViewById<View>(R.id.addBtn).performClick()
        app.idle()
        val dialog = shown(R.id.save_button)
        // A null result means the dialog closed without an error.
        assertNull(save(app, dialog, dialog.findViewById(R.id.url), name, url))
        app.waitUntil(what = "server id of $name") { rss(app).any { it.name == name && it.idServer > 0 } }
    }

    /** Opens the popup menu of the added source [name] and picks [item]; returns the source's row. */
    private fun menu(app: AppDriver, filters: Dialog, name: String, item: Int): View {
        // the list is built anew as the app stores what the server answers: take a row that is still on screen
        var row: View? = null
        app.waitUntil(what = "row $name on screen") {
            // The row is looked up again on each try, so a row detached by a rebuilt list is not
            // used.
            row = rowNamed(app, filters.findViewById(R.id.recyclerOfV), name)
            // Clicking content opens the row's popup menu; the try counts only if the clicked row
            // is still attached afterwards.
            row!!.findViewById<View>(R.id.content).performClick()
            idle()
            row!!.isAttachedToWindow
        }
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The shadow's listener is called directly with the menu item, as a tap on it would call
        // it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        app.idle()
        // body is the part of the row that delete hides and undo shows again.
        return row!!.findViewById(R.id.body)
    }

    /** Clicks the snackbar's undo action (the snackbar sits in the filter dialog's window). */
    private fun clickUndo(app: AppDriver, filters: Dialog) {
        val undo = app.activity.getString(R.string.undo)
        var button: View? = null
        app.waitUntil(what = "undo") {
            // The undo text is matched ignoring case, so a label shown in capitals is found too.
            button = find(filters.window!!.decorView) { it is TextView && it.text.toString().equals(undo, true) }
            button != null
        }
        button!!.performClick()
        app.idle()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // Depth first, children in order; the first match is returned.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The sources the server lists for the signed-in user. */
    private fun serverRss(app: AppDriver): List<RssResponseData> =
        Gson().fromJson(api(app, "GET", "api/rss/list-by-user"), RssResponse::class.java)
            .getDataClass(app.activity as BaseActivity, Array<RssResponseData>::class.java)!!.toList()

    /** A call to the main API as the signed-in user; returns the reply's text. */
    private fun api(app: AppDriver, method: String, path: String): String =
        AppDriver.server(method, path, null, app.prefs.getString("user_token", ""))
}
