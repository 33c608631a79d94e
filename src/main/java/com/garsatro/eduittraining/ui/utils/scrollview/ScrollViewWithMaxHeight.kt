/*
 * Reads android:maxHeight once at construction, then caps the height spec on each measure before
 * ScrollView measures, so short content wraps and taller content scrolls.
 */
package com.garsatro.eduittraining.ui.utils.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * ScrollView that grows with its content up to android:maxHeight (from the layout) and scrolls
 * beyond it. Without android:maxHeight it is a plain ScrollView.
 */
class ScrollViewWithMaxHeight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.scrollViewStyle
) : ScrollView(context, attrs, defStyleAttr) {

    private val maxHeight: Int

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight), defStyleAttr, 0)
        // Is 0 when the attribute is absent, which turns the cap off.
        maxHeight = array.getDimensionPixelSize(0, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            // An unlimited parent spec becomes AT_MOST maxHeight; otherwise the mode is kept and
            // the size is the smaller of the two, e.g. EXACTLY 900 with maxHeight 600 gives
            // EXACTLY 600.
            heightSpec = if (mode == View.MeasureSpec.UNSPECIFIED) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                View.MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), mode)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
