/*
 * Places a floating ranking item vertically after layout. It waits for one layout pass of the
 * refresh area and then one of the tabs. It then sets the item's y from its list coordinate, its
 * height and the tabs' measured height.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import android.view.ViewTreeObserver

internal class FreeItemLayoutListener(
    private val ranking: Ranking,
    private val coordinatesOfYInList: Int,
    private val heightOfItem: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Each listener removes itself first, so the position is worked out once rather than on
        // every later layout pass.
        ranking.swipeRefresh.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ranking.tabs.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ranking.tabs.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Example: list y 500, item 80, tabs 100, refresh 1000. 500-80-12-100 = 308 is not
                // negative, and 500-100 = 400 does not exceed 1000, so y becomes 308.
                ranking.tabs.measuredHeight

                // Keeps the floating item between the top of the list and the bottom of the refresh area
                ranking.itemOfRanking.y = when{
                    (coordinatesOfYInList - heightOfItem - 12).toFloat() - ranking.tabs.measuredHeight < 0 -> 0f
                    (coordinatesOfYInList.toFloat() - ranking.tabs.measuredHeight) >
                            ranking.swipeRefresh.measuredHeight -> {
                        (ranking.swipeRefresh.measuredHeight - heightOfItem + 0).toFloat()
                    }
                    else -> {
                        (coordinatesOfYInList - heightOfItem - ranking.tabs.measuredHeight - 12).toFloat()
                    }
                }


            }
        })
    }
}
