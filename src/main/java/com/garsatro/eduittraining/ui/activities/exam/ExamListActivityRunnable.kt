/*
 * Holds an exam together with one item's views and two shared references, so that the activity's
 * updateExamViews can run later as a Runnable with exactly these arguments.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.LinearLayout
import android.widget.TextView
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.ui.utils.rating.CustomRatingBox
import kotlin.jvm.internal.Ref

/**
 * objectRef and booleanRef are shared holders, so any change the activity makes to their element
 * is visible to the code that created them.
 */
class ExamListActivityRunnable(private val activity: ExamListActivity,
    private val examInfo: ExamInfo, private val titleView: TextView,
    private val subtitleView: TextView, private val ratingBox: CustomRatingBox, private val objectRef: Ref.ObjectRef<*>, private val leftLayout: LinearLayout,
    private val rightLayout: LinearLayout, private val footerView: TextView, private val booleanRef: Ref.BooleanRef)
    : Runnable {

    // The view update itself is done by the activity
    override fun run() {
        activity.updateExamViews(examInfo, titleView, subtitleView, ratingBox, objectRef, leftLayout, rightLayout, footerView, booleanRef)
    }
}
