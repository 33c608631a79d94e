/*
 * Copies the seek bar position into the exam time filter and its label, then calls the supplied
 * callback to filter the list again.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.SeekBar
import android.widget.TextView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.ExamFilterModel

internal class TimeSeekBarListener(private val timeQuestionsTextView: TextView,
                                   private val activity: ExamListActivity,
                                   private val filterModel: ExamFilterModel,
                                   private val funResultFilter: () -> Unit) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress starts at 0, so one is added and the lowest position shows 1 minute.
        timeQuestionsTextView.text = String.format(activity.getString(R.string._minutes), progress + 1)

        // Stored with the same +1 offset, so the label and the filter always agree.
        filterModel.filterByTime = progress + 1

        // Runs on every change, whether it comes from the user or from code, because fromUser is
        // not checked.
        funResultFilter()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
