package com.garsatro.eduittraining.ui.utils.rating

import android.view.MotionEvent
import android.view.View

/**
 *
 * Custom rating box touch listener
 * @param rating - selected rating bar
 * @param event - motion event information view
 *
 *
 * */

interface OnTouch {
    /**
     * Receives the touched rating view and its motion event.
     */
    fun onTouch(rating: View, event: MotionEvent)
}
