/*
 * A CoordinatorLayout behavior keeps a LinearLayout header vertically aligned with an AppBarLayout
 * while the bar scrolls. When layoutDependsOn sees the AppBarLayout, it records the bar, its
 * height and the screen size. onDependentViewChanged then reads the toolbar height, recomputes
 * normalizedRange, with 0 meaning expanded and 1 meaning collapsed, and copies the bar's y onto
 * the header. The helper methods measure text and interpolate sizes from that shared state.
 */
package com.garsatro.eduittraining.ui.utils.collapsing

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.garsatro.eduittraining.R

class CollapsingProfileBehavior(
    private val context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<LinearLayout>(context, attrs) {
    private lateinit var headerProfile: View
    private lateinit var appBar: View
    private var appBarHeight = 0
    private var profileTextContainerMaxHeight = 0
    private var profileNameHeight = 0
    private var normalizedRange = 0f
    private var toolBarHeight = 0
    private lateinit var windowSize: Point

    /**
     * Pixel size of the default display, read fresh on each access.
     */
    private val displaySize: Point
        get() {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay

            val size = Point()
            display.getSize(size)
            return size
        }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout,
                                 dependency: View): Boolean {
        val isDependOn = dependency is AppBarLayout
        // appBar and headerProfile are lateinit and set only here, so dependent-change callbacks
        // need this to have run first.
        if (isDependOn) initialize(child, dependency)
        return isDependOn
    }

    private fun initialize(headerProfile: View, appBar: View) {
        windowSize = displaySize
        this.appBar = appBar
        appBarHeight = this.appBar.height
        this.headerProfile = headerProfile
    }

    /**
     * The text may use at most the screen width and any height, so measuredHeight is the height
     * the text needs when wrapped at that width.
     */
    private fun calculateMaxHeightFromTextView(textView: TextView): Int {
        textView.measure(
            MeasureSpec.makeMeasureSpec(windowSize.x, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return textView.measuredHeight
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout,
                                        dependency: View): Boolean {
        val isDependOn = dependency is AppBarLayout
        if (isDependOn){
            // Requires a view with id toolbar inside the app bar.
            toolBarHeight = appBar.findViewById<View>(R.id.toolbar).height
            updateNormalizedRange()
            updateOffset()
        }
        return isDependOn
    }

    private fun updateNormalizedRange() {
        // appBar.y runs from -totalScrollRange when collapsed to 0 when expanded. For example, a
        // range of 300 and y of -150 gives 150, then 0.5 after normalizing, so normalizedRange is
        // 0.5; a range of 0 makes the division 0/0, giving NaN.
        var currentHeight = appBar.y + (appBar as AppBarLayout).totalScrollRange.toFloat()
        currentHeight = normalize(
            currentHeight,
            0f,
            (appBar as AppBarLayout).totalScrollRange.toFloat()
        )
        normalizedRange = 1 - currentHeight
    }

    private fun updateOffset() {
        updateHeaderProfileOffset()
    }

    private fun updateHeaderProfileOffset() {
        headerProfile.y = appBar.y
    }

    private fun calculateProfileTextMargin(): Int {
        // Centres the name in the toolbar with integer division, e.g. toolbar 56 and name 20 give
        // 28 - 10 = 18.
        return (toolBarHeight / 2) - (profileNameHeight / 2)
    }

    /**
     * Linear interpolation, e.g. open 40, closed 20 and range 0.5 give 30.
     */
    private fun getUpdatedInterpolatedValue(openSizeTarget: Float, closedSizeTarget: Float): Float {
        return getIntercept(closedSizeTarget - openSizeTarget, normalizedRange, openSizeTarget)
    }

    private fun getIntercept(m: Float, x: Float, b: Float): Float {
        return m * x + b
    }

    private fun normalize(currentValue: Float, minValue: Float, maxValue: Float): Float {
        return (currentValue - minValue) / (maxValue - minValue)
    }
}
