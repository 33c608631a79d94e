/*
 * Stores the measured height of the ranking row after the given position into
 * ranking.heightOfItem. The listener is removed on its first call, so this happens on a single
 * layout pass.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RankingRecyclerLayoutListener(
    private val listRankingRecycler: RecyclerView,
    private val position: Int,
    private val ranking: Ranking
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Row position + 1 must already be bound when this runs, because both lookups use !!.
        listRankingRecycler.findViewHolderForAdapterPosition(
            position + 1)!!.itemView.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
        val itemOnList = listRankingRecycler.findViewHolderForAdapterPosition(position + 1)!!.itemView
        val measuredHeight = itemOnList.measuredHeight
        ranking.heightOfItem = measuredHeight
    }
}
