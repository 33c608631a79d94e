package com.garsatro.eduittraining.ui.activities.ranking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.EditionPublicRequestData
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.ItemResponseData
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.exam.confirm
import com.garsatro.eduittraining.ui.activities.ranking.adapters.PageAdapterRanking
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RankingTest {

    /** Points above every tester of earlier runs (seconds now): this run's testers lead the ranking. */
    private val base = (System.currentTimeMillis() / 1000).toInt()

    /** Last name that marks this test's testers (the server keeps those of earlier runs). */
    private val run = "R${System.nanoTime()}"

    @Test
    fun rankingShowsTheTop20AndTheOwnPageWithOwnPointsPinnedAndSwipesToPreviousAndNextPage() {
        val app = AppDriver().signIn(AppDriver.newAccount("Rita", "Ranked", public = true))
        // As Events opens, the app grants a new public tester the pro-user (49) and public-profile (70) badges.
        app.waitUntil(what = "badges") { background { AchievementsRepository(activity).getAllNotLiveAchievements() }
            .map { it.badgeId }.containsAll(listOf(49L, 70L)) }
        for (i in 0 until 12) {
            app.publicTester("Top$i", run, base + i)
            AppDriver.newAccount("Low$i", run, public = true)
        }
        app.openRanking()

        app.waitUntil(what = "top 20") { rows(top = true).size == 20 }
        val top = app.rows(top = true)
        assertEquals((1..20).toList(), top.map { it.number })
        assertEquals(top.map { it.points }.sortedDescending(), top.map { it.points })
        assertTrue(top.any { it.user.firstName == "Top11" && it.user.lastName == run && it.points == base + 11 })

        app.waitUntil(what = "own page") { rows(top = false).any { it.user.isUser } }
        val page = app.rows(top = false)
        val own = page.single { it.user.isUser }
        // the pro-user and public-profile badges, 100 points each
        assertEquals(200, own.points)
        assertEquals(1, page.first().number % 10)
        assertContiguous(page)
        assertTrue(page.none { it.user.lastName == run && it.user.firstName.startsWith("Top") && it.number > own.number })
        val pinned = app.rankingPage().findViewById<View>(R.id.ranking_item)
        assertEquals("${own.number}", pinned.findViewById<TextView>(R.id.place).text.toString())
        assertEquals("Rita Ranked", pinned.findViewById<TextView>(R.id.name_of_tester).text.toString())
        assertEquals("${own.points} pt", pinned.findViewById<TextView>(R.id.status_progress).text.toString())

        app.swipe(fromTop = true)
        app.waitUntil(what = "previous page") { rows(top = false).first().number == page.first().number - 10 }
        assertContiguous(app.rows(top = false))
        val last = app.rows(top = false).last().number
        app.swipe(fromTop = false)
        app.waitUntil(what = "next page") { rows(top = false).last().number > last }
        assertContiguous(app.rows(top = false))
        assertEquals(page.first().number - 10, app.rows(top = false).first().number)
    }

    @Test
    fun anEmptyProfileIsNotShownAndAProfileThatIsNoLongerPublicCannotBeDownloaded() {
        val app = AppDriver().signIn(AppDriver.newAccount("Rita", "Ranked", public = true))
        app.publicTester("Emil", run, base + 20)
        val hidden = app.publicTester("Hans", run, base + 21)
        app.openRanking()

        app.tapTopRow("Emil")
        app.waitUntil(what = "empty profile message") { toast(R.string.can_not_to_show_the_profile) }
        assertTrue(app.activity is Ranking)

        app.fromOtherDevice(hidden, "PUT", "api/user/change-public", EditionPublicRequestData(false))
        app.tapTopRow("Hans")
        app.waitUntil(what = "download failure message") { toast(R.string.can_not_to_download_the_profile) }
        assertTrue(app.activity is Ranking)
        // The app's toasts are shown and hidden by a thread of their own: let it finish with this app.
        app.waitUntil(what = "toasts done") { ToastCustom.listToShowText.isEmpty() && !ToastCustom.isShow }
    }

    @Test
    fun theMoreDialogSwitchesThePublicProfileOnAndOffOnTheServer() {
        val me = AppDriver.newAccount("Pia", "Private")
        val viewer = AppDriver.newAccount("Vic", "Viewer", public = true)
        val app = AppDriver().signIn(me)
        val myId = app.ownServerId()
        app.openRanking()
        app.waitUntil(what = "share prompt") {
            activity.findViewById<TextView>(R.id.message_text_view)?.text?.toString() ==
                activity.getString(R.string.you_must_share_your_profile)
        }
        app.waitUntil(what = "more") { view<View>(R.id.more).visibility == View.VISIBLE }
        assertFalse(app.seenBy(viewer, myId))

        app.click(R.id.more)
        val switch = ShadowDialog.getLatestDialog().findViewById<SwitchCompat>(R.id.switch_public_user)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertFalse(switch.isChecked)
        app.confirm()
        app.waitUntil(what = "public on the server") { switch.isChecked && seenBy(viewer, myId) }

        switch.performClick()
        app.waitUntil(what = "private on the server") { !switch.isChecked && !seenBy(viewer, myId) }
    }

    private fun assertContiguous(rows: List<ItemResponseData>) =
        assertEquals((rows.first().number until rows.first().number + rows.size).toList(), rows.map { it.number })

    /** A public tester with these points (set from the tester's own device); returns the e-mail. */
    private fun AppDriver.publicTester(firstName: String, lastName: String, points: Int): String {
        val email = AppDriver.newAccount(firstName, lastName, public = true)
        fromOtherDevice(email, "PUT", "api/achievement-result/change", EditionRequestDataPoints(points))
        return email
    }

    /** Opens the ranking as the bottom menu's "more" panel does. */
    private fun AppDriver.openRanking(): AppDriver {
        click(R.id.ranking_list)
        return waitFor(Ranking::class.java)
    }

    private fun AppDriver.pages() = view<ViewPager>(R.id.view_pager).adapter as PageAdapterRanking

    private fun AppDriver.rankingPage(): View = pages().rankingList.requireView()

    private fun AppDriver.recycler(top: Boolean): RecyclerView =
        (if (top) pages().topList.requireView() else rankingPage()).findViewById(R.id.list_recycler)

    private fun AppDriver.rows(top: Boolean): List<ItemResponseData> =
        (recycler(top).adapter as RankingListAdapter?)?.data?.toList() ?: emptyList()

    /** Taps this test's tester [firstName] in the Top 20 until the app takes the tap (it ignores taps for 1 s after a list update). */
    private fun AppDriver.tapTopRow(firstName: String) {
        fun ItemResponseData.isIt() = user.firstName == firstName && user.lastName == run
        waitUntil(what = "row of $firstName") { rows(top = true).any { it.isIt() } }
        waitUntil(what = "tap on $firstName") {
            val position = rows(top = true).indexOfFirst { it.isIt() }
            recycler(top = true).scrollToPosition(position)
            val holder = recycler(top = true).findViewHolderForAdapterPosition(position) as RankingListAdapter.ViewHolder?
            holder?.item?.performClick()
            holder?.progressBar?.visibility == View.VISIBLE
        }
    }

    private fun toast(id: Int) =
        ToastCustom.listToShowText.contains(org.robolectric.RuntimeEnvironment.getApplication().getString(id))

    /** Drags the ranking list down from its top (previous page) or up from its bottom (next page). */
    private fun AppDriver.swipe(fromTop: Boolean) {
        val layout = rankingPage().findViewById<SwipyRefreshLayout>(R.id.swipe_refresh_ranking_list)
        val scroll = rankingPage().findViewById<NestedScrollView>(R.id.nested_for_ranking_list)
        view<ViewPager>(R.id.view_pager).currentItem = 1
        // The screen clears the refresh indicator 2 s (real time) after each list update, which cancels a swipe
        // begun before.
        Thread.sleep(2100)
        scroll.scrollTo(0, if (fromTop) 0 else scroll.getChildAt(0).height)
        idle(300)
        val x = layout.width / 2f
        var y = if (fromTop) 10f else layout.height - 10f
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..30) {
            y += if (fromTop) 20f else -20f
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y, 0))
        // The layout hands the swipe on when its spinner's animation ends; view animations run as the window
        // draws frames (at the frame's drawing time), which Android does on every vsync and Robolectric does not.
        val frame = Canvas(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888))
        val window = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(layout)
        val drawingTime = window.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
        for (i in 0 until 10) {
            drawingTime.setLong(window, SystemClock.uptimeMillis())
            layout.draw(frame)
            idle(100)
        }
    }

    private fun AppDriver.ownServerId(): Long = background { UserRepositories(activity).getUserNotLive()!!.serverId }

    /** Whether [viewer] can open the profile of the user [id] (the server shows public profiles only). */
    private fun AppDriver.seenBy(viewer: String, id: Long): Boolean = try {
        fromOtherDevice(viewer, "GET", "api/user/view/$id")
        true
    } catch (e: AssertionError) {
        false
    }

    /** Room refuses the main thread. */
    private fun <T> background(read: () -> T): T {
        var result: T? = null
        Thread { result = read() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
