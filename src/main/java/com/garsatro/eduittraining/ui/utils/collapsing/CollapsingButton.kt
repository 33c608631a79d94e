/*
 * Grows and shrinks a LinearLayout's height in small steps as a RecyclerView scrolls, between zero
 * and the height the layout was first measured at. A background thread started in init waits for
 * that measurement, stores it as maxHeight and sets step to 1% of it. Scroll listeners start one
 * worker thread at a time: threadI adds step every 3 ms until maxHeight is reached, and threadD
 * subtracts step until the layout is flat. Each size change runs through runOnUiThread. height,
 * step and stopAllThread are shared by the worker threads and the UI thread.
 */
package com.garsatro.eduittraining.ui.utils.collapsing

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.utils.listeners.CustomRecyclerScrollListener

class CollapsingButton(private var layoutBtn: LinearLayout,
                       private var recyclerView: RecyclerView,
                       private val activity: Activity,
                       private val position: Int? = null) {
    /**
     * Starts from the declared layout height, which can be a LayoutParams constant such as
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than a pixel size.
     */
    private var height = layoutBtn.layoutParams.height
    private var maxHeight = 0
    private var step = 1
    private var stopAllThread = false
    private var positionToHide: Int? = position

    /**
     * Returns a new Thread on each call because a finished Thread cannot be started again.
     */
    var threadI: () -> Thread = {
        Thread {
            try {
                while (true) {
                    if (height >= maxHeight || stopAllThread) break
                    activity.runOnUiThread {
                        // Equivalent to height < maxHeight, checked again on the UI thread because
                        // the posted block can run after the worker loop has moved on.
                        if (height + 1 < maxHeight + 1) {
                            layoutBtn.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    (height + step)
                                )
                            height += step
                        }
                    }
                    // A step can overshoot, e.g. maxHeight 251 with step 2 goes 250 to 252, so the
                    // layout is released to WRAP_CONTENT instead.
                    if (height > maxHeight) {
                        activity.runOnUiThread {
                            layoutBtn.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                        }
                        break
                    }
                    Thread.sleep(3)}
            } catch (e: Exception) {
            }
            finally {
                if (height > maxHeight) {
                    activity.runOnUiThread {
                        layoutBtn.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                    }
                }
            }
        }
    }
    /**
     * The scroll callbacks reach threadIncrease and threadDecrease, which are declared after this
     * block, only when a scroll event arrives.
     */
    init {
        // Waits until the button is measured, then animates in steps of 1% of its height
        Thread {
            while (true) {
                if (layoutBtn.measuredHeight != 0) {
                    maxHeight = layoutBtn.measuredHeight
                    break
                }
                Thread.sleep(10)
            }
            // Integer percentage, e.g. a measured height of 250 gives step 2, while 80 gives 0 and
            // is raised to 1 so the animation still moves.
            step = maxHeight * 1 / 100
            if(step==0){
                step=1
            }
        }.start()

        // Evaluated once, so the listener type is fixed at construction and later calls to the
        // position setters only matter in the first branch.
        if(positionToHide!=null) {
            this.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Collapses while the adapter position is between the first and last visible
                    // items and expands otherwise; the cast requires a LinearLayoutManager.
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() <=positionToHide!!
                        && positionToHide!! <= (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    ) {
                        // Starting only when both workers are idle keeps the grow and shrink
                        // threads from writing height at the same time.
                        if (!threadIncrease.isAlive && !threadDecrease.isAlive){
                            try {
                                threadDecrease = threadD()
                                threadDecrease.start()
                            } catch (e: Exception) {
                                Log.i("Thread_custom", "error: ${e.message}")
                                stopAllThread = true
                            }
                        }
                    } else {
                        if (!threadIncrease.isAlive && !threadDecrease.isAlive) {
                            try {
                                threadIncrease = threadI()
                                threadIncrease.start()
                            } catch (e: Exception) {
                                stopAllThread = true
                            }

                        }
                    }
                }
            })
        } else {
            this.recyclerView!!.addOnScrollListener(object : CustomRecyclerScrollListener() {
                override fun scrolledUpwardsDownwardsStop() {
                    // Reuses the expand path and is the only place stopAllThread is cleared after
                    // an error sets it.
                    scrolledUpwards()
                    stopAllThread = false
                }

                override fun scrolledUpwards() {
                    if (!threadIncrease.isAlive && !threadDecrease.isAlive) {
                        // Expands only once the list is back at its first item.
                        if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                            try {
                                threadIncrease = threadI()
                                threadIncrease.start()
                            } catch (e: Exception) {
                                stopAllThread = true
                            }
                        }
                    }
                }

                override fun scrolledDownwards() {
                    if (!threadIncrease.isAlive && !threadDecrease.isAlive) {
                        // Positions 0 and 1 leave the layout unchanged on a downward scroll.
                        if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1) {
                            try {
                                threadDecrease = threadD()
                                threadDecrease.start()
                            } catch (e: Exception) {
                                Log.i("Thread_custom", "error: ${e.message}")
                                stopAllThread = true
                            }
                        }
                    }
                }
            })
        }
    }

    var threadD: () -> Thread ={ Thread {
        try {
            // Each pass clamps at zero, e.g. height 6 with step 2 goes 4, 2, 0.
            while (height > 1) {
                if(stopAllThread){ break }
                activity.runOnUiThread {
                    height = if (height > 1) {
                        height = maxOf(height - step, 0)
                        height
                    } else{
                        height = 0
                        height
                    }
                    layoutBtn.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            height)
                }
                Thread.sleep(3)}
        } catch (e: Exception) {
            Log.i("Thread_custom", "${e.message}")
        }
        finally {
            if (height > maxHeight) {
                activity.runOnUiThread {
                    layoutBtn.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)}}}
    } }
    var threadIncrease = threadI()
    var threadDecrease = threadD()
    /**
     * Both setters replace the position read by the visibility check in the first listener.
     */
    fun setNewPositionToHide(position: Int){
        positionToHide=position
    }
    fun setPositionToHide(position: Int){
        positionToHide=position
    }
}
