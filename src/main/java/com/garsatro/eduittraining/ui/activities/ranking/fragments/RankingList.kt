/*
 * Builds the full ranking screen: it inflates the layout, sets up the list with a vertical layout
 * manager and a divider, then passes the list and the views around it to the Ranking activity
 * through setRankingRecyclerAndItem. The Ranking reference arrives only through the secondary
 * constructor. When the fragment is built through the no-argument constructor, the reference stays
 * null, and the fragment sends the hosting activity back to splash instead of wiring any views.
 */
package com.garsatro.eduittraining.ui.activities.ranking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.ranking.Ranking

/**
 * Ranking List class
 * allows to display ranking of everyone
 */
class RankingList() : Fragment()
{
    /**
     * Set only by the secondary constructor. It is null when the fragment is created through the
     * no-argument constructor, and onCreateView treats that as the signal to leave for splash.
     */
    private var ranking: Ranking? = null
    constructor(ranking: Ranking) : this()
    {
        this.ranking = ranking
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.ranking_list_fragment, container, false)

        // In the null branch the inflated layout is still returned, but nothing in it is
        // configured.
        if (ranking == null)
        {
            // recreated without its activity reference, go back to splash
            (activity as Ranking).getToSplash()
        }
        else
        {
            lateinit var rvRankingList: RecyclerView
            lateinit var nestedScrollView: NestedScrollView
            lateinit var tvRankingPosition: RelativeLayout
            lateinit var swipeRankingList: SwipyRefreshLayout
            lateinit var userBoard: LinearLayout

            rvRankingList = view.findViewById(R.id.list_recycler)
            nestedScrollView = view.findViewById(R.id.nested_for_ranking_list)
            tvRankingPosition = view.findViewById(R.id.ranking_item)
            swipeRankingList = view.findViewById(R.id.swipe_refresh_ranking_list)
            userBoard = view.findViewById(R.id.shadow)

            // With nested scrolling off, the list does not send scroll events to the
            // NestedScrollView around it, so that outer view does the scrolling.
            rvRankingList.setNestedScrollingEnabled(false)
            // The activity serves as the context here; the list is vertical and not reversed, so
            // the first adapter item is drawn at the top.
            rvRankingList.setLayoutManager(LinearLayoutManager(ranking, LinearLayoutManager.VERTICAL, false))

            val dividerItemDecoration = DividerItemDecoration(ranking, DividerItemDecoration.VERTICAL)
            // The custom divider replaces the default one only when getDrawable returns non-null;
            // otherwise the decoration keeps its default divider.
            ranking!!.getDrawable(R.drawable.horizontal_divider)?.let {
                dividerItemDecoration.setDrawable(
                    it
                )
            }
            rvRankingList.addItemDecoration(dividerItemDecoration)

            // The activity receives the list, the ranking_item row, the scroll view, the swipe
            // layout and the shadow board, and the fragment keeps no reference to them after this
            // method.
            ranking!!.setRankingRecyclerAndItem(rvRankingList, tvRankingPosition!!,
                nestedScrollView, swipeRankingList, userBoard)

            // user_board is looked up inside the ranking_item row, not the fragment root, and it
            // is shown only after the views have been handed to the activity.
            val userBoard1 =
                tvRankingPosition!!.findViewById(R.id.user_board) as LinearLayout
            userBoard1.visibility =
                View.VISIBLE
        }
        return view
    }
}
