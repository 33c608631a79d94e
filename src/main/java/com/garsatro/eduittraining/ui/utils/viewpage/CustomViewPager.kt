/*
 * Disables paging and touch handling in a ViewPager until setPagingEnabled(true) is called,
 * because the swiped flag starts as false.
 */
package com.garsatro.eduittraining.ui.utils.viewpage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// 'swiped' для выключения свайпа и других touch-событий во ViewPager
class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    private var swiped = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false from both handlers means the pager neither consumes nor intercepts
        // touches, so its child views still receive them.
        return if (swiped) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swiped) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(swiped: Boolean) {
        this.swiped = swiped
    }
}
