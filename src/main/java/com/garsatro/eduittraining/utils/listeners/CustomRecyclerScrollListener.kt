/*
 * Turns RecyclerView scroll callbacks into direction hooks: each onScrolled call fires one
 * horizontal and one vertical hook chosen by the signs of dx and dy, and reaching the idle state
 * fires both stop hooks. Subclasses override only the hooks they need, since each one does nothing
 * by default.
 */
package com.garsatro.eduittraining.utils.listeners

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

abstract class CustomRecyclerScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Other states, dragging and settling, are ignored.
            RecyclerView.SCROLL_STATE_IDLE -> {

                //The RV is not scrolling
                scrolledRightLeftStop()
                scrolledUpwardsDownwardsStop()
                Log.i("Scrolling", "The RecyclerView is not scrolling")
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // A zero dx, as in a purely vertical scroll, fires scrolledRightLeftStop on every call, so
        // stop hooks can run many times.
        when {
            dx > 0 -> {
                scrolledRight()
            }
            dx < 0 -> {
                scrolledLeft()
            }
            else -> {
                scrolledRightLeftStop()
            }
        }

        when {
            dy > 0 -> {
                //Scrolled Downwards
                scrolledDownwards()
                Log.i("Scrolling", "Scrolled Downwards")
            }
            dy < 0 -> {
                //Scrolled Upwards
                scrolledUpwards()
                Log.i("Scrolling", "Scrolled Upwards")
            }
            else -> {
                scrolledUpwardsDownwardsStop()
                Log.i("Scrolling", "No Vertical Scrolled")
            }
        }
    }

    open fun scrolledLeft() {

    }

    open fun scrolledRight() {

    }

    open fun scrolledRightLeftStop() {

    }

    open fun scrolledDownwards() {

    }

    open fun scrolledUpwards() {

    }

    open fun scrolledUpwardsDownwardsStop() {

    }

}
