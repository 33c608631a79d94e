package com.garsatro.eduittraining.ui.activities.ranking

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.ranking.adapters.PageAdapterRanking
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingTest {

    @Test
    fun explore() {
        val email = AppDriver.newAccount("Rita", "Ranked", public = true)
        val t0 = System.currentTimeMillis()
        fun t(w: String) = println("TIME $w " + (System.currentTimeMillis() - t0))
        val app = AppDriver().signIn(email)
        t("signed")
        val run = System.currentTimeMillis() / 1000
        for (i in 0 until 12) {
            val e = AppDriver.newAccount("Top$i", "R$run", public = true)
            app.fromOtherDevice(e, "PUT", "api/achievement-result/change", EditionRequestDataPoints((run + i).toInt()))
            AppDriver.newAccount("Zero$i", "R$run", public = true)
        }
        t("accounts")
        app.click(R.id.ranking_list)
        app.waitFor(Ranking::class.java)
        t("ranking")
        app.idle(5000)
        t("idled")
        val pages = app.view<ViewPager>(R.id.view_pager).adapter as PageAdapterRanking
        val list = pages.rankingList.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        val top = pages.topList.requireView().findViewById<RecyclerView>(R.id.list_recycler)
        println("LIST " + (list.adapter as RankingListAdapter?)?.data?.map { "${it.number} ${it.user.firstName} ${it.user.lastName} ${it.points} ${it.user.isUser}" })
        println("TOP " + (top.adapter as RankingListAdapter?)?.data?.map { "${it.number} ${it.user.firstName} ${it.user.lastName} ${it.points}" })
        val pinned = pages.rankingList.requireView().findViewById<android.view.View>(R.id.ranking_item)
        println("PINNED " + pinned.visibility + " " + pinned.findViewById<TextView>(R.id.place).text + " " + pinned.findViewById<TextView>(R.id.name_of_tester).text + " " + pinned.findViewById<TextView>(R.id.status_progress).text)
    }
}
