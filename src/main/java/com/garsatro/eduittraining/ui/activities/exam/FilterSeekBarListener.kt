/*
 * Keeps the question-count filter in step with a seek bar. Each progress change, whether from the
 * user or from code, updates the label and the filter model, then runs the filter again.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.widget.SeekBar
import android.widget.TextView
import com.garsatro.eduittraining.models.ExamFilterModel

class FilterSeekBarListener(
    private val numberQuestionsTextView: TextView,
    private val filterModel: ExamFilterModel,
    private val funResultFilter: () -> Unit)
        : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        // Progress is shifted by one so the smallest value is 1. For example, progress 0 shows and
        // filters by 1.
        numberQuestionsTextView.text = (progress + 1).toString()

        filterModel.filterByQuestions = progress + 1

        funResultFilter.invoke()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
