/*
 * Shows the top list: it inflates a list layout, hides its button row, gives the recycler a
 * vertical layout manager and a divider, and then hands the recycler to the Ranking activity
 * through setTopRecycler. As in the ranking list, the Ranking reference comes only from the
 * secondary constructor, and a null reference sends the hosting activity back to splash.
 */
package com.garsatro.eduittraining.ui.activities.ranking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.ranking.Ranking

/**
 * Top List class
 * allows to display top list
 */
class TopList() : Fragment()
{
    /**
     * Null when the fragment is built through the no-argument constructor; onCreateView checks for
     * that before touching any view.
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
    ): View?
    {
        val view = inflater.inflate(R.layout.fragment_show_list, container, false)

        // In the null branch the layout is returned unconfigured, with the button row still in its
        // inflated state.
        if (ranking == null)
        {
            // recreated without its activity reference, go back to splash
            (activity as Ranking).getToSplash()
        }
        else
        {
            lateinit var recyclerView: RecyclerView
            lateinit var layoutBtn: LinearLayout

            recyclerView = view.findViewById(R.id.list_recycler)
            layoutBtn = view.findViewById(R.id.layout_btn)

            // GONE hides the button row and also frees its space, so the list takes the whole
            // layout.
            layoutBtn.visibility = View.GONE

            recyclerView.layoutManager = LinearLayoutManager(ranking, LinearLayoutManager.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(ranking, DividerItemDecoration.VERTICAL)
            // The divider drawable is set only when getDrawable finds it; otherwise the default
            // divider stays.
            ranking!!.getDrawable(R.drawable.horizontal_divider)?.let {
                dividerItemDecoration.setDrawable(
                    it
                )
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
            // This runs last, so the activity gets a recycler that already has its layout manager
            // and divider.
            ranking!!.setTopRecycler(recyclerView)
        }
        return view
    }
}
