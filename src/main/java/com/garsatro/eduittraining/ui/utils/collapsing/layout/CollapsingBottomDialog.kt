/*
 * Slides a bottom panel in and out by changing its bottom margin inside a RelativeLayout parent.
 * The margin runs from 0 (fully shown) to minus the panel's measured height (fully hidden), and
 * the overlay behind the panel and the status bar are tinted to match. Finger drags move the
 * margin directly, while background threads step it toward either end. Every margin change goes
 * through setParams, which posts the layout work to the UI thread. openDialog must run once so the
 * height is known, and volatile flags shared by the UI and animation threads let a new drag or
 * animation halt a running one.
 */
package com.garsatro.eduittraining.ui.utils.collapsing.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.garsatro.eduittraining.R
import kotlin.math.abs

/**
 * The context must be an Activity, since setParams casts it to reach runOnUiThread and the window.
 */
abstract class CollapsingBottomDialog(
    private val context: Context,
    private val fontLayout: RelativeLayout,
    private val collapsingLayout: LinearLayout
) : View.OnTouchListener {

    /**
     * Gap between the raw touch Y and the panel's margin at ACTION_DOWN, so the panel keeps its
     * place under the finger while dragging.
     */
    private var mY = 0
    /**
     * Current margin: 0 is fully open and -measuredHeight is fully hidden. It is written by both
     * the UI thread and the animation threads.
     */
    private var bottomMargin = 0

    private var measuredHeight = 0

    /**
     * Set by stop() to make any animation loop exit; each new animation clears it after its 50 ms
     * pause.
     */
    @Volatile private var stopAllThread = false
    private var isFirstRun = true
    @Volatile private var runThreadDecrease = false
    @Volatile private var runThreadIncrease = false

    /**
     * Fraction of the height moved per 2 ms step, which is 9 px for a 1000 px panel.
     */
    private var tick = 0.009
    private var canClick = true


    init {
        collapsingLayout.setOnTouchListener(this)
        fontLayout.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    stopAllThread = false
                    // Tapping the overlay closes the panel only when at least 60% of it shows:
                    // with height 1000, a margin of -300 closes it and -500 does nothing.
                    if (!((-1 * measuredHeight * 0.4) > bottomMargin)) {
                        if (!runThreadDecrease) decrease().start()
                    }

                }
            }
            return@setOnTouchListener false
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val y = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                stop()
                val lParams = v.layoutParams as RelativeLayout.LayoutParams
                mY = y - lParams.bottomMargin
            }
            MotionEvent.ACTION_UP -> {
                stopAllThread = false
                // Release snaps to the nearer end using a 40% threshold: with height 1000, a
                // margin of -300 opens fully and -500 closes.
                if (!((-1 * measuredHeight * 0.4) > bottomMargin)) {
                    if (!runThreadIncrease) {
                        increase().start()
                    }
                } else {
                    if (!runThreadDecrease) {
                        decrease().start()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                stop()
                var params = (-1 * y) + mY
                // Positive margins are clamped to 0, so the panel cannot be dragged above fully
                // open.
                if (params <= 0)
                    params = (-1 * y) + mY
                else
                    params = 0
                // Dragging past fully hidden hides the overlay at once.
                if (measuredHeight <= y - mY) {
                    fontLayout.visibility = View.INVISIBLE
                }
                setParams(params)
            }
        }
        return true
    }

    private fun setParams(setBottomMargin: Int) {
        // onMove runs on whichever thread calls here, UI or animation.
        onMove()
        if (measuredHeight <= setBottomMargin && setBottomMargin < 1) {
            bottomMargin = setBottomMargin
        } else {
            if (setBottomMargin > 0) bottomMargin = 0
            if (setBottomMargin < measuredHeight) {
                bottomMargin = measuredHeight
            }
        }
        bottomMargin = setBottomMargin

        // Overlay alpha is 60 when fully open and 0 when fully hidden, computed in integers. With
        // height 1000 and margin -500 it gives (100 - 50) * 60 / 100 = 30, and a zero margin is
        // treated as 1, giving 60.
        val alpha =
            (100 - 100 * (if (setBottomMargin != 0) abs(setBottomMargin) else 1) / measuredHeight) * (60) / 100

        (context as Activity).runOnUiThread {
            val color = context.getColor(R.color.gray_5)

            fontLayout.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
            if (alpha < 0) context.window.statusBarColor =
                Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
            else context.window.statusBarColor =
                Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            val params = collapsingLayout.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = bottomMargin
            collapsingLayout.layoutParams = params
            // The overlay hides once the panel is within 10 px of fully hidden.
            if (bottomMargin - 10 <= -measuredHeight) {
                fontLayout.visibility = View.INVISIBLE
            } else {
                fontLayout.visibility = View.VISIBLE
            }
        }
    }

    fun openDialog() {
        if (canClick) {
            if (!(runThreadIncrease || runThreadDecrease || stopAllThread)) {
                canClick = false
                Thread {
                    Thread.sleep(500)
                    canClick = true
                }.start()
                // The height is read only on the first call, so the panel must be laid out by
                // then; the panel then starts fully hidden.
                if (isFirstRun) {
                    measuredHeight = collapsingLayout.measuredHeight
                    setParams(-1 * collapsingLayout.measuredHeight)
                    isFirstRun = false
                }

                stop()
                var isRun = false
                fontLayout.visibility = View.VISIBLE
                // Acts as a toggle: if more than 10% of the panel shows it closes, otherwise it
                // opens.
                if (bottomMargin >= -1 * measuredHeight * 0.9) {
                    isRun = true
                    stopAllThread = false
                    if (!runThreadDecrease) decrease().start()
                } else if (bottomMargin <= -1 * measuredHeight * 0.2) {
                    isRun = true
                    stopAllThread = false
                    if (!runThreadIncrease) {
                        increase().start()
                    }
                }
                if (!isRun) {
                    stopAllThread = false
                    if (!runThreadDecrease) decrease().start()
                }
            }
        }
    }

    private fun stop() {
        stopAllThread = true
    }

    fun closeDialog() {
        // Does nothing before the first openDialog, while the height is still unknown.
        if (!isFirstRun) {
            stop()
            decrease().start()
        }
    }

    /**
     * Each call of increase() builds a new Thread, so start() is never called twice on one thread
     * object.
     */
    private val increase = {
        Thread {
            // Halts any running animation, then waits 50 ms so that animation can see the flag and
            // leave its loop before this one clears it.
            stop()
            Thread.sleep(50)
            stopAllThread = false
            runThreadIncrease = true
            try {
                while (bottomMargin < 0 && !stopAllThread) {
                    // Steps are truncated toward zero, so for a 300 px panel each 2.7 px opening
                    // step moves 3 px (-297.3 becomes -297).
                    if (bottomMargin + measuredHeight * tick <= 0) //0.009
                        setParams((bottomMargin + measuredHeight * tick).toInt())
                    else setParams(0)
                    Thread.sleep(2)
                }
            } catch (ignore: Exception) {
            } finally {
                // Whatever ends the loop, the margin is left at exactly 0.
                setParams(0)
            }
            runThreadIncrease = false
        }
    }


    private val decrease = {
        Thread {
            stop()
            Thread.sleep(50)
            stopAllThread = false
            runThreadDecrease = true
            try {
                while (bottomMargin > -measuredHeight && !stopAllThread) {
                    // For a 300 px panel, truncation toward zero makes each closing step 2 px (0 -
                    // 2.7 becomes -2).
                    if (bottomMargin - measuredHeight * tick >= -measuredHeight)
                        setParams((bottomMargin - measuredHeight * tick).toInt())
                    else setParams(-measuredHeight)
                    Thread.sleep(2)
                }
            } catch (ignore: Exception) {
            } finally {
                setParams(-measuredHeight)
            }
            runThreadDecrease = false
        }
    }

    /**
     * Hook called before every margin change, from the UI thread during drags and from animation
     * threads during slides.
     */
    open fun onMove() {}

    fun dialogIsOpen(): Boolean {
        // Returns false before the first openDialog, since the margin and height are both still 0.
        return bottomMargin > -measuredHeight
    }
}
