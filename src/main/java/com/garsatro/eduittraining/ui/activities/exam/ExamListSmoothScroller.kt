/*
 * A smooth scroller for the exam list that stops with the target item aligned to the top.
 */
package com.garsatro.eduittraining.ui.activities.exam

import androidx.recyclerview.widget.LinearSmoothScroller

class ExamListSmoothScroller(activity: ExamListActivity) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
}
