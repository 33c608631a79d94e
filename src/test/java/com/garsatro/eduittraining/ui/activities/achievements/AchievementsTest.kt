/*
 * Drives the achievements screen of a freshly signed-in account: its three tabs, the badges each
 * holds, the details dialog with its share, the category filter, and where each not-yet-earned
 * badge sends the user. Rows are read and tapped by binding the list's own adapter into new view
 * holders, so the tests see what the list would draw without scrolling it. The same screen object
 * is tapped again after other activities have started, since each tap goes through its adapter
 * rather than the window on top.
 */
package com.garsatro.eduittraining.ui.activities.achievements

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.achievements.adapter.BadgesListAdapter
import com.garsatro.eduittraining.ui.activities.achievements.adapter.PageAdapterBadges
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.exam.ExamListActivity
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    private fun recycler(screen: Activity, page: Int): RecyclerView {
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        // Each tab's list lives in the fragment that the pager adapter holds for that page, and
        // requireView throws if that fragment has no view yet.
        return (pager.adapter as PageAdapterBadges).getFragment(page).requireView().findViewById(R.id.recycler_badges)
    }

    /** The rows of a tab, bound as the list binds them: "#HEADER" or the badge's name. */
    private fun rows(screen: Activity, page: Int): List<String> {
        val recycler = recycler(screen, page)
        // A list whose adapter is not set yet reads as empty, so waitUntil keeps polling instead
        // of failing.
        val adapter = recycler.adapter as? BadgesListAdapter ?: return emptyList()
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(recycler, 0)
            adapter.bindViewHolder(holder, i)
            // A bound row shows either a group header or a badge, told apart by the header body's
            // visibility, and headers get a leading "#".
            if (holder.groupNameBody.visibility == View.VISIBLE) "#" + holder.nameOfGroup.text
            else holder.textBadgeName.text.toString()
        }
    }

    /** Taps the badge row named [name] on tab [page], as the list does. */
    private fun tap(screen: Activity, page: Int, name: String) {
        val recycler = recycler(screen, page)
        val holder = recycler.adapter!!.createViewHolder(recycler, 0) as BadgesListAdapter.ViewHolder
        // The row's position is found by name through rows, then bound into a fresh holder whose
        // item view is clicked, which runs the adapter's own click listener.
        recycler.adapter!!.bindViewHolder(holder, rows(screen, page).indexOf(name))
        holder.item.performClick()
    }

    private fun openAchievements(app: AppDriver): AchievementActivity {
        // Selecting the more item first brings up the view that holds the achievements entry.
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more
        app.idle(300).click(R.id.achievements)
        return app.waitFor(AchievementActivity::class.java).activity as AchievementActivity
    }

    @Test
    fun tabsShowNewAcquiredAndMissingBadgesFilterHidesACategoryAndABadgeOpensItsDetails() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val screen = openAchievements(app)

        val tabs = app.view<TabLayout>(R.id.tabs)
        assertEquals(listOf("Latest achievements", "All acquired achievements", "Not achieved"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The screen opens on the acquired tab, which is page 1 of pages 0 to 2.
        assertEquals(1, app.view<ViewPager>(R.id.viewPager).currentItem)
        // the first sign-in earns the "PRO user" badge today: new and acquired; the rest is not achieved
        app.waitUntil(what = "acquired badges") { rows(screen, 1) == listOf("#USER", "PRO user") }
        assertEquals(listOf("#USER", "PRO user"), rows(screen, 0))
        val missing = rows(screen, 2)
        assertTrue(missing.containsAll(listOf("#EXPERIENCE", "Level 1", "#CERTIFICATES", "1+ certificates", "Open RSS")))
        assertTrue("PRO user" !in missing)

        // a badge of the acquired tab opens its details, with share
        tap(screen, 1, "PRO user")
        app.idle(200)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Become a PRO user", dialog.findViewById<TextView>(R.id.text_achievement_name).text.toString())
        val share = dialog.findViewById<View>(R.id.shared)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        app.idle(500)
        // Share leaves the app through the system chooser, which the driver records in outside
        // instead of starting it.
        val chooser = app.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("image/png", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        // filter of the acquired tab: only the categories it holds are offered; unticking one hides it
        app.click(R.id.filter)
        val filter: Dialog = ShadowDialog.getLatestDialog()
        val shown = listOf(R.id.experience, R.id.rss, R.id.exam, R.id.certificates, R.id.user)
            .map { filter.findViewById<CheckBox>(it).visibility == View.VISIBLE }
        // Only the user category is offered, because PRO user is the only badge acquired so far.
        assertEquals(listOf(false, false, false, false, true), shown)
        filter.findViewById<CheckBox>(R.id.user).performClick()
        // Unticking one category also clears the all box.
        assertTrue(!filter.findViewById<CheckBox>(R.id.all_sort).isChecked)
        filter.findViewById<View>(R.id.button_save).performClick()
        app.idle(200)
        assertEquals(emptyList<String>(), rows(screen, 1))
    }

    @Test
    fun aMissingBadgeLeadsToWhereItIsEarned() {
        val app = AppDriver().signIn(AppDriver.newAccount())
        val screen = openAchievements(app)
        app.waitUntil(what = "missing badges") { rows(screen, 2).isNotEmpty() }

        tap(screen, 2, "Open RSS")
        app.waitFor(RSSActivity::class.java)
        tap(screen, 2, "1+ certificates")
        app.waitFor(UserActivity::class.java)
        // Page 3 of the profile's pager is where the certificates badge leads.
        assertEquals(3, app.view<ViewPager>(R.id.view_pager_edit).currentItem)
        tap(screen, 2, "Exam 10")
        app.waitFor(ExamListActivity::class.java)
        tap(screen, 2, "1+ events")
        app.waitFor(Events::class.java)
        tap(screen, 2, "Install Mr Buggy store")
        app.idle(200)
        // The store badge leaves the app with a market link, which the driver catches instead of
        // starting it.
        assertEquals("market://details?id=pl.testingcup.mrbuggymobilestore", app.outside.last().data.toString())
        // the traveler badge opens the profile with its personal data form
        tap(screen, 2, "Traveler")
        app.waitFor(UserActivity::class.java)
        // The final idle lets the opened form settle before the test ends.
        app.waitUntil(what = "the personal data form") { (activity as UserActivity).collapsingPersonalData.dialogIsOpen() }.idle(300)
    }
}
