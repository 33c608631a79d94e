/*
 * Feeds a two-page pager with two fragments that are created once from the same Ranking and then
 * reused. Index 1 maps to RankingList with the title "Ranking", and every other index maps to
 * TopList with the title "Top 20".
 */
package com.garsatro.eduittraining.ui.activities.ranking.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.garsatro.eduittraining.ui.activities.ranking.Ranking
import com.garsatro.eduittraining.ui.activities.ranking.fragments.RankingList
import com.garsatro.eduittraining.ui.activities.ranking.fragments.TopList

class PageAdapterRanking(private var ranking: Ranking, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    val topList: TopList = TopList(ranking)
    val rankingList: RankingList = RankingList(ranking)


    override fun getItem(position: Int): Fragment {
        val fragment = if (position == 1)
            rankingList
        else topList

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 1) "Ranking" else "Top 20"
    }

    /**
     * Uses the same index rule as getItem, so callers get the very fragment instances the pager
     * shows.
     */
    fun getItemById(id: Int): Fragment {
        return if (id == 1) rankingList else topList
    }

    override fun getCount(): Int {
        return 2
    }
}
