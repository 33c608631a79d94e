/*
 * Draws a horizontal row of star images and lets a tap pick one of them as the new rating. Stars
 * from the first up to the current rating use the active drawable, and the rest use the inactive
 * one. The constructor reads styled attributes into the fields. Then checkChild rebuilds one
 * ImageView per star, with ids 1 to numChild. The touch listener hit-tests those children and
 * reports the chosen id to the registered listener, and onMeasure sizes every star either to the
 * explicit child size or to a square taken from the smallest measured child.
 */
package com.garsatro.eduittraining.ui.utils.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.garsatro.eduittraining.R

/**
 *
 * Custom rating box
 * @param context - context application
 * @param attrs - attrs rating
 * @param defStyleAttr - defStyleAttr 0
 *
 * */

class CustomRatingBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs) {
    /**
     * Stays null until addListener is called; until then, touches change the rating without
     * notifying anyone.
     */
    private var onchangeRatingListener: OnchangeRatingListener? = null
    private var arrayChild = ArrayList<ImageView>()
    private var numChild = 5
    private var activeChild = R.drawable.ic_star_1
    private var unActiveChild = R.drawable.ic_star_0
    private var childHeight = -1
    private var childWidth = -1
    /**
     * Reads ratingValue at call time, so it reflects every later setRating call or touch.
     */
    val rating: () -> Double = {
        ratingValue
    }
    private var ratingValue = 0.0


    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.custom_rating, defStyleAttr, 0)
        ratingValue =  array.getFloat(R.styleable.custom_rating_hmYellow,0F).toDouble()
        numChild = array.getInteger(R.styleable.custom_rating_hmCount,5)
        // Clamping uses numChild before it is forced to at least 1, e.g. a count of 0 with a
        // rating of 3 gives a rating of 0 and then one star.
        if(ratingValue > numChild){
            ratingValue = numChild.toDouble()
        }
        if(ratingValue < 0.0){
            ratingValue = 0.0
        }
        if(numChild <= 0){
            numChild = 1
        }
        activeChild = array.getResourceId(R.styleable.custom_rating_hmChildImageActive, R.drawable.ic_star_1)
        unActiveChild = array.getResourceId(R.styleable.custom_rating_hmChildImageUnActive, R.drawable.ic_star_0)
        // -1 marks an unset dimension, which setChildHeightWeight treats as a request for
        // automatic square sizing.
        childHeight = array.getDimensionPixelOffset(R.styleable.custom_rating_hmChildHeight,-1)
        childWidth = array.getDimensionPixelOffset(R.styleable.custom_rating_hmChildWidth,-1)
        // Recycle only after the last attribute read; the array must not be used afterwards.
        array.recycle()
        // Children must exist before touches arrive, since hit testing reads their bounds.
        checkChild()
        setTouchListener()
    }


    fun setTouchListener() {
      setOnTouchListener { v, event ->
          val x = event.x.toInt()
          val y = event.y.toInt()
          val dynamicRule: MutableMap<Int, List<Int>> = mutableMapOf()
          var isTouch = false
          // Child bounds are in this layout's coordinates, the same space as the event's x and y.
          for (i in arrayChild) {
              dynamicRule[i.id] =
                  listOf(i.top, i.bottom, i.left, i.right)
          }
          for ((key, value) in dynamicRule) {
              if (y <= value[1] && value[0] <= y && x <= value[3] && value[2] <= x) {
                  // The rating becomes the star's view id, so a touch yields a whole number from 1
                  // to numChild; if bounds overlap, the last match in the map wins.
                  ratingValue = key.toDouble()
                  isTouch = true
              }
          }
          if(isTouch){
            checkChild()
            onchangeRatingListener?.onchangeRating(ratingValue)
          }
          // Returning true consumes every event, so dragging across the row also updates the
          // rating.
          true
      }
    }

    private fun checkChild(){
        arrayChild.clear()
        removeAllViews()

        (1..numChild).forEach { i ->
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.FIT_XY
            // A star is active when its index is at most the rating, e.g. a rating of 2.5
            // activates stars 1 and 2 and leaves star 3 inactive.
            if (ratingValue == 0.0 || i - ratingValue > 0) {
                view.setImageDrawable(context.getDrawable(unActiveChild))
            } else {
                view.setImageDrawable(context.getDrawable(activeChild))
            }
            // The touch listener turns these ids into rating values.
            view.id = i

            addView(view)
            arrayChild.add(view)
        }
        println("Rating = $ratingValue")
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setChildHeightWeight()
    }

    private fun setChildHeightWeight(){
        var minHeight = -1
        var minWidth = -1
        // Both dimensions must be set for the explicit size to apply; if either is missing, the
        // stars fall back to a square.
        if(childHeight == -1 || childWidth==-1) {
            // without explicit child size use the smallest measured side as a square
            arrayChild.forEach { view ->
                if (minHeight == -1 || minHeight > view.measuredHeight)
                    minHeight = view.measuredHeight
                if (minWidth == -1 || minWidth > view.measuredWidth)
                    minWidth = view.measuredWidth
            }
            // Example: heights 60 and 60 with widths 48 and 40 give minHeight 60 and minWidth 40,
            // so each star becomes 40 by 40.
            minWidth=minHeight.coerceAtMost(minWidth)
            minHeight = minHeight.coerceAtMost(minWidth)
            arrayChild.forEach {  view ->
                view.layoutParams = LayoutParams(minHeight,minWidth)}
        }else{
            arrayChild.forEach {  view ->
                view.layoutParams = LayoutParams(childWidth,childHeight) }
        }

    }


    fun addListener(onchangeRatingListener: OnchangeRatingListener) {
        this.onchangeRatingListener = onchangeRatingListener
    }

    fun setRating(rate: Int) {
        ratingValue = rate.toDouble()
        drawRating()
    }

    /**
     * The value is not clamped here, and the row is rebuilt at once.
     */
    fun setRating(rate: Double) {
        this.ratingValue = rate
        drawRating()
    }

    fun setRating(rate: Float) {
        this.ratingValue = rate.toDouble()
        drawRating()
    }

    private fun drawRating() {
        checkChild()
    }

}
